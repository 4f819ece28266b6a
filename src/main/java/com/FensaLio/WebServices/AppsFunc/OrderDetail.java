/*
 * Maps one order line between a ksoap2 SoapObject and plain Java fields: prices, point and
 * pant-stick amounts, a quantity, text fields and a nested Sku, with most values paired with a
 * boolean companion. The SoapObject constructor looks each property up by its wire name and
 * converts it into a field. getPropertyCount, getPropertyInfo and getProperty expose the same
 * fields by position for ksoap2 to write them out. Positions 0 to 22 must agree across those three
 * methods, so a field that is added, removed or moved has to be changed in all three.
 */
package com.FensaLio.WebServices.AppsFunc;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * All fields are public and mutable. Wire names are capitalised while the Java names are not, and
 * PackagePrice and PackagePriceSpecified land in packagePriceField and packagePriceSpecifiedField,
 * so search by wire name when tracing a property.
 */
public class OrderDetail implements KvmSerializable {
    
    /**
     * Stays 0.0 when FinialPrice is missing or its value is null, so 0.0 alone cannot tell an
     * absent price from a zero one.
     */
    public double finialPrice;
    
    /**
     * Read from its own FinialPriceSpecified property; nothing here ties it to whether FinialPrice
     * itself was present or parsed.
     */
    public boolean finialPriceSpecified;
    
    public String goodsType;
    
    public double newPrice;
    
    public boolean newPriceSpecified;
    
    public double originalPrice;
    
    public boolean originalPriceSpecified;
    
    /**
     * Filled from the wire name PackagePrice, and served as position 7 by getProperty and
     * getPropertyInfo.
     */
    public double packagePriceField;
    
    public boolean packagePriceSpecifiedField;
    
    public double pantStick;
    
    public boolean pantStickSpecified;
    
    /**
     * The only integer amount in this class; it is parsed with Integer.parseInt, so text such as
     * "2.0" throws NumberFormatException instead of giving 2.
     */
    public int qty;
    
    public boolean qtySpecified;
    
    /**
     * Built by Sku's constructor from the Sku child object; it stays null when that property is
     * absent.
     */
    public Sku sku;
    
    public String skuID;
    
    /**
     * Taken from the service as sent; no code here derives it from qty and a price.
     */
    public double subTotalAmount;
    
    public boolean subTotalAmountSpecified;
    
    public double subTotalPantStick;
    
    public boolean subTotalPantStickSpecified;
    
    public double subTotalPoint;
    
    public boolean subTotalPointSpecified;
    
    public double unitPoint;
    
    public boolean unitPointSpecified;
    
    public OrderDetail()
    {
    }
    
