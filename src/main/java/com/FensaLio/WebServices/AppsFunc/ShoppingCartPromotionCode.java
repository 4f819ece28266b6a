/*
 * Carries one promotion code record between a ksoap2 SoapObject and four public fields. The
 * SoapObject constructor reads CreateDate, CreateDateSpecified, Name and PromotionCode by name.
 * getProperty, getPropertyInfo and getPropertyCount expose the same four values as indices 0 to 3
 * for ksoap2 to serialize.
 */
package com.FensaLio.WebServices.AppsFunc;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class ShoppingCartPromotionCode implements KvmSerializable { 

	
    /**
     * Kept as raw text with no date parsing, so its format is whatever the service sends.
     */
    public String createDate;
    
    public boolean createDateSpecified;
    
    public String name;
    
    public String promotionCode;

    public ShoppingCartPromotionCode()
    {
    }

    /**
     * A null argument returns at once, and any absent property is skipped, leaving that field null
     * or false.
     */
    public ShoppingCartPromotionCode(SoapObject soapObject)
    {
        if (soapObject == null)
            return;

        if (soapObject.hasProperty("CreateDate"))
        {
            Object obj = soapObject.getProperty("CreateDate");
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                createDate = j.toString();
            }else if (obj!= null && obj instanceof String) {
            	createDate =(String) obj;
            }
        }

        if (soapObject.hasProperty("CreateDateSpecified"))
        {
            Object obj = soapObject.getProperty("CreateDateSpecified");
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
               // Parsed with Boolean.parseBoolean, so any text other than "true" in any letter
               // case gives false.
               createDateSpecified =  Boolean.parseBoolean(j.toString());
            }else if (obj!= null && obj instanceof Boolean) {
            	createDateSpecified = (Boolean)obj;
            }
        }

        if (soapObject.hasProperty("Name"))
        {
            Object obj = soapObject.getProperty("Name");
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                name = j.toString();
            }else if (obj!= null && obj instanceof String) {
            	name =(String) obj;
            }
        }

        if (soapObject.hasProperty("PromotionCode"))
        {
            Object obj = soapObject.getProperty("PromotionCode");
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                promotionCode = j.toString();
            }else if (obj!= null && obj instanceof String) {
            	promotionCode =(String) obj;
            }
        }

    }

    @Override
	public Object getProperty(int propertyIndex) {
      	// The index order is 0 createDate, 1 createDateSpecified, 2 name and 3 promotionCode, and
      	// it must match getPropertyInfo. The boolean comes back boxed, and any other index returns
      	// null.
      	if(propertyIndex==0)
      	{
      	    return createDate;
      	}
      	if(propertyIndex==1)
      	{
      	    return createDateSpecified;
      	}
      	if(propertyIndex==2)
      	{
      	    return name;
      	}
      	if(propertyIndex==3)
      	{
      	    return promotionCode;
      	}
      	return null;
      }

     /**
      * Bounds the indices ksoap2 requests to 0 through 3.
      */
     @Override
     public int getPropertyCount() {
         return 4;
     }

     /**
      * Only index 1 is typed as boolean; the other three, CreateDate included, are declared as
      * strings. The Hashtable argument is unused, and an out-of-range index leaves info unchanged.
      */
     @Override
     public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info) {
      	if(propertyIndex==0)
      	{
      	    info.type = PropertyInfo.STRING_CLASS;
      	    info.name = "CreateDate";
      	}
      	if(propertyIndex==1)
      	{
      	    info.type = PropertyInfo.BOOLEAN_CLASS;
      	    info.name = "CreateDateSpecified";
      	}
      	if(propertyIndex==2)
      	{
      	    info.type = PropertyInfo.STRING_CLASS;
      	    info.name = "Name";
      	}
      	if(propertyIndex==3)
      	{
      	    info.type = PropertyInfo.STRING_CLASS;
      	    info.name = "PromotionCode";
      	}
      }
        
    /**
     * The body is empty, so fields are set only directly or by the SoapObject constructor.
     */
    @Override
    public void setProperty(int arg0, Object arg1)
    {    	
    }        
}
