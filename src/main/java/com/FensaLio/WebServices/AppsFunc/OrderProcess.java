/*
 * Maps one order-processing record, made of a remark, a step number, a time as text and two
 * boolean companions, between a ksoap2 SoapObject and Java fields. The SoapObject constructor
 * reads each property by wire name, parsing SoapPrimitive text or casting an already-typed value.
 * getPropertyCount, getPropertyInfo and getProperty describe the same five fields by position 0 to
 * 4 for serialization, so their order and count must stay in step.
 */
package com.FensaLio.WebServices.AppsFunc;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class OrderProcess implements KvmSerializable {
    
    public String remark;
    
    /**
     * Parsed with Integer.parseInt, so "3" gives 3 while "3.0" or non-numeric text throws
     * NumberFormatException out of the constructor.
     */
    public int step;
    
    public boolean stepSpecified;
    
    /**
     * Held as the raw text the service sends; no date parsing or format check happens here.
     */
    public String time;
    
    public boolean timeSpecified;
    
    public OrderProcess()
    {
    }
    
    /**
     * A null argument or absent properties leave remark and time null, step 0 and both flags
     * false. A property whose value is null, or is neither a SoapPrimitive nor the expected Java
     * type, is skipped.
     */
    public OrderProcess(SoapObject soapObject)
    {
        if (soapObject == null)
            return;
        if (soapObject.hasProperty("Remark"))
        {
            Object obj = soapObject.getProperty("Remark");
            // This is an exact class test, so only a plain SoapPrimitive takes the parsing path;
            // anything else must already be a String to be used.
            if (obj != null && obj.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive j =(SoapPrimitive) obj;
                if (j.toString() != null)
                {
                    this.remark = j.toString();
                }
            } 
            else if (obj!= null && obj instanceof String){
                this.remark = (String) obj;
            }
        }
        if (soapObject.hasProperty("Step"))
        {
            Object obj = soapObject.getProperty("Step");
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive j =(SoapPrimitive) obj;
                this.step = Integer.parseInt(j.toString());
            } 
            else if (obj!= null && obj instanceof Number){
                // This branch is reached when the value already arrived as a Java Number rather
                // than as text; the cast expects that Number to be an Integer.
                this.step = (Integer) obj;
            }
        }
        if (soapObject.hasProperty("StepSpecified"))
        {
            Object obj = soapObject.getProperty("StepSpecified");
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive j =(SoapPrimitive) obj;
                if (j.toString() != null)
                {
                    // Only "true" in any letter case gives true; "1" or "yes" give false without
                    // an exception.
                    this.stepSpecified = Boolean.parseBoolean(j.toString());
                }
            } 
            else if (obj!= null && obj instanceof Boolean){
                this.stepSpecified = (Boolean) obj;
            }
        }
        if (soapObject.hasProperty("Time"))
        {
            Object obj = soapObject.getProperty("Time");
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive j =(SoapPrimitive) obj;
                if (j.toString() != null)
                {
                    this.time = j.toString();
                }
            } 
            else if (obj!= null && obj instanceof String){
                this.time = (String) obj;
            }
        }
        if (soapObject.hasProperty("TimeSpecified"))
        {
            Object obj = soapObject.getProperty("TimeSpecified");
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive j =(SoapPrimitive) obj;
                if (j.toString() != null)
                {
                    this.timeSpecified = Boolean.parseBoolean(j.toString());
                }
            } 
            else if (obj!= null && obj instanceof Boolean){
                this.timeSpecified = (Boolean) obj;
            }
        }
    }
    
    /**
     * Positions follow the order in getPropertyInfo: index 1 returns step boxed as an Integer and
     * is named Step there. An index outside 0 to 4 returns null.
     */
    @Override
    public Object getProperty(int arg0) {
        switch(arg0)
        {
            case 0:
                return this.remark;
            case 1:
                return this.step;
            case 2:
                return this.stepSpecified;
            case 3:
                return this.time;
            case 4:
                return this.timeSpecified;
        }
        return null;
    }
    
    @Override
    public int getPropertyCount() {
        // Must match the five cases in each switch, since ksoap2 asks for indexes 0 up to this
        // count minus 1.
        return 5;
    }
    
    /**
     * Sets the wire name and type for one position; the Hashtable argument is not read, and an
     * index with no case leaves info untouched.
     */
    @Override
    public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
        switch(index)
        {
            case 0:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "Remark";
                break;
            case 1:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "Step";
                break;
            case 2:
                info.type = PropertyInfo.BOOLEAN_CLASS;
                info.name = "StepSpecified";
                break;
            case 3:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "Time";
                break;
            case 4:
                info.type = PropertyInfo.BOOLEAN_CLASS;
                info.name = "TimeSpecified";
                break;
        }
    }
    
    @Override
    public void setProperty(int arg0, Object arg1) {
    }
}
