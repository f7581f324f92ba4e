/*
 * Final screen of an audit: it shows the selected site's details from default shared preferences
 * and the local database, collects the auditor's and client's signatures through
 * GetSignatureActivity, and saves the finished audit. A valid submit tap copies the form into
 * instance fields, stamps the time and fresh UUIDs, and turns every stored answer for the current
 * SBU, company and location into one XML string. Only after Ok in the confirmation dialog does it
 * insert one audit record through DatabaseHandler, delete the stored answers, reset progress keys
 * in Preferences and return to SelectClient. Signatures arrive in onActivityResult as Base64 JPEG
 * text in fields that the insert reads at confirm time, so any not yet captured are saved as empty
 * strings. A date-picker path saves the same record with a picked follow-up date and reads the
 * same fields the submit handler fills.
 */
package com.priraria.i2i.priraria;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.priraria.i2i.priraria.GetSet.GetSetQuestions;
import com.priraria.i2i.priraria.database.DatabaseHandler;
import com.priraria.i2i.priraria.preferences.Preferences;

import java.io.ByteArrayOutputStream;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

/**
 * Keeps the whole submission in instance fields: values read in onCreate, form values copied on
 * submit, and signatures from onActivityResult, all read later by the insert calls.
 */
public class SubmitData extends AppCompatActivity
{
     Preferences prefs;

    /**
     * Names and ids of the current selection, read from preferences in onCreate; the SBU, company
     * and location ids choose which stored answers are gathered and then deleted, and all of them
     * go into the saved record.
     */
    String sbuname="",companyname="",locationname="",sectorname="",auditname="",categoryname="";
    String  sbuid = "",companyid="",locationid="",sectorid="",auditid="",categoryid="";
    EditText edittext_sbuname,editext_auditorname,editext_sitename,edittext_ssano,edittext_clientname,edittext_clientpersonname,edittext_aomname,edittext_auditeename,edittext_currentauditname;
    ImageButton imagebutton_auditsign,imagebutton_clientsign;
    Button button_submit;
    /**
     * Answers wrapped as <root>…</root>; rebuilt on each valid submit tap and read by both insert
     * calls.
     */
    String strimg_xmldata="";
    String string_userid="";
    String string_date="";

    /**
     * A field initialiser runs in the constructor, so getInstance receives the activity before
     * onCreate has run.
     */
    DatabaseHandler db = DatabaseHandler.getInstance(this);

    /**
     * Both signature buttons use this one request code; onActivityResult tells them apart by the
     * returned "Result" extra, not by the code.
     */
    public static final int SIGNATURE_ACTIVITY = 1;
    /**
     * Base64 JPEG signature text; empty until onActivityResult fills it, and saved as it stands
     * when the audit is confirmed.
     */
    String base64_audit="";
    String base64_client="";
    String strFinalData="";
    //Getcommondata
    String string_username="";
    String string_locationssano="";
    String string_sp_additionalobservation="";
    String string_sp_clientfeedback="";
    String string_followupdate="";
    String string_totalscore="";
    /**
     * Keeps the value returned by the latest iAudit_InsertAuditData call.
     */
    long update_auditdata=0;



    // Values collected for data entry
    String clientname="";
    String sitename="";
    String ssano="";
    String clientperson="";
    String str_sbuname="";
    String oamname="";
    String auditorname="";
    String aduiteename="";
    /**
     * uploadfilename, uploadguid and guid get new random UUIDs on every valid submit tap, so a
     * Cancel followed by another tap saves different identifiers.
     */
    String uploadfilename="";
    String uploadguid="";
    String deviceid="";
    String guid="";
    String userid="";
    String auditdate="";
    /**
     * The tower flag must equal "true" exactly, case included, for the tower name to show under
     * the location.
     */
    String string_istoweravailable="",string_tower="";
    private String selectedBuildingID;
    private String selectedScoreTypeName;
    /**
     * Compared with "True" ignoring case after the audit is saved.
     */
    private String string_isQR;

