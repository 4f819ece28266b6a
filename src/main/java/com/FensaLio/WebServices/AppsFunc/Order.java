/*
 * Converts one order record between a ksoap2 SoapObject and a flat set of public fields, and hands
 * those fields back to ksoap2 by position when it is serialized. The SoapObject constructor looks
 * up each property by its element name. It turns SoapPrimitive text, or an already typed value,
 * into a String, double, int or boolean field. The two nested lists go to VectorOrderDetail and
 * VectorOrderProcess. getProperty, getPropertyInfo and getPropertyCount describe the same 55
 * properties in one fixed order, so a given index means the same property in the value lookup and
 * in the name and type lookup.
 */
package com.FensaLio.WebServices.AppsFunc;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * Each value that has a companion XxxSpecified boolean is read, returned and described as two
 * separate properties, and the code never derives one from the other. Setting an amount therefore
 * leaves its flag false unless the caller sets the flag as well.
 */
public class Order implements KvmSerializable
{
	/**
	 * String properties stay null when the incoming element is absent or holds a type the
	 * constructor does not accept.
	 */
	public String address;
	/**
	 * Amount fields are doubles and remain 0.0 when their element is missing, which a reader
	 * cannot tell apart from a real zero without the flag that follows.
	 */
	public double cardFee;
	/**
	 * Read from its own element, CardFeeSpecified, and never set from cardFee.
	 */
	public boolean cardFeeSpecified;
	public double cashBalance;
	public boolean cashBalanceSpecified;
	public double cashCoupon;
	public boolean cashCouponSpecified;
	public String cfrom;
	public String cfromDesc;
	/**
	 * Time values are kept as the raw text received; nothing here parses them into a date or
	 * applies a time zone.
	 */
	public String createTime;
	public boolean createTimeSpecified;
	public String customerGuid;
	public String expressCompany;
	public String expressNo;
	public String finishTime;
	public boolean finishTimeSpecified;
	public double goodsAmount;
	public boolean goodsAmountSpecified;
	public String iD;
	public String mobile;
	/**
	 * Null unless the incoming SoapObject had an OrderDetails element; the same holds for
	 * orderProcess below.
	 */
	public VectorOrderDetail orderDetails;
	public VectorOrderProcess orderProcess;
	/**
	 * One of the three int properties, along with shinvo and totalQty; each stays 0 when its
	 * element is absent.
	 */
	public int orderType;
	public boolean orderTypeSpecified;
	public double paymentFee;
	public boolean paymentFeeSpecified;
	public String paymentID;
	public String paymentName;
	public String paymentTime;
	public boolean paymentTimeSpecified;
	public double pointRedeemCash;
	public boolean pointRedeemCashSpecified;
	public String postCode;
	public String receiverGuid;
	public String receiverName;
	public String remark;
	public String shcrid;
	public String shiden;
	public int shinvo;
	public boolean shinvoSpecified;
	public double shippingFee;
	public boolean shippingFeeSpecified;
	public String shshop;
	public String shtxdt;
	public boolean shtxdtSpecified;
	public String statusID;
	public String statusName;
	public String telHome;
	public String telOffice;
	public double totalAmount;
	public boolean totalAmountSpecified;
	public double totalPoints;
	public boolean totalPointsSpecified;
	public int totalQty;
	public boolean totalQtySpecified;
	
