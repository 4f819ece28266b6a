package com.FensaLio.WebServices.AppsFunc;

import java.util.Vector;

import org.ksoap2.serialization.SoapObject;

/**
 * The items of a list element, one DomainItemData per child, read by index.
 */
public class VectorDomainItemData extends Vector<DomainItemData> {

    /**
     * A null argument gives an empty list.
     */
    public VectorDomainItemData(SoapObject soapObject)
    {
        if (soapObject == null)
            return;
        for (int i = 0; i < soapObject.getPropertyCount(); i++)
            add(new DomainItemData((SoapObject) soapObject.getProperty(i)));
    }
}