    /**
     * Each wire name is tested with hasProperty, so a missing property leaves its field at the
     * default (0.0, 0, false or null), and a null argument returns an object holding only
     * defaults. Every value is accepted in two shapes: a SoapPrimitive, whose text is parsed, or
     * an already-typed Java value, which is cast. A null value or any other shape is skipped
     * without error. Parse exceptions are not caught, so one malformed number aborts the whole
     * constructor.
     */
    public OrderDetail(SoapObject soapObject)
    {
        if (soapObject == null)
            return;
        if (soapObject.hasProperty("FinialPrice"))
        {
            Object obj = soapObject.getProperty("FinialPrice");
            // This is an exact class match, so a subclass of SoapPrimitive fails this test and
            // falls through to the instanceof check below.
            if (obj != null && obj.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive j =(SoapPrimitive) obj;
                // Text "12.50" gives 12.5; text that Double.parseDouble rejects, such as "abc",
                // throws NumberFormatException out of the constructor.
                this.finialPrice = Double.parseDouble(j.toString());
            } 
            else if (obj!= null && obj instanceof Number){
                // This branch is reached when the value already arrived as a Java Number rather
                // than as text; the cast expects that Number to be a Double.
                this.finialPrice = (Double) obj;
            }
        }
        if (soapObject.hasProperty("FinialPriceSpecified"))
        {
            Object obj = soapObject.getProperty("FinialPriceSpecified");
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive j =(SoapPrimitive) obj;
                // Boolean.parseBoolean returns true only for "true" in any letter case, so "TRUE"
                // gives true while "1" or "yes" give false, and it never throws.
                if (j.toString() != null)
                {
                    this.finialPriceSpecified = Boolean.parseBoolean(j.toString());
                }
            } 
            else if (obj!= null && obj instanceof Boolean){
                this.finialPriceSpecified = (Boolean) obj;
            }
        }
        if (soapObject.hasProperty("GoodsType"))
        {
            Object obj = soapObject.getProperty("GoodsType");
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive j =(SoapPrimitive) obj;
                if (j.toString() != null)
                {
                    // The text is kept verbatim with no trimming or validation.
                    this.goodsType = j.toString();
                }
            } 
            else if (obj!= null && obj instanceof String){
                this.goodsType = (String) obj;
            }
        }
        if (soapObject.hasProperty("NewPrice"))
        {
            Object obj = soapObject.getProperty("NewPrice");
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive j =(SoapPrimitive) obj;
                this.newPrice = Double.parseDouble(j.toString());
            } 
            else if (obj!= null && obj instanceof Number){
                this.newPrice = (Double) obj;
            }
        }
        if (soapObject.hasProperty("NewPriceSpecified"))
        {
            Object obj = soapObject.getProperty("NewPriceSpecified");
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive j =(SoapPrimitive) obj;
                if (j.toString() != null)
                {
                    this.newPriceSpecified = Boolean.parseBoolean(j.toString());
                }
            } 
            else if (obj!= null && obj instanceof Boolean){
                this.newPriceSpecified = (Boolean) obj;
            }
        }
        if (soapObject.hasProperty("OriginalPrice"))
        {
            Object obj = soapObject.getProperty("OriginalPrice");
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive j =(SoapPrimitive) obj;
                this.originalPrice = Double.parseDouble(j.toString());
            } 
            else if (obj!= null && obj instanceof Number){
                this.originalPrice = (Double) obj;
            }
        }
        if (soapObject.hasProperty("OriginalPriceSpecified"))
        {
            Object obj = soapObject.getProperty("OriginalPriceSpecified");
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive j =(SoapPrimitive) obj;
                if (j.toString() != null)
                {
                    this.originalPriceSpecified = Boolean.parseBoolean(j.toString());
                }
            } 
            else if (obj!= null && obj instanceof Boolean){
                this.originalPriceSpecified = (Boolean) obj;
            }
        }
        if (soapObject.hasProperty("PackagePrice"))
        {
            Object obj = soapObject.getProperty("PackagePrice");
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive j =(SoapPrimitive) obj;
                this.packagePriceField = Double.parseDouble(j.toString());
            } 
            else if (obj!= null && obj instanceof Number){
                this.packagePriceField = (Double) obj;
            }
        }
        if (soapObject.hasProperty("PackagePriceSpecified"))
        {
            Object obj = soapObject.getProperty("PackagePriceSpecified");
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive j =(SoapPrimitive) obj;
                if (j.toString() != null)
                {
                    this.packagePriceSpecifiedField = Boolean.parseBoolean(j.toString());
                }
            } 
            else if (obj!= null && obj instanceof Boolean){
                this.packagePriceSpecifiedField = (Boolean) obj;
            }
        }
        if (soapObject.hasProperty("PantStick"))
        {
            Object obj = soapObject.getProperty("PantStick");
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive j =(SoapPrimitive) obj;
                this.pantStick = Double.parseDouble(j.toString());
            } 
            else if (obj!= null && obj instanceof Number){
                this.pantStick = (Double) obj;
            }
        }
        if (soapObject.hasProperty("PantStickSpecified"))
        {
            Object obj = soapObject.getProperty("PantStickSpecified");
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive j =(SoapPrimitive) obj;
                if (j.toString() != null)
                {
                    this.pantStickSpecified = Boolean.parseBoolean(j.toString());
                }
            } 
            else if (obj!= null && obj instanceof Boolean){
                this.pantStickSpecified = (Boolean) obj;
            }
        }
        if (soapObject.hasProperty("Qty"))
        {
            Object obj = soapObject.getProperty("Qty");
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive j =(SoapPrimitive) obj;
                // "3" gives 3; a decimal or non-numeric text throws NumberFormatException, unlike
                // the double fields, which accept "3.5".
                this.qty = Integer.parseInt(j.toString());
            } 
            else if (obj!= null && obj instanceof Number){
                // This cast expects an Integer, matching the int type of qty.
                this.qty = (Integer) obj;
            }
        }
        if (soapObject.hasProperty("QtySpecified"))
        {
            Object obj = soapObject.getProperty("QtySpecified");
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive j =(SoapPrimitive) obj;
                if (j.toString() != null)
                {
                    this.qtySpecified = Boolean.parseBoolean(j.toString());
                }
            } 
            else if (obj!= null && obj instanceof Boolean){
                this.qtySpecified = (Boolean) obj;
            }
        }
        if (soapObject.hasProperty("Sku"))
        {
            // The child is cast to SoapObject and passed whole to Sku's constructor, which does
            // the nested parsing.
            SoapObject j = (SoapObject) soapObject.getProperty("Sku");
            {
                this.sku = new Sku(j);
            }
        }
        if (soapObject.hasProperty("SkuID"))
        {
            Object obj = soapObject.getProperty("SkuID");
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive j =(SoapPrimitive) obj;
                if (j.toString() != null)
                {
                    // Kept as raw text alongside the sku object; nothing here checks that it
                    // matches the nested Sku.
                    this.skuID = j.toString();
                }
            } 
            else if (obj!= null && obj instanceof String){
                this.skuID = (String) obj;
            }
        }
        if (soapObject.hasProperty("SubTotalAmount"))
        {
            Object obj = soapObject.getProperty("SubTotalAmount");
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive j =(SoapPrimitive) obj;
                this.subTotalAmount = Double.parseDouble(j.toString());
            } 
            else if (obj!= null && obj instanceof Number){
                this.subTotalAmount = (Double) obj;
            }
        }
        if (soapObject.hasProperty("SubTotalAmountSpecified"))
        {
            Object obj = soapObject.getProperty("SubTotalAmountSpecified");
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive j =(SoapPrimitive) obj;
                if (j.toString() != null)
                {
                    this.subTotalAmountSpecified = Boolean.parseBoolean(j.toString());
                }
            } 
            else if (obj!= null && obj instanceof Boolean){
                this.subTotalAmountSpecified = (Boolean) obj;
            }
        }
        if (soapObject.hasProperty("SubTotalPantStick"))
        {
            Object obj = soapObject.getProperty("SubTotalPantStick");
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive j =(SoapPrimitive) obj;
                this.subTotalPantStick = Double.parseDouble(j.toString());
            } 
            else if (obj!= null && obj instanceof Number){
                this.subTotalPantStick = (Double) obj;
            }
        }
        if (soapObject.hasProperty("SubTotalPantStickSpecified"))
        {
            Object obj = soapObject.getProperty("SubTotalPantStickSpecified");
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive j =(SoapPrimitive) obj;
                if (j.toString() != null)
                {
                    this.subTotalPantStickSpecified = Boolean.parseBoolean(j.toString());
                }
            }  
            else if (obj!= null && obj instanceof Boolean){
                this.subTotalPantStickSpecified = (Boolean) obj;
            }
        }
        if (soapObject.hasProperty("SubTotalPoint"))
        {
            Object obj = soapObject.getProperty("SubTotalPoint");
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive j =(SoapPrimitive) obj;
                this.subTotalPoint = Double.parseDouble(j.toString());
            } 
            else if (obj!= null && obj instanceof Number){
                this.subTotalPoint = (Double) obj;
            }
        }
        if (soapObject.hasProperty("SubTotalPointSpecified"))
        {
            Object obj = soapObject.getProperty("SubTotalPointSpecified");
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive j =(SoapPrimitive) obj;
                if (j.toString() != null)
                {
                    this.subTotalPointSpecified = Boolean.parseBoolean(j.toString());
                }
            } 
            else if (obj!= null && obj instanceof Boolean){
                this.subTotalPointSpecified = (Boolean) obj;
            }
        }
        if (soapObject.hasProperty("UnitPoint"))
        {
            Object obj = soapObject.getProperty("UnitPoint");
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive j =(SoapPrimitive) obj;
                this.unitPoint = Double.parseDouble(j.toString());
            } 
            else if (obj!= null && obj instanceof Number){
                this.unitPoint = (Double) obj;
            }
        }
        if (soapObject.hasProperty("UnitPointSpecified"))
        {
            Object obj = soapObject.getProperty("UnitPointSpecified");
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive j =(SoapPrimitive) obj;
                if (j.toString() != null)
                {
                    this.unitPointSpecified = Boolean.parseBoolean(j.toString());
                }
            } 
            else if (obj!= null && obj instanceof Boolean){
                this.unitPointSpecified = (Boolean) obj;
            }
        }
    }
    
    /**
     * Returns fields by position, autoboxing primitives (a double becomes a Double, an int an
     * Integer) so ksoap2 can write them. ksoap2 pairs the value at index i with the name and type
     * that getPropertyInfo gives for i, so index 11 yields qty under the name Qty and typed as an
     * integer. The two switches must list the fields in the same order. An index outside 0 to 22
     * returns null.
     */
    @Override
    public Object getProperty(int arg0) {
        switch(arg0)
        {
            case 0:
                return this.finialPrice;
            case 1:
                return this.finialPriceSpecified;
            case 2:
                return this.goodsType;
            case 3:
                return this.newPrice;
            case 4:
                return this.newPriceSpecified;
            case 5:
                return this.originalPrice;
            case 6:
                return this.originalPriceSpecified;
            case 7:
                return this.packagePriceField;
            case 8:
                return this.packagePriceSpecifiedField;
            case 9:
                return this.pantStick;
            case 10:
                return this.pantStickSpecified;
            case 11:
                // Boxed as Integer, matching INTEGER_CLASS at index 11 in getPropertyInfo.
                return this.qty;
            case 12:
                return this.qtySpecified;
            case 13:
                // Returned as the object itself, so it is written as a nested element typed
                // Sku.class at index 13.
                return this.sku;
            case 14:
                return this.skuID;
            case 15:
                return this.subTotalAmount;
            case 16:
                return this.subTotalAmountSpecified;
            case 17:
                return this.subTotalPantStick;
            case 18:
                return this.subTotalPantStickSpecified;
            case 19:
                return this.subTotalPoint;
            case 20:
                return this.subTotalPointSpecified;
            case 21:
                return this.unitPoint;
            case 22:
                return this.unitPointSpecified;
        }
        return null;
    }
    
    @Override
    public int getPropertyCount() {
        // Must equal the number of cases in getProperty and getPropertyInfo, since ksoap2 walks
        // indexes 0 to count minus 1; a larger count would reach indexes those switches do not
        // handle.
        return 23;
    }
    
    /**
     * Fills the caller's PropertyInfo with the wire name and Java type for one position; the
     * Hashtable argument is not read. An index with no case leaves info exactly as it was passed
     * in.
     */
    @Override
    public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
        switch(index)
        {
            case 0:
                // Double fields are typed with Double.class directly, while the boolean, string
                // and integer fields use the PropertyInfo constants.
                info.type = Double.class;
                info.name = "FinialPrice";
                break;
            case 1:
                info.type = PropertyInfo.BOOLEAN_CLASS;
                info.name = "FinialPriceSpecified";
                break;
            case 2:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "GoodsType";
                break;
            case 3:
                info.type = Double.class;
                info.name = "NewPrice";
                break;
            case 4:
                info.type = PropertyInfo.BOOLEAN_CLASS;
                info.name = "NewPriceSpecified";
                break;
            case 5:
                info.type = Double.class;
                info.name = "OriginalPrice";
                break;
            case 6:
                info.type = PropertyInfo.BOOLEAN_CLASS;
                info.name = "OriginalPriceSpecified";
                break;
            case 7:
                info.type = Double.class;
                // This wire name pairs with the field packagePriceField, which getProperty returns
                // at the same index 7.
                info.name = "PackagePrice";
                break;
            case 8:
                info.type = PropertyInfo.BOOLEAN_CLASS;
                info.name = "PackagePriceSpecified";
                break;
            case 9:
                info.type = Double.class;
                info.name = "PantStick";
                break;
            case 10:
                info.type = PropertyInfo.BOOLEAN_CLASS;
                info.name = "PantStickSpecified";
                break;
            case 11:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "Qty";
                break;
            case 12:
                info.type = PropertyInfo.BOOLEAN_CLASS;
                info.name = "QtySpecified";
                break;
            case 13:
                // Typing this position as Sku.class marks it as a nested complex value rather than
                // a primitive.
                info.type = Sku.class;
                info.name = "Sku";
                break;
            case 14:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "SkuID";
                break;
            case 15:
                info.type = Double.class;
                info.name = "SubTotalAmount";
                break;
            case 16:
                info.type = PropertyInfo.BOOLEAN_CLASS;
                info.name = "SubTotalAmountSpecified";
                break;
            case 17:
                info.type = Double.class;
                info.name = "SubTotalPantStick";
                break;
            case 18:
                info.type = PropertyInfo.BOOLEAN_CLASS;
                info.name = "SubTotalPantStickSpecified";
                break;
            case 19:
                info.type = Double.class;
                info.name = "SubTotalPoint";
                break;
            case 20:
                info.type = PropertyInfo.BOOLEAN_CLASS;
                info.name = "SubTotalPointSpecified";
                break;
            case 21:
                info.type = Double.class;
                info.name = "UnitPoint";
                break;
            case 22:
                info.type = PropertyInfo.BOOLEAN_CLASS;
                info.name = "UnitPointSpecified";
                break;
        }
    }
    
    @Override
    public void setProperty(int arg0, Object arg1) {
    }
}
