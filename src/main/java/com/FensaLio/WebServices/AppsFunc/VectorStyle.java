package com.FensaLio.WebServices.AppsFunc;

import java.util.Vector;

import org.ksoap2.serialization.SoapObject;

/**
 * The items of a list element, one Style per child, read by index.
 */
public class VectorStyle extends Vector<Style> {

    /**
     * The element this list was read from, so the download cache can save it as it came.
     */
    private SoapObject _soapObject;

    /**
     * A null argument gives an empty list.
     */
    public VectorStyle(SoapObject soapObject)
    {
        if (soapObject == null)
            return;
        _soapObject = soapObject;
        for (int i = 0; i < soapObject.getPropertyCount(); i++)
            add(new Style((SoapObject) soapObject.getProperty(i)));
    }

    public SoapObject getSoapObject(){
        return _soapObject;
    }

    /**
     * The number of items.
     */
    public int getPropertyCount() {
        return size();
    }
}
