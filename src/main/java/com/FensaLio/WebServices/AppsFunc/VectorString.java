package com.FensaLio.WebServices.AppsFunc;

import java.util.Vector;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * The texts of a list element, one per child, read by index. A child without text is skipped.
 */
public class VectorString extends Vector<String> {

    public VectorString(SoapObject soapObject)
    {
        if (soapObject == null)
            return;
        for (int i = 0; i < soapObject.getPropertyCount(); i++)
        {
            Object obj = soapObject.getProperty(i);
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                add(((SoapPrimitive) obj).toString());
            }
            else if (obj != null && obj instanceof String){
                add((String) obj);
            }
        }
    }
}
