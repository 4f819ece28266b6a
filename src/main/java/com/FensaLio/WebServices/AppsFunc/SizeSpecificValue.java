/*
 * Reads one measurement element's Name and Value texts into two string fields and reports them to
 * ksoap2 by index as KvmSerializable, 0 for Name and 1 for Value.
 */
package com.FensaLio.WebServices.AppsFunc;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * One measurement of a SizeSpecific row, in the order Name, Value.
 */
public class SizeSpecificValue implements KvmSerializable {

    public String name;

    public String value;

    public SizeSpecificValue(SoapObject soapObject)
    {
        if (soapObject == null)
            return;

        if (soapObject.hasProperty("Name"))
        {
            Object obj = soapObject.getProperty("Name");
            // Text values come as SoapPrimitive and are read with toString; a plain String is
            // taken as is, and anything else leaves name null.
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                name = j.toString();
            }else if (obj!= null && obj instanceof String) {
                name =(String) obj;
            }
        }

        if (soapObject.hasProperty("Value"))
        {
            Object obj = soapObject.getProperty("Value");
            // Value is kept as text, not parsed, so a measurement like "72.5" stays the string
            // "72.5".
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                value = j.toString();
            }else if (obj!= null && obj instanceof String) {
                value =(String) obj;
            }
        }
    }

    @Override
    public Object getProperty(int propertyIndex) {
        if(propertyIndex==0)
            return name;
        if(propertyIndex==1)
            return value;
        // Indexes other than 0 and 1 answer null, in step with getPropertyCount returning 2.
        return null;
    }

    @Override
    public int getPropertyCount() {
        return 2;
    }

    @Override
    public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info) {
        // Both entries are typed as strings, so index 1 serializes value as text just like name.
        if(propertyIndex==0)
        {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "Name";
        }
        if(propertyIndex==1)
        {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "Value";
        }
    }

    @Override
    public void setProperty(int arg0, Object arg1)
    {
    }
}
