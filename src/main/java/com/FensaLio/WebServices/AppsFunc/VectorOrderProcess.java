package com.FensaLio.WebServices.AppsFunc;

import java.util.Vector;

import org.ksoap2.serialization.SoapObject;

/**
 * The items of a list element, one OrderProcess per child, read by index.
 */
public class VectorOrderProcess extends Vector<OrderProcess> {

    /**
     * A null argument gives an empty list.
     */
    public VectorOrderProcess(SoapObject soapObject)
    {
        if (soapObject == null)
            return;
        for (int i = 0; i < soapObject.getPropertyCount(); i++)
            add(new OrderProcess((SoapObject) soapObject.getProperty(i)));
    }
}
