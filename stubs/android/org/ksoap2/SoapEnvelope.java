/*
 * Stand-in for the ksoap2 SOAP client (org.ksoap2), which no registry here serves: only the members
 * that this app calls. It writes a real SOAP 1.1 envelope; HttpTransportSE sends it over HTTP.
 */
package org.ksoap2;

public class SoapEnvelope {
    public static final int VER11 = 110;
    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    public static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";
    public static final String XSD = "http://www.w3.org/2001/XMLSchema";

    public final int version;
    /** The request body object; the transport serializes it. */
    public Object bodyOut;
    /** The parsed reply: a SoapPrimitive for a text result, else a SoapObject. */
    public Object bodyIn;

    public SoapEnvelope(int version) {
        this.version = version;
    }
}
