/*
 * Shows the final score of an audit and collects client feedback before saving it to the local
 * database. onCreate reads the audit context and company logo from default SharedPreferences, and
 * the question count, XML, score and periodic flag from the Preferences wrapper. It then animates
 * the score percentage in a CircleProgressView. Tapping the signature button opens
 * GetSignatureActivity, and onActivityResult stores the scaled signature as Base64. Submit checks
 * the input, then calls iAudit_InsertFeedback with a formatted date and a new UUID, and opens
 * SelectClient.
 */
package com.priraria.i2i.priraria;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.eralp.circleprogressview.CircleProgressView;
import com.priraria.i2i.priraria.bitmap.bitmapdecoder;
import com.priraria.i2i.priraria.database.DatabaseHandler;
import com.priraria.i2i.priraria.preferences.Preferences;

import java.io.ByteArrayOutputStream;
import java.util.Calendar;
import java.util.UUID;

public class SubmitFeedback extends AppCompatActivity {

    /**
     * Request code sent with the signature request, and checked again in onActivityResult.
     */
    public static final int SIGNATURE_ACTIVITY = 1;
    EditText editText_clientname, editText_auditorname, editText_designation, editText_mobielno, editText_emailid, editText_suggestion;
    ImageButton imagebutton_clientsign;

    DatabaseHandler db;
    Button button_submit;
    CircleProgressView mCircleProgressView;

    /**
     * The raw score and its percentage are kept as floats for display, and rounded into the int
     * fields only at submit.
     */
    float  float_score = 0,float_scorepercentage = 0;
    int int_score=0,int_scorepercentage = 0;

    String sbuname = "", companyname = "", locationname = "", sectorname = "", auditname = "";
    String sbuid = "", companyid = "", locationid = "", sectorid = "", auditid = "";

    /**
     * Base64 JPEG of the client signature. It stays empty until a signature comes back, so a
     * submit without signing saves an empty string.
     */
    String base64_client = "";
    Boolean boolean_periodicaudit=false;

    /**
     * Answer XML taken from preferences, which is passed unchanged to the database insert.
     */
    String string_xml="";

    private bitmapdecoder bitmapDecoder;
    Preferences prefs;
    int int_questioncount=0 ;
    public SubmitFeedback() {
    }



    String string_clientname = "", string_auditorname = "", string_designation = "", string_mobileno = "", string_emailid = "", string_suggestion = "";

    /**
     * Highest possible score, four points per question, set in onCreate.
     */
    int totalscore=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        prefs = new Preferences(this);
        db = DatabaseHandler.getInstance(SubmitFeedback.this);

        bitmapDecoder = new bitmapdecoder(this);



        setContentView(R.layout.activity_submit_feedback);

        // Keeps the soft keyboard hidden until a field is tapped.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        if (Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setCustomView(R.layout.layout_actionbar);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        // A failure anywhere in this block, from logo decoding to preference reads, is caught
        // below. The context fields read after a failing step then keep their "" defaults.
        try {
            //shared preference
            SharedPreferences sp_retrieveData = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
            // construct our Bitmap
            Bitmap bit_img_CompanyLogo = bitmapdecoder.decodeBase64(sp_retrieveData.getString("CompanyLogo",""));
            //create a new View
            View view_newActionbar = LayoutInflater.from(this).inflate(R.layout.layout_actionbar, null);
            ImageView imageview_left = (ImageView) view_newActionbar.findViewById(R.id.headerimage_left);
            imageview_left.setImageBitmap(bit_img_CompanyLogo);
            getSupportActionBar().setCustomView(view_newActionbar);
            getSupportActionBar().setDisplayShowCustomEnabled(true);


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
            // The auditor name comes from the "auditname" key, which differs from the audit name
            // under "sp_str_aduit". It prefills the auditor field.
            string_auditorname = sp_retrieveData.getString("auditname", "");

        } catch (Exception ex) {
            ex.printStackTrace();
        }


        TextView textview_locationname=(TextView) findViewById(R.id.tv_locationname);
        textview_locationname.setText(locationname);


