/*
 * Stand-in for ksoap2's SoapSerializationEnvelope (see org.ksoap2.SoapEnvelope): writes the request
 * body and gives back the first child of the reply's method response.
 */
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;

public class SoapSerializationEnvelope extends SoapEnvelope {
    /** As with an asmx service: parameters in the method's namespace, each with an xsi:type. */
    public boolean dotNet;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    /** The method's result: a SoapPrimitive for text, a SoapObject where the result has elements. */
    public Object getResponse() throws SoapFault {
        if (bodyIn instanceof SoapFault) throw (SoapFault) bodyIn;
        return bodyIn;
    }

    /** The SOAP 1.1 envelope of bodyOut. */
    public String write() {
        SoapObject body = (SoapObject) bodyOut;
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>")
                .append("<v:Envelope xmlns:v=\"").append(ENV).append("\" xmlns:i=\"").append(XSI)
                .append("\" xmlns:d=\"").append(XSD).append("\"><v:Header/><v:Body>")
                .append("<n0:").append(body.getName()).append(" xmlns:n0=\"").append(body.getNamespace()).append("\">");
        for (int i = 0; i < body.getPropertyCount(); i++) {
            PropertyInfo p = body.getPropertyInfo(i);
            String tag = dotNet ? "n0:" + p.getName() : p.getName();
            String type = p.getType() == Integer.class ? "d:int" : "d:string";
            if (p.getValue() == null) {
                xml.append('<').append(tag).append(" i:nil=\"true\"/>");
            } else {
                xml.append('<').append(tag).append(" i:type=\"").append(type).append("\">")
                        .append(escape(String.valueOf(p.getValue()))).append("</").append(tag).append('>');
            }
        }
        return xml.append("</n0:").append(body.getName()).append("></v:Body></v:Envelope>").toString();
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
