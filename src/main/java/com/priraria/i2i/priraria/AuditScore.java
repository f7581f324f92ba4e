/*
 * Shows the score screen for the audit picked in default shared preferences. It computes a
 * weighted overall score from the database, lists each audit of the sector and company with its
 * own score, and lets the user open one audit's checklist or go on to submission. onCreate runs
 * the steps in a fixed order: it reads preferences, loads the company's score types, computes the
 * weighted score, then builds the per-audit rows, each of which rewrites the total label. The
 * number of score types decides which audit loader runs and whether auditCommonDone is written.
 * The label's final text is what gets saved under sp_str_totalscore before SubmitData starts.
 */
package com.priraria.i2i.priraria;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.priraria.i2i.priraria.GetSet.GetList;
import com.priraria.i2i.priraria.GetSet.GetSetQuestions;
import com.priraria.i2i.priraria.Utility.Utility;
import com.priraria.i2i.priraria.adapters.AuditScoreAdapter;
import com.priraria.i2i.priraria.database.DatabaseHandler;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class AuditScore extends AppCompatActivity{
    Button button_next;
    TextView  textView_totalauditscore;
    ListView listview_auditscore;
    BaseAdapter adapter;
    TextView txtviewMessage;

    /**
     * Keys under which each row map in auditlist stores the audit id, the audit name and the
     * formatted score; the maps are handed to AuditScoreAdapter.
     */
    public static String List_Item_ID="AuditID";
    public static String List_Item_Name="Audit";
    public static String List_Item_Score="AuditScore";

    AuditScoreAdapter auditScoreAdapter;
    private List<GetList> list;


    String sbuname = "";
    String companyname = "";
    String locationname = "";
    String sectorname = "";
    String auditname = "";
    String categoryname = "";
    String sbuid = "";
    String companyid = "";
    String locationid = "";
    String sectorid = "";
    String auditid = "";
    String categoryid = "";
    String string_userid = "";

    DatabaseHandler db = DatabaseHandler.getInstance(this);
    private SharedPreferences iaudit_auditprefs;

    /**
     * Accumulators for the weighted score: int_weightage sums the weights and int_totalweightage
     * sums score times weight; each weight is truncated to an int first, so a weight of 2.9 counts
     * as 2.
     */
    int int_score = 0;
    /**
     * Running sum of the per-audit scores; it becomes the numerator of the average shown on the
     * total label.
     */
    double double_totalscore = 0.0;
    String string_totalscore = "";
    int int_weightage = 0;
    int int_totalweightage = 0,int_scoreweight=0;

    /**
     * One map per audit row, filled in the audit loop and given to the adapter after the loop.
     */
    ArrayList<HashMap<String, String>> auditlist = new ArrayList<HashMap<String, String>>();

    String isTowerAvailable = "";
    String string_Tower = "";

    private String auditSetting;

    /**
     * The selected location and building ids are used only when auditSetting is "True" in any
     * letter case, where they pick the building-aware loaders.
     */
    private String selectedLocationID="", selectedBuildingID="", isdefaultScore;

    private Utility utility=new Utility();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_audit_score);


        // Permits every operation on the main thread, where all the database queries in this
        // method run.
        if (Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);

        }

        // A plain custom action bar is set first, so the screen still has one if the logo step
        // below fails.
        ActionBar mActionBar = getSupportActionBar();
        mActionBar.setDisplayShowHomeEnabled(true);
        mActionBar.setCustomView(R.layout.layout_actionbar);
        mActionBar.setDisplayShowCustomEnabled(true);

        textView_totalauditscore = (TextView) findViewById(R.id.textview_totalscore);
        button_next = (Button) findViewById(R.id.button_next);
        listview_auditscore = (ListView) findViewById(R.id.listview_auditscore);
        txtviewMessage = findViewById(R.id.textview_label_message);

        iaudit_auditprefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        SharedPreferences.Editor editor = iaudit_auditprefs.edit();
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
        categoryname = iaudit_auditprefs.getString("sp_str_category", "");
        categoryid = iaudit_auditprefs.getString("sp_str_categoryid", "");
        string_userid = iaudit_auditprefs.getString("sp_str_audituserid", "");
        isTowerAvailable = iaudit_auditprefs.getString("sp_str_isTowerAvailable", "");
        string_Tower = iaudit_auditprefs.getString("sp_str_Tower", "");

        auditSetting=iaudit_auditprefs.getString("auditSetting", "");
        selectedLocationID= iaudit_auditprefs.getString("SelectedLocationId", "");
        selectedBuildingID= iaudit_auditprefs.getString("SelectedBuildingId", "");


        // Get company logo from Shared Preferences

        try
        {
            // Any exception while decoding the logo or inflating the header is caught below,
            // leaving the action bar from the earlier setup in place.
            String fileLogo= iaudit_auditprefs.getString("CompanyLogo","");
            Bitmap bitmap = decodeBase64(fileLogo);

            LayoutInflater inflater = LayoutInflater.from(AuditScore.this);
            final View customActionBarView = inflater.inflate(R.layout.layout_actionbar, null);
            ImageView imageView = (ImageView) customActionBarView.findViewById(R.id.headerimage_left);
            imageView.setImageBitmap(bitmap);

            ActionBar actionBar = getSupportActionBar();
            actionBar.setCustomView(customActionBarView);
            actionBar.setDisplayShowCustomEnabled(true);
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }

        TextView tv_locationname = (TextView) findViewById(R.id.tv_locationname);

        // The tower is added on a second line only when the preference is exactly "true"; "True"
        // does not match.
        if (isTowerAvailable.equals("true")) {
            tv_locationname.setText(locationname + "\n" + string_Tower);
        } else {
            tv_locationname.setText(locationname);
        }

        // The company id comes from SelectedCompanyId, not from sp_str_companyid. The size of the
        // score type list steers later steps: more than zero picks the loaders that take a
        // default-score flag, and more than one makes the audit loop write auditCommonDone.
        String companyID = iaudit_auditprefs.getString("SelectedCompanyId", "");

        list = db.getScoreTypeData(companyID);
        button_next.setText("NEXT");

        button_next.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                // Both branches save the trimmed total label under sp_str_totalscore and start
                // SubmitData. apply writes to disk asynchronously, but the in-memory preferences
                // already hold the value when the next screen reads them.
                if (list.size() > 1) {

                    String IsDefaultScore = iaudit_auditprefs.getString("auditCommonDone", "No");
                    String isCategory = iaudit_auditprefs.getString("auditCategoryDone", "No");
                    Intent intent_submit = new Intent(AuditScore.this, SubmitData.class);
                    SharedPreferences mprefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    SharedPreferences.Editor editor = mprefs.edit();

                    editor.putString("sp_str_totalscore", textView_totalauditscore.getText().toString().trim());
                    editor.apply();

                    startActivity(intent_submit);
                } else {
                    Intent intent_submit = new Intent(AuditScore.this, SubmitData.class);
                    SharedPreferences mprefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    SharedPreferences.Editor editor = mprefs.edit();

                    editor.putString("sp_str_totalscore", textView_totalauditscore.getText().toString().trim());
                    editor.apply();

                    startActivity(intent_submit);
                }
            }

        });

        listview_auditscore.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            public void onItemClick(AdapterView<?> parent, View view,int position, long id)
            {

                // Only the top row is flagged as the first audit; the flag goes out as the text
                // "true" or "false" under sp_str_isFirstauditid.
                String isFirstAudit="";
                if (position==0)
                    isFirstAudit="true";
                else
                    isFirstAudit="false";

                // The id and name are read from the clicked row's views, so the adapter's row
                // layout must contain these two TextViews.
                String string_auditname = ((TextView) view.findViewById(R.id.textview_auditname)).getText().toString();
                String string_auditid = ((TextView) view.findViewById(R.id.textview_auditid)).getText().toString();
                SharedPreferences mprefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                SharedPreferences.Editor editor = mprefs.edit();
                // Rewrites the selection keys with the values read in onCreate. Only the audit
                // name, the audit id and the first-audit flag change before Selectchecklist opens.
                editor.putString("sp_str_sbu", "" + sbuname);
                editor.putString("sp_str_sbuid", "" + sbuid);
                editor.putString("sp_str_company", "" + companyname);
                editor.putString("sp_str_companyid", companyid);
                editor.putString("sp_str_location", locationname);
                editor.putString("sp_str_locationid", locationid);
                editor.putString("sp_str_sector", sectorname);
                editor.putString("sp_str_sectorid", sectorid);
                editor.putString("sp_str_aduit", string_auditname);
                editor.putString("sp_str_auditid", string_auditid);
                editor.putString("sp_str_isFirstauditid", isFirstAudit);
                editor.apply();
                Intent intent_checklist = new Intent(AuditScore.this, Selectchecklist.class);
                startActivity(intent_checklist);

            }

        });
        // Uses the audit id from preferences. Each score must parse as an int and each weight as a
        // double. A NumberFormatException here is not caught and ends onCreate.
        List<GetSetQuestions> Audit_weightage_Score = db.GetScoreWeightage(sbuid, companyid, locationid, auditid, categoryid);
        for (GetSetQuestions cn : Audit_weightage_Score) {
            String score = cn.getScore();
            String weight = cn.getWeight();

            int int_scorevalue = Integer.parseInt(score);
            int_score = int_score + int_scorevalue;

            int int_weight = (int) Double.parseDouble(weight);

            int_weightage = int_weightage + int_weight;

            int_scoreweight = int_scorevalue * int_weight;
            int_totalweightage = int_totalweightage + int_scoreweight;
         }

        // Example: scores 1 and 0 with weights 2 and 3 give (1*2 + 0*3) / (2+3) * 100 = 40. A zero
        // weight sum gives 0.
        double totalWeightage=int_totalweightage;
        double totalEarnWeightage=int_weightage;

        // Score Calculation Formula
        // [ Sum of [(Value* Weightage)] / Sum of Weightage) ] x 100

        double score= totalEarnWeightage>0?totalWeightage/totalEarnWeightage*100:0;

        // Locale.US fixes the decimal mark as a point whatever the device locale.
        DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
        String scoreStr=df.format(score);

        // This value stays on the label only when the audit list below is empty; each audit row
        // overwrites it.
        textView_totalauditscore.setText("" + scoreStr);


        try {

            // Counts the audits handled so far; it is the divisor of the running average.
            int count=0;
            List<GetList> Audit;
            // Two tests pick one of four loaders. auditSetting "True" picks the building-aware
            // ones, and a non-empty score type list picks those that take a default-score flag.
            // The flag passed to a loader comes from "IsDefaultScore", while the other branches
            // read "isDefaultScore"; preference keys are case-sensitive, so these are two separate
            // entries.
            if(auditSetting.equalsIgnoreCase("True")){
                if (list.size() > 0) {
                    isdefaultScore = iaudit_auditprefs.getString("IsDefaultScore", "");
                    Audit = db.LoadAuditDataWithBuildingId(sectorid, companyid, selectedLocationID,selectedBuildingID, isdefaultScore);
                }else{
                    isdefaultScore = iaudit_auditprefs.getString("isDefaultScore", "");
                    Audit = db.LoadAuditWithBuildingID(sectorid, companyid,selectedBuildingID);
                }
            }else{
                if (list.size() > 0) {
                    isdefaultScore = iaudit_auditprefs.getString("IsDefaultScore", "");
                    Audit = db.LoadAuditData(sectorid, companyid, isdefaultScore);
                } else {
                    isdefaultScore = iaudit_auditprefs.getString("isDefaultScore", "");
                    Audit = db.LoadAudit(sectorid, companyid);
                }
            }



            for (GetList cn : Audit) {

                // This local hides the auditid field, so the per-audit queries below use the row's
                // id while the field keeps the preference value.
                String auditid = cn.getItemId() + "";
                String auditname = cn.getItemName();

                HashMap<String, String> map = new HashMap<String, String>();

                List<GetSetQuestions> auditWeightageScore = db.GetScoreWeightageAuditWise(sbuid, companyid, locationid, auditid, categoryid);
                // auditType is "3" when the category step is marked "Yes" in any letter case,
                // otherwise "1", and is saved for any number of score types. auditCommonDone is
                // written only when there is more than one score type.
                String IsDefaultScore = iaudit_auditprefs.getString("auditCategoryDone", "No");
                if (IsDefaultScore != null && IsDefaultScore.equalsIgnoreCase("Yes")) {
                    editor.putString("auditType", "3");
                    if (list.size() > 1) {
                        editor.putString("auditCommonDone", "yes");
                        editor.apply();
                    }
                } else {
                    editor.putString("auditType", "1");
                    if (list.size() > 1) {
                        editor.putString("auditCommonDone", "yes");
                        editor.apply();
                    }
                }
                // The editor created in onCreate is reused on every pass, and each apply commits
                // everything it holds so far.
                editor.apply();
                // Values are only parsed; a malformed entry aborts the listing
                for (GetSetQuestions cn1 : auditWeightageScore) {
                    String scoreValue = cn1.getScore();
                    String weightValue = cn1.getWeight();
                    Integer.parseInt(scoreValue);
                    Double.parseDouble(weightValue);
                }
                //Calculate the score of every AuditID
                double SingleAuditScore = utility.getSingleAuditScore(AuditScore.this,"False",auditid);

                String newNormalScore = utility.getModernNormalScore(AuditScore.this,"True");

                Log.e("newNormalScore",newNormalScore+"");
                Log.e("SingleAuditScore",SingleAuditScore+"");

                // This formatter uses the device locale, so a row score can show a comma as its
                // decimal mark, unlike the total label.
                DecimalFormat df12 = new DecimalFormat("0.00");
                String scoreStr1=df12.format(SingleAuditScore);

                map.put(List_Item_Name, auditname);
                map.put(List_Item_ID, auditid);
                map.put(List_Item_Score, scoreStr1);
                auditlist.add(map);

                // The label shows the mean of the audit scores seen so far. Scores 80 and 60 give
                // 140 / 2 = 70.00, and after the last row it holds the mean of all rows.
                count++;
                    double_totalscore=double_totalscore+SingleAuditScore;
                    string_totalscore = double_totalscore + "";

                // Double.toString output parses back to the same double, so this round trip leaves
                // the sum unchanged.
                double_totalscore = Double.parseDouble(string_totalscore);
                double TotalEarnWeightage = count;
                double finalScore = double_totalscore / TotalEarnWeightage;

                    // When isDefaultScore is "True" in any letter case, the average is replaced by
                    // getModernNormalScore. If that text is not a number, the exception is caught
                    // below, so the adapter is never set and the list stays empty.
                    if (iaudit_auditprefs.getString("isDefaultScore", "").equalsIgnoreCase("True")){
                        finalScore= Double.parseDouble(utility.getModernNormalScore(AuditScore.this, "True"));
                    }

                // A point as the decimal mark, as SubmitData parses the saved label with parseDouble.
                DecimalFormat df1 = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
                String scoreStr11 = df1.format(finalScore);
                textView_totalauditscore.setText(scoreStr11);
                txtviewMessage.setText("");

            }
            // The adapter is built only after every row is added. An exception in the loop skips
            // these lines, so no rows are shown, though the label keeps its last value.
            auditScoreAdapter=new AuditScoreAdapter(AuditScore.this,auditlist);
            auditScoreAdapter.notifyDataSetChanged();
            listview_auditscore.setAdapter(auditScoreAdapter);

        }catch(Exception e)
        {
            e.printStackTrace();
        }

    }

    /**
     * Flag 0 is Base64.DEFAULT. Base64.decode throws IllegalArgumentException on malformed input,
     * and decodeByteArray returns null when the bytes are not an image it can read.
     */
    public static Bitmap decodeBase64(String input)
    {
        byte[] decodedBytes = Base64.decode(input, 0);
        return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
    }

    /**
     * The title and message use SelectedAuditTypeName, or "Current Audit" when it is absent.
     * Submit saves the total label just as the NEXT button does, and the other button opens
     * AuditCategory.
     */
    private void showBack_to_SuperDialog() {

        String dialogTitle = iaudit_auditprefs.getString("SelectedAuditTypeName","Current Audit");
        AlertDialog.Builder builder = new AlertDialog.Builder(AuditScore.this, R.style.MyDialogTheme);

        builder.setTitle(dialogTitle);
        builder.setMessage("Do you want to submit "+dialogTitle+" or back to super audit?");

        builder.setPositiveButton("Submit", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();

                Intent intent_submit = new Intent(AuditScore.this, SubmitData.class);
                SharedPreferences mprefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                SharedPreferences.Editor editor = mprefs.edit();

                editor.putString("sp_str_totalscore", textView_totalauditscore.getText().toString().trim());
                editor.apply();

                startActivity(intent_submit);
            }
        });

        builder.setNegativeButton("Back to super audit", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();

                Intent intent=new Intent(AuditScore.this,AuditCategory.class);
                startActivity(intent);
                // Finishing removes this screen from the back stack, so back from AuditCategory
                // does not return here.
                finish();
            }
        });

        builder.show();
    }


    /**
     * Back only finishes this screen and saves no score.
     */
    public void onBackPressed() {

        finish();
    }

}
