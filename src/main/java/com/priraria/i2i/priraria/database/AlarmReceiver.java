/*
 * Pushes audit data stored offline to the server on each broadcast, but only when a connected
 * network is up. onReceive reads the pending counts from the DatabaseHandler singleton. It then
 * queues an image upload task for each stored image of each audit record, a submit task for each
 * record with no images left, and one feedback task when feedback is pending. Each task posts in
 * doInBackground, then in onPostExecute parses the JSON array reply and deletes the local row
 * whose guid the server returns, so rows that fail stay for a later broadcast. The inner tasks
 * read the receiver's dbManager, mcontext and preferences, which onReceive sets before starting
 * any task.
 */
package com.priraria.i2i.priraria.database;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.Log;

import com.priraria.i2i.priraria.GetSet.GetSet;
import com.priraria.i2i.priraria.GetSet.GetSet_Feedback;
import com.priraria.i2i.priraria.webservice.NetworkCall;
import com.priraria.i2i.priraria.webservice.WebService;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

public class AlarmReceiver extends BroadcastReceiver {


    public static final String CALL_RECEIVER = "com.priraria.i2i.priraria.AlarmReceiver";
    Context mcontext;
    private DatabaseHandler dbManager;
    private SharedPreferences iaudit_auditprefs;
    /**
     * Pending-row counts read at the start of onReceive; int_imagecount is then reused for the
     * images of the audit record in the current loop pass.
     */
    int int_feedbackcount = 0;

    int int_answerscount = 0;
    int int_imagecount = 0;
    /**
     * Scratch values for the image being queued. Each loop pass overwrites them, but they are
     * handed to the task as execute arguments, so earlier tasks keep the values they were given.
     */
    String string_filename = "";
    String string_base64 = "";
    String string_guid = "";
    String string_deviceid = "";

    /**
     * Identity of the audit record in the current loop pass; the first three also select that
     * record's images in the database.
     */
    String string_audit_sbuid = "";
    String string_audit_companyid = "";
    String string_audit_locationid = "";
    String string_audit_sectorid = "";
    String string_audit_auditid = "";
    String string_audit_auditdate = "";
    String string_audit_towername = "";
    String string_audit_guid = "";

    /**
     * Bounds of the weekly cleanup range in MM/dd/yyyy form, set by getDateDetails.
     */
    private String lastWeekMonDate, yesterdayDate;

    public AlarmReceiver() {

    }

