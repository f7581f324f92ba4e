/*
 * Shows audits that are still held offline, one row per audit with its company, location, audit
 * name and image count, plus the total count of offline images. onCreate draws the list once and
 * then starts a background thread that sleeps 20 seconds and posts getpendingdata to the UI
 * thread, repeating until onDestroy interrupts it. Each refresh clears and rebuilds the shared
 * pendinglist and attaches a new SimpleAdapter, and it rewrites the total count. The back key
 * simply finishes the screen.
 */
package com.priraria.i2i.priraria;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.priraria.i2i.priraria.GetSet.GetSet;
import com.priraria.i2i.priraria.database.DatabaseHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PendingActivity extends AppCompatActivity {
    ListView listview_pendingdata;
    TextView textView_imagecount;
    BaseAdapter adapter_list;
    DatabaseHandler db = DatabaseHandler.getInstance(this);
    /**
     * These four keys are used both when filling each row map and as the SimpleAdapter from-array,
     * so a key changed in one place must change in the other or that column shows blank.
     */
    public static  String
    List_Item_CompanyName = "companyname",
            List_Item_LocationName = "locationname",
            List_Item_AuditName = "auditname",
            List_Item_ImageCount = "imagecount";
    /**
     * Reused across refreshes; getpendingdata clears it before refilling so rows never accumulate.
     */
    ArrayList<HashMap<String, String>> pendinglist = new ArrayList<HashMap<String, String>>();
    private SharedPreferences iaudit_auditprefs;
    private String companyid = "";
    private String  sectorid = "";
    private Thread background;
    public static Bitmap decodeBase64(String input) {
        byte[] decodedByte = Base64.decode(input, 0);
        return BitmapFactory.decodeByteArray(decodedByte, 0, decodedByte.length);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API levels above 9 the UI thread policy is set to permit everything, so the database
        // reads done in getpendingdata on the main thread raise no StrictMode penalties.
        if (Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setCustomView(R.layout.layout_actionbar);
        actionBar.setDisplayShowCustomEnabled(true);
        setContentView(R.layout.activity_pending);
        //Get  Preference Data
        iaudit_auditprefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        companyid =  iaudit_auditprefs.getString("sp_str_companyid", "");
        sectorid =  iaudit_auditprefs.getString("sp_str_sectorid", "");
        //set the companies logo
        try {
            final String logoString = iaudit_auditprefs.getString("CompanyLogo", "");
            Bitmap bit = decodeBase64(logoString);
            LayoutInflater mInflater = LayoutInflater.from(PendingActivity.this);
            View mCustomView = mInflater.inflate(R.layout.layout_actionbar, null);
            ImageView image_header_left = (ImageView) mCustomView.findViewById(R.id.headerimage_left);
            image_header_left.setImageBitmap(bit);
            actionBar.setCustomView(mCustomView);
            actionBar.setDisplayShowCustomEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

//Find Controls By Id
        listview_pendingdata = (ListView)findViewById(R.id.listview_pendingdata);
        textView_imagecount= (TextView)findViewById(R.id.textview_imagecount);

//Get The Pending Images Count From SQLITE Database
        int count=db.iAudit_GetAuditImageCount();
        textView_imagecount.setText("Total Images in Offline : "+count);
getpendingdata();

        //Begin a new Thread Method
        background = new Thread() {
            public void run() {
                try {
                    // Refresh the pending data every 20 seconds
                    while (!isInterrupted()) {
                        Thread.sleep(20000);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                getpendingdata();
                            }
                        });
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        };
        // start thread
        background.start();
    }

    @Override
    protected void onDestroy() {
        // Stops the refresh loop; without it the thread would keep waking every 20 seconds and
        // calling getpendingdata for a destroyed activity.
        background.interrupt();
        super.onDestroy();
    }

    /*
      * This method Used For Display the Pending Audit Details
      */
    public void getpendingdata() {

        List<GetSet> pendingauditdata = db.iAudit_GetPendingAuditData();

        pendinglist.clear();
        for (GetSet getsetpendingauditdata : pendingauditdata) {
            // Concatenating "" yields a String from any value, so a null sbuid is passed on as the
            // text "null".
            String strAuditSbuid = getsetpendingauditdata.getString_string_audit_sbuid() + "";
            String strAuditCompanyId = getsetpendingauditdata.getString_string_audit_companyid();
            String strAuditLocationId = getsetpendingauditdata.getString_string_audit_locationid();
            String strAuditCompanyName = getsetpendingauditdata.getString_string_audit_companyname();
            String strAuditLocationName = getsetpendingauditdata.getString_string_audit_locationname();
            String strAuditAuditName = getsetpendingauditdata.getString_string_audit_auditname();
            // Per-audit image count, matched on the audit's sbuid, company id and location id
            // together.
            int auditpendingimagecountbyid= db.iAudit_GetImagesCountByAuditData(strAuditSbuid ,strAuditCompanyId ,strAuditLocationId );

            HashMap<String, String> pendingauditdatalist = new HashMap<String, String>();
            pendingauditdatalist.put(List_Item_CompanyName,strAuditCompanyName);
            pendingauditdatalist.put(List_Item_LocationName,strAuditLocationName);
            pendingauditdatalist.put(List_Item_AuditName,strAuditAuditName);
            // Stored as text because SimpleAdapter binds each map value to a TextView; for example
            // a count of 3 becomes "3".
            pendingauditdatalist.put(List_Item_ImageCount,""+auditpendingimagecountbyid);
            pendinglist.add(pendingauditdatalist);

        }
        // The from-keys and to-ids pair by position: company name to R.id.companyname, location
        // name to R.id.locationname, audit name to R.id.auditname, image count to R.id.imagecount.
        adapter_list = new SimpleAdapter(PendingActivity.this, pendinglist,
                R.layout.pending_table,
                new String[]{List_Item_CompanyName, List_Item_LocationName,List_Item_AuditName,
                        List_Item_ImageCount}, new int[]{
                R.id.companyname, R.id.locationname,R.id.auditname,R.id.imagecount});
        // A new adapter is attached on every refresh.
        listview_pendingdata.setAdapter(adapter_list);
        adapter_list.notifyDataSetChanged();

        //Get The Pending Images Count From SQLITE Database
        int count=db.iAudit_GetAuditImageCount();
        textView_imagecount.setText("Total Images in Offline : "+count);
    }
    /*
     * This Method is used to
     * close this screen on back key
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes this screen directly with no confirmation, unlike ScanActivity.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
