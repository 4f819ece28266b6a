/*
 * Caches SOAP objects and JSON values as files and reads them back only if the file was last
 * modified on the current calendar day. Each save method turns its value into UTF-8 bytes (a SOAP
 * 1.1 envelope for SoapObject, toString for JSON) and passes them to Byte2File. Each load method
 * goes through LoadFile, which gives null for a missing or stale file, and then parses the bytes.
 * Errors are printed rather than thrown, so loads return null and saves fail without telling the
 * caller. getSavePath chooses the directory: one under external storage when it is mounted,
 * otherwise the device data directory.
 */
package com.fenbetec.tigeranywherepad.common;

import android.os.Environment;
import android.util.Xml;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

public class SoapObjectUtil{
	

	/**
	 * mkdir creates only one level, so the "Apps" parent is made first; with both folders missing,
	 * a single mkdir on "Apps/Data" would fail. The results of mkdir are ignored, so the returned
	 * path may still not exist. Without mounted storage, Environment.getDataDirectory() is
	 * returned unchanged.
	 */
	public static File getSavePath(){
		File savepath=null;
		if (hasSDCard()) {
			savepath = new File(getSDCardPath() + "/Apps/Data/");
			if(!savepath.exists()){
				File rootdir = new File(getSDCardPath() + "/Apps/");
				rootdir.mkdir();
			}
			if(!savepath.exists()){
				savepath.mkdir();
			}
			
		} else{
			savepath=Environment.getDataDirectory();
		}
		return savepath;
	}
	public static boolean hasSDCard() {	
		String status = Environment.getExternalStorageState();	
		return status.equals(Environment.MEDIA_MOUNTED);
	}
	
	public static String getSDCardPath() {
		File path = Environment.getExternalStorageDirectory();
		return path.getAbsolutePath();
	}
	
	public static final String UTF8_Encoding = "UTF-8";

	/**
	 * Overwrites fileName with filebytes. On success the stream is closed and set to null, so the
	 * finally block closes it only when the write threw. Errors are only printed.
	 */
	public static void Byte2File(String fileName, byte[] filebytes){
		BufferedOutputStream bs = null;
		try{

			FileOutputStream fs = new FileOutputStream(new File(fileName));
			bs = new BufferedOutputStream(fs);
			bs.write(filebytes);
			bs.close();
			bs=null;
		}catch(Exception ex){
			ex.printStackTrace();
		}finally{
			if(bs != null){
				try{
					bs.close();
				}catch(Exception e){
				}
			}
		}
		
	}
	
    public static byte[] LoadFile(String fileName) {  
        byte[] fileBytes=null;  
        File file=new File(fileName);  
        if(file.exists()){

        	//judge expired;
        	boolean bt=true;
        	//查看文件上一次修改时间，与当前时间
        	long datevalue=file.lastModified();
			Date modifyDate = new Date(datevalue);
			Date now=new Date();
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
			String sd1=df.format(modifyDate);
			String sd2=df.format(now);
			// Both dates are formatted as "yyyy-MM-dd" in the default time zone, so freshness
			// means the same calendar day, not within 24 hours: a file written at 23:59 counts as
			// stale at 00:00.
			if(!sd1.equals(sd2))
				bt=false;
			if(!bt)
				return	null;
			//newly data.
            int size=(int)file.length();  
            fileBytes=new byte[size];  
            try {  
                BufferedInputStream buf=new BufferedInputStream(new FileInputStream(file));  
                buf.read(fileBytes, 0, fileBytes.length);  
                buf.close();  
            } catch (FileNotFoundException e) {  
                e.printStackTrace();  
            } catch (IOException e) {  
                e.printStackTrace();  
            }  
        }  
          
        return fileBytes;  
    } 
	
	/**
	 * Puts the object in the outgoing body of a SOAP 1.1 envelope and writes the whole envelope as
	 * UTF-8 XML. If serializing fails, it returns whatever bytes were written before the failure,
	 * which may be none.
	 */
	public static byte[] SoapObject2Byte(SoapObject aSoapObject){
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);  
        envelope.setOutputSoapObject(aSoapObject);  
  
