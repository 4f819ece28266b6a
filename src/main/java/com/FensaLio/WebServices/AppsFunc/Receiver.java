/*
 * Maps a receiver record between a ksoap2 SoapObject and plain Java fields. The SoapObject
 * constructor reads each named child element, accepting either a SoapPrimitive whose text is
 * parsed or an already typed Java value, and leaves absent or null elements at their Java
 * defaults. For serialization, getPropertyCount, getPropertyInfo and getProperty together describe
 * seventeen properties by index. These three must stay aligned, so that one index always names the
 * same element and the same field. Element names are capitalized and matched exactly, while the
 * fields start lowercase.
 */
package com.FensaLio.WebServices.AppsFunc;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * Implements KvmSerializable so a ksoap2 serializer can walk the properties by index from 0 up to
 * getPropertyCount() minus one, asking getPropertyInfo for the element name and type and
 * getProperty for the value.
 */
public class Receiver implements KvmSerializable {

    public String address;

    /**
     * Stays 0 when the CityID element is absent or null; its companion flag cityIDSpecified is
     * read from a separate element.
     */
    public int cityID;

    /**
     * Filled only from the CityIDSpecified element and never from whether CityID appeared, so a
     * response that carries CityID but no flag leaves this false.
     */
    public boolean cityIDSpecified;

    /**
     * Holds the value of the "Default" element, which is index 3; defaultSpecified is its
     * companion flag.
     */
    public boolean bdefault;

    public boolean defaultSpecified;

    public String displayAddress;

    public String displayName;

    public int districtID;

    public boolean districtIDSpecified;

    public String firstName;

    public String lastName;

    public String midName;

    public String mobile;

    public String postCode;

    public String receiverGuid;

    public String telHome;

    public String telOffice;

    /**
     * Leaves every string null, both ids 0 and every flag false, for building a receiver by hand
     * before serializing it.
     */
    public Receiver() {
        super();
    }

