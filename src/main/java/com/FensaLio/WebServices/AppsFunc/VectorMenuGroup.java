package com.FensaLio.WebServices.AppsFunc;

import java.util.Vector;

import org.ksoap2.serialization.SoapObject;

/**
 * The items of a list element, one MenuGroup per child, read by index.
 */
public class VectorMenuGroup extends Vector<MenuGroup> {

    /**
     * The element this list was read from, so the download cache can save it as it came.
     */
    private SoapObject _soapObject;

    /**
     * A null argument gives an empty list.
     */
    public VectorMenuGroup(SoapObject soapObject)
    {
        if (soapObject == null)
            return;
        _soapObject = soapObject;
        for (int i = 0; i < soapObject.getPropertyCount(); i++)
            add(new MenuGroup((SoapObject) soapObject.getProperty(i)));
    }

    public SoapObject getSoapObject(){
        return _soapObject;
    }
}
