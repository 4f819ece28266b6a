/*
 * Holds one record decoded from a SOAP response and hands it back to the ksoap2 serializer. The
 * SoapObject constructor copies each named property into a field. getPropertyCount, getProperty
 * and getPropertyInfo describe the same thirteen values by index, so a serializer can walk indexes
 * 0 to 12 and pair each value with its element name and type. Each numeric or flag value has a
 * companion boolean read from the property of the same name plus Specified; the three string
 * fields have none. The index order in getProperty and getPropertyInfo must stay identical, or
 * values are written under the wrong names.
 */
package com.FensaLio.WebServices.AppsFunc;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * Fields are public and read directly by callers; any property absent from the response keeps the
 * Java default of null, false or 0.
 */
public class TawDraw implements org.ksoap2.serialization.KvmSerializable
{
    
    
    /**
     * Kept as the raw text of the CreateDate element; no date parsing happens here.
     */
    public String createDate;
    
    /**
     * Set from CreateDateSpecified and written back at index 1, next to createDate at index 0.
     */
    public boolean createDateSpecified;
    
    /**
     * Parsed from DrawQty text; with DrawQtySpecified it forms the pair written at indexes 2 and
     * 3.
     */
    public int drawQty;
    
    public boolean drawQtySpecified;
    
    public boolean isTop;
    
    public boolean isTopSpecified;
    
    public String name;
    
    public String shopID;
    
    public String sku;
    
    public int totalQty;
    
    public boolean totalQtySpecified;
    
    public int type;
    
    public boolean typeSpecified;
    
    public TawDraw()
    {
    }
    
    /**
     * Reads properties by name, each in its own hasProperty block, so a response may omit any of
     * them and that field keeps its default.
     */
    public TawDraw(SoapObject soapObject)
    {
        // A null source yields an object with every field at its default, the same as the
        // no-argument constructor.
        if (soapObject == null)
            return;
        if (soapObject.hasProperty("CreateDate"))
        {
            Object obj = soapObject.getProperty("CreateDate");
            // The class test is an exact match, so a subclass of SoapPrimitive falls through to
            // the instanceof branch below and, not being a String, leaves the field unset.
            if ( obj != null && obj.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive j =(SoapPrimitive) obj;
                createDate = j.toString();
            }
            else if (obj != null && obj instanceof String){
                createDate = (String) obj;
            }
        }
        if (soapObject.hasProperty("CreateDateSpecified"))
        {
            Object obj = soapObject.getProperty("CreateDateSpecified");
            if ( obj != null && obj.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive j =(SoapPrimitive) obj;
                // Boolean.parseBoolean is true only for the text true in any letter case, so a
                // value such as 1 or yes gives false rather than an error.
                createDateSpecified = Boolean.parseBoolean(j.toString());
            }
            else if (obj != null && obj instanceof Boolean){
                createDateSpecified = (Boolean) obj;
            }
        }
        if (soapObject.hasProperty("DrawQty"))
        {
            Object obj = soapObject.getProperty("DrawQty");
            if ( obj != null && obj.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive j =(SoapPrimitive) obj;
                // Integer.parseInt throws NumberFormatException on empty or non-numeric text such
                // as 3.0, and that exception propagates out of the constructor.
                drawQty = Integer.parseInt(j.toString());
            }
            else if (obj != null && obj instanceof Number){
                drawQty = (Integer) obj;
            }
        }
        if (soapObject.hasProperty("DrawQtySpecified"))
        {
            Object obj = soapObject.getProperty("DrawQtySpecified");
            if ( obj != null && obj.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive j =(SoapPrimitive) obj;
                drawQtySpecified = Boolean.parseBoolean(j.toString());
            }
            else if (obj != null && obj instanceof Boolean){
                drawQtySpecified = (Boolean) obj;
            }
        }
        if (soapObject.hasProperty("IsTop"))
        {
            Object obj = soapObject.getProperty("IsTop");
            if ( obj != null && obj.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive j =(SoapPrimitive) obj;
                isTop = Boolean.parseBoolean(j.toString());
            }
            else if (obj != null && obj instanceof Boolean){
                isTop = (Boolean) obj;
            }
        }
        if (soapObject.hasProperty("IsTopSpecified"))
        {
            Object obj = soapObject.getProperty("IsTopSpecified");
            if ( obj != null && obj.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive j =(SoapPrimitive) obj;
                isTopSpecified = Boolean.parseBoolean(j.toString());
            }
            else if (obj != null && obj instanceof Boolean){
                isTopSpecified = (Boolean) obj;
            }
        }
        // Name, ShopID and Sku have no companion flag; an element that is absent leaves the field
        // null.
        if (soapObject.hasProperty("Name"))
        {
            Object obj = soapObject.getProperty("Name");
            if ( obj != null && obj.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive j =(SoapPrimitive) obj;
                name = j.toString();
            }
            else if (obj != null && obj instanceof String){
                name = (String) obj;
            }
        }
        if (soapObject.hasProperty("ShopID"))
        {
            Object obj = soapObject.getProperty("ShopID");
            if ( obj != null && obj.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive j =(SoapPrimitive) obj;
                shopID = j.toString();
            }
            else if (obj != null && obj instanceof String){
                shopID = (String) obj;
            }
        }
        if (soapObject.hasProperty("Sku"))
        {
            Object obj = soapObject.getProperty("Sku");
            if ( obj != null && obj.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive j =(SoapPrimitive) obj;
                sku = j.toString();
            }
            else if (obj != null && obj instanceof String){
                sku = (String) obj;
            }
        }
        if (soapObject.hasProperty("TotalQty"))
        {
            Object obj = soapObject.getProperty("TotalQty");
            if ( obj != null && obj.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive j =(SoapPrimitive) obj;
                totalQty = Integer.parseInt(j.toString());
            }
            else if (obj != null && obj instanceof Number){
                totalQty = (Integer) obj;
            }
        }
        if (soapObject.hasProperty("TotalQtySpecified"))
        {
            Object obj = soapObject.getProperty("TotalQtySpecified");
            if ( obj != null && obj.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive j =(SoapPrimitive) obj;
                totalQtySpecified = Boolean.parseBoolean(j.toString());
            }
            else if (obj != null && obj instanceof Boolean){
                totalQtySpecified = (Boolean) obj;
            }
        }
        if (soapObject.hasProperty("Type"))
        {
            Object obj = soapObject.getProperty("Type");
            if ( obj != null && obj.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive j =(SoapPrimitive) obj;
                // Type arrives as plain integer text and is kept as an int; nothing here maps it
                // to a named value.
                type = Integer.parseInt(j.toString());
            }
            else if (obj != null && obj instanceof Number){
                type = (Integer) obj;
            }
        }
        if (soapObject.hasProperty("TypeSpecified"))
        {
            Object obj = soapObject.getProperty("TypeSpecified");
            if ( obj != null && obj.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive j =(SoapPrimitive) obj;
                typeSpecified = Boolean.parseBoolean(j.toString());
            }
            else if (obj != null && obj instanceof Boolean){
                typeSpecified = (Boolean) obj;
            }
        }
    }
    
