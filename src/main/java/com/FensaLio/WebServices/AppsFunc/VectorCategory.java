package com.FensaLio.WebServices.AppsFunc;

import java.util.Vector;

import org.ksoap2.serialization.SoapObject;

/**
 * The items of a list element, one Category per child, read by index.
 */
public class VectorCategory extends Vector<Category> {

    /**
     * A null argument gives an empty list.
     */
    public VectorCategory(SoapObject soapObject)
    {
        if (soapObject == null)
            return;
        for (int i = 0; i < soapObject.getPropertyCount(); i++)
            add(new Category((SoapObject) soapObject.getProperty(i)));
    }
}