        XmlSerializer aSerializer = Xml.newSerializer();  
  
        ByteArrayOutputStream os = new ByteArrayOutputStream();  
  
        byte[] output = null;  
        
        try {  
            aSerializer.setOutput(os, UTF8_Encoding);  
            envelope.write(aSerializer);  
            aSerializer.flush();  
        } catch (Exception e) {  
        	e.printStackTrace();
        }
        output = os.toByteArray();    
        return output;
	}
	
	/**
	 * Reverses SoapObject2Byte by parsing a full envelope and returning its incoming body. A parse
	 * error, or a body that is not a SoapObject (the ClassCastException is caught), gives null.
	 */
	public static SoapObject Byte2SoapObject(byte[] bytes){
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);  
		SoapObject soap = null;  
        try {  
        	ByteArrayInputStream inputStream = new ByteArrayInputStream(bytes);
        	 XmlPullParser p = Xml.newPullParser();

        	 p.setInput(inputStream, UTF8_Encoding);
        	 envelope.parse(p);

            soap = (SoapObject) envelope.bodyIn;            
        } catch (Exception e) {  
        	e.printStackTrace();        	
        }
        return soap;
	}
	
	//save soapobject to appointed file.
	public static void SaveSoapObjectToFile(SoapObject aSoapObject, String fileName){		 		
		byte[] objectBytes = SoapObjectUtil.SoapObject2Byte(aSoapObject);
		SoapObjectUtil.Byte2File(fileName, objectBytes);
	}
	//load soapobject from file.
	public static SoapObject LoadSoapObjectFromFile(String fileName){
		SoapObject aSoapObject=null;
		try {	       
        	// LoadFile returns null for a missing or stale file, so no parse is attempted and null
        	// is returned.
        	byte[] objectBytes = SoapObjectUtil.LoadFile(fileName);
        	if(objectBytes!=null)
        		aSoapObject = SoapObjectUtil.Byte2SoapObject(objectBytes);  
        } catch (Exception e) {
        	e.printStackTrace();        	
        }		
		return aSoapObject;
	}
	
	//save json obj to file
	public static void SaveJsonToFile(JSONObject obj, String fileName){		 	
		byte[] objectBytes;
		try {
			objectBytes = obj.toString().getBytes(UTF8_Encoding);
			SoapObjectUtil.Byte2File(fileName, objectBytes);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}		
	}
	//load json obj from file
	public static JSONObject LoadJsonFromFile(String fileName){
		JSONObject obj=null;
		byte[] objectBytes = SoapObjectUtil.LoadFile(fileName);
    	if(objectBytes!=null)
    	{
    		// Decodes with the platform default charset, while the save methods encode explicitly
    		// as UTF-8.
    		String jsonstr=new String(objectBytes);
    		try {
				// Invalid JSON is printed and gives null, the same result as a missing or stale
				// file.
				obj=new JSONObject(jsonstr);
			} catch (JSONException e) {
				e.printStackTrace();
			}    		
    	}		
		return obj;
	}
	
	//save json array obj to file
	public static void SaveJsonArrayToFile(JSONArray obj, String fileName){		 	
		byte[] objectBytes;
		try {
			objectBytes = obj.toString().getBytes(UTF8_Encoding);
			SoapObjectUtil.Byte2File(fileName, objectBytes);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}		
	}
	//load json array obj from file
	public static JSONArray LoadJsonArrayFromFile(String fileName){
		JSONArray obj=null;
		byte[] objectBytes = SoapObjectUtil.LoadFile(fileName);
    	if(objectBytes!=null)
    	{
    		String jsonstr=new String(objectBytes);
    		try {
				obj=new JSONArray(jsonstr);
			} catch (JSONException e) {
				e.printStackTrace();
			}    		
    	}		
		return obj;
	}
	
	
	
	
}
