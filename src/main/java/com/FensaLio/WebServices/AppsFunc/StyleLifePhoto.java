/*
 * Holds one photo record exchanged with a SOAP service through ksoap2. The SoapObject constructor
 * copies named child properties of a response into public fields. The KvmSerializable methods hand
 * the same fields back to ksoap2 by position when an instance is written out. getPropertyCount,
 * getProperty and getPropertyInfo share one index order, from 0 for Author to 10 for Title, so
 * adding or moving a field means changing all three together. setProperty stores nothing, so
 * values arrive only through the SoapObject constructor or by direct field assignment.
 */
package com.FensaLio.WebServices.AppsFunc;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * Plain mutable holder: any property the response lacks, or sends in a form not recognised below,
 * leaves its field at the Java default (null or false), so readers must allow for null strings.
 */
public class StyleLifePhoto implements KvmSerializable {
  
    /**
     * Nested record built by the Author class from its own SoapObject; null unless the response
     * carries an Author child that is a SoapObject.
     */
    public Author author;
    
    public String colorID;
    
    public String content;
    
    public String createDate;
    
    /**
     * Read independently of createDate, so either one may be set without the other; false when
     * absent.
     */
    public boolean createDateSpecified;
    
    public String iD;
    
    public String imageUrl;
    
    public String imageUrlL;
    
    public String imageUrlS;
    
    public String styleID;
    
    public String title;
    
    /**
     * Leaves every field null or false, for filling the fields directly.
     */
    public StyleLifePhoto(){}
    
