/*
 * Holds one record of nine text values (identifiers, a display name and four icon values)
 * exchanged with a SOAP service through ksoap2. The SoapObject constructor reads a received
 * element by child name and copies each recognised text value into a public field. The
 * KvmSerializable methods expose the same fields by position so ksoap2 can write the object out.
 * getPropertyCount, getProperty and getPropertyInfo share one index order, 0 through 8, and a
 * serializer reads the count and then walks each index below it.
 */
package com.FensaLio.WebServices.AppsFunc;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class Sku implements KvmSerializable {
	
    /**
     * Every field starts as null and stays null unless assigned directly or found as text in a
     * parsed response.
     */
    public String colorID;
    
    public String displayName;
    
    public String extralargeIcon;
    
    public String largeIcon;
    
    public String mediumIcon;
    
    public String sizeID;
    
    public String skuID;
    
    public String smallIcon;
    
    public String styleID;
    
    /**
     * Builds an empty instance whose public fields a caller fills before sending.
     */
    public Sku()
    {
    }
    
    /**
     * Copies matching child elements into fields by exact name; elements that are absent leave
     * their field null.
     */
    public Sku(SoapObject soapObject)
    {
        // A null input yields an all-null object instead of an exception.
        if (soapObject == null)
            return;
        if (soapObject.hasProperty("ColorID"))
        {
            Object obj = soapObject.getProperty("ColorID");
            // The exact-class test matches only SoapPrimitive itself, whose toString gives the
            // element text, so <ColorID>12</ColorID> makes colorID "12".
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                colorID = j.toString();
            }
            else if (obj!= null && obj instanceof String){
                colorID = (String)obj;
            }
        }
        // The same check-then-convert pattern repeats for each remaining element, and each name
        // must match the service's element name exactly as written here.
        if (soapObject.hasProperty("DisplayName"))
        {
            Object obj = soapObject.getProperty("DisplayName");
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                displayName = j.toString();
            }
            else if (obj!= null && obj instanceof String){
                displayName = (String)obj;
            }
        }
        if (soapObject.hasProperty("ExtralargeIcon"))
        {
            Object obj = soapObject.getProperty("ExtralargeIcon");
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                extralargeIcon = j.toString();
            }
            else if (obj!= null && obj instanceof String){
                extralargeIcon = (String)obj;
            }
        }
        if (soapObject.hasProperty("LargeIcon"))
        {
            Object obj = soapObject.getProperty("LargeIcon");
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                largeIcon = j.toString();
            }
            else if (obj!= null && obj instanceof String){
                largeIcon = (String)obj;
            }
        }
        if (soapObject.hasProperty("MediumIcon"))
        {
            Object obj = soapObject.getProperty("MediumIcon");
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                mediumIcon = j.toString();
            }
            else if (obj!= null && obj instanceof String){
                mediumIcon = (String)obj;
            }
        }
        if (soapObject.hasProperty("SizeID"))
        {
            Object obj = soapObject.getProperty("SizeID");
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                sizeID = j.toString();
            }
            else if (obj!= null && obj instanceof String){
                sizeID = (String)obj;
            }
        }
        if (soapObject.hasProperty("SkuID"))
        {
            Object obj = soapObject.getProperty("SkuID");
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                skuID = j.toString();
            }
            else if (obj!= null && obj instanceof String){
                skuID = (String)obj;
            }
        }
        if (soapObject.hasProperty("SmallIcon"))
        {
            Object obj = soapObject.getProperty("SmallIcon");
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                smallIcon = j.toString();
            }
            else if (obj!= null && obj instanceof String){
                smallIcon = (String)obj;
            }
        }
        if (soapObject.hasProperty("StyleID"))
        {
            Object obj = soapObject.getProperty("StyleID");
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                styleID = j.toString();
            }
            else if (obj!= null && obj instanceof String){
                styleID = (String)obj;
            }
        }
    }
    
    /**
     * Maps a position to its field in the fixed order used by getPropertyInfo, so index 6 returns
     * skuID.
     */
    @Override
    public Object getProperty(int propertyIndex) {
        if(propertyIndex==0)
        {
            return colorID;
        }
        if(propertyIndex==1)
        {
            return displayName;
        }
        if(propertyIndex==2)
        {
            return extralargeIcon;
        }
        if(propertyIndex==3)
        {
            return largeIcon;
        }
        if(propertyIndex==4)
        {
            return mediumIcon;
        }
        if(propertyIndex==5)
        {
            return sizeID;
        }
        if(propertyIndex==6)
        {
            return skuID;
        }
        if(propertyIndex==7)
        {
            return smallIcon;
        }
        if(propertyIndex==8)
        {
            return styleID;
        }
        // Any index outside 0 to 8, negative ones included, gives null.
        return null;
    }
    
    @Override
    public int getPropertyCount() {
        // Must equal the number of indices handled, so adding a field means updating this count,
        // both index mappings and the constructor together.
        return 9;
    }
    
    @Override
    public void setProperty(int arg0, Object arg1) {
    }
    
    @Override
    public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info) {
        // Fills the name and type ksoap2 writes for each position; every field is declared as a
        // string, so values go out as plain element text. The Hashtable argument is not used, and
        // an out-of-range index leaves info unchanged.
        if(propertyIndex==0)
        {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "ColorID";
        }
        if(propertyIndex==1)
        {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "DisplayName";
        }
        if(propertyIndex==2)
        {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "ExtralargeIcon";
        }
        if(propertyIndex==3)
        {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "LargeIcon";
        }
        if(propertyIndex==4)
        {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "MediumIcon";
        }
        if(propertyIndex==5)
        {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "SizeID";
        }
        if(propertyIndex==6)
        {
            info.type = PropertyInfo.STRING_CLASS;
            // Position 6 pairs the element name "SkuID" with the skuID value returned by
            // getProperty for the same index.
            info.name = "SkuID";
        }
        if(propertyIndex==7)
        {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "SmallIcon";
        }
        if(propertyIndex==8)
        {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "StyleID";
        }
    }
}
