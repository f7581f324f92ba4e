/*
 * Lists the audits for the audit context kept in default shared preferences, marks each one by how
 * many of its categories already have saved data, and opens AuditScore only when no row's done
 * view reads "false". onCreate reads the stored sbu, company, location, sector, audit and building
 * values into fields, sets up the action bar logo, the alignment switch and the submit button,
 * then calls ListAudit and restores the saved scroll position. ListAudit picks one of four
 * database loads, builds one map per audit through getDoneListCategory, may append a Critical
 * Observation row, and binds the rows to ListViewAdapter_Audit. The submit handler writes the
 * context back to preferences before it leaves, so the next screen reads the same values.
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
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.priraria.i2i.priraria.GetSet.GetList;
import com.priraria.i2i.priraria.GetSet.GetSet;
import com.priraria.i2i.priraria.adapters.ListViewAdapter_Audit;
import com.priraria.i2i.priraria.database.DatabaseHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class SelectAudit extends AppCompatActivity {
    ArrayList<Integer> array_sbuid;
    private ListView listview_audit;
    private Button button_submit;

    private TextView tv_nodata;

    private Switch switchAlign;
    private String alignment = "";

    private ListViewAdapter_Audit newadapter;
    private SharedPreferences iaudit_auditprefs;

    private SharedPreferences.Editor editor;
    private String isTowerAvailable = "";
    private String string_Tower = "";

    private String selectedLocationID = "";
    private String selectedBuildingID = "";
    /**
     * Reset to true on each submit click and cleared by any row whose done text is "false"; it is
     * only read inside that handler.
     */
    private Boolean alldone = true;

    ArrayList<String> array_sbulist = new ArrayList<>();
    private String sbuname = "";
    private String companyname = "";
    private String locationname = "";
    private String sectorname = "";
    private String auditname = "";

    private String sbuid = "";
    private String companyid = "";
    private String locationid = "";
    private String sectorid = "";
    private String auditid = "";
    private String isFirstAudit = "";
    private String string_IsDefaultScore = "";
    private String auditSetting;


    /**
     * Raw scroll position from preferences; an empty stored value is replaced by "0" before
     * parsing.
     */
    private String str_scroll_position = "0";
    private int scrollto_position = 0;

    DatabaseHandler db = DatabaseHandler.getInstance(this);
    /**
     * Reused by every getDoneListCategory call, which clears it first, so a returned reference
     * holds only the latest audit's categories.
     */
    ArrayList<HashMap<String, String>> categorylist = new ArrayList<>();
    /**
     * One map per list row, keyed categoryname, categoryid and Tick; the adapter gets this list
     * itself, and nothing here clears it, so new rows are added to any already present.
     */
    ArrayList<HashMap<String, String>> oslist = new ArrayList<>();

    /**
     * Keys for the row maps in oslist; List_Item_Done also keys the done flag in each category
     * map.
     */
    private static String List_Item_ID = "categoryid";
    private static String List_Item_Name = "categoryname";
    private static String List_Item_Done = "categorydone";
    /**
     * Keys for the per-category maps built by getDoneListCategory.
     */
    private static String List_Category_ID = "CategoryID";
    private static String List_Category_Name = "CategoryName";
    private static String List_Audit_ID = "AuditID";
    private static String Done_Category = "categorydone";
    private static String List_tick = "Tick";
    private static String List_tickPartial = "PartialTick";

    ArrayList<HashMap<String, String>> searchResults;

    /**
     * Decodes the string with Android's default Base64 flags and turns the bytes into a Bitmap;
     * BitmapFactory returns null when the bytes are not an image, and Base64.decode throws
     * IllegalArgumentException on malformed input.
     */
    public static Bitmap decodeBase64(String input) {
        byte[] decodedByte = Base64.decode(input, 0);
        return BitmapFactory
                .decodeByteArray(decodedByte, 0, decodedByte.length);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_audit);

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // A plain action bar layout is set first, so the bar still has a custom view if the logo
        // step below fails.
        getSupportActionBar().setCustomView(R.layout.layout_actionbar);
        getSupportActionBar().setDisplayShowCustomEnabled(true);

        iaudit_auditprefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        editor = iaudit_auditprefs.edit();

        // Each context value falls back to "" when absent; these fields are read once here and are
        // not refreshed while the activity lives.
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
        isFirstAudit = iaudit_auditprefs.getString("sp_str_isFirstauditid", "");
        isTowerAvailable = iaudit_auditprefs.getString("sp_str_isTowerAvailable", "");
        string_Tower = iaudit_auditprefs.getString("sp_str_Tower", "");
        alignment = iaudit_auditprefs.getString("Alignment", "");
        auditSetting = iaudit_auditprefs.getString("auditSetting", "");

        selectedLocationID = iaudit_auditprefs.getString("SelectedLocationId", "");
        selectedBuildingID = iaudit_auditprefs.getString("SelectedBuildingId", "");


        // Any failure while decoding the logo or inflating its view is printed, and the action bar
        // keeps the layout set above.
        try {
            String companylogoimage = iaudit_auditprefs.getString("CompanyLogo", "");
            Bitmap image = decodeBase64(companylogoimage);
            LayoutInflater inflator = LayoutInflater.from(this);
            View v = inflator.inflate(R.layout.layout_actionbar, null);
            ImageView logoimg = (ImageView) v.findViewById(R.id.headerimage_left);
            logoimg.setImageBitmap(image);
            getSupportActionBar().setCustomView(v);
            getSupportActionBar().setDisplayShowCustomEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        str_scroll_position = iaudit_auditprefs.getString("sp_str_scroll_position", "");

        if (str_scroll_position.equals("")) {
            str_scroll_position = "0";
        }

        // The stored value must be a decimal integer; anything else makes parseInt throw, and this
        // call sits outside any try block.
        scrollto_position = Integer.parseInt(str_scroll_position);

        listview_audit = (ListView) findViewById(R.id.listview_audit);

        button_submit = (Button) findViewById(R.id.btn_submitaudit);

        tv_nodata = (TextView) findViewById(R.id.tv_nodata);

        switchAlign = (Switch) findViewById(R.id.switchAlign);

        // Only "Horizontal", in any letter case, starts the switch checked; an empty or any other
        // value leaves it unchecked.
        if (alignment.equalsIgnoreCase("Horizontal")) {
            switchAlign.setChecked(true);
        } else {
            switchAlign.setChecked(false);
        }

        // Saves the choice under Alignment as Horizontal or Vertical. The setChecked calls repeat
        // the state that fired the callback, and CompoundButton ignores a setChecked that does not
        // change the state, so they do not re-enter this listener.
        switchAlign.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    editor.putString("Alignment", "Horizontal");
                    switchAlign.setChecked(true);
                    switchAlign.setTextOn("H");
                } else {
                    editor.putString("Alignment", "Vertical");
                    switchAlign.setChecked(false);
                    switchAlign.setTextOn("V");
                }
                // apply updates the in-memory preferences at once and writes them to disk in the
                // background.
                editor.apply();
            }
        });

        button_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every row is checked, also those scrolled out of view, and each row's state is
                // read from the text of its categorydone view.
                alldone = true;
                int childcount = listview_audit.getCount();
                for (int i = 0; i < childcount; i++) {
                    // A null convertView makes the adapter build a fresh row for each position; a
                    // row blocks submission only when its text is exactly "false".
                    View row = listview_audit.getAdapter().getView(i, null, listview_audit);
                    TextView tv = row.findViewById(R.id.categorydone);
                    String s = tv.getText().toString();
                    if (s.equals("false")) {
                        alldone = false;
                    }
                }

                if (alldone) {
                    SharedPreferences iaudit_auditprefs;
                    SharedPreferences.Editor editor2;
                    iaudit_auditprefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    editor2 = iaudit_auditprefs.edit();

                    // The context is written back unchanged, with sp_nextaudit set to false and
                    // the scroll position reset to 0, so a later return to this screen starts at
                    // the top.
                    editor2.putString("sp_str_sbu", "" + sbuname);
                    editor2.putString("sp_str_sbuid", "" + sbuid);
                    editor2.putString("sp_str_company", "" + companyname);
                    editor2.putString("sp_str_companyid", companyid);
                    editor2.putString("sp_str_location", locationname);
                    editor2.putString("sp_str_locationid", locationid);
                    editor2.putString("sp_str_sector", sectorname);
                    editor2.putString("sp_str_sectorid", sectorid);
                    editor2.putString("sp_str_aduit", auditname);
                    editor2.putString("sp_str_auditid", auditid);
                    editor2.putString("sp_nextaudit", "false");
                    editor2.putString("sp_str_scroll_position", "0");
                    editor2.apply();
                    final Intent newAct = new Intent(SelectAudit.this, AuditScore.class);
                    // CLEAR_TOP reuses an AuditScore already on the stack by removing the
                    // activities above it, and finish removes this screen.
                    newAct.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(newAct);
                    finish();
                } else {
                    Toast edittoast = Toast.makeText(getApplicationContext(),
                            "Please Complete Audit for all Categories", Toast.LENGTH_SHORT);
                    edittoast.setGravity(Gravity.CENTER, 0, 0);
                    edittoast.show();
                }
            }
        });


        ListAudit();
        // This runs after ListAudit has set the adapter, because the selection needs rows to
        // exist; position 0 needs no call.
        if (scrollto_position > 0) {
            listview_audit.setSelection(scrollto_position);
        }
    }

    public void ListAudit() {
        array_sbuid = new ArrayList<>();
        array_sbulist.clear();
        try {
            String selectedCompanyId = iaudit_auditprefs.getString("SelectedCompanyId", "");
            // A non-empty score type list for the selected company switches the loads to the
            // variants that also take IsDefaultScore.
            List<GetList> vList = db.getScoreTypeData(selectedCompanyId);
            List<GetList> xs;
            // auditSetting "True" adds the building filter, with location and building ids when
            // score types exist and only the building id otherwise.
            if (auditSetting.equalsIgnoreCase("True")) {
                if (vList.size() > 0) {
                    string_IsDefaultScore = iaudit_auditprefs.getString("IsDefaultScore", "");
                    xs = db.LoadAuditDataWithBuildingId(sectorid, companyid, selectedLocationID, selectedBuildingID, string_IsDefaultScore);
                } else {
                    xs = db.LoadAuditWithBuildingID(sectorid, companyid, selectedBuildingID);
                }
            } else {
                if (vList.size() > 0) {
                    string_IsDefaultScore = iaudit_auditprefs.getString("IsDefaultScore", "");
                    xs = db.LoadAuditData(sectorid, companyid, string_IsDefaultScore);
                } else {
                    xs = db.LoadAudit(sectorid, companyid);
                }
            }
            for (GetList ss : xs) {
                // The audit id keys the category lookup, and the audit's tick is derived from
                // those categories' done flags.
                String itemid = "" + ss.getItemId();
                String itemname = ss.getItemName();
                ArrayList<HashMap<String, String>> donecategorylist = getDoneListCategory(itemid);


                // "true" when no category is left open, "partial" when only some are done
                String tick = "false";
                int categorycount = donecategorylist.size();
                int falsecount = 0;
                int truecount = 0;
                for (int i = 0; i < categorycount; i++) {
                    String done = donecategorylist.get(i).get(List_Item_Done);
                    if (done.equalsIgnoreCase("false")) {
                        falsecount++;
                    } else if (done.equalsIgnoreCase("true")) {
                        truecount++;
                    }
                }
                // With 3 categories of which 1 has saved data, falsecount 2 and truecount 1 give
                // "partial"; with none done it is "false"; an audit with no categories has
                // falsecount 0 and counts as "true". Flags that are neither true nor false are
                // counted in neither total.
                if (falsecount == 0) {
                    tick = "true";
                } else if (truecount == 0) {
                    tick = "false";
                } else if (falsecount > 0 && truecount > 0) {
                    tick = "partial";
                }

                HashMap<String, String> map = new HashMap<String, String>();
                map.put(List_Item_Name, itemname);
                map.put(List_Item_ID, itemid);
                map.put(List_tick, "" + tick);
                oslist.add(map);

            }
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
            // The flag that adds the Critical Observation row depends on the score type branch:
            // sp_str_auditcriticalObs without score types, IsCriticalObservation with them.
            String isco = prefs.getString("sp_str_auditcriticalObs", "");

            // Critical Observation is listed as an extra entry; the submit button is hidden then
            if (vList.size() == 0) {
                if (isco.equalsIgnoreCase("true")) {
                    HashMap<String, String> map = new HashMap<String, String>();
                    // The row gets the fixed id "111111" and always starts with tick "false".
                    map.put(List_Item_Name, "Critical Observation");
                    map.put(List_Item_ID, "111111");
                    map.put(List_tick, "false");
                    oslist.add(map);
                    button_submit.setVisibility(View.GONE);
                } else {
                    button_submit.setVisibility(View.VISIBLE);
                }
            } else {
                String IsCriticalObservation = prefs.getString("IsCriticalObservation", "");
                if (IsCriticalObservation.equalsIgnoreCase("true")) {
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put(List_Item_Name, "Critical Observation");
                    map.put(List_Item_ID, "111111");
                    map.put(List_tick, "false");
                    oslist.add(map);
                    button_submit.setVisibility(View.GONE);
                } else {
                    button_submit.setVisibility(View.VISIBLE);
                }
            }


            // With no rows, the list and the submit button are hidden and the no-data text is
            // shown, overriding the button visibility set above.
            if (oslist.size() > 0) {
                listview_audit.setVisibility(View.VISIBLE);
                tv_nodata.setVisibility(View.GONE);
            } else {
                listview_audit.setVisibility(View.GONE);
                tv_nodata.setVisibility(View.VISIBLE);
                button_submit.setVisibility(View.GONE);
            }
            // searchResults is a separate list holding the same map objects, while the adapter is
            // given oslist itself.
            searchResults = new ArrayList<HashMap<String, String>>(oslist);
            newadapter = new ListViewAdapter_Audit(SelectAudit.this,
                    oslist);
            listview_audit.setAdapter(newadapter);
            newadapter.notifyDataSetChanged();


        } catch (Exception e) {
            // A failure at any step is only printed, leaving whatever rows and visibility were set
            // before it.
            e.printStackTrace();
        }
    }

    /**
     * Loads one audit's categories for the company and marks a category done when LoadCatDATAA
     * finds at least one saved row for the stored sbu, company, location, sector and this audit.
     * Each map holds the category name and id, the audit id and the done flag. The result is the
     * shared categorylist field, so its contents change on the next call; an exception is printed
     * and the list is returned as it stood.
     */
    public ArrayList<HashMap<String, String>> getDoneListCategory(final String auditID) {
        try {
            List<GetList> Data = db.LoadCategory(auditID, companyid);
            categorylist.clear();
            for (int i = 0; i < Data.size(); i++) {
                HashMap<String, String> map = new HashMap<String, String>();
                final String OsCategoryid = Data.get(i).getCategoryId();
                final String OsCategoryname = Data.get(i).getCategoryName();

                List<GetSet> Data1 = db.LoadCatDATAA(sbuid, companyid, locationid, auditID, sectorid, OsCategoryid);
                String done;
                if (Data1.size() > 0) {
                    done = "true";
                } else {
                    done = "false";
                }
                map.put(List_Category_Name, OsCategoryname);
                map.put(List_Category_ID, OsCategoryid);
                map.put(List_Audit_ID, auditID);
                map.put(List_Item_Done, done);

                categorylist.add(map);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return categorylist;
    }

    @Override
    public void onBackPressed() {
        // Back only closes this activity; no preferences are written.
        finish();

    }

}
