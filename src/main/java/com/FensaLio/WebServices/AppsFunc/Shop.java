/*
 * Maps a shop record between a ksoap2 SoapObject and public Java fields. The SoapObject
 * constructor reads each named element, parsing SoapPrimitive text or taking an already typed
 * value, and leaves missing or null elements at their Java defaults. For serialization,
 * getPropertyCount, getPropertyInfo and getProperty describe thirteen properties by index. A given
 * index must therefore name the same element in getPropertyInfo and the same field in getProperty.
 * Distance and the two coordinates are stored as float.
 */
package com.FensaLio.WebServices.AppsFunc;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * KvmSerializable lets ksoap2 enumerate indices 0 to 12, pairing the name and type from
 * getPropertyInfo with the value from getProperty.
 */
public class Shop implements KvmSerializable {

    public String address;

    /**
     * Stays 0 when Distance is absent; distanceSpecified comes from its own element and is not set
     * by this one.
     */
    public float distance;

    public boolean distanceSpecified;

    public boolean isSupportAlipay;

    public boolean isSupportAlipaySpecified;

    /**
     * Stored as float. At a magnitude of about 116, the gap between neighbouring floats is roughly
     * 0.0000076, so finer coordinate digits are rounded away.
     */
    public float latitude;

    public boolean latitudeSpecified;

    public float longitude;

    public boolean longitudeSpecified;

    public String name;

    public String shopID;

    public String smallIcon;

    public String tel;

    /**
     * Leaves strings null, numbers 0 and flags false.
     */
    public Shop() {
        super();
    }

    /**
     * A null Instance gives the all-default object, and each element is read independently of the
     * others.
     */
    public Shop(SoapObject Instance) {
        super();
        if (Instance != null) {
            if (Instance.hasProperty("Address")) {
                Object obj = Instance.getProperty("Address");
                if (obj != null) {
                    // Exact class match: only a plain SoapPrimitive is read as text, and other
                    // types are used only if they are already a String.
                    if (obj.getClass().equals(SoapPrimitive.class)) {
                        SoapPrimitive j = (SoapPrimitive) obj;
                        this.address = j.toString();
                    } else if (obj instanceof String) {
                        this.address = (String) obj;
                    }
                }
            }
            if (Instance.hasProperty("Distance")) {
                Object obj = Instance.getProperty("Distance");
                if (obj != null) {
                    if (obj.getClass().equals(SoapPrimitive.class)) {
                        SoapPrimitive j = (SoapPrimitive) obj;
                        // Float.parseFloat turns "3.5" into 3.5f; non-numeric or empty text throws
                        // NumberFormatException out of the constructor.
                        this.distance = Float.parseFloat(j.toString());
                    } else if (obj instanceof Number) {
                        // Any Number is narrowed through floatValue, so a Double 2.25 becomes
                        // 2.25f, and values needing more precision are rounded.
                        this.distance = ((Number) obj).floatValue();
                    }
                }
            }
            if (Instance.hasProperty("DistanceSpecified")) {
                Object obj = Instance.getProperty("DistanceSpecified");
                if (obj != null) {
                    if (obj.getClass().equals(SoapPrimitive.class)) {
                        SoapPrimitive j = (SoapPrimitive) obj;
                        // parseBoolean gives true only for "true" in any letter case; "1" or an
                        // empty string give false.
                        this.distanceSpecified = Boolean.parseBoolean(j.toString());
                    } else if (obj instanceof Boolean) {
                        this.distanceSpecified = (Boolean) obj;
                    }
                }
            }
            // IsSupportAlipay and its Specified companion are two separate elements, and the
            // constructor does not link them.
            if (Instance.hasProperty("IsSupportAlipay")) {
                Object obj = Instance.getProperty("IsSupportAlipay");
                if (obj != null) {
                    if (obj.getClass().equals(SoapPrimitive.class)) {
                        SoapPrimitive j = (SoapPrimitive) obj;
                        this.isSupportAlipay = Boolean.parseBoolean(j.toString());
                    } else if (obj instanceof Boolean) {
                        this.isSupportAlipay = (Boolean) obj;
                    }
                }
            }
            if (Instance.hasProperty("IsSupportAlipaySpecified")) {
                Object obj = Instance.getProperty("IsSupportAlipaySpecified");
                if (obj != null) {
                    if (obj.getClass().equals(SoapPrimitive.class)) {
                        SoapPrimitive j = (SoapPrimitive) obj;
                        this.isSupportAlipaySpecified = Boolean.parseBoolean(j.toString());
                    } else if (obj instanceof Boolean) {
                        this.isSupportAlipaySpecified = (Boolean) obj;
                    }
                }
            }
            if (Instance.hasProperty("Latitude")) {
                Object obj = Instance.getProperty("Latitude");
                if (obj != null) {
                    if (obj.getClass().equals(SoapPrimitive.class)) {
                        SoapPrimitive j = (SoapPrimitive) obj;
                        // Latitude and Longitude follow the Distance rule: text is parsed, and a
                        // Number is narrowed to float.
                        this.latitude = Float.parseFloat(j.toString());
                    } else if (obj instanceof Number) {
                    	this.latitude = ((Number) obj).floatValue();
                    }
                }
            }
            if (Instance.hasProperty("LatitudeSpecified")) {
                Object obj = Instance.getProperty("LatitudeSpecified");
                if (obj != null) {
                    if (obj.getClass().equals(SoapPrimitive.class)) {
                        SoapPrimitive j = (SoapPrimitive) obj;
                        this.latitudeSpecified = Boolean.parseBoolean(j.toString());
                    } else if (obj instanceof Boolean) {
                        this.latitudeSpecified = (Boolean) obj;
                    }
                }
            }
            if (Instance.hasProperty("Longitude")) {
                Object obj = Instance.getProperty("Longitude");
                if (obj != null) {
                    if (obj.getClass().equals(SoapPrimitive.class)) {
                        SoapPrimitive j = (SoapPrimitive) obj;
                        this.longitude = Float.parseFloat(j.toString());
                    } else if (obj instanceof Number) {
                    	this.longitude = ((Number) obj).floatValue();
                    }
                }
            }
            if (Instance.hasProperty("LongitudeSpecified")) {
                Object obj = Instance.getProperty("LongitudeSpecified");
                if (obj != null) {
                    if (obj.getClass().equals(SoapPrimitive.class)) {
                        SoapPrimitive j = (SoapPrimitive) obj;
                        this.longitudeSpecified = Boolean.parseBoolean(j.toString());
                    } else if (obj instanceof Boolean) {
                        this.longitudeSpecified = (Boolean) obj;
                    }
                }
            }
            if (Instance.hasProperty("Name")) {
                Object obj = Instance.getProperty("Name");
                if (obj != null) {
                    if (obj.getClass().equals(SoapPrimitive.class)) {
                        SoapPrimitive j = (SoapPrimitive) obj;
                        this.name = j.toString();
                    } else if (obj instanceof String) {
                        this.name = (String) obj;
                    }
                }
            }
            // ShopID is kept as a string and is not parsed as a number.
            if (Instance.hasProperty("ShopID")) {
                Object obj = Instance.getProperty("ShopID");
                if (obj != null) {
                    if (obj.getClass().equals(SoapPrimitive.class)) {
                        SoapPrimitive j = (SoapPrimitive) obj;
                        this.shopID = j.toString();
                    } else if (obj instanceof String) {
                        this.shopID = (String) obj;
                    }
                }
            }
            if (Instance.hasProperty("SmallIcon")) {
                Object obj = Instance.getProperty("SmallIcon");
                if (obj != null) {
                    if (obj.getClass().equals(SoapPrimitive.class)) {
                        SoapPrimitive j = (SoapPrimitive) obj;
                        this.smallIcon = j.toString();
                    } else if (obj instanceof String) {
                        this.smallIcon = (String) obj;
                    }
                }
            }
            if (Instance.hasProperty("Tel")) {
                Object obj = Instance.getProperty("Tel");
                if (obj != null) {
                    if (obj.getClass().equals(SoapPrimitive.class)) {
                        SoapPrimitive j = (SoapPrimitive) obj;
                        this.tel = j.toString();
                    } else if (obj instanceof String) {
                        this.tel = (String) obj;
                    }
                }
            }
        }
    }

