package com.FensaLio.WebServices.AppsFunc;

import java.util.Vector;

import org.ksoap2.serialization.SoapObject;

/**
 * The items of a list element, one StyleLifePhoto per child, read by index.
 */
public class VectorStyleLifePhoto extends Vector<StyleLifePhoto> {

    /**
     * A null argument gives an empty list.
     */
    public VectorStyleLifePhoto(SoapObject soapObject)
    {
        if (soapObject == null)
            return;
        for (int i = 0; i < soapObject.getPropertyCount(); i++)
            add(new StyleLifePhoto((SoapObject) soapObject.getProperty(i)));
    }
}
