/*
 * Reads a menu group element into a category list and a name, and reports both to ksoap2 by index
 * as KvmSerializable, with 0 for Categories and 1 for Name.
 */
package com.FensaLio.WebServices.AppsFunc;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * One menu group of a tab, in the order Categories, Name.
 */
public class MenuGroup implements KvmSerializable {

    public VectorCategory categories;

    public String name;

    public MenuGroup(SoapObject soapObject)
    {
        if (soapObject == null)
            return;

        if (soapObject.hasProperty("Categories"))
        {
            // Categories is cast to an element whose children each become one Category; without a
            // Categories child, the field stays null, not an empty list.
            SoapObject j =(SoapObject) soapObject.getProperty("Categories");
            categories = new VectorCategory(j);
        }

        if (soapObject.hasProperty("Name"))
        {
            Object obj = soapObject.getProperty("Name");
            // Name is taken from a SoapPrimitive's text or from a String; other types leave it
            // null.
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
        if(propertyIndex==0)
            return categories;
        if(propertyIndex==1)
            return name;
        return null;
    }

    @Override
    public int getPropertyCount() {
        return 2;
    }

    @Override
    public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info) {
        if(propertyIndex==0)
        {
            // Categories is declared as a vector and Name below as a string, matching the field
            // types getProperty returns.
            info.type = PropertyInfo.VECTOR_CLASS;
            info.name = "Categories";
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
