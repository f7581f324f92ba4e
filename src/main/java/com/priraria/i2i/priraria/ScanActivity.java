/*
 * Start screen for scanning: Skip goes straight to SelectClient, while the scan button or image
 * opens QRBARcodeScanner for a result. When the scanner returns, the scanned code is read from
 * Preferences under "Scan_Barcode_GUID" and looked up in the local database. The first matching
 * building's ids and names are then forwarded to SelectClient as "scan_" extras. The inner
 * WebService_ScanQRCode task forwards the same extras from a SOAP "Get_QRDetails" response built
 * from strScannedQRCode, the field shared between the result handler and that task. The back key
 * offers to log out and return to LoginActivity.
 */
package com.priraria.i2i.priraria;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.priraria.i2i.priraria.GetSet.Building;
import com.priraria.i2i.priraria.database.DatabaseHandler;
import com.priraria.i2i.priraria.preferences.Preferences;
import com.priraria.i2i.priraria.webservice.NetworkCall;

import java.util.Hashtable;
import java.util.List;

import org.json.JSONArray;

public class ScanActivity extends AppCompatActivity {

    private Preferences prefs;
    private DatabaseHandler db = DatabaseHandler.getInstance(this);
    /**
     * Last scanned code: set on a successful scan result, reset to "" on any other result code,
     * and sent by WebService_ScanQRCode.
     */
    private String strScannedQRCode ="";
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        prefs = new Preferences(this);

        ImageView imgScan = (ImageView) findViewById(R.id.imgScan);
        Button btnScanImage = (Button) findViewById(R.id.btnScanImage);
        Button btnSkip = (Button) findViewById(R.id.btnSkip);