    /**
     * Fills fields from a parsed SOAP response; a null Instance yields the same all-default object
     * as the no-argument constructor. Each element is handled on its own, so a missing one does
     * not affect the others.
     */
    public Receiver(SoapObject Instance) {
        super();
        if (Instance != null) {
            // The hasProperty check means a missing Address element leaves address null instead of
            // reaching getProperty with an unknown name.
            if (Instance.hasProperty("Address")) {
                Object obj = Instance.getProperty("Address");
                if (obj != null) {
                    // Compares exact classes, so only a plain SoapPrimitive takes the text branch;
                    // any other object is used only if it is already a String, and otherwise the
                    // field is left unchanged.
                    if (obj.getClass().equals(SoapPrimitive.class)) {
                        SoapPrimitive j = (SoapPrimitive) obj;
                        this.address = j.toString();
                    } else if (obj instanceof String) {
                        this.address = (String) obj;
                    }
                }
            }
            if (Instance.hasProperty("CityID")) {
                Object obj = Instance.getProperty("CityID");
                if (obj != null) {
                    if (obj.getClass().equals(SoapPrimitive.class)) {
                        SoapPrimitive j = (SoapPrimitive) obj;
                        // Parses the primitive's text, so "42" gives 42. Text that is not a valid
                        // int, such as an empty value or "4.2", makes Integer.parseInt throw
                        // NumberFormatException out of the constructor.
                        this.cityID = Integer.parseInt(j.toString());
                    } else if (obj instanceof Number) {
                        this.cityID = (Integer) obj;
                    }
                }
            }
            if (Instance.hasProperty("CityIDSpecified")) {
                Object obj = Instance.getProperty("CityIDSpecified");
                if (obj != null) {
                    if (obj.getClass().equals(SoapPrimitive.class)) {
                        SoapPrimitive j = (SoapPrimitive) obj;
                        // Boolean.parseBoolean yields true only for "true" in any letter case;
                        // "1", "yes" or an empty string all give false without throwing.
                        this.cityIDSpecified = Boolean.parseBoolean(j.toString());
                    } else if (obj instanceof Boolean) {
                        this.cityIDSpecified = (Boolean) obj;
                    }
                }
            }
            // The "Default" element goes into bdefault and follows the same string-or-Boolean rule
            // as the other flags.
            if (Instance.hasProperty("Default")) {
                Object obj = Instance.getProperty("Default");
                if (obj != null) {
                    if (obj.getClass().equals(SoapPrimitive.class)) {
                        SoapPrimitive j = (SoapPrimitive) obj;
                        this.bdefault = Boolean.parseBoolean(j.toString());
                    } else if (obj instanceof Boolean) {
                        this.bdefault = (Boolean) obj;
                    }
                }
            }
            if (Instance.hasProperty("DefaultSpecified")) {
                Object obj = Instance.getProperty("DefaultSpecified");
                if (obj != null) {
                    if (obj.getClass().equals(SoapPrimitive.class)) {
                        SoapPrimitive j = (SoapPrimitive) obj;
                        this.defaultSpecified = Boolean.parseBoolean(j.toString());
                    } else if (obj instanceof Boolean) {
                        this.defaultSpecified = (Boolean) obj;
                    }
                }
            }
            if (Instance.hasProperty("DisplayAddress")) {
                Object obj = Instance.getProperty("DisplayAddress");
                if (obj != null) {
                    if (obj.getClass().equals(SoapPrimitive.class)) {
                        SoapPrimitive j = (SoapPrimitive) obj;
                        this.displayAddress = j.toString();
                    } else if (obj instanceof String) {
                        this.displayAddress = (String) obj;
                    }
                }
            }
            if (Instance.hasProperty("DisplayName")) {
                Object obj = Instance.getProperty("DisplayName");
                if (obj != null) {
                    if (obj.getClass().equals(SoapPrimitive.class)) {
                        SoapPrimitive j = (SoapPrimitive) obj;
                        this.displayName = j.toString();
                    } else if (obj instanceof String) {
                        this.displayName = (String) obj;
                    }
                }
            }
            if (Instance.hasProperty("DistrictID")) {
                Object obj = Instance.getProperty("DistrictID");
                if (obj != null) {
                    if (obj.getClass().equals(SoapPrimitive.class)) {
                        SoapPrimitive j = (SoapPrimitive) obj;
                        // Same int rule as CityID: "7" becomes 7, and non-numeric text throws.
                        this.districtID = Integer.parseInt(j.toString());
                    } else if (obj instanceof Number) {
                        this.districtID = (Integer) obj;
                    }
                }
            }
            if (Instance.hasProperty("DistrictIDSpecified")) {
                Object obj = Instance.getProperty("DistrictIDSpecified");
                if (obj != null) {
                    if (obj.getClass().equals(SoapPrimitive.class)) {
                        SoapPrimitive j = (SoapPrimitive) obj;
                        this.districtIDSpecified = Boolean.parseBoolean(j.toString());
                    } else if (obj instanceof Boolean) {
                        this.districtIDSpecified = (Boolean) obj;
                    }
                }
            }
            // The name, phone, postcode and guid blocks below all follow the string pattern. A
            // SoapPrimitive is stored through toString(), a String is stored as it is, and
            // anything else leaves the field null.
            if (Instance.hasProperty("FirstName")) {
                Object obj = Instance.getProperty("FirstName");
                if (obj != null) {
                    if (obj.getClass().equals(SoapPrimitive.class)) {
                        SoapPrimitive j = (SoapPrimitive) obj;
                        this.firstName = j.toString();
                    } else if (obj instanceof String) {
                        this.firstName = (String) obj;
                    }
                }
            }
            if (Instance.hasProperty("LastName")) {
                Object obj = Instance.getProperty("LastName");
                if (obj != null) {
                    if (obj.getClass().equals(SoapPrimitive.class)) {
                        SoapPrimitive j = (SoapPrimitive) obj;
                        this.lastName = j.toString();
                    } else if (obj instanceof String) {
                        this.lastName = (String) obj;
                    }
                }
            }
            if (Instance.hasProperty("MidName")) {
                Object obj = Instance.getProperty("MidName");
                if (obj != null) {
                    if (obj.getClass().equals(SoapPrimitive.class)) {
                        SoapPrimitive j = (SoapPrimitive) obj;
                        this.midName = j.toString();
                    } else if (obj instanceof String) {
                        this.midName = (String) obj;
                    }
                }
            }
            if (Instance.hasProperty("Mobile")) {
                Object obj = Instance.getProperty("Mobile");
                if (obj != null) {
                    if (obj.getClass().equals(SoapPrimitive.class)) {
                        SoapPrimitive j = (SoapPrimitive) obj;
                        this.mobile = j.toString();
                    } else if (obj instanceof String) {
                        this.mobile = (String) obj;
                    }
                }
            }
            if (Instance.hasProperty("PostCode")) {
                Object obj = Instance.getProperty("PostCode");
                if (obj != null) {
                    if (obj.getClass().equals(SoapPrimitive.class)) {
                        SoapPrimitive j = (SoapPrimitive) obj;
                        this.postCode = j.toString();
                    } else if (obj instanceof String) {
                        this.postCode = (String) obj;
                    }
                }
            }
            // ReceiverGuid is kept as plain text with no format check.
            if (Instance.hasProperty("ReceiverGuid")) {
                Object obj = Instance.getProperty("ReceiverGuid");
                if (obj != null) {
                    if (obj.getClass().equals(SoapPrimitive.class)) {
                        SoapPrimitive j = (SoapPrimitive) obj;
                        this.receiverGuid = j.toString();
                    } else if (obj instanceof String) {
                        this.receiverGuid = (String) obj;
                    }
                }
            }
            if (Instance.hasProperty("TelHome")) {
                Object obj = Instance.getProperty("TelHome");
                if (obj != null) {
                    if (obj.getClass().equals(SoapPrimitive.class)) {
                        SoapPrimitive j = (SoapPrimitive) obj;
                        this.telHome = j.toString();
                    } else if (obj instanceof String) {
                        this.telHome = (String) obj;
                    }
                }
            }
            if (Instance.hasProperty("TelOffice")) {
                Object obj = Instance.getProperty("TelOffice");
                if (obj != null) {
                    if (obj.getClass().equals(SoapPrimitive.class)) {
                        SoapPrimitive j = (SoapPrimitive) obj;
                        this.telOffice = j.toString();
                    } else if (obj instanceof String) {
                        this.telOffice = (String) obj;
                    }
                }
            }
        }
    }