        editText_clientname = (EditText) findViewById(R.id.edittext_clientrname);
        editText_auditorname = (EditText) findViewById(R.id.edittext_auditorname);
        editText_designation = (EditText) findViewById(R.id.edittext_designation);
        editText_mobielno = (EditText) findViewById(R.id.edittext_mobileno);
        editText_emailid = (EditText) findViewById(R.id.edittext_emailid);
        editText_suggestion = (EditText) findViewById(R.id.edittext_clientfeedback);

        button_submit = (Button) findViewById(R.id.button_submit);

        mCircleProgressView = (CircleProgressView) findViewById(R.id.circle_progress_view);

        mCircleProgressView.setTextEnabled(true);
        mCircleProgressView.setInterpolator(new AccelerateDecelerateInterpolator());
        mCircleProgressView.setStartAngle(270);

         int_questioncount = prefs.getInt("FB_QuestionCount");
         // Each question is worth up to four points. For example, 10 questions give totalscore 40,
         // and a score of 30 gives (30/40)*100 = 75.
         totalscore = (int_questioncount *4);

         string_xml = prefs.getString("FB_XML");
         float_score = prefs.getFloat("FB_Score");
         boolean_periodicaudit=prefs.getBoolean("FB_PeriodicAuditQuestion");
         // The float division does not throw when the question count is 0. 0/0 gives NaN, and a
         // positive score over 0 gives Infinity.
         float_scorepercentage=(float_score/totalscore) * 100;

        // Animates from the current value to the percentage over 2500 ms.
        mCircleProgressView.setProgressWithAnimation(float_scorepercentage, 2500);

        TextView textview_totalscore=(TextView)findViewById(R.id.textview_totalscore);
        textview_totalscore.setText("Total Score : "+float_score+"/"+totalscore);