    /**
     * Boxes floats to Float and flags to Boolean; indices outside 0 to 12 match no case and return
     * null.
     */
    @Override
    public Object getProperty(int propertyIndex) {
        Object result = null;
        switch (propertyIndex) {
            case 0:
                result = this.address;
                break;
            case 1:
                // distance is returned regardless of distanceSpecified, so an unset value goes out
                // as 0.0.
                result = this.distance;
                break;
            case 2:
                result = this.distanceSpecified;
                break;
            case 3:
                result = this.isSupportAlipay;
                break;
            case 4:
                result = this.isSupportAlipaySpecified;
                break;
            case 5:
                result = this.latitude;
                break;
            case 6:
                result = this.latitudeSpecified;
                break;
            case 7:
                result = this.longitude;
                break;
            case 8:
                result = this.longitudeSpecified;
                break;
            case 9:
                result = this.name;
                break;
            case 10:
                result = this.shopID;
                break;
            case 11:
                result = this.smallIcon;
                break;
            case 12:
                result = this.tel;
                break;
        }
        return result;
    }

    /**
     * Must match the thirteen cases in both switch statements.
     */
    @Override
    public int getPropertyCount() {
        return 13;
    }

    /**
     * Fills the caller's PropertyInfo; an unmatched index leaves it untouched.
     */
    @Override
    @SuppressWarnings("rawtypes")
    public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info) {
        switch (propertyIndex) {
            case 0:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "Address";
                break;
            case 1:
                // The three float properties use Float.class, matching the Float that getProperty
                // boxes at the same index.
                info.type = Float.class;
                info.name = "Distance";
                break;
            case 2:
                info.type = PropertyInfo.BOOLEAN_CLASS;
                info.name = "DistanceSpecified";
                break;
            case 3:
                info.type = PropertyInfo.BOOLEAN_CLASS;
                info.name = "IsSupportAlipay";
                break;
            case 4:
                info.type = PropertyInfo.BOOLEAN_CLASS;
                info.name = "IsSupportAlipaySpecified";
                break;
            case 5:
                info.type = Float.class;
                info.name = "Latitude";
                break;
            case 6:
                info.type = PropertyInfo.BOOLEAN_CLASS;
                info.name = "LatitudeSpecified";
                break;
            case 7:
                info.type = Float.class;
                info.name = "Longitude";
                break;
            case 8:
                info.type = PropertyInfo.BOOLEAN_CLASS;
                info.name = "LongitudeSpecified";
                break;
            case 9:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "Name";
                break;
            case 10:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "ShopID";
                break;
            case 11:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "SmallIcon";
                break;
            case 12:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "Tel";
                break;
        }
    }

    @Override
    public void setProperty(int arg0, Object arg1) {
    }
}
