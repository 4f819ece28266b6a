package com.FensaLio.WebServices.AppsFunc;

import java.util.Vector;

import org.ksoap2.serialization.SoapObject;

/**
 * The items of a list element, one DomainGroup per child, read by index.
 */
public class VectorDomainGroup extends Vector<DomainGroup> {

    /**
     * The element this list was read from, so the download cache can save it as it came.
     */
    private SoapObject _soapObject;

    public VectorDomainGroup()
    {
    }

    /**
     * A null argument gives an empty list.
     */
    public VectorDomainGroup(SoapObject soapObject)
    {
        if (soapObject == null)
            return;
        _soapObject = soapObject;
        for (int i = 0; i < soapObject.getPropertyCount(); i++)
            add(new DomainGroup((SoapObject) soapObject.getProperty(i)));
    }

    public SoapObject getSoapObject(){
        return _soapObject;
    }
}
