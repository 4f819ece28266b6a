/*
 * Reads one tile element into five fields, converting Col to an int and LinkTo to a
 * WS_Enums.LinktoType, and reports them back to ksoap2 by index as KvmSerializable. Fields whose
 * element is absent or of another type keep their defaults: 0 for col, null for the rest.
 */
package com.FensaLio.WebServices.AppsFunc;

import java.io.Serializable;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * One tile of a DomainGroup, in the order Col, ImagePath, LinkParam, LinkTo, Title. LinkTo comes
 * as the text "CatePage" or "ProductPage".
 */
public class DomainItemData implements KvmSerializable, Serializable {

    public int col;

    public String imagePath;

    public String linkParam;

    public WS_Enums.LinktoType linkTo;

    public String title;

    public DomainItemData(SoapObject soapObject)
    {
        if (soapObject == null)
            return;

        if (soapObject.hasProperty("Col"))
        {
            Object obj = soapObject.getProperty("Col");
            // Text is parsed as a decimal int, e.g. "2" gives 2; text that is not an int throws
            // NumberFormatException, which is not caught here and passes up through the list
            // constructors to the caller of the client method.
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                col = Integer.parseInt(j.toString());
            }else if (obj!= null && obj instanceof Number) {
                col = (Integer) obj;
            }
        }

        if (soapObject.hasProperty("ImagePath"))
        {
            Object obj = soapObject.getProperty("ImagePath");
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                // ImagePath, LinkParam and Title are copied as text; a value that is neither a
                // SoapPrimitive nor a String is ignored.
                imagePath = j.toString();
            }else if (obj!= null && obj instanceof String) {
                imagePath =(String) obj;
            }
        }

        if (soapObject.hasProperty("LinkParam"))
        {
            Object obj = soapObject.getProperty("LinkParam");
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                linkParam = j.toString();
            }else if (obj!= null && obj instanceof String) {
                linkParam =(String) obj;
            }
        }

        if (soapObject.hasProperty("LinkTo"))
        {
            Object obj = soapObject.getProperty("LinkTo");
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                // The text, e.g. "CatePage", is turned into the LinktoType by
                // WS_Enums.LinktoType.fromString; both text forms go through the same conversion.
                linkTo = WS_Enums.LinktoType.fromString(j.toString());
            }else if (obj!= null && obj instanceof String) {
                linkTo = WS_Enums.LinktoType.fromString((String) obj);
            }
        }

        if (soapObject.hasProperty("Title"))
        {
            Object obj = soapObject.getProperty("Title");
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                title = j.toString();
            }else if (obj!= null && obj instanceof String) {
                title =(String) obj;
            }
        }
    }

    @Override
    public Object getProperty(int propertyIndex) {
        switch(propertyIndex){
            case 0:
                // col is boxed to an Integer here; the index order 0 to 4 must match
                // getPropertyInfo.
                return col;
            case 1:
                return imagePath;
            case 2:
                return linkParam;
            case 3:
                return linkTo;
            case 4:
                return title;
        }
        // Indexes outside 0 to 4 fall out of the switch and answer null.
        return null;
    }

    @Override
    public int getPropertyCount() {
        return 5;
    }

    @Override
    public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info) {
        switch(propertyIndex){
            case 0:
                // INTEGER_CLASS matches the int that getProperty returns at index 0.
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "Col";
                break;
            case 1:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "ImagePath";
                break;
            case 2:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "LinkParam";
                break;
            case 3:
                // LinkTo is declared as a string because it travels as text on the wire, even
                // though the field holds a LinktoType.
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "LinkTo";
                break;
            case 4:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "Title";
                break;
        }
    }

    @Override
    public void setProperty(int arg0, Object arg1)
    {
    }
}
