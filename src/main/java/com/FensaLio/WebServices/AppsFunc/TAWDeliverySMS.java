/*
 * Holds an address record (address, city and province with their IDs, mobile, username) together
 * with the Error, ErrorMessage and ExistsData status values read from a SOAP response through
 * ksoap2. The SoapObject constructor copies each named child property into a field.
 * getPropertyCount, getProperty and getPropertyInfo expose the same fourteen fields to ksoap2 in
 * one shared index order, from 0 for Address to 13 for Username. Every boolean defaults to false
 * when its property is absent, so a missing flag reads the same as an explicit false. setProperty
 * keeps nothing, so values arrive only through the SoapObject constructor or by direct assignment.
 */
package com.FensaLio.WebServices.AppsFunc;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * Every field is public and mutable; a string property that is absent or of an unrecognised type
 * stays null.
 */
public class TAWDeliverySMS implements KvmSerializable {
  
    public String address;
    
    /**
     * 0 when CityID is absent. cityIDSpecified is a separate property, read independently of this
     * value.
     */
    public int cityID;
    
    public boolean cityIDSpecified;
    
    public String cityName;
    
    /**
     * Defaults to false, so an absent Error property and an explicit false look the same to a
     * reader.
     */
    public boolean error;
    
    public boolean errorSpecified;
    
    /**
     * null unless the response carries ErrorMessage as text; it is filled whatever the value of
     * error.
     */
    public String errorMessage;
    
    /**
     * Read like every other boolean here: true only for the text true in any letter case.
     */
    public boolean existsData;
    
    public boolean existsDataSpecified;
    
    public String mobile;
    
    /**
     * Parsed the same way as cityID, and 0 when ProvinceID is absent.
     */
    public int provinceID;
    
    public boolean provinceIDSpecified;
    
    public String provinceName;
    
    public String username;
    
    public TAWDeliverySMS(){}
    
