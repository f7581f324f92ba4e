/*
 * Wraps remote operations of a SOAP 1.1 service in static methods that each build a request, send
 * it and return the reply as text. Every method takes the same path: a SoapObject named after the
 * operation in NAMESPACE is filled with named PropertyInfo values, placed in a .NET-style
 * envelope, posted through HttpTransportSE to URL with a SOAPAction of NAMESPACE plus the
 * operation name, and the reply is read as a single SoapPrimitive. The static fields hold the
 * namespace, endpoint, operation names, the action strings derived from them and one timeout; no
 * method keeps state between calls. Any exception raised while sending or reading is printed and
 * the method returns an empty string.
 */
package com.priraria.i2i.priraria.webservice;

import android.app.Activity;
import android.util.Log;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Although the class extends Activity, every member is static and no method touches an instance.
 * Each call blocks on network I/O, so it has to run off the Android main thread; there the
 * platform throws NetworkOnMainThreadException, which the catch blocks swallow, so the caller just
 * gets "".
 */
public class WebService extends Activity {

    /**
     * The namespace is used twice: as the namespace of each request element and as the prefix of
     * every SOAP_ action string. The SOAP_ fields are computed once, when the class is
     * initialised, so assigning NAMESPACE later changes request elements but leaves the action
     * strings on the old value.
     */
    static String NAMESPACE = "http://tempuri.org/";
    // The system property "priraria.service.url" points the app at another service (tests and the
    // start use the stand-in on this machine); NetworkCall uses the same URL.
    static String URL = System.getProperty("priraria.service.url",
            "https://www.auditservice.example/facilityauditservice/facilityauditnew.asmx");
    /**
     * Each METHOD_ value is an operation name on the service. It becomes the request element name
     * and, appended to NAMESPACE, the SOAPAction header, so the two must stay in step.
     */
    private static String METHOD_LOGIN = "GetLoginDetails_Notification";
    private static String METHOD_SBU = "getallsbu";
    private static String METHOD_SECTOR = "getallsector";
    private static String METHOD_COMPANY = "GetCompanybyuserid";
    private static String METHOD_LOCATION = "GetLocationsbyuserid";
    private static String METHOD_AUDIT = "getallaudit";
    private static String METHOD_CATEGORY = "getallcategory";
    private static String METHOD_QUESTION = "getallquestion";
    private static String METHOD_SCORE = "getallscore";
    private static String METHOD_SUBMIT = "Add_OfflineFeedBack";
    private static String METHOD_SCANQR = "Get_QRDetails";
    private static String METHOD_IMAGES = "uploadimages";

    /**
     * The names cross over: SubmitFB sends to this Save_OfflineFeedBack operation, while
     * SubmitFeedBackOffline sends to METHOD_SUBMIT, Add_OfflineFeedBack.
     */
    private static String METHOD_SAVE_OFFLINE = "Save_OfflineFeedBack";
    private static String METHOD_INSERT_TRANSACTION = "InsertTransaction";

    /**
     * Holds the same operation name as METHOD_IMAGES. It is read only through SOAP_UPLOAD_IMAGES.
     */
    private static String METHOD_UPLOAD_IMAGES= "uploadimages";

    private static String SOAP_LOGIN = NAMESPACE+METHOD_LOGIN;
    private static String SOAP_SBU = NAMESPACE+METHOD_SBU;
    private static String SOAP_SECTOR = NAMESPACE+METHOD_SECTOR;
    private static String SOAP_COMPANY = NAMESPACE+METHOD_COMPANY;
    private static String SOAP_LOCATION = NAMESPACE+METHOD_LOCATION;
    private static String SOAP_AUDIT = NAMESPACE+METHOD_AUDIT;
    private static String SOAP_CATEGORY = NAMESPACE+METHOD_CATEGORY;
    private static String SOAP_QUESTION = NAMESPACE+METHOD_QUESTION;
    private static String SOAP_SCORE = NAMESPACE+METHOD_SCORE;
    private static String SOAP_SUBMIT = NAMESPACE+METHOD_SUBMIT;
    private static String SOAP_SCANQR = NAMESPACE+METHOD_SCANQR;
    private static String SOAP_IMAGES = NAMESPACE+METHOD_IMAGES;

    private static String SOAP_INSERT_TRANSACTION = NAMESPACE+METHOD_INSERT_TRANSACTION;
    private static String SOAP_SAVE_OFFLINE = NAMESPACE+METHOD_SAVE_OFFLINE;

    private static String SOAP_UPLOAD_IMAGES= NAMESPACE+METHOD_UPLOAD_IMAGES;

    /**
     * The timeout is in milliseconds, so 60000 is one minute. Only WebService_InsertTransaction
     * passes it to HttpTransportSE; every other method uses the transport's default.
     */
    static int networkTimeOut = 60000;

