/*
 * Holds one order record exchanged with a SOAP service through the ksoap2 library, stored as
 * twenty-six public fields. The SoapObject constructor fills the fields from a response by
 * property name. getPropertyCount, getProperty and getPropertyInfo expose the same fields by index
 * so ksoap2 can write the object into a request. Those three methods share one fixed index order,
 * from 0 for Address to 25 for Token, and must stay aligned with each other and with the count.
 * setProperty does nothing, so fields change only through the constructor or by direct assignment.
 */
package com.FensaLio.WebServices.AppsFunc;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * Implements KvmSerializable so ksoap2 reaches the fields through the index-based methods below.
 * Any field added here needs a matching index in getProperty and getPropertyInfo, a matching block
 * in the constructor, and a raised value in getPropertyCount.
 */
public class TOrder implements KvmSerializable{
    
    public String address;
    
    /**
     * Read from "Amount" and written as a Double at index 1; it stays 0.0 when the response lacks
     * the property.
     */
    public double amount;
    
    /**
     * Companion flag read from "AmountSpecified". The code here reads and writes it independently
     * of amount, so keeping the pair consistent when building a request is up to the caller.
     */
    public boolean amountSpecified;
    
    public int cityID;
    
    public boolean cityIDSpecified;
    
    public String cityName;
    
    /**
     * Kept as the raw text of the response element rather than a date type, so its format is
     * whatever the service sends.
     */
    public String createTime;
    
    public boolean createTimeSpecified;
    
    public String customerGuid;
    
    public String mobile;
    
    public String orderGuid;
    
    public String orderID;
    
    public String paymentTime;
    
    public boolean paymentTimeSpecified;
    
    /**
     * Read with Integer.parseInt like the other int fields and written at index 14 with the
     * integer type.
     */
    public int paymentType;
    
    public boolean paymentTypeSpecified;
    
    public String posShop;
    
    public String posShopName;
    
    public int provinceID;
    
    public boolean provinceIDSpecified;
    
    public String provinceName;
    
    public int qty;
    
    public boolean qtySpecified;
    
    public String receiver;
    
    public String status;
    
    public String token;
    
    /**
     * Leaves every field at its Java default: null for strings, 0 or 0.0 for numbers, and false
     * for flags. It suits building a request by assigning fields directly before handing the
     * object to ksoap2.
     */
    public TOrder()
    {
    }
    
