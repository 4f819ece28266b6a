/*
 * Represents a district with its own integer id, the integer id of its city, a name, and a
 * Specified flag for each integer. The SoapObject constructor parses these five properties when
 * they are present. getProperty, getPropertyInfo and getPropertyCount describe them in one fixed
 * index order so ksoap2 can serialize them, and setProperty ignores its input.
 */
package com.FensaLio.WebServices.AppsFunc;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * Raw types are suppressed because getPropertyInfo takes an untyped Hashtable.
 */
@SuppressWarnings("rawtypes")
public class District implements KvmSerializable  {
    
    /**
     * Stays 0 when CityID is absent. cityIDSpecified comes from its own element and is never
     * derived from this one.
     */
    public int cityID ;
    
    public boolean cityIDSpecified ;
    
    public int id ;
    
    public boolean idSpecified ;
    
    public String name ;
    
    /**
     * Leaves both ints 0, both flags false and name null.
     */
    public District()
    {
    }
    
    public District(SoapObject inObj)
    {
        // A null input returns the default object instead of throwing.
        if (inObj == null)
            return;
        if (inObj.hasProperty("CityID"))
        {
            Object obj = inObj.getProperty("CityID");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                // Parses the primitive's text as a base-10 int, so "12" becomes 12. Text such as
                // "12a" makes parseInt throw NumberFormatException out of the constructor.
                this.cityID = Integer.parseInt(j.toString());
            }
            else if (obj != null && obj instanceof Number){
                this.cityID = (Integer)obj;
            }
        }
        if (inObj.hasProperty("CityIDSpecified"))
        {
            Object obj = inObj.getProperty("CityIDSpecified");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                // parseBoolean yields true only for the text true in any case, so "1" or "yes"
                // gives false.
                this.cityIDSpecified = Boolean.parseBoolean(j.toString());
            }
            else if (obj != null && obj instanceof Boolean){
                this.cityIDSpecified = (Boolean)obj;
            }
        }
        // The district's own key is looked up as Id, in mixed case, and is parsed as an int rather
        // than kept as text like the string IDs elsewhere.
        if (inObj.hasProperty("Id"))
        {
            Object obj = inObj.getProperty("Id");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                this.id = Integer.parseInt(j.toString());
            }
            else if (obj != null && obj instanceof Number){
                this.id = (Integer)obj;
            }
        }
        if (inObj.hasProperty("IdSpecified"))
        {
            Object obj = inObj.getProperty("IdSpecified");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                this.idSpecified = Boolean.parseBoolean(j.toString());
            }
            else if (obj != null && obj instanceof Boolean){
                this.idSpecified = (Boolean)obj;
            }
        }
        if (inObj.hasProperty("Name"))
        {
            Object obj = inObj.getProperty("Name");
            // Name is taken only from an exact SoapPrimitive, through toString, or from a plain
            // String; otherwise it stays null.
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                this.name = j.toString();
            }
            else if (obj != null && obj instanceof String){
                this.name = (String)obj;
            }
        }
    }
    @Override
    public Object getProperty(int arg0) {
        // Integers and flags come back boxed as Integer and Boolean, in the same order that
        // getPropertyInfo names them.
        switch(arg0){
            case 0:
                return cityID;
            case 1:
                return cityIDSpecified;
            case 2:
                return id;
            case 3:
                return idSpecified;
            case 4:
                return name;
        }
        // Any index outside 0 to 4 returns null.
        return null;
    }

    @Override
    public int getPropertyCount() {
        // Must equal the five slots handled by getProperty and getPropertyInfo.
        return 5;
    }

    @Override
    public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
        switch(index){
            case 0:
                // The two ids use INTEGER_CLASS, their flags use BOOLEAN_CLASS and the name uses
                // STRING_CLASS; any other index leaves info unchanged.
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "CityID";
                break;
            case 1:
                info.type = PropertyInfo.BOOLEAN_CLASS;
                info.name = "CityIDSpecified";
                break;
            case 2:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "Id";
                break;
            case 3:
                info.type = PropertyInfo.BOOLEAN_CLASS;
                info.name = "IdSpecified";
                break;
            case 4:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "Name";
                break;
        }
    }
    /**
     * Ignores both arguments, so KvmSerializable assignment never updates a field.
     */
    @Override
    public void setProperty(int arg0, Object arg1) {
    }

}
