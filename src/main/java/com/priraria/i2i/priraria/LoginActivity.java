/*
 * Runs the login screen. It prefills remembered credentials, and on each login press it checks the
 * storage-permission flag and the network. It then either authenticates online through
 * WebService_Login or, with no connection, against users already cached by DatabaseHandler. An
 * online success copies the server's user, company and location fields into the default
 * SharedPreferences and the Preferences wrapper and caches the user for later offline logins. A
 * worker thread then stores a Base64 company logo and opens SyncData. An offline success stores
 * fewer fields and opens SelectClient. Storage permission is requested at startup and again on any
 * press made before it is granted.
 */
package com.priraria.i2i.priraria;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.priraria.i2i.priraria.GetSet.GetSet;
import com.priraria.i2i.priraria.database.DatabaseHandler;
import com.priraria.i2i.priraria.preferences.Preferences;
import com.priraria.i2i.priraria.webservice.NetworkCall;
import com.priraria.i2i.priraria.webservice.WebService;
import com.google.firebase.messaging.FirebaseMessaging;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.karumi.dexter.listener.single.PermissionListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

public class LoginActivity extends AppCompatActivity {
    /**
     * Trimmed input captured on each login press. WebService_Login reads these fields from its
     * background thread and in onPostExecute, so they must be set before execute() is called.
     */
    String str_username   = "";
    String str_password   = "";
    /**
     * Filled in onCreate from the "UserName_SP" and "Password_SP" keys of the default
     * SharedPreferences.
     */
    String username_sp     = "";
    String password_sp     = "";
    private EditText edittext_username,edittext_password;
    /**
     * Obtained during field initialisation with this activity as the context, before onCreate
     * runs. The offline credential check and the user insert after an online login both use this
     * one handler.
     */
    DatabaseHandler db = DatabaseHandler.getInstance(this);
    /**
     * Shown by onPreExecute. Every outcome of onPostExecute dismisses it, either directly or on
     * the UI thread when the logo thread finishes.
     */
    private ProgressDialog pDialog;
    Button button_login;
    CheckBox checkbox_rememberme;
    /**
     * Becomes true only when every storage permission is granted. Until then a login press
     * re-requests permissions instead of logging in.
     */
    private  boolean IsStoragePermission =false;
    private String versionName = BuildConfig.VERSION_NAME;
    Preferences prefs;
    /**
     * token is read from the "token" preference in onCreate and sent with the online login.
     * todayDate is saved as "onlineLoginDate" after an online success.
     */
    private String token,todayDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Wires the screen and prefills remembered credentials. Login work happens only in the
        // button's click listener.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login1);
        FirebaseMessaging.getInstance().setAutoInitEnabled(true);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Sets a thread policy that permits every operation on the main thread, for API levels
        // above 9.
        if (Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                    .permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        // Starts the permission chain early so IsStoragePermission may already be true by the
        // first login press. The result arrives later through Dexter's callback, not on return.
        requestStoragePermission();
        // Formats the device date as day/month/four-digit year with the US locale. The value is
        // only stored, under "onlineLoginDate", after an online login.
        todayDate = new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(new Date());
        prefs = new Preferences(LoginActivity.this);

        getSupportActionBar().hide();
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.drawable.image_dusters);

        edittext_username = (EditText) findViewById(R.id.input_email);
        edittext_password = (EditText) findViewById(R.id.input_password);
        button_login = (Button)   findViewById(R.id.btn_login);
        checkbox_rememberme =(CheckBox)findViewById(R.id.ch_rememberme);
        final Animation animAlpha = AnimationUtils.loadAnimation(this, R.anim.anim_buttonclick);

        // This local variable shadows the Preferences field named prefs for the rest of onCreate.
        // That is why the click listener below writes through LoginActivity.this.prefs.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        SharedPreferences.Editor edit= prefs.edit();
        String auditusername = prefs.getString("sp_str_auditusername", "");
        String audituserpassword = prefs.getString("sp_str_audituserpassword", "");
        // A missing "token" key yields an empty string, which is still passed to the login call.
        token = prefs.getString("token", "");