    /**
     * Copies each named property of a response into its field, one guarded block per property. A
     * block runs only when hasProperty finds the name, so absent properties keep their defaults
     * instead of raising an error. A value whose class is exactly SoapPrimitive is converted from
     * its text, and a value already held as a Java object of the expected kind is cast. A null
     * value, or a value of any other class, leaves the field unchanged.
     */
    public TOrder(SoapObject soapObject)
    {
        // A null source yields an object with all defaults instead of throwing.
        if (soapObject == null)
            return;
        if (soapObject.hasProperty("Address"))
        {
            Object obj = soapObject.getProperty("Address");
            // Uses an exact class comparison, so a subclass of SoapPrimitive fails this test and
            // is then checked only against String below.
            if (obj!= null && obj.getClass().equals(SoapPrimitive .class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                address = j.toString();
            }
            else if (obj!= null && obj instanceof java.lang.String){
                // Covers responses where ksoap2 has already turned the element into a plain Java
                // string.
                address = (java.lang.String)obj;
            }
        }
        if (soapObject.hasProperty("Amount"))
        {
            Object obj = soapObject.getProperty("Amount");
            if (obj!= null && obj.getClass().equals(SoapPrimitive .class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                // Double.parseDouble turns "12.50" into 12.5 but throws NumberFormatException for
                // text such as "abc". That exception escapes the constructor, so no object is
                // returned.
                amount = Double.parseDouble(j.toString());
            }
            else if (obj!= null && obj instanceof java.lang.Number){
                amount = (double)obj;
            }
        }
        if (soapObject.hasProperty("AmountSpecified"))
        {
            Object obj = soapObject.getProperty("AmountSpecified");
            if (obj!= null && obj.getClass().equals(SoapPrimitive .class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                // Boolean.parseBoolean yields true only for "true" in any letter case. Any other
                // text, such as "1" or "yes", yields false rather than an error.
                amountSpecified = Boolean.parseBoolean(j.toString());
            }
            else if (obj!= null && obj instanceof java.lang.Boolean){
                amountSpecified = (boolean)obj;
            }
        }
        if (soapObject.hasProperty("CityID"))
        {
            Object obj = soapObject.getProperty("CityID");
            if (obj!= null && obj.getClass().equals(SoapPrimitive .class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                // Integer.parseInt accepts only a whole number within int range. "42" gives 42,
                // while "42.0" or "3000000000" throws NumberFormatException.
                cityID = Integer.parseInt(j.toString());
            }
            else if (obj!= null && obj instanceof java.lang.Number){
                cityID = (int)obj;
            }
        }
        if (soapObject.hasProperty("CityIDSpecified"))
        {
            Object obj = soapObject.getProperty("CityIDSpecified");
            if (obj!= null && obj.getClass().equals(SoapPrimitive .class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                cityIDSpecified = Boolean.parseBoolean(j.toString());
            }
            else if (obj!= null && obj instanceof java.lang.Boolean){
                cityIDSpecified = (boolean)obj;
            }
        }
        if (soapObject.hasProperty("CityName"))
        {
            Object obj = soapObject.getProperty("CityName");
            if (obj!= null && obj.getClass().equals(SoapPrimitive .class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                cityName = j.toString();
            }
            else if (obj!= null && obj instanceof java.lang.String){
                cityName = (java.lang.String)obj;
            }
        }
        // The blocks run in a fixed sequence, so a parse failure in an earlier numeric block stops
        // the constructor before any later property is read.
        if (soapObject.hasProperty("CreateTime"))
        {
            Object obj = soapObject.getProperty("CreateTime");
            if (obj!= null && obj.getClass().equals(SoapPrimitive .class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                // The time text is stored unchanged; no time zone or format conversion happens
                // here.
                createTime = j.toString();
            }
            else if (obj!= null && obj instanceof java.lang.String){
                createTime = (java.lang.String)obj;
            }
        }
        if (soapObject.hasProperty("CreateTimeSpecified"))
        {
            Object obj = soapObject.getProperty("CreateTimeSpecified");
            if (obj!= null && obj.getClass().equals(SoapPrimitive .class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                createTimeSpecified = Boolean.parseBoolean(j.toString());
            }
            else if (obj!= null && obj instanceof java.lang.Boolean){
                createTimeSpecified = (boolean)obj;
            }
        }
        if (soapObject.hasProperty("CustomerGuid"))
        {
            Object obj = soapObject.getProperty("CustomerGuid");
            if (obj!= null && obj.getClass().equals(SoapPrimitive .class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                customerGuid = j.toString();
            }
            else if (obj!= null && obj instanceof java.lang.String){
                customerGuid = (java.lang.String)obj;
            }
        }
        if (soapObject.hasProperty("Mobile"))
        {
            Object obj = soapObject.getProperty("Mobile");
            if (obj!= null && obj.getClass().equals(SoapPrimitive .class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                mobile = j.toString();
            }
            else if (obj!= null && obj instanceof java.lang.String){
                mobile = (java.lang.String)obj;
            }
        }
        if (soapObject.hasProperty("OrderGuid"))
        {
            Object obj = soapObject.getProperty("OrderGuid");
            if (obj!= null && obj.getClass().equals(SoapPrimitive .class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                orderGuid = j.toString();
            }
            else if (obj!= null && obj instanceof java.lang.String){
                orderGuid = (java.lang.String)obj;
            }
        }
        if (soapObject.hasProperty("OrderID"))
        {
            Object obj = soapObject.getProperty("OrderID");
            if (obj!= null && obj.getClass().equals(SoapPrimitive .class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                orderID = j.toString();
            }
            else if (obj!= null && obj instanceof java.lang.String){
                orderID = (java.lang.String)obj;
            }
        }
        // Handled like CreateTime: the text is copied as is, with no parsing into a time value.
        if (soapObject.hasProperty("PaymentTime"))
        {
            Object obj = soapObject.getProperty("PaymentTime");
            if (obj!= null && obj.getClass().equals(SoapPrimitive .class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                paymentTime = j.toString();
            }
            else if (obj!= null && obj instanceof java.lang.String){
                paymentTime = (java.lang.String)obj;
            }
        }
        if (soapObject.hasProperty("PaymentTimeSpecified"))
        {
            Object obj = soapObject.getProperty("PaymentTimeSpecified");
            if (obj!= null && obj.getClass().equals(SoapPrimitive .class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                paymentTimeSpecified = Boolean.parseBoolean(j.toString());
            }
            else if (obj!= null && obj instanceof java.lang.Boolean){
                paymentTimeSpecified = (boolean)obj;
            }
        }
        if (soapObject.hasProperty("PaymentType"))
        {
            Object obj = soapObject.getProperty("PaymentType");
            if (obj!= null && obj.getClass().equals(SoapPrimitive .class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                // Parsed like CityID. An unparsable value here stops construction before PosShop,
                // ProvinceID, Qty, Receiver, Status and Token are reached.
                paymentType = Integer.parseInt(j.toString());
            }
            else if (obj!= null && obj instanceof java.lang.Number){
                paymentType = (int)obj;
            }
        }
        if (soapObject.hasProperty("PaymentTypeSpecified"))
        {
            Object obj = soapObject.getProperty("PaymentTypeSpecified");
            if (obj!= null && obj.getClass().equals(SoapPrimitive .class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                paymentTypeSpecified = Boolean.parseBoolean(j.toString());
            }
            else if (obj!= null && obj instanceof java.lang.Boolean){
                paymentTypeSpecified = (boolean)obj;
            }
        }
        if (soapObject.hasProperty("PosShop"))
        {
            Object obj = soapObject.getProperty("PosShop");
            if (obj!= null && obj.getClass().equals(SoapPrimitive .class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                posShop = j.toString();
            }
            else if (obj!= null && obj instanceof java.lang.String){
                posShop = (java.lang.String)obj;
            }
        }
        if (soapObject.hasProperty("PosShopName"))
        {
            Object obj = soapObject.getProperty("PosShopName");
            if (obj!= null && obj.getClass().equals(SoapPrimitive .class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                posShopName = j.toString();
            }
            else if (obj!= null && obj instanceof java.lang.String){
                posShopName = (java.lang.String)obj;
            }
        }
        // ProvinceID follows the same int rules as CityID and PaymentType.
        if (soapObject.hasProperty("ProvinceID"))
        {
            Object obj = soapObject.getProperty("ProvinceID");
            if (obj!= null && obj.getClass().equals(SoapPrimitive .class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                provinceID = Integer.parseInt(j.toString());
            }
            else if (obj!= null && obj instanceof java.lang.Number){
                provinceID = (int)obj;
            }
        }
        if (soapObject.hasProperty("ProvinceIDSpecified"))
        {
            Object obj = soapObject.getProperty("ProvinceIDSpecified");
            if (obj!= null && obj.getClass().equals(SoapPrimitive .class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                provinceIDSpecified = Boolean.parseBoolean(j.toString());
            }
            else if (obj!= null && obj instanceof java.lang.Boolean){
                provinceIDSpecified = (boolean)obj;
            }
        }
        if (soapObject.hasProperty("ProvinceName"))
        {
            Object obj = soapObject.getProperty("ProvinceName");
            if (obj!= null && obj.getClass().equals(SoapPrimitive .class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                provinceName = j.toString();
            }
            else if (obj!= null && obj instanceof java.lang.String){
                provinceName = (java.lang.String)obj;
            }
        }
        if (soapObject.hasProperty("Qty"))
        {
            Object obj = soapObject.getProperty("Qty");
            if (obj!= null && obj.getClass().equals(SoapPrimitive .class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                // Qty is read as an int, so a fractional quantity such as "1.5" in the response
                // throws rather than being rounded.
                qty = Integer.parseInt(j.toString());
            }
            else if (obj!= null && obj instanceof java.lang.Number){
                qty = (int)obj;
            }
        }
        if (soapObject.hasProperty("QtySpecified"))
        {
            Object obj = soapObject.getProperty("QtySpecified");
            if (obj!= null && obj.getClass().equals(SoapPrimitive .class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                qtySpecified = Boolean.parseBoolean(j.toString());
            }
            else if (obj!= null && obj instanceof java.lang.Boolean){
                qtySpecified = (boolean)obj;
            }
        }
        // The remaining properties, Receiver, Status and Token, are all text and cannot fail to
        // convert.
        if (soapObject.hasProperty("Receiver"))
        {
            Object obj = soapObject.getProperty("Receiver");
            if (obj!= null && obj.getClass().equals(SoapPrimitive .class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                receiver = j.toString();
            }
            else if (obj!= null && obj instanceof java.lang.String){
                receiver = (java.lang.String)obj;
            }
        }
        if (soapObject.hasProperty("Status"))
        {
            Object obj = soapObject.getProperty("Status");
            if (obj!= null && obj.getClass().equals(SoapPrimitive .class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                status = j.toString();
            }
            else if (obj!= null && obj instanceof java.lang.String){
                status = (java.lang.String)obj;
            }
        }
        if (soapObject.hasProperty("Token"))
        {
            Object obj = soapObject.getProperty("Token");
            if (obj!= null && obj.getClass().equals(SoapPrimitive .class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                // Token is the last property read. Any field added to the class needs its own
                // block here, or it stays at its default after construction.
                token = j.toString();
            }
            else if (obj!= null && obj instanceof java.lang.String){
                token = (java.lang.String)obj;
            }
        }
    }
    /**
     * Returns the field at a position in the shared index order. Primitives are autoboxed, so
     * amount becomes a Double, the IDs, paymentType and qty become Integers, and the flags become
     * Booleans, matching the types declared in getPropertyInfo. For example, index 14 returns
     * paymentType as an Integer. Any index outside 0 to 25 falls through every test and returns
     * null.
     */
    public Object getProperty(int propertyIndex) {
        if(propertyIndex==0)
        {
            return this.address;
        }
        if(propertyIndex==1)
        {
            return this.amount;
        }
        if(propertyIndex==2)
        {
            return this.amountSpecified;
        }
        if(propertyIndex==3)
        {
            return this.cityID;
        }
        if(propertyIndex==4)
        {
            return this.cityIDSpecified;
        }
        if(propertyIndex==5)
        {
            return this.cityName;
        }
        if(propertyIndex==6)
        {
            return this.createTime;
        }
        if(propertyIndex==7)
        {
            return this.createTimeSpecified;
        }
        if(propertyIndex==8)
        {
            return this.customerGuid;
        }
        if(propertyIndex==9)
        {
            return this.mobile;
        }
        // Indices 9 to 12 follow alphabetical order by wire name, the same order getPropertyInfo
        // uses. Reordering one method without the other would write values under the wrong element
        // names.
        if(propertyIndex==10)
        {
            return this.orderGuid;
        }
        if(propertyIndex==11)
        {
            return this.orderID;
        }
        if(propertyIndex==12)
        {
            return this.paymentTime;
        }
        if(propertyIndex==13)
        {
            return this.paymentTimeSpecified;
        }
        if(propertyIndex==14)
        {
            return this.paymentType;
        }
        if(propertyIndex==15)
        {
            return this.paymentTypeSpecified;
        }
        if(propertyIndex==16)
        {
            return this.posShop;
        }
        if(propertyIndex==17)
        {
            return this.posShopName;
        }
        if(propertyIndex==18)
        {
            return this.provinceID;
        }
        if(propertyIndex==19)
        {
            return this.provinceIDSpecified;
        }
        if(propertyIndex==20)
        {
            return this.provinceName;
        }
        if(propertyIndex==21)
        {
            return this.qty;
        }
        if(propertyIndex==22)
        {
            return this.qtySpecified;
        }
        if(propertyIndex==23)
        {
            return this.receiver;
        }
        if(propertyIndex==24)
        {
            return this.status;
        }
        // Index 25 is the last one, and it must agree with the count of 26 returned by
        // getPropertyCount.
        if(propertyIndex==25)
        {
            return this.token;
        }
        return null;
    }
    /**
     * ksoap2 asks for indices 0 up to this count minus one when writing the object. It must equal
     * the number of indices handled in getProperty and getPropertyInfo. Lowering it drops the last
     * fields from requests, and raising it asks for indices that get no name and a null value.
     */
    public int getPropertyCount() {
        return 26;
    }
    /**
     * If ksoap2 calls this while mapping a response into a registered class, every value it
     * delivers is dropped. Responses should therefore go through the SoapObject constructor to
     * populate the fields.
     */
    public void setProperty(int arg0, Object arg1)
    {
        // values are only read from the SoapObject constructor; setting is ignored
    }
    /**
     * Fills in the wire name and type for one index. It uses the same element names the
     * constructor reads, so a field read from "CityID" is also written as "CityID". The Hashtable
     * argument is not used. For an index outside 0 to 25 nothing is assigned, and info keeps
     * whatever name and type it already held.
     */
    public void getPropertyInfo(int propertyIndex, java.util.Hashtable arg1, PropertyInfo info) {
        if(propertyIndex==0)
                {
                    info.type = PropertyInfo.STRING_CLASS;
                    info.name = "Address";
                }
        if(propertyIndex==1)
                {
                    // Amount is declared with the Double class, matching the boxed Double that
                    // getProperty returns at index 1.
                    info.type = java.lang.Double.class;
                    info.name = "Amount";
                }
        if(propertyIndex==2)
                {
                    // Each Specified flag is declared as a boolean, so it is written as its own
                    // element next to the value it accompanies.
                    info.type = PropertyInfo.BOOLEAN_CLASS;
                    info.name = "AmountSpecified";
                }
        if(propertyIndex==3)
                {
                    info.type = PropertyInfo.INTEGER_CLASS;
                    info.name = "CityID";
                }
        if(propertyIndex==4)
                {
                    info.type = PropertyInfo.BOOLEAN_CLASS;
                    info.name = "CityIDSpecified";
                }
        if(propertyIndex==5)
                {
                    info.type = PropertyInfo.STRING_CLASS;
                    info.name = "CityName";
                }
        if(propertyIndex==6)
                {
                    info.type = PropertyInfo.STRING_CLASS;
                    info.name = "CreateTime";
                }
        if(propertyIndex==7)
                {
                    info.type = PropertyInfo.BOOLEAN_CLASS;
                    info.name = "CreateTimeSpecified";
                }
        if(propertyIndex==8)
                {
                    info.type = PropertyInfo.STRING_CLASS;
                    info.name = "CustomerGuid";
                }
        if(propertyIndex==9)
                {
                    info.type = PropertyInfo.STRING_CLASS;
                    info.name = "Mobile";
                }
        if(propertyIndex==10)
                {
                    info.type = PropertyInfo.STRING_CLASS;
                    info.name = "OrderGuid";
                }
        if(propertyIndex==11)
                {
                    info.type = PropertyInfo.STRING_CLASS;
                    info.name = "OrderID";
                }
        if(propertyIndex==12)
                {
                    info.type = PropertyInfo.STRING_CLASS;
                    info.name = "PaymentTime";
                }
        if(propertyIndex==13)
                {
                    info.type = PropertyInfo.BOOLEAN_CLASS;
                    info.name = "PaymentTimeSpecified";
                }
        if(propertyIndex==14)
                {
                    // Declared as an integer, matching the Integer that getProperty returns for
                    // paymentType at index 14.
                    info.type = PropertyInfo.INTEGER_CLASS;
                    info.name = "PaymentType";
                }
        if(propertyIndex==15)
                {
                    info.type = PropertyInfo.BOOLEAN_CLASS;
                    info.name = "PaymentTypeSpecified";
                }
        if(propertyIndex==16)
                {
                    info.type = PropertyInfo.STRING_CLASS;
                    info.name = "PosShop";
                }
        if(propertyIndex==17)
                {
                    info.type = PropertyInfo.STRING_CLASS;
                    info.name = "PosShopName";
                }
        if(propertyIndex==18)
                {
                    // ProvinceID at index 18 sits between PosShopName and ProvinceIDSpecified,
                    // keeping the alphabetical order shared with getProperty.
                    info.type = PropertyInfo.INTEGER_CLASS;
                    info.name = "ProvinceID";
                }
        if(propertyIndex==19)
                {
                    info.type = PropertyInfo.BOOLEAN_CLASS;
                    info.name = "ProvinceIDSpecified";
                }
        if(propertyIndex==20)
                {
                    info.type = PropertyInfo.STRING_CLASS;
                    info.name = "ProvinceName";
                }
        if(propertyIndex==21)
                {
                    info.type = PropertyInfo.INTEGER_CLASS;
                    info.name = "Qty";
                }
        if(propertyIndex==22)
                {
                    info.type = PropertyInfo.BOOLEAN_CLASS;
                    info.name = "QtySpecified";
                }
        if(propertyIndex==23)
                {
                    info.type = PropertyInfo.STRING_CLASS;
                    info.name = "Receiver";
                }
        if(propertyIndex==24)
                {
                    info.type = PropertyInfo.STRING_CLASS;
                    info.name = "Status";
                }
        // Token is the last index. A new field would take index 26 here and in getProperty, along
        // with a count of 27.
        if(propertyIndex==25)
                {
                    info.type = PropertyInfo.STRING_CLASS;
                    info.name = "Token";
                }
    }
}