    /**
     * Flag 0 is Base64.DEFAULT; Base64.decode throws IllegalArgumentException on malformed text,
     * and BitmapFactory returns null instead of throwing when the bytes are not an image.
     */
    public static Bitmap decodeBase64(String input) {
        byte[] decodedBytes = Base64.decode(input, 0);
        return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_data);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Allows every operation on this thread under StrictMode, so disk or network work done on
        // the UI thread later in this screen is not flagged.
        if(Build.VERSION.SDK_INT>9)
        {
            StrictMode.ThreadPolicy policy=new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        prefs=new Preferences(this);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // The plain action bar layout is set first; the try block below replaces it with a newly
        // inflated copy that carries the logo, and if anything there throws, this first one stays.
        getSupportActionBar().setCustomView(R.layout.layout_actionbar);
        getSupportActionBar().setDisplayShowCustomEnabled(true);


        edittext_clientname = (EditText) findViewById(R.id.input_clientname);
        edittext_ssano = (EditText) findViewById(R.id.input_ssano);
        edittext_sbuname = (EditText) findViewById(R.id.input_sbuname);
        editext_auditorname = (EditText) findViewById(R.id.input_auditorname);
        editext_sitename = (EditText) findViewById(R.id.input_sitename);

        edittext_clientpersonname = (EditText) findViewById(R.id.input_clientpersonname);
        edittext_aomname = (EditText) findViewById(R.id.input_omoamname);
        edittext_auditeename = (EditText) findViewById(R.id.input_auditeename);
        edittext_currentauditname = (EditText) findViewById(R.id.input_cauditname);
        button_submit=(Button)findViewById(R.id.btn_submit);
        imagebutton_clientsign=(ImageButton)findViewById(R.id.imgcleintsign);
        imagebutton_auditsign=(ImageButton)findViewById(R.id.imgauditsign);

        // Every value below comes from default shared preferences, and a missing key reads as an
        // empty string.
        final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getBaseContext());

        final SharedPreferences.Editor spe = sp.edit();
        sbuname=sp.getString("sp_str_sbu","");sbuid=sp.getString("sp_str_sbuid","");
        companyname=sp.getString("sp_str_company","");companyid=sp.getString("sp_str_companyid","");
        locationname=sp.getString("sp_str_location","");locationid=sp.getString("sp_str_locationid","");
        sectorname=sp.getString("sp_str_sector","");sectorid=sp.getString("sp_str_sectorid","");
        auditname=sp.getString("sp_str_aduit","");auditid=sp.getString("sp_str_auditid","");
        categoryname=sp.getString("sp_str_category","");categoryid=sp.getString("sp_str_categoryid","");
        string_userid=sp.getString("sp_str_audituserid","");
        string_username=sp.getString("sp_str_auditusername","");
        string_sp_additionalobservation=sp.getString("sp_str_additionalinfo","");
        string_sp_clientfeedback=sp.getString("sp_str_clientfeedback","");

        string_totalscore=sp.getString("sp_str_totalscore","");
        string_istoweravailable=sp.getString("sp_str_isTowerAvailable","");
        string_tower=sp.getString("sp_str_Tower","");

        selectedBuildingID = sp.getString("SelectedBuildingId", "");
        selectedScoreTypeName = sp.getString("SelectedScoreTypeName", "");
        string_isQR = sp.getString("IsQR", "");

        // The company logo is stored as Base64 text; any failure from decoding to setting the bar
        // is caught and only printed.
        String base64 = sp.getString("CompanyLogo", "");

