/*
 * Collects client feedback on a list of questions held as JSON in the Preferences wrapper, plus a
 * yes/no answer to a periodic-audit question. On submit it sums the ratings, builds an XML
 * document of rounded per-question scores and stores both with the question count before opening
 * SubmitFeedback. The radio group and the submit button write their own keys through the wrapper,
 * while the location name and logo come from default shared preferences. Submit reads ratings from
 * the adapter by the same indices as the question list, so both must come from the same parse.
 */
package com.priraria.i2i.priraria;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.priraria.i2i.priraria.GetSet.GetSet;
import com.priraria.i2i.priraria.adapters.RecyclerViewAdapter_Feedback;
import com.priraria.i2i.priraria.bitmap.bitmapdecoder;
import com.priraria.i2i.priraria.preferences.Preferences;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Feedback extends AppCompatActivity
{

    Button button_submit;
    RecyclerView recyclerview_feedbackquesetion;
    RadioGroup radioGroup_question;
    TextView textview_questionno;
    RecyclerViewAdapter_Feedback recyclerViewAdapter_feedback;
    /**
     * Shares its instance with the adapter, so list index i and adapter row i refer to the same
     * question.
     */
    private List<GetSet> QuestionList = new ArrayList<GetSet>();
    String sbuname = "",companyname = "",locationname = "",sectorname = "",auditname = "";
    String sbuid = "", companyid = "", locationid = "", sectorid = "", auditid = "";
    /**
     * Holds the unrounded sum of the ratings; submit resets it first, so repeated taps do not add
     * up.
     */
    float int_totalscore = 0.0f;
    String string_feedbackquestions;
    Preferences prefs;

    private bitmapdecoder bitmapdecoder_2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);




        // The wrapper supplies the question JSON here and later receives every FB_ value.
        prefs=new Preferences(Feedback.this);
        bitmapdecoder_2=new bitmapdecoder(Feedback.this);

        string_feedbackquestions=prefs.getString("FeedbackQuestions");

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar cActionBar=getSupportActionBar();
        cActionBar.setDisplayShowHomeEnabled(true);
        cActionBar.setCustomView(R.layout.layout_actionbar);
        cActionBar.setDisplayShowCustomEnabled(true);

        final SharedPreferences iaudit_auditprefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        final SharedPreferences.Editor final_edit_value = iaudit_auditprefs.edit();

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

        recyclerview_feedbackquesetion = (RecyclerView) findViewById(R.id.recyclerview_feedbackquesetion);
        textview_questionno=(TextView)findViewById(R.id.textview_questionno);
        radioGroup_question=(RadioGroup)findViewById(R.id.radiogroup_yesno);
        button_submit=(Button)findViewById(R.id.button_submit);


        TextView tv_locationname=(TextView)findViewById(R.id.tv_locationname);
        tv_locationname.setText(locationname);



        try
        {
            String fileLogo= iaudit_auditprefs.getString("CompanyLogo","");
            // On any failure the exception is caught and the action bar keeps the layout set just
            // above.
            Bitmap bitmap = bitmapdecoder.decodeBase64(fileLogo);

            LayoutInflater inflater = LayoutInflater.from(Feedback.this);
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



        radioGroup_question.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i)
            {
                int childCount = radioGroup.getChildCount();

                // Only the yes and no buttons write FB_PeriodicAuditQuestion; until one is
                // checked, the key keeps whatever value it held before.
                if (i == R.id.rb_yes)
                {
                    prefs.setBoolean("FB_PeriodicAuditQuestion",true);
                }
                if (i == R.id.rb_no) {
                    prefs.setBoolean("FB_PeriodicAuditQuestion",false);
                }
            }
        });

        button_submit.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View view)
            {
                // After a JSON failure the list is empty, so this loop never reaches the unset
                // adapter and the XML holds an empty DocumentElement. Each rating must parse as a
                // float; this handler does not catch a NumberFormatException.
                int list_size = QuestionList.size();
                int_totalscore=0.0f;
                String generated_questiondetails="";

                for(int i=0;i<list_size;i++)
                {
                    String string_questionid= recyclerViewAdapter_feedback.Get_Sring_QuestionID(i);
                    String getscore= recyclerViewAdapter_feedback.Get_Rating(i);
                    float int_score = Float.parseFloat(getscore);
                    // The XML carries rounded scores while FB_Score keeps the exact sum. Ratings
                    // 3.5 and 4.5 give XML scores 4 and 5, because Math.round rounds halves up,
                    // and an FB_Score of 8.0.
                    int int_scorearound = Math.round(int_score);

                    int_totalscore=int_totalscore+int_score;

                    generated_questiondetails=generated_questiondetails+"<ClientFeedback><questionid>"+string_questionid+"</questionid><score>"+int_scorearound+"</score></ClientFeedback>";

                }
                generated_questiondetails="<DocumentElement>"+generated_questiondetails+"</DocumentElement>";

                prefs.setFloat("FB_Score", int_totalscore);
                prefs.setInt("FB_QuestionCount", list_size);
                prefs.setString("FB_XML", generated_questiondetails);


                Intent intent = new Intent(Feedback.this, SubmitFeedback.class);
                // If SubmitFeedback is already on the back stack, the screens above it are closed
                // instead of a second copy being stacked.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        try
        {
            // The expected shape is an object whose "questionid" array holds objects with
            // "questionid" and "question". A parse failure leaves the list empty and the adapter
            // unset, also when some questions were read before it.
            JSONObject jobj_BODY = new JSONObject(string_feedbackquestions);

            JSONArray jArray = jobj_BODY.getJSONArray("questionid");

            for(int i=0;i<jArray.length();i++)
            {
                GetSet set = new GetSet();

                String string_feedbackquestionid = jArray.getJSONObject(i).getString("questionid");
                String string_feedbackquestion = jArray.getJSONObject(i).getString("question");
                // Every occurrence of "DTSS" in a question is replaced by the selected location
                // name.
                string_feedbackquestion=string_feedbackquestion.replace("DTSS",locationname);

                set.setFB_QuestionID(string_feedbackquestionid);
                // Question numbers shown to the user start at 1.
                set.setFB_QuestionNo(i+1+"");
                set.setFB_Question(string_feedbackquestion);
                set.setFB_QuestionScore(null);

                QuestionList.add(set);
                // Written on every pass, so after the loop it shows the count plus one: three
                // questions leave "4".
                textview_questionno.setText(i+1+1+"");
            }

            recyclerViewAdapter_feedback = new RecyclerViewAdapter_Feedback(QuestionList);
            LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getApplicationContext());
            recyclerview_feedbackquesetion.setLayoutManager(linearLayoutManager1);
            recyclerview_feedbackquesetion.setItemAnimator(new DefaultItemAnimator());
            recyclerview_feedbackquesetion.setAdapter(recyclerViewAdapter_feedback);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            // No question of an unreadable list is kept, so the list matches the unset adapter.
            QuestionList.clear();
        }
    }
}