    /**
     * Returns the field for the given index, boxing primitives into Boolean or Integer; for
     * example, index 2 yields drawQty and index 9 yields totalQty. Indexes outside 0 to 12 return
     * null.
     */
    public Object getProperty(int propertyIndex)
    {
        Object result = null;
        switch (propertyIndex){
            case 0:
                result = createDate;
                break;
            case 1:
                result = createDateSpecified;
                break;
            case 2:
                result = drawQty;
                break;
            case 3:
                result = drawQtySpecified;
                break;
            case 4:
                result = isTop;
                break;
            case 5:
                result = isTopSpecified;
                break;
            case 6:
                result = name;
                break;
            case 7:
                result = shopID;
                break;
            case 8:
                result = sku;
                break;
            case 9:
                result = totalQty;
                break;
            case 10:
                result = totalQtySpecified;
                break;
            case 11:
                result = type;
                break;
            case 12:
                result = typeSpecified;
                break;
                default:
                break;
        }
        return result;
    }
    
    /**
     * Must equal the number of cases handled by getProperty and getPropertyInfo, which are 0
     * through 12; adding a field means raising this and extending both switches at the same index.
     */
    public int getPropertyCount()
    {
        return 13;
    }
    
    /**
     * Fills the caller's PropertyInfo with the element name and type for an index. The names match
     * those the constructor reads, so data keeps the same element names in both directions. An
     * unknown index leaves info untouched.
     */
    public void getPropertyInfo(int propertyIndex, java.util.Hashtable arg1, org.ksoap2.serialization.PropertyInfo info)
    {
        switch (propertyIndex)
        {
            case 0:
                // STRING_CLASS, BOOLEAN_CLASS and INTEGER_CLASS must agree with the boxed types
                // getProperty returns at the same index.
                info.type = org.ksoap2.serialization.PropertyInfo.STRING_CLASS;
                info.name = "CreateDate";
                break;
            case 1:
                info.type = org.ksoap2.serialization.PropertyInfo.BOOLEAN_CLASS;
                info.name = "CreateDateSpecified";
                break;
            case 2:
                info.type = org.ksoap2.serialization.PropertyInfo.INTEGER_CLASS;
                info.name = "DrawQty";
                break;
            case 3:
                info.type = org.ksoap2.serialization.PropertyInfo.BOOLEAN_CLASS;
                info.name = "DrawQtySpecified";
                break;
            case 4:
                info.type = org.ksoap2.serialization.PropertyInfo.BOOLEAN_CLASS;
                info.name = "IsTop";
                break;
            case 5:
                info.type = org.ksoap2.serialization.PropertyInfo.BOOLEAN_CLASS;
                info.name = "IsTopSpecified";
                break;
            case 6:
                info.type = org.ksoap2.serialization.PropertyInfo.STRING_CLASS;
                info.name = "Name";
                break;
            case 7:
                info.type = org.ksoap2.serialization.PropertyInfo.STRING_CLASS;
                info.name = "ShopID";
                break;
            case 8:
                info.type = org.ksoap2.serialization.PropertyInfo.STRING_CLASS;
                info.name = "Sku";
                break;
            case 9:
                info.type = org.ksoap2.serialization.PropertyInfo.INTEGER_CLASS;
                info.name = "TotalQty";
                break;
            case 10:
                info.type = org.ksoap2.serialization.PropertyInfo.BOOLEAN_CLASS;
                info.name = "TotalQtySpecified";
                break;
            case 11:
                info.type = org.ksoap2.serialization.PropertyInfo.INTEGER_CLASS;
                info.name = "Type";
                break;
            case 12:
                info.type = org.ksoap2.serialization.PropertyInfo.BOOLEAN_CLASS;
                info.name = "TypeSpecified";
                break;
            default:
                break;
        }
    }
    
    public void setProperty(int arg0, Object arg1)
    {
    }
    
}
