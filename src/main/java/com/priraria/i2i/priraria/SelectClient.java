/*
 * Hosts the screen where an auditor picks SBU, company, location, building and audit before moving
 * on to the audit questions or the feedback form. onCreate reads login and audit state from
 * default shared preferences, pre-fills and locks selections when scanner extras arrive, restores
 * the last selection when the "sp_nextaudit" preference is "true", and wires every button. List
 * dialogs hand picks back through the public Set methods, which set the bl_select flags that the
 * next and feedback handlers check before they write the selection to preferences and start the
 * next activity. A polling thread and a repeating alarm run while the activity lives, and eight
 * nested AsyncTask classes form a download chain, each starting the next one when it finishes.
 */
package com.priraria.i2i.priraria;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.priraria.i2i.priraria.GetSet.GetList;
import com.priraria.i2i.priraria.database.AlarmReceiver;
import com.priraria.i2i.priraria.database.DatabaseHandler;
import com.priraria.i2i.priraria.fragments.Fragment_List_Audit;
import com.priraria.i2i.priraria.fragments.Fragment_List_Building;
import com.priraria.i2i.priraria.fragments.Fragment_List_Company;
import com.priraria.i2i.priraria.fragments.Fragment_List_Location;
import com.priraria.i2i.priraria.fragments.Fragment_List_SBU;
import com.priraria.i2i.priraria.webservice.WebService;
import com.zcw.togglebutton.ToggleButton;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

public class SelectClient extends AppCompatActivity {
    /**
     * Read from the "sp_str_audituserid" preference in onCreate. The company and location download
     * tasks pass it through Integer.parseInt, so at that point it has to hold a decimal number.
     */
    private String string_userid = "";
    private String string_username = "";
    private Button button_sbu, button_company, button_location, button_audit, button_next, btnBuilding;
    private AlarmReceiver receiver;
    private SharedPreferences iaudit_auditprefs;
    /**
     * Hold the current selection. They start empty and are filled from scanner extras, from
     * restored preferences, or by the Set methods. The next and feedback handlers copy them into
     * preferences under the "sp_str_" keys.
     */
    private String sbuname = "", buildingname = "", companyname = "", locationname = "", sectorname = "", auditname = "", sbuid = "", companyid = "", locationid = "", sectorid = "", auditid = "";
    private String todayDate;
    /**
     * Each flag turns true in the matching Set method or on the scanner path. Clicking a
     * higher-level button turns the lower-level flags back to false, so choosing a new SBU forces
     * company, location and audit to be picked again.
     */
    private boolean bl_select_sbu = false, bl_select_company = false, bl_select_location = false, bl_select_audit = false,bl_select_building = false;
    /**
     * Compared with "true" by exact, case-sensitive equals. Only that value makes onCreate restore
     * the previous selection from preferences.
     */
    private String string_nextaudit = "";
    private TextView textview_sector, texview_pendingcount, textview_tower;
    private RelativeLayout rl_question;
    private ToggleButton toggleButton_q1;
    /**
     * Mirrors whether the tower toggle is on. The next and feedback handlers use it to choose the
     * "true" or "false" value stored under "sp_str_isTowerAvailable".
     */
    private boolean boolean_tower;
    /**
     * Built fresh each time the toggle turns on. The submit and cancel listeners close over this
     * field, so they dismiss the most recently built dialog.
     */
    private Dialog alertDialog_tower;
    private String date;
    private String isFirstAudit = "";
    private ImageView imageview_feedback;
    /**
     * Assigned in onResume before start_bgprocess uses it. The alarm schedule therefore always
     * refers to the broadcast built in the latest resume.
     */
    private PendingIntent pendingIntent;
    /**
     * Started once in onCreate and interrupted in onDestroy. The interrupt ends its sleep loop.
     */
    private Thread thread_pendingcount;
    /**
     * auditSetting is compared case-insensitively with "True". That value turns on the login-today
     * check, the clearing of the building button, and the building-aware duplicate check in
     * isAuditSubmitOnToday. loginToday must equal "true" for that check to pass.
     */
    private String auditSetting, loginToday;
    /**
     * auditData gates starting an audit: when it is not "true", a dialog is shown instead.
     * selectedBuildingID and selectedScoreTypeName are refreshed from preferences on each call to
     * isAuditSubmitOnToday.
     */
    private String auditData,selectedBuildingID,selectedScoreTypeName;
    /**
     * Initialised as a field, so getInstance receives this activity as its context before onCreate
     * runs.
     */
    DatabaseHandler db = DatabaseHandler.getInstance(this);

    /**
     * Flag 0 is Base64.DEFAULT. BitmapFactory returns null when the bytes are not a decodable
     * image. Base64.decode throws IllegalArgumentException on malformed input, which the try block
     * in onCreate catches.
     */
    private static Bitmap decodeBase64(String input) {
        byte[] decodedBytes = Base64.decode(input, 0);
        return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
    }

    /**
     * Runs every time the activity comes to the foreground. It registers a receiver, which onPause
     * unregisters, and schedules the repeating broadcast again each time.
     */
    protected void onResume() {
        super.onResume();
        receiver = new AlarmReceiver();
        IntentFilter filter = new IntentFilter();

        // The registered receiver only gets broadcasts whose action equals this string exactly.
        filter.addAction("com.priraria.i2i.priraria.AlarmReceiver");
        registerReceiver(receiver, filter);
        // calling alarm receiver class here
        Intent intent1 = new Intent(this, AlarmReceiver.class);
        // Request code 0 with the same explicit intent yields a PendingIntent equal to the one
        // from the previous resume. Handing an equal PendingIntent to AlarmManager replaces the
        // earlier alarm instead of adding a second one.
        pendingIntent = PendingIntent.getBroadcast(this, 0,
                intent1, 0);
        // Must run after pendingIntent is assigned above, because start_bgprocess schedules
        // exactly that object.
        start_bgprocess();
    }

    // The receiver registered in onResume is registered again at the next resume.
    protected void onPause() {
        // Pairs with the registerReceiver call in onResume. Each pause removes the receiver that
        // the previous resume added.
        unregisterReceiver(receiver);
        super.onPause();
    }

