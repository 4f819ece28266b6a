/*
 * Carries one color detail record: icon URLs, a name, an ID string, and two integer codes, each
 * paired with a Specified flag. The SoapObject constructor reads each property that is present and
 * converts primitive text to String, int or boolean to match the field. getProperty,
 * getPropertyInfo and getPropertyCount expose the same ten fields in one fixed order, so ksoap2
 * can write them out as named, typed elements. setProperty is empty, so nothing is written back
 * into fields along that path.
 */
package com.FensaLio.WebServices.AppsFunc;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * Raw types are suppressed because getPropertyInfo receives an untyped Hashtable.
 */
@SuppressWarnings("rawtypes")
public class ColorDetail implements KvmSerializable  {
    
    public String extralargeIcon ;
    
    /**
     * Stays 0 when GenderID is absent, so the int by itself cannot show whether a value arrived.
     */
    public int genderID ;
    
    /**
     * Read from its own GenderIDSpecified element and false when that element is missing. The
     * constructor never sets it from the presence of GenderID.
     */
    public boolean genderIDSpecified ;
    
    public String iD ;
    
    public String largeIcon ;
    
    public String mediumIcon ;
    
    public String name ;
    
    public String smallIcon ;
    
    /**
     * Like genderID, this stays 0 when absent, and typeIDSpecified is read separately from its own
     * element.
     */
    public int typeID ;
    
    public boolean typeIDSpecified ;
    
    /**
     * Leaves strings null, both ints 0 and both flags false.
     */
    public ColorDetail()
    {
    }
    
    public ColorDetail(SoapObject inObj)
    {
        // A null input returns the default object rather than throwing.
        if (inObj == null)
            return;
        if (inObj.hasProperty("ExtralargeIcon"))
        {
            Object obj = inObj.getProperty("ExtralargeIcon");
            // Strings are taken only from an exact SoapPrimitive, through toString, or from a
            // plain String; anything else leaves the field null.
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                this.extralargeIcon = j.toString();
            }
            else if (obj != null && obj instanceof String){
                this.extralargeIcon = (String)obj;
            }
        }
        if (inObj.hasProperty("GenderID"))
        {
            Object obj = inObj.getProperty("GenderID");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                // Parses the primitive's text as a base-10 int, so "3" becomes 3. Text such as
                // "3.0" or "abc" makes parseInt throw NumberFormatException, which propagates out
                // of the constructor.
                this.genderID = Integer.parseInt(j.toString());
            }
            else if (obj != null && obj instanceof Number){
                this.genderID = (Integer)obj;
            }
        }
        if (inObj.hasProperty("GenderIDSpecified"))
        {
            Object obj = inObj.getProperty("GenderIDSpecified");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                // parseBoolean gives true only for the text true in any letter case. For example,
                // "True" becomes true, while "1" or "yes" becomes false.
                this.genderIDSpecified = Boolean.parseBoolean(j.toString());
            }
            else if (obj != null && obj instanceof Boolean){
                this.genderIDSpecified = (Boolean)obj;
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
        if (inObj.hasProperty("LargeIcon"))
        {
            Object obj = inObj.getProperty("LargeIcon");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                this.largeIcon = j.toString();
            }
            else if (obj != null && obj instanceof String){
                this.largeIcon = (String)obj;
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
        if (inObj.hasProperty("Name"))
        {
            Object obj = inObj.getProperty("Name");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                this.name = j.toString();
            }
            else if (obj != null && obj instanceof String){
                this.name = (String)obj;
            }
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
        if (inObj.hasProperty("TypeID"))
        {
            Object obj = inObj.getProperty("TypeID");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                // Same integer parsing as GenderID, so non-integer text throws here as well.
                this.typeID = Integer.parseInt(j.toString());
            }
            else if (obj != null && obj instanceof Number){
                this.typeID = (Integer)obj;
            }
        }
        if (inObj.hasProperty("TypeIDSpecified"))
        {
            Object obj = inObj.getProperty("TypeIDSpecified");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                // Same boolean rule as GenderIDSpecified: only the text true, ignoring case, sets
                // the flag.
                this.typeIDSpecified = Boolean.parseBoolean(j.toString());
            }
            else if (obj != null && obj instanceof Boolean){
                this.typeIDSpecified = (Boolean)obj;
            }
        }
    }
    @Override
    public Object getProperty(int arg0) {
        // The int and boolean fields come back boxed as Integer and Boolean, in the same slot
        // order that getPropertyInfo names.
        switch(arg0){
            case 0:
                return extralargeIcon;
            case 1:
                return genderID;
            case 2:
                return genderIDSpecified;
            case 3:
                return iD;
            case 4:
                return largeIcon;
            case 5:
                return mediumIcon;
            case 6:
                return name;
            case 7:
                return smallIcon;
            case 8:
                return typeID;
            case 9:
                return typeIDSpecified;
        }
        // Any index outside 0 to 9 returns null.
        return null;
    }

    @Override
    public int getPropertyCount() {
        // Must stay equal to the number of slots handled by getProperty and getPropertyInfo.
        return 10;
    }

    @Override
    public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
        switch(index){
            case 0:
                // Each index pairs a wire name with a ksoap2 type constant. The two codes use
                // INTEGER_CLASS, their flags use BOOLEAN_CLASS, and the rest use STRING_CLASS.
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "ExtralargeIcon";
                break;
            case 1:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "GenderID";
                break;
            case 2:
                info.type = PropertyInfo.BOOLEAN_CLASS;
                info.name = "GenderIDSpecified";
                break;
            case 3:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "ID";
                break;
            case 4:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "LargeIcon";
                break;
            case 5:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "MediumIcon";
                break;
            case 6:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "Name";
                break;
            case 7:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "SmallIcon";
                break;
            case 8:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "TypeID";
                break;
            case 9:
                info.type = PropertyInfo.BOOLEAN_CLASS;
                info.name = "TypeIDSpecified";
                break;
        }
    }
    /**
     * Does nothing with its arguments, so KvmSerializable-based assignment leaves the fields
     * untouched.
     */
    @Override
    public void setProperty(int arg0, Object arg1) {
    }

}