        try
        {
            Bitmap bi= decodeBase64(base64);

            LayoutInflater inflater = LayoutInflater.from(this);
            View view1 = inflater.inflate(R.layout.layout_actionbar, null);
            ImageView ivCompanyLogo=(ImageView) view1.findViewById(R.id.headerimage_left);
            ivCompanyLogo.setImageBitmap(bi);

            getSupportActionBar().setCustomView(view1);
            getSupportActionBar().setDisplayShowCustomEnabled(true);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        TextView textview_locationname = (TextView) findViewById(R.id.tv_locationname);
        // With the flag set, the view shows the location on one line and the tower name on the
        // next.
        if(string_istoweravailable.equals("true"))
        {
            textview_locationname.setText(locationname+"\n"+string_tower);
        }
        else
        {
            textview_locationname.setText(locationname);
        }





        //getcommon data
        string_locationssano=db.GetSSANOByLocationid(locationname,locationid);
        // SSA number, client person and OMAM name are looked up for the selected company and
        // location and prefilled; the user can edit them before submitting.
        String string_clientperson=db.GetClientPersonName(companyid,locationid);
        String string_oam=db.GetOMAMName(companyid,locationid);

        edittext_sbuname.setText(sbuname);
        edittext_clientname.setText(companyname);
        editext_sitename.setText(locationname);
        // The SSA field starts hidden but still holds the looked-up value; the submit check shows
        // it only when that value is under two characters.
        edittext_ssano.setVisibility(View.GONE);
        edittext_ssano.setText(string_locationssano);
        editext_auditorname.setText(string_username);
        edittext_clientpersonname.setText(string_clientperson);
        edittext_aomname.setText(string_oam);

       // Both signature buttons start the same activity for a result; the "Key" extra says which
       // signature is wanted.
       imagebutton_auditsign.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {

                Intent intent = new Intent(SubmitData.this, GetSignatureActivity.class);
                intent.putExtra("Key", "Audit");
                startActivityForResult(intent, SIGNATURE_ACTIVITY);

           }
       });
        imagebutton_clientsign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(SubmitData.this, GetSignatureActivity.class);
                intent.putExtra("Key", "Client");
                startActivityForResult(intent, SIGNATURE_ACTIVITY);
            }
        });

        edittext_clientpersonname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        });
        edittext_aomname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        });
        edittext_auditeename.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        });
        // Validates, builds the answer XML and asks for confirmation; nothing is written until Ok.
        // Client, SBU, auditor and site names get no error message of their own, so if one is
        // short the tap simply ends without a dialog.
        button_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try
                {


                    // Only the first short field of these four gets an error. The check below
                    // decides whether to go on.
                    if(edittext_clientpersonname.getText().toString().length()<2)
                    {
                        edittext_clientpersonname.setError("Enter Client Person Name");
                    }
                    else if(edittext_aomname.getText().toString().length()<2)
                    {
                        edittext_aomname.setError("Enter AOM Name");
                    }
                    else if(edittext_auditeename.getText().toString().length()<2)
                    {
                        edittext_auditeename.setError("Enter Auditee Name");
                    }
                    else if(edittext_ssano.getText().toString().length()<2)
                    {
                        // The site's SSA number is hidden; a short one is shown to be filled in.
                        edittext_ssano.setVisibility(View.VISIBLE);
                        edittext_ssano.setError("Enter SSA No");
                    }


                    // Submission needs every field, including the SSA number, to hold at least two
                    // characters.
                    if(  edittext_clientname.length()>1&&
                            edittext_ssano.length()>1&&
                            edittext_sbuname.length()>1&&
                            editext_auditorname.length()>1&&
                            editext_sitename.length()>1&&
                            edittext_clientpersonname.length()>1&&
                            edittext_aomname.length()>1&&
                            edittext_auditeename.length()>1)

                    {
                        // Form values are copied into fields because the dialog and date listeners
                        // read them after this method has returned.
                        clientname=""+edittext_clientname.getText().toString();
                        sitename=""+editext_sitename.getText().toString();
                        ssano=""+edittext_ssano.getText().toString();

                        clientperson=""+edittext_clientpersonname.getText().toString();
                        str_sbuname=""+edittext_sbuname.getText().toString();

                        oamname=""+edittext_aomname.getText().toString();
                        auditorname=""+editext_auditorname.getText().toString();
                        aduiteename=""+edittext_auditeename.getText().toString();

                        // Three independent random UUIDs are made per tap, plus the device's
                        // ANDROID_ID from secure settings.
                        uploadfilename=""+UUID.randomUUID().toString();
                        uploadguid=""+UUID.randomUUID().toString();
                        deviceid=""+Settings.Secure.getString(getApplicationContext().getContentResolver(),
                                Settings.Secure.ANDROID_ID);
                        guid=""+UUID.randomUUID().toString();
                        userid=""+string_userid;
                        auditdate="";
                        // Builds MM/dd/yyyy HH:mm:ss with two-digit padding, where emonth holds
                        // the year and exyear the month: month 3, day 5 at 9:07:03 gives
                        // "03/05/yyyy 09:07:03" with the four-digit year, and the follow-up date
                        // is the same without the time.
                        Calendar calander;
                        calander= Calendar.getInstance();
                        int cyear = calander.get(Calendar.YEAR);
                        int month = calander.get(Calendar.MONTH) + 1; // january is set as 0 that's why added +1
                        int day = calander.get(Calendar.DAY_OF_MONTH);
                        int hour = calander.get(Calendar.HOUR_OF_DAY);
                        int min= calander.get(Calendar.MINUTE);
                        int sec= calander.get(Calendar.SECOND);
                        String emonth=cyear+"";
                        String exyear=month+"";
                        String eday=day+"";
                        String ehour=hour+"";
                        String emin=min+"";
                        String esec=sec+"";
                        if(month<10)
                        {
                            exyear="0"+month;
                        }
                        if(day<10)
                        {
                            eday="0"+day;
                        }
                        if(hour<10)
                        {
                            ehour="0"+hour;
                        }
                        if(min<10)
                        {
                            emin="0"+min;
                        }
                        if(sec<10)
                        {
                            esec="0"+sec;
                        }


                        auditdate=""+exyear+"/"+eday+"/"+emonth+" "+ehour+":"+emin+":"+esec;
                        string_followupdate=""+exyear+"/"+eday+"/"+emonth;


                        strFinalData="";
                        // One stored answer row becomes one XML element below; all rows for the
                        // current SBU, company and location are taken.
                        List<GetSetQuestions> offlineQuestions = db.GetAllOfflineData(sbuid,companyid,locationid);
                        for (GetSetQuestions cn : offlineQuestions) {

                            // Reading all questions
                            String question_id=cn.getQuestionid();
                            String score_id=cn.getScoreid();
                            String image=cn.getImage();
                            String imagename = cn.getImagename();
                            String imageguid=cn.getImageguid();
                            // remarks are stored already escaped for the XML attribute by QuestionActivity
                            String remarks=cn.getRemarks();
                            String category_id=cn.getCategoryid();
                            String audit_id=cn.getAuditid();


                            //Strfinal data
                            if(image.length()>20)
                            {

                            }
                            else
                            {
                                // An image string of 20 characters or fewer counts as no photo, so
                                // its file name is sent empty while its GUID is still written.
                                imagename="";
                            }

                            // Each answer becomes one self-closing facilityaudit element, and
                            // elements are joined by commas inside the root tag. Remarks come
                            // escaped from QuestionActivity; the other values go in as they are,
                            // and a null remark is written as the text "null".
                            strFinalData=strFinalData+""+"<facilityaudit "+" auditid=" +"\""+audit_id+"\""
                                    +" categoryid="+"\""+category_id+"\""+" questionid="+"\""+question_id+"\""
                                    +" scoreid="+"\""+score_id+"\""+" uploadfilename="+"\""+imagename+"\""
                                    +" uploadfileGUID="+"\""+imageguid+"\""+" remarks="+"\""+remarks+"\""+" />";
                            // Every element gets a trailing comma; the step after the loop drops
                            // the last one.
                            strFinalData=strFinalData+""+",";


                        }
                        // Two answers give "<facilityaudit .../>,<facilityaudit .../>". With no
                        // answers the string is empty, substring(0, -1) throws, and the outer
                        // catch ends the tap with no dialog shown.
                        strFinalData=strFinalData.substring(0, strFinalData.length() - 1);

                        strimg_xmldata=strFinalData;
                        strimg_xmldata="<root>"+strimg_xmldata+"</root>";



                        // Saving happens only in the Ok handler; Cancel closes the dialog and
                        // leaves stored answers untouched, so a later tap rebuilds everything with
                        // new UUIDs and a new time.
                        new AlertDialog.Builder(SubmitData.this,android.R.style.Theme_Holo_Dialog_NoActionBar)
                                .setMessage("Please confirm as scores cannot be altered once submitted")
                                .setPositiveButton("Ok",new DialogInterface.OnClickListener()
                                {

                                    public void onClick(DialogInterface dialog, int which)
                                    {

                                        double minscore;
                                        // parseDouble throws on an empty or non-numeric total
                                        // score before anything is saved, and since this listener
                                        // runs after the surrounding try has finished, that catch
                                        // does not cover it.
                                        minscore=Double.parseDouble(string_totalscore);
                                        // Either value of QuestionActivity.isDefaultScore leads to
                                        // the same steps here.
                                        if(QuestionActivity.isDefaultScore)
                                        {
                                            // The toast is shown before the insert runs and does
                                            // not depend on its result.
                                            Toast.makeText(getApplicationContext(),"Audit Submitted Successfully",Toast.LENGTH_SHORT).show();
                                            //offline audit
                                            long update=db.iAudit_InsertAuditData(sbuid,companyid,locationid,sectorid,auditid,categoryid,strimg_xmldata,clientname,sitename,ssano,clientperson,str_sbuname,oamname,auditorname,aduiteename,uploadfilename,uploadguid,deviceid,guid,userid,auditdate,base64_audit,base64_client,string_sp_additionalobservation,string_sp_clientfeedback,string_followupdate,string_totalscore,string_tower,selectedBuildingID,selectedScoreTypeName);
                                            update_auditdata=update;

                                            // From here on the answers exist only inside the saved
                                            // XML string.
                                            db.deletequestiondata(sbuid,companyid,locationid);

                                            // Clears the observation and per-section temporary
                                            // keys and sets both stage flags to "No".
                                            prefs.setString("Type_CriticalObs","");
                                            prefs.setString("SelectedObs","");
                                            prefs.setString("ObsRemarks","");


                                            prefs.setString("Temp_Operations","");
                                            prefs.setString("Temp_Training","");
                                            prefs.setString("Temp_SCM","");
                                            prefs.setString("Temp_Complaince","");
                                            prefs.setString("Temp_HR","");


                                            prefs.setString("auditCommonDone","No");
                                            prefs.setString("auditCategoryDone","No");

                                            // Both outcomes open SelectClient with
                                            // FLAG_ACTIVITY_CLEAR_TOP, which, when SelectClient is
                                            // already in the back stack, finishes the activities
                                            // above it, this screen included.
                                            if(string_isQR.equalsIgnoreCase("True"))
                                            {
                                                Intent intent = new Intent(SubmitData.this, SelectClient.class);
                                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                startActivity(intent);
                                            }
                                            else {
                                                Intent intent = new Intent(SubmitData.this, SelectClient.class);
                                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                startActivity(intent);
                                            }
                                        }
                                        else {
                                            Toast.makeText(getApplicationContext(),"Audit Submitted Successfully",Toast.LENGTH_SHORT).show();
                                            //offline audit
                                            long update=db.iAudit_InsertAuditData(sbuid,companyid,locationid,sectorid,auditid,categoryid,strimg_xmldata,clientname,sitename,ssano,clientperson,str_sbuname,oamname,auditorname,aduiteename,uploadfilename,uploadguid,deviceid,guid,userid,auditdate,base64_audit,base64_client,string_sp_additionalobservation,string_sp_clientfeedback,string_followupdate,string_totalscore,string_tower,selectedBuildingID,selectedScoreTypeName);
                                            update_auditdata=update;

                                            db.deletequestiondata(sbuid,companyid,locationid);

                                            prefs.setString("Type_CriticalObs","");
                                            prefs.setString("SelectedObs","");
                                            prefs.setString("ObsRemarks","");

                                            prefs.setString("Temp_Operations","");
                                            prefs.setString("Temp_Training","");
                                            prefs.setString("Temp_SCM","");
                                            prefs.setString("Temp_Complaince","");
                                            prefs.setString("Temp_HR","");

                                            prefs.setString("auditCommonDone","No");
                                            prefs.setString("auditCategoryDone","No");

                                            if(string_isQR.equalsIgnoreCase("True"))
                                            {
                                                Intent intent = new Intent(SubmitData.this, SelectClient.class);
                                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                startActivity(intent);
                                            }
                                            else {
                                                Intent intent = new Intent(SubmitData.this, SelectClient.class);
                                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                startActivity(intent);
                                            }
                                        }

                                    }
                                })
                                .setNegativeButton("Cancel", new DialogInterface.OnClickListener()
                                {

                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                })
                                .show();

                    }



                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                }



            }
        });


    }
    /**
     * Dialog id for the follow-up date picker built in onCreateDialog.
     */
    static final int DATE_DIALOG_ID = 999;


    /**
     * Called by the framework for dialog ids; only DATE_DIALOG_ID builds a dialog, and any other
     * id returns null.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case DATE_DIALOG_ID:

                // Each check compares the picker's year, month and day with int_year, int_month
                // and int_day and, when the picker's value is lower within the same year (and
                // month), resets the picker to those stored values.
                DatePickerDialog dlg = new DatePickerDialog(this,android.R.style.Theme_Holo_Dialog_NoActionBar,
                        datePickerListener, int_year, int_month, int_day){
                    @Override
                    public void onDateChanged(DatePicker view, int year,

                                              int monthOfYear, int dayOfMonth) {
                        if(year < int_year)

                            view.updateDate(int_year, int_month, int_day);

                        if (monthOfYear < int_month && year == int_year)

                            view.updateDate(int_year, int_month, int_day);



                        if (dayOfMonth < int_day && year == int_year && monthOfYear == int_month)

                            view.updateDate(int_year, int_month, int_day);
                    }
                };

                // Adds one day to the current time; setMinDate takes this as milliseconds.
                Calendar cal = Calendar.getInstance();
                cal.add(Calendar.DATE, 1);

                // earliest selectable date is tomorrow
                dlg.getDatePicker().setMinDate(cal.getTimeInMillis());

                return dlg;
        }
        return null;
    }


    /**
     * Start at zero and change only in onDateSet, which stores the month one-based (picker month +
     * 1).
     */
    int int_year,int_month,int_day;
    /**
     * Saves the audit with the picked date as its follow-up date instead of today's, then deletes
     * stored answers and returns to SelectClient; it reads the fields the submit handler fills, so
     * without an earlier valid submit tap they are still empty strings.
     */
    private DatePickerDialog.OnDateSetListener datePickerListener
            = new DatePickerDialog.OnDateSetListener() {

        // called when a date has been picked in the dialog
        @Override
        public void onDateSet(DatePicker view, int selectedYear,
                              int selectedMonth, int selectedDay) {
            int_year = selectedYear;


            int_month = selectedMonth+1;
            int_day = selectedDay;
            String str_year=int_year+"";
            String str_month=int_month+"";
            String str_day=int_day+"";
            if(int_month<10)
            {
                str_month="0"+int_month;
            }
            if(int_day<10)
            {
                str_day="0"+int_day;
            }

            // Picker month 0 and day 7 become "01/07/yyyy" here, in MM/dd/yyyy form.
            String date_selected=""+str_month+"/"+str_day+"/"+str_year;
            //for followup

            long update=db.iAudit_InsertAuditData(sbuid,companyid,locationid,sectorid,auditid,categoryid,strimg_xmldata,clientname,sitename,ssano,clientperson,str_sbuname,oamname,auditorname,aduiteename,uploadfilename,uploadguid,deviceid,guid,userid,auditdate,base64_audit,base64_client,string_sp_additionalobservation,string_sp_clientfeedback,date_selected,string_totalscore,string_tower,selectedBuildingID,selectedScoreTypeName);
            update_auditdata=update;

            db.deletequestiondata(sbuid,companyid,locationid);

            // Only the two stage flags are reset on this path; the observation and temporary
            // section keys keep their values.
            prefs.setString("auditCommonDone","No");
            prefs.setString("auditCategoryDone","No");

            Intent intent = new Intent(SubmitData.this, SelectClient.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);

        }
    };

    @Override
    protected void onActivityResult( int requestCode, int resultCode, Intent data)
    {


        // Only results with RESULT_OK and status "done" are used: the file at "Path" is decoded,
        // scaled to fit 145 pixels, shown on the matching button and kept as Base64 JPEG at
        // quality 80.
        if (requestCode == SIGNATURE_ACTIVITY)
        {
            if (resultCode == RESULT_OK)
            {
                Bundle bundle = data.getExtras();
                String status = bundle.getString("status");
                String strPath = bundle.getString("Path");
                String flag = bundle.getString("Result");

                if (status.equalsIgnoreCase("done"))
                {
                    Bitmap bitmap = BitmapFactory.decodeFile(strPath);
                    Bitmap scaled = scaleDown(bitmap, 145, true);

                    // A "Result" of "2" marks the auditor's signature; any other value is taken as
                    // the client's.
                    if (flag.equals("2"))
                    {

                        imagebutton_auditsign.setImageBitmap(scaled);

                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        scaled.compress(Bitmap.CompressFormat.JPEG, 80, baos);
                        byte[] byteArray = baos.toByteArray();
                        base64_audit = Base64.encodeToString(byteArray, Base64.DEFAULT);

                    }
                    else
                    {


                        imagebutton_clientsign.setImageBitmap(scaled);
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        scaled.compress(Bitmap.CompressFormat.JPEG, 80, baos);
                        byte[] byteArray = baos.toByteArray();
                        base64_client = Base64.encodeToString(byteArray, Base64.DEFAULT);

                    }
                }
            }
        }




    }
    /**
     * The ratio fits the image inside a maxImageSize square while keeping its shape: 580x290 with
     * 145 gives ratio 0.25 and 145x73 (72.5 rounds up), and smaller images are enlarged the same
     * way. Only when a side of that result exceeds 1024 is the bitmap scaled to a fixed 1024x1024
     * instead.
     */
    public static Bitmap scaleDown(Bitmap realImage, float maxImageSize,
                                   boolean filter)
    {
        float ratio = Math.min(
                maxImageSize / realImage.getWidth(),
                maxImageSize / realImage.getHeight());
        int width = Math.round(ratio * realImage.getWidth());
        int height = Math.round(ratio * realImage.getHeight());
        float heightpixel = 1024;
        float widthpixel = 1024;
        int newHeight = Math.round(heightpixel);
        int newWidth = Math.round(widthpixel);
        Bitmap newBitmap;
        if (width > widthpixel || height > heightpixel)
        {
            newBitmap = Bitmap.createScaledBitmap(realImage, newWidth, newHeight,
                    filter);
        } else
            {
            newBitmap = Bitmap.createScaledBitmap(realImage, width, height,
                    filter);
        }
        return newBitmap;
    }
    /**
     * Passes every key on to the default activity handling unchanged.
     */
    @Override
    public boolean onKeyDown( int keyCode, KeyEvent event)
    {
        return super.onKeyDown(keyCode, event);
    }

}
