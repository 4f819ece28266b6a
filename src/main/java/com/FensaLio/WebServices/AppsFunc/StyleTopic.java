/*
 * Holds one topic record with its author, a collection of comments and scalar fields, as exchanged
 * with a SOAP service through ksoap2. The SoapObject constructor pulls each named child property
 * into a field. getPropertyCount, getProperty and getPropertyInfo report the same ten fields back
 * to ksoap2 in one shared index order, from 0 for Author to 9 for Title. setProperty keeps
 * nothing, so parsed values reach the object only through the SoapObject constructor or by direct
 * assignment.
 */
package com.FensaLio.WebServices.AppsFunc;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class StyleTopic implements KvmSerializable {
  
    public Author author;
    
    /**
     * Wrapped from the Comments child of the response; null when that child is absent.
     */
    public VectorComment comments;
    
    public String content;
    
    public String editTime;
    
    public boolean editTimeSpecified;
    
    public String from;
    
    public String iD;
    
    /**
     * Stays 0 when Point is absent, so 0 alone does not show whether a point was sent;
     * pointSpecified is read as its own property.
     */
    public int point;
    
    public boolean pointSpecified;
    
    public String title;
    
    public StyleTopic(){}
    
    /**
     * A null argument returns with every field at its default. Each property is looked up by exact
     * wire name, and only a present one overwrites its field.
     */
    public StyleTopic(SoapObject soapObject)
    {
        if (soapObject == null)
            return;
        if (soapObject.hasProperty("Author") && soapObject.getProperty("Author") instanceof SoapObject)
        {
            SoapObject j =(SoapObject) soapObject.getProperty("Author");
            Author obj = new Author(j);
            this.author = obj;
        }
        // The Comments value is cast straight to SoapObject and wrapped in a VectorComment, with
        // no instanceof test here, so this child is expected to be a complex element.
        if (soapObject.hasProperty("Comments"))
        {
            SoapObject j =(SoapObject) soapObject.getProperty("Comments");
            VectorComment obj = new VectorComment(j);
            this.comments = obj;
        }
        if (soapObject.hasProperty("Content"))
        {
            Object obj = soapObject.getProperty("Content");
            // An exact SoapPrimitive gives its text, a String is used directly, and any other type
            // leaves the field null; the other string fields below follow the same steps.
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                this.content = j.toString();
            }
            else if (obj!= null && obj instanceof String){
                this.content = (String)obj;
            }
        }
        if (soapObject.hasProperty("EditTime"))
        {
            Object obj = soapObject.getProperty("EditTime");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                this.editTime = j.toString();
            }
            else if (obj!= null && obj instanceof String){
                this.editTime = (String)obj;
            }
        }
        if (soapObject.hasProperty("EditTimeSpecified"))
        {
            Object obj = soapObject.getProperty("EditTimeSpecified");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                // parseBoolean yields true only for the text true in any letter case; anything
                // else, such as "1", gives false.
                this.editTimeSpecified = Boolean.parseBoolean(j.toString());
            }
            else if (obj!= null && obj instanceof Boolean){
                this.editTimeSpecified = (Boolean)obj;
            }
        }
        if (soapObject.hasProperty("From"))
        {
            Object obj = soapObject.getProperty("From");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                this.from = j.toString();
            }
            else if (obj!= null && obj instanceof String){
                this.from = (String)obj;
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
        if (soapObject.hasProperty("Point"))
        {
            Object obj = soapObject.getProperty("Point");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                // Integer.parseInt turns text such as "42" into 42. Empty or non-numeric text, or
                // a value beyond the int range, throws NumberFormatException out of the
                // constructor, so no object is produced.
                this.point = Integer.parseInt(j.toString());
            }
            else if (obj!= null && obj instanceof Number){
                // A value ksoap2 already decoded as a Number is unboxed through an Integer cast.
                this.point = (Integer)obj;
            }
        }
        if (soapObject.hasProperty("PointSpecified"))
        {
            Object obj = soapObject.getProperty("PointSpecified");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                this.pointSpecified = Boolean.parseBoolean(j.toString());
            }
            else if (obj!= null && obj instanceof Boolean){
                this.pointSpecified = (Boolean)obj;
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
     * point and the two flags are returned boxed. The order must match getPropertyInfo, and an
     * index outside 0 to 9 gives null.
     */
    @Override
    public Object getProperty(int propertyIndex) {
        if(propertyIndex==0)
        {
            return this.author;
        }
        if(propertyIndex==1)
        {
            return this.comments;
        }
        if(propertyIndex==2)
        {
            return this.content;
        }
        if(propertyIndex==3)
        {
            return this.editTime;
        }
        if(propertyIndex==4)
        {
            return this.editTimeSpecified;
        }
        if(propertyIndex==5)
        {
            return this.from;
        }
        if(propertyIndex==6)
        {
            return this.iD;
        }
        if(propertyIndex==7)
        {
            return this.point;
        }
        if(propertyIndex==8)
        {
            return this.pointSpecified;
        }
        if(propertyIndex==9)
        {
            return this.title;
        }
        return null;
    }

    /**
     * Must equal the number of indexes handled by getProperty and getPropertyInfo; ksoap2 asks for
     * indexes 0 to count minus 1.
     */
    @Override
    public int getPropertyCount() {
        return 10;
    }
	/**
	 * Describes the element name and type for each index of getProperty. The Hashtable is not
	 * read, and an unknown index leaves info as it was.
	 */
	@SuppressWarnings("rawtypes")
    @Override
    public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info) {
        if(propertyIndex==0)
        {
            info.type = Author.class;
            info.name = "Author";
        }
    	if(propertyIndex==1)
        {
        	// The Comments slot is described to ksoap2 with the generic PropertyInfo.VECTOR_CLASS
        	// rather than the VectorComment class of the field.
        	info.type = PropertyInfo.VECTOR_CLASS;
            info.name = "Comments";
        }
    	if(propertyIndex==2)
        {
        	info.type = PropertyInfo.STRING_CLASS;
            info.name = "Content";
        }
    	if(propertyIndex==3)
        {
        	info.type = PropertyInfo.STRING_CLASS;
            info.name = "EditTime";
        }
    	if(propertyIndex==4)
        {
        	info.type = PropertyInfo.BOOLEAN_CLASS;
            info.name = "EditTimeSpecified";
        }
    	if(propertyIndex==5)
        {
        	info.type = PropertyInfo.STRING_CLASS;
            info.name = "From";
        }
    	if(propertyIndex==6)
        {
        	info.type = PropertyInfo.STRING_CLASS;
            info.name = "ID";
        }
    	if(propertyIndex==7)
        {
        	// INTEGER_CLASS matches the int field point, which getProperty returns boxed.
        	info.type = PropertyInfo.INTEGER_CLASS;
            info.name = "Point";
        }
    	if(propertyIndex==8)
        {
        	info.type = PropertyInfo.BOOLEAN_CLASS;
            info.name = "PointSpecified";
        }
    	if(propertyIndex==9)
        {
        	info.type = PropertyInfo.STRING_CLASS;
            info.name = "Title";
        }
    }

    /**
     * Does nothing, so values ksoap2 offers by index are dropped.
     */
    @Override
    public void setProperty(int arg0, Object arg1) {
    }
    
  }