    public void onReceive(Context context, Intent arg1) {
        Log.i("Background Processs","");
        Log.i("First","OnReceive");
        // The database handle and context are set before the network check, because every task
        // started below reads them through the receiver.
        dbManager = DatabaseHandler.getInstance(context);
        mcontext = context;
        Log.i("Second","After getInstance");
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        iaudit_auditprefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = iaudit_auditprefs.edit();
        int_answerscount = dbManager.iAudit_GetAuditDataCount();
        int_feedbackcount = dbManager.iAudit_GetFeedbackCount();
        int_imagecount = dbManager.iAudit_GetAuditImageCount();

        Log.i("Third","After AnswerCount");


        // With no connected network nothing is queued, and all pending rows wait for a later
        // broadcast.
        if (activeNetwork != null && activeNetwork.isConnected()) {

            if (int_answerscount > 0) {

                List<GetSet> auditList = dbManager.iAudit_GetAllAuditData();

                for (int i = 0; i < auditList.size(); i++) {
                    GetSet answerData = auditList.get(i);
                    string_audit_sbuid =  answerData.getString_string_audit_sbuid();
                    string_audit_companyid = answerData.getString_string_audit_companyid();
                    string_audit_locationid =  answerData.getString_string_audit_locationid();
                    string_audit_sectorid =  answerData.getString_string_audit_sectorid();
                    string_audit_auditid =  answerData.getString_string_audit_auditid();
                    string_audit_auditdate =  answerData.getstring_audit_auditdate();
                    string_audit_towername =  answerData.Get_string_audit_towername();
                    string_audit_guid =  answerData.getString_string_audit_guiD();

                    //Image Upload
                    int_imagecount = dbManager.iAudit_GetImagesCountByAuditData(string_audit_sbuid, string_audit_companyid, string_audit_locationid);
                    // The image lookup is given only sbuid, companyid and locationid, not the
                    // record's guid.
                    if(int_imagecount > 0)
                    {
                        List<GetSet> imageList = dbManager.iAudit_GetImagesByAuditDataList(string_audit_sbuid, string_audit_companyid, string_audit_locationid);

                        for (int j = 0; j < imageList.size(); j++) {
                            GetSet ImageData = imageList.get(j);

                            // The stored name has no extension, so ".png" is appended before
                            // upload.
                            string_filename = ImageData.getstring_image_filename() + ".png";
                            string_base64 = ImageData.getString_Image_Base64();
                            string_guid = ImageData.getString_Image_guid();
                            string_deviceid = ImageData.getString_Image_deviceid();

                            WebService_UploadImage oWebService_UploadImage = new WebService_UploadImage();
                            // execute() uses AsyncTask's serial executor, so image uploads run one
                            // at a time in queue order, while the submit and feedback tasks use
                            // the thread pool and may run alongside them.
                            oWebService_UploadImage.execute(string_filename,string_base64,string_guid,string_deviceid);
                        }
                    }

                    // Submit the audit data only once no images remain for it
                    int_imagecount = dbManager.iAudit_GetImagesCountByAuditData(string_audit_sbuid, string_audit_companyid, string_audit_locationid);
                    // Images are deleted in WebService_UploadImage.onPostExecute on the main
                    // thread. When onReceive runs there, as it does by default, no deletion can
                    // happen before this recount, so a record that had images is submitted on a
                    // later broadcast once its uploads have succeeded.
                    if(int_imagecount == 0)
                    {
                        try {
                            // Each task sends the pending record of this pass of the loop.
                            WebService_SubmitData oWebService_SubmitData = new WebService_SubmitData(answerData);
                            // The catch only covers creating and starting the task; failures
                            // inside doInBackground are not seen here.
                            oWebService_SubmitData.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (String[]) null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }


            }

            // Only one feedback task starts per broadcast however many rows are pending, and it
            // sends the single row that iAudit_GetFeedback returns.
            if (int_feedbackcount > 0) {
                WebService_Feedback webService_feedback = new WebService_Feedback();
                webService_feedback.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (String[]) null);
            }
        }

    }

    /**
     * Sends one pending client feedback row to the InsertClientFeedback SOAP operation and deletes
     * it locally when the server reports success.
     */
    public class WebService_Feedback extends AsyncTask<String, String, String> {

        /**
         * Hashtable rejects null keys and values, so every feedback getter read below must return
         * non-null for the table to be built.
         */
        Hashtable<String, String> ht;

        @Override
        protected void onPreExecute() {



        }

        @Override
        protected String doInBackground(String... strings) {

            String result = "";

            GetSet_Feedback questiondata = dbManager.iAudit_GetFeedback();

            String auditdate = questiondata.getAuditdate();
            String sbuid = questiondata.getSbuID();
            String companyid = questiondata.getCompanyID();
            String locationid = questiondata.getLocationID();
            String auditorname = questiondata.getAuditorname();
            String email = questiondata.getEmail();
            String designation = questiondata.getDesignation();
            String mobile = questiondata.getMobileno();
            String total = questiondata.getTotalscore();
            String score = questiondata.getScore();
            String scorepercentage = questiondata.getScorepercentage();
            String periodicalaudit = questiondata.getPeriodicquestion();
            String suggestion = questiondata.getSuggestion();
            String clientsign = questiondata.getClientsign();
            String XMLIs = questiondata.getTransactionxml();
            String deviceguid = questiondata.getGuid();
            String clientname = questiondata.getClientname();

            ht = new Hashtable<String, String>();

            // str_ and val are parallel arrays of 17 entries: each value is sent under the name at
            // the same index, so index 9 sends score as "scored" and index 12 sends suggestion as
            // "suggestions". The loop runs over str_.length, so a name added without a value
            // throws.
            String str_[] = {"auditdate", "sbuid", "companyid", "locationid",
                    "auditorname", "email", "designation", "mobile", "total", "scored",
                    "scorepercentage", "periodicalaudit", "suggestions", "clientsign",
                    "transactionxml", "deviceguid", "clientname"};

            String val[] = {auditdate, sbuid, companyid, locationid,
                    auditorname, email, designation, mobile, total, score,
                    scorepercentage, periodicalaudit, suggestion, clientsign,
                    XMLIs, deviceguid, clientname};

            for (int a = 0; a < str_.length; a++) {
                ht.put(str_[a], val[a]);
                Log.i("Data Sent", str_[a] + " : " + val[a]);
            }

            try {
                // A failed call leaves result as "", which onPostExecute cannot parse, so the row
                // is kept.
                result = new NetworkCall(mcontext).postDataToSOAPService(ht, "InsertClientFeedback");
                Log.i("Insert:", "InsertClientFeedback : " + result);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            Log.i("FB Result:", "" + result);

            try {
                // The reply must be a JSON array whose first object holds Status and deviceguid.
                // An empty or non-JSON reply throws, the exception is swallowed, and the row waits
                // for the next broadcast.
                JSONArray jarray = new JSONArray(result);
                String res = jarray.getJSONObject(0).getString("Status");

                // Success here is the string "True", unlike the "1" used by the image and submit
                // replies.
                if (res.equals("True")) {

                    String guid = jarray.getJSONObject(0).getString("deviceguid");

                    // The row is deleted by the guid the server echoes, not by the one read before
                    // sending.
                    dbManager.deletefeedback(guid);
                    Log.i("Deleted:", "GUID:" + guid);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Uploads one stored image, given as filename, Base64 data, guid and device id in that order,
     * and deletes it locally once the server confirms.
     */
    public class WebService_UploadImage extends AsyncTask<String, Void, String> {

        /**
         * Copies of the execute arguments, filled in doInBackground; each task instance holds its
         * own.
         */
        private String filename = "";
        private String base64Image = "";
        private String guid = "";
        private String deviceId = "";

        @Override
        protected void onPreExecute() {
            Log.i("in pre", "in pre");

            Log.i("Sending Images ","");
        }

        @Override
        protected String doInBackground(String... strings) {

            // This task's own answer; a failed call returns "", never an earlier upload's answer.
            String image_responsedata = "";
            try {
                 // Fewer than four arguments throws ArrayIndexOutOfBoundsException, which the
                 // catch swallows, so the task returns "".
                 filename = strings[0];
                 base64Image = strings[1];
                 guid = strings[2];
                 deviceId = strings[3];

                image_responsedata = WebService.WebService_Upload_Images(filename,base64Image,guid,deviceId);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return image_responsedata;
        }

        @Override
        protected void onPostExecute(String result) {

            Log.i("Image Result", result);
            String returnGUID = "";

            try {
                // An empty reply from a failed upload throws JSONException here, so the image
                // stays stored and is retried on a later broadcast.
                JSONArray jarray = new JSONArray(result);
                String res = jarray.getJSONObject(0).getString("Status");

                // Status "1" means the image was stored. The local row is then removed by the guid
                // and device id that the reply carries.
                if (res.equals("1")) {

                    returnGUID = jarray.getJSONObject(0).getString("guid");
                    String returnDeviceId = jarray.getJSONObject(0).getString("deviceid");
                    dbManager.deleteimagedata(returnGUID,returnGUID,returnDeviceId);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            super.onPostExecute(result);
        }
    }

    // On Mondays, removes the offline audit data of the past week
    private void getDateDetails() {

        // Called only after a successful audit submit, so the cleanup happens only on Mondays on
        // which some submit succeeds.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE", Locale.US);
        Date mcurrenttime = new Date();
        String dayofWeek = simpleDateFormat.format(mcurrenttime);
        Log.e("Monday", dayofWeek);
        // "EEE" is formatted in English, so Monday is "Mon" whatever the device's language.
        if (dayofWeek.equalsIgnoreCase("mon")) {
            // This formatter uses the device's default locale, unlike the day-name one; both
            // bounds reach the database as text in this form.
            SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("MM/dd/yyyy");
            Log.e("Today Date", simpleDateFormat1.format(mcurrenttime));
            Calendar cal = Calendar.getInstance();
            cal.setTime(mcurrenttime);
            // On a Monday, going back 7 days gives the previous Monday and going back 1 day below
            // gives yesterday, Sunday, so the range covers the whole previous week. Calendar.add
            // on DAY_OF_YEAR also crosses month and year boundaries.
            cal.add(Calendar.DAY_OF_YEAR, -7);
            lastWeekMonDate = simpleDateFormat1.format(cal.getTime());
            Log.e("LastWeek Date", lastWeekMonDate);
            Calendar cal_sunday = Calendar.getInstance();
            cal_sunday.setTime(mcurrenttime);
            cal_sunday.add(Calendar.DAY_OF_YEAR, -1);
            yesterdayDate = simpleDateFormat1.format(cal_sunday.getTime());
            Log.e("Yesterday Date", yesterdayDate);
            dbManager.DeleteOneWeek_OfflineAuditData(lastWeekMonDate, yesterdayDate, "1");
        }
    }

    /**
     * Sends one audit record, captured at construction, to the transaction insert web service and
     * deletes it locally when the server confirms.
     */
    public class WebService_SubmitData extends AsyncTask<String, Void, String> {

        /**
         * Holds the reply, which doInBackground returns and onPostExecute receives.
         */
        String data_responsedata = "";
        private final GetSet answerData;

        WebService_SubmitData(GetSet answerData) {
            this.answerData = answerData;
        }

        @Override
        protected void onPreExecute() {
            Log.i("in pre", "in pre");

            Log.i("fourth","webservice_SubmitData");
        }

        @Override
        protected String doInBackground(String... strings) {

            // Everything is read from the captured record rather than the receiver's string_audit_
            // fields, which later loop passes overwrite.
            String string_audit_sbuid =  answerData.getString_string_audit_sbuid();
            String string_audit_companyid = answerData.getString_string_audit_companyid();
            String string_audit_locationid =  answerData.getString_string_audit_locationid();
            String string_audit_sectorid =  answerData.getString_string_audit_sectorid();
            String string_audit_auditid =  answerData.getString_string_audit_auditid();
            String string_audit_XMLis =  answerData.getString_string_audit_XMLIs();
            String string_audit_clientname =  answerData.getString_string_audit_clientname();
            String string_audit_sitename =  answerData.getString_string_audit_sitename();
             String string_audit_ssano =  answerData.getString_string_audit_ssano();
            String string_audit_clientperson =  answerData.getString_string_audit_clientperson();
            String string_audit_sbuname =  answerData.getString_string_audit_sbuname();
            String string_audit_aomname =  answerData.getString_string_audit_aomname();
            String string_audit_auditorname =  answerData.getString_string_audit_auditorname();
            String string_audit_auditeename =  answerData.getString_string_audit_auditeename();
            String string_audit_uploadfilename =  answerData.getString_string_audit_uploadfilename();
            String string_audit_uploadfileGUID =  answerData.getString_string_audit_uploadfileGUID();
            String string_audit_deviceID =  answerData.getString_string_audit_deviceID();
            String string_audit_guiD =  answerData.getString_string_audit_guiD();
            String string_audit_userid =  answerData.getString_string_audit_userid();
            String string_audit_auditdate1 =  answerData.getstring_audit_auditdate();
            String string_audit_auditsign =  answerData.getString_string_audit_auditsign();
            String string_audit_clientsign =  answerData.getString_string_audit_clientsign();
            String string_audit_Additionalinformation =  answerData.getstring_audit_additionalinformation();
            String string_audit_clientfeedback =  answerData.getstring_audit_clientfeedback();
            String string_audit_towername =  answerData.Get_string_audit_towername();
            // The six category texts default to "" and keep it when the additional-information
            // JSON is missing or malformed.
            String string_Audit_Operation="";
            String string_Audit_Training="";
            String string_Audit_SCM="";
            String string_Audit_Complaince="";
            String string_Audit_HR="";
            String string_Audit_Others="";
            try {
                // Keys are read in the order Complaince, Others, HR, Operation, Training, SCM, and
                // a missing key throws. If JS_HR is absent, for example, the first two are filled
                // and the last four stay "".
                JSONArray jarray = new JSONArray(string_audit_Additionalinformation);
                string_Audit_Complaince = jarray.getJSONObject(0).getString("JS_Complaince");
                string_Audit_Others = jarray.getJSONObject(0).getString("JS_Others");
                string_Audit_HR = jarray.getJSONObject(0).getString("JS_HR");
                string_Audit_Operation = jarray.getJSONObject(0).getString("JS_Operation");
                string_Audit_Training = jarray.getJSONObject(0).getString("JS_Training");
                string_Audit_SCM = jarray.getJSONObject(0).getString("JS_SCM");
            }catch (JSONException e)
            {
                e.printStackTrace();
            }
            String string_audit_followupdate =  answerData.Get_string_audit_followupdate();
            String string_audit_totalscore =  answerData.Get_string_audit_totalscore();


            // The raw additional-information text is sent along with the six values taken from it.
            // auditType is stored as a string preference and parsed to an int, with "0" giving 0
            // when unset. It is read through iaudit_auditprefs, so onReceive must have run first.
            data_responsedata = WebService.WebService_InsertTransaction(string_audit_sbuid,string_audit_companyid,string_audit_locationid,
                    string_audit_sectorid,string_audit_auditid,string_audit_XMLis,string_audit_clientname,string_audit_sitename,
                    string_audit_ssano,string_audit_clientperson,string_audit_sbuname,string_audit_aomname,string_audit_auditorname,
                    string_audit_auditeename,string_audit_uploadfilename,string_audit_uploadfileGUID,string_audit_deviceID,
                    string_audit_guiD,string_audit_userid,string_audit_auditdate1,string_audit_auditsign,string_audit_clientsign,
                    string_audit_Additionalinformation,string_audit_clientfeedback,string_Audit_Operation,string_Audit_Training,
                    string_Audit_SCM,string_Audit_Complaince,string_Audit_HR,string_Audit_Others,string_audit_followupdate,string_audit_totalscore,
                    string_audit_towername,Integer.parseInt(iaudit_auditprefs.getString("auditType", "0")));

            return data_responsedata;
        }

        @Override
        protected void onPostExecute(String result) {
            Log.i("Data Result", result);
            Log.i("Fifth","Webservice_auditDataSubmit");
            try {
                // Any status but "1", or a reply that cannot be parsed, keeps the record for a
                // later broadcast.
                JSONArray jarray = new JSONArray(result);
                String res = jarray.getJSONObject(0).getString("Status");

                if (res.equals("1"))
                {
                    // The weekly cleanup runs before the submitted row is deleted, and it deletes
                    // only on Mondays.
                    getDateDetails();
                    String returnGUID = jarray.getJSONObject(0).getString("guid");
                    String returnDeviceId = jarray.getJSONObject(0).getString("deviceid");
                    // The row is deleted by the guid and device id in the reply, not by those of
                    // the captured record.
                    dbManager.deleteaudittransactiondata(returnGUID,returnDeviceId);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            super.onPostExecute(result);
        }
    }

}
