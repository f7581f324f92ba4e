/*
 * Clears the local audit tables, then refills them by posting a parameter table to one SOAP
 * operation after another through NetworkCall. Each response string goes either to a
 * DatabaseHandler insert method or, for two of the operations, straight into Preferences. Because
 * each task is started from the previous task's onPostExecute, only one request is in flight at a
 * time, and all of them share the failure flag that the last task reads. After a clean run the
 * Next button opens either the QR scan screen or client selection, depending on a stored setting,
 * while the back key offers a return to the login screen.
 */
package com.priraria.i2i.priraria;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.priraria.i2i.priraria.database.DatabaseHandler;
import com.priraria.i2i.priraria.preferences.Preferences;
import com.priraria.i2i.priraria.webservice.NetworkCall;
import com.pitt.library.fresh.FreshDownloadView;

import java.util.Hashtable;

/**
 * Sync screen that refills the local audit data from the web service. Twelve tasks run as a strict
 * chain, each started from the previous task's onPostExecute: SBU, Company, Location, AUDIT,
 * CATEGORY, QUESTION, SCORE, SECTOR, CriticalObs, FeedbackQuestions, ScoreTypes, Building. The
 * Next button appears only after the last one finishes, and only if no call failed.
 */
public class SyncData extends AppCompatActivity {

    /**
     * Obtained while the activity object is being constructed, before onCreate runs, and then used
     * by the inserts on the tasks' background threads.
     */
    private final DatabaseHandler db = DatabaseHandler.getInstance(this);
    /**
     * Read here only for the auditSetting and IsQR values; user id, company id and the logo come
     * from the Preferences wrapper instead.
     */
    private SharedPreferences iaudit_auditprefs;
    /**
     * Loaded once in onCreate before the first task is started, so every task reads the values
     * present at that moment; later changes to the stored settings are not seen.
     */
    private String string_userid = "", string_companyId = "",auditSetting;
    Preferences prefs;
    private FreshDownloadView fdv_download;
    private Button button_next;
    private String string_isQR = "";
    /**
     * Set only when a network call throws and never reset, so a failure in the first step still
     * withholds Next at the end. It is written on worker threads and read on the UI thread; the
     * chain orders each write before the next task starts and before the final read.
     */
    private boolean boolean_syncfailed = false;


