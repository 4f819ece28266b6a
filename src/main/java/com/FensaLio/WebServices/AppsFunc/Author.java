/*
 * Maps an author element of a SOAP answer onto two text fields and exposes them back to ksoap2
 * through KvmSerializable by index, with 0 for Icon and 1 for NickName.
 */
package com.FensaLio.WebServices.AppsFunc;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * The author of a topic, comment or life photo, in the order Icon, NickName.
 */
public class Author implements KvmSerializable {

    public String icon;

    public String nickName;

    public Author(SoapObject soapObject)
    {
        if (soapObject == null)
            return;

        if (soapObject.hasProperty("Icon"))
        {
            Object obj = soapObject.getProperty("Icon");
            // Only an exact SoapPrimitive or a String is taken; any other value, such as a nested
            // element, leaves icon null, as does an absent Icon.
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                icon = j.toString();
            }else if (obj!= null && obj instanceof String) {
                icon =(String) obj;
            }
        }

        if (soapObject.hasProperty("NickName"))
        {
            Object obj = soapObject.getProperty("NickName");
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                nickName = j.toString();
            }else if (obj!= null && obj instanceof String) {
                nickName =(String) obj;
            }
        }
    }

    /**
     * Indexes must stay in step with getPropertyInfo and getPropertyCount; any index other than 0
     * or 1 answers null.
     */
    @Override
    public Object getProperty(int propertyIndex) {
        if(propertyIndex==0)
            return icon;
        if(propertyIndex==1)
            return nickName;
        return null;
    }

    @Override
    public int getPropertyCount() {
        return 2;
    }

    @Override
    public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info) {
        // Fills info only for indexes 0 and 1, both typed as strings; other indexes leave info
        // untouched.
        if(propertyIndex==0)
        {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "Icon";
        }
        if(propertyIndex==1)
        {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "NickName";
        }
    }

    @Override
    public void setProperty(int arg0, Object arg1)
    {
    }
}
