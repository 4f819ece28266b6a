package com.FensaLio.WebServices.AppsFunc;

import java.util.Vector;

import org.ksoap2.serialization.SoapObject;

/**
 * The items of a list element, one Comment per child, read by index.
 */
public class VectorComment extends Vector<Comment> {

    /**
     * A null argument gives an empty list.
     */
    public VectorComment(SoapObject soapObject)
    {
        if (soapObject == null)
            return;
        for (int i = 0; i < soapObject.getPropertyCount(); i++)
            add(new Comment((SoapObject) soapObject.getProperty(i)));
    }
}
