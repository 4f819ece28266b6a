/*
 * Holds one comment: an Author object, a guid string, the comment text, an edit time kept as raw
 * text, and a flag for that time. The SoapObject constructor fills fields from whichever
 * properties are present. The KvmSerializable methods report the same five fields in index order 0
 * to 4 for serialization, and setProperty ignores its input.
 */
package com.FensaLio.WebServices.AppsFunc;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * Raw types are suppressed because of the untyped Hashtable parameter in getPropertyInfo.
 */
@SuppressWarnings("rawtypes")
public class Comment implements KvmSerializable  {
    
    public Author author ;
    
    public String commandGuid ;
    
    public String content ;
    
    /**
     * Kept exactly as the text received; the constructor does no date parsing.
     */
    public String editTime ;
    
    public boolean editTimeSpecified ;
    
    public Comment()
    {
    }
    
    public Comment(SoapObject inObj)
    {
        // A null input leaves all fields at their defaults.
        if (inObj == null)
            return;
        SoapObject soap = null;
        // Author is built only when the property is itself a SoapObject. A missing, null or
        // primitive Author leaves author null instead of reaching the cast.
        if (inObj.hasProperty("Author") && inObj.getProperty("Author") instanceof SoapObject)
        {
            soap = (SoapObject)inObj.getProperty("Author");
            this.author = new Author(soap);
        }
        if (inObj.hasProperty("CommandGuid"))
        {
            Object obj = inObj.getProperty("CommandGuid");
            // Strings are taken only from an exact SoapPrimitive, through toString, or from a
            // plain String; any other value leaves the field null.
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                this.commandGuid = j.toString();
            }
            else if (obj != null && obj instanceof String){
                this.commandGuid = (String)obj;
            }
        }
        if (inObj.hasProperty("Content"))
        {
            Object obj = inObj.getProperty("Content");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                this.content = j.toString();
            }
            else if (obj != null && obj instanceof String){
                this.content = (String)obj;
            }
        }
        if (inObj.hasProperty("EditTime"))
        {
            Object obj = inObj.getProperty("EditTime");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                this.editTime = j.toString();
            }
            else if (obj != null && obj instanceof String){
                this.editTime = (String)obj;
            }
        }
        if (inObj.hasProperty("EditTimeSpecified"))
        {
            Object obj = inObj.getProperty("EditTimeSpecified");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                // Only the text true, ignoring case, yields true, so "1" gives false.
                SoapPrimitive j =(SoapPrimitive) obj;
                this.editTimeSpecified = Boolean.parseBoolean(j.toString());
            }
            else if (obj != null && obj instanceof Boolean){
                this.editTimeSpecified = (Boolean)obj;
            }
        }
    }
    @Override
    public Object getProperty(int arg0) {
        // Slot order must match getPropertyInfo, and editTimeSpecified comes back boxed as a
        // Boolean.
        switch(arg0){
            case 0:
                return author;
            case 1:
                return commandGuid;
            case 2:
                return content;
            case 3:
                return editTime;
            case 4:
                return editTimeSpecified;
        }
        // Any index outside 0 to 4 returns null.
        return null;
    }

    @Override
    public int getPropertyCount() {
        // Must equal the five slots named in getPropertyInfo.
        return 5;
    }

    @Override
    public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
        switch(index){
            case 0:
                // Typed as the Author class itself rather than one of the built-in type constants
                // used for the other slots.
                info.type = Author.class;
                info.name = "Author";
                break;
            case 1:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "CommandGuid";
                break;
            case 2:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "Content";
                break;
            case 3:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "EditTime";
                break;
            case 4:
                info.type = PropertyInfo.BOOLEAN_CLASS;
                info.name = "EditTimeSpecified";
                break;
        }
    }
    /**
     * Ignores its arguments, so no field changes through this path.
     */
    @Override
    public void setProperty(int arg0, Object arg1) {
    }

}