	/**
	 * Leaves every reference field null, every number zero and every flag false, so the caller
	 * fills the public fields directly.
	 */
	public Order()
	{
		
	}
	
	
	/**
	 * Copies each recognised property from soapObject into its field, one block per element name.
	 * A property that is absent or null leaves its field at the default, so a partial response
	 * gives a partly filled Order rather than an error. Element names not listed here are ignored.
	 */
	public Order(SoapObject soapObject)
	{
		// A null source gives the same all-default object as the no-argument constructor.
		if (soapObject == null)
			return;
		
		
		// The hasProperty check comes first, so a response without Address leaves address null and
		// moves on to the next element.
		if (soapObject.hasProperty("Address"))
		{
			Object obj = soapObject.getProperty("Address");
			if (obj != null)
			{
				// The exact-class test matches only SoapPrimitive itself, not a subclass.
				// Otherwise a value that is a String is used as is, and any other type is ignored,
				// leaving the field unchanged.
				if (obj.getClass().equals(SoapPrimitive.class))
					this.address = ((SoapPrimitive)obj).toString();
				else if (obj instanceof String)
					this.address = (String)obj;				
			}				
		}
		
		
		
		// Numeric blocks follow the same shape as the string ones, but parse the primitive's text
		// instead of copying it.
		if (soapObject.hasProperty("CardFee"))
		{
			Object obj = soapObject.getProperty("CardFee");
			if (obj != null)
			{
				// SoapPrimitive text is parsed with Double.parseDouble, so "12.50" gives 12.5.
				// Text that is not a number throws NumberFormatException out of the constructor,
				// and no Order is produced.
				if (obj.getClass().equals(SoapPrimitive.class))
					this.cardFee = Double
							.parseDouble(((SoapPrimitive) obj).toString());
				else if (obj instanceof Number)
					this.cardFee = (Double) obj;
			}
		}
		
		
		// Each flag is read independently of its value, so a response may carry CardFee without
		// CardFeeSpecified, or the reverse.
		if (soapObject.hasProperty("CardFeeSpecified"))
		{
			Object obj = soapObject.getProperty("CardFeeSpecified");
			if (obj != null)
			{
				// Boolean.parseBoolean returns true only for "true" in any letter case, so "True"
				// gives true while "1", "yes" or empty text give false. A flag element never
				// throws here.
				if (obj.getClass().equals(SoapPrimitive.class))
					this.cardFeeSpecified = Boolean
							.parseBoolean(((SoapPrimitive) obj).toString());
				else if (obj instanceof Boolean)
					this.cardFeeSpecified = (Boolean) obj;
			}
		}
		
		if (soapObject.hasProperty("CashBalance"))
		{
			Object obj = soapObject.getProperty("CashBalance");
			if (obj != null)
			{
				if (obj.getClass().equals(SoapPrimitive.class))
					this.cashBalance = Double
							.parseDouble(((SoapPrimitive) obj).toString());
				else if (obj instanceof Number)
					this.cashBalance = (Double) obj;
			}
		}
		
		
		if (soapObject.hasProperty("CashBalanceSpecified"))
		{
			Object obj = soapObject.getProperty("CashBalanceSpecified");
			if (obj != null)
			{
				if (obj.getClass().equals(SoapPrimitive.class))
					this.cashBalanceSpecified = Boolean
							.parseBoolean(((SoapPrimitive) obj).toString());
				else if (obj instanceof Boolean)
					this.cashBalanceSpecified = (Boolean) obj;
			}
		}
		
		if (soapObject.hasProperty("CashCoupon"))
		{
			Object obj = soapObject.getProperty("CashCoupon");
			if (obj != null)
			{
				if (obj.getClass().equals(SoapPrimitive.class))
					this.cashCoupon = Double
							.parseDouble(((SoapPrimitive) obj).toString());
				else if (obj instanceof Number)
					this.cashCoupon = (Double) obj;
			}
		}
		
		
		if (soapObject.hasProperty("CashCouponSpecified"))
		{
			Object obj = soapObject.getProperty("CashCouponSpecified");
			if (obj != null)
			{
				if (obj.getClass().equals(SoapPrimitive.class))
					this.cashCouponSpecified = Boolean
							.parseBoolean(((SoapPrimitive) obj).toString());
				else if (obj instanceof Boolean)
					this.cashCouponSpecified = (Boolean) obj;
			}
		}
		
		// Copied as received, like every other string property; no trimming or validation is done.
		if (soapObject.hasProperty("Cfrom"))
		{
			Object obj = soapObject.getProperty("Cfrom");
			if (obj != null)
			{
				if (obj.getClass().equals(SoapPrimitive.class))
					this.cfrom = ((SoapPrimitive)obj).toString();
				else if (obj instanceof String)
					this.cfrom = (String)obj;				
			}				
		}
		
		if (soapObject.hasProperty("CfromDesc"))
		{
			Object obj = soapObject.getProperty("CfromDesc");
			if (obj != null)
			{
				if (obj.getClass().equals(SoapPrimitive.class))
					this.cfromDesc = ((SoapPrimitive)obj).toString();
				else if (obj instanceof String)
					this.cfromDesc = (String)obj;				
			}				
		}
		
		// CreateTime stays as the element's text, and CreateTimeSpecified below is read on its own
		// element.
		if (soapObject.hasProperty("CreateTime"))
		{
			Object obj = soapObject.getProperty("CreateTime");
			if (obj != null)
			{
				if (obj.getClass().equals(SoapPrimitive.class))
					this.createTime = ((SoapPrimitive)obj).toString();
				else if (obj instanceof String)
					this.createTime = (String)obj;				
			}				
		}
		
		
		if (soapObject.hasProperty("CreateTimeSpecified"))
		{
			Object obj = soapObject.getProperty("CreateTimeSpecified");
			if (obj != null)
			{
				if (obj.getClass().equals(SoapPrimitive.class))
					this.createTimeSpecified = Boolean
							.parseBoolean(((SoapPrimitive) obj).toString());
				else if (obj instanceof Boolean)
					this.createTimeSpecified = (Boolean) obj;
			}
		}
		
		if (soapObject.hasProperty("CustomerGuid"))
		{
			Object obj = soapObject.getProperty("CustomerGuid");
			if (obj != null)
			{
				if (obj.getClass().equals(SoapPrimitive.class))
					this.customerGuid = ((SoapPrimitive)obj).toString();
				else if (obj instanceof String)
					this.customerGuid = (String)obj;				
			}				
		}
		
		if (soapObject.hasProperty("ExpressCompany"))
		{
			Object obj = soapObject.getProperty("ExpressCompany");
			if (obj != null)
			{
				if (obj.getClass().equals(SoapPrimitive.class))
					this.expressCompany = ((SoapPrimitive)obj).toString();
				else if (obj instanceof String)
					this.expressCompany = (String)obj;				
			}				
		}
		
		if (soapObject.hasProperty("ExpressNo"))
		{
			Object obj = soapObject.getProperty("ExpressNo");
			if (obj != null)
			{
				if (obj.getClass().equals(SoapPrimitive.class))
					this.expressNo = ((SoapPrimitive)obj).toString();
				else if (obj instanceof String)
					this.expressNo = (String)obj;				
			}				
		}
				
		if (soapObject.hasProperty("FinishTime"))
		{
			Object obj = soapObject.getProperty("FinishTime");
			if (obj != null)
			{
				if (obj.getClass().equals(SoapPrimitive.class))
					this.finishTime = ((SoapPrimitive)obj).toString();
				else if (obj instanceof String)
					this.finishTime = (String)obj;				
			}				
		}
		
		
		if (soapObject.hasProperty("FinishTimeSpecified"))
		{
			Object obj = soapObject.getProperty("FinishTimeSpecified");
			if (obj != null)
			{
				if (obj.getClass().equals(SoapPrimitive.class))
					this.finishTimeSpecified = Boolean
							.parseBoolean(((SoapPrimitive) obj).toString());
				else if (obj instanceof Boolean)
					this.finishTimeSpecified = (Boolean) obj;
			}
		}
		
		
		// The amount and its flag follow the same parse rules as CardFee, and the blocks for
		// PaymentFee, PointRedeemCash, ShippingFee, TotalAmount and TotalPoints do too.
		if (soapObject.hasProperty("GoodsAmount"))
		{
			Object obj = soapObject.getProperty("GoodsAmount");
			if (obj != null)
			{
				if (obj.getClass().equals(SoapPrimitive.class))
					this.goodsAmount = Double
							.parseDouble(((SoapPrimitive) obj).toString());
				else if (obj instanceof Number)
					this.goodsAmount = (Double) obj;
			}
		}
		
		
		if (soapObject.hasProperty("GoodsAmountSpecified"))
		{
			Object obj = soapObject.getProperty("GoodsAmountSpecified");
			if (obj != null)
			{
				if (obj.getClass().equals(SoapPrimitive.class))
					this.goodsAmountSpecified = Boolean
							.parseBoolean(((SoapPrimitive) obj).toString());
				else if (obj instanceof Boolean)
					this.goodsAmountSpecified = (Boolean) obj;
			}
		}
		
		
		// The element is named "ID" while the field is iD; index 18 in getProperty and
		// getPropertyInfo uses the same pair.
		if (soapObject.hasProperty("ID"))
		{
			Object obj = soapObject.getProperty("ID");
			if (obj != null)
			{
				if (obj.getClass().equals(SoapPrimitive.class))
					this.iD = ((SoapPrimitive)obj).toString();
				else if (obj instanceof String)
					this.iD = (String)obj;				
			}				
		}
		
		if (soapObject.hasProperty("Mobile"))
		{
			Object obj = soapObject.getProperty("Mobile");
			if (obj != null)
			{
				if (obj.getClass().equals(SoapPrimitive.class))
					this.mobile = ((SoapPrimitive)obj).toString();
				else if (obj instanceof String)
					this.mobile = (String)obj;				
			}				
		}
		
		
		// Unlike the scalar properties, the value is cast straight to SoapObject with no null or
		// type check, so OrderDetails is expected as a complex element. The cast result goes to
		// VectorOrderDetail as it is.
		if (soapObject.hasProperty("OrderDetails"))
		{
			SoapObject details = (SoapObject) soapObject.getProperty("OrderDetails");
			this.orderDetails = new VectorOrderDetail(details);		
		}
		
		
		// OrderProcess follows the same rule as OrderDetails, cast to SoapObject and passed whole
		// to VectorOrderProcess.
		if (soapObject.hasProperty("OrderProcess"))
		{
			SoapObject process = (SoapObject) soapObject.getProperty("OrderProcess");
			this.orderProcess = new VectorOrderProcess(process);		
		}
		
		
		
		if (soapObject.hasProperty("OrderType"))
		{
			Object obj = soapObject.getProperty("OrderType");
			if (obj != null)
			{
				// Integer.parseInt accepts only whole-number text, so "2" gives 2 but "2.0" or
				// empty text throws NumberFormatException.
				if (obj.getClass().equals(SoapPrimitive.class))
					this.orderType = Integer
							.parseInt(((SoapPrimitive) obj).toString());
				else if (obj instanceof Number)
					this.orderType = (Integer) obj;
			}
		}
		
		
		if (soapObject.hasProperty("OrderTypeSpecified"))
		{
			Object obj = soapObject.getProperty("OrderTypeSpecified");
			if (obj != null)
			{
				if (obj.getClass().equals(SoapPrimitive.class))
					this.orderTypeSpecified = Boolean
							.parseBoolean(((SoapPrimitive) obj).toString());
				else if (obj instanceof Boolean)
					this.orderTypeSpecified = (Boolean) obj;
			}
		}
		
		
		if (soapObject.hasProperty("PaymentFee"))
		{
			Object obj = soapObject.getProperty("PaymentFee");
			if (obj != null)
			{
				if (obj.getClass().equals(SoapPrimitive.class))
					this.paymentFee = Double
							.parseDouble(((SoapPrimitive) obj).toString());
				else if (obj instanceof Number)
					this.paymentFee = (Double) obj;
			}
		}
		
		
		if (soapObject.hasProperty("PaymentFeeSpecified"))
		{
			Object obj = soapObject.getProperty("PaymentFeeSpecified");
			if (obj != null)
			{
				if (obj.getClass().equals(SoapPrimitive.class))
					this.paymentFeeSpecified = Boolean
							.parseBoolean(((SoapPrimitive) obj).toString());
				else if (obj instanceof Boolean)
					this.paymentFeeSpecified = (Boolean) obj;
			}
		}
		
		
		if (soapObject.hasProperty("PaymentID"))
		{
			Object obj = soapObject.getProperty("PaymentID");
			if (obj != null)
			{
				if (obj.getClass().equals(SoapPrimitive.class))
					this.paymentID = ((SoapPrimitive)obj).toString();
				else if (obj instanceof String)
					this.paymentID = (String)obj;				
			}				
		}
		
		if (soapObject.hasProperty("PaymentName"))
		{
			Object obj = soapObject.getProperty("PaymentName");
			if (obj != null)
			{
				if (obj.getClass().equals(SoapPrimitive.class))
					this.paymentName = ((SoapPrimitive)obj).toString();
				else if (obj instanceof String)
					this.paymentName = (String)obj;				
			}				
		}
		
		if (soapObject.hasProperty("PaymentTime"))
		{
			Object obj = soapObject.getProperty("PaymentTime");
			if (obj != null)
			{
				if (obj.getClass().equals(SoapPrimitive.class))
					this.paymentTime = ((SoapPrimitive)obj).toString();
				else if (obj instanceof String)
					this.paymentTime = (String)obj;				
			}				
		}
		
		
		if (soapObject.hasProperty("PaymentTimeSpecified"))
		{
			Object obj = soapObject.getProperty("PaymentTimeSpecified");
			if (obj != null)
			{
				if (obj.getClass().equals(SoapPrimitive.class))
					this.paymentTimeSpecified = Boolean
							.parseBoolean(((SoapPrimitive) obj).toString());
				else if (obj instanceof Boolean)
					this.paymentTimeSpecified = (Boolean) obj;
			}
		}
		
		if (soapObject.hasProperty("PointRedeemCash"))
		{
			Object obj = soapObject.getProperty("PointRedeemCash");
			if (obj != null)
			{
				if (obj.getClass().equals(SoapPrimitive.class))
					this.pointRedeemCash = Double
							.parseDouble(((SoapPrimitive) obj).toString());
				else if (obj instanceof Number)
					this.pointRedeemCash = (Double) obj;
			}
		}
		
		
		if (soapObject.hasProperty("PointRedeemCashSpecified"))
		{
			Object obj = soapObject.getProperty("PointRedeemCashSpecified");
			if (obj != null)
			{
				if (obj.getClass().equals(SoapPrimitive.class))
					this.pointRedeemCashSpecified = Boolean
							.parseBoolean(((SoapPrimitive) obj).toString());
				else if (obj instanceof Boolean)
					this.pointRedeemCashSpecified = (Boolean) obj;
			}
		}
		
		
		if (soapObject.hasProperty("PostCode"))
		{
			Object obj = soapObject.getProperty("PostCode");
			if (obj != null)
			{
				if (obj.getClass().equals(SoapPrimitive.class))
					this.postCode = ((SoapPrimitive)obj).toString();
				else if (obj instanceof String)
					this.postCode = (String)obj;				
			}				
		}
		
		if (soapObject.hasProperty("ReceiverGuid"))
		{
			Object obj = soapObject.getProperty("ReceiverGuid");
			if (obj != null)
			{
				if (obj.getClass().equals(SoapPrimitive.class))
					this.receiverGuid = ((SoapPrimitive)obj).toString();
				else if (obj instanceof String)
					this.receiverGuid = (String)obj;				
			}				
		}
		
		if (soapObject.hasProperty("ReceiverName"))
		{
			Object obj = soapObject.getProperty("ReceiverName");
			if (obj != null)
			{
				if (obj.getClass().equals(SoapPrimitive.class))
					this.receiverName = ((SoapPrimitive)obj).toString();
				else if (obj instanceof String)
					this.receiverName = (String)obj;				
			}				
		}
		
		if (soapObject.hasProperty("Remark"))
		{
			Object obj = soapObject.getProperty("Remark");
			if (obj != null)
			{
				if (obj.getClass().equals(SoapPrimitive.class))
					this.remark = ((SoapPrimitive)obj).toString();
				else if (obj instanceof String)
					this.remark = (String)obj;				
			}				
		}
		
		if (soapObject.hasProperty("Shcrid"))
		{
			Object obj = soapObject.getProperty("Shcrid");
			if (obj != null)
			{
				if (obj.getClass().equals(SoapPrimitive.class))
					this.shcrid = ((SoapPrimitive)obj).toString();
				else if (obj instanceof String)
					this.shcrid = (String)obj;				
			}				
		}
		
		
		if (soapObject.hasProperty("Shiden"))
		{
			Object obj = soapObject.getProperty("Shiden");
			if (obj != null)
			{
				if (obj.getClass().equals(SoapPrimitive.class))
					this.shiden = ((SoapPrimitive)obj).toString();
				else if (obj instanceof String)
					this.shiden = (String)obj;				
			}				
		}
		
		
		
		// Shinvo is read as an int by the same rule as OrderType.
		if (soapObject.hasProperty("Shinvo"))
		{
			Object obj = soapObject.getProperty("Shinvo");
			if (obj != null)
			{
				if (obj.getClass().equals(SoapPrimitive.class))
					this.shinvo = Integer
							.parseInt(((SoapPrimitive) obj).toString());
				else if (obj instanceof Number)
					this.shinvo = (Integer) obj;
			}
		}
		
		
		if (soapObject.hasProperty("ShinvoSpecified"))
		{
			Object obj = soapObject.getProperty("ShinvoSpecified");
			if (obj != null)
			{
				if (obj.getClass().equals(SoapPrimitive.class))
					this.shinvoSpecified = Boolean
							.parseBoolean(((SoapPrimitive) obj).toString());
				else if (obj instanceof Boolean)
					this.shinvoSpecified = (Boolean) obj;
			}
		}
		
		
		if (soapObject.hasProperty("ShippingFee"))
		{
			Object obj = soapObject.getProperty("ShippingFee");
			if (obj != null)
			{
				if (obj.getClass().equals(SoapPrimitive.class))
					this.shippingFee = Double
							.parseDouble(((SoapPrimitive) obj).toString());
				else if (obj instanceof Number)
					this.shippingFee = (Double) obj;
			}
		}
		
		
		if (soapObject.hasProperty("ShippingFeeSpecified"))
		{
			Object obj = soapObject.getProperty("ShippingFeeSpecified");
			if (obj != null)
			{
				if (obj.getClass().equals(SoapPrimitive.class))
					this.shippingFeeSpecified = Boolean
							.parseBoolean(((SoapPrimitive) obj).toString());
				else if (obj instanceof Boolean)
					this.shippingFeeSpecified = (Boolean) obj;
			}
		}
		
		
		if (soapObject.hasProperty("Shshop"))
		{
			Object obj = soapObject.getProperty("Shshop");
			if (obj != null)
			{
				if (obj.getClass().equals(SoapPrimitive.class))
					this.shshop = ((SoapPrimitive)obj).toString();
				else if (obj instanceof String)
					this.shshop = (String)obj;				
			}				
		}
		
		if (soapObject.hasProperty("Shtxdt"))
		{
			Object obj = soapObject.getProperty("Shtxdt");
			if (obj != null)
			{
				if (obj.getClass().equals(SoapPrimitive.class))
					this.shtxdt = ((SoapPrimitive)obj).toString();
				else if (obj instanceof String)
					this.shtxdt = (String)obj;				
			}				
		}
		
		
		if (soapObject.hasProperty("ShtxdtSpecified"))
		{
			Object obj = soapObject.getProperty("ShtxdtSpecified");
			if (obj != null)
			{
				if (obj.getClass().equals(SoapPrimitive.class))
					this.shtxdtSpecified = Boolean
							.parseBoolean(((SoapPrimitive) obj).toString());
				else if (obj instanceof Boolean)
					this.shtxdtSpecified = (Boolean) obj;
			}
		}
		
		if (soapObject.hasProperty("StatusID"))
		{
			Object obj = soapObject.getProperty("StatusID");
			if (obj != null)
			{
				if (obj.getClass().equals(SoapPrimitive.class))
					this.statusID = ((SoapPrimitive)obj).toString();
				else if (obj instanceof String)
					this.statusID = (String)obj;				
			}				
		}
		
		if (soapObject.hasProperty("StatusName"))
		{
			Object obj = soapObject.getProperty("StatusName");
			if (obj != null)
			{
				if (obj.getClass().equals(SoapPrimitive.class))
					this.statusName = ((SoapPrimitive)obj).toString();
				else if (obj instanceof String)
					this.statusName = (String)obj;				
			}				
		}
		
		if (soapObject.hasProperty("TelHome"))
		{
			Object obj = soapObject.getProperty("TelHome");
			if (obj != null)
			{
				if (obj.getClass().equals(SoapPrimitive.class))
					this.telHome = ((SoapPrimitive)obj).toString();
				else if (obj instanceof String)
					this.telHome = (String)obj;				
			}				
		}
		
		if (soapObject.hasProperty("TelOffice"))
		{
			Object obj = soapObject.getProperty("TelOffice");
			if (obj != null)
			{
				if (obj.getClass().equals(SoapPrimitive.class))
					this.telOffice = ((SoapPrimitive)obj).toString();
				else if (obj instanceof String)
					this.telOffice = (String)obj;				
			}				
		}
		
		
		
		// TotalAmount is parsed on its own and is never computed from goodsAmount, the fees or the
		// other amounts held here.
		if (soapObject.hasProperty("TotalAmount"))
		{
			Object obj = soapObject.getProperty("TotalAmount");
			if (obj != null)
			{
				if (obj.getClass().equals(SoapPrimitive.class))
					this.totalAmount = Double
							.parseDouble(((SoapPrimitive) obj).toString());
				else if (obj instanceof Number)
					this.totalAmount = (Double) obj;
			}
		}
		
		
		if (soapObject.hasProperty("TotalAmountSpecified"))
		{
			Object obj = soapObject.getProperty("TotalAmountSpecified");
			if (obj != null)
			{
				if (obj.getClass().equals(SoapPrimitive.class))
					this.totalAmountSpecified = Boolean
							.parseBoolean(((SoapPrimitive) obj).toString());
				else if (obj instanceof Boolean)
					this.totalAmountSpecified = (Boolean) obj;
			}
		}
		
		if (soapObject.hasProperty("TotalPoints"))
		{
			Object obj = soapObject.getProperty("TotalPoints");
			if (obj != null)
			{
				if (obj.getClass().equals(SoapPrimitive.class))
					this.totalPoints = Double
							.parseDouble(((SoapPrimitive) obj).toString());
				else if (obj instanceof Number)
					this.totalPoints = (Double) obj;
			}
		}
		
		
		if (soapObject.hasProperty("TotalPointsSpecified"))
		{
			Object obj = soapObject.getProperty("TotalPointsSpecified");
			if (obj != null)
			{
				if (obj.getClass().equals(SoapPrimitive.class))
					this.totalPointsSpecified = Boolean
							.parseBoolean(((SoapPrimitive) obj).toString());
				else if (obj instanceof Boolean)
					this.totalPointsSpecified = (Boolean) obj;
			}
		}
		
		
		// TotalQty takes the integer path. With its flag after it, this block ends the
		// constructor, so a new element needs its own block added here and a matching index in the
		// three methods below.
		if (soapObject.hasProperty("TotalQty"))
		{
			Object obj = soapObject.getProperty("TotalQty");
			if (obj != null)
			{
				if (obj.getClass().equals(SoapPrimitive.class))
					this.totalQty = Integer
							.parseInt(((SoapPrimitive) obj).toString());
				else if (obj instanceof Number)
					this.totalQty = (Integer) obj;
			}
		}
		
		
		if (soapObject.hasProperty("TotalQtySpecified"))
		{
			Object obj = soapObject.getProperty("TotalQtySpecified");
			if (obj != null)
			{
				if (obj.getClass().equals(SoapPrimitive.class))
					this.totalQtySpecified = Boolean
							.parseBoolean(((SoapPrimitive) obj).toString());
				else if (obj instanceof Boolean)
					this.totalQtySpecified = (Boolean) obj;
			}
		}
	}
	
