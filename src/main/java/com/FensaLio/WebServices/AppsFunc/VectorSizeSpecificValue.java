package com.FensaLio.WebServices.AppsFunc;

import java.util.Vector;

import org.ksoap2.serialization.SoapObject;

/**
 * The items of a list element, one SizeSpecificValue per child, read by index.
 */
public class VectorSizeSpecificValue extends Vector<SizeSpecificValue> {

    /**
     * A null argument gives an empty list.
     */
    public VectorSizeSpecificValue(SoapObject soapObject)
    {
        if (soapObject == null)
            return;
        for (int i = 0; i < soapObject.getPropertyCount(); i++)
            add(new SizeSpecificValue((SoapObject) soapObject.getProperty(i)));
    }
}
