/*
 * Maps one shopping-cart line between a ksoap2 SoapObject and plain Java fields, in both
 * directions. The SoapObject constructor reads each child property by name, converts SoapPrimitive
 * text with the matching parse method, and leaves any absent property at its Java default. For
 * writing, ksoap2 calls getPropertyCount, then getPropertyInfo for each index to learn the element
 * name and type, and getProperty to fetch the value. Those three methods must agree on the same
 * 24-slot index order. Most values come with a paired boolean Specified flag that is read and
 * written as its own property.
 */
package com.FensaLio.WebServices.AppsFunc;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * Fields are public and are assigned directly by callers. Each Specified flag is carried as a
 * separate SOAP element, and nothing in this class ties the flag to whether its value was present.
 */
public class ShoppingCartItem implements KvmSerializable { 

	
    /**
     * Parsed from the FinialPrice element and stays 0.0 when that element is absent. The wire name
     * used in the constructor and in getPropertyInfo is the same string, so changing it in one
     * place alone would break the round trip.
     */
    public double finialPrice;
    
    /**
     * Set only from the FinialPriceSpecified element and never inferred from FinialPrice itself,
     * so a nonzero price can sit beside a false flag.
     */
    public boolean finialPriceSpecified;
    
    /**
     * Raw text from the GoodsType element; it stays null when the element is absent.
     */
    public String goodsType;
    
    public double newPrice;
    
    public boolean newPriceSpecified;
    
    public double originPrice;
    
    public boolean originPriceSpecified;
    
    /**
     * Read from and written as the element PackagePrice; the Field suffix exists only on the Java
     * side.
     */
    public double packagePriceField;
    
    public boolean packagePriceSpecifiedField;
    
    public String promotionID;
    
    /**
     * Whole-number quantity. Text such as "2.0" makes Integer.parseInt throw NumberFormatException
     * out of the constructor.
     */
    public int qty;
    
    public boolean qtySpecified;
    
    public String reason;
    
    public int sequenceID;
    
    public boolean sequenceIDSpecified;
    
    /**
     * Nested object and the only non-scalar field; getPropertyInfo types index 15 as Sku.class.
     */
    public Sku sku;
    
    public String skuID;
    
    /**
     * Kept as raw text rather than a boolean, so whatever the service sends is stored unchanged.
     */
    public String soldOut;
    
    public double subTotalAmount; 
    
    public boolean subTotalAmountSpecified;
    
    public double subTotalPoint;
    
    public boolean subTotalPointSpecified;
    
    public double unitPoint;
    
    public boolean unitPointSpecified;

    /**
     * Leaves every field at its default (0, false or null), for building an item in code before
     * sending it.
     */
    public ShoppingCartItem()
    {
    }

    /**
     * Fills fields from a parsed SOAP response. A null argument returns at once and keeps the
     * defaults.
     */
    public ShoppingCartItem(SoapObject soapObject)
    {
        if (soapObject == null)
            return;

        // Every block follows one pattern. It skips an absent property, parses the text of a
        // SoapPrimitive, or otherwise accepts a value that is already a Java type; in any other
        // case the field is left untouched. For example, a SoapPrimitive with text "12.50" gives
        // finialPrice 12.5, while text "abc" makes Double.parseDouble throw NumberFormatException.
        if (soapObject.hasProperty("FinialPrice"))
        {
            Object obj = soapObject.getProperty("FinialPrice");
            // The test is exact class equality, so only a plain SoapPrimitive takes the parse path
            // and a subclass instance is not parsed here.
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
               finialPrice =  Double.parseDouble(j.toString());
            }else if (obj!= null && obj instanceof Number) {
            	finialPrice = (Double)obj;
            }
        }

