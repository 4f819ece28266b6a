package com.FensaLio.WebServices.AppsFunc;

import java.util.Vector;

import org.ksoap2.serialization.SoapObject;

/**
 * The items of a list element, one SizeSpecific per child, read by index.
 */
public class VectorSizeSpecific extends Vector<SizeSpecific> {

    /**
     * A null argument gives an empty list.
     */
    public VectorSizeSpecific(SoapObject soapObject)
    {
        if (soapObject == null)
            return;
        for (int i = 0; i < soapObject.getPropertyCount(); i++)
            add(new SizeSpecific((SoapObject) soapObject.getProperty(i)));
    }
}
