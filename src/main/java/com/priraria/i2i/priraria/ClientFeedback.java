/*
 * Collects client feedback and a critical observation for each of five functions (operations,
 * training, SCM, compliance, HR), plus free-text "others", before the audit score screen opens.
 * onCreate restores draft selections from the Temp_ keys in Preferences and parses the CriticalObs
 * JSON into one string list per function. Tapping a function field opens Fragment_List_CriticalObs
 * with that list, the current text and the remembered remarks; the public Set methods write a
 * chosen observation back into the field and its Temp_ key. The Next button escapes and validates
 * all fields, saves them to default SharedPreferences, and opens AuditScore only when the local
 * database reports every audit category complete.
 */
package com.priraria.i2i.priraria;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.priraria.i2i.priraria.GetSet.GetList;
import com.priraria.i2i.priraria.database.DatabaseHandler;
import com.priraria.i2i.priraria.fragments.Fragment_List_CriticalObs;
import com.priraria.i2i.priraria.preferences.Preferences;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All wiring happens in onCreate; the Set methods rely on the views and prefs that onCreate
 * assigns, so calling them earlier would hit null fields.
 */
public class ClientFeedback extends AppCompatActivity {
    private Button button_next;

    EditText edittext_additionalobservation;
    private Preferences prefs;
    /**
     * These names and ids are loaded from default SharedPreferences in onCreate; empty strings
     * stay in place when a key is absent.
     */
    private String sbuname ="";
    private String companyname ="";
    private String locationname ="";
    private String sectorname ="";
    private String auditname ="";
    private String categoryname ="";
    private String sbuid ="";
    private String companyid ="";
    private String locationid ="";
    private String sectorid ="";
    private String auditid ="";
    private String categoryid ="";
    /**
     * Compared against the exact text "true" in onCreate; any other value, including empty, counts
     * as no tower.
     */
    private String isTowerAvailable = "";
    private String string_Tower = "";
    /**
     * Raw JSON read from the "CriticalObs" preference; parsed once in onCreate to fill the five
     * ca_list_ lists.
     */
    private String json_criticalobs = "";

    /**
     * All five spinners are hidden in onCreate; their item listeners copy the picked entry into
     * the matching function field.
     */
    private Spinner spinner_operations;
    private Spinner spinner_training;
    private Spinner spinner_scm;
    private Spinner spinner_complaince;
    private Spinner spinner_hr;

    private EditText edittext_clientfeedback, edittext_others;
    /**
     * Declared as TextView but used like input fields: each is clickable to open the observation
     * dialog, and setError marks it during validation.
     */
    private TextView edittext_operations, edittext_training, edittext_scm, edittext_complaince, edittext_hr;
    /**
     * One list per function, filled from the CriticalObs JSON. The same list object is handed to
     * both the spinner adapter and the dialog bundle.
     */
    private final ArrayList<String> ca_list_operations = new ArrayList<>();
    private ArrayList<String> ca_list_training = new ArrayList<>();
    private ArrayList<String> ca_list_scm = new ArrayList<>();
    private ArrayList<String> ca_list_compliance = new ArrayList<>();
    private ArrayList<String> ca_list_hrpayroll = new ArrayList<>();

    private String string_jsonoperations = "";

    /**
     * Remarks for each function, held only in memory. They are set by the Set methods and passed
     * back to the dialog on the next tap, but never written to preferences.
     */
    private String string_remarks_operations = "";
    private String string_remarks_training = "";
    private String string_remarks_scm = "";
    private String string_remarks_complaince = "";
    private String string_remarks_hr = "";

    /**
     * Draft observations restored from Temp_ preference keys so a selection survives leaving and
     * reopening this screen.
     */
    private String string_temp_operations = "";
    private String string_temp_training = "";
    private String string_temp_scm = "";
    private String string_temp_complaince = "";
    private String string_temp_hr = "";

