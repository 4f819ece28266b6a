/*
 * Holds one size entry with four text values and maps it to and from a ksoap2 SoapObject. The
 * constructor copies EnglishName, ID, LocalName and Sku by name. The three index methods publish
 * the same values in that order, as indices 0 to 3, for serialization.
 */
package com.FensaLio.WebServices.AppsFunc;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class Size implements KvmSerializable { 

	
    public String englishName;
    
    /**
     * The field iD maps to the wire name ID in both directions.
     */
    public String iD;
    
    public String localName;
    
    /**
     * Here Sku is plain text, not a nested object.
     */
    public String sku;

    public Size()
    {
    }

    /**
     * A null SoapObject or a missing property leaves the field null. A SoapPrimitive contributes
     * its text, and a value that is already a String is stored directly.
     */
    public Size(SoapObject soapObject)
    {
        if (soapObject == null)
            return;

        if (soapObject.hasProperty("EnglishName"))
        {
            Object obj = soapObject.getProperty("EnglishName");
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                englishName = j.toString();
            }else if (obj!= null && obj instanceof String) {
            	englishName =(String) obj;
            }
        }

        if (soapObject.hasProperty("ID"))
        {
            Object obj = soapObject.getProperty("ID");
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                iD = j.toString();
            }else if (obj!= null && obj instanceof String) {
            	iD =(String) obj;
            }
        }

        if (soapObject.hasProperty("LocalName"))
        {
            Object obj = soapObject.getProperty("LocalName");
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                localName = j.toString();
            }else if (obj!= null && obj instanceof String) {
            	localName =(String) obj;
            }
        }

        if (soapObject.hasProperty("Sku"))
        {
            Object obj = soapObject.getProperty("Sku");
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                sku = j.toString();
            }else if (obj!= null && obj instanceof String) {
            	sku =(String) obj;
            }
        }

    }

    @Override
	public Object getProperty(int propertyIndex) {
      	// Every index returns a String or null, and any index outside 0 to 3 returns null.
      	if(propertyIndex==0)
      	{
      	    return englishName;
      	}
      	if(propertyIndex==1)
      	{
      	    return iD;
      	}
      	if(propertyIndex==2)
      	{
      	    return localName;
      	}
      	if(propertyIndex==3)
      	{
      	    return sku;
      	}
      	return null;
      }

     /**
      * Must stay in step with the four branches in each index method.
      */
     @Override
     public int getPropertyCount() {
         return 4;
     }

     /**
      * All four slots are typed as strings, with names equal to the constructor keys so a written
      * object reads back the same. The Hashtable argument is not read.
      */
     @Override
     public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info) {
      	if(propertyIndex==0)
      	{
      	    info.type = PropertyInfo.STRING_CLASS;
      	    info.name = "EnglishName";
      	}
      	if(propertyIndex==1)
      	{
      	    info.type = PropertyInfo.STRING_CLASS;
      	    info.name = "ID";
      	}
      	if(propertyIndex==2)
      	{
      	    info.type = PropertyInfo.STRING_CLASS;
      	    info.name = "LocalName";
      	}
      	if(propertyIndex==3)
      	{
      	    info.type = PropertyInfo.STRING_CLASS;
      	    info.name = "Sku";
      	}
      }
        
    /**
     * The body is empty, so values arrive only by field assignment or the SoapObject constructor.
     */
    @Override
    public void setProperty(int arg0, Object arg1)
    {    	
    }        
}
