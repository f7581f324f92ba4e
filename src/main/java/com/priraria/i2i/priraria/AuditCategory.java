/*
 * Builds an audit screen that lists score types for the company and building saved in default
 * shared preferences, and marks each one with a done state taken from the database. onCreate reads
 * the saved selections and the company logo, then calls ListAuditScoreType to fill oslist. That
 * method calls getDoneListCategory once per audit item to find which categories already have
 * recorded data. The submit button reads back every list row, and only when no row shows "false"
 * does it store the integer average score and audit type 3 in preferences and open SubmitData. The
 * selection fields must be loaded before ListAuditScoreType runs, because every query uses them.
 */
package com.priraria.i2i.priraria;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.priraria.i2i.priraria.GetSet.GetList;
import com.priraria.i2i.priraria.GetSet.GetSet;
import com.priraria.i2i.priraria.adapters.ListViewAdapter_AuditNew;
import com.priraria.i2i.priraria.database.DatabaseHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AuditCategory extends AppCompatActivity {
    /**
     * These stay empty strings when a preference key is missing, and those empty values then go
     * straight into the database queries.
     */
    private String sbuname = "", companyname = "", locationname = "", sectorname = "", auditname = "", sbuid = "";
    private String companyid = "", locationid = "", sectorid = "", auditid = "";

    /**
     * Keys for the row maps and category maps built below.
     */
    private static String List_Category_Name = "CategoryName";
    private static String List_Category_ID = "CategoryID";
    private static String List_Item_ScoreTypeName = "ScoreTypeName";
    private static String List_Item_IsDefaultScore = "IsDefaultScore";
    private static String List_Item_IsCriticalObs = "IsCriticalObservation";
    private static String List_Audit_ID = "AuditID";
    private static String List_Item_Done = "categorydone";

    private ListView listview_audit;
    private static String List_tick = "Tick";
    private Button button_submit;
    public TextView txtTotalScore;
    ArrayList<String> array_sbulist = new ArrayList<String>();
    ArrayList<Integer> array_sbuid;
    ArrayList<HashMap<String, String>> searchResults;
    private ListViewAdapter_AuditNew newadapter;
    /**
     * Obtained during field initialisation with the activity as context, and used by every query
     * in this class.
     */
    DatabaseHandler db = DatabaseHandler.getInstance(this);
    ArrayList<HashMap<String, String>> categorylist = new ArrayList<>();
    private String selectedCompanyId = "";
    private String selectedBuildingId = "";
    /**
     * Backs the adapter; ListAuditScoreType appends rows to it and never clears it.
     */
    ArrayList<HashMap<String, String>> oslist = new ArrayList<>();
    private int scrollto_position = 0;
    private String str_scroll_position = "0";
    /**
     * Reset to true on each submit click and set to false by any row whose done text is "false".
     */
    private Boolean alldone = true;

    /**
     * Decodes Base64 text with default flags into bytes, then lets BitmapFactory build a bitmap
     * from them; text that is not valid Base64 makes Base64.decode throw, and onCreate catches
     * that.
     */
    public static Bitmap decodeBase64(String input) {
        byte[] decodedByte = Base64.decode(input, 0);
        return BitmapFactory.decodeByteArray(decodedByte, 0, decodedByte.length);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audit_category);
        final ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(true);
        // The plain header is set first so the bar still has a custom view if the logo step below
        // fails.
        actionBar.setCustomView(R.layout.layout_actionbar);
        actionBar.setDisplayShowCustomEnabled(true);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        SharedPreferences.Editor editor = preferences.edit();
        sbuname = preferences.getString("sp_str_sbu", "");
        sbuid = preferences.getString("sp_str_sbuid", "");
        companyname = preferences.getString("sp_str_company", "");
        companyid = preferences.getString("sp_str_companyid", "");
        locationname = preferences.getString("sp_str_location", "");
        locationid = preferences.getString("sp_str_locationid", "");
        sectorname = preferences.getString("sp_str_sector", "");
        sectorid = preferences.getString("sp_str_sectorid", "");
        auditname = preferences.getString("sp_str_aduit", "");
        auditid = preferences.getString("sp_str_auditid", "");
        selectedCompanyId = preferences.getString("SelectedCompanyId", "");
        selectedBuildingId = preferences.getString("SelectedBuildingId", "");
        try {
            Bitmap decodedByte = decodeBase64(preferences.getString("CompanyLogo", ""));
            View view = LayoutInflater.from(this).inflate(R.layout.layout_actionbar, null);
            ((ImageView) view.findViewById(R.id.headerimage_left)).setImageBitmap(decodedByte);
            actionBar.setCustomView(view);
            actionBar.setDisplayShowCustomEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        str_scroll_position = preferences.getString("sp_str_scroll_position", "");

        // An absent saved position falls back to "0" so that Integer.parseInt never gets an empty
        // string; any other non-numeric value would still throw here.
        if (str_scroll_position.equals("")) {
            str_scroll_position = "0";
        }
        scrollto_position = Integer.parseInt(str_scroll_position);
        listview_audit = (ListView) findViewById(R.id.listview_audit);
        button_submit = (Button) findViewById(R.id.btn_submitaudit);
        txtTotalScore = (TextView) findViewById(R.id.textview_totalscore);
        // Runs after the views are found, because it sets the adapter on listview_audit.
        ListAuditScoreType();

        button_submit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int totalscore = 0;
                alldone = true;
                // Every row is read, also those scrolled out of view.
                int count = listview_audit.getCount();
                for (int i = 0; i < count; i++) {
                    // Passing no convertView makes the adapter build a fresh row from its data, so
                    // positions that are not on screen are checked too.
                    View v2 = listview_audit.getAdapter().getView(i, null, listview_audit);
                    TextView tvdonetick = (TextView) v2.findViewById(R.id.categorydone);
                    String tick = tvdonetick.getText().toString();
                    TextView tvTotalscore = (TextView) v2.findViewById(R.id.textview_auditscore);
                    String score = tvTotalscore.getText().toString();
                    // Empty score text counts as 0; any other text must parse as an int.
                    int score_int = score.equalsIgnoreCase("") ? 0 : Integer.parseInt(score);
                    totalscore += score_int;
                    // Only the exact text "false" blocks submission; any other text counts as
                    // done.
                    if (tick.equals("false")) {
                        alldone = false;
                    }
                }
                // count > 0 guards the division. For example, scores 7, 8 and 10 over 3 rows give
                // 25 / 3 = 8, because integer division drops the remainder.
                if (alldone && count > 0) {
                    int averagescore = totalscore / count;
                    Intent gotoSubmit = new Intent(AuditCategory.this,
                            SubmitData.class);
                    // Together with finish() below, this screen is removed from the back stack
                    // once SubmitData opens.
                    gotoSubmit.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    SharedPreferences.Editor editor = preferences.edit();
                    // The average is stored as a string, while audit type "3" marks where the
                    // submission came from.
                    editor.putString("sp_str_totalscore", averagescore + "");
                    editor.putString("auditType", "3");
                    editor.apply();
                    startActivity(gotoSubmit);
                    finish();
                } else {
                    Toast toast = Toast.makeText(getApplicationContext(),
                            "Please Complete for all Audit Type",
                            Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }
        });

    }

    public void ListAuditScoreType() {
        array_sbuid = new ArrayList<Integer>();
        array_sbulist.clear();

        try {
            // Each score type returned for the selected company and building becomes one list row.
            List<GetList> getList = db.getScoreTypeData(selectedCompanyId, selectedBuildingId);// Get score types from db
            for (GetList scoreType : getList) {
                String tick = "true";
                String ScoreTypeName = scoreType.getScoreTypeName();
                String string_isdefaultscore = scoreType.getString_isdefaultscore();
                String aIsCriticalObservation = scoreType.getIsCriticalObservation();
                // Audit items for this sector and company, filtered by the score type's
                // default-score value.
                List<GetList> getListAuditData = db.LoadAuditData(sectorid, companyid, string_isdefaultscore); // Get Audit Item list from db
                int tick_no = 0;
                int ftick_no = 0;

                if (getListAuditData.size() > 0) {
                    for (int i = 0; i < getListAuditData.size(); i++) {
                        // Each call clears and refills the shared categorylist field, so its
                        // entries must be counted before the next call overwrites them.
                        ArrayList<HashMap<String, String>> spinnerdoneList = getDoneListCategory(getListAuditData.get(i).getItemId() + "");
                        for (int j = 0; j < spinnerdoneList.size(); j++) {

                            // done is always "true" or "false" as set in getDoneListCategory, so
                            // exactly one counter moves per category: tick_no counts categories
                            // without data and ftick_no counts those with data.
                            String done = spinnerdoneList.get(j).get(List_Item_Done);

                            if (done.equalsIgnoreCase("false")) {
                                tick_no++;
                            }
                            if (done.equalsIgnoreCase("true")) {
                                ftick_no++;
                            }
                        }
                    }
                    // Undone categories mixed with done ones give "partial" (3 done and 1 undone
                    // gives partial); undone categories alone give "false"; no undone categories
                    // keeps "true", even when the items have no categories at all.
                    if (tick_no != 0) {
                        if (ftick_no != 0) {
                            if (tick_no > 0 && ftick_no > 0)
                                tick = "partial";
                        } else {
                            tick = "false";
                        }
                    }
                } else {
                    // A score type with no audit items is shown as not done.
                    tick = "false";
                }
                HashMap<String, String> setList = new HashMap<String, String>();
                setList.put(List_Item_ScoreTypeName, ScoreTypeName);
                setList.put(List_Item_IsDefaultScore, string_isdefaultscore);
                setList.put(List_Item_IsCriticalObs, aIsCriticalObservation);
                setList.put(List_tick, tick);
                oslist.add(setList);
            }
            searchResults = new ArrayList<HashMap<String, String>>(oslist);
            // The adapter is given oslist itself rather than the searchResults copy.
            newadapter = new ListViewAdapter_AuditNew(this, oslist);
            listview_audit.setAdapter(newadapter);
            newadapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one map per category of the given audit item and marks it "true" when LoadCatDATAA
     * returns any saved rows for the current SBU, company, location, sector and that category, or
     * "false" otherwise. The auditid parameter hides the field of the same name and carries an
     * audit item ID.
     */
    public ArrayList<HashMap<String, String>> getDoneListCategory(String auditid) {

        try {
            List<GetList> getList = db.LoadCategory(auditid, companyid); // Get  category data from db according to Audit ID
            // Because the same field list is reused, any list returned earlier now shows the new
            // contents.
            categorylist.clear();

            for (int j = 0; j < getList.size(); j++) {

                HashMap<String, String> hashMap = new HashMap<String, String>();
                String nCategoryId = getList.get(j).getCategoryId();
                String categoryName = getList.get(j).getCategoryName();
                String doneornot;
                List<GetSet> getAuditData = db.LoadCatDATAA(sbuid, companyid, locationid, auditid, sectorid, nCategoryId); // Get Category Item Data from database
                if (getAuditData.size() > 0) {
                    doneornot = "true";
                } else {
                    doneornot = "false";
                }

                hashMap.put(List_Category_Name, categoryName);
                hashMap.put(List_Category_ID, nCategoryId);
                hashMap.put(List_Audit_ID, auditid);
                hashMap.put(List_Item_Done, doneornot);
                categorylist.add(hashMap);
            }

        } catch (Exception e) {
            // Categories added before the exception stay in the returned list, so a failed lookup
            // yields a partial result rather than null.
            e.printStackTrace();
        }
        return categorylist;

    }


}