    /**
     * Base64 flag 0 is DEFAULT. Base64.decode throws IllegalArgumentException on malformed input,
     * and decodeByteArray returns null when the bytes are not a decodable image; the only caller
     * wraps this in a catch-all.
     */
    private static Bitmap decodeBase64(String input) {
        byte[] decodedByte = Base64.decode(input, 0);
        return BitmapFactory
                .decodeByteArray(decodedByte, 0, decodedByte.length);
    }

    private String string_Selected_CompanyId="", strSelectedSBUID="", strSelectedLocationID="", strSelectedCompanyID="", strSelectedAuditID="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_feedback);

        // Keeps the keyboard hidden when the screen opens, since the first focusable view would
        // otherwise raise it.
        this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // Permits every operation on the main thread, so disk or network work there, such as the
        // database queries in the Next handler, is not flagged by StrictMode.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        // Shows the plain action bar layout first; it is replaced later in onCreate by an inflated
        // copy carrying the company logo, and stays as is if decoding the logo fails.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setCustomView(R.layout.layout_actionbar);
        getSupportActionBar().setDisplayShowCustomEnabled(true);

        prefs = new Preferences(ClientFeedback.this);
        // Must be read before the JSON parsing block below, which builds the function lists from
        // this value.
        json_criticalobs = prefs.getString("CriticalObs");

        string_temp_operations = prefs.getString("Temp_Operations");
        string_temp_training = prefs.getString("Temp_Training");
        string_temp_scm = prefs.getString("Temp_SCM");
        string_temp_complaince = prefs.getString("Temp_Complaince");
        string_temp_hr = prefs.getString("Temp_HR");

        edittext_clientfeedback = findViewById(R.id.edittext_clientfeedback);
        edittext_operations = findViewById(R.id.et_function_operations);
        edittext_training = findViewById(R.id.et_function_training);
        edittext_scm = findViewById(R.id.et_function_scm);
        edittext_complaince = findViewById(R.id.et_function_complaince);
        edittext_hr = findViewById(R.id.et_function_hr);
        edittext_others = findViewById(R.id.et_function_others);

        button_next = findViewById(R.id.button_next);

        // Temp_ values are written by the Set methods and cleared only after a successful Next. An
        // empty value leaves the field with its layout default.
        if(string_temp_operations.length()>0){
            edittext_operations.setText(string_temp_operations);
        }

        if(string_temp_training.length()>0){
            edittext_training.setText(string_temp_training);
        }

        if(string_temp_scm.length()>0){
            edittext_scm.setText(string_temp_scm);
        }

        if(string_temp_complaince.length()>0){
            edittext_complaince.setText(string_temp_complaince);
        }

        if(string_temp_hr.length()>0){
            edittext_hr.setText(string_temp_hr);
        }

        // The bundle carries the function's option list, a type tag, the field's current text and
        // the remembered remarks. The same tag, text and remarks also go into shared preference
        // keys that every field overwrites, so they reflect whichever field was tapped last. The
        // list is read at tap time, after onCreate has filled it.
        edittext_operations.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager fragmentManager = getSupportFragmentManager();

                Fragment_List_CriticalObs dialogFragment = new Fragment_List_CriticalObs();
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("JSONData", ca_list_operations);
                bundle.putString("Type_CriticalObs", "Operations");
                bundle.putString("SelectedObs", edittext_operations.getText().toString());
                bundle.putString("ObsRemarks", string_remarks_operations);

                prefs.setString("Type_CriticalObs", "Operations");
                prefs.setString("SelectedObs", edittext_operations.getText().toString());
                prefs.setString("ObsRemarks", string_remarks_operations);

                dialogFragment.setArguments(bundle);
                dialogFragment.show(fragmentManager, "dialog");

