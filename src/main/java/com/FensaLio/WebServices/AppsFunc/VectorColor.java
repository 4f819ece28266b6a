package com.FensaLio.WebServices.AppsFunc;

import java.util.Vector;

import org.ksoap2.serialization.SoapObject;

/**
 * The items of a list element, one Color per child, read by index.
 */
public class VectorColor extends Vector<Color> {

    /**
     * A null argument gives an empty list.
     */
    public VectorColor(SoapObject soapObject)
    {
        if (soapObject == null)
            return;
        for (int i = 0; i < soapObject.getPropertyCount(); i++)
            add(new Color((SoapObject) soapObject.getProperty(i)));
    }
}