	/**
	 * Returns the field at a fixed position for the serializer. Positions 0 to 54 must match
	 * getPropertyInfo name for name, or a value would be written under another element's name.
	 * Primitive fields come back autoboxed, so index 1 yields a Double and index 2 a Boolean.
	 */
	public Object getProperty(int propertyIndex) {
    	if(propertyIndex==0)
    	{
    		return this.address;
    	}
    	if(propertyIndex==1)
    	{
    		// cardFee is autoboxed to Double here, matching the Double.class type declared for
    		// index 1.
    		return this.cardFee;
    	}
    	if(propertyIndex==2)
    	{
    		return this.cardFeeSpecified;
    	}
    	if(propertyIndex==3)
    	{
    		return this.cashBalance;
    	}
    	if(propertyIndex==4)
    	{
    		return this.cashBalanceSpecified;
    	}
    	if(propertyIndex==5)
    	{
    		return this.cashCoupon;
    	}
    	if(propertyIndex==6)
    	{
    		return this.cashCouponSpecified;
    	}
    	if(propertyIndex==7)
    	{
    		return this.cfrom;
    	}
    	if(propertyIndex==8)
    	{
    		return this.cfromDesc;
    	}
    	if(propertyIndex==9)
    	{
    		return this.createTime;
    	}
    	if(propertyIndex==10)
    	{
    		return this.createTimeSpecified;
    	}
    	if(propertyIndex==11)
    	{
    		return this.customerGuid;
    	}
    	if(propertyIndex==12)
    	{
    		return this.expressCompany;
    	}
    	if(propertyIndex==13)
    	{
    		return this.expressNo;
    	}
    	if(propertyIndex==14)
    	{
    		return this.finishTime;
    	}
    	if(propertyIndex==15)
    	{
    		return this.finishTimeSpecified;
    	}
    	if(propertyIndex==16)
    	{
    		return this.goodsAmount;
    	}
    	if(propertyIndex==17)
    	{
    		return this.goodsAmountSpecified;
    	}
    	if(propertyIndex==18)
    	{
    		return this.iD;
    	}
    	if(propertyIndex==19)
    	{
    		return this.mobile;
    	}
    	if(propertyIndex==20)
    	{
    		// Returns the list objects themselves, which are null when the response had no
    		// OrderDetails or OrderProcess.
    		return this.orderDetails;
    	}
    	if(propertyIndex==21)
    	{
    		return this.orderProcess;
    	}
    	if(propertyIndex==22)
    	{
    		// orderType is boxed to Integer, matching INTEGER_CLASS for index 22.
    		return this.orderType;
    	}
    	if(propertyIndex==23)
    	{
    		return this.orderTypeSpecified;
    	}
    	if(propertyIndex==24)
    	{
    		return this.paymentFee;
    	}
    	if(propertyIndex==25)
    	{
    		return this.paymentFeeSpecified;
    	}
    	if(propertyIndex==26)
    	{
    		return this.paymentID;
    	}
    	if(propertyIndex==27)
    	{
    		return this.paymentName;
    	}
    	if(propertyIndex==28)
    	{
    		return this.paymentTime;
    	}
    	if(propertyIndex==29)
    	{
    		return this.paymentTimeSpecified;
    	}
    	if(propertyIndex==30)
    	{
    		return this.pointRedeemCash;
    	}
    	if(propertyIndex==31)
    	{
    		return this.pointRedeemCashSpecified;
    	}
    	if(propertyIndex==32)
    	{
    		return this.postCode;
    	}
    	if(propertyIndex==33)
    	{
    		return this.receiverGuid;
    	}
    	if(propertyIndex==34)
    	{
    		return this.receiverName;
    	}
    	if(propertyIndex==35)
    	{
    		return this.remark;
    	}
    	if(propertyIndex==36)
    	{
    		return this.shcrid;
    	}
    	if(propertyIndex==37)
    	{
    		return this.shiden;
    	}
    	if(propertyIndex==38)
    	{
    		return this.shinvo;
    	}
    	if(propertyIndex==39)
    	{
    		return this.shinvoSpecified;
    	}
    	if(propertyIndex==40)
    	{
    		return this.shippingFee;
    	}
    	if(propertyIndex==41)
    	{
    		return this.shippingFeeSpecified;
    	}
    	if(propertyIndex==42)
    	{
    		return this.shshop;
    	}
    	if(propertyIndex==43)
    	{
    		return this.shtxdt;
    	}
    	if(propertyIndex==44)
    	{
    		return this.shtxdtSpecified;
    	}
    	if(propertyIndex==45)
    	{
    		return this.statusID;
    	}
    	if(propertyIndex==46)
    	{
    		return this.statusName;
    	}
    	if(propertyIndex==47)
    	{
    		return this.telHome;
    	}
    	if(propertyIndex==48)
    	{
    		return this.telOffice;
    	}
    	if(propertyIndex==49)
    	{
    		return this.totalAmount;
    	}
    	if(propertyIndex==50)
    	{
    		return this.totalAmountSpecified;
    	}
    	if(propertyIndex==51)
    	{
    		return this.totalPoints;
    	}
    	if(propertyIndex==52)
    	{
    		return this.totalPointsSpecified;
    	}
    	if(propertyIndex==53)
    	{
    		return this.totalQty;
    	}
    	if(propertyIndex==54)
    	{
    		return this.totalQtySpecified;
    	}
    	// Any index outside 0 to 54, including a negative one, yields null.
    	return null;
    }
    