        // Skip finishes this screen, so back from SelectClient does not return here; the scan path
        // in getBuildingData leaves it on the stack.
        btnSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ScanActivity.this,SelectClient.class);
                ScanActivity.this.startActivity(intent);
                ScanActivity.this.finish();
            }
        });

        btnScanImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(ScanActivity.this, QRBARcodeScanner.class);
                // Request code 0; onActivityResult does not check the request code, so any result
                // returned to this activity goes through the same handling.
                startActivityForResult(i, 0);
            }
        });

        imgScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ScanActivity.this, QRBARcodeScanner.class);
                startActivityForResult(i, 0);
            }
        });
    }
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Only result code 0 with a non-null Intent continues; any other code shows "Fail" and
            // clears strScannedQRCode.
            if (resultCode == 0) {
                if (data == null)
                    return;
                // The code is taken from preferences, not from the returned Intent, so the scanner
                // must have stored it before finishing; a null value becomes the text "null" and
                // is looked up as such.
                String scanResult = prefs.getString("Scan_Barcode_GUID") + "";
                Toast.makeText(this, "Scanned Successfully", Toast.LENGTH_SHORT).show();

                strScannedQRCode = scanResult;
                Log.e("Checking QR code",scanResult);
                // Matches the code against locally stored building rows; an empty result only
                // shows "No Data Found" and stays on this screen.
                List<Building> bdata = db.getScannedData(scanResult);
                if (bdata.size() > 0)
                {
                    getBuildingData(bdata);
                }
                else
                {
                    Toast.makeText(this, "No Data Found", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "Fail", Toast.LENGTH_LONG).show();
                strScannedQRCode="";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void getBuildingData(List<Building> bdata)
    {
        // Only the first matching row is used; any further rows are ignored.
        String buildingID = bdata.get(0).getBuildingID();
        String buildingName = bdata.get(0).getBuildingName();

        String locationID = bdata.get(0).getLocationID();
        String locationName = bdata.get(0).getLocationName();

        String companyID = bdata.get(0).getCompanyID();
        String companyName = bdata.get(0).getCompanyName();

        String sbuid = bdata.get(0).getSBUID();
        String sbuName = bdata.get(0).getSBUName();

        String sectorid = bdata.get(0).getSectorid();
        String sectorName = bdata.get(0).getSectorName();


        // Ten extras in id/name pairs for SBU, location, company, building and sector; the "scan_"
        // keys must match what SelectClient reads.
        Intent intent = new Intent(ScanActivity.this,SelectClient.class);

        intent.putExtra("scan_SBUID",sbuid);
        intent.putExtra("scan_SBUName",sbuName);

        intent.putExtra("scan_LocationID",locationID);
        intent.putExtra("scan_LocationName",locationName);

        intent.putExtra("scan_CompanyID",companyID);
        intent.putExtra("scan_CompanyName",companyName);

        intent.putExtra("scan_BuildingID",buildingID);
        intent.putExtra("scan_BuildingName",buildingName);

        intent.putExtra("scan_sectorid",sectorid);
        intent.putExtra("scan_SectorName",sectorName);

        // This activity is not finished, so back from SelectClient returns to the scan screen.
        startActivity(intent);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitByBackKey();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    protected void exitByBackKey() {

        // "Yes" starts LoginActivity with FLAG_ACTIVITY_CLEAR_TOP, which removes the activities
        // above an existing LoginActivity in the task; "No" does nothing beyond the dialog's own
        // dismissal.
        AlertDialog alertbox = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT)
                // set message
                .setMessage("Do you want to logout application?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        Intent intent = new Intent(ScanActivity.this, LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int whichButton) {

                    }
                })
                .show();

    }



    /**
     * This class is used to get getQR details from web service
     */
    class WebService_ScanQRCode extends AsyncTask<String, String, String> {

        /**
         * Request parameters for the SOAP call, rebuilt on each doInBackground run.
         */
        Hashtable<String, String> ht;

        protected void onPreExecute() {

        }

        protected String doInBackground(String... params) {

            ht = new Hashtable<String, String>();

            String s="";
            // key and values are parallel arrays paired by index, so both must keep the same
            // length and order.
            String[] key = {"QRCode"};


            String[] values = {strScannedQRCode + "" };

            for (int i = 0; i < key.length; i++) {
                ht.put(key[i], values[i]);
                Log.i("Data Sent", key[i] + " : " + values[i]);
            }
            try {
                // Sends the QRCode parameter to the "Get_QRDetails" method and expects a JSON
                // array as the response text.
                s = new NetworkCall(ScanActivity.this).postDataToSOAPService(ht, "Get_QRDetails");
                Log.i("Get_QRDetails:", s + "");

                JSONArray json = new JSONArray(s);
                String BuildingID;
                String BuildingName;
                String LocationID ;
                String LocationName;
                String CompanyID;
                String CompanyName;
                String SBUID ;
                String SBUName ;
                String Sectorid ; String SectorName ;

                // Only element 0 is read; an empty array or any missing field throws inside this
                // block, so no activity is started. A response that is not a JSON array is caught
                // by the outer handler instead, and in both cases the raw response is still
                // returned.
                try {
                    BuildingID = json.getJSONObject(0).getString("BuildingID");
                    BuildingName = json.getJSONObject(0).getString("BuildingName");
                    LocationID = json.getJSONObject(0).getString("LocationID");
                    LocationName = json.getJSONObject(0).getString("LocationName");
                    CompanyID = json.getJSONObject(0).getString("CompanyID");
                    CompanyName = json.getJSONObject(0).getString("CompanyName");
                    SBUID = json.getJSONObject(0).getString("SBUID");
                    SBUName = json.getJSONObject(0).getString("SBUName");
                    Sectorid = json.getJSONObject(0).getString("sectorid");
                    SectorName = json.getJSONObject(0).getString("SectorName");

                    // Same extras and keys as getBuildingData, so SelectClient receives identical
                    // data whether the lookup came from the database or the web service.
                    Intent intent = new Intent(ScanActivity.this,SelectClient.class);

                    intent.putExtra("scan_SBUID",SBUID);
                    intent.putExtra("scan_SBUName",SBUName);

                    intent.putExtra("scan_LocationID",LocationID);
                    intent.putExtra("scan_LocationName",LocationName);

                    intent.putExtra("scan_CompanyID",CompanyID);
                    intent.putExtra("scan_CompanyName",CompanyName);

                    intent.putExtra("scan_BuildingID",BuildingID);
                    intent.putExtra("scan_BuildingName",BuildingName);

                    intent.putExtra("scan_sectorid",Sectorid);
                    intent.putExtra("scan_SectorName",SectorName);

                    startActivity(intent);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return s;
        }

        protected void onProgressUpdate(String... s) {

        }

        protected void onPostExecute(String s) {

            // The raw service response (or "" if the call threw) is only logged here; navigation
            // already happened in doInBackground.
            Log.i("Company:", s + "");
        }
    }
}