    protected void onDestroy() {
        // The interrupt makes Thread.sleep in the polling loop throw InterruptedException. Its
        // catch sits outside the while loop, so the thread ends.
        thread_pendingcount.interrupt();
        super.onDestroy();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_company);

        // permitAll disables StrictMode checks on this thread, so disk or network work started on
        // the main thread is not flagged or penalised.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        // Produces a two-digit day, two-digit month and four-digit year joined by slashes. The
        // "onlineLoginDate" preference is compared to this as a plain string, so it must have been
        // stored in the same pattern to match.
        final SimpleDateFormat format_target = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        todayDate = format_target.format(new Date());
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setCustomView(R.layout.layout_actionbar);
        getSupportActionBar().setDisplayShowCustomEnabled(true);

        // This preference object is kept in a field and read again later by the audit button
        // handler and by isAuditSubmitOnToday.
        iaudit_auditprefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        SharedPreferences.Editor iAuditPrefsEditor = iaudit_auditprefs.edit();
        string_userid = iaudit_auditprefs.getString("sp_str_audituserid", "");
        string_username = iaudit_auditprefs.getString("sp_str_auditfirstname", "");
        string_nextaudit = iaudit_auditprefs.getString("sp_nextaudit", "");
        date = iaudit_auditprefs.getString("onlineLoginDate", "");
        loginToday = iaudit_auditprefs.getString("onlineLogin", "");
        auditSetting = iaudit_auditprefs.getString("auditSetting", "");
        auditData = iaudit_auditprefs.getString("auditData", "");
        Log.e("TodayDate", date);
        Log.e("LoginToday", loginToday);
        Log.e("AuditSetting", auditSetting);
        Log.e("AuditDAta", auditData);
        // Only warns: the dialog just dismisses and the screen stays usable. The next button
        // repeats this check before starting an audit.
        if (!auditData.equalsIgnoreCase("true")) {
            new AlertDialog.Builder(SelectClient.this)
                    .setTitle("Alert!")
                    .setMessage("You don't have any audit today")
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show();
        }
        // Any failure while decoding or applying the logo lands in the catch. The action bar then
        // keeps the plain custom layout set just above.
        try {
            String getcompanylogo = iaudit_auditprefs.getString("CompanyLogo", "");
            Bitmap decodedByte = decodeBase64(getcompanylogo);
            LayoutInflater inflater = LayoutInflater.from(this);
            // Inflates a separate copy of the action bar layout, puts the logo in it, and then
            // installs that copy as the custom view, replacing the one set earlier.
            View view = inflater.inflate(R.layout.layout_actionbar, null);
            ImageView headerimg_left = (ImageView) view.findViewById(R.id.headerimage_left);
            headerimg_left.setImageBitmap(decodedByte);
            getSupportActionBar().setCustomView(view);
            getSupportActionBar().setDisplayShowCustomEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Shows the first name from the "sp_str_auditfirstname" preference, or nothing if that key
        // is absent.
        TextView tv_firstname = (TextView) findViewById(R.id.tv_firstname);
        tv_firstname.setText(string_username);
        Animation buttonclick = AnimationUtils.loadAnimation(this, R.anim.anim_buttonclick);
        button_sbu = (Button) findViewById(R.id.button_sbu);
        button_company = (Button) findViewById(R.id.button_company);
        button_location = (Button) findViewById(R.id.button_location);
        button_audit = (Button) findViewById(R.id.button_audit);
        button_next = (Button) findViewById(R.id.button_next);
        btnBuilding = (Button) findViewById(R.id.btnBuilding);
        textview_sector = (TextView) findViewById(R.id.textview_sector);
        texview_pendingcount = (TextView) findViewById(R.id.textview_pendingdatacount);
        textview_tower = (TextView) findViewById(R.id.textview_tower);
        toggleButton_q1 = (ToggleButton) findViewById(R.id.radiogroup_yesno);
        imageview_feedback = (ImageView) findViewById(R.id.imageview_feedback);
        rl_question = (RelativeLayout) findViewById(R.id.rl_question);


        Intent iin = getIntent();
        Bundle b = iin.getExtras();
        // Any extras at all select this branch. Each value is read with getStringExtra and is null
        // when its key is missing. SBU, company, location and building are then fixed and their
        // buttons disabled, while the audit button stays active.
        if (b != null) {
            // From Scanner
            String get_sbuid = iin.getStringExtra("scan_SBUID");
            String get_sbuname = iin.getStringExtra("scan_SBUName");
            String get_locationid = iin.getStringExtra("scan_LocationID");
            String get_locationname = iin.getStringExtra("scan_LocationName");
            String get_companyid = iin.getStringExtra("scan_CompanyID");
            String get_companyname = iin.getStringExtra("scan_CompanyName");
            String get_buildingID = iin.getStringExtra("scan_BuildingID");
            String get_Buildingname = iin.getStringExtra("scan_BuildingName");
            // The sector comes straight from the extras here rather than from the database lookup
            // in SetSector.
            String sectorID = iin.getStringExtra("scan_sectorid");
            String sectorName = iin.getStringExtra("scan_SectorName");

            sbuname = get_sbuname;
            sbuid = get_sbuid;
            companyname = get_companyname;
            companyid = get_companyid;
            locationid = get_locationid;
            locationname = get_locationname;
            sectorname = sectorName;
            sectorid = sectorID;
            buildingname = get_Buildingname;

            textview_sector.setText("Sector : " + sectorname);
            // These two keys feed the audit button handler, which filters the audit list by them.
            // Concatenating with "" turns a null building id into the text "null".
            SharedPreferences iauditprefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            SharedPreferences.Editor iauditPreferenceEditor = iauditprefs.edit();
            iauditPreferenceEditor.putString("SelectedCompanyId", companyid + "");
            iauditPreferenceEditor.putString("SelectedBuildingId", get_buildingID + "");
            iauditPreferenceEditor.apply();


            button_sbu.setEnabled(false);
            button_company.setEnabled(false);
            button_location.setEnabled(false);
            btnBuilding.setEnabled(false);

            button_sbu.setText(sbuname);
            button_company.setText(companyname);
            button_location.setText(locationname);
            btnBuilding.setText(buildingname);

            // Marking these as chosen lets validation pass without opening the list dialogs.
            // bl_select_audit stays false, so an audit must still be picked before next succeeds.
            bl_select_sbu = true;
            bl_select_company = true;
            bl_select_location = true;
            bl_select_building= true;

            button_sbu.setError(null);
            button_company.setError(null);
            button_location.setError(null);
            btnBuilding.setError(null);
        } else {
            button_sbu.setEnabled(true);
            button_company.setEnabled(true);
            button_location.setEnabled(true);
            btnBuilding.setEnabled(true);
        }
        // With auditSetting on, the user must have logged in online on today's date. Otherwise the
        // dialog sends them to LoginActivity and finishes this screen. The empty branch is the
        // case where both conditions hold and nothing needs doing.
        if (auditSetting.equalsIgnoreCase("True")){
            if (date.equalsIgnoreCase(todayDate) && loginToday.equalsIgnoreCase("true")){

            }else {
                new AlertDialog.Builder(SelectClient.this)
                        .setTitle("Alert!")
                        .setMessage("Please Turn On Internet And Login")
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                Intent intent = new Intent(SelectClient.this, LoginActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
            }
        }
        // Pads the pending count to at least two digits: 0 shows "00", 7 shows "07", and 12 shows
        // "12".
        int audit_count = db.iAudit_GetAuditDataCount();
        String getauditcount;
        if (audit_count < 10) {
            getauditcount = "0" + audit_count;
        } else {
            getauditcount = "" + audit_count;
        }
        texview_pendingcount.setText(getauditcount);


        // Turning the toggle on opens a dialog to name a tower. Submit copies the typed text into
        // textview_tower and keeps the toggle on. Cancel clears the flag, hides the text and turns
        // the toggle off. Turning it off directly only clears the flag and hides the text.
        toggleButton_q1.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean isOn) {
                if (isOn) {
                    boolean_tower = true;
                    // The translucent no-title theme lets the layout_tower content sit centred
                    // over the screen with the activity visible behind it.
                    alertDialog_tower = new Dialog(SelectClient.this,
                            android.R.style.Theme_Translucent_NoTitleBar);

                    alertDialog_tower.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    alertDialog_tower.setContentView(R.layout.layout_tower);
                    alertDialog_tower.getWindow().setGravity(Gravity.CENTER);

                    TextView textView_location = (TextView) alertDialog_tower.findViewById(R.id.textview_location);
                    // Uses whatever the location button currently shows, which is the "Select
                    // Location" placeholder when no location has been picked yet.
                    textView_location.setText("Add Tower to " + button_location.getText().toString());
                    final EditText editText_tower = (EditText) alertDialog_tower.findViewById(R.id.input_tower);
                    Button button_submit = (Button) alertDialog_tower.findViewById(R.id.button_submit_tower);
                    Button button_cancel = (Button) alertDialog_tower.findViewById(R.id.button_cancel_tower);

                    button_submit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog_tower.dismiss();
                            // Whatever was typed, including an empty string, becomes the tower
                            // name later saved by the feedback handler.
                            textview_tower.setText("" + editText_tower.getText().toString());
                            toggleButton_q1.setToggleOn();
                        }
                    });


