/*
 * Reads a category element's ID and Name texts into two fields and reports them to ksoap2 by index
 * as KvmSerializable, the same two-field pattern as Author.
 */
package com.FensaLio.WebServices.AppsFunc;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * One category of a MenuGroup, in the order ID, Name.
 */
public class Category implements KvmSerializable {

    public String iD;

    public String name;

    public Category(SoapObject soapObject)
    {
        if (soapObject == null)
            return;

        if (soapObject.hasProperty("ID"))
        {
            Object obj = soapObject.getProperty("ID");
            // A text value arrives as a SoapPrimitive and is read with toString; any other type,
            // or an absent ID, leaves iD null.
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                iD = j.toString();
            }else if (obj!= null && obj instanceof String) {
                iD =(String) obj;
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
    }

    @Override
    public Object getProperty(int propertyIndex) {
        // Index 0 is ID and 1 is Name, matching getPropertyInfo; out-of-range indexes answer null.
        if(propertyIndex==0)
            return iD;
        if(propertyIndex==1)
            return name;
        return null;
    }

    @Override
    public int getPropertyCount() {
        // Must equal the number of indexes getProperty and getPropertyInfo handle, here 0 and 1.
        return 2;
    }

    @Override
    public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info) {
        // Both properties are declared as strings, so ksoap2 serializes them as plain text.
        if(propertyIndex==0)
        {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "ID";
        }
        if(propertyIndex==1)
        {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "Name";
        }
    }

    @Override
    public void setProperty(int arg0, Object arg1)
    {
    }
}
