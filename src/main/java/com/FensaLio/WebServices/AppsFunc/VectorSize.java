package com.FensaLio.WebServices.AppsFunc;

import java.util.Vector;

import org.ksoap2.serialization.SoapObject;

/**
 * The items of a list element, one Size per child, read by index.
 */
public class VectorSize extends Vector<Size> {

    /**
     * A null argument gives an empty list.
     */
    public VectorSize(SoapObject soapObject)
    {
        if (soapObject == null)
            return;
        for (int i = 0; i < soapObject.getPropertyCount(); i++)
            add(new Size((SoapObject) soapObject.getProperty(i)));
    }
}
