package com.FensaLio.WebServices.AppsFunc;

import java.util.Vector;

import org.ksoap2.serialization.SoapObject;

/**
 * The items of a list element, one OrderDetail per child, read by index.
 */
public class VectorOrderDetail extends Vector<OrderDetail> {

    /**
     * A null argument gives an empty list.
     */
    public VectorOrderDetail(SoapObject soapObject)
    {
        if (soapObject == null)
            return;
        for (int i = 0; i < soapObject.getPropertyCount(); i++)
            add(new OrderDetail((SoapObject) soapObject.getProperty(i)));
    }
}