        editText_auditorname.setText(string_auditorname);
        imagebutton_clientsign = (ImageButton) findViewById(R.id.imgclientsign);
        imagebutton_clientsign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(SubmitFeedback.this, GetSignatureActivity.class);
                i.putExtra("Key", "Client");
                // startActivityForResult tags the signature request, which is marked "Client" in
                // its extras, so onActivityResult can recognise the reply.
                startActivityForResult(i, SIGNATURE_ACTIVITY);

            }

        });
        button_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                string_clientname = editText_clientname.getText().toString();
                string_designation = editText_designation.getText().toString();
                string_emailid = editText_emailid.getText().toString();
                string_mobileno = editText_mobielno.getText().toString();
                string_auditorname = editText_auditorname.getText().toString();
                string_suggestion = editText_suggestion.getText().toString();

                // To pass, the mobile number must be exactly 10 characters, the client name and
                // designation must not be empty, and the email must contain both "@" and ".". The
                // email check looks only for those characters, not for their order.
                if (string_mobileno.length() == 10 && string_clientname.length() > 0 && string_designation.length() > 0
                        && string_emailid.contains("@") && string_emailid.contains(".")) {


                    Calendar calendar = Calendar.getInstance();
                    int year = calendar.get(Calendar.YEAR);
                    // Calendar.MONTH is zero-based, so 1 is added before padding.
                    int month = calendar.get(Calendar.MONTH) + 1;
                    int date = calendar.get(Calendar.DATE);
                    int hour = calendar.get(Calendar.HOUR_OF_DAY);
                    int minute = calendar.get(Calendar.MINUTE);
                    int second = calendar.get(Calendar.SECOND);

                    String string_auditdate = "" + year;
                    String string_month = "" + month;
                    String string_date = "" + date;
                    // Month and day are zero-padded to two digits, so month 3 and day 5 become
                    // "03/05/" followed by the four-digit year.
                    if (month < 10) {
                        string_month = "0" + month;
                    }

                    if (date < 10) {
                        string_date = "0" + date;
                    }

                    string_auditdate = string_month + "/" + string_date + "/" + string_auditdate;

                    // A new random UUID is made on each submit and stored with the feedback row.
                    String string_auditid=""+ UUID.randomUUID().toString();

                    // Math.round rounds half up, so 74.5 becomes 75. NaN rounds to 0.
                    int_scorepercentage=Math.round(float_scorepercentage);
                    int_score=Math.round(float_score);

                    // The scores, the periodic flag ("true"/"false") and totalscore are passed as
                    // strings. The argument order must match the parameter order of
                    // iAudit_InsertFeedback.
                    db.iAudit_InsertFeedback(sbuid, sbuname, companyid, companyname, locationid, locationname, string_xml, ""+int_score, ""+int_scorepercentage, ""+boolean_periodicaudit,
                            string_auditdate, string_auditorname, string_clientname, string_emailid, string_designation, string_mobileno, string_suggestion, base64_client,string_auditid,""+totalscore);

                    Toast.makeText(getApplicationContext(), "Feedback Saved Successfully", Toast.LENGTH_SHORT).show();
                    // CLEAR_TOP removes the activities above an existing SelectClient, so pressing
                    // Back after saving skips the audit screens.
                    Intent intent_selectclient = new Intent(SubmitFeedback.this, SelectClient.class);
                    intent_selectclient.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent_selectclient);

                } else {

                    // Each check runs on its own, so every failing field shows its error at once
                    // rather than only the first.
                    if (string_mobileno.length() != 10) {
                        editText_mobielno.setError("Invalid Mobile No.");
                    }

                    if (string_emailid.contains("@") && string_emailid.contains(".")) {

                    } else {
                        editText_emailid.setError("Invalid Emaild ID");
                    }

                    if (string_clientname.length() < 1) {
                        editText_clientname.setError("Invalid Client Name");
                    }

                    if (string_designation.length() < 1) {
                        editText_designation.setError("Invalid Designation");
                    }

                }

            }

        });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only a RESULT_OK reply to SIGNATURE_ACTIVITY with status "done" is used. The file at
        // Path is decoded and scaled so its longer side is 145 pixels.
        if (requestCode == SIGNATURE_ACTIVITY) {
            if (resultCode == RESULT_OK) {
                Bundle b = data.getExtras();
                String status = b.getString("status");
                String path = b.getString("Path");
                String result = b.getString("Result");
                if (status.equalsIgnoreCase("done")) {
                    Bitmap mBitmap = BitmapFactory.decodeFile(path);
                    Bitmap mBitmapCrez = scaleDown(mBitmap, 145, true);

                    // A Result of "2" leaves the current image and base64_client unchanged. Any
                    // other value shows the signature and stores it as JPEG at quality 80, encoded
                    // in DEFAULT Base64.
                    if (result.equals("2")) {

                    } else {
                        imagebutton_clientsign.setImageBitmap(mBitmapCrez);
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        mBitmapCrez.compress(Bitmap.CompressFormat.JPEG, 80, stream);
                        base64_client = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
                    }
                }
            }
        }
    }

    /**
     * Scales an image by one ratio, so its larger side becomes maxImageSize and the aspect ratio
     * is kept. Small images are scaled up as well. For example, 100x50 with 145 gives a ratio of
     * min(1.45, 2.9) = 1.45, so 145x73, since 72.5 rounds up.
     */
    public static Bitmap scaleDown(Bitmap realImage, float maxImageSize,
                                   boolean filter) {
        float ratio = Math.min(
                maxImageSize / realImage.getWidth(),
                maxImageSize / realImage.getHeight());
        int width = Math.round(ratio * realImage.getWidth());
        int height = Math.round(ratio * realImage.getHeight());

        // A result wider or taller than 1024 is replaced by a fixed 1024x1024 bitmap. This is not
        // reached with the 145 used in onActivityResult.
        if (width > 1024 || height > 1024) {
            return Bitmap.createScaledBitmap(realImage, 1024, 1024,
                    filter);
        } else {
            return Bitmap.createScaledBitmap(realImage, width, height,
                    filter);
        }
    }

}