    /**
     * Returns the value at the given index for serialization, autoboxing int fields to Integer and
     * flags to Boolean. An index outside 0 to 16 matches no case and returns null.
     */
    @Override
    public Object getProperty(int propertyIndex) {
        Object result = null;
        switch (propertyIndex) {
            case 0:
                result = this.address;
                break;
            case 1:
                // cityID is returned even when cityIDSpecified is false, so an id that was never
                // set goes out as 0.
                result = this.cityID;
                break;
            case 2:
                result = this.cityIDSpecified;
                break;
            case 3:
                result = this.bdefault;
                break;
            case 4:
                result = this.defaultSpecified;
                break;
            case 5:
                result = this.displayAddress;
                break;
            case 6:
                result = this.displayName;
                break;
            case 7:
                result = this.districtID;
                break;
            case 8:
                result = this.districtIDSpecified;
                break;
            case 9:
                result = this.firstName;
                break;
            case 10:
                result = this.lastName;
                break;
            case 11:
                result = this.midName;
                break;
            case 12:
                result = this.mobile;
                break;
            case 13:
                result = this.postCode;
                break;
            case 14:
                result = this.receiverGuid;
                break;
            case 15:
                result = this.telHome;
                break;
            case 16:
                result = this.telOffice;
                break;
        }
        return result;
    }

    /**
     * Must equal the number of cases in getProperty and getPropertyInfo. Raising it without adding
     * cases would produce indices with a null value and an unnamed info.
     */
    @Override
    public int getPropertyCount() {
        return 17;
    }

    /**
     * Describes the element at each index by writing into the caller's PropertyInfo; an unmatched
     * index leaves info as the caller passed it.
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
                // INTEGER_CLASS matches the Integer that getProperty boxes from the int field at
                // the same index.
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "CityID";
                break;
            case 2:
                info.type = PropertyInfo.BOOLEAN_CLASS;
                info.name = "CityIDSpecified";
                break;
            case 3:
                info.type = PropertyInfo.BOOLEAN_CLASS;
                // The element name stays "Default" although the field is bdefault, so renaming the
                // field does not change the name used on the wire.
                info.name = "Default";
                break;
            case 4:
                info.type = PropertyInfo.BOOLEAN_CLASS;
                info.name = "DefaultSpecified";
                break;
            case 5:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "DisplayAddress";
                break;
            case 6:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "DisplayName";
                break;
            case 7:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "DistrictID";
                break;
            case 8:
                info.type = PropertyInfo.BOOLEAN_CLASS;
                info.name = "DistrictIDSpecified";
                break;
            case 9:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "FirstName";
                break;
            case 10:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "LastName";
                break;
            case 11:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "MidName";
                break;
            case 12:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "Mobile";
                break;
            case 13:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "PostCode";
                break;
            case 14:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "ReceiverGuid";
                break;
            case 15:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "TelHome";
                break;
            case 16:
                // The last index, 16, must remain the final case here and in getProperty to match
                // the count of 17.
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "TelOffice";
                break;
        }
    }

    @Override
    public void setProperty(int arg0, Object arg1) {
    }
}