    /**
     * A null argument returns with all fields at defaults. Properties are looked up by exact wire
     * name, and a missing one leaves its field unchanged instead of failing.
     */
    public TAWDeliverySMS(SoapObject soapObject)
    {
        if (soapObject == null)
            return;
        if (soapObject.hasProperty("Address"))
        {
            Object obj = soapObject.getProperty("Address");
            // getClass().equals accepts only the exact SoapPrimitive class, whose text becomes the
            // field. A plain String is taken as is, and any other type is skipped. Every string
            // field below uses the same steps.
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                this.address = j.toString();
            }
            else if (obj!= null && obj instanceof String){
                this.address = (String)obj;
            }
        }
        if (soapObject.hasProperty("CityID"))
        {
            Object obj = soapObject.getProperty("CityID");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                // Integer.parseInt turns text such as "310" into 310. Empty or non-numeric text,
                // or a value beyond the int range, throws NumberFormatException out of the
                // constructor, so none of the fields after this one are read and no object is
                // returned.
                this.cityID = Integer.parseInt(j.toString());
            }
            else if (obj!= null && obj instanceof Number){
                // A value ksoap2 already decoded as a Number is unboxed through an Integer cast.
                this.cityID = (Integer)obj;
            }
        }
        if (soapObject.hasProperty("CityIDSpecified"))
        {
            Object obj = soapObject.getProperty("CityIDSpecified");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                this.cityIDSpecified = Boolean.parseBoolean(j.toString());
            }
            else if (obj!= null && obj instanceof Boolean){
                this.cityIDSpecified = (Boolean)obj;
            }
        }
        if (soapObject.hasProperty("CityName"))
        {
            Object obj = soapObject.getProperty("CityName");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                this.cityName = j.toString();
            }
            else if (obj!= null && obj instanceof String){
                this.cityName = (String)obj;
            }
        }
        if (soapObject.hasProperty("Error"))
        {
            Object obj = soapObject.getProperty("Error");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                // parseBoolean never throws. "True" or "TRUE" give true, while "1", an empty
                // string or any other text give false.
                this.error = Boolean.parseBoolean(j.toString());
            }
            else if (obj!= null && obj instanceof Boolean){
                this.error = (Boolean)obj;
            }
        }
        if (soapObject.hasProperty("ErrorSpecified"))
        {
            Object obj = soapObject.getProperty("ErrorSpecified");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                this.errorSpecified = Boolean.parseBoolean(j.toString());
            }
            else if (obj!= null && obj instanceof Boolean){
                this.errorSpecified = (Boolean)obj;
            }
        }
        if (soapObject.hasProperty("ErrorMessage"))
        {
            Object obj = soapObject.getProperty("ErrorMessage");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                this.errorMessage = j.toString();
            }
            else if (obj!= null && obj instanceof String){
                this.errorMessage = (String)obj;
            }
        }
        if (soapObject.hasProperty("ExistsData"))
        {
            Object obj = soapObject.getProperty("ExistsData");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                this.existsData = Boolean.parseBoolean(j.toString());
            }
            else if (obj!= null && obj instanceof Boolean){
                this.existsData = (Boolean)obj;
            }
        }
        if (soapObject.hasProperty("ExistsDataSpecified"))
        {
            Object obj = soapObject.getProperty("ExistsDataSpecified");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                this.existsDataSpecified = Boolean.parseBoolean(j.toString());
            }
            else if (obj!= null && obj instanceof Boolean){
                this.existsDataSpecified = (Boolean)obj;
            }
        }
        if (soapObject.hasProperty("Mobile"))
        {
            Object obj = soapObject.getProperty("Mobile");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                this.mobile = j.toString();
            }
            else if (obj!= null && obj instanceof String){
                this.mobile = (String)obj;
            }
        }
        if (soapObject.hasProperty("ProvinceID"))
        {
            Object obj = soapObject.getProperty("ProvinceID");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                // Same parsing as CityID: numeric text becomes the int, and non-numeric text
                // throws out of the constructor.
                this.provinceID = Integer.parseInt(j.toString());
            }
            else if (obj!= null && obj instanceof Number){
                this.provinceID = (Integer)obj;
            }
        }
        if (soapObject.hasProperty("ProvinceIDSpecified"))
        {
            Object obj = soapObject.getProperty("ProvinceIDSpecified");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                this.provinceIDSpecified = Boolean.parseBoolean(j.toString());
            }
            else if (obj!= null && obj instanceof Boolean){
                this.provinceIDSpecified = (Boolean)obj;
            }
        }
        if (soapObject.hasProperty("ProvinceName"))
        {
            Object obj = soapObject.getProperty("ProvinceName");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                this.provinceName = j.toString();
            }
            else if (obj!= null && obj instanceof String){
                this.provinceName = (String)obj;
            }
        }
        if (soapObject.hasProperty("Username"))
        {
            Object obj = soapObject.getProperty("Username");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                this.username = j.toString();
            }
            else if (obj!= null && obj instanceof String){
                this.username = (String)obj;
            }
        }
    }
    /**
     * Returns fields in the index order fixed by getPropertyInfo. The int and boolean fields come
     * back boxed, and an index outside 0 to 13 yields null.
     */
    @Override
    public Object getProperty(int propertyIndex) {
        if(propertyIndex==0)
        {
            return this.address;
        }
        if(propertyIndex==1)
        {
            return this.cityID;
        }
        if(propertyIndex==2)
        {
            return this.cityIDSpecified;
        }
        if(propertyIndex==3)
        {
            return this.cityName;
        }
        if(propertyIndex==4)
        {
            return this.error;
        }
        if(propertyIndex==5)
        {
            return this.errorSpecified;
        }
        if(propertyIndex==6)
        {
            return this.errorMessage;
        }
        if(propertyIndex==7)
        {
            return this.existsData;
        }
        if(propertyIndex==8)
        {
            return this.existsDataSpecified;
        }
        if(propertyIndex==9)
        {
            return this.mobile;
        }
        if(propertyIndex==10)
        {
            return this.provinceID;
        }
        if(propertyIndex==11)
        {
            return this.provinceIDSpecified;
        }
        if(propertyIndex==12)
        {
            return this.provinceName;
        }
        if(propertyIndex==13)
        {
            return this.username;
        }
        return null;
    }

    /**
     * Must equal the number of indexes handled in getProperty and getPropertyInfo; ksoap2 walks
     * indexes 0 to count minus 1 when writing the object.
     */
    @Override
    public int getPropertyCount() {
        return 14;
    }
	/**
	 * Sets the element name and type for the value at the same index in getProperty. The Hashtable
	 * is not read, and an index outside 0 to 13 leaves info untouched. The names are the same
	 * strings the SoapObject constructor looks up, so written and read element names agree.
	 */
	@SuppressWarnings("rawtypes")
    @Override
    public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info) {
        if(propertyIndex==0)
        {
        	info.type = PropertyInfo.STRING_CLASS;
            info.name = "Address";
        }
    	if(propertyIndex==1)
        {
        	// INTEGER_CLASS pairs with the int fields cityID and provinceID, which getProperty
        	// returns as boxed Integers.
        	info.type = PropertyInfo.INTEGER_CLASS;
            info.name = "CityID";
        }
    	if(propertyIndex==2)
        {
        	info.type = PropertyInfo.BOOLEAN_CLASS;
            info.name = "CityIDSpecified";
        }
    	if(propertyIndex==3)
        {
        	info.type = PropertyInfo.STRING_CLASS;
            info.name = "CityName";
        }
    	if(propertyIndex==4)
        {
        	// The Error and ExistsData values and their Specified companions are all described as
        	// booleans, matching their boxed values from getProperty.
        	info.type = PropertyInfo.BOOLEAN_CLASS;
            info.name = "Error";
        }
    	if(propertyIndex==5)
        {
        	info.type = PropertyInfo.BOOLEAN_CLASS;
            info.name = "ErrorSpecified";
        }
    	if(propertyIndex==6)
        {
        	info.type = PropertyInfo.STRING_CLASS;
            info.name = "ErrorMessage";
        }
    	if(propertyIndex==7)
        {
        	info.type = PropertyInfo.BOOLEAN_CLASS;
            info.name = "ExistsData";
        }
    	if(propertyIndex==8)
        {
        	info.type = PropertyInfo.BOOLEAN_CLASS;
            info.name = "ExistsDataSpecified";
        }
    	if(propertyIndex==9)
        {
        	info.type = PropertyInfo.STRING_CLASS;
            info.name = "Mobile";
        }
    	if(propertyIndex==10)
        {
        	info.type = PropertyInfo.INTEGER_CLASS;
            info.name = "ProvinceID";
        }
    	if(propertyIndex==11)
        {
        	info.type = PropertyInfo.BOOLEAN_CLASS;
            info.name = "ProvinceIDSpecified";
        }
    	if(propertyIndex==12)
        {
        	info.type = PropertyInfo.STRING_CLASS;
            info.name = "ProvinceName";
        }
    	if(propertyIndex==13)
        {
        	info.type = PropertyInfo.STRING_CLASS;
            info.name = "Username";
        }
    }

    /**
     * Does nothing, so values ksoap2 passes in by index are dropped.
     */
    @Override
    public void setProperty(int arg0, Object arg1) {
    }
    
  }
