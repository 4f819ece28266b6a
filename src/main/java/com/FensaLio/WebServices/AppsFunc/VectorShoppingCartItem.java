package com.FensaLio.WebServices.AppsFunc;

import java.util.Vector;

import org.ksoap2.serialization.SoapObject;

/**
 * The items of a list element, one ShoppingCartItem per child, read by index.
 */
public class VectorShoppingCartItem extends Vector<ShoppingCartItem> {

    /**
     * A null argument gives an empty list.
     */
    public VectorShoppingCartItem(SoapObject soapObject)
    {
        if (soapObject == null)
            return;
        for (int i = 0; i < soapObject.getPropertyCount(); i++)
            add(new ShoppingCartItem((SoapObject) soapObject.getProperty(i)));
    }
}
