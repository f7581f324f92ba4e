package com.priraria.i2i.priraria.webservice;

import android.content.Context;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

import java.util.Hashtable;
import java.util.Map;

/**
 * The generic form of WebService's calls: the same SOAP 1.1 dotNet request to the same URL, with
 * one string parameter per table entry. It blocks, so callers run it off the main thread.
 */
public class NetworkCall {

    public NetworkCall(Context context) {
    }

    /** Returns the reply's text; a network error, fault or non-text reply throws. */
    public String postDataToSOAPService(Hashtable<String, String> parameters, String method) throws Exception {
        SoapObject request = new SoapObject(WebService.NAMESPACE, method);
        for (Map.Entry<String, String> entry : parameters.entrySet()) {
            PropertyInfo property = new PropertyInfo();
            property.setName(entry.getKey());
            property.setValue(entry.getValue());
            property.setType(String.class);
            request.addProperty(property);
        }
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        new HttpTransportSE(WebService.URL).call(WebService.NAMESPACE + method, envelope);
        return ((SoapPrimitive) envelope.getResponse()).toString();
    }
}
