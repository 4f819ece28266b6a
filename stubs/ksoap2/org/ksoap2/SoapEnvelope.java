/*
 * Stand-in for the ksoap2 library (no registry serves it): only the members this project calls.
 * SoapSerializationEnvelope writes and reads the SOAP 1.1 envelope.
 */
package org.ksoap2;

public class SoapEnvelope {
    public static final int VER11 = 110;
    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    public static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

    public Object bodyIn;
    public Object bodyOut;

    /** Only SOAP 1.1 is written, so the version is not kept. */
    public SoapEnvelope(int version) {
    }
}