    /**
     * called First time you access the Activity
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_syncdata);
        prefs = new Preferences(getApplicationContext());

        fdv_download = (FreshDownloadView) findViewById(R.id.download);

        button_next = (Button) findViewById(R.id.button_next);
        // Stays hidden until WebService_Building finishes without a recorded failure, so the click
        // handler below cannot run earlier.
        button_next.setVisibility(View.GONE);

        // Permits every StrictMode check for the calling UI thread, so disk or network work done
        // there is neither flagged nor penalised.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        // Runs on the UI thread before any request is made, so the inserts always start from empty
        // tables. If a call fails, the tables keep only what the earlier steps inserted.
        db.deleteallaudittables();


        iaudit_auditprefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());

        // A missing key reads as "", which never equals "True", so missing settings fall into the
        // else branches: CompanyId "0" for score types and SelectClient on Next.
        auditSetting=iaudit_auditprefs.getString("auditSetting","");
        string_isQR = iaudit_auditprefs.getString("IsQR", "");
        string_userid = prefs.getString("PREFS_USERID");
        string_companyId = prefs.getString("PREFS_COMPID");
        //SYNC SBU EXECUTE

            new WebService_SBU().execute();

        // Header setup runs after the first task has been started. Any exception here, such as
        // invalid Base64 or a missing action bar, is printed and only the custom header is
        // skipped; the sync continues.
        try {

            // If the decoded bytes are not an image, BitmapFactory returns null, and the header
            // image is left empty rather than an exception being raised.
            Bitmap bitmap = decodeBase64(prefs.getString("CompanyLOGO_URL"));
            View customNav = LayoutInflater.from(this).inflate(R.layout.layout_actionbar, null);
            ((ImageView) customNav.findViewById(R.id.headerimage_left)).setImageBitmap(bitmap);
            getSupportActionBar().setCustomView(customNav);
            getSupportActionBar().setDisplayShowCustomEnabled(true);

        } catch (Exception e) {
            e.printStackTrace();
        }

        button_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Case-insensitive match: "true" or "TRUE" opens ScanActivity, while "", "False"
                // or any other value opens SelectClient.
                if (string_isQR.equalsIgnoreCase("True")) {
                    Intent i = new Intent(SyncData.this, ScanActivity.class);
                    // If an instance of the target is already in the task, every activity above
                    // it, this screen included, is finished instead of a new copy being stacked.
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                } else {
                    Intent i = new Intent(SyncData.this, SelectClient.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                }
            }
        });

    }

    /**
     * used for back button
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so the default finish never happens and leaving by back
        // always goes through the dialog; the running sync chain is not cancelled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitByBackKey();

            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * used for preshowing alert after back button press
     */
    protected void exitByBackKey() {


        // Choosing Yes only starts LoginActivity with CLEAR_TOP; nothing in this method clears
        // stored user data. Choosing No just dismisses the dialog.
        AlertDialog alertbox = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT)
                .setMessage("Do you want to logout application?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface arg0, int arg1) {

                        Intent i = new Intent(SyncData.this, LoginActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(i);
                    }
                })

                .setNegativeButton("No", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface arg0, int arg1) {
                        //do nothing
                    }
                })
                .show();

    }

    /**
     * Eighth step: posts the user id to getallsector_version2 and passes the reply to
     * InsertSector. It sets no progress, so the view stays at 85 through this step and the next
     * three.
     */
    class WebService_SECTOR extends AsyncTask<String, String, String> {
        Hashtable<String, String> ht;

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(String... params) {
            // Rebuilt on every run. The keys and values arrays are paired by index, and Hashtable
            // rejects null entries, so the id is concatenated onto "" (a null id becomes the text
            // "null").
            ht = new Hashtable<>();
            String[] keys = {"userid"};
            String[] values = {"" + string_userid};
            for (int i = 0; i < keys.length; i++) {
                ht.put(keys[i], values[i]);
                Log.i("Data Sent", keys[i] + " : " + values[i]);
            }
            String result = "";
            try {
                result = new NetworkCall(SyncData.this).postDataToSOAPService(ht, "getallsector_version2");
                // An exception from the insert is only printed and does not set
                // boolean_syncfailed; only a throwing network call counts as a failed sync. The
                // same pattern holds in every task here.
                try {

                    Log.i("getallsector:", "" + result);
                    db.InsertSector(result);

                } catch (Exception e) {
                    e.printStackTrace();
                }


            } catch (Exception e) {
                e.printStackTrace();
                // result stays "" when the call throws, and onPostExecute still starts the next
                // step with it.
                boolean_syncfailed = true;
            }
            return result;
        }

        @Override
        protected void onProgressUpdate(String... values) {

        }

        @Override
        protected void onPostExecute(String result) {
            Log.i("Question:", "" + result);
            // Plain execute() uses the serial executor, but since this task starts only after the
            // previous one has finished, the order is the same as with the thread pool used
            // elsewhere.
            new WebService_CriticalObs().execute();
        }
    }

    /**
     * Ninth step: the raw reply is not parsed here; it is kept as a string in Preferences under
     * "CriticalObs" for other screens to read.
     */
    class WebService_CriticalObs extends AsyncTask<String, String, String> {
        Hashtable<String, String> ht;

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(String... params) {
            ht = new Hashtable<>();
            // This service is called with an empty parameter table.
            String result = "";
            try {

                result = new NetworkCall(SyncData.this).postDataToSOAPService(ht, "GetCriticalObservations");
                try {

                    Log.i("GCO:", "GetCriticalObservations : " + result);
                    // Overwrites any value saved by an earlier sync; when the call throws, this
                    // line is skipped and the old value remains.
                    prefs.setString("CriticalObs", result);

                } catch (Exception e) {
                    e.printStackTrace();
                }


            } catch (Exception e) {
                e.printStackTrace();
                boolean_syncfailed = true;
            }
            return result;
        }

        @Override
        protected void onProgressUpdate(String... values) {

        }

        @Override
        protected void onPostExecute(String result) {
            Log.i("Question:", "" + result);
            new WebService_FeedbackQuestions().execute();
        }
    }

    /**
     * Tenth step: like the previous task, it posts an empty parameter table, and it keeps the raw
     * reply in Preferences under "FeedbackQuestions".
     */
    class WebService_FeedbackQuestions extends AsyncTask<String, String, String> {
        Hashtable<String, String> ht;

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(String... params) {
            ht = new Hashtable<>();
            String result = "";
            try {

                result = new NetworkCall(SyncData.this).postDataToSOAPService(ht, "GetFeedbackQuestions");
                try {

                    Log.i("FB:", "GetFeedbackQuestions : " + result);
                    prefs.setString("FeedbackQuestions", result);

                } catch (Exception e) {
                    e.printStackTrace();
                }


            } catch (Exception e) {
                e.printStackTrace();
                boolean_syncfailed = true;
            }
            return result;
        }

        @Override
        protected void onProgressUpdate(String... values) {

        }

        @Override
        protected void onPostExecute(String result) {
            Log.i("FeedbackQuestions:", "" + result);
            new WebService_ScoreTypes().execute();
        }
    }

    /**
     * Eleventh step: the only task whose parameters depend on auditSetting.
     */
    class WebService_ScoreTypes extends AsyncTask<String, String, String> {
        Hashtable<String, String> ht;

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(String... params) {
            ht = new Hashtable<>();
            String[] keys,values;
            // Both branches send the same two keys and differ only in CompanyId. For example,
            // setting "True" with a stored company id "12" sends CompanyId=12, while any other
            // setting sends "0".
            if(auditSetting.equalsIgnoreCase("True")) {

                keys = new String[]{"userid", "CompanyId"};
                values = new String[]{"" + string_userid, string_companyId};
            }
            else{

                keys = new String[]{"userid", "CompanyId"};
                values = new String[]{"" + string_userid, "0"};
            }

            for (int i = 0; i < keys.length; i++) {
                ht.put(keys[i], values[i]);
                Log.i("Data Sent", keys[i] + " : " + values[i]);
            }
            String result = "";
            try {

                result = new NetworkCall(SyncData.this).postDataToSOAPService(ht, "getScoreTypes_New");
                try {

                    Log.i("Company:", "" + result);
                    db.InsertScoreType(result);

                } catch (Exception e) {
                    e.printStackTrace();
                }


            } catch (Exception e) {
                e.printStackTrace();
                boolean_syncfailed = true;
            }
            return result;
        }

        @Override
        protected void onProgressUpdate(String... values) {

        }

        @Override
        protected void onPostExecute(String result) {
            Log.i("ScoreType:", "" + result);
            new WebService_Building().execute();
        }
    }

    /**
     * Twelfth and last step: loads buildings for the user, then decides in onPostExecute whether
     * the sync counts as complete.
     */
    class WebService_Building extends AsyncTask<String, String, String> {
        Hashtable<String, String> ht;

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(String... params) {
            ht = new Hashtable<>();
            String[] keys = {"userid"};
            String[] values = {"" + string_userid};
            for (int i = 0; i < keys.length; i++) {
                ht.put(keys[i], values[i]);
                Log.i("Data Sent", keys[i] + " : " + values[i]);
            }
            String result = "";
            try {

                result = new NetworkCall(SyncData.this).postDataToSOAPService(ht, "GetBuildingbyuserid");
                try {

                    Log.i("Building:", "" + result);
                    db.InsertBuilding(result);

                } catch (Exception e) {
                    e.printStackTrace();
                }


            } catch (Exception e) {
                e.printStackTrace();
                boolean_syncfailed = true;
            }
            return result;
        }

        @Override
        protected void onProgressUpdate(String... values) {

        }

        @Override
        protected void onPostExecute(String result) {
            Log.i("ScoreType:", "" + result);
            // End of the chain. The progress steps before this are 10, 20, 30, 40, 50, 70 and 85,
            // and only this step reaches 100 and shows Next, once every call has succeeded.
            if (boolean_syncfailed) {
                // On failure the progress view stays at 85 and Next stays hidden; the screen
                // offers no retry, and the back key only leads to the logout dialog.
                Toast.makeText(getApplicationContext(), "Sorry!\nPlease Try Again Later", Toast.LENGTH_SHORT).show();
                return;
            }
            // Reached only when no step recorded a network failure, so 100 and the Next button
            // always appear together.
            fdv_download.upDateProgress(100);
            button_next.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Sixth step: sends the user id with the same fixed type and date values used by the category,
     * score and audit steps, and stores the reply through InsertQuestion.
     */
    class WebService_QUESTION extends AsyncTask<String, String, String> {
        Hashtable<String, String> ht;

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(String... params) {
            ht = new Hashtable<>();
            String[] keys = {"userid", "type", "dtdate"};
            String[] values = {"" + string_userid, "1", "1900-01-01 00:00:00"};
            for (int i = 0; i < keys.length; i++) {
                ht.put(keys[i], values[i]);
                Log.i("Data Sent", keys[i] + " : " + values[i]);
            }
            String result = "";
            try {

                result = new NetworkCall(SyncData.this).postDataToSOAPService(ht, "getallquestionNew_Map_version2");
                try {

                    Log.i("getallquestionNew_Map:", "" + result);
                    db.InsertQuestion(result);

                } catch (Exception e) {
                    e.printStackTrace();
                }


            } catch (Exception e) {
                e.printStackTrace();
                boolean_syncfailed = true;
            }
            return result;
        }

        @Override
        protected void onProgressUpdate(String... values) {

        }

        @Override
        protected void onPostExecute(String result) {
            Log.i("Question:", "" + result);
            fdv_download.upDateProgress(70);
            // Runs on the thread pool, yet still one request at a time, because the next task is
            // created only here after this one has finished.
            new WebService_SCORE().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Seventh step: same three fixed parameters, with the reply handed to InsertScore; its
     * onPostExecute raises progress to 85.
     */
    class WebService_SCORE extends AsyncTask<String, String, String> {
        Hashtable<String, String> ht;

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(String... params) {
            ht = new Hashtable<>();
            String[] keys = {"userid", "type", "dtdate"};
            String[] values = {"" + string_userid, "1", "1900-01-01 00:00:00"};
            for (int i = 0; i < keys.length; i++) {
                ht.put(keys[i], values[i]);
                Log.i("Data Sent", keys[i] + " : " + values[i]);
            }
            String result = "";
            try {

                result = new NetworkCall(SyncData.this).postDataToSOAPService(ht, "getallscoreNew_version2");
                try {

                    Log.i("getallscoreNew:", "" + result);
                    db.InsertScore(result);

                } catch (Exception e) {
                    e.printStackTrace();
                }


            } catch (Exception e) {
                e.printStackTrace();
                boolean_syncfailed = true;
            }
            return result;
        }

        @Override
        protected void onProgressUpdate(String... values) {

        }

        @Override
        protected void onPostExecute(String result) {
            Log.i("getallscoreNew:", "" + result);
            fdv_download.upDateProgress(85);
            // Hands over to the sector step, after which the progress view does not move again
            // until the final step.
            new WebService_SECTOR().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Fifth step: fetches categories with the fixed type and date parameters and raises progress
     * to 50 before the question step.
     */
    class WebService_CATEGORY extends AsyncTask<String, String, String> {
        Hashtable<String, String> ht;

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(String... params) {
            ht = new Hashtable<>();
            String[] keys = {"userid", "type", "dtdate"};
            String[] values = {"" + string_userid, "1", "1900-01-01 00:00:00"};
            for (int i = 0; i < keys.length; i++) {
                ht.put(keys[i], values[i]);
                Log.i("Data Sent", keys[i] + " : " + values[i]);
            }
            String result = "";
            try {

                result = new NetworkCall(SyncData.this).postDataToSOAPService(ht, "getallcategoryNew_Map_version2");
                try {

                    Log.i("getallcategoryNew_Map:", "" + result);
                    db.InsertCategory(result);

                } catch (Exception e) {
                    e.printStackTrace();
                }


            } catch (Exception e) {
                e.printStackTrace();
                boolean_syncfailed = true;
            }
            return result;
        }

        @Override
        protected void onProgressUpdate(String... values) {

        }

        @Override
        protected void onPostExecute(String result) {
            Log.i("Category:", "" + result);
            fdv_download.upDateProgress(50);
            new WebService_QUESTION().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Fourth step: fetches the mapped audits with the fixed type and date parameters and stores
     * them through InsertAudit.
     */
    class WebService_AUDIT extends AsyncTask<String, String, String> {
        Hashtable<String, String> ht;

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(String... params) {
            ht = new Hashtable<>();
            String[] keys = {"userid", "type","dtdate"};
            String[] values = {"" + string_userid, "1","1900-01-01 00:00:00"};
            for (int i = 0; i < keys.length; i++) {
                ht.put(keys[i], values[i]);
                Log.i("Data Sent", keys[i] + " : " + values[i]);
            }
            String result = "";
            try {

                result = new NetworkCall(SyncData.this).postDataToSOAPService(ht, "GetAllMappedAudits_New_Version2");
                try {

                    Log.i("getallauditNew_Map:", "" + result);
                    db.InsertAudit(result);

                } catch (Exception e) {
                    e.printStackTrace();
                }


            } catch (Exception e) {
                e.printStackTrace();
                boolean_syncfailed = true;
            }
            return result;
        }

        @Override
        protected void onProgressUpdate(String... values) {

        }

        @Override
        protected void onPostExecute(String result) {
            Log.i("Company:", "" + result);
            // Each step sets an absolute value, not an increment, so the bar only reflects how far
            // the chain has got.
            fdv_download.upDateProgress(40);
            new WebService_CATEGORY().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Third step: fetches locations for the user id alone and raises progress to 30.
     */
    class WebService_Location extends AsyncTask<String, String, String> {
        Hashtable<String, String> ht;

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(String... params) {
            ht = new Hashtable<>();
            String[] keys = {"userid"};
            String[] values = {"" + string_userid};
            for (int i = 0; i < keys.length; i++) {
                ht.put(keys[i], values[i]);
                Log.i("Data Sent", keys[i] + " : " + values[i]);
            }
            String result = "";
            try {

                result = new NetworkCall(SyncData.this).postDataToSOAPService(ht, "GetLocationsbyuserid");
                try {

                    Log.i("GetLocationsbyuserid:", "" + result);
                    db.InsertLocation(result);

                } catch (Exception e) {
                    e.printStackTrace();
                }


            } catch (Exception e) {
                e.printStackTrace();
                boolean_syncfailed = true;
            }
            return result;
        }

        @Override
        protected void onProgressUpdate(String... values) {

        }

        @Override
        protected void onPostExecute(String result) {
            Log.i("Company:", "" + result);
            fdv_download.upDateProgress(30);
            new WebService_AUDIT().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Second step: fetches companies for the user id and stores them through InsertCompany before
     * the location step.
     */
    class WebService_Company extends AsyncTask<String, String, String> {
        Hashtable<String, String> ht;

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(String... params) {
            ht = new Hashtable<>();
            String[] keys = {"userid"};
            String[] values = {"" + string_userid};
            for (int i = 0; i < keys.length; i++) {
                ht.put(keys[i], values[i]);
                Log.i("Data Sent", keys[i] + " : " + values[i]);
            }
            String result = "";
            try {

                result = new NetworkCall(SyncData.this).postDataToSOAPService(ht, "GetCompanybyuserid");
                try {

                    Log.i("Company:", "" + result);
                    db.InsertCompany(result);

                } catch (Exception e) {
                    e.printStackTrace();
                }


            } catch (Exception e) {
                e.printStackTrace();
                boolean_syncfailed = true;
            }
            return result;
        }

        @Override
        protected void onProgressUpdate(String... values) {

        }

        @Override
        protected void onPostExecute(String result) {
            Log.i("Company:", "" + result);
            fdv_download.upDateProgress(20);
            new WebService_Location().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * First step, started from onCreate with plain execute() after the audit tables have been
     * cleared.
     */
    class WebService_SBU extends AsyncTask<String, String, String> {
        Hashtable<String, String> ht;

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(String... params) {
            ht = new Hashtable<>();
            String[] keys = {"userid"};
            String[] values = {"" + string_userid};
            for (int i = 0; i < keys.length; i++) {
                ht.put(keys[i], values[i]);
                Log.i("Data Sent", keys[i] + " : " + values[i]);
            }
            String result = "";
            try {

                result = new NetworkCall(SyncData.this).postDataToSOAPService(ht, "getallsbu");
                try {

                    Log.i("getallsbu:", "" + result);
                    db.InsertSBU(result);

                } catch (Exception e) {
                    e.printStackTrace();
                }


            } catch (Exception e) {
                // A failed call is noted; the chain goes on, but the last step then shows no Next.
                e.printStackTrace();
                boolean_syncfailed = true;
            }
            return result;
        }

        @Override
        protected void onProgressUpdate(String... values) {

        }

        @Override
        protected void onPostExecute(String result) {
            Log.i("Company:", "" + result);
            // Progress moves only after the step has finished, whether its call succeeded or
            // failed.
            fdv_download.upDateProgress(10);
            new WebService_Company().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Stateless helper: Base64.DEFAULT decoding throws IllegalArgumentException on malformed
     * input, and decodeByteArray returns null when the bytes are not a supported image format.
     */
    public static Bitmap decodeBase64(String input) {
        byte[] decodedByte = Base64.decode(input, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(decodedByte, 0, decodedByte.length);
    }

}
