/*
 * Maps a SOAP color record to plain public fields and back again. The SoapObject constructor
 * copies each known property it finds into a field. Text primitives become Strings, and the two
 * nested list elements are handed whole to VectorColorDetail and VectorSize. For output, ksoap2
 * walks indices 0 to getPropertyCount()-1, asking getPropertyInfo for each element's name and type
 * and getProperty for its value, so all three methods must keep the same ten-slot order.
 * setProperty is empty, so reading a response fills fields through the constructor, not through
 * KvmSerializable.
 */
package com.FensaLio.WebServices.AppsFunc;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * Raw types are suppressed because the getPropertyInfo signature takes an untyped Hashtable.
 */
@SuppressWarnings("rawtypes")
public class Color implements KvmSerializable  {
    
    /**
     * Slot 0 on the wire; left null when the ColorDetails property is absent.
     */
    public VectorColorDetail colorDetails ;
    
    public String englishName ;
    
    public String fullName ;
    
    public String iD ;
    
    public String localName ;
    
    public String mediumIcon ;
    
    /**
     * Slot 6; built from the Sizes element and null when that element is absent.
     */
    public VectorSize sizes ;
    
    public String smallIcon ;
    
    public String styleID ;
    
    public String thumbImageUrl ;
    
    /**
     * Leaves every field null, for example when building a color locally to send.
     */
    public Color()
    {
    }
    
    public Color(SoapObject inObj)
    {
        // A null input gives the same all-null object as the empty constructor instead of
        // throwing.
        if (inObj == null)
            return;
        // One holder reused for both nested list elements, ColorDetails and Sizes.
        SoapObject soap = null;
        if (inObj.hasProperty("ColorDetails"))
        {
            // The property value is cast straight to SoapObject, and the whole element is passed
            // to VectorColorDetail to read its entries.
            soap = (SoapObject)inObj.getProperty("ColorDetails");
            this.colorDetails = new VectorColorDetail(soap);
        }
        if (inObj.hasProperty("EnglishName"))
        {
            Object obj = inObj.getProperty("EnglishName");
            // The class must be exactly SoapPrimitive, and its text is taken through toString. A
            // plain String is used as is, while null or any other type leaves the field null.
            // Every string field below follows this same pattern.
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                this.englishName = j.toString();
            }
            else if (obj != null && obj instanceof String){
                this.englishName = (String)obj;
            }
        }
        if (inObj.hasProperty("FullName"))
        {
            Object obj = inObj.getProperty("FullName");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                this.fullName = j.toString();
            }
            else if (obj != null && obj instanceof String){
                this.fullName = (String)obj;
            }
        }
        if (inObj.hasProperty("ID"))
        {
            Object obj = inObj.getProperty("ID");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                this.iD = j.toString();
            }
            else if (obj != null && obj instanceof String){
                this.iD = (String)obj;
            }
        }
        if (inObj.hasProperty("LocalName"))
        {
            Object obj = inObj.getProperty("LocalName");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                this.localName = j.toString();
            }
            else if (obj != null && obj instanceof String){
                this.localName = (String)obj;
            }
        }
        if (inObj.hasProperty("MediumIcon"))
        {
            Object obj = inObj.getProperty("MediumIcon");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                this.mediumIcon = j.toString();
            }
            else if (obj != null && obj instanceof String){
                this.mediumIcon = (String)obj;
            }
        }
        if (inObj.hasProperty("Sizes"))
        {
            // Same handling as ColorDetails: the Sizes element goes whole to VectorSize.
            soap = (SoapObject)inObj.getProperty("Sizes");
            this.sizes = new VectorSize(soap);
        }
        if (inObj.hasProperty("SmallIcon"))
        {
            Object obj = inObj.getProperty("SmallIcon");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                this.smallIcon = j.toString();
            }
            else if (obj != null && obj instanceof String){
                this.smallIcon = (String)obj;
            }
        }
        if (inObj.hasProperty("StyleID"))
        {
            Object obj = inObj.getProperty("StyleID");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                this.styleID = j.toString();
            }
            else if (obj != null && obj instanceof String){
                this.styleID = (String)obj;
            }
        }
        if (inObj.hasProperty("ThumbImageUrl"))
        {
            Object obj = inObj.getProperty("ThumbImageUrl");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                this.thumbImageUrl = j.toString();
            }
            else if (obj != null && obj instanceof String){
                this.thumbImageUrl = (String)obj;
            }
        }
    }
    @Override
    public Object getProperty(int arg0) {
        // Index order here must match getPropertyInfo so each value is written under the right
        // element name; for example index 6 returns sizes and getPropertyInfo names slot 6 Sizes.
        switch(arg0){
            case 0:
                return colorDetails;
            case 1:
                return englishName;
            case 2:
                return fullName;
            case 3:
                return iD;
            case 4:
                return localName;
            case 5:
                return mediumIcon;
            case 6:
                return sizes;
            case 7:
                return smallIcon;
            case 8:
                return styleID;
            case 9:
                return thumbImageUrl;
        }
        // Any index outside 0 to 9 returns null.
        return null;
    }

    @Override
    public int getPropertyCount() {
        // Must equal the number of cases in getProperty and getPropertyInfo, because ksoap2 uses
        // it as the loop bound when it serializes this object.
        return 10;
    }

    @Override
    public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
        // An index outside 0 to 9 matches no case and leaves info unchanged.
        switch(index){
            case 0:
                // Only the two list slots, 0 and 6, are typed as vectors; every other slot is a
                // string.
                info.type = PropertyInfo.VECTOR_CLASS;
                info.name = "ColorDetails";
                break;
            case 1:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "EnglishName";
                break;
            case 2:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "FullName";
                break;
            case 3:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "ID";
                break;
            case 4:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "LocalName";
                break;
            case 5:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "MediumIcon";
                break;
            case 6:
                info.type = PropertyInfo.VECTOR_CLASS;
                info.name = "Sizes";
                break;
            case 7:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "SmallIcon";
                break;
            case 8:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "StyleID";
                break;
            case 9:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "ThumbImageUrl";
                break;
        }
    }
    /**
     * Ignores both arguments, so setting a property through KvmSerializable changes no field.
     */
    @Override
    public void setProperty(int arg0, Object arg1) {
    }

}