                    button_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog_tower.dismiss();

                            boolean_tower = false;
                            textview_tower.setVisibility(View.GONE);
                            toggleButton_q1.setToggleOff();
                        }
                    });

                    alertDialog_tower.show();
                    // The tower text becomes visible while the dialog is still open. Cancel hides
                    // it again.
                    textview_tower.setVisibility(View.VISIBLE);
                } else {
                    boolean_tower = false;
                    textview_tower.setVisibility(View.GONE);
                }
            }
        });


        // Refreshes the pending count every 20 seconds while a network is connected
        thread_pendingcount = new Thread() {
            // Sleeps before the first refresh, so the count first updates 20 seconds after
            // onCreate. The database query and view update are posted to the UI thread with
            // runOnUiThread, because views may only be touched there.
            public void run() {
                try {
                    while (!isInterrupted()) {
                        Thread.sleep(20000);
                        runOnUiThread(new Runnable() {
                            public void run() {
                                try {
                                    ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                                    NetworkInfo networkInfo = manager.getActiveNetworkInfo();
                                    // The count is refreshed only while a network is connected.
                                    // Offline, the label keeps its last value.
                                    if (null != networkInfo && networkInfo.isConnected()) {
                                        int audit_count = db.iAudit_GetAuditDataCount();
                                        String getauditcount;
                                        if (audit_count < 10) {
                                            getauditcount = "0" + audit_count;
                                        } else {
                                            getauditcount = "" + audit_count;
                                        }
                                        texview_pendingcount.setText(getauditcount);
                                    }
                                } catch (Exception e) {
                                    try {
                                        e.printStackTrace();
                                    } catch (Exception e1) {
                                        e1.printStackTrace();
                                    }
                                }
                            }
                        });
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        };
        thread_pendingcount.start();

        // Tapping the pending-count area opens PendingActivity. This screen stays underneath it.
        LinearLayout ll_pendingcount = (LinearLayout) findViewById(R.id.pendingcount);
        ll_pendingcount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent_pending = new Intent(SelectClient.this, PendingActivity.class);
                startActivity(intent_pending);
            }
        });

        // The feedback path needs SBU, company and location but not an audit. It saves those
        // values plus the tower state to preferences and opens Feedback.
        imageview_feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String tower;
                String isTower = "";

                if (boolean_tower) {
                    tower = textview_tower.getText().toString();
                    isTower = "true";
                } else {
                    // With the toggle off, the text "NA" is stored as the tower name.
                    tower = "NA";
                    isTower = "false";
                }
                // Each missing selection gets its own error independently, so several buttons can
                // show errors at the same time.
                if (!bl_select_sbu) {
                    button_sbu.setError("Select SBU");
                }
                if (!bl_select_company) {
                    button_company.setError("Select Company");
                }
                if (!bl_select_location) {
                    button_location.setError("Select Location");
                }

                if (bl_select_location && bl_select_company && bl_select_sbu) {

                    SharedPreferences iauditprefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    SharedPreferences.Editor iauditPreferenceEditor = iauditprefs.edit();
                    iauditPreferenceEditor.putString("sp_str_sbu", sbuname + "");
                    iauditPreferenceEditor.putString("sp_str_sbuid", sbuid + "");
                    iauditPreferenceEditor.putString("sp_str_company", companyname + "");
                    iauditPreferenceEditor.putString("sp_str_companyid", companyid);
                    iauditPreferenceEditor.putString("sp_str_location", locationname);
                    iauditPreferenceEditor.putString("sp_str_locationid", locationid);
                    iauditPreferenceEditor.putString("sp_str_sector", sectorname);
                    iauditPreferenceEditor.putString("sp_str_sectorid", sectorid);
                    iauditPreferenceEditor.putString("sp_str_isFirstauditid", isFirstAudit);
                    iauditPreferenceEditor.putString("sp_str_isTowerAvailable", isTower);
                    iauditPreferenceEditor.putString("sp_str_Tower", tower);
                    iauditPreferenceEditor.apply();

                    Intent intent_feedback = new Intent(SelectClient.this, Feedback.class);
                    // FLAG_ACTIVITY_CLEAR_TOP: if Feedback is already in the task, the activities
                    // above it are removed and that instance is brought forward.
                    intent_feedback.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent_feedback);

                }
            }
        });

        // Restores the selection that the next or feedback handler saved earlier. This block runs
        // after the scanner branch, so restored values overwrite scanner values when both apply.
        if (string_nextaudit.equals("true")) {
            sbuname = iaudit_auditprefs.getString("sp_str_sbu", "");
            sbuid = iaudit_auditprefs.getString("sp_str_sbuid", "");
            companyname = iaudit_auditprefs.getString("sp_str_company", "");
            companyid = iaudit_auditprefs.getString("sp_str_companyid", "");
            locationname = iaudit_auditprefs.getString("sp_str_location", "");
            locationid = iaudit_auditprefs.getString("sp_str_locationid", "");
            sectorname = iaudit_auditprefs.getString("sp_str_sector", "");
            sectorid = iaudit_auditprefs.getString("sp_str_sectorid", "");
            auditname = iaudit_auditprefs.getString("sp_str_aduit", "");
            auditid = iaudit_auditprefs.getString("sp_str_auditid", "");
            String isTowerAvailable = iaudit_auditprefs.getString("sp_str_isTowerAvailable", "");
            String tower = iaudit_auditprefs.getString("sp_str_Tower", "");
            // Restores only when at least one name is non-empty. The Set methods then mark all
            // four levels as chosen, even if some stored values are empty.
            if (sbuname.length() > 0 || companyname.length() > 0 || locationname.length() > 0 || sectorname.length() > 0 || auditname.length() > 0) {

                // The order matters for the sector. SetSector runs with the restored location id,
                // then SetLocation runs it again, so the sector always reflects the database entry
                // for that location. isFirstAudit is reset to "" on restore.
                SetAudit(auditname, auditid, "");
                SetSector(locationid);
                SetLocation(locationname, locationid);
                SetCompany(companyname, companyid);


                SetSBU(sbuname, sbuid);
                // Restores the tower toggle and text exactly as they were saved.
                if (isTowerAvailable.equals("true")) {
                    boolean_tower = true;
                    toggleButton_q1.setToggleOn();
                    textview_tower.setText("" + tower);
                    textview_tower.setVisibility(View.VISIBLE);
                } else {
                    boolean_tower = false;
                    toggleButton_q1.setToggleOff();
                    textview_tower.setVisibility(View.GONE);
                }
            }
        }

        // Validates all four selections, then requires auditData to be "true". If an audit for
        // this SBU, company and location was already recorded today, only a toast is shown.
        // Otherwise the selection is saved and ClientFeedback or SelectAudit is started.
        button_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String tower;
                String isTower = "";

                if (boolean_tower) {
                    tower = textview_tower.getText().toString();
                    isTower = "true";
                } else {
                    isTower = "false";
                }

                if (!bl_select_sbu) {
                    button_sbu.setError("Select SBU");
                }
                if (!bl_select_company) {
                    button_company.setError("Select Company");
                }
                if (!bl_select_location) {
                    button_location.setError("Select Location");
                }
                if (!bl_select_audit) {
                    button_audit.setError("Select Audit");
                }
                // When auditData is not "true", the dialog below replaces navigation, even if
                // every selection is made.
                if (auditData.equalsIgnoreCase("true")){

                    if (bl_select_audit && bl_select_location && bl_select_company && bl_select_sbu) {
                        // isAuditSubmitOnToday returns the database's answer for the current user,
                        // SBU, company and location, adding building and score type as described
                        // there.
                        if (isAuditSubmitOnToday(sbuid, companyid, locationid)) {
                            Toast.makeText(SelectClient.this, "Audit already submitted", Toast.LENGTH_LONG).show();
                        } else {

                            SharedPreferences iauditprefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                            SharedPreferences.Editor iauditPreferenceEditor = iauditprefs.edit();
                            iauditPreferenceEditor.putString("sp_str_sbu", sbuname + "");
                            iauditPreferenceEditor.putString("sp_str_sbuid", sbuid + "");
                            iauditPreferenceEditor.putString("sp_str_company", companyname + "");
                            iauditPreferenceEditor.putString("sp_str_companyid", companyid);
                            iauditPreferenceEditor.putString("sp_str_location", locationname);
                            iauditPreferenceEditor.putString("sp_str_locationid", locationid);
                            iauditPreferenceEditor.putString("sp_str_sector", sectorname);
                            iauditPreferenceEditor.putString("sp_str_sectorid", sectorid);
                            iauditPreferenceEditor.putString("sp_str_aduit", auditname);
                            iauditPreferenceEditor.putString("sp_str_auditid", auditid);
                            iauditPreferenceEditor.putString("sp_str_isFirstauditid", isFirstAudit);
                            iauditPreferenceEditor.putString("sp_str_isTowerAvailable", isTower);
                            // On this path "sp_str_Tower" receives the building name, whereas the
                            // feedback path stores the tower text or "NA".
                            iauditPreferenceEditor.putString("sp_str_Tower", buildingname);
                            iauditPreferenceEditor.apply();

                            // Plain string comparison: an audit id equal to "111111" opens
                            // ClientFeedback, and every other id opens SelectAudit.
                            if (auditid.equals("111111")) {
                                Intent intent_questions = new Intent(SelectClient.this, ClientFeedback.class);
                                startActivity(intent_questions);
                            } else {
                                Intent intent_questions = new Intent(SelectClient.this, SelectAudit.class);
                                startActivity(intent_questions);
                            }

                        }

                    }
                }else {
                    new AlertDialog.Builder(SelectClient.this)
                            .setTitle("Alert!")
                            .setMessage("You don't have any audit today")
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                }
            }
        });


        // Each selection button opens its list as a dialog fragment tagged "dialog" and clears the
        // levels below it. Choosing an SBU clears company, location and audit, and clears the
        // building only when auditSetting is on. The clearing happens on the click, so closing the
        // list without a pick still leaves those levels cleared.
        button_sbu.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                FragmentManager fm = getSupportFragmentManager();
                Fragment_List_SBU fragment_list_sbu = new Fragment_List_SBU();

                Log.i("Fragment_List_Country", "Opening Country List");
                fragment_list_sbu.show(fm, "dialog");
                getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

                // The reset texts double as placeholders, and the matching flags go false so
                // validation will flag them again.
                button_company.setText("Select Company");
                bl_select_company = false;
                button_location.setText("Select Location");
                bl_select_location = false;
                button_audit.setText("Select Audit");
                bl_select_audit = false;
                if (auditSetting.equalsIgnoreCase("True")) {
                    btnBuilding.setText("Select Building");
                    bl_select_building = false;
                }

            }
        });

        button_company.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager fm = getSupportFragmentManager();
                Fragment_List_Company fragment_list_company = new Fragment_List_Company();
                // Hands the current sbuid to the fragment before it is shown. If no SBU has been
                // picked, that value is still the empty string from field initialisation.
                fragment_list_company.getcompany(sbuid);

                Log.i("Fragment_List_Country", "Opening Country List");
                fragment_list_company.show(fm, "dialog");
                getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);


                button_location.setText("Select Location");
                bl_select_location = false;
                button_audit.setText("Select Audit");
                bl_select_audit = false;
                if (auditSetting.equalsIgnoreCase("True")) {
                    btnBuilding.setText("Select Building");
                    bl_select_building = false;
                }

            }
        });

        button_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager fm = getSupportFragmentManager();
                Fragment_List_Location fragment_list_location = new Fragment_List_Location();
                // The location list receives both the current company id and SBU id.
                fragment_list_location.getlocation(companyid, sbuid);
                Log.i("Locationy", "companyid:" + companyid + " sbuid:" + sbuid);


                fragment_list_location.show(fm, "dialog");
                getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);


                button_audit.setText("Select Audit");
                bl_select_audit = false;
                if (auditSetting.equalsIgnoreCase("True")) {
                    btnBuilding.setText("Select Building");
                    bl_select_building = false;
                }

            }
        });

        btnBuilding.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                Fragment_List_Building fragment_list_buildings = new Fragment_List_Building();
                // The building list receives the current company and location ids. Picking a
                // building clears the audit only when auditSetting is on.
                fragment_list_buildings.getBuilding(companyid , locationid);
                Log.i("Fragment_List_Country", "Opening Country List");
                fragment_list_buildings.show(fragmentManager, "dialog");
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

                if (auditSetting.equalsIgnoreCase("True")) {

                    button_audit.setText("Select Audit");
                    bl_select_audit = false;

                }

            }
        });

        button_audit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The audit list is filtered by ids read from preferences, not from the fields.
                // Within this class these two keys are written only on the scanner path in
                // onCreate.
                String selectedCompanyId = iaudit_auditprefs.getString("SelectedCompanyId", "");
                String selectedBuildingId = iaudit_auditprefs.getString("SelectedBuildingId", "");

                FragmentManager fm = getSupportFragmentManager();
                Fragment_List_Audit fragment_list_audit = new Fragment_List_Audit();
                fragment_list_audit.getAuditt(selectedCompanyId, selectedBuildingId);


                Log.i("Fragment_List_audit", "Audit category");
                fragment_list_audit.show(fm, "dialog");
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            }
        });

    }

    /**
     * Schedules the receiver's broadcast to start now and then repeat about every 3000 ms in
     * wall-clock time, waking the device. Being inexact, the system may defer and batch
     * deliveries. Because onResume passes an equal PendingIntent each time, each call replaces the
     * earlier schedule.
     */
    private void start_bgprocess() {
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), (1000 * 3), pendingIntent);
        Log.i("Process Trigerred", "");
    }

    /**
     * Applies a picked SBU: stores the name and id, shows the name on the button, marks the level
     * chosen and clears any error. It does not clear the lower levels; the button click does that.
     */
    public void SetSBU(String sbuname, String sbuid) {
        SelectClient.this.sbuname = sbuname;
        SelectClient.this.sbuid = sbuid;
        button_sbu.setText(sbuname);
        bl_select_sbu = true;
        button_sbu.setError(null);
    }

    /**
     * Same pattern for the company. It does not reset location or audit.
     */
    public void SetCompany(String companyname, String companyid) {
        SelectClient.this.companyname = companyname;
        SelectClient.this.companyid = companyid;
        button_company.setText(companyname);
        bl_select_company = true;
        button_company.setError(null);
    }

    /**
     * Setting a location also loads its sector from the database via SetSector, so the sector
     * label always follows the chosen location.
     */
    public void SetLocation(String locationname, String locationid) {
        SelectClient.this.locationname = locationname;
        SelectClient.this.locationid = locationid;
        button_location.setText(locationname);
        SetSector(SelectClient.this.locationid);
        bl_select_location = true;
        button_location.setError(null);
    }

    /**
     * Only the building name is kept here. The building id used for filtering and duplicate checks
     * comes from the "SelectedBuildingId" preference.
     */
    public void SetBuilding(String getbuilding) {
        SelectClient.this.buildingname = getbuilding;
        btnBuilding.setText(getbuilding);
        bl_select_building = true;
        btnBuilding.setError(null);
    }

    /**
     * Also stores isFirstAudit, which the next and feedback handlers save under
     * "sp_str_isFirstauditid".
     */
    public void SetAudit(String auditname, String auditid, String isFirstAudit) {
        SelectClient.this.auditname = auditname;
        SelectClient.this.auditid = auditid;
        Log.e("SeleAudit", auditid);
        button_audit.setText(auditname);
        bl_select_audit = true;
        this.isFirstAudit = isFirstAudit;
        button_audit.setError(null);
    }

    /**
     * Sets only the audit name and flag. auditid and isFirstAudit keep whatever values they held
     * before.
     */
    public void setAuditt(String getAuditt) {
        SelectClient.this.auditname = getAuditt;
        button_audit.setText(getAuditt);
        bl_select_audit = true;
        button_audit.setError(null);
    }

    /**
     * db.GetSector supplies both name and id for the location. Concatenating the id with "" turns
     * it into a string whatever its type.
     */
    private void SetSector(String locationid) {
        GetList getList = db.GetSector(locationid);
        sectorname = getList.getItemName();
        sectorid = getList.getItemId() + "";
        textview_sector.setText("Sector : " + sectorname);
    }

    /**
     * First of eight chained download tasks: SBU, then Company, Location, Audit, Category,
     * Question, Sector and Score. Each shows a non-cancelable horizontal progress dialog, fetches
     * a JSON array, inserts every element into the database, and starts the next task in
     * onPostExecute.
     */
    class WebService_SBU extends AsyncTask<String, Integer, String> {
        ProgressDialog pDialog;
        String responsedata_sbu = "";
        String sburesult = "";

        protected void onPreExecute() {
            pDialog = new ProgressDialog(SelectClient.this, ProgressDialog.THEME_HOLO_LIGHT);
            pDialog.setTitle("Data 1/8"); //  Set Dialog title
            pDialog.setMessage("Please wait...\nSBU Downloading...");
            pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        protected String doInBackground(String... params) {
            Log.i("SBU", "SBU Value inserted");
            Integer int_userid = Integer.parseInt(string_userid);
            // The web call runs in doInBackground, which executes on a worker thread. The response
            // must parse as a JSON array, or the catch below handles it.
            responsedata_sbu = WebService.WebService_SBU(string_userid);
            Log.i("SBU", "" + responsedata_sbu);
            try {
                JSONArray array = new JSONArray(responsedata_sbu);

                int n = array.length();

                for (int i = 0; i < array.length(); i++) {
                    // getString throws JSONException when a key is missing. One bad element stops
                    // the loop, and rows inserted before it remain in the database.
                    String locationsettingsid = array.getJSONObject(i).getString("locationsettingsid");
                    String locationsettingsname = array.getJSONObject(i).getString("locationsettingsname");

                    // The SBU name is passed as both the second and third argument.
                    db.iAudit_InsertSBU(locationsettingsid, locationsettingsname, locationsettingsname);

                    try {
                        // Adds 70 ms per element, so 100 SBUs add about seven seconds to this
                        // step.
                        Thread.sleep(70);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }


                    try {
                        // The float cast avoids integer division, which would give 0 for every i
                        // below n. With n = 4 the bar shows 0, 25, 50 and 75; the loop never
                        // publishes 100 because i stops at n - 1.
                        publishProgress((int) (((float) i / n) * 100));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                pDialog.dismiss();
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), "Network Error !\nPlease Check Internet Settings", Toast.LENGTH_SHORT).show();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs whether or not parsing succeeded, so the chain always moves on to the company
            // download.
            new WebService_Company().execute();
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            pDialog.setProgress(progress[0]);
        }
    }

    class WebService_Company extends AsyncTask<String, Integer, String> {
        ProgressDialog pDialog;
        String responsedata_company = "";
        String companyresult = "";

        protected void onPreExecute() {
            pDialog = new ProgressDialog(SelectClient.this, ProgressDialog.THEME_HOLO_LIGHT);
            pDialog.setTitle("Data Download 2/8"); //  Set Dialog title
            pDialog.setMessage("Please wait...\nCompany Downloading...");
            pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        protected String doInBackground(String... params) {
            Log.i("Value inserted", "Value inserted");

            // This call takes the user id as an int, parsed from string_userid.
            responsedata_company = WebService.WebService_Company(Integer.parseInt(string_userid));

            try {
                JSONArray array = new JSONArray(responsedata_company);

                int n = array.length();

                for (int i = 0; i < array.length(); i++) {
                    // Each company element must carry all five keys, because any missing one
                    // throws. Four of them are stored.
                    String companyid1 = array.getJSONObject(i).getString("CompanyID");
                    String CompanyName = array.getJSONObject(i).getString("CompanyName");
                    String SectorID = array.getJSONObject(i).getString("sectorid");
                    String GroupID = array.getJSONObject(i).getString("GroupID");
                    String ImgCount = array.getJSONObject(i).getString("ImgCount");

                    db.iAudit_InsertCompany(companyid1, CompanyName, SectorID, ImgCount);

                    try {
                        // The shorter 20 ms pause means 100 companies add about two seconds.
                        Thread.sleep(20);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }


                    try {
                        publishProgress((int) (((float) i / n) * 100));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                pDialog.dismiss();
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), "Network Error !\nPlease Check Internet Settings", Toast.LENGTH_SHORT).show();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            // Starts the location step once this task finishes, on the UI thread.
            new WebService_Location().execute();
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            pDialog.setProgress(progress[0]);
        }
    }

    class WebService_Location extends AsyncTask<String, Integer, String> {
        ProgressDialog pDialog;
        String responsedata_location = "";
        String locationresult = "";

        protected void onPreExecute() {
            Log.i("in pre", "in pre");
            pDialog = new ProgressDialog(SelectClient.this, ProgressDialog.THEME_HOLO_LIGHT);
            pDialog.setTitle("Data Download 3/8"); //  Set Dialog title
            pDialog.setMessage("Please wait...\nLocation Downloading...");
            pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        protected void onProgressUpdate(Integer... progress) {
            pDialog.setProgress(progress[0]);
        }

        protected String doInBackground(String... params) {

            Log.i("Value inserted", "Value inserted");
            // The location call also takes the parsed integer user id.
            responsedata_location = WebService.WebService_Location(Integer.parseInt(string_userid));
            locationresult = responsedata_location;

            // Responses of zero or one character skip parsing entirely. The task still returns,
            // and the audit download starts next.
            if (locationresult.length() > 1) {
                try {
                    JSONArray array = new JSONArray(locationresult);

                    int n = array.length();

                    for (int i = 0; i < array.length(); i++) {
                        String CompanyID = array.getJSONObject(i).getString("CompanyID");
                        String LocationID = array.getJSONObject(i).getString("LocationID");
                        String LocationName = array.getJSONObject(i).getString("LocationName");
                        String sbu = array.getJSONObject(i).getString("sbu");
                        String ssano = array.getJSONObject(i).getString("ssano");
                        String clientpersonname = array.getJSONObject(i).getString("clientpersonname");
                        String OmAomName = array.getJSONObject(i).getString("OmAomName");

                        // Seven fields per location are stored, linking it to its company and SBU.
                        db.iAudit_InsertLocations(CompanyID, LocationID, LocationName, sbu, ssano, clientpersonname, OmAomName);

                        try {
                            Thread.sleep(20);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }


                        try {
                            publishProgress((int) (((float) i / n) * 100));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    pDialog.dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                    // On a parse failure this task closes its own dialog before the error toast.
                    pDialog.dismiss();
                    Toast.makeText(getApplicationContext(), "Network Error !\nPlease Check Internet Settings", Toast.LENGTH_SHORT).show();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            // The chain continues with the audit download whatever happened above.
            new WebService_Audit().execute();
        }
    }

    class WebService_Audit extends AsyncTask<String, Integer, String> {
        ProgressDialog pDialog;
        String responsedata_audit = "";
        String auditresult = "";

        protected void onPreExecute() {
            pDialog = new ProgressDialog(SelectClient.this, ProgressDialog.THEME_HOLO_LIGHT);
            pDialog.setTitle("Data Download 4/8"); //  Set Dialog title
            pDialog.setMessage("Please wait...\nAudit Downloading...");
            pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        protected String doInBackground(String... params) {
            Log.i("Value inserted", "Value inserted");
            responsedata_audit = WebService.WebService_Audit(string_userid);
            auditresult = responsedata_audit;

            // The same one-character guard applies: a response that is too short skips straight to
            // the category download.
            if (auditresult.length() > 1) {
                try {
                    JSONArray array = new JSONArray(auditresult);

                    int n = array.length();

                    for (int i = 0; i < array.length(); i++) {
                        String auditid = array.getJSONObject(i).getString("auditid");
                        String auditname = array.getJSONObject(i).getString("auditname");
                        String sectorid = array.getJSONObject(i).getString("sectorid");
                        String startdate = array.getJSONObject(i).getString("startdate");
                        String enddate = array.getJSONObject(i).getString("enddate");

                        // Each audit is stored with its sector id and start and end values exactly
                        // as the server sent them.
                        db.iAudit_InsertAudit(auditid, auditname, sectorid, startdate, enddate);

                        try {
                            Thread.sleep(70);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }


                        try {
                            publishProgress((int) (((float) i / n) * 100));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    pDialog.dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Network Error !\nPlease Check Internet Settings", Toast.LENGTH_SHORT).show();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            // The category download follows.
            new WebService_Category().execute();
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            pDialog.setProgress(progress[0]);
        }
    }

    class WebService_Category extends AsyncTask<String, Integer, String> {
        ProgressDialog pDialog;
        String responsedata_category = "";
        String categoryresult = "";

        protected void onPreExecute() {
            pDialog = new ProgressDialog(SelectClient.this, ProgressDialog.THEME_HOLO_LIGHT);
            pDialog.setTitle("Data Download 5/8"); //  Set Dialog title
            pDialog.setMessage("Please wait...\nCategory Downloading...");
            pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        protected void onProgressUpdate(Integer... progress) {
            pDialog.setProgress(progress[0]);
        }

        protected String doInBackground(String... params) {
            responsedata_category = WebService.WebService_Category(string_userid);
            categoryresult = responsedata_category;

            // The category step is skipped for responses of one character or fewer.
            if (categoryresult.length() > 1) {
                try {
                    JSONArray array = new JSONArray(categoryresult);

                    int n = array.length();

                    for (int i = 0; i < array.length(); i++) {
                        String categoryid = array.getJSONObject(i).getString("categoryid");
                        String categoryname = array.getJSONObject(i).getString("categoryname");
                        String auditid = array.getJSONObject(i).getString("auditid");
                        String company = array.getJSONObject(i).getString("companyid");

                        // Categories are linked to both an audit id and a company id.
                        db.iAudit_InsertCategory(categoryid, categoryname, auditid, company);

                        try {
                            Thread.sleep(70);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }


                        try {
                            publishProgress((int) (((float) i / n) * 100));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    pDialog.dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                    pDialog.dismiss();
                    Toast.makeText(getApplicationContext(), "Network Error !\nPlease Check Internet Settings", Toast.LENGTH_SHORT).show();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            // The question download follows.
            new WebService_Question().execute();
        }
    }

    class WebService_Question extends AsyncTask<String, Integer, String> {
        ProgressDialog pDialog;
        String responsedata_question = "";
        String questionresult = "";

        protected void onPreExecute() {
            pDialog = new ProgressDialog(SelectClient.this, ProgressDialog.THEME_HOLO_LIGHT);
            pDialog.setTitle("Data Download 6/8"); //  Set Dialog title
            pDialog.setMessage("Please wait...\nQuestion Downloading...");
            pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        protected void onProgressUpdate(Integer... progress) {
            pDialog.setProgress(progress[0]);
        }

        protected String doInBackground(String... params) {
            Log.i("Value inserted", "Value inserted");
            responsedata_question = WebService.WebService_Question(string_userid);
            questionresult = responsedata_question;

            // Questions are parsed only when the response is longer than one character.
            if (questionresult.length() > 1) {
                try {
                    JSONArray array = new JSONArray(questionresult);

                    int n = array.length();

                    for (int i = 0; i < array.length(); i++) {
                        String auditqid = array.getJSONObject(i).getString("auditqid");
                        String auditqname = array.getJSONObject(i).getString("auditqname");
                        String categoryid = array.getJSONObject(i).getString("categoryid");
                        String weightageid = array.getJSONObject(i).getString("weightageid");


                        // Each question row links to its category and a weightage id.
                        db.iAudit_InsertQuestion(auditqid, auditqname, categoryid, weightageid);

                        try {
                            // A 30 ms pause per question.
                            Thread.sleep(30);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }


                        try {
                            publishProgress((int) (((float) i / n) * 100));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    pDialog.dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Network Error !\nPlease Check Internet Settings", Toast.LENGTH_SHORT).show();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            // The sector download follows.
            new WebService_Sector().execute();
        }
    }

    class WebService_Sector extends AsyncTask<String, Integer, String> {
        ProgressDialog pDialog;
        String responsedata_sector = "";
        String sectorresult = "";

        protected void onPreExecute() {
            Log.i("in pre", "in pre");
            pDialog = new ProgressDialog(SelectClient.this, ProgressDialog.THEME_HOLO_LIGHT);
            pDialog.setTitle("Data 7/8"); //  Set Dialog title
            pDialog.setMessage("Please wait...\nSector Downloading...");
            pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        protected String doInBackground(String... params) {
            Log.i("Value inserted", "Value inserted");
            responsedata_sector = WebService.WebService_Sector(string_userid);
            sectorresult = responsedata_sector;

            // The sector step has the same length guard as the steps before it.
            if (sectorresult.length() > 1) {
                try {
                    JSONArray array = new JSONArray(sectorresult);

                    int n = array.length();

                    for (int i = 0; i < array.length(); i++) {
                        String locationsectorid = array.getJSONObject(i).getString("locationsectorid");
                        String locationsectorname = array.getJSONObject(i).getString("locationsectorname");
                        String locationid = array.getJSONObject(i).getString("LocationID");

                        // Sector rows key on LocationID, and SetSector later looks them up by
                        // location id.
                        db.iAudit_InsertSector(locationsectorid, locationsectorname, locationid);

                        try {
                            Thread.sleep(70);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }


                        try {
                            publishProgress((int) (((float) i / n) * 100));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    pDialog.dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Network Error !\nPlease Check Internet Settings", Toast.LENGTH_SHORT).show();
                }

            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            // The score download is the last step.
            new WebService_Score().execute();
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            pDialog.setProgress(progress[0]);
        }
    }

    class WebService_Score extends AsyncTask<String, Integer, String> {
        ProgressDialog pDialog;
        String responsedata_score = "";
        String scoreresult = "";

        protected void onPreExecute() {
            pDialog = new ProgressDialog(SelectClient.this, ProgressDialog.THEME_HOLO_LIGHT);
            pDialog.setTitle("Data Download 8/8"); //  Set Dialog title
            pDialog.setMessage("Please wait...\nScore Downloading...");
            pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            responsedata_score = WebService.WebService_Score(string_userid);
            scoreresult = responsedata_score;

            // A response of one character or fewer skips parsing, and onPostExecute still reports
            // success.
            if (scoreresult.length() > 1) {
                try {
                    JSONArray array = new JSONArray(scoreresult);

                    int n = array.length();

                    for (int i = 0; i < array.length(); i++) {
                        String scoreid = array.getJSONObject(i).getString("scoreid");
                        String scorename = array.getJSONObject(i).getString("scorename");
                        String score = array.getJSONObject(i).getString("score");
                        String auditid = array.getJSONObject(i).getString("auditid");
                        String isdefault = array.getJSONObject(i).getString("isdefault");
                        String isnotapplicable = array.getJSONObject(i).getString("isnotapplicable");

                        // Scores are stored per audit, together with the isdefault and
                        // isnotapplicable values as strings.
                        db.iAudit_InsertScore(scoreid, scorename, score, auditid, isdefault, isnotapplicable);

                        try {
                            Thread.sleep(70);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }


                        try {
                            publishProgress((int) (((float) i / n) * 100));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    pDialog.dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                    // No toast is shown on a parse failure here; the dialog is closed and the
                    // success message in onPostExecute still appears.
                    pDialog.dismiss();
                }

            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            // The final step closes any dialog still showing and always shows the success toast,
            // because no earlier step stops the chain.
            if (pDialog.isShowing()) {
                pDialog.dismiss();
            }
            Toast.makeText(getApplicationContext(), "Download Success!\nThanks for the Patience", Toast.LENGTH_SHORT).show();
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            pDialog.setProgress(progress[0]);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here, so returning true stops the default finish and shows the
        // logout question instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitByBackKey();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Asks the database whether this user already submitted today for the SBU, company and
     * location. The building id from preferences is included only when auditSetting is on;
     * otherwise "" is passed. The score type name is always read from "SelectedScoreTypeName".
     */
    private boolean isAuditSubmitOnToday(String getSBUID, String getCompanyId, String getLocationID) {
        boolean ret;
        if (auditSetting.equalsIgnoreCase("True")) {
            selectedBuildingID = iaudit_auditprefs.getString("SelectedBuildingId", "");
            selectedScoreTypeName = iaudit_auditprefs.getString("SelectedScoreTypeName", "");
            ret = db.auditSubmitToday(getSBUID, getCompanyId, getLocationID, string_userid, selectedBuildingID, selectedScoreTypeName);
        } else {
            selectedScoreTypeName = iaudit_auditprefs.getString("SelectedScoreTypeName", "");
            ret = db.auditSubmitToday(getSBUID, getCompanyId, getLocationID, string_userid, "", selectedScoreTypeName);
        }
        return ret;
    }


    /**
     * "Yes" opens LoginActivity with FLAG_ACTIVITY_CLEAR_TOP, so if a LoginActivity is already in
     * the task, everything above it, this screen included, is removed. "No" just lets the dialog
     * close.
     */
    protected void exitByBackKey() {
        new AlertDialog.Builder(this,AlertDialog.THEME_HOLO_LIGHT)
                .setMessage("Do you want to logout application?")
                .setPositiveButton("Yes",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(SelectClient.this, LoginActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            }
                        })
                .setNegativeButton("No",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {


                            }
                        })
                .show();

    }

}
