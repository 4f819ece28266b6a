package com.FensaLio.WebServices.AppsFunc;

import org.ksoap2.serialization.SoapObject;

/**
 * The signed-in customer's profile answered by GetProfile. Nothing reads its fields, so it maps
 * none.
 */
public class Customer {

    public Customer(SoapObject soapObject)
    {
    }
}