                // Hides the keyboard again after the dialog is shown, so focus moving to the
                // dialog does not bring it up.
                getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            }
        });

        // Same flow as the operations field, with the tag "Training" and the training list and
        // remarks.
        edittext_training.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager fragmentManager = getSupportFragmentManager();

                Fragment_List_CriticalObs dialogFragment = new Fragment_List_CriticalObs();
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("JSONData", ca_list_training);
                bundle.putString("Type_CriticalObs", "Training");
                bundle.putString("SelectedObs", edittext_training.getText().toString());
                bundle.putString("ObsRemarks", string_remarks_training);

                prefs.setString("Type_CriticalObs", "Training");
                prefs.setString("SelectedObs", edittext_training.getText().toString());
                prefs.setString("ObsRemarks", string_remarks_training);

                dialogFragment.setArguments(bundle);
                dialogFragment.show(fragmentManager, "dialog");

                getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            }
        });

        // Same flow with the tag "SCM".
        edittext_scm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager fragmentManager = getSupportFragmentManager();

                Fragment_List_CriticalObs dialogFragment = new Fragment_List_CriticalObs();
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("JSONData", ca_list_scm);
                bundle.putString("Type_CriticalObs", "SCM");
                bundle.putString("SelectedObs", edittext_scm.getText().toString());
                bundle.putString("ObsRemarks", string_remarks_scm);

                prefs.setString("Type_CriticalObs", "SCM");
                prefs.setString("SelectedObs", edittext_scm.getText().toString());
                prefs.setString("ObsRemarks", string_remarks_scm);

                dialogFragment.setArguments(bundle);
                dialogFragment.show(fragmentManager, "dialog");

                getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            }
        });

        // Same flow with the tag "Compliance"; the field, setter and Temp_ key for this function
        // are spelled "Complaince".
        edittext_complaince.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager fragmentManager = getSupportFragmentManager();

                Fragment_List_CriticalObs dialogFragment = new Fragment_List_CriticalObs();
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("JSONData", ca_list_compliance);
                bundle.putString("Type_CriticalObs", "Compliance");
                bundle.putString("SelectedObs", edittext_complaince.getText().toString());
                bundle.putString("ObsRemarks", string_remarks_complaince);

                prefs.setString("Type_CriticalObs", "Compliance");
                prefs.setString("SelectedObs", edittext_complaince.getText().toString());
                prefs.setString("ObsRemarks", string_remarks_complaince);

                dialogFragment.setArguments(bundle);
                dialogFragment.show(fragmentManager, "dialog");

                getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            }
        });

        // Same flow with the tag "HR" and the list read from the "hrpayroll" JSON array.
        edittext_hr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager fragmentManager = getSupportFragmentManager();

                Fragment_List_CriticalObs dialogFragment = new Fragment_List_CriticalObs();
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("JSONData", ca_list_hrpayroll);
                bundle.putString("Type_CriticalObs", "HR");
                bundle.putString("SelectedObs", edittext_hr.getText().toString());
                bundle.putString("ObsRemarks", string_remarks_hr);

                prefs.setString("Type_CriticalObs", "HR");
                prefs.setString("SelectedObs", edittext_hr.getText().toString());
                prefs.setString("ObsRemarks", string_remarks_hr);

                dialogFragment.setArguments(bundle);
                dialogFragment.show(fragmentManager, "dialog");

                getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            }
        });

        // Each spinner is hidden but still receives an adapter below, so its list exists even
        // though selection normally happens through the dialog.
        spinner_operations = findViewById(R.id.spinner_operations);
        spinner_operations.setVisibility(View.GONE);

        spinner_training = findViewById(R.id.spinner_training);
        spinner_training.setVisibility(View.GONE);

        spinner_hr = findViewById(R.id.spinner_hr);
        spinner_hr.setVisibility(View.GONE);

        spinner_scm = findViewById(R.id.spinner_scm);
        spinner_scm.setVisibility(View.GONE);

        spinner_complaince = findViewById(R.id.spinner_complaince);
        spinner_complaince.setVisibility(View.GONE);

        // Copies the selected entry's text into the matching field. onNothingSelected is left
        // empty, so the field keeps its last value.
        spinner_complaince.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String selectedItem =spinner_complaince.getSelectedItem().toString();
                edittext_complaince.setText(selectedItem);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinner_scm.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String selectedItem =spinner_scm.getSelectedItem().toString();
                edittext_scm.setText(selectedItem);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinner_hr.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String selectedItem =spinner_hr.getSelectedItem().toString();
                edittext_hr.setText(selectedItem);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinner_training.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String selectedItem =spinner_training.getSelectedItem().toString();
                edittext_training.setText(selectedItem);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinner_operations.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String selectedItem =spinner_operations.getSelectedItem().toString();
                edittext_operations.setText(selectedItem);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Expected shape: an object with arrays "operations", "training", "scm", "compliance" and
        // "hrpayroll", each element an object whose key repeats the array name, e.g.
        // {"scm":[{"scm":"Stock short"}]} yields ca_list_scm = ["Stock short"]. All five arrays
        // are fetched before any loop runs, so one missing array, or unparseable text, leaves
        // every list empty and no adapter is set.
        try {
            JSONObject jsonObject = new JSONObject(json_criticalobs);
            JSONArray jsonArray_operations = jsonObject.getJSONArray("operations");
            string_jsonoperations = jsonArray_operations.toString();
            JSONArray jsonArray_training = jsonObject.getJSONArray("training");
            JSONArray jsonArray_scm = jsonObject.getJSONArray("scm");
            JSONArray jsonArray_compliance = jsonObject.getJSONArray("compliance");
            JSONArray jsonArray_hrpayroll = jsonObject.getJSONArray("hrpayroll");

            // If an element lacks its key, getString throws and the catch below stops parsing;
            // lists filled earlier in this block keep their entries, and later ones stay empty.
            for (int i = 0; i < jsonArray_operations.length(); i++) {
                JSONObject jsonObject1 = jsonArray_operations.getJSONObject(i);
                String categoryID = jsonObject1.getString("operations");
                ca_list_operations.add(categoryID);
            }

            ArrayAdapter<String> adp1 = new ArrayAdapter<>(ClientFeedback.this,
                    R.layout.layout_spinner_black, ca_list_operations);
            adp1.setDropDownViewResource(R.layout.layout_spinner_textview);
            spinner_operations.setAdapter(adp1);

            for (int i = 0; i < jsonArray_training.length(); i++) {
                JSONObject jsonObject1 = jsonArray_training.getJSONObject(i);
                String categoryID = jsonObject1.getString("training");
                ca_list_training.add(categoryID);
            }

            ArrayAdapter<String> adp2 = new ArrayAdapter<>(ClientFeedback.this,
                    R.layout.layout_spinner_black, ca_list_training);
            adp2.setDropDownViewResource(R.layout.layout_spinner_textview);
            spinner_training.setAdapter(adp2);

            for (int i = 0; i < jsonArray_scm.length(); i++) {
                JSONObject jsonObject1 = jsonArray_scm.getJSONObject(i);
                String categoryID = jsonObject1.getString("scm");
                ca_list_scm.add(categoryID);
            }

            ArrayAdapter<String> adp3 = new ArrayAdapter<>(ClientFeedback.this,
                    R.layout.layout_spinner_black, ca_list_scm);
            adp3.setDropDownViewResource(R.layout.layout_spinner_textview);
            spinner_scm.setAdapter(adp3);

            for (int i = 0; i < jsonArray_compliance.length(); i++) {
                JSONObject jsonObject1 = jsonArray_compliance.getJSONObject(i);
                String categoryID = jsonObject1.getString("compliance");
                ca_list_compliance.add(categoryID);
            }

            ArrayAdapter<String> adp4 = new ArrayAdapter<>(ClientFeedback.this,
                    R.layout.layout_spinner_black, ca_list_compliance);
            adp4.setDropDownViewResource(R.layout.layout_spinner_textview);
            spinner_complaince.setAdapter(adp4);

            for (int i = 0; i < jsonArray_hrpayroll.length(); i++) {
                JSONObject jsonObject1 = jsonArray_hrpayroll.getJSONObject(i);
                String categoryID = jsonObject1.getString("hrpayroll");
                ca_list_hrpayroll.add(categoryID);
            }

            ArrayAdapter<String> adp5 = new ArrayAdapter<>(ClientFeedback.this,
                    R.layout.layout_spinner_black, ca_list_hrpayroll);
            adp5.setDropDownViewResource(R.layout.layout_spinner_textview);
            spinner_hr.setAdapter(adp5);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Reads the audit context saved by earlier screens; the ids found here drive the
        // audit-completeness query in the Next handler.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        sbuname = sharedPreferences.getString("sp_str_sbu", "");
        sbuid = sharedPreferences.getString("sp_str_sbuid", "");
        companyname = sharedPreferences.getString("sp_str_company", "");
        companyid = sharedPreferences.getString("sp_str_companyid", "");
        locationname = sharedPreferences.getString("sp_str_location", "");
        locationid = sharedPreferences.getString("sp_str_locationid", "");
        sectorname = sharedPreferences.getString("sp_str_sector", "");
        sectorid = sharedPreferences.getString("sp_str_sectorid", "");
        auditname = sharedPreferences.getString("sp_str_aduit", "");
        auditid = sharedPreferences.getString("sp_str_auditid", "");
        categoryname = sharedPreferences.getString("sp_str_category", "");
        categoryid = sharedPreferences.getString("sp_str_categoryid", "");
        isTowerAvailable = sharedPreferences.getString("sp_str_isTowerAvailable", "");
        string_Tower = sharedPreferences.getString("sp_str_Tower", "");

        TextView tvlocationname = findViewById(R.id.tv_locationname);
        // With a tower, the label shows two lines, e.g. "Main Plant" and "Tower B" becomes "Main
        // Plant\nTower B".
        if(isTowerAvailable.equals("true")){
            String Name = locationname +"\n"+string_Tower;
            tvlocationname.setText(Name);
        } else {
            tvlocationname.setText(locationname);
        }
        // A marquee only scrolls on a selected TextView, so this lets a long location name scroll
        // if the layout sets marquee ellipsizing.
        tvlocationname.setSelected(true);

        // Any failure here, from Base64 decoding to a missing header view, is caught and logged,
        // leaving the action bar set up above.
        try {
            Bitmap bmlogo = decodeBase64(sharedPreferences.getString("CompanyLogo",""));
            LayoutInflater li = LayoutInflater.from(this);
            @SuppressLint("InflateParams") View customView = li.inflate(R.layout.layout_actionbar, null);
            ImageView imageViewLeft = (ImageView)customView.findViewById(R.id.headerimage_left);
            imageViewLeft.setImageBitmap(bmlogo);
            getSupportActionBar().setCustomView(customView);
            getSupportActionBar().setDisplayShowCustomEnabled(true);
        } catch (Exception e){
            e.printStackTrace();
        }

        // Reads every field, escapes it, checks lengths, saves the results, then checks audit
        // completeness. Only when both checks pass does it clear the drafts and move on.
        button_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming comes first, so text made only of spaces becomes empty and fails the
                // length check below.
                String Operation = edittext_operations.getText().toString().trim();
                String Training = edittext_training.getText().toString().trim();
                String SCM = edittext_scm.getText().toString().trim();
                String Compliance = edittext_complaince.getText().toString().trim();
                String HR = edittext_hr.getText().toString().trim();
                String Others = edittext_others.getText().toString().trim();
                String ClientFeedback = edittext_clientfeedback.getText().toString().trim();

                // Escape XML special characters
                Operation = Operation.replaceAll("&","&amp;");
                // The ampersand pass above must stay first in each group. If it ran after these,
                // the "&" inside "&lt;" would be escaped again, turning "<" into "&amp;lt;".
                Operation = Operation.replaceAll("<","&lt;");
                Operation = Operation.replaceAll(">","&gt;");
                Operation = Operation.replaceAll("\"","&quot;");
                Operation = Operation.replaceAll("'","&apos;");

                // The same five replacements repeat for each field, e.g. "Tom & Jerry's" becomes
                // "Tom &amp; Jerry&apos;s". replaceAll takes a regex, but none of these patterns
                // contains a regex metacharacter, so each matches its character literally.
                Training = Training.replaceAll("&","&amp;");
                Training = Training.replaceAll("<","&lt;");
                Training = Training.replaceAll(">","&gt;");
                Training = Training.replaceAll("\"","&quot;");
                Training = Training.replaceAll("'","&apos;");

                SCM = SCM.replaceAll("&","&amp;");
                SCM = SCM.replaceAll("<","&lt;");
                SCM = SCM.replaceAll(">","&gt;");
                SCM = SCM.replaceAll("\"","&quot;");
                SCM = SCM.replaceAll("'","&apos;");

                Compliance = Compliance.replaceAll("&","&amp;");
                Compliance = Compliance.replaceAll("<","&lt;");
                Compliance = Compliance.replaceAll(">","&gt;");
                Compliance = Compliance.replaceAll("\"","&quot;");
                Compliance = Compliance.replaceAll("'","&apos;");

                HR = HR.replaceAll("&","&amp;");
                HR = HR.replaceAll("<","&lt;");
                HR = HR.replaceAll(">","&gt;");
                HR = HR.replaceAll("\"","&quot;");
                HR = HR.replaceAll("'","&apos;");

                Others = Others.replaceAll("&","&amp;");
                Others = Others.replaceAll("<","&lt;");
                Others = Others.replaceAll(">","&gt;");
                Others = Others.replaceAll("\"","&quot;");
                Others = Others.replaceAll("'","&apos;");

                ClientFeedback = ClientFeedback.replaceAll("&","&amp;");
                ClientFeedback = ClientFeedback.replaceAll("<","&lt;");
                ClientFeedback = ClientFeedback.replaceAll(">","&gt;");
                ClientFeedback = ClientFeedback.replaceAll("\"","&quot;");
                ClientFeedback = ClientFeedback.replaceAll("'","&apos;");

                // Lengths are checked after trimming and escaping. A lone "&" becomes "&amp;" (5
                // characters) and passes, while a lone "a" (1 character) fails. Fields are tested
                // in the order Operations, Training, SCM, HR, Others, Compliance, and only the
                // first failing one gets an error. Client feedback is never length-checked.
                if(Operation.length()<2 || Operation.length()==0){
                    // Marks the first failing field and ends the handler there: nothing is saved
                    // and no database check runs.
                    edittext_operations.setError("");
                }else if(Training.length()<2 || Training.length()==0){
                    edittext_training.setError("");
                }else if(SCM.length()<2 || SCM.length()==0){
                    edittext_scm.setError("");
                }else if(HR.length()<2 || HR.length()==0){
                    edittext_hr.setError("");
                }else if(Others.length()<2 || Others.length()==0){
                    edittext_others.setError("");
                }else if(Compliance.length()<2 || Compliance.length()==0){
                    edittext_complaince.setError("");
                }else {

                    // The six escaped function values go into one object wrapped in a one-element
                    // array, e.g. [{"JS_Operation":"...","JS_Training":"...",...}]. Client
                    // feedback is kept out of this object and saved under its own key.
                    JSONObject dataJSONObject = new JSONObject();
                    try {
                        dataJSONObject.put("JS_Operation",Operation);
                        dataJSONObject.put("JS_Training",Training);
                        dataJSONObject.put("JS_SCM",SCM);
                        dataJSONObject.put("JS_Complaince",Compliance);
                        dataJSONObject.put("JS_HR",HR);
                        dataJSONObject.put("JS_Others",Others);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    JSONArray jsonArray = new JSONArray();
                    jsonArray.put(dataJSONObject);
                    String jsonObject = jsonArray.toString();

                    // Uses the application context's default preferences, the same file read in
                    // onCreate. apply() writes in the background, so the values are in memory
                    // immediately even if the disk write is still pending.
                    SharedPreferences sharedPreferences =
                            PreferenceManager.getDefaultSharedPreferences(ClientFeedback.this.getApplicationContext());
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("sp_str_additionalinfo",""+jsonObject);
                    editor.putString("sp_str_clientfeedback",""+ClientFeedback);
                    editor.apply();

                    DatabaseHandler dbHelper = DatabaseHandler.getInstance(ClientFeedback.this);
                    List<GetList> audit_list;

                    // The score-type lookup uses the "SelectedCompanyId" preference, while the
                    // audit queries below use companyid from "sp_str_companyid". A non-empty
                    // result switches to the default-score audit list filtered by IsDefaultScore.
                    List<GetList> getList_ScoreType = dbHelper.getScoreTypeData(
                            sharedPreferences.getString("SelectedCompanyId", ""));

                    if(getList_ScoreType.size()>0){
                        String string_IsDefaultScore = sharedPreferences.getString("IsDefaultScore", "");
                        audit_list = dbHelper.getAuditDefaultData(sectorid, companyid, string_IsDefaultScore);
                    } else {
                        // Note the argument order here is company then sector, while
                        // getAuditDefaultData takes sector then company.
                        audit_list = dbHelper.getAuditData(companyid,sectorid);
                    }
                    // Builds one flag per audit, in list order, from isCategorySelect on that
                    // audit's id.
                    List<Boolean> myList = new ArrayList<>();
                    for (int i = 0; i < audit_list.size(); i++) {
                        boolean isTrue = dbHelper.isCategorySelect(audit_list.get(i).getString_auditid());
                        if (isTrue) {
                            myList.add(isTrue);
                        } else {
                            myList.add(isTrue);
                        }
                    }
                    // myValue is true only when every audit in audit_list is complete. An empty
                    // audit_list leaves it false, so the toast is shown and nothing is saved to
                    // the Temp_ keys.
                    boolean myValue = myList.size() > 0;
                    // Folds the flags with AND, e.g. [true, false, true] gives false and [true,
                    // true] gives true.
                    for (int i = 0; i< myList.size(); i++) {
                        myValue = myValue && myList.get(i);
                    }

                    if(myValue){
                        // Clearing the drafts only on success means a failed completeness check
                        // keeps the current selections for the next visit.
                        prefs.setString("Temp_Operations", "");
                        prefs.setString("Temp_Training", "");
                        prefs.setString("Temp_SCM", "");
                        prefs.setString("Temp_Complaince", "");
                        prefs.setString("Temp_HR", "");

                        Intent intent = new Intent(ClientFeedback.this, AuditScore.class);
                        // CLEAR_TOP finishes any activities above an existing AuditScore in the
                        // task and brings it forward instead of stacking a second copy.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    } else {
                        // Shown when any audit is incomplete or no audits were found; the saved
                        // feedback preferences stay written either way.
                        Toast.makeText(ClientFeedback.this, "Please Complete Audit for all Categories",
                                Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

    }

    /**
     * Public entry point for returning a chosen observation. The field text and Temp_ key are
     * updated together so the draft survives reopening the screen; the remarks stay in memory only
     * and are sent back to the dialog on the next tap.
     */
    public void SetOperations(String Observations, String ObsRemarks){
        edittext_operations.setText(Observations);
        string_remarks_operations = ObsRemarks;
        prefs.setString("Temp_Operations", Observations);
    }

    /**
     * Same as SetOperations for the training field and its Temp_Training draft.
     */
    public void SetTraining(String Observations, String ObsRemarks){
        edittext_training.setText(Observations);
        string_remarks_training = ObsRemarks;
        prefs.setString("Temp_Training", Observations);
    }

    /**
     * Same as SetOperations for the SCM field and its Temp_SCM draft.
     */
    public void SetSCM(String Observations, String ObsRemarks){
        edittext_scm.setText(Observations);
        string_remarks_scm = ObsRemarks;
        prefs.setString("Temp_SCM", Observations);
    }

    /**
     * Same as SetOperations for the compliance field; the draft key is spelled Temp_Complaince,
     * matching what onCreate reads.
     */
    public void SetComplaince(String Observations, String ObsRemarks){
        edittext_complaince.setText(Observations);
        string_remarks_complaince = ObsRemarks;
        prefs.setString("Temp_Complaince", Observations);
    }

    /**
     * Same as SetOperations for the HR field and its Temp_HR draft.
     */
    public void SetHR(String Observations, String ObsRemarks){
        edittext_hr.setText(Observations);
        string_remarks_hr = ObsRemarks;
        prefs.setString("Temp_HR", Observations);
    }
}
