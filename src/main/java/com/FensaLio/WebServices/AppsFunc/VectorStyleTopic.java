package com.FensaLio.WebServices.AppsFunc;

import java.util.Vector;

import org.ksoap2.serialization.SoapObject;

/**
 * The items of a list element, one StyleTopic per child, read by index.
 */
public class VectorStyleTopic extends Vector<StyleTopic> {

    /**
     * A null argument gives an empty list.
     */
    public VectorStyleTopic(SoapObject soapObject)
    {
        if (soapObject == null)
            return;
        for (int i = 0; i < soapObject.getPropertyCount(); i++)
            add(new StyleTopic((SoapObject) soapObject.getProperty(i)));
    }
}