    /**
     * Sends the three login strings as username, password and TokenID. It returns the service's
     * reply text, or "" if the exchange fails.
     */
    public static String WebService_Login(String username, String password, String tokenid){
        String res = "";
        SoapPrimitive sp = null;
        SoapObject Request = new SoapObject(NAMESPACE, METHOD_LOGIN);
        PropertyInfo usernameProp = new PropertyInfo();
        PropertyInfo passwordProp = new PropertyInfo();
        PropertyInfo TokenIDProp = new PropertyInfo();

        usernameProp.setName("username");
        usernameProp.setValue(username);
        usernameProp.setType(String.class);
        Request.addProperty(usernameProp);

        passwordProp.setName("password");
        passwordProp.setValue(password);
        passwordProp.setType(String.class);
        Request.addProperty(passwordProp);


        TokenIDProp.setName("TokenID");
        TokenIDProp.setValue(tokenid);
        TokenIDProp.setType(String.class);
        Request.addProperty(TokenIDProp);


        SoapSerializationEnvelope envelope =new SoapSerializationEnvelope(SoapEnvelope.VER11);
        // The log line carries the username and token but not the password. It runs before the
        // call, so it appears even when the request then fails.
        Log.i("WS:Login Data", "username:" + username + " TokenID:" +tokenid);
        // The endpoint is an .asmx service, and this flag makes ksoap2 serialize the request in
        // the form such .NET services read.
        envelope.dotNet = true;
        envelope.setOutputSoapObject(Request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);

        try {
            // Blocks until the reply arrives or the transport fails. A SOAP fault or I/O error
            // thrown here skips the rest of the try block.
            androidHttpTransport.call(SOAP_LOGIN, envelope);
            // The cast assumes a single primitive result. If the service returns a structured
            // object, the cast throws; if there is no result, toString throws. Either way the
            // catch leaves res as "".
            sp = (SoapPrimitive) envelope.getResponse();
            res = sp.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An empty string is returned both on failure and when the service itself answers with
        // empty text, so callers cannot tell the two apart.
        return res;
    }


    /**
     * Sends one userid string to the getallsbu operation and returns the raw reply text.
     */
    public static String WebService_SBU(String userid){
        String res = "";
        SoapPrimitive sp = null;
        SoapObject Request = new SoapObject(NAMESPACE, METHOD_SBU);
        PropertyInfo useridProp = new PropertyInfo();


        useridProp.setName("userid");
        useridProp.setValue(userid);
        useridProp.setType(String.class);
        Request.addProperty(useridProp);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(Request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);

        try {
            androidHttpTransport.call(SOAP_SBU, envelope);
            sp = (SoapPrimitive) envelope.getResponse();
            res = sp.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Same shape as WebService_SBU, differing only in the operation: getallsector.
     */
    public static String WebService_Sector(String userid){
        String res = "";
        SoapPrimitive sp = null;
        SoapObject Request = new SoapObject(NAMESPACE, METHOD_SECTOR);
        PropertyInfo useridProp = new PropertyInfo();


        useridProp.setName("userid");
        useridProp.setValue(userid);
        useridProp.setType(String.class);
        Request.addProperty(useridProp);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(Request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);

        try {
            androidHttpTransport.call(SOAP_SECTOR, envelope);
            sp = (SoapPrimitive) envelope.getResponse();
            res = sp.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Unlike the sector and SBU lookups, userid here is an int and is declared with Integer type,
     * so it is serialized as a number rather than as text.
     */
    public static String WebService_Company(int userid){
        String res = "";
        SoapPrimitive sp = null;
        PropertyInfo useridProp = new PropertyInfo();
        SoapObject Request = new SoapObject(NAMESPACE, METHOD_COMPANY);

        useridProp.setName("userid");
        useridProp.setValue(userid);
        useridProp.setType(Integer.class);
        Request.addProperty(useridProp);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(Request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);

        try {
            androidHttpTransport.call(SOAP_COMPANY, envelope);
            sp = (SoapPrimitive) envelope.getResponse();
            res = sp.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Mirrors WebService_Company, with an int userid of Integer type, but calls
     * GetLocationsbyuserid.
     */
    public static String WebService_Location(int userid){
        String res = "";
        SoapPrimitive sp = null;
        PropertyInfo useridProp = new PropertyInfo();
        SoapObject Request = new SoapObject(NAMESPACE, METHOD_LOCATION);

        useridProp.setName("userid");
        useridProp.setValue(userid);
        useridProp.setType(Integer.class);
        Request.addProperty(useridProp);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(Request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);

        try {
            androidHttpTransport.call(SOAP_LOCATION, envelope);
            sp = (SoapPrimitive) envelope.getResponse();
            res = sp.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Sends the userid string to getallaudit. The four lookups that follow (audit, category,
     * question, score) differ only in the operation name.
     */
    public static String WebService_Audit(String userid){
        String res = "";
        SoapPrimitive sp = null;
        PropertyInfo useridProp = new PropertyInfo();
        SoapObject Request = new SoapObject(NAMESPACE, METHOD_AUDIT);

        useridProp.setName("userid");
        useridProp.setValue(userid);
        useridProp.setType(String.class);
        Request.addProperty(useridProp);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(Request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);

        try {
            androidHttpTransport.call(SOAP_AUDIT, envelope);
            sp = (SoapPrimitive) envelope.getResponse();
            res = sp.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Sends the userid string to getallcategory and returns the raw reply text.
     */
    public static String WebService_Category(String userid){
        String res = "";
        SoapPrimitive sp = null;
        PropertyInfo useridProp = new PropertyInfo();
        SoapObject Request = new SoapObject(NAMESPACE, METHOD_CATEGORY);

        useridProp.setName("userid");
        useridProp.setValue(userid);
        useridProp.setType(String.class);
        Request.addProperty(useridProp);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(Request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);

        try {
            androidHttpTransport.call(SOAP_CATEGORY, envelope);
            sp = (SoapPrimitive) envelope.getResponse();
            res = sp.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Sends the userid string to getallquestion and returns the raw reply text.
     */
    public static String WebService_Question(String userid){
        String res = "";
        SoapPrimitive sp = null;
        PropertyInfo useridProp = new PropertyInfo();
        SoapObject Request = new SoapObject(NAMESPACE, METHOD_QUESTION);

        useridProp.setName("userid");
        useridProp.setValue(userid);
        useridProp.setType(String.class);
        Request.addProperty(useridProp);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(Request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);

        try {
            androidHttpTransport.call(SOAP_QUESTION, envelope);
            sp = (SoapPrimitive) envelope.getResponse();
            res = sp.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Sends the userid string to getallscore and returns the raw reply text.
     */
    public static String WebService_Score(String userid){
        String res = "";
        SoapPrimitive sp = null;
        PropertyInfo useridProp = new PropertyInfo();
        SoapObject Request = new SoapObject(NAMESPACE, METHOD_SCORE);

        useridProp.setName("userid");
        useridProp.setValue(userid);
        useridProp.setType(String.class);
        Request.addProperty(useridProp);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(Request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);

        try {
            androidHttpTransport.call(SOAP_SCORE, envelope);
            sp = (SoapPrimitive) envelope.getResponse();
            res = sp.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Sends 15 string fields to the Save_OfflineFeedBack operation. SubmitFeedBackOffline takes
     * the identical parameter list and builds the identical elements, so the target operation is
     * the only difference between the two.
     */
    public static String SubmitFB(String CompanyId, String LocationId, String Data, String userid,
                                  String Date, String ClientSignature, String ClientName, String ClientRemarks,
                                  String AuditorSignature, String AuditorName, String AuditorRemarks,
                                  String InspectionID, String FromBarcode, String DeviceID, String GuId){

        String res = "";
        SoapPrimitive sp = null;
        SoapObject Request = new SoapObject(NAMESPACE, METHOD_SAVE_OFFLINE);
        PropertyInfo CompanyIdProp = new PropertyInfo();
        PropertyInfo LocationProp = new PropertyInfo();
        PropertyInfo DataProp = new PropertyInfo();
        PropertyInfo useridProp = new PropertyInfo();
        PropertyInfo DateProp = new PropertyInfo();
        PropertyInfo ClientSignatureProp = new PropertyInfo();
        PropertyInfo ClientNameProp = new PropertyInfo();
        PropertyInfo ClientRemarksProp = new PropertyInfo();
        PropertyInfo AuditorSignatureProp = new PropertyInfo();
        PropertyInfo AuditorNameProp = new PropertyInfo();
        PropertyInfo AuditorRemarksProp = new PropertyInfo();
        PropertyInfo InspectionIDProp = new PropertyInfo();
        PropertyInfo FromBarcodeProp = new PropertyInfo();
        PropertyInfo DeviceIDProp = new PropertyInfo();
        PropertyInfo GuIDProp = new PropertyInfo();

        // XML element names are case-sensitive, so "companyid" and "locationid" in lowercase are
        // different elements from the mixed-case names below. Each name has to stay exactly as
        // written.
        CompanyIdProp.setName("companyid");
        CompanyIdProp.setValue(CompanyId);
        CompanyIdProp.setType(String.class);
        Request.addProperty(CompanyIdProp);

        LocationProp.setName("locationid");
        LocationProp.setValue(LocationId);
        LocationProp.setType(String.class);
        Request.addProperty(LocationProp);

        DataProp.setName("Data");
        DataProp.setValue(Data);
        DataProp.setType(String.class);
        // The request lists elements in the order of the addProperty calls, which here follows the
        // parameter order.
        Request.addProperty(DataProp);

        useridProp.setName("userid");
        useridProp.setValue(userid);
        useridProp.setType(String.class);
        Request.addProperty(useridProp);

        DateProp.setName("Date");
        DateProp.setValue(Date);
        DateProp.setType(String.class);
        Request.addProperty(DateProp);

        ClientSignatureProp.setName("ClientSignature");
        ClientSignatureProp.setValue(ClientSignature);
        ClientSignatureProp.setType(String.class);
        Request.addProperty(ClientSignatureProp);

        ClientNameProp.setName("ClientName");
        ClientNameProp.setValue(ClientName);
        ClientNameProp.setType(String.class);
        Request.addProperty(ClientNameProp);

        ClientRemarksProp.setName("ClientRemarks");
        ClientRemarksProp.setValue(ClientRemarks);
        ClientRemarksProp.setType(String.class);
        Request.addProperty(ClientRemarksProp);

        AuditorSignatureProp.setName("AuditorSignature");
        AuditorSignatureProp.setValue(AuditorSignature);
        AuditorSignatureProp.setType(String.class);
        Request.addProperty(AuditorSignatureProp);

        AuditorNameProp.setName("AuditorName");
        AuditorNameProp.setValue(AuditorName);
        AuditorNameProp.setType(String.class);
        Request.addProperty(AuditorNameProp);

        AuditorRemarksProp.setName("AuditorRemarks");
        AuditorRemarksProp.setValue(AuditorRemarks);
        AuditorRemarksProp.setType(String.class);
        Request.addProperty(AuditorRemarksProp);

        InspectionIDProp.setName("InspectionID");
        InspectionIDProp.setValue(InspectionID);
        InspectionIDProp.setType(String.class);
        Request.addProperty(InspectionIDProp);

        FromBarcodeProp.setName("FromBarcode");
        FromBarcodeProp.setValue(FromBarcode);
        FromBarcodeProp.setType(String.class);
        Request.addProperty(FromBarcodeProp);

        DeviceIDProp.setName("DeviceID");
        DeviceIDProp.setValue(DeviceID);
        DeviceIDProp.setType(String.class);
        Request.addProperty(DeviceIDProp);

        GuIDProp.setName("GuID");
        GuIDProp.setValue(GuId);
        GuIDProp.setType(String.class);
        Request.addProperty(GuIDProp);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        // Logs every field, including both signature strings and Data, before the request is sent.
        Log.i("data sent", "companyid:" + CompanyId + " locationid:" + LocationId + " Data:" + Data +
                " userid:" + userid + " Date:" + Date + " ClientSignature:" + ClientSignature +
                " ClientName:" + ClientName + " ClientRemarks:" + ClientRemarks +
                " AuditorSignature:" + AuditorSignature + " AuditorName:" + AuditorName +
                " AuditorRemarks:" + AuditorRemarks + " InspectionID:" + InspectionID +
                " FromBarcode:" + FromBarcode + " DeviceID:" + DeviceID + " GuID:" +GuId);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(Request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);

        try {
            // The action comes from SOAP_SAVE_OFFLINE, which matches the METHOD_SAVE_OFFLINE used
            // for the request element.
            androidHttpTransport.call(SOAP_SAVE_OFFLINE, envelope);
            sp = (SoapPrimitive) envelope.getResponse();
            res = sp.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;

    }

    /**
     * Sends a file name and a base64 image string to the uploadimages operation.
     * WebService_Upload_Images calls the same operation and adds guid and deviceid.
     */
    public static String Images_Offline(String FileName, String base64Image){

        String res = "";
        SoapPrimitive sp = null;
        SoapObject Request = new SoapObject(NAMESPACE, METHOD_IMAGES);
        PropertyInfo FileNameProp = new PropertyInfo();
        PropertyInfo ImageProp = new PropertyInfo();

        FileNameProp.setName("filename");
        FileNameProp.setValue(FileName);
        FileNameProp.setType(String.class);
        Request.addProperty(FileNameProp);

        // The element name "bas64Image" is sent exactly as spelled. Both image methods use this
        // spelling, so changing it in one would make the two send different elements.
        ImageProp.setName("bas64Image");
        ImageProp.setValue(base64Image);
        ImageProp.setType(String.class);
        Request.addProperty(ImageProp);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        // The log line includes the entire base64 string, so its length grows with the image size.
        Log.i("WS:OFFLINE IMAGE", "FILENAME:" + FileName + " IMAGE:" + base64Image);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(Request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);

        try {
            androidHttpTransport.call(SOAP_IMAGES, envelope);
            sp = (SoapPrimitive) envelope.getResponse();
            res = sp.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;

    }

    /**
     * Carries the same 15 fields, in the same order and under the same element names, as SubmitFB,
     * but targets the Add_OfflineFeedBack operation via METHOD_SUBMIT.
     */
    public static String SubmitFeedBackOffline(String CompanyId, String LocationId, String Data, String userid,
                                  String Date, String ClientSignature, String ClientName, String ClientRemarks,
                                  String AuditorSignature, String AuditorName, String AuditorRemarks,
                                  String InspectionID, String FromBarcode, String DeviceID, String GuId){

        String res = "";
        SoapPrimitive sp = null;
        SoapObject Request = new SoapObject(NAMESPACE, METHOD_SUBMIT);
        PropertyInfo CompanyIdProp = new PropertyInfo();
        PropertyInfo LocationProp = new PropertyInfo();
        PropertyInfo DataProp = new PropertyInfo();
        PropertyInfo useridProp = new PropertyInfo();
        PropertyInfo DateProp = new PropertyInfo();
        PropertyInfo ClientSignatureProp = new PropertyInfo();
        PropertyInfo ClientNameProp = new PropertyInfo();
        PropertyInfo ClientRemarksProp = new PropertyInfo();
        PropertyInfo AuditorSignatureProp = new PropertyInfo();
        PropertyInfo AuditorNameProp = new PropertyInfo();
        PropertyInfo AuditorRemarksProp = new PropertyInfo();
        PropertyInfo InspectionIDProp = new PropertyInfo();
        PropertyInfo FromBarcodeProp = new PropertyInfo();
        PropertyInfo DeviceIDProp = new PropertyInfo();
        PropertyInfo GuIDProp = new PropertyInfo();

        CompanyIdProp.setName("companyid");
        CompanyIdProp.setValue(CompanyId);
        CompanyIdProp.setType(String.class);
        Request.addProperty(CompanyIdProp);

        LocationProp.setName("locationid");
        LocationProp.setValue(LocationId);
        LocationProp.setType(String.class);
        Request.addProperty(LocationProp);

        DataProp.setName("Data");
        DataProp.setValue(Data);
        DataProp.setType(String.class);
        Request.addProperty(DataProp);

        useridProp.setName("userid");
        useridProp.setValue(userid);
        useridProp.setType(String.class);
        Request.addProperty(useridProp);

        DateProp.setName("Date");
        DateProp.setValue(Date);
        DateProp.setType(String.class);
        Request.addProperty(DateProp);

        ClientSignatureProp.setName("ClientSignature");
        ClientSignatureProp.setValue(ClientSignature);
        ClientSignatureProp.setType(String.class);
        Request.addProperty(ClientSignatureProp);

        ClientNameProp.setName("ClientName");
        ClientNameProp.setValue(ClientName);
        ClientNameProp.setType(String.class);
        Request.addProperty(ClientNameProp);

        ClientRemarksProp.setName("ClientRemarks");
        ClientRemarksProp.setValue(ClientRemarks);
        ClientRemarksProp.setType(String.class);
        Request.addProperty(ClientRemarksProp);

        AuditorSignatureProp.setName("AuditorSignature");
        AuditorSignatureProp.setValue(AuditorSignature);
        AuditorSignatureProp.setType(String.class);
        Request.addProperty(AuditorSignatureProp);

        AuditorNameProp.setName("AuditorName");
        AuditorNameProp.setValue(AuditorName);
        AuditorNameProp.setType(String.class);
        Request.addProperty(AuditorNameProp);

        AuditorRemarksProp.setName("AuditorRemarks");
        AuditorRemarksProp.setValue(AuditorRemarks);
        AuditorRemarksProp.setType(String.class);
        Request.addProperty(AuditorRemarksProp);

        InspectionIDProp.setName("InspectionID");
        InspectionIDProp.setValue(InspectionID);
        InspectionIDProp.setType(String.class);
        Request.addProperty(InspectionIDProp);

        FromBarcodeProp.setName("FromBarcode");
        FromBarcodeProp.setValue(FromBarcode);
        FromBarcodeProp.setType(String.class);
        Request.addProperty(FromBarcodeProp);

        DeviceIDProp.setName("DeviceID");
        DeviceIDProp.setValue(DeviceID);
        DeviceIDProp.setType(String.class);
        Request.addProperty(DeviceIDProp);

        GuIDProp.setName("GuID");
        GuIDProp.setValue(GuId);
        GuIDProp.setType(String.class);
        Request.addProperty(GuIDProp);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        Log.i("data sent", "companyid:" + CompanyId + " locationid:" + LocationId + " Data:" + Data +
                " userid:" + userid + " Date:" + Date + " ClientSignature:" + ClientSignature +
                " ClientName:" + ClientName + " ClientRemarks:" + ClientRemarks +
                " AuditorSignature:" + AuditorSignature + " AuditorName:" + AuditorName +
                " AuditorRemarks:" + AuditorRemarks + " InspectionID:" + InspectionID +
                " FromBarcode:" + FromBarcode + " DeviceID:" + DeviceID + " GuID:" +GuId);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(Request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);

        try {
            // SOAP_SUBMIT and METHOD_SUBMIT name the same operation, so the action header agrees
            // with the request element.
            androidHttpTransport.call(SOAP_SUBMIT, envelope);
            sp = (SoapPrimitive) envelope.getResponse();
            res = sp.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;

    }

    /**
     * Sends a single scanned code string to Get_QRDetails and returns whatever text the service
     * replies with.
     */
    public static String WebService_ScanQR(String qrcode){
        String res = "";
        SoapPrimitive sp = null;
        SoapObject Request = new SoapObject(NAMESPACE, METHOD_SCANQR);
        PropertyInfo qrcodeProp = new PropertyInfo();


        // The element name is "QRCode" in mixed case, unlike the lowercase "userid" used by the
        // lookups.
        qrcodeProp.setName("QRCode");
        qrcodeProp.setValue(qrcode);
        qrcodeProp.setType(String.class);
        Request.addProperty(qrcodeProp);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(Request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);

        try {
            androidHttpTransport.call(SOAP_SCANQR, envelope);
            sp = (SoapPrimitive) envelope.getResponse();
            res = sp.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * The request element is built from METHOD_IMAGES, while the action comes from
     * SOAP_UPLOAD_IMAGES. The two agree only because both constants hold "uploadimages"; changing
     * one alone would split element and action.
     */
    public static String WebService_Upload_Images(String FileName, String base64Image,String GUID,String DeviceID){

        String res = "";
        SoapPrimitive sp = null;
        SoapObject Request = new SoapObject(NAMESPACE, METHOD_IMAGES);
        PropertyInfo FileNameProp = new PropertyInfo();
        PropertyInfo ImageProp = new PropertyInfo();
        PropertyInfo GuidIdRoot = new PropertyInfo();
        PropertyInfo DeviceRoot = new PropertyInfo();

        FileNameProp.setName("filename");
        FileNameProp.setValue(FileName);
        FileNameProp.setType(String.class);
        Request.addProperty(FileNameProp);

        ImageProp.setName("bas64Image");
        ImageProp.setValue(base64Image);
        ImageProp.setType(String.class);
        Request.addProperty(ImageProp);

        // guid and deviceid are appended after the image, so they follow it in the request body.
        GuidIdRoot.setName("guid");
        GuidIdRoot.setValue(GUID);
        GuidIdRoot.setType(String.class);
        Request.addProperty(GuidIdRoot);

        DeviceRoot.setName("deviceid");
        DeviceRoot.setValue(DeviceID);
        DeviceRoot.setType(String.class);
        Request.addProperty(DeviceRoot);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        // Logs the GUID alongside the full base64 string, but not the device id.
        Log.i("WS:OFFLINE IMAGE", "FILENAME:" + FileName + " GUID:"+GUID+" IMAGE:" + base64Image);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(Request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);

        try {
            androidHttpTransport.call(SOAP_UPLOAD_IMAGES, envelope);
            sp = (SoapPrimitive) envelope.getResponse();
            res = sp.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;

    }

    /**
     * Takes 34 parameters: 33 strings plus the int AuditScoreType. Because nearly all are Strings,
     * swapping two arguments at a call site compiles without error and sends values under the
     * wrong element names, so callers must match positions exactly.
     */
    public static String WebService_InsertTransaction(
            String SBUId, String CompanyId,
            String LocationId, String SectorId,
            String AuditId, String XMLIs, String ClientName,
            String SiteName, String SSANo, String ClientPerson,
            String SBUName, String AOMName, String AuditorName,
            String AuditeeName, String UploadfileName, String UploadFileGUID,
            String deviceid, String guid, String userId, String AuditDate, String decodedauditorsignature
            ,String decodedclientsignature, String Observation,
            String Feedback, String Operations, String Training,
            String SCM, String Compliance, String HR, String Others,
            String Followup, String TotalScore,String TowerNickName,int AuditScoreType){

        String res = "";
        SoapPrimitive sp = null;
        SoapObject Request = new SoapObject(NAMESPACE, METHOD_INSERT_TRANSACTION);
        PropertyInfo SBUIdprop = new PropertyInfo();
        PropertyInfo CompanyIdprop = new PropertyInfo();
        PropertyInfo LocationIdprop = new PropertyInfo();
        PropertyInfo SectorIdprop = new PropertyInfo();
        PropertyInfo AuditIdprop = new PropertyInfo();
        PropertyInfo XMLisprop = new PropertyInfo();
        PropertyInfo ClientNameprop = new PropertyInfo();
        PropertyInfo Siteprop = new PropertyInfo();
        PropertyInfo SSANoprop = new PropertyInfo();
        PropertyInfo ClientP = new PropertyInfo();
        PropertyInfo SBUNameP = new PropertyInfo();
        PropertyInfo AOMNameP = new PropertyInfo();
        PropertyInfo AuditorNameP = new PropertyInfo();
        PropertyInfo AuditeesNameP = new PropertyInfo();
        PropertyInfo UploadedFileNameP = new PropertyInfo();
        PropertyInfo UploadedFileGuidNameP = new PropertyInfo();
        PropertyInfo DeviceIdP = new PropertyInfo();
        PropertyInfo GuidP = new PropertyInfo();
        PropertyInfo UserIdP = new PropertyInfo();
        PropertyInfo AuditDateP = new PropertyInfo();
        PropertyInfo AuditorsignatureP = new PropertyInfo();
        PropertyInfo ClientsignatureP = new PropertyInfo();
        PropertyInfo ObservationsP = new PropertyInfo();
        PropertyInfo FeedbackP = new PropertyInfo();
        PropertyInfo OperationsP = new PropertyInfo();
        PropertyInfo TrainingP = new PropertyInfo();
        PropertyInfo ScmP = new PropertyInfo();
        PropertyInfo ComplianceP = new PropertyInfo();
        PropertyInfo HrP = new PropertyInfo();
        PropertyInfo OthersP = new PropertyInfo();
        PropertyInfo FollowUpNoteP = new PropertyInfo();
        PropertyInfo TotalScoreP = new PropertyInfo();
        PropertyInfo getTowerNameP = new PropertyInfo();
        PropertyInfo AuditScoreTypeP = new PropertyInfo();

        // Properties are added in a different order from the parameter list: the Operations
        // through feedback fields first, then the signatures, then the identifiers and names, and
        // finally towername and auditscoretype. The request body follows this addProperty order,
        // not the parameter order.
        OperationsP.setName("Operations");
        OperationsP.setValue(Operations);
        OperationsP.setType(String.class);
        Request.addProperty(OperationsP);

        TrainingP.setName("Training");
        TrainingP.setValue(Training);
        TrainingP.setType(String.class);
        Request.addProperty(TrainingP);

        ScmP.setName("Scm");
        ScmP.setValue(SCM);
        ScmP.setType(String.class);
        Request.addProperty(ScmP);

        ComplianceP.setName("Compliance");
        ComplianceP.setValue(Compliance);
        ComplianceP.setType(String.class);
        Request.addProperty(ComplianceP);

        // Names such as "hr", "followup", "guiD" and "deviceID" are sent with the exact case
        // written here.
        HrP.setName("hr");
        HrP.setValue(HR);
        HrP.setType(String.class);
        Request.addProperty(HrP);

        OthersP.setName("Others");
        OthersP.setValue(Others);
        OthersP.setType(String.class);
        Request.addProperty(OthersP);

        FollowUpNoteP.setName("followup");
        FollowUpNoteP.setValue(Followup);
        FollowUpNoteP.setType(String.class);
        Request.addProperty(FollowUpNoteP);

        TotalScoreP.setName("totalScore");
        TotalScoreP.setValue(TotalScore);
        TotalScoreP.setType(String.class);
        Request.addProperty(TotalScoreP);

        ObservationsP.setName("observation");
        ObservationsP.setValue(Observation);
        ObservationsP.setType(String.class);
        Request.addProperty(ObservationsP);

        FeedbackP.setName("feedback");
        FeedbackP.setValue(Feedback);
        FeedbackP.setType(String.class);
        Request.addProperty(FeedbackP);

        // The auditorsignature element takes the decodedauditorsignature argument, and
        // clientsignature below takes decodedclientsignature.
        AuditorsignatureP.setName("auditorsignature");
        AuditorsignatureP.setValue(decodedauditorsignature);
        AuditorsignatureP.setType(String.class);
        Request.addProperty(AuditorsignatureP);

        ClientsignatureP.setName("clientsignature");
        ClientsignatureP.setValue(decodedclientsignature);
        ClientsignatureP.setType(String.class);
        Request.addProperty(ClientsignatureP);

        SBUIdprop.setName("sbuid");
        SBUIdprop.setValue(SBUId);
        SBUIdprop.setType(String.class);
        Request.addProperty(SBUIdprop);

        CompanyIdprop.setName("companyid");
        CompanyIdprop.setValue(CompanyId);
        CompanyIdprop.setType(String.class);
        Request.addProperty(CompanyIdprop);

        LocationIdprop.setName("locationid");
        LocationIdprop.setValue(LocationId);
        LocationIdprop.setType(String.class);
        Request.addProperty(LocationIdprop);

        SectorIdprop.setName("sectorid");
        SectorIdprop.setValue(SectorId);
        SectorIdprop.setType(String.class);
        Request.addProperty(SectorIdprop);

        AuditIdprop.setName("auditid");
        AuditIdprop.setValue(AuditId);
        AuditIdprop.setType(String.class);
        Request.addProperty(AuditIdprop);

        // The XMLIs argument is passed through as a single string element without any processing
        // here.
        XMLisprop.setName("XMLIs");
        XMLisprop.setValue(XMLIs);
        XMLisprop.setType(String.class);
        Request.addProperty(XMLisprop);

        ClientNameprop.setName("clientname");
        ClientNameprop.setValue(ClientName);
        ClientNameprop.setType(String.class);
        Request.addProperty(ClientNameprop);

        Siteprop.setName("sitename");
        Siteprop.setValue(SiteName);
        Siteprop.setType(String.class);
        Request.addProperty(Siteprop);

        SSANoprop.setName("ssano");
        SSANoprop.setValue(SSANo);
        SSANoprop.setType(String.class);
        Request.addProperty(SSANoprop);

        ClientP.setName("clientperson");
        ClientP.setValue(ClientPerson);
        ClientP.setType(String.class);
        Request.addProperty(ClientP);

        SBUNameP.setName("sbuname");
        SBUNameP.setValue(SBUName);
        SBUNameP.setType(String.class);
        Request.addProperty(SBUNameP);

        AOMNameP.setName("aomname");
        AOMNameP.setValue(AOMName);
        AOMNameP.setType(String.class);
        Request.addProperty(AOMNameP);

        AuditorNameP.setName("auditorname");
        AuditorNameP.setValue(AuditorName);
        AuditorNameP.setType(String.class);
        Request.addProperty(AuditorNameP);

        AuditeesNameP.setName("auditeename");
        AuditeesNameP.setValue(AuditeeName);
        AuditeesNameP.setType(String.class);
        Request.addProperty(AuditeesNameP);

        UploadedFileNameP.setName("uploadfilename");
        UploadedFileNameP.setValue(UploadfileName);
        UploadedFileNameP.setType(String.class);
        Request.addProperty(UploadedFileNameP);

        UploadedFileGuidNameP.setName("uploadfileGUID");
        UploadedFileGuidNameP.setValue(UploadFileGUID);
        UploadedFileGuidNameP.setType(String.class);
        Request.addProperty(UploadedFileGuidNameP);

        DeviceIdP.setName("deviceID");
        DeviceIdP.setValue(deviceid);
        DeviceIdP.setType(String.class);
        Request.addProperty(DeviceIdP);

        GuidP.setName("guiD");
        GuidP.setValue(guid);
        GuidP.setType(String.class);
        Request.addProperty(GuidP);

        UserIdP.setName("userid");
        UserIdP.setValue(userId);
        UserIdP.setType(String.class);
        Request.addProperty(UserIdP);

        AuditDateP.setName("auditdate");
        AuditDateP.setValue(AuditDate);
        AuditDateP.setType(String.class);
        Request.addProperty(AuditDateP);

        // The towername element carries the TowerNickName argument.
        getTowerNameP.setName("towername");
        getTowerNameP.setValue(TowerNickName);
        getTowerNameP.setType(String.class);
        Request.addProperty(getTowerNameP);

        // The only non-string field in this request: the int is declared with Integer type, like
        // userid in the company and location lookups.
        AuditScoreTypeP.setName("auditscoretype");
        AuditScoreTypeP.setValue(AuditScoreType);
        AuditScoreTypeP.setType(Integer.class);
        Request.addProperty(AuditScoreTypeP);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(Request);
        // This is the only method that passes networkTimeOut. A connection or read that exceeds
        // 60000 ms throws inside the try block, and the method returns "".
        HttpTransportSE androidHttpTransport = new HttpTransportSE(URL, networkTimeOut);

        try {
            androidHttpTransport.call(SOAP_INSERT_TRANSACTION, envelope);
            sp = (SoapPrimitive) envelope.getResponse();
            res = sp.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // As in the other methods, "" here means either a failed exchange or an empty reply from
        // the service.
        return res;

    }

}
