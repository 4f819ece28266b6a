/*
 * Turns a tile group element into one list of tiles, read from its Items child, and offers that
 * list to ksoap2 as its only KvmSerializable property.
 */
package com.FensaLio.WebServices.AppsFunc;

import java.io.Serializable;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

/**
 * One group of the home page's domain tiles, with its single property Items.
 */
public class DomainGroup implements KvmSerializable, Serializable {

    public VectorDomainItemData items;

    public DomainGroup(SoapObject soapObject)
    {
        if (soapObject == null)
            return;

        if (soapObject.hasProperty("Items"))
        {
            // Items is cast to an element, and each of its children becomes one DomainItemData;
            // when Items is absent, items stays null rather than empty.
            SoapObject j =(SoapObject) soapObject.getProperty("Items");
            items = new VectorDomainItemData(j);
        }
    }

    @Override
    public Object getProperty(int propertyIndex) {
        if(propertyIndex==0)
            return items;
        return null;
    }

    @Override
    public int getPropertyCount() {
        return 1;
    }

    @Override
    public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info) {
        if(propertyIndex==0)
        {
            // Declared as a vector so ksoap2 treats Items as a repeated element list.
            info.type = PropertyInfo.VECTOR_CLASS;
            info.name = "Items";
        }
    }

    @Override
    public void setProperty(int arg0, Object arg1)
    {
    }
}
