package com.FensaLio.WebServices.AppsFunc;

import java.util.Vector;

import org.ksoap2.serialization.SoapObject;

/**
 * The items of a list element, one ColorDetail per child, read by index.
 */
public class VectorColorDetail extends Vector<ColorDetail> {

    /**
     * A null argument gives an empty list.
     */
    public VectorColorDetail(SoapObject soapObject)
    {
        if (soapObject == null)
            return;
        for (int i = 0; i < soapObject.getPropertyCount(); i++)
            add(new ColorDetail((SoapObject) soapObject.getProperty(i)));
    }
}