    /**
     * A null argument returns at once with all fields at defaults. Each property is looked up by
     * its exact wire name, and a missing one leaves its field untouched instead of failing.
     */
    public StyleLifePhoto(SoapObject soapObject)
    {
        if (soapObject == null)
            return;
        // The instanceof test also turns away a null or primitive Author value, so author stays
        // null instead of the cast throwing.
        if (soapObject.hasProperty("Author") && soapObject.getProperty("Author") instanceof SoapObject)
        {
            SoapObject j =(SoapObject) soapObject.getProperty("Author");
            Author obj = new Author(j);
            this.author = obj;
        }
        if (soapObject.hasProperty("ColorID"))
        {
            Object obj = soapObject.getProperty("ColorID");
            // getClass().equals matches SoapPrimitive exactly, not subclasses. Text content
            // becomes the field via toString, a plain String is taken as is, and any other type,
            // such as a nested SoapObject, is ignored. The same pattern repeats for every string
            // field below.
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                this.colorID = j.toString();
            }
            else if (obj!= null && obj instanceof String){
                this.colorID = (String)obj;
            }
        }
        if (soapObject.hasProperty("Content"))
        {
            Object obj = soapObject.getProperty("Content");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                this.content = j.toString();
            }
            else if (obj!= null && obj instanceof String){
                this.content = (String)obj;
            }
        }
        if (soapObject.hasProperty("CreateDate"))
        {
            Object obj = soapObject.getProperty("CreateDate");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                this.createDate = j.toString();
            }
            else if (obj!= null && obj instanceof String){
                this.createDate = (String)obj;
            }
        }
        if (soapObject.hasProperty("CreateDateSpecified"))
        {
            Object obj = soapObject.getProperty("CreateDateSpecified");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                // Boolean.parseBoolean gives true only for the text true in any letter case, so
                // "1" or "yes" yield false without an error.
                this.createDateSpecified = Boolean.parseBoolean(j.toString());
            }
            else if (obj!= null && obj instanceof Boolean){
                this.createDateSpecified = (Boolean)obj;
            }
        }
        if (soapObject.hasProperty("ID"))
        {
            Object obj = soapObject.getProperty("ID");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                this.iD = j.toString();
            }
            else if (obj!= null && obj instanceof String){
                this.iD = (String)obj;
            }
        }
        if (soapObject.hasProperty("ImageUrl"))
        {
            Object obj = soapObject.getProperty("ImageUrl");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                this.imageUrl = j.toString();
            }
            else if (obj!= null && obj instanceof String){
                this.imageUrl = (String)obj;
            }
        }
        if (soapObject.hasProperty("ImageUrlL"))
        {
            Object obj = soapObject.getProperty("ImageUrlL");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                this.imageUrlL = j.toString();
            }
            else if (obj!= null && obj instanceof String){
                this.imageUrlL = (String)obj;
            }
        }
        if (soapObject.hasProperty("ImageUrlS"))
        {
            Object obj = soapObject.getProperty("ImageUrlS");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                this.imageUrlS = j.toString();
            }
            else if (obj!= null && obj instanceof String){
                this.imageUrlS = (String)obj;
            }
        }
        if (soapObject.hasProperty("StyleID"))
        {
            Object obj = soapObject.getProperty("StyleID");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                this.styleID = j.toString();
            }
            else if (obj!= null && obj instanceof String){
                this.styleID = (String)obj;
            }
        }
        if (soapObject.hasProperty("Title"))
        {
            Object obj = soapObject.getProperty("Title");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                this.title = j.toString();
            }
            else if (obj!= null && obj instanceof String){
                this.title = (String)obj;
            }
        }
    }
    /**
     * Returns fields in the index order fixed by getPropertyInfo. createDateSpecified comes back
     * boxed as a Boolean, and an index outside 0 to 10 yields null.
     */
    @Override
    public Object getProperty(int propertyIndex) {
        if(propertyIndex==0)
        {
            return this.author;
        }
        if(propertyIndex==1)
        {
            return this.colorID;
        }
        if(propertyIndex==2)
        {
            return this.content;
        }
        if(propertyIndex==3)
        {
            return this.createDate;
        }
        if(propertyIndex==4)
        {
            return this.createDateSpecified;
        }
        if(propertyIndex==5)
        {
            return this.iD;
        }
        if(propertyIndex==6)
        {
            return this.imageUrl;
        }
        if(propertyIndex==7)
        {
            return this.imageUrlL;
        }
        if(propertyIndex==8)
        {
            return this.imageUrlS;
        }
        if(propertyIndex==9)
        {
            return this.styleID;
        }
        if(propertyIndex==10)
        {
            return this.title;
        }
        return null;
    }

    /**
     * Must equal the number of indexes handled in getProperty and getPropertyInfo, because ksoap2
     * walks indexes 0 to count minus 1 when writing the object.
     */
    @Override
    public int getPropertyCount() {
        return 11;
    }
	/**
	 * Sets the element name and type that ksoap2 uses for the value at the same index in
	 * getProperty. The Hashtable is not read, and an index outside 0 to 10 leaves info unchanged.
	 * The names match the strings read in the SoapObject constructor, so a written record uses the
	 * same element names that are read back.
	 */
	@SuppressWarnings("rawtypes")
    @Override
    public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info) {
        if(propertyIndex==0)
        {
            // Typed by its own class rather than a PropertyInfo constant, since Author is a nested
            // object, not a simple value.
            info.type = Author.class;
            info.name = "Author";
        }
    	if(propertyIndex==1)
        {
        	info.type = PropertyInfo.STRING_CLASS;
            info.name = "ColorID";
        }
    	if(propertyIndex==2)
        {
        	info.type = PropertyInfo.STRING_CLASS;
            info.name = "Content";
        }
    	if(propertyIndex==3)
        {
        	info.type = PropertyInfo.STRING_CLASS;
            info.name = "CreateDate";
        }
    	if(propertyIndex==4)
        {
        	info.type = PropertyInfo.BOOLEAN_CLASS;
            info.name = "CreateDateSpecified";
        }
    	if(propertyIndex==5)
        {
        	info.type = PropertyInfo.STRING_CLASS;
            info.name = "ID";
        }
    	if(propertyIndex==6)
        {
        	info.type = PropertyInfo.STRING_CLASS;
            info.name = "ImageUrl";
        }
    	if(propertyIndex==7)
        {
        	info.type = PropertyInfo.STRING_CLASS;
            info.name = "ImageUrlL";
        }
    	if(propertyIndex==8)
        {
        	info.type = PropertyInfo.STRING_CLASS;
            info.name = "ImageUrlS";
        }
    	if(propertyIndex==9)
        {
        	info.type = PropertyInfo.STRING_CLASS;
            info.name = "StyleID";
        }
    	if(propertyIndex==10)
        {
        	info.type = PropertyInfo.STRING_CLASS;
            info.name = "Title";
        }
    }

    /**
     * Does nothing, so values ksoap2 passes in by index are dropped.
     */
    @Override
    public void setProperty(int arg0, Object arg1) {
    }
    
  }