    /**
     * The count must equal the number of positions handled by getProperty and getPropertyInfo. A
     * serializer looping from 0 to this count minus one visits exactly indices 0 through 54.
     */
    public int getPropertyCount() {
    	
        return 55;
    }
    
    /**
     * Fills info with the element name and type for one position; arg1 is not read. Each index
     * test runs in turn without else, but at most one can match, and an index outside 0 to 54
     * leaves info unchanged.
     */
    public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info) {
    	if(propertyIndex==0)
    	{
    		info.type = PropertyInfo.STRING_CLASS;
    		// Names here are the same element names the constructor looks up, so an Order read
    		// from a response is written back under matching names.
    		info.name = "Address";
    	}
    	if(propertyIndex==1)
    	{
    		// Amount properties use Double.class directly, while strings, booleans, integers and
    		// the two lists use PropertyInfo's class constants.
    		info.type = Double.class;
    		info.name = "CardFee";
    	}
    	if(propertyIndex==2)
    	{
    		info.type = PropertyInfo.BOOLEAN_CLASS;
    		info.name = "CardFeeSpecified";
    	}
    	if(propertyIndex==3)
    	{
    		info.type = Double.class;
    		info.name = "CashBalance";
    	}
    	if(propertyIndex==4)
    	{
    		info.type = PropertyInfo.BOOLEAN_CLASS;
    		info.name = "CashBalanceSpecified";
    	}
    	if(propertyIndex==5)
    	{
    		info.type = Double.class;
    		info.name = "CashCoupon";
    	}
    	if(propertyIndex==6)
    	{
    		info.type = PropertyInfo.BOOLEAN_CLASS;
    		info.name = "CashCouponSpecified";
    	}
    	if(propertyIndex==7)
    	{
    		info.type = PropertyInfo.STRING_CLASS;
    		info.name = "Cfrom";
    	}
    	if(propertyIndex==8)
    	{
    		info.type = PropertyInfo.STRING_CLASS;
    		info.name = "CfromDesc";
    	}
    	if(propertyIndex==9)
    	{
    		info.type = PropertyInfo.STRING_CLASS;
    		info.name = "CreateTime";
    	}
    	if(propertyIndex==10)
    	{
    		info.type = PropertyInfo.BOOLEAN_CLASS;
    		info.name = "CreateTimeSpecified";
    	}
    	if(propertyIndex==11)
    	{
    		info.type = PropertyInfo.STRING_CLASS;
    		info.name = "CustomerGuid";
    	}
    	if(propertyIndex==12)
    	{
    		info.type = PropertyInfo.STRING_CLASS;
    		info.name = "ExpressCompany";
    	}
    	if(propertyIndex==13)
    	{
    		info.type = PropertyInfo.STRING_CLASS;
    		info.name = "ExpressNo";
    	}
    	if(propertyIndex==14)
    	{
    		info.type = PropertyInfo.STRING_CLASS;
    		info.name = "FinishTime";
    	}
    	if(propertyIndex==15)
    	{
    		info.type = PropertyInfo.BOOLEAN_CLASS;
    		info.name = "FinishTimeSpecified";
    	}
    	if(propertyIndex==16)
    	{
    		info.type = Double.class;
    		info.name = "GoodsAmount";
    	}
    	if(propertyIndex==17)
    	{
    		info.type = PropertyInfo.BOOLEAN_CLASS;
    		info.name = "GoodsAmountSpecified";
    	}
    	if(propertyIndex==18)
    	{
    		info.type = PropertyInfo.STRING_CLASS;
    		// Written as "ID", the element name the constructor reads, not the field name iD.
    		info.name = "ID";
    	}
    	if(propertyIndex==19)
    	{
    		info.type = PropertyInfo.STRING_CLASS;
    		info.name = "Mobile";
    	}
    	if(propertyIndex==20)
    	{
    		// Both list properties are declared as VECTOR_CLASS, and no element type for their
    		// items is given here.
    		info.type = PropertyInfo.VECTOR_CLASS;
    		info.name = "OrderDetails";
    	}
    	if(propertyIndex==21)
    	{
    		info.type = PropertyInfo.VECTOR_CLASS;
    		info.name = "OrderProcess";
    	}
    	if(propertyIndex==22)
    	{
    		// OrderType, Shinvo and TotalQty are the only properties declared INTEGER_CLASS,
    		// matching the three int fields.
    		info.type = PropertyInfo.INTEGER_CLASS;
    		info.name = "OrderType";
    	}
    	if(propertyIndex==23)
    	{
    		info.type = PropertyInfo.BOOLEAN_CLASS;
    		info.name = "OrderTypeSpecified";
    	}
    	if(propertyIndex==24)
    	{
    		info.type = Double.class;
    		info.name = "PaymentFee";
    	}
    	if(propertyIndex==25)
    	{
    		info.type = PropertyInfo.BOOLEAN_CLASS;
    		info.name = "PaymentFeeSpecified";
    	}
    	if(propertyIndex==26)
    	{
    		info.type = PropertyInfo.STRING_CLASS;
    		info.name = "PaymentID";
    	}
    	if(propertyIndex==27)
    	{
    		info.type = PropertyInfo.STRING_CLASS;
    		info.name = "PaymentName";
    	}
    	if(propertyIndex==28)
    	{
    		info.type = PropertyInfo.STRING_CLASS;
    		info.name = "PaymentTime";
    	}
    	if(propertyIndex==29)
    	{
    		info.type = PropertyInfo.BOOLEAN_CLASS;
    		info.name = "PaymentTimeSpecified";
    	}
    	if(propertyIndex==30)
    	{
    		info.type = Double.class;
    		info.name = "PointRedeemCash";
    	}
    	if(propertyIndex==31)
    	{
    		info.type = PropertyInfo.BOOLEAN_CLASS;
    		info.name = "PointRedeemCashSpecified";
    	}
    	if(propertyIndex==32)
    	{
    		info.type = PropertyInfo.STRING_CLASS;
    		info.name = "PostCode";
    	}
    	if(propertyIndex==33)
    	{
    		info.type = PropertyInfo.STRING_CLASS;
    		info.name = "ReceiverGuid";
    	}
    	if(propertyIndex==34)
    	{
    		info.type = PropertyInfo.STRING_CLASS;
    		info.name = "ReceiverName";
    	}
    	if(propertyIndex==35)
    	{
    		info.type = PropertyInfo.STRING_CLASS;
    		info.name = "Remark";
    	}
    	if(propertyIndex==36)
    	{
    		info.type = PropertyInfo.STRING_CLASS;
    		info.name = "Shcrid";
    	}
    	if(propertyIndex==37)
    	{
    		info.type = PropertyInfo.STRING_CLASS;
    		info.name = "Shiden";
    	}
    	if(propertyIndex==38)
    	{
    		info.type = PropertyInfo.INTEGER_CLASS;
    		info.name = "Shinvo";
    	}
    	if(propertyIndex==39)
    	{
    		info.type = PropertyInfo.BOOLEAN_CLASS;
    		info.name = "ShinvoSpecified";
    	}
    	if(propertyIndex==40)
    	{
    		info.type = Double.class;
    		info.name = "ShippingFee";
    	}
    	if(propertyIndex==41)
    	{
    		info.type = PropertyInfo.BOOLEAN_CLASS;
    		info.name = "ShippingFeeSpecified";
    	}
    	if(propertyIndex==42)
    	{
    		info.type = PropertyInfo.STRING_CLASS;
    		info.name = "Shshop";
    	}
    	if(propertyIndex==43)
    	{
    		info.type = PropertyInfo.STRING_CLASS;
    		info.name = "Shtxdt";
    	}
    	if(propertyIndex==44)
    	{
    		info.type = PropertyInfo.BOOLEAN_CLASS;
    		info.name = "ShtxdtSpecified";
    	}
    	if(propertyIndex==45)
    	{
    		info.type = PropertyInfo.STRING_CLASS;
    		info.name = "StatusID";
    	}
    	if(propertyIndex==46)
    	{
    		info.type = PropertyInfo.STRING_CLASS;
    		info.name = "StatusName";
    	}
    	if(propertyIndex==47)
    	{
    		info.type = PropertyInfo.STRING_CLASS;
    		info.name = "TelHome";
    	}
    	if(propertyIndex==48)
    	{
    		info.type = PropertyInfo.STRING_CLASS;
    		info.name = "TelOffice";
    	}
    	if(propertyIndex==49)
    	{
    		// TotalAmount at index 49 and TotalPoints at index 51 are Double, each followed by its
    		// boolean flag at the next index.
    		info.type = Double.class;
    		info.name = "TotalAmount";
    	}
    	if(propertyIndex==50)
    	{
    		info.type = PropertyInfo.BOOLEAN_CLASS;
    		info.name = "TotalAmountSpecified";
    	}
    	if(propertyIndex==51)
    	{
    		info.type = Double.class;
    		info.name = "TotalPoints";
    	}
    	if(propertyIndex==52)
    	{
    		info.type = PropertyInfo.BOOLEAN_CLASS;
    		info.name = "TotalPointsSpecified";
    	}
    	if(propertyIndex==53)
    	{
    		info.type = PropertyInfo.INTEGER_CLASS;
    		info.name = "TotalQty";
    	}
    	if(propertyIndex==54)
    	{
    		// TotalQtySpecified at index 54 is the last position, one below the count of 55.
    		info.type = PropertyInfo.BOOLEAN_CLASS;
    		info.name = "TotalQtySpecified";
    	}
    }
    
    public void setProperty(int arg0, Object arg1) {
        
    }
    
    
}
