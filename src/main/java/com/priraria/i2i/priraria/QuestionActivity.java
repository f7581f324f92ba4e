/*
 * Shows one audit category's checklist as a table, one row per question, and saves the answers.
 * Each row holds score radio buttons, a notes field, a photo button and a hidden text view with
 * the row's photos as '#'-joined Base64. onCreate reads the selection keys from default
 * SharedPreferences and builds rows from saved answers when any exist, else from the plain
 * question list. A photo tap records the row index, and the camera result is shrunk, encoded and
 * appended to that row. Done, the save item and NA each delete the category's stored answers,
 * reinsert one record per row and open Selectchecklist; table row i must match question i.
 */
package com.priraria.i2i.priraria;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.PersistableBundle;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.core.content.res.ResourcesCompat;

import com.priraria.i2i.priraria.GetSet.GetList;
import com.priraria.i2i.priraria.GetSet.GetSet;
import com.priraria.i2i.priraria.GetSet.GetSetQuestions;
import com.priraria.i2i.priraria.database.DatabaseHandler;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class QuestionActivity extends AppCompatActivity {

	/**
	 * Font from R.font.georgia, loaded in onCreate and applied to every score radio button.
	 */
	private Typeface typeface;
	/**
	 * Names and ids of the current selection, copied from SharedPreferences in onCreate; the ids
	 * scope every database read, delete and insert. isTowerAvailable is compared with the exact
	 * string "true".
	 */
	String						sbuname="",companyname="",locationname="",sectorname="",auditname="",categoryname="",
			sbuid="",companyid="",locationid="",sectorid="",auditid="",categoryid="",isTowerAvailable="",string_Tower="";
	/**
	 * One map per question, keyed by the List_Item_* names; later code reads only its size, as the
	 * row count for building, validating, saving and placing photos.
	 */
	ArrayList<HashMap<String, String>> questionlist = new ArrayList<HashMap<String, String>>();
	/**
	 * One map per score option; its size sets how many radio buttons each row gets, while the
	 * button data is read by index from the database list it was built from.
	 */
	ArrayList<HashMap<String, String>> scorelist = new ArrayList<HashMap<String, String>>();
	ArrayList<HashMap<String, String>> NASCORE = new ArrayList<HashMap<String, String>>();
	/**
	 * Request code for the camera intent; onActivityResult acts on no other code.
	 */
	public static final int			REQUEST_CAMERA			=5555;
	public static final int			SELECT_FILE				=2222;
	public static String	List_Item_QuestionName	= "Question", List_Item_Score = "Score", List_Item_QuestionID= "QuestionId",
			List_Item_ScoreID = "ScoreId", List_Item_QuestionWeightage = "QuestionWeight", List_Item_Remarks = "Remarks",
			List_Item_ScoreName= "ScoreName", List_Item_DefaultScore = "DefaultScore", List_Item_isNA = "isNA";
	private DatabaseHandler dbManager;
	/**
	 * Passed unchanged to every iAudit_InsertCatData call; nothing in this class assigns it after
	 * initialization.
	 */
	String strFinalData = "";
	/**
	 * SelectedImageCount preference; any value other than "0" makes Done require at least one
	 * photo in every row.
	 */
	private String imageCount;
	/**
	 * Loop index of the row-building loops, kept as a field so the photo click listeners can read
	 * it; after onCreate it equals the question count.
	 */
	int question_position = 0;
	TableLayout question_table;
	Button	button_next;
	LinearLayout layout;
	TableRow question_row;
	/**
	 * tv_imageposition and list_temp_tv_imagebase64 end up pointing at the views of the last row
	 * inflated; per-row values are read back from the rows themselves.
	 */
	TextView tv_imagebase64, tv_title, tv_imageposition, list_temp_tv_imagebase64;
	/**
	 * strImagePath is where the camera was told to write: the temp.jpg file from API 24, its
	 * folder below that. string_image_position_temp is the table index, as text, of the row
	 * awaiting a photo.
	 */
	String strImagePath="", string_image_position_temp;
	/**
	 * "Horizontal" in any case lays score buttons side by side at text size 10; any other value
	 * stacks them at size 15.
	 */
	private String alignment;
	int image_question_position = 0;
	String string_xmldata = "";
	/**
	 * Count of saved answer records for the current selection; a positive value switches onCreate
	 * to resume mode.
	 */
	int int_xmlcount=0;
	List<GetSetQuestions> questions  = null;
	int scroll_position = 0;
	CheckBox checkBox_NA;
	/**
	 * Static and overwritten by every score read in isDefaultScoreCheck and in onCreate, so it
	 * ends with the flag of the last score processed; onCreate also writes it to the
	 * isDefaultScore preference.
	 */
	public static boolean isDefaultScore;

	/**
	 * Decodes Base64 text into a Bitmap; unlike StringToBitMap it does not catch decode errors, so
	 * onCreate wraps its call in a try.
	 */
	public static Bitmap decodeBase64(String input)
	{
		// Flag 0 is Base64.DEFAULT.
		byte[] decodedBytes = Base64.decode(input, 0);
		return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_question);

		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		// Permitting everything on the main thread lets the synchronous database and file work
		// below run on the UI thread without StrictMode penalties.
		if (Build.VERSION.SDK_INT > 9)
		{
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}

		ActionBar actionBar = getSupportActionBar();
		//Custom title implementation
		actionBar.setDisplayShowHomeEnabled(true);
		actionBar.setCustomView(R.layout.layout_actionbar);
		actionBar.setDisplayShowCustomEnabled(true);

		typeface = ResourcesCompat.getFont(this, R.font.georgia);

		// SharedPreferences
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		final SharedPreferences.Editor editor = prefs.edit();

		// Each key falls back to an empty string when absent, and that value then flows into every
		// query.
		sbuname=prefs.getString("sp_str_sbu", "");
		sbuid=prefs.getString("sp_str_sbuid", "");
		companyname=prefs.getString("sp_str_company", "");
		companyid=prefs.getString("sp_str_companyid", "");
		locationname=prefs.getString("sp_str_location", "");
		locationid=prefs.getString("sp_str_locationid", "");
		sectorname=prefs.getString("sp_str_sector", "");
		sectorid=prefs.getString("sp_str_sectorid", "");
		auditname=prefs.getString("sp_str_aduit", "");
		auditid=prefs.getString("sp_str_auditid", "");
		categoryname=prefs.getString("sp_str_category", "");
		categoryid=prefs.getString("sp_str_categoryid", "");
		isTowerAvailable=prefs.getString("sp_str_isTowerAvailable", "");
		string_Tower=prefs.getString("sp_str_Tower", "");
		alignment = prefs.getString("Alignment", "");
		imageCount = prefs.getString("SelectedImageCount", "");

		// The action bar layout is inflated again with the company logo and replaces the custom
		// view set above; if decoding or inflation throws, the exception is logged and the earlier
		// custom view stays.
		try {
			String logo = prefs.getString("CompanyLogo", "");
			Bitmap bitmap = decodeBase64(logo);

			View view = LayoutInflater.from(this).inflate(R.layout.layout_actionbar, null);
			ImageView imageView = (ImageView) view.findViewById(R.id.headerimage_left);
			imageView.setImageBitmap(bitmap);

			getSupportActionBar().setCustomView(view);
			getSupportActionBar().setDisplayShowCustomEnabled(true);
		}catch (Exception e){
			e.printStackTrace();
		}

		Log.i("Category", "categoryname:" + categoryname + " categoryid:" + categoryid);

		// Title Section
		tv_title=(TextView)findViewById(R.id.top_title);
		tv_title.setText(categoryname);

		button_next = (Button) findViewById(R.id.btn_next);
		checkBox_NA = (CheckBox) findViewById(R.id.checkbox_setna);

		TextView tv_locationname = (TextView) findViewById(R.id.tv_locationname);

		if (isTowerAvailable.equals("true")) {
			tv_locationname.setText(locationname + "\n" + string_Tower);
		} else {
			tv_locationname.setText(locationname);
		}
		tv_locationname.setSelected(true);

		// Hidden from the start; checking it applies NA to every row and leaves the screen, while
		// unchecking does nothing.
		checkBox_NA.setVisibility(View.GONE);

		checkBox_NA.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
				if (isChecked){
					setNA();
				}
			}
		});
		// Get the table which has been created at runtime in local variable
		question_table = (TableLayout) findViewById(R.id.my_table);

		dbManager=DatabaseHandler.getInstance(this);

		// Resume mode: rows come from the saved records, restoring each one's checked score, notes
		// and photos.
		int_xmlcount = dbManager.GetXMLCount(sbuid,companyid,locationid,auditid,categoryid);
		if (int_xmlcount>0){
			List<GetSetQuestions> questions  = dbManager.GetXMLQuestions(sbuid,companyid,locationid, auditid, categoryid);

			List<GetList> score_list;
			// Audit-wide scores are used when any of them is flagged default; otherwise scores are
			// loaded for this audit and category.
			if (isDefaultScoreCheck()){
				score_list = dbManager.LoadScore(auditid);
			} else {
				score_list = dbManager.LoadScoree(auditid, categoryid);
			}

			for (GetSetQuestions getName : questions)
			{
				String questionname = getName.getQuestionname();
				String questionid = getName.getQuestionid();
				String questionweight = getName.getQuestionweight();
				String remarks = getName.getRemarks();

				Log.i("Question", questionname + " QuestionId:" + questionid + " Remarks:" + remarks);

				HashMap<String, String> map = new HashMap<String, String>();
				map.put(List_Item_QuestionName, questionname);
				map.put(List_Item_QuestionID, questionid);
				map.put(List_Item_QuestionWeightage, questionweight);
				map.put(List_Item_Remarks, remarks);
				questionlist.add(map);
			}

			// Each score also rewrites the isDefaultScore preference, so the stored value is that
			// of the last score in the list.
			for (GetList getScore : score_list)
			{
				String ScoreName = getScore.getScoreName();
				String ScoreId = getScore.getScoreId();
				String Score = getScore.getScore();
				String DefaultScore = getScore.getDefaultScore();
				isDefaultScore = Boolean.valueOf(getScore.getString_isdefaultscore());
				// shared preferences
				editor.putString("isDefaultScore", "" + isDefaultScore);
				// Save the changes in SharedPreferences
				editor.apply();
				String isNA = getScore.getNA();

				Log.i("Score", ScoreName + " ScoreID:" + ScoreId + " Score:" + Score);

				HashMap<String, String> map = new HashMap<String, String>();
				map.put(List_Item_ScoreName, ScoreName);
				map.put(List_Item_ScoreID, ScoreId);
				map.put(List_Item_Score, Score);
				map.put(List_Item_DefaultScore, DefaultScore);
				map.put(List_Item_isNA, isNA);

				scorelist.add(map);
			}

			// Rows are added in question order, so table child i belongs to questions.get(i) and
			// to questionlist entry i; the save methods and onActivityResult depend on that index
			// match.
			for (question_position = 0; question_position < questionlist.size(); question_position++) {

				GetSetQuestions getName = questions.get(question_position);
				String questionname = getName.getQuestionname();
				String questionid = getName.getQuestionid();
				String questionweight = getName.getQuestionweight();
				String image = getName.getImage();
				String remarks = getName.getRemarks();

				Log.i("Question", questionname + " QuestionId:" + questionid + " remarks:" + remarks);

				// Each inflation gives a fresh row, and every row reuses the same view ids, so
				// child views are always looked up within the row.
				question_row = (TableRow) LayoutInflater.from(this).inflate(R.layout.question_table, null);

				TextView tv_name = (TextView) question_row.findViewById(R.id.question);
				TextView tv_quesId = (TextView) question_row.findViewById(R.id.questionid);
				TextView tv_questionweight = (TextView) question_row.findViewById(R.id.questionweight);
				final EditText tv_edtnotes = (EditText) question_row.findViewById(R.id.edtNotes);
				list_temp_tv_imagebase64 = (TextView) question_row.findViewById(R.id.textview_imagebase64);
				final RadioGroup radioGroup = (RadioGroup) question_row.findViewById(R.id.radio_group1);
				final ImageView btnPhoto = (ImageView) question_row.findViewById(R.id.btnPhoto);

				// Strings of 20 characters or fewer count as no photo. With several '#'-joined
				// photos each is decoded in turn onto the same ImageView, so the last one is
				// shown; a failed decode gives null and clears the image.
				if (image.length() > 20) {
					// Converting String Back to Image
					try {
						if (image.contains("#")) {
							String[] separated = image.split("#");
							for (String image1 : separated) {
								Bitmap bitmap = StringToBitMap(image1);
								btnPhoto.setImageBitmap(bitmap);
							}
						} else {
							Bitmap bitmap = StringToBitMap(image);
							btnPhoto.setImageBitmap(bitmap);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				tv_imageposition = (TextView) question_row.findViewById(R.id.textview_imageposition);
				LinearLayout lt_images = (LinearLayout) question_row.findViewById(R.id.lt_images);

				tv_name.setText(questionname);
				tv_quesId.setText(questionid);
				tv_questionweight.setText(questionweight);
				tv_imageposition.setText("" + question_position);
				tv_edtnotes.setText(remarks);
				// The full saved photo string goes into the hidden view, so new photos append to
				// it and a save writes it back.
				list_temp_tv_imagebase64.setText(image);

				// Loops over scorelist's size but reads score_list by the same index; both were
				// filled from the same list in the same order.
				final RadioButton[] rb = new RadioButton[scorelist.size()];
				for (int j = 0; j < scorelist.size(); j++) {
					GetList getScore = score_list.get(j);
					String ScoreName = getScore.getScoreName();
					String ScoreId = getScore.getScoreId();
					String Score = getScore.getScore();
					String DefaultScore = getScore.getDefaultScore();
					String isNA = getScore.getNA();

					rb[j] = new RadioButton(this);
					rb[j].setBackgroundResource(R.drawable.radiobuttonbg);
					rb[j].setTextColor(Color.BLACK);
					rb[j].setText(ScoreName);
					rb[j].setTypeface(typeface);
					rb[j].setTag(isNA);
					rb[j].setGravity(Gravity.CENTER);
					rb[j].setButtonDrawable(android.R.color.transparent);
					// Integer.parseInt needs ScoreId to be numeric; that id becomes the button id,
					// and the save methods store the checked id as the answer.
					int id = Integer.parseInt(ScoreId);
					rb[j].setId(id);

					ViewGroup.LayoutParams layoutParams;
					// The first LayoutParams is replaced at once: horizontal buttons get width 0
					// and height 100 so weight 1 shares the row evenly, while vertical ones fill
					// the width at height 130.
					if (alignment.equalsIgnoreCase("Horizontal")) {
						rb[j].setTextSize(10);
						layoutParams = new RadioGroup.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
						layoutParams = new RadioGroup.LayoutParams(0, 100);
						radioGroup.setOrientation(LinearLayout.HORIZONTAL);
					} else {
						rb[j].setTextSize(15);
						layoutParams = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 130);
						radioGroup.setOrientation(LinearLayout.VERTICAL);
					}
					((RadioGroup.LayoutParams) layoutParams).weight = 1;
					((RadioGroup.LayoutParams) layoutParams).gravity = Gravity.CENTER_VERTICAL;
					((RadioGroup.LayoutParams) layoutParams).setMargins(5, 5, 5, 5);

					// Check the score that was saved for this question
					for (GetSetQuestions getQuestions : questions) {
						String scoreid = getQuestions.getScoreid();
						if (questionid.equals(getQuestions.getQuestionid())) {
							// Scans all saved records for this question's id; a matching saved
							// score id pre-checks this button, so the group opens with the stored
							// answer.
							if (scoreid.equals(ScoreId)) {
								rb[j].setChecked(true);
							}
						}
					}

					radioGroup.addView(rb[j], layoutParams);
				}

				question_table.addView(question_row);

				// Captures this row's view so the click handler can look up its current index in
				// the table.
				final View row = question_table.getChildAt(question_position);
				btnPhoto.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The camera opens only when IsCameraPermission is already true at this
						// point; requestCameraPermission sets it from its grant callback.
						requestCameraPermission();
						if (IsCameraPermission == true) {
							image_question_position = question_position;
							// The row's table index, kept as text, tells onActivityResult which
							// row receives the photo.
							int position = question_table.indexOfChild(row);
							string_image_position_temp = "" + position;

							Log.i("Current Image Position", "" + string_image_position_temp);
							selectImage();
						}
					}
				});

				// Only logs the chosen option; the save methods read the answer from the group's
				// checked id.
				radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						int count = group.getChildCount();
						for (int j = 0; j < count; j++) {
							RadioButton view = (RadioButton) group.getChildAt(j);
							if (view.getId() == checkedId) {
								System.out.println(view.getText().toString());
								Log.i("", view.getText().toString() + " ID:" + view.getId());
							}
						}

					}
				});
			}
		}else {
			// Fresh mode: rows are built from the category's question list with no answer, notes
			// or photo. The whole build sits in one try, so an exception stops adding rows at the
			// row that failed.
			List<GetList> question_list = dbManager.LoadQuestions(categoryid);
			List<GetList> score_list;

			if (isDefaultScoreCheck()){
				score_list = dbManager.LoadScore(auditid);
			} else {
				score_list = dbManager.LoadScoree(auditid, categoryid);
			}

			try {
				for (GetList getName : question_list) {
					String questionname = getName.getQuestionName();
					String questionid = getName.getQuestionId();
					String questionweight = getName.getQuestionWeightage();

					Log.i("Question", questionname + " QuestionId:" + questionid);

					HashMap<String, String> map = new HashMap<String, String>();
					map.put(List_Item_QuestionName, questionname);
					map.put(List_Item_QuestionID, questionid);
					map.put(List_Item_QuestionWeightage, questionweight);
					questionlist.add(map);
				}

				for (GetList getScore : score_list) {
					String ScoreName = getScore.getScoreName();
					String ScoreId = getScore.getScoreId();
					String Score = getScore.getScore();
					String DefaultScore = getScore.getDefaultScore();
					isDefaultScore = Boolean.valueOf(getScore.getString_isdefaultscore());
					editor.putString("isDefaultScore", "" + isDefaultScore);
					editor.apply();

					Log.i("Score", ScoreName + " ScoreID:" + ScoreId + " Score:" + Score);

					HashMap<String, String> map = new HashMap<String, String>();
					map.put(List_Item_ScoreName, ScoreName);
					map.put(List_Item_ScoreID, ScoreId);
					map.put(List_Item_Score, Score);
					map.put(List_Item_DefaultScore, DefaultScore);
					scorelist.add(map);
				}

				for (question_position = 0; question_position < questionlist.size(); question_position++) {

					GetList question_list1 = question_list.get(question_position);
					String questionname = question_list1.getQuestionName();
					String questionid = question_list1.getQuestionId();
					String questionweight = question_list1.getQuestionWeightage();

					Log.i("Question", questionname + " QuestionId:" + questionid);

					question_row = (TableRow) LayoutInflater.from(this).inflate(
							R.layout.question_table, null);

					TextView tv_name = (TextView) question_row
							.findViewById(R.id.question);
					TextView tv_quesId = (TextView) question_row.findViewById(R.id.questionid);
					TextView tv_questionweight = (TextView) question_row.findViewById(R.id.questionweight);
					final EditText tv_edtnotes = (EditText) question_row.findViewById(R.id.edtNotes);
					list_temp_tv_imagebase64 = (TextView) question_row.findViewById(R.id.textview_imagebase64);
					RadioGroup radioGroup = (RadioGroup) question_row.findViewById(R.id.radio_group1);
					final ImageView btnPhoto = (ImageView) question_row.findViewById(R.id.btnPhoto);
					tv_imageposition = (TextView) question_row.findViewById(R.id.textview_imageposition);
					LinearLayout lt_images = (LinearLayout) question_row.findViewById(R.id.lt_images);

					tv_name.setText(questionname);
					tv_quesId.setText(questionid);
					tv_questionweight.setText(questionweight);
					tv_imageposition.setText("" + question_position);

					final RadioButton[] rb = new RadioButton[scorelist.size()];
					for (int j = 0; j < scorelist.size(); j++) {
						GetList getScore = score_list.get(j);
						String ScoreName = getScore.getScoreName();
						String ScoreId = getScore.getScoreId();
						String Score = getScore.getScore();
						String DefaultScore = getScore.getDefaultScore();

						rb[j] = new RadioButton(this);

						rb[j].setBackgroundResource(R.drawable.radiobuttonbg);
						rb[j].setTextColor(Color.BLACK);
						rb[j].setText(ScoreName);
						rb[j].setGravity(Gravity.CENTER);
						rb[j].setTypeface(typeface);

						rb[j].setButtonDrawable(android.R.color.transparent);

						// Same id rule as in resume mode: the numeric score id becomes the button
						// id, and here a parse failure is caught by the surrounding try.
						int id = Integer.parseInt(ScoreId);
						rb[j].setId(id);

						ViewGroup.LayoutParams params;

						if (alignment.equalsIgnoreCase("Horizontal")) {
							rb[j].setTextSize(10);

							params = new RadioGroup.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
							params = new RadioGroup.LayoutParams( 0, 100);
							radioGroup.setOrientation(LinearLayout.HORIZONTAL);
						} else {
							rb[j].setTextSize(15);
							params = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
									130);
							radioGroup.setOrientation(LinearLayout.VERTICAL);
						}

						((RadioGroup.LayoutParams) params).weight = 1;
						((RadioGroup.LayoutParams) params).gravity = Gravity.CENTER_VERTICAL;
						((RadioGroup.LayoutParams) params).setMargins(5, 5, 5, 5);

						radioGroup.addView(rb[j], params);
					}
					question_table.addView(question_row);

					final View row = question_table.getChildAt(question_position);
					btnPhoto.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							requestCameraPermission();
							if (IsCameraPermission == true) {
								image_question_position = question_position;
								int position = question_table.indexOfChild(row);
								string_image_position_temp = "" + position;

								Log.i("Current Image Position", "" + string_image_position_temp);
								selectImage();
							}
						}
					});

					radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
						public void onCheckedChanged(RadioGroup group, int checkedId) {
							int count = group.getChildCount();
							for (int j = 0; j < count; j++) {
								RadioButton view = (RadioButton) group.getChildAt(j);
								if (view.getId() == checkedId) {
									System.out.println(view.getText().toString());
									Log.i("", view.getText().toString() + " ID:" + view.getId());
								}
							}
						}
					});
				}
			} catch (Exception exception) {
				exception.printStackTrace();
			}
		}

		// submitquestions resets imageFlag and sets it false only when every question is answered
		// but a required photo is missing, which is the case this toast reports.
		button_next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.i("Done button Clicked", "Done");
				submitquestions();
				if (imageFlag == false) {
					Toast.makeText(QuestionActivity.this, "Select images for all", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	/**
	 * Returns true as soon as any audit-level score has a flag that Boolean.valueOf reads as true
	 * (the text "true" in any case), and false for an empty list.
	 */
	private boolean isDefaultScoreCheck(){
		List<GetList> score_list = dbManager.LoadScore(auditid);

		for (GetList getScore : score_list) {
			isDefaultScore = Boolean.valueOf(getScore.getString_isdefaultscore());
			if (isDefaultScore == true){
				return true;
			}
		}

		return false;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_question, menu);
		return true;
	}

	/**
	 * Same decoding as decodeBase64, but returns null instead of throwing when the text is not
	 * valid Base64.
	 */
	public Bitmap StringToBitMap(String encodedString) {
		try {

			Log.i("logobase64", "converting string to logo");

			byte[] encodedBytes = Base64.decode(encodedString, 0);
			Bitmap bitmap = BitmapFactory.decodeByteArray(encodedBytes, 0,
					encodedBytes.length);
			return bitmap;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * False after submitquestions means every question was answered but a photo was missing, and
	 * nothing was saved.
	 */
	private boolean imageFlag=true;
	/**
	 * Done-button save. A first pass marks each unanswered question with an error and detects rows
	 * without photos. Only when every question is answered and, if SelectedImageCount is not "0",
	 * every row has a photo does a second pass replace the stored answers and leave the screen.
	 */
	public void submitquestions() {

		String questionname_temp;
		String questionid_temp, questionweight_temp;
		TextView questionname, questionid, questionweight, tv_remarks;
		TableRow tr_questions;
		// Edittext for remarks
		String remarks_temp = "";
		String img64uniqueidentifier = "",img64name="";

		imageFlag = true;

		int validCount = 0;
		boolean photoMissing = false;

		for (int i = 0; i < questionlist.size(); i++) {
			tr_questions = (TableRow) question_table.getChildAt(i);
			questionname = (TextView) tr_questions.findViewById(R.id.question);
			questionid = (TextView) tr_questions.findViewById(R.id.questionid);
			RadioGroup rb1 = (RadioGroup) tr_questions.findViewById(R.id.radio_group1);

			String radio_selected = null;
			try {
				// getCheckedRadioButtonId is -1 when nothing is chosen; findViewById(-1) yields
				// null and the call on it throws, so the catch turns an unanswered question into
				// an empty string.
				radio_selected = ((RadioButton) findViewById(rb1.getCheckedRadioButtonId())).getText().toString();
			} catch (Exception e) {
				e.printStackTrace();
				radio_selected = "";
			}

			// validCount works as a flag: any unanswered question sets it to 1.
			if (radio_selected.equals("")){
				validCount = 1;
				questionname.setError("Please Answer the Question");
			}
			// When SelectedImageCount is not "0", every question needs at least one photo.
			TextView textView_image = (TextView) tr_questions.findViewById(R.id.textview_imagebase64);
			if (!imageCount.equalsIgnoreCase("0") && textView_image.getText().toString().equalsIgnoreCase("")) {
				photoMissing = true;
			}
		}
		if (validCount == 1){
			Toast toast = Toast.makeText(getApplicationContext(), "Please Answer All the Questions", Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		} else {
			if (validCount == 0) {
				// The saved answers are replaced only once every answer and required photo is
				// there; with a photo missing the Done handler shows its toast.
				if (photoMissing) {
					imageFlag = false;
					return;
				}
				// Delete the previously saved answers of this category
				dbManager.DeleteQuestions(sbuid, companyid, locationid, auditid, sectorid, categoryid);
				for (int i = 0; i < questionlist.size(); i++) {
					tr_questions = (TableRow) question_table.getChildAt(i);
					questionname = (TextView) tr_questions.findViewById(R.id.question);
					questionid = (TextView) tr_questions.findViewById(R.id.questionid);
					questionweight = (TextView) tr_questions.findViewById(R.id.questionweight);
					RadioGroup rb1 = (RadioGroup) tr_questions.findViewById(R.id.radio_group1);
					TextView textView_image = (TextView) tr_questions.findViewById(R.id.textview_imagebase64);
					//remarks
					tv_remarks = (EditText) tr_questions.findViewById(R.id.edtNotes);

					questionname_temp = questionname.getText().toString();
					questionid_temp = questionid.getText().toString();
					questionweight_temp = questionweight.getText().toString();

					String radio_selected = null;
					try {
						radio_selected = ((RadioButton) findViewById(rb1.getCheckedRadioButtonId())).getText().toString();
					} catch (Exception e) {
						e.printStackTrace();
					}

					// The checked button's id is the numeric ScoreId set in onCreate, so this is
					// the score id stored for the question; it is -1 if nothing is checked.
					int selectedId = rb1.getCheckedRadioButtonId();


					String imgstr = textView_image.getText().toString();

					String imgstr2 = textView_image.getText().toString();

					// The device's ANDROID_ID is saved with each image record.
					String android_id = Settings.Secure.getString(getContentResolver(),
							Settings.Secure.ANDROID_ID);

					remarks_temp = tv_remarks.getText().toString();
					// '&' is replaced first so the '&' inside the entities added next is not
					// escaped again. Example: a<b & c becomes a&lt;b &amp; c.
					remarks_temp = remarks_temp.replaceAll("&", "&amp;").replaceAll("<", "&lt;").
							replaceAll(">", "&gt;").replaceAll("\"", "&quot;").replaceAll("'", "&apos;");

					// Each '#'-separated photo gets a fresh UUID, and pieces over 20 characters
					// add "<uuid>.png#" to imgn. Example: two photos give "u1.png#u2.png#", and
					// img64uniqueidentifier ends as the second UUID.
					String imgn = "";

					// Stored images are separated by '#'
					String imgarr[] = imgstr.split("#");
					for (String img : imgarr) {
						UUID identifier = UUID.randomUUID();

						if (img.length() > 20) {
							img64name = identifier + ".png";
							imgn = imgn + img64name + "#";
						}

						img64uniqueidentifier = identifier.toString();

						// Add Image
						if (imgstr.length() > 20) {
							dbManager.iAudit_InsertImages(sbuid, companyid, locationid, auditid, categoryid, img, img64uniqueidentifier, android_id);
						}
					}

					// One record per question holds the score id, the escaped remarks, the joined
					// Base64, the generated names and the last UUID. The final argument is "true"
					// here and in setNA, and "false" from the menu save.
					dbManager.iAudit_InsertCatData(sbuid, companyid, locationid, auditid, sectorid, categoryid, strFinalData, questionid_temp, questionname_temp, "" + selectedId, remarks_temp, imgstr2, imgn, img64uniqueidentifier, questionweight_temp, "true");

					String Question_id_textview = questionid.getText().toString();
					// get images by question id
					GetSet getname = dbManager.iAudit_GetImagesByQnsId(sbuid, companyid, locationid, Question_id_textview);
					String image_details = getname.getString_Image_Base64();

					if (image_details.length() > 20) {
						Log.e("UPdate", "Update");
					} else {
						Log.e("Added", "Added");
					}
				}
			}

			// Clears the saved scroll position, confirms with a toast and opens Selectchecklist
			// with FLAG_ACTIVITY_CLEAR_TOP, which closes activities above an existing
			// Selectchecklist in the task.
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

			SharedPreferences.Editor linescrollposition = prefs.edit();
			linescrollposition.putString("sp_str_scrollposition", "");
			linescrollposition.commit();

			Toast toast = Toast.makeText(getApplicationContext(), "Audit Saved Successfully", Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			Intent intent = new Intent(QuestionActivity.this, Selectchecklist.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
	}

	/**
	 * Menu save: writes every row as it stands, with no answer or photo checks. An unanswered row
	 * is stored with score id -1, remarks are stored without the XML escaping done by the other
	 * two save paths, and the last insert argument is "false".
	 */
	public void savequestions() {

		String questionname_temp;
		String questionid_temp, questionweight_temp;
		TextView questionname, questionid, questionweight,tv_remarks;
		TableRow tr_questions;
		// Edittext for remarks
		String remarks_temp = "";
		// Delete the previously saved answers of this category
		dbManager.DeleteQuestions(sbuid, companyid, locationid, auditid, sectorid, categoryid);

		for (int i = 0; i < questionlist.size(); i++) {
			tr_questions = (TableRow) question_table.getChildAt(i);
			questionname = (TextView) tr_questions.findViewById(R.id.question);
			questionid = (TextView) tr_questions.findViewById(R.id.questionid);
			questionweight = (TextView) tr_questions.findViewById(R.id.questionweight);
			RadioGroup rb1 = (RadioGroup) tr_questions.findViewById(R.id.radio_group1);
			TextView textView_image = (TextView) tr_questions.findViewById(R.id.textview_imagebase64);

			//remarks
			tv_remarks = (EditText) tr_questions.findViewById(R.id.edtNotes);

			questionname_temp = questionname.getText().toString();
			questionid_temp = questionid.getText().toString();
			questionweight_temp = questionweight.getText().toString();

			String radio_selected = null;
			try {
				radio_selected = ((RadioButton) findViewById(rb1.getCheckedRadioButtonId())).getText().toString();
			} catch (Exception e) {
				e.printStackTrace();
			}

			int selectedId = rb1.getCheckedRadioButtonId();


			String imgstr = textView_image.getText().toString();

			String android_id = Settings.Secure.getString(getContentResolver(),
					Settings.Secure.ANDROID_ID);

			remarks_temp = tv_remarks.getText().toString();

			String imgn = "";
			String img64uniqueidentifier = "";

			// Stored images are separated by '#'
			String imgarr[] = imgstr.split("#");
			for (String img : imgarr) {
				UUID identifier = UUID.randomUUID();
				String img64name = "";

				if (img.length() > 20) {
					img64name = identifier + ".png";

					imgn = imgn + img64name + "#";
				}
				img64uniqueidentifier = identifier.toString();

				// Add Image
				if (imgstr.length() > 20) {
					dbManager.iAudit_InsertImages(sbuid, companyid, locationid, auditid, categoryid, img, img64uniqueidentifier, android_id);
				}
			}

			dbManager.iAudit_InsertCatData(sbuid, companyid, locationid, auditid, sectorid, categoryid, strFinalData, questionid_temp, questionname_temp, "" + selectedId, remarks_temp, imgstr, imgn, img64uniqueidentifier, questionweight_temp, "false");
		}
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

		SharedPreferences.Editor linescrollposition = prefs.edit();
		linescrollposition.putString("sp_str_scrollposition", "");
		linescrollposition.commit();


		Toast toast = Toast.makeText(getApplicationContext(), "Audit Saved Successfully", Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
		Intent intent = new Intent(QuestionActivity.this, Selectchecklist.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	/**
	 * Gives every question the audit's NA score, saves all rows with flag "true" and opens
	 * Selectchecklist. Rows are read by index up to the size of a freshly loaded question list, so
	 * the table must hold at least that many rows.
	 */
	public void setNA() {
		List<GetList> question_list;

		question_list = dbManager.LoadQuestions(categoryid);
		dbManager.LoadScore(auditid);

		// Delete the previously saved answers of this category
		dbManager.DeleteQuestions(sbuid, companyid, locationid, auditid, sectorid, categoryid);

		for (int i = 0; i < question_list.size(); i++) {
			TableRow tr = (TableRow) question_table.getChildAt(i);
			TextView questionname = (TextView) tr.findViewById(R.id.question);
			TextView questionid = (TextView) tr.findViewById(R.id.questionid);
			TextView questionweight = (TextView) tr.findViewById(R.id.questionweight);
			RadioGroup rb1 = (RadioGroup) tr.findViewById(R.id.radio_group1);
			TextView textView_image = (TextView) tr.findViewById(R.id.textview_imagebase64);
			//remarks
			EditText tv_remarks = (EditText) tr.findViewById(R.id.edtNotes);

			String questionname_temp = questionname.getText().toString();
			String questionid_temp = questionid.getText().toString();
			String questionweight_temp = questionweight.getText().toString();

			String radio_selected = null;
			// Select the NA score of this audit
			String na_score = dbManager.GetNAScore(auditid);
			// GetNAScore is queried for each row, and an empty result maps to 0. The id passed to
			// check() is also what gets stored, so an NA score of "4" stores "4" for every row.
			int int_na = na_score.equalsIgnoreCase("") ? 0 : Integer.parseInt(na_score);
			rb1.check(int_na);
			try {
				radio_selected = ((RadioButton) findViewById(rb1.getCheckedRadioButtonId())).getText().toString();
			} catch (Exception e) {
				e.printStackTrace();
			}

			String imgstr = textView_image.getText().toString();

			String android_id = Settings.Secure.getString(getContentResolver(),
					Settings.Secure.ANDROID_ID);

			String remarks_temp = tv_remarks.getText().toString();
			remarks_temp = remarks_temp.replaceAll("&", "&amp;").replaceAll("<", "&lt;").
					replaceAll(">", "&gt;").replaceAll("\"", "&quot;").replaceAll("'", "&apos;");

			String imgn = "";
			String img64uniqueidentifier = "";

			String imgarr[] = imgstr.split("#");
			for (String img : imgarr) {
				UUID identifier = UUID.randomUUID();
				String img64name = "";

				if (img.length() > 20) {
					img64name = identifier + ".png";
					imgn = imgn + img64name + "#";
				}
				img64uniqueidentifier = identifier.toString();

				if (imgstr.length() > 20) {
					dbManager.iAudit_InsertImages(sbuid, companyid, locationid, auditid, categoryid, img, img64uniqueidentifier, android_id);
				}
			}

			// The stored score is int_na whether or not check() found a button with that id.
			dbManager.iAudit_InsertCatData(sbuid, companyid, locationid, auditid, sectorid, categoryid, strFinalData, questionid_temp, questionname_temp, "" + int_na, remarks_temp, imgstr, imgn, img64uniqueidentifier, questionweight_temp, "true");
		}
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

		SharedPreferences.Editor linescrollposition = prefs.edit();
		linescrollposition.putString("sp_str_scrollposition", "");
		linescrollposition.commit();

		Toast toast = Toast.makeText(getApplicationContext(), "Audit Saved Successfully", Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
		Intent intent = new Intent(QuestionActivity.this, Selectchecklist.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}
	/**
	 * The save item writes without validation; the NA item applies NA to every row. Both end by
	 * opening Selectchecklist.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
			case R.id.action_save:
				savequestions();
				return true;
			case R.id.action_na:
				setNA();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Scales to a fixed 240×352, or to 320×240 when the EXIF orientation is "6" or "8" (the
	 * rotate-90 and rotate-270 codes), with separate x and y factors, so the aspect ratio is not
	 * kept. Example: a 1000×750 decode gets factors 0.24 and about 0.469 and becomes 240×352. The
	 * configuration checks only log.
	 */
	private Bitmap resizeAndCompress(Bitmap image, String orientation) {

		int imgWidth = 240;
		int imgHeight = 352;

		if (orientation.equalsIgnoreCase("6") || orientation.equalsIgnoreCase("8")) {

			imgWidth = 320;
			imgHeight = 240;

		}

		int width = image.getWidth();

		Log.i("Old width.....", width + "");

		int height = image.getHeight();

		Log.i("Old height.....", height + "");

		float scaleWidth = ((float) imgWidth) / width;
		float scaleHeight = ((float) imgHeight) / height;
		// create a matrix for the manipulation
		Matrix matrix = new Matrix();
		// resize the bit map
		matrix.postScale(scaleWidth, scaleHeight);

		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {


			Log.e("Image Portrait", "Image Portrait");

		}
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			Log.e("Image Landscape", "Image Landscape");
		}

		// recreate the new Bitmap
		Bitmap resizedBitmap = Bitmap.createBitmap(
				image, 0, 0, width, height, matrix, true);

		return resizedBitmap;
	}

	/**
	 * Returns 1 when the default display is wider than tall, else 0, so a square display counts as
	 * portrait.
	 */
	public int detectScreenOrientation() {
		int orientation;

		WindowManager wm = (WindowManager) getWindowManager();
		Display display = wm.getDefaultDisplay();

		if (display.getWidth() > display.getHeight()) {
			// If the width of device is greater than the height then, it is landscape oriented
			orientation = 1;
			Log.d("Orientation", "Landscape mode");
		} else {
			// If the height of device is greater than the width then, it is portrait oriented
			orientation = 0;
			Log.d("Orientation", "Portrait mode");
		}
		return orientation;
	}

	/**
	 * Maps the file's EXIF orientation tag to 90, 180 or 270 degrees; normal, mirrored or unknown
	 * values and any read failure give 0.
	 */
	public int getCameraPhotoOrientation(Context context, Uri imageUri, String imagePath) {
		int rotate = 0;
		try {
			context.getContentResolver().notifyChange(imageUri, null);
			File imageFile = new File(imagePath);

			ExifInterface exif = new ExifInterface(imageFile.getAbsolutePath());
			int orientation = exif.getAttributeInt(
					ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);

			switch (orientation) {
				case ExifInterface.ORIENTATION_ROTATE_270:
					rotate = 270;
					break;

				case ExifInterface.ORIENTATION_ROTATE_180:
					rotate = 180;
					break;

				case ExifInterface.ORIENTATION_ROTATE_90:
					rotate = 90;
					break;
			}

			Log.i("RotateImage", "Exif orientation: " + orientation);
			Log.i("RotateImage", "Rotate value: " + rotate);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rotate;
	}

	/**
	 * Reads the MediaStore orientation column for the Uri; returns -1 when the query does not
	 * yield exactly one row.
	 */
	private static int getOrientation(Context context, Uri photoUri) {

		Cursor cursor = context.getContentResolver().query(photoUri,
				new String[]{MediaStore.Images.ImageColumns.ORIENTATION}, null, null, null);
		if (cursor.getCount() != 1) {
			cursor.close();
			return -1;
		}
		cursor.moveToFirst();
		int orientation = cursor.getInt(0);
		cursor.close();
		return orientation;

	}

	public void selectImage() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

			// Each capture writes to the same temp.jpg, so the previous photo file is overwritten.
			// The request code must match the check in onActivityResult.
			Intent intent_camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			String rootSD = Environment.getExternalStorageDirectory().toString() + "/PriraRia/Images/";
			File imageStorageDir = new File(rootSD, "temp.jpg");
			strImagePath = imageStorageDir.getAbsolutePath();
			Log.e("StrImagePath", strImagePath);

			// The authority must match a FileProvider declared for the app, or getUriForFile
			// throws.
			intent_camera.putExtra(MediaStore.EXTRA_OUTPUT,FileProvider.getUriForFile(this, "com.priraria.i2i.priraria.fileprovider", imageStorageDir));
			startActivityForResult(intent_camera, REQUEST_CAMERA);
		} else {
			strImagePath = Environment.getExternalStorageDirectory() + "/PriraRia/Images/";
			Log.e("StrImagePath", strImagePath);
			Intent intent_camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent_camera.putExtra(MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(new File(strImagePath, "temp.jpg")));
			startActivityForResult(intent_camera, REQUEST_CAMERA);
		}
	}

	/**
	 * Scales so the longer side equals maxImageSize while keeping the aspect ratio, but if either
	 * result side exceeds 1024 it returns a 1024×1024 bitmap. Example: 4000×3000 with maxImageSize
	 * 800 gives ratio 0.2 and 800×600; with 2048 it gives 2048×1536, so 1024×1024 is returned.
	 */
	public static Bitmap scaleDown(Bitmap realImage, float maxImageSize, boolean filter) {
		float ratio = Math.min(maxImageSize / realImage.getWidth(), maxImageSize / realImage.getHeight());
		int width = Math.round(ratio * realImage.getWidth());
		int height = Math.round(ratio * realImage.getHeight());

		Bitmap newBitmap;
		if (width > 1024 || height > 1024) {
			newBitmap = Bitmap.createScaledBitmap(realImage, 1024, 1024, filter);
		} else {
			newBitmap = Bitmap.createScaledBitmap(realImage, width, height, filter);
		}

		return newBitmap;
	}

	/**
	 * Acts only on a successful camera capture: decodes temp.jpg at reduced size, resizes it by
	 * its EXIF orientation and JPEG-encodes it into Base64. It then appends that text to the
	 * hidden photo view of the row in string_image_position_temp and shows it on that row's photo
	 * button. A cancelled capture changes nothing.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {


		if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK) {
			if (requestCode == REQUEST_CAMERA) {
				// strImagePath stays empty until selectImage has run in this instance; without it
				// the result is ignored.
				if (strImagePath != null && !strImagePath.isEmpty()) {
					File imgsrc = new File(strImagePath);

					Bitmap bitmap = null;
					Uri myUri = Uri.fromFile(new File(strImagePath));

					// Below API 24 the stored path is the folder holding temp.jpg
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
						for (final File fileEntry : imgsrc.listFiles()) {
							if (fileEntry.getName().equals("temp.jpg")) {
								imgsrc = fileEntry;
								break;
							}
						}
					}

					try {
						BitmapFactory.Options options = new BitmapFactory.Options();
						try {
							// BitmapFactory rounds inSampleSize down to a power of two, so 5 acts
							// as 4: a 4000×3000 photo decodes to about 1000×750. An
							// OutOfMemoryError retries at full size.
							options.inSampleSize = 5;
							bitmap = BitmapFactory.decodeFile(imgsrc.getAbsolutePath(), options);

						} catch (OutOfMemoryError e) {
							e.printStackTrace();
							System.gc();
							try {
								bitmap = BitmapFactory.decodeFile(imgsrc.getAbsolutePath());
							} catch (OutOfMemoryError e2) {
								e2.printStackTrace();
							}
						}

						Log.i("Oldd width.....", bitmap.getWidth() + "");

						Log.i("Oldd height.....", bitmap.getHeight() + "");

						// Orientation is read from the file's EXIF data, since the decoded bitmap
						// carries none.
						ExifInterface exif = new ExifInterface(imgsrc.getAbsolutePath());

						String attribute = exif.getAttribute(ExifInterface.TAG_ORIENTATION);

						Log.e("value Orientation", "" + attribute);

						Bitmap file2 = resizeAndCompress(bitmap, attribute);

						ByteArrayOutputStream baos = new ByteArrayOutputStream();
						file2.compress(Bitmap.CompressFormat.JPEG, 100, baos);
						byte[] b = baos.toByteArray();
						// Base64.DEFAULT output holds only letters, digits, '+', '/', '=' and line
						// breaks, so '#' still occurs only as the separator between photos.
						String encoded = Base64.encodeToString(b, Base64.DEFAULT);


						// Each iteration reads views from question_row, the last row built; only
						// the index equal to string_image_position_temp changes anything, and it
						// goes through question_table.getChildAt.
						for (int i = 0; i < questionlist.size(); i++) {
							TableRow tr_questions = question_row;
							TextView questionname = (TextView) tr_questions.findViewById(R.id.question);
							TextView questionid = (TextView) tr_questions.findViewById(R.id.questionid);
							RadioGroup rb1 = (RadioGroup) tr_questions.findViewById(R.id.radio_group1);
							ImageView btn_photo = (ImageView) tr_questions.findViewById(R.id.btnPhoto);

							// string_image_position_temp is parsed on every iteration and must be
							// a valid row index, set by the photo tap before the camera started.
							if (i == Integer.parseInt(string_image_position_temp)) {
								Log.i("Image Position", "" + string_image_position_temp);

								TableRow tr_questions1 = (TableRow) question_table.getChildAt(i);
								TextView tv_imagebase64 = (TextView) tr_questions1.findViewById(R.id.textview_imagebase64);
								ImageView btn_photo1 = (ImageView) tr_questions1.findViewById(R.id.btnPhoto);

								String imgstr = tv_imagebase64.getText().toString();

								// Append the new image to the images already stored for this row
								if (imgstr.length() > 20) {
									tv_imagebase64.setText(imgstr + "#" + encoded);
								} else {
									tv_imagebase64.setText(encoded);
								}

								if (encoded.length() > 20) {
									// Converting String Back to Image

									try {
										Bitmap bmp = StringToBitMap(encoded);
										btn_photo1.setImageBitmap(bmp);
									} catch (Exception e) {
										e.printStackTrace();
									}
								}

								// Logs at most the first 50 characters of the encoded photo.
								String f = encoded.substring(0, Math.min(encoded.length(), 50));

								Log.i("Image Position" + string_image_position_temp, "Image Base64:" + f);
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			}
		}
	}

	/**
	 * Consumes the Back key, so pressing it does not close this screen.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Set only by the grant callback and never reset in this class, so once it is granted the
	 * photo button opens the camera directly.
	 */
	private boolean IsCameraPermission = false;
	private void requestCameraPermission() {
		// On permanent denial a dialog offers the app settings; a plain denial does nothing, and a
		// rationale request continues without showing an explanation.
		Dexter.withActivity(this)
				.withPermission(Manifest.permission.CAMERA)
				.withListener(new PermissionListener() {
					@Override
					public void onPermissionGranted(PermissionGrantedResponse response)
					{
						IsCameraPermission = true;
					}

					@Override
					public void onPermissionDenied(PermissionDeniedResponse response) {
						// check for permanent denial of permission
						if (response.isPermanentlyDenied()) {
							showSettingsDialog();
						}
					}

					@Override
					public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
						token.continuePermissionRequest();
					}
				}).check();
	}

	/**
	 * Showing Alert Dialog with Settings option
	 * Navigates user to app settings
	 */
	private void showSettingsDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyDialogTheme);
		builder.setTitle("Need Permissions");
		builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
		builder.setPositiveButton("GOTO SETTINGS", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
				openSettings();
			}
		});
		builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		});
		builder.show();
	}

	// navigating user to app settings
	private void openSettings() {
		Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		Uri uri = Uri.fromParts("package", getPackageName(), null);
		intent.setData(uri);
		// The result comes back to onActivityResult, which ignores every request code other than
		// REQUEST_CAMERA.
		startActivityForResult(intent, 101);
	}

	/**
	 * Both overrides only delegate; no extra state is saved, and on recreation onCreate rebuilds
	 * the rows from the database.
	 */
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState, PersistableBundle persistentState) {
		super.onSaveInstanceState(savedInstanceState, persistentState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}
}
