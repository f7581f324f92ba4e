/*
 * Lists the audit categories for the sector and location picked on earlier screens, and marks each
 * one as done or not. The audit context arrives through default SharedPreferences, and each click
 * writes it back with extra keys before the next screen opens. onCreate reads the context and
 * logo, then builds the rows through ListCategory using DatabaseHandler, then restores the saved
 * scroll position. A row click records the chosen category and the row index, then opens
 * QuestionActivity. Submit opens AuditScore only when every row is flagged done. Next and Back
 * both return to SelectAudit.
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
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.priraria.i2i.priraria.GetSet.GetList;
import com.priraria.i2i.priraria.GetSet.GetSet;
import com.priraria.i2i.priraria.adapters.ListViewAdapter_CategoryList;
import com.priraria.i2i.priraria.database.DatabaseHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class Selectchecklist extends AppCompatActivity {


    /**
     * Map keys shared by ListCategory and ListViewAdapter_CategoryList for the name, id and done
     * flag of each row.
     */
    public static String List_Item_Name = "categoryname";
    public static String List_Item_ID = "categoryid";
    public static String List_Item_Done = "categorydone";
    /**
     * Same key string as List_Item_Done, but used only in the maps of donecategorylist, which are
     * never mixed with the row maps.
     */
    public static String Done_Category = "categorydone";

    static ListView listview_category;
    Button button_submit, button_next;
    ListViewAdapter_CategoryList adapter_list;

    String sbuname = "", companyname = "", locationname = "", sectorname = "", auditname = "";
    String sbuid = "", companyid = "", locationid = "", sectorid = "", auditid = "";

    DatabaseHandler db = DatabaseHandler.getInstance(this);
    /**
     * Turns a Base64 string stored in preferences into a Bitmap, using the DEFAULT flags. A string
     * that is not valid Base64 throws, and the caller catches that.
     */
    public static Bitmap decodeBase64(String input) {
        byte[] decodeByte = Base64.decode(input, 0);
        return BitmapFactory.decodeByteArray(decodeByte, 0, decodeByte.length);
    }

    ArrayList<HashMap<String, String>> check_categorylist = new ArrayList<HashMap<String, String>>();
    ArrayList<HashMap<String, String>> check_donecategorylist = new ArrayList<HashMap<String, String>>();

    /**
     * Row data handed to the adapter. ListCategory clears it before rebuilding the rows.
     */
    ArrayList<HashMap<String, String>> categorylist = new ArrayList<HashMap<String, String>>();
    ArrayList<HashMap<String, String>> donecategorylist = new ArrayList<HashMap<String, String>>();

    /**
     * Result of the last Submit check. It is reassigned by each scan of the rows.
     */
    Boolean alldone = false;
    /**
     * scrollto_position is read from preferences at startup. scroll_position is the row just
     * clicked, which is saved so a later return lands on that row.
     */
    int scroll_position = 0, scrollto_position = 0; String str_scroll_position = "0";
    String isFirstAudit="";

    String isTowerAvailable="",string_Tower="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A permissive thread policy lifts StrictMode checks, so the disk and database reads in
        // this activity can run on the main thread.
        if (Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        setContentView(R.layout.activity_selectchecklist);

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The plain action bar layout is set first, so it stays in place if decoding the logo
        // below fails.
        getSupportActionBar().setCustomView(R.layout.layout_actionbar);
        getSupportActionBar().setDisplayShowCustomEnabled(true);

        //shared preference
        SharedPreferences sp_retrieveData = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        sp_retrieveData.edit();
        sbuname = sp_retrieveData.getString("sp_str_sbu", "");
        sbuid = sp_retrieveData.getString("sp_str_sbuid", "");
        companyname = sp_retrieveData.getString("sp_str_company", "");
        companyid = sp_retrieveData.getString("sp_str_companyid", "");
        locationname = sp_retrieveData.getString("sp_str_location", "");
        locationid = sp_retrieveData.getString("sp_str_locationid", "");
        sectorname = sp_retrieveData.getString("sp_str_sector", "");
        sectorid = sp_retrieveData.getString("sp_str_sectorid", "");
        auditname = sp_retrieveData.getString("sp_str_aduit", "");
        auditid = sp_retrieveData.getString("sp_str_auditid", "");
        isFirstAudit=sp_retrieveData.getString("sp_str_isFirstauditid", "");
        isTowerAvailable=sp_retrieveData.getString("sp_str_isTowerAvailable", "");
        // The tower text is shown under the location name only when sp_str_isTowerAvailable holds
        // exactly "true".
        string_Tower=sp_retrieveData.getString("sp_str_Tower", "");


        //getCompanyLogo
        try {

            // Any failure here, from a bad Base64 string to a missing view, is caught below, and
            // the plain action bar is kept.
            Bitmap bit_img_CompanyLogo = decodeBase64(sp_retrieveData.getString("CompanyLogo", ""));

            //create a new View
            View view_newActionbar = LayoutInflater.from(this).inflate(R.layout.layout_actionbar, null);
            ImageView imageview_left = (ImageView) view_newActionbar.findViewById(R.id.headerimage_left);
            imageview_left.setImageBitmap(bit_img_CompanyLogo);
            getSupportActionBar().setCustomView(view_newActionbar);
            getSupportActionBar().setDisplayShowCustomEnabled(true);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        //shared preference
        str_scroll_position = sp_retrieveData.getString("sp_str_scroll_position", "");
        // A missing key falls back to "0", so parseInt never sees an empty string. The values this
        // class writes are always decimal row indexes, such as "0" on submit or "" + position on a
        // click.
        if (str_scroll_position.equals("")) {
            str_scroll_position = "0";
        }
        scrollto_position = (Integer.parseInt(str_scroll_position));

        //xml
        listview_category = (ListView) findViewById(R.id.listview_category);
        button_submit = (Button) findViewById(R.id.btn_submitaudit);
        button_next = (Button) findViewById(R.id.btn_nextaudit);
        TextView textview_locationname=(TextView) findViewById(R.id.tv_locationname);
        if (isTowerAvailable.equals("true")){
            textview_locationname.setText(locationname +"\n"+string_Tower);
        }else{
            textview_locationname.setText(locationname );
        }
        // ListCategory must run before setSelection, because selecting a row needs the adapter to
        // be attached already.
        ListCategory();

        // Position 0 is the top of the list already, so only a positive saved index moves the
        // list. For example, a saved "7" scrolls to row 7.
        if (scrollto_position > 0) {
            listview_category.setSelection(scrollto_position);
        }

        button_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                View child;
                TextView textview_categorydone;
                // Every row is checked, also those scrolled out of view. With no rows, alldone keeps
                // its previous value, which starts as false.
                for (int i = 0, l = listview_category.getCount(); i < l; i++) {
                    child = listview_category.getAdapter().getView(i, null, listview_category);
                    textview_categorydone = (TextView) child.findViewById(R.id.categorydone);
                    if (textview_categorydone.getText().toString().equals("true")) {
                        alldone = true;
                    } else {
                        alldone = false;
                        break;
                    }
                }
                // On success the context keys are written back unchanged, sp_nextaudit is set to
                // "false" and the scroll position is reset to "0". The next visit to this screen
                // then starts at the top.
                if (alldone) {

                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(Selectchecklist.this.getApplicationContext());
                    SharedPreferences.Editor edit = prefs.edit();
                    edit.putString("sp_str_sbu", "" + sbuname);
                    edit.putString("sp_str_sbuid", "" + sbuid);
                    edit.putString("sp_str_company", "" + companyname);
                    edit.putString("sp_str_companyid", companyid);
                    edit.putString("sp_str_location", locationname);
                    edit.putString("sp_str_locationid", locationid);
                    edit.putString("sp_str_sector", sectorname);
                    edit.putString("sp_str_sectorid", sectorid);
                    edit.putString("sp_str_aduit", auditname);
                    edit.putString("sp_str_auditid", auditid);
                    edit.putString("sp_nextaudit", "false");
                    edit.putString("sp_str_scroll_position", "0");
                    edit.apply();
                    Intent intent_AuditPreference = new Intent(Selectchecklist.this, AuditScore.class);
                    intent_AuditPreference.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent_AuditPreference);
                } else {
                    // A centred toast with zero offsets appears when any row is still not "true".
                    Toast toast = Toast.makeText(getApplicationContext(),
                            "Please Complete Audit for all Categories", Toast.LENGTH_SHORT);
                    int offsetX = 0;
                    int offsetY = 0;
                    toast.setGravity(Gravity.CENTER, offsetX, offsetY);
                    toast.show();
                }
            }

        });

        button_next.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams params = button_next.getLayoutParams();
        // The layout params object is changed in place, so the Next button stretches to the full
        // width of its parent.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        button_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // CLEAR_TOP clears any activities above an existing SelectAudit, and finish
                // removes this screen as well.
                Intent intent_template = new Intent(Selectchecklist.this, SelectAudit.class);
                intent_template.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent_template);
                finish();
            }
        });

        listview_category.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String category, categoryid;

                TextView textview_categoryname, textview_categoryid;

                // The name and id are read from the clicked row's own TextViews, which the adapter
                // filled from the categorylist map.
                textview_categoryname = (TextView) view.findViewById(R.id.category);
                textview_categoryid = (TextView) view.findViewById(R.id.categoryid);

                category = textview_categoryname.getText().toString();
                categoryid = textview_categoryid.getText().toString();

                db.CountOfCatDATA(sbuid, companyid, locationid, auditid, sectorid, categoryid);

                    // The row index is saved under sp_str_scroll_position, so onCreate can scroll
                    // back to this row when the screen is built again.
                    scroll_position = position;

                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(Selectchecklist.this.getApplicationContext());
                    SharedPreferences.Editor edit = prefs.edit();
                    edit.putString("sp_str_sbu", "" + sbuname);
                    edit.putString("sp_str_sbuid", "" + sbuid);
                    edit.putString("sp_str_company", "" + companyname);
                    edit.putString("sp_str_companyid", companyid);
                    edit.putString("sp_str_location", locationname);
                    edit.putString("sp_str_locationid", locationid);
                    edit.putString("sp_str_sector", sectorname);
                    edit.putString("sp_str_sectorid", sectorid);
                    edit.putString("sp_str_aduit", auditname);
                    edit.putString("sp_str_auditid", auditid);
                    // The category keys are added only here, so QuestionActivity can read which
                    // category to audit from preferences.
                    edit.putString("sp_str_category", category);
                    edit.putString("sp_str_categoryid", categoryid);
                    edit.putString("sp_str_scroll_position", "" + scroll_position);
                    edit.apply();

                    Intent intent_category = new Intent(Selectchecklist.this, QuestionActivity.class);
                    startActivity(intent_category);
                    // The slide animations replace the default transition for the QuestionActivity
                    // launch.
                    overridePendingTransition(R.anim.anim_slide_left, R.anim.anim_slide_right);
            }
        });
    }

    /**
     * Shows a light Holo dialog with a green tick, saying the named category is already audited.
     * Its Ok button only closes the dialog.
     */
    public void ShowDoneCategory(String string_categoryname) {
        // Dialog
        new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT)
                //set message, title, and icon
                .setTitle("Already Done")
                .setIcon(R.drawable.image_greentick)
                .setMessage(string_categoryname + " has already got audited")
                .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }

                })

                .show();
    }

    /**
     * Rebuilds categorylist from two database queries. LoadCategory gives every category of the
     * audit and company, and LoadCatDATA gives the done records for the full
     * sbu/company/location/audit/sector context. Each category becomes a row map holding its name,
     * its id and a "true"/"false" done flag, and the adapter is then attached to the list. An
     * exception is printed, and the rows built before it stay in place.
     */
    public void ListCategory() {


        categorylist.clear();

        try {

            List<GetList> list_company = db.LoadCategory(auditid, companyid);

            List<GetSet> listcatdone = db.LoadCatDATA(sbuid, companyid, locationid, auditid, sectorid);

            for (GetSet cd : listcatdone) {
                // The value from getString_sbuid is used as a category id. It is logged and
                // compared with the ids from LoadCategory below.
                String catdone = cd.getString_sbuid();
                Log.i("Done Category", "Categoryid:" + catdone);

                HashMap<String, String> resultp_catdone = new HashMap<String, String>();
                resultp_catdone.put(Selectchecklist.Done_Category, catdone);
                donecategorylist.add(resultp_catdone);
            }

            Iterator<GetList> it = list_company.iterator();
            String string_flag = "";
            while (it.hasNext()) {

                GetList obj_getset = it.next();

                // Prefixing "" turns the id into a String, so it can be compared with the done ids
                // using equals.
                String string_categoryid = "" + obj_getset.getCategoryId();

                String string_categoryname = obj_getset.getCategoryName();
                HashMap<String, String> result_categorylist = new HashMap<String, String>();

                // The flag becomes "true" at the first match and stops the scan. If the scan ends
                // with no match, the flag stays "false".
                for (int i = 0; i < donecategorylist.size(); i++) {
                    if (listcatdone.get(i).getString_sbuid().equals(string_categoryid)) {
                        string_flag = "true";
                        break;
                    } else {
                        string_flag = "false";
                    }
                }
                // adding each child node to HashMap key => value
                Log.i("category", "string_categoryname:" + string_categoryname);
                result_categorylist.put(Selectchecklist.List_Item_Name, string_categoryname);
                result_categorylist.put(Selectchecklist.List_Item_ID, string_categoryid);
                result_categorylist.put(Selectchecklist.List_Item_Done, string_flag);
                categorylist.add(result_categorylist);

                // A new adapter is attached after each row is added, so when the loop ends the
                // list shows every category.
                adapter_list = new ListViewAdapter_CategoryList(Selectchecklist.this, categorylist);
                adapter_list.notifyDataSetChanged();
                listview_category.setAdapter(adapter_list);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }
    /**
     * Back follows the same path as the Next button, and returning true stops the default Back
     * action. All other keys go to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // replaces the default 'Back' button action
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            Intent intent_template = new Intent(this, SelectAudit.class);
            intent_template.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent_template);
            finish();

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
