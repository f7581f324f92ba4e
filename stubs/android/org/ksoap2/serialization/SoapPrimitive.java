/* Stand-in for ksoap2's SoapPrimitive (see org.ksoap2.SoapEnvelope): a reply element's text. */
package org.ksoap2.serialization;

public class SoapPrimitive {
    private final String value;

    public SoapPrimitive(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