        // This check only warns with a toast and blocks nothing. Each login press checks
        // connectivity again to choose the online or offline path.
        try {
            ConnectivityManager con = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = con.getActiveNetworkInfo();
            if(info==null || !info.isConnected())
                Toast.makeText(this,"Network Not Available!\nPlease Check the Internet Settings",Toast.LENGTH_LONG).show();
        }catch (Exception e)
        {
            e.printStackTrace();
        }

        TextView pwdtxt =(TextView)findViewById(R.id.pwdbyi2i);
        pwdtxt.setText("\u00a9" + Calendar.getInstance().get(Calendar.YEAR)+". All rights reserved.\n \t\t\t  www.audits.example \n \t\t\t\t Version "+ versionName);
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        username_sp = pref.getString("UserName_SP", "");
        password_sp = pref.getString("Password_SP", "");
        checkbox_rememberme.setChecked(false);
        // Remembered credentials are prefilled only when the stored username is longer than 4
        // characters. A 4-character name such as "abcd" is not restored, but "abcde" is. Both
        // fields are then filled and the remember-me box is ticked.
        if(auditusername.length()>4) {

            edittext_username.setText(auditusername);
            edittext_password.setText(audituserpassword);
            checkbox_rememberme.setChecked(true);
        }

        button_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                v.startAnimation(animAlpha);
                // Without storage permission the press asks for permissions again and attempts no
                // login.
                if(IsStoragePermission) {
                // Both fields must be non-empty after trimming, so input made only of spaces
                // counts as missing and triggers the "Enter all values" toast.
                if(edittext_username.getText().toString().trim().length()>=1 && edittext_password.getText().toString().trim().length()>=1) {
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                    // These fields must be assigned before WebService_Login starts, because its
                    // doInBackground reads them.
                    str_username = edittext_username.getText().toString().trim();
                    str_password = edittext_password.getText().toString().trim();

                    try {
                        ConnectivityManager con = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
                        NetworkInfo info = con.getActiveNetworkInfo();
                        // With an active connection only the server is consulted. The local user
                        // table is used only when no network is available.
                        if(info!=null && info.isConnected()) {

                            new WebService_Login().execute();

                        } else if (db.iAudit_CheckUsers(str_username, str_password) > 0) {
                            // offline login against the locally stored users

                            String userID,firstName,emailID;
                            // Reached only when iAudit_CheckUsers counted at least one match, so a
                            // cached user exists for these credentials. That user was stored by an
                            // earlier online login.
                            GetSet users = db.iAudit_GetUsers(str_username, str_password);
                            userID = users.getIntUserID() + "";
                            firstName = users.getStrFName();
                            emailID = users.getStrmailid();
                            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                            SharedPreferences.Editor editor = sp.edit();
                            editor.putString("sp_str_audituserid", "" + userID);
                            // Ticked saves the credentials for the next onCreate prefill. Unticked
                            // blanks them, which also stops the prefill because an empty name
                            // fails the length check.
                            if(checkbox_rememberme.isChecked()){
                                editor.putString("sp_str_auditusername", "" + str_username);
                                editor.putString("sp_str_audituserpassword", "" + str_password);
                            }else
                            {
                                editor.putString("sp_str_auditusername","" );
                                editor.putString("sp_str_audituserpassword", "");
                            }

                            editor.putString("sp_str_auditfirstname", firstName);
                            editor.putString("sp_str_auditemailid", emailID);
                            // Reaches the Preferences field explicitly, because inside onCreate
                            // the name prefs refers to the local SharedPreferences.
                            LoginActivity.this.prefs.setString("PREFS_USERID","" + userID);
                            editor.apply();

                            // FLAG_ACTIVITY_CLEAR_TOP only clears activities above an existing
                            // SelectClient. This activity is not finished here.
                            Intent i = new Intent(LoginActivity.this, SelectClient.class);
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(i);

                        } else {
                            // The offline check cannot tell which value was wrong, so both fields
                            // get an error.
                            edittext_username.setError("Invalid Username");
                            edittext_password.setError("Invalid Password");
                        }

                    }catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }

                else {
                        Toast.makeText(getApplicationContext(), "Enter all values", Toast.LENGTH_SHORT).show();
                    }
                }else
                    requestStoragePermission();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here so the user must confirm before leaving. Other keys keep their
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitByBackKey();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * Shows a confirmation dialog. "Yes" sends a home intent, finishes this activity and ends the
     * process with System.exit. "No" only closes the dialog.
     */
    protected void exitByBackKey() {
        AlertDialog alertbox = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT)
                .setMessage("Do you want to exit application?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                        Intent startMain = new Intent(Intent.ACTION_MAIN);
                        startMain.addCategory(Intent.CATEGORY_HOME);
                        startMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(startMain);
                        finish();
                        System.exit(0);
                        moveTaskToBack(true);
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                })
                .show();
    }


    /**
     * Runs the online login. onPreExecute shows a blocking dialog, doInBackground calls the web
     * service, and onPostExecute parses the JSON answer on the UI thread.
     */
    public class WebService_Login extends AsyncTask <String, Void, String> {
        String responsedata_emplogin = "";
        String emploginresult = "";
         String str_companylogourl = "";

        @Override
        protected void onPreExecute()
        {
            // Made non-cancelable so the user cannot press login again while a request or logo
            // download is still running.
            pDialog = new ProgressDialog(LoginActivity.this, android.R.style.Theme_Holo_Dialog_NoActionBar);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {

            // Passes the trimmed username and password together with the token from preferences.
            // The raw reply is also kept in responsedata_emplogin.
            return responsedata_emplogin = WebService.WebService_Login(str_username, str_password,token);
        }

        @Override
        protected void onPostExecute(String result) {

            Log.i("Result for Login ", result);
            // The answer is handled only while the dialog is still showing.
            if (pDialog.isShowing()) {
            emploginresult = result;
            String userid,firstname,companyid,companyname,locationid,locationname,emailid,status,roleName="";
            String IsDefaultScoreType,auditsetting,auditdata,isqr,imgcount="";
            // An answer of 0 or 1 character is treated as a failure and gives the "Try Again
            // Later" toast below.
            if(emploginresult.length()>1) {

                    JSONArray json_array = null;
                    try {
                        // Only the first object of the array is read. Any JSON parse or key error
                        // jumps to the JSONException handler, which shows the network-error toast.
                        json_array = new JSONArray(emploginresult);
                        status = json_array.getJSONObject(0).getString("status");

                        if(status.equals("1")) {

                            // All keys are read before anything is saved, so a missing key (caught
                            // as JSONException) leaves the stored preferences unchanged.
                            companyid = json_array.getJSONObject(0).getString("CompanyID");
                            locationid = json_array.getJSONObject(0).getString("locationID");
                            companyname = json_array.getJSONObject(0).getString("companyName");
                            locationname = json_array.getJSONObject(0).getString("locationame");
                            firstname = json_array.getJSONObject(0).getString("firstname");
                            emailid = json_array.getJSONObject(0).getString("emailid");
                            userid = json_array.getJSONObject(0).getString("userID");
                            // roleName is always empty when the user is cached below.
                            roleName ="";
                            String criticalobservation = json_array.getJSONObject(0).getString("criticalobservation");
                            IsDefaultScoreType = json_array.getJSONObject(0).getString("IsDefaultScoreType");
                            auditsetting = json_array.getJSONObject(0).getString("IsAuditSetting");
                            auditdata = json_array.getJSONObject(0).getString("IsAuditData");
                            isqr = json_array.getJSONObject(0).getString("IsQR");
                            imgcount = json_array.getJSONObject(0).getString("ImgCount");
                            // Remember-me is handled the same way as on the offline path. The
                            // other values come straight from the server's first object.
                            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                            SharedPreferences.Editor editor = sp.edit();
                            editor.putString("sp_str_audituserid", "" + userid);
                            if(checkbox_rememberme.isChecked()){
                                editor.putString("sp_str_auditusername", "" + str_username);
                                editor.putString("sp_str_audituserpassword", "" + str_password);
                            }else
                            {
                                editor.putString("sp_str_auditusername","" );
                                editor.putString("sp_str_audituserpassword", "");
                            }
                            editor.putString("sp_str_auditcompanyid", "" + companyid);
                            editor.putString("sp_str_auditlocationid", locationid);
                            editor.putString("sp_str_auditcompanyname", companyname);
                            editor.putString("sp_str_auditlocationname", locationname);
                            editor.putString("sp_str_auditfirstname", firstname);
                            editor.putString("sp_str_auditemailid", emailid);
                            editor.putString("sp_str_auditcriticalObs", criticalobservation);
                            editor.putString("sp_str_auditisdefaultscoretype", IsDefaultScoreType);
                            editor.putString("IsQR", isqr);
                            // "onlineLoginDate" and "onlineLogin" mark that this login succeeded
                            // against the server.
                            editor.putString("onlineLoginDate",todayDate);
                            editor.putString("onlineLogin","true");
                            editor.putString("auditSetting",auditsetting);
                            editor.putString("auditData",auditdata);
                            editor.putString("imageCount",imgcount);
                            editor.apply();

                            // Inside this inner class, prefs refers to the activity's Preferences
                            // field, because the shadowing local exists only in onCreate.
                            prefs.setString("PREFS_USERID","" + userid);
                            prefs.setString("PREFS_COMPID","" + companyid);
                            // Caches the credentials and profile so that a later offline login can
                            // pass iAudit_CheckUsers.
                            db.iAudit_InsertUsers(str_username, str_password, userid, firstname, companyid, companyname, locationid, locationname, emailid, roleName);

                            // The logo call and downloads run off the UI thread; the dialog stays until they end.
                            new Thread() {
                                // Tries the company logo first and the default logo second, then
                                // opens SyncData. The dialog is dismissed on the UI thread
                                // whatever the outcome.
                                public void run() {
                                    try {
                                        // Builds the request with the single key "companyid". The
                                        // loop also logs each pair sent.
                                        Hashtable<String, String> Parameter = new Hashtable<String, String>();
                                        String[] keys = {"companyid"};
                                        String[] values = {companyid};
                                        for(int i = 0; i < keys.length; i++) {
                                            Parameter.put(keys[i], values[i]);
                                            Log.i("Data Sent", keys[i] + " : " + values[i]);
                                        }

                                        NetworkCall obj_networkcall = new NetworkCall(LoginActivity.this);

                                        // Calls the SOAP operation "Getcompanylogobyuserid"
                                        // through NetworkCall and receives JSON text.
                                        String strJSON = obj_networkcall.postDataToSOAPService(Parameter, "Getcompanylogobyuserid");

                                        // Set once SyncData has been started, so the fallback
                                        // below runs only if neither branch finished. This way
                                        // SyncData is opened at most once.
                                        boolean logoSaved = false;
                                        try {
                                            JSONArray json_array_companyurl = new JSONArray(strJSON);
                                            Log.i("json_array",":"+json_array_companyurl);
                                            str_companylogourl = json_array_companyurl.getJSONObject(0).getString("companylogo");

                                            // A non-empty "companylogo" value is downloaded. An
                                            // empty value switches to the fixed default logo
                                            // address.
                                            if(str_companylogourl.length()>0 ) {
                                                try {
                                                    URL url = new URL(str_companylogourl);
                                                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                                                    connection.setDoInput(true);
                                                    connection.connect();
                                                    InputStream input = connection.getInputStream();
                                                    // BitmapFactory returns null for data it cannot
                                                    // decode. compress then throws, the inner catch
                                                    // absorbs it, and the default logo is tried next.
                                                    Bitmap myBitmap = BitmapFactory.decodeStream(input);
                                                    connection.disconnect();
                                                    ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();

                                                    // PNG is lossless, so the quality argument of 100
                                                    // does not change the output.
                                                    myBitmap.compress(Bitmap.CompressFormat.PNG, 100, bytearrayoutputstream);

                                                    byte[] array = bytearrayoutputstream.toByteArray();
                                                    // Base64.DEFAULT inserts line breaks into the
                                                    // encoded text. The string is stored as is.
                                                    String encodedImage = Base64.encodeToString(array, Base64.DEFAULT);
                                                    // Only this company-logo branch also copies the
                                                    // encoded image into Preferences under
                                                    // "CompanyLOGO_URL".
                                                    editor.putString("CompanyLogo", encodedImage);
                                                    prefs.setString("CompanyLOGO_URL",encodedImage);
                                                    // commit writes synchronously on this worker thread,
                                                    // so the logo is saved before SyncData starts and
                                                    // reads it. The earlier apply already stored the
                                                    // login fields.
                                                    editor.commit();

                                                    // startActivity is called from the worker thread.
                                                    Intent i = new Intent(LoginActivity.this, SyncData.class);
                                                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                    startActivity(i);
                                                    logoSaved = true;
                                                } catch (Exception e) {
                                                    // the default logo is loaded below
                                                }
                                            }
                                            else {

                                                try {

                                                    // Empty logo answer: downloads the fixed default
                                                    // address instead and saves it only under
                                                    // "CompanyLogo".
                                                    str_companylogourl = "http://vendor.example/static/logo-company-client.example/Android/16.png";

                                                    URL url = new URL(str_companylogourl);
                                                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                                                    connection.setDoInput(true);
                                                    connection.connect();
                                                    InputStream input = connection.getInputStream();
                                                    Bitmap myBitmap = BitmapFactory.decodeStream(input);
                                                    connection.disconnect();
                                                    ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();

                                                    myBitmap.compress(Bitmap.CompressFormat.PNG, 100, bytearrayoutputstream);

                                                    byte[] array = bytearrayoutputstream.toByteArray();
                                                    String encodedImage = Base64.encodeToString(array, Base64.DEFAULT);

                                                    editor.putString("CompanyLogo", encodedImage);
                                                    editor.commit();

                                                    Intent i = new Intent(LoginActivity.this, SyncData.class);
                                                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                    startActivity(i);
                                                    logoSaved = true;

                                                } catch (Exception e) {
                                                    // the default logo is loaded again below
                                                }

                                            }
                                        } catch (Exception e) {
                                            // no usable logo answer; the default logo is loaded below
                                        }

                                        // fall back to the default logo
                                        if (!logoSaved) {
                                            // This third attempt has no inner try. If it fails,
                                            // the outer catch shows the error toast and SyncData
                                            // is never opened, although the login data stays
                                            // saved.
                                            str_companylogourl = "http://vendor.example/static/logo-company-client.example/Android/16.png";

                                            URL url = new URL(str_companylogourl);
                                            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                                            connection.setDoInput(true);
                                            connection.connect();
                                            InputStream input = connection.getInputStream();
                                            Bitmap myBitmap = BitmapFactory.decodeStream(input);
                                            connection.disconnect();
                                            ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();

                                            myBitmap.compress(Bitmap.CompressFormat.PNG, 100, bytearrayoutputstream);

                                            byte[] array = bytearrayoutputstream.toByteArray();
                                            String encodedImage = Base64.encodeToString(array, Base64.DEFAULT);

                                            editor.putString("CompanyLogo", encodedImage);
                                            editor.commit();

                                            Intent i = new Intent(LoginActivity.this, SyncData.class);
                                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            startActivity(i);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        // Toasts must be shown from the UI thread, so the failure
                                        // message is posted there.
                                        runOnUiThread(new Runnable() {
                                            public void run() {
                                                Toast.makeText(getApplicationContext(), "Sorry!\nPlease Try Again Later", Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                    }

                                    // Runs after success and after failure alike, so the blocking
                                    // dialog always closes once this thread ends.
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            pDialog.dismiss();
                                        }
                                    });
                                }
                            }.start();

                        }
                        else {
                            // Any status other than "1" closes the dialog. Only "0" also shows the
                            // invalid-credentials toast, so other values fail silently.
                            pDialog.dismiss();
                            if(status.equals("0"))
                                Toast.makeText(getApplicationContext(), "Login Failed!\nInvalid Username and Password", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        pDialog.dismiss();
                        // Malformed JSON or a missing key is reported as a network problem.
                        Toast.makeText(getApplicationContext(), "Network Error !\nPlease Check Internet Settings", Toast.LENGTH_SHORT).show();
                    }
                }
                else
                {
                    // Reached for an answer of length 0 or 1.
                    pDialog.dismiss();
                    Toast.makeText(getApplicationContext(),"Sorry!\nPlease Try Again Later", Toast.LENGTH_SHORT).show();
                }
                super.onPostExecute(result);
            }
        }
    }


    /**
     * Requests read and write external storage together through Dexter. Only when both are granted
     * does it create the app folders and set IsStoragePermission.
     */
    private void requestStoragePermission() {
        Dexter.withActivity(this)
                .withPermissions(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE).withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {

                            // The parent folder is created before its two subfolders because mkdir
                            // creates only the last path level. Reordering these checks would make
                            // the subfolder mkdir calls fail on first run.
                            File sd = new File(Environment.getExternalStorageDirectory()+"/PriraRia/");
                            File sd2 = new File(Environment.getExternalStorageDirectory()+"/PriraRia/Audit_DB/");
                            File sd3 = new File(Environment.getExternalStorageDirectory()+"/PriraRia/Images/");

                            if (!sd.exists()) {
                                sd.mkdir();
                            }
                            if (!sd2.exists()) {
                                sd2.mkdir();
                            }
                            if (!sd3.exists()) {
                                sd3.mkdir();
                            }


                            // The camera request follows whether or not storage was granted. The
                            // camera result never changes IsStoragePermission.
                            IsStoragePermission = true;
                            requestCameraPermission();

                        } else {
                            requestCameraPermission();
                        }

                        // check for permanent denial of any permission
                        if (report.isAnyPermissionPermanentlyDenied()) {
                            // show alert dialog navigating to Settings
                            showSettingsDialog();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Continues straight to the system prompt without a custom rationale.
                        token.continuePermissionRequest();
                    }
                }).
                withErrorListener(new PermissionRequestErrorListener() {
                    @Override
                    public void onError(DexterError error) {
                        // Dexter's request errors are reported only by this toast.
                        Toast.makeText(getApplicationContext(), "Error occurred! ", Toast.LENGTH_SHORT).show();
                    }
                })
                .onSameThread()
                .check();
    }

    /**
     * Asks for the camera permission. A grant needs no action, and only a permanent denial leads
     * to the settings dialog.
     */
    private void requestCameraPermission() {
        Dexter.withActivity(this)
                .withPermission(Manifest.permission.CAMERA)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {

                        if (response.isPermanentlyDenied()) {
                            // navigate user to app settings
                            showSettingsDialog();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        token.continuePermissionRequest();
                    }
                }).check();
    }

    /**
     * Offers to open the app's settings page, where permissions can be granted by hand. Cancel
     * only closes the dialog.
     */
    private void showSettingsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyDialogTheme);
        builder.setTitle("Need Permissions");
        builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
        builder.setPositiveButton("GOTO SETTINGS", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The dialog is cancelled before leaving so it is not still showing when the user
                // returns.
                dialog.cancel();
                openSettings();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();

    }

    // navigating user to app settings
    private void openSettings() {
        // Opens the system details page for this package. The result is not handled here, and
        // storage permission is re-checked on the next login press while the flag is still false.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 101);
    }
}
