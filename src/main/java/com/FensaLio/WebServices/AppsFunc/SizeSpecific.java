/*
 * Reads one size chart row into its size name and a list of measurements, and reports both to
 * ksoap2 by index as KvmSerializable, 0 being SizeName and 1 Specifics.
 */
package com.FensaLio.WebServices.AppsFunc;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * One row of a style's size chart, in the order SizeName, Specifics.
 */
public class SizeSpecific implements KvmSerializable {

    public String sizeName;

    public VectorSizeSpecificValue specifics;

    public SizeSpecific(SoapObject soapObject)
    {
        if (soapObject == null)
            return;

        if (soapObject.hasProperty("SizeName"))
        {
            Object obj = soapObject.getProperty("SizeName");
            // SizeName is kept only when it comes as a SoapPrimitive or String; otherwise, or when
            // absent, sizeName stays null.
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                sizeName = j.toString();
            }else if (obj!= null && obj instanceof String) {
                sizeName =(String) obj;
            }
        }

        if (soapObject.hasProperty("Specifics"))
        {
            // Specifics is cast to an element, and each child becomes one SizeSpecificValue, e.g.
            // a row with three measurements gives a list of three.
            SoapObject j =(SoapObject) soapObject.getProperty("Specifics");
            specifics = new VectorSizeSpecificValue(j);
        }
    }

    @Override
    public Object getProperty(int propertyIndex) {
        if(propertyIndex==0)
            return sizeName;
        if(propertyIndex==1)
            return specifics;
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
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "SizeName";
        }
        if(propertyIndex==1)
        {
            // Declared as a vector so the measurements are handled as a repeated list, in step
            // with getProperty index 1.
            info.type = PropertyInfo.VECTOR_CLASS;
            info.name = "Specifics";
        }
    }

    @Override
    public void setProperty(int arg0, Object arg1)
    {
    }
}