        if (soapObject.hasProperty("FinialPriceSpecified"))
        {
            Object obj = soapObject.getProperty("FinialPriceSpecified");
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
               // Boolean.parseBoolean yields true only for "true" in any letter case; "1", "yes"
               // or empty text all give false.
               finialPriceSpecified =  Boolean.parseBoolean(j.toString());
            }else if (obj!= null && obj instanceof Boolean) {
            	finialPriceSpecified = (Boolean)obj;
            }
        }

        if (soapObject.hasProperty("GoodsType"))
        {
            Object obj = soapObject.getProperty("GoodsType");
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                // The SoapPrimitive text is taken as is, with no trimming or conversion.
                goodsType = j.toString();
            }else if (obj!= null && obj instanceof String) {
            	goodsType =(String) obj;
            }
        }

        if (soapObject.hasProperty("NewPrice"))
        {
            Object obj = soapObject.getProperty("NewPrice");
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
               newPrice =  Double.parseDouble(j.toString());
            }else if (obj!= null && obj instanceof Number) {
            	newPrice = (Double)obj;
            }
        }

        if (soapObject.hasProperty("NewPriceSpecified"))
        {
            Object obj = soapObject.getProperty("NewPriceSpecified");
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
               newPriceSpecified =  Boolean.parseBoolean(j.toString());
            }else if (obj!= null && obj instanceof Boolean) {
            	newPriceSpecified = (Boolean)obj;
            }
        }

        if (soapObject.hasProperty("OriginPrice"))
        {
            Object obj = soapObject.getProperty("OriginPrice");
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
               originPrice =  Double.parseDouble(j.toString());
            }else if (obj!= null && obj instanceof Number) {
            	originPrice = (Double)obj;
            }
        }

        if (soapObject.hasProperty("OriginPriceSpecified"))
        {
            Object obj = soapObject.getProperty("OriginPriceSpecified");
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
               originPriceSpecified =  Boolean.parseBoolean(j.toString());
            }else if (obj!= null && obj instanceof Boolean) {
            	originPriceSpecified = (Boolean)obj;
            }
        }

        if (soapObject.hasProperty("PackagePrice"))
        {
            Object obj = soapObject.getProperty("PackagePrice");
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
               // The PackagePrice element feeds packagePriceField, just as PackagePriceSpecified
               // feeds packagePriceSpecifiedField in the next block.
               packagePriceField =  Double.parseDouble(j.toString());
            }else if (obj!= null && obj instanceof Number) {
            	packagePriceField = (Double)obj;
            }
        }

        if (soapObject.hasProperty("PackagePriceSpecified"))
        {
            Object obj = soapObject.getProperty("PackagePriceSpecified");
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
               packagePriceSpecifiedField =  Boolean.parseBoolean(j.toString());
            }else if (obj!= null && obj instanceof Boolean) {
            	packagePriceSpecifiedField = (Boolean)obj;
            }
        }

        if (soapObject.hasProperty("PromotionID"))
        {
            Object obj = soapObject.getProperty("PromotionID");
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                promotionID = j.toString();
            }else if (obj!= null && obj instanceof String) {
            	promotionID =(String) obj;
            }
        }

        if (soapObject.hasProperty("Qty"))
        {
            Object obj = soapObject.getProperty("Qty");
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
               // Integer.parseInt accepts only whole decimal text, so "3" gives 3.
               qty =  Integer.parseInt(j.toString());
            }else if (obj!= null && obj instanceof Number) {
            	qty = (Integer)obj;
            }
        }

        if (soapObject.hasProperty("QtySpecified"))
        {
            Object obj = soapObject.getProperty("QtySpecified");
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
               qtySpecified =  Boolean.parseBoolean(j.toString());
            }else if (obj!= null && obj instanceof Boolean) {
            	qtySpecified = (Boolean)obj;
            }
        }

        if (soapObject.hasProperty("Reason"))
        {
            Object obj = soapObject.getProperty("Reason");
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                reason = j.toString();
            }else if (obj!= null && obj instanceof String) {
            	reason =(String) obj;
            }
        }

        if (soapObject.hasProperty("SequenceID"))
        {
            Object obj = soapObject.getProperty("SequenceID");
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
               sequenceID =  Integer.parseInt(j.toString());
            }else if (obj!= null && obj instanceof Number) {
            	sequenceID = (Integer)obj;
            }
        }

        if (soapObject.hasProperty("SequenceIDSpecified"))
        {
            Object obj = soapObject.getProperty("SequenceIDSpecified");
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
               sequenceIDSpecified =  Boolean.parseBoolean(j.toString());
            }else if (obj!= null && obj instanceof Boolean) {
            	sequenceIDSpecified = (Boolean)obj;
            }
        }

        // Sku arrives as a nested SoapObject rather than a primitive. It is cast and passed whole
        // to the Sku constructor, with no SoapPrimitive or instanceof branch as the other fields
        // have.
        if (soapObject.hasProperty("Sku"))
        {
            SoapObject j = (SoapObject) soapObject.getProperty("Sku");
            sku = new  Sku(j);
        }

        if (soapObject.hasProperty("SkuID"))
        {
            Object obj = soapObject.getProperty("SkuID");
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                skuID = j.toString();
            }else if (obj!= null && obj instanceof String) {
            	skuID =(String) obj;
            }
        }

        if (soapObject.hasProperty("SoldOut"))
        {
            Object obj = soapObject.getProperty("SoldOut");
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                // Stored as text with no boolean conversion, unlike the Specified flags.
                soldOut = j.toString();
            }else if (obj!= null && obj instanceof String) {
            	soldOut =(String) obj;
            }
        }

        if (soapObject.hasProperty("SubTotalAmount"))
        {
            Object obj = soapObject.getProperty("SubTotalAmount");
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
               subTotalAmount =  Double.parseDouble(j.toString());
            }else if (obj!= null && obj instanceof Number) {
            	subTotalAmount = (Double)obj;
            }
        }

        if (soapObject.hasProperty("SubTotalAmountSpecified"))
        {
            Object obj = soapObject.getProperty("SubTotalAmountSpecified");
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
               subTotalAmountSpecified =  Boolean.parseBoolean(j.toString());
            }else if (obj!= null && obj instanceof Boolean) {
            	subTotalAmountSpecified = (Boolean)obj;
            }
        }

        if (soapObject.hasProperty("SubTotalPoint"))
        {
            Object obj = soapObject.getProperty("SubTotalPoint");
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
               subTotalPoint =  Double.parseDouble(j.toString());
            }else if (obj!= null && obj instanceof Number) {
            	subTotalPoint = (Double)obj;
            }
        }

        if (soapObject.hasProperty("SubTotalPointSpecified"))
        {
            Object obj = soapObject.getProperty("SubTotalPointSpecified");
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
               subTotalPointSpecified =  Boolean.parseBoolean(j.toString());
            }else if (obj!= null && obj instanceof Boolean) {
            	subTotalPointSpecified = (Boolean)obj;
            }
        }

        if (soapObject.hasProperty("UnitPoint"))
        {
            Object obj = soapObject.getProperty("UnitPoint");
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
               unitPoint =  Double.parseDouble(j.toString());
            }else if (obj!= null && obj instanceof Number) {
            	unitPoint = (Double)obj;
            }
        }

        // This is the last element read. Each block writes only its own field, so the order of the
        // blocks does not change the result.
        if (soapObject.hasProperty("UnitPointSpecified"))
        {
            Object obj = soapObject.getProperty("UnitPointSpecified");
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
               unitPointSpecified =  Boolean.parseBoolean(j.toString());
            }else if (obj!= null && obj instanceof Boolean) {
            	unitPointSpecified = (Boolean)obj;
            }
        }

    }

    /**
     * Returns the field for each index and boxes primitives, so index 0 gives a Double, index 1 a
     * Boolean and index 10 an Integer. ksoap2 pairs each value with the name and type that
     * getPropertyInfo gives for the same index, so moving a branch here without moving it there
     * would write a value under the wrong element. An index outside 0 to 23 returns null.
     */
    @Override
	public Object getProperty(int propertyIndex) {
      	if(propertyIndex==0)
      	{
      	    return finialPrice;
      	}
      	if(propertyIndex==1)
      	{
      	    return finialPriceSpecified;
      	}
      	if(propertyIndex==2)
      	{
      	    return goodsType;
      	}
      	if(propertyIndex==3)
      	{
      	    return newPrice;
      	}
      	if(propertyIndex==4)
      	{
      	    return newPriceSpecified;
      	}
      	if(propertyIndex==5)
      	{
      	    return originPrice;
      	}
      	if(propertyIndex==6)
      	{
      	    return originPriceSpecified;
      	}
      	if(propertyIndex==7)
      	{
      	    // Index 7 returns packagePriceField, which getPropertyInfo names PackagePrice.
      	    return packagePriceField;
      	}
      	if(propertyIndex==8)
      	{
      	    return packagePriceSpecifiedField;
      	}
      	if(propertyIndex==9)
      	{
      	    return promotionID;
      	}
      	if(propertyIndex==10)
      	{
      	    return qty;
      	}
      	if(propertyIndex==11)
      	{
      	    return qtySpecified;
      	}
      	if(propertyIndex==12)
      	{
      	    return reason;
      	}
      	if(propertyIndex==13)
      	{
      	    return sequenceID;
      	}
      	if(propertyIndex==14)
      	{
      	    return sequenceIDSpecified;
      	}
      	if(propertyIndex==15)
      	{
      	    // Returns the nested Sku reference itself, or null when none was set or parsed.
      	    return sku;
      	}
      	if(propertyIndex==16)
      	{
      	    return skuID;
      	}
      	if(propertyIndex==17)
      	{
      	    return soldOut;
      	}
      	if(propertyIndex==18)
      	{
      	    return subTotalAmount;
      	}
      	if(propertyIndex==19)
      	{
      	    return subTotalAmountSpecified;
      	}
      	if(propertyIndex==20)
      	{
      	    return subTotalPoint;
      	}
      	if(propertyIndex==21)
      	{
      	    return subTotalPointSpecified;
      	}
      	if(propertyIndex==22)
      	{
      	    return unitPoint;
      	}
      	if(propertyIndex==23)
      	{
      	    return unitPointSpecified;
      	}
      	// Reached for any index outside 0 to 23.
      	return null;
      }

     /**
      * Fixes the index range 0 to 23 that ksoap2 walks when writing this object. Adding a field
      * means raising this count and adding a matching branch in both getProperty and
      * getPropertyInfo.
      */
     @Override
     public int getPropertyCount() {
         return 24;
     }

     /**
      * Fills the caller's PropertyInfo with the element name and Java type for one index, and
      * never reads the Hashtable argument. The names equal the keys read by the SoapObject
      * constructor, so an object written through these methods can be read back by the same keys.
      * An index outside 0 to 23 matches no branch and leaves info as it was.
      */
     @Override
     public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info) {
      	if(propertyIndex==0)
      	{
      	    // Double fields use Double.class, while booleans, strings and integers use the
      	    // PropertyInfo class constants.
      	    info.type = Double.class;
      	    info.name = "FinialPrice";
      	}
      	if(propertyIndex==1)
      	{
      	    info.type = PropertyInfo.BOOLEAN_CLASS;
      	    info.name = "FinialPriceSpecified";
      	}
      	if(propertyIndex==2)
      	{
      	    info.type = PropertyInfo.STRING_CLASS;
      	    info.name = "GoodsType";
      	}
      	if(propertyIndex==3)
      	{
      	    info.type = Double.class;
      	    info.name = "NewPrice";
      	}
      	if(propertyIndex==4)
      	{
      	    info.type = PropertyInfo.BOOLEAN_CLASS;
      	    info.name = "NewPriceSpecified";
      	}
      	if(propertyIndex==5)
      	{
      	    info.type = Double.class;
      	    info.name = "OriginPrice";
      	}
      	if(propertyIndex==6)
      	{
      	    info.type = PropertyInfo.BOOLEAN_CLASS;
      	    info.name = "OriginPriceSpecified";
      	}
      	if(propertyIndex==7)
      	{
      	    // The element name is PackagePrice, matching the constructor key rather than the field
      	    // name.
      	    info.type = Double.class;
      	    info.name = "PackagePrice";
      	}
      	if(propertyIndex==8)
      	{
      	    info.type = PropertyInfo.BOOLEAN_CLASS;
      	    info.name = "PackagePriceSpecified";
      	}
      	if(propertyIndex==9)
      	{
      	    info.type = PropertyInfo.STRING_CLASS;
      	    info.name = "PromotionID";
      	}
      	if(propertyIndex==10)
      	{
      	    // Integer slots 10 and 13 must keep INTEGER_CLASS to match the Integer boxes that
      	    // getProperty returns for them.
      	    info.type = PropertyInfo.INTEGER_CLASS;
      	    info.name = "Qty";
      	}
      	if(propertyIndex==11)
      	{
      	    info.type = PropertyInfo.BOOLEAN_CLASS;
      	    info.name = "QtySpecified";
      	}
      	if(propertyIndex==12)
      	{
      	    info.type = PropertyInfo.STRING_CLASS;
      	    info.name = "Reason";
      	}
      	if(propertyIndex==13)
      	{
      	    info.type = PropertyInfo.INTEGER_CLASS;
      	    info.name = "SequenceID";
      	}
      	if(propertyIndex==14)
      	{
      	    info.type = PropertyInfo.BOOLEAN_CLASS;
      	    info.name = "SequenceIDSpecified";
      	}
      	if(propertyIndex==15)
      	{
      	    // Sku.class marks a complex nested type, as opposed to the primitive constants used
      	    // elsewhere.
      	    info.type = Sku.class;
      	    info.name = "Sku";
      	}
      	if(propertyIndex==16)
      	{
      	    info.type = PropertyInfo.STRING_CLASS;
      	    info.name = "SkuID";
      	}
      	if(propertyIndex==17)
      	{
      	    info.type = PropertyInfo.STRING_CLASS;
      	    info.name = "SoldOut";
      	}
      	if(propertyIndex==18)
      	{
      	    info.type = Double.class;
      	    info.name = "SubTotalAmount";
      	}
      	if(propertyIndex==19)
      	{
      	    info.type = PropertyInfo.BOOLEAN_CLASS;
      	    info.name = "SubTotalAmountSpecified";
      	}
      	if(propertyIndex==20)
      	{
      	    info.type = Double.class;
      	    info.name = "SubTotalPoint";
      	}
      	if(propertyIndex==21)
      	{
      	    info.type = PropertyInfo.BOOLEAN_CLASS;
      	    info.name = "SubTotalPointSpecified";
      	}
      	if(propertyIndex==22)
      	{
      	    info.type = Double.class;
      	    info.name = "UnitPoint";
      	}
      	if(propertyIndex==23)
      	{
      	    // This is the last slot; its index must stay one less than the value returned by
      	    // getPropertyCount.
      	    info.type = PropertyInfo.BOOLEAN_CLASS;
      	    info.name = "UnitPointSpecified";
      	}
      }
        
    /**
     * The body is empty, so values reach this object only by direct field assignment or through
     * the SoapObject constructor.
     */
    @Override
    public void setProperty(int arg0, Object arg1)
    {    	
    }        
}
