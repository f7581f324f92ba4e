/*
 * Reads the sector and company ids from the default shared preferences, puts the stored company
 * logo in the action bar, and fills an expandable list in which each group is a score type name
 * and its children are audit item names, both loaded through DatabaseHandler. onCreate must call
 * prepareListData before building NewAudit_ExpandableListAdapter, because that method creates
 * listDataHeader and listDataChild. Children are keyed by group name, so if two score types share
 * a name, both groups show the item list of the later one.
 */
package com.priraria.i2i.priraria;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.priraria.i2i.priraria.GetSet.GetList;
import com.priraria.i2i.priraria.adapters.NewAudit_ExpandableListAdapter;
import com.priraria.i2i.priraria.database.DatabaseHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Displays the score types as expandable groups
 * with their audit items as children.
 */

public class NewAuditScore extends AppCompatActivity {
	private TextView textView_totalauditscore;
	private Button button_next,btnRegular, btnLookAndFeel;
	/**
	 * Single database helper used for both the score type query and the per-type audit item query.
	 */
	private DatabaseHandler db = DatabaseHandler.getInstance(this);
	private String sectorid = "",companyid="";
	private TextView txtviewMessage;
	private ListView listview_auditscore;
	private ExpandableListView lvExp;
	private ExpandableListAdapter listAdapter;
	private List<String> listDataHeader;
	private HashMap<String, List<String>> listDataChild;
	private RelativeLayout relative_regular, relative_look;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_audit_score);
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayShowHomeEnabled(true);
		actionBar.setCustomView(R.layout.layout_actionbar);
		actionBar.setDisplayShowCustomEnabled(true);
		//get the sector id and company id from the shared preferences
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		SharedPreferences.Editor editor = prefs.edit();
		sectorid= prefs.getString("sp_str_sectorid", "");
		companyid= prefs.getString("sp_str_companyid", "");
		//set the companies logo
		try {
			final String logoString = prefs.getString("CompanyLogo", "");
			Bitmap bit = decodeBase64(logoString);
			LayoutInflater mInflater = LayoutInflater.from(NewAuditScore.this);
			View mCustomView = mInflater.inflate(R.layout.layout_actionbar, null);
			ImageView image_header_left = (ImageView) mCustomView.findViewById(R.id.headerimage_left);
			image_header_left.setImageBitmap(bit);
			actionBar.setCustomView(mCustomView);
			actionBar.setDisplayShowCustomEnabled(true);
		} catch (Exception e) {
			e.printStackTrace();
		}

		textView_totalauditscore = (TextView) findViewById(R.id.textview_totalscore);
		listview_auditscore = (ListView)findViewById(R.id.listview_auditscore);
		txtviewMessage=(TextView)findViewById(R.id.textview_label_message) ;
		lvExp = (ExpandableListView) findViewById(R.id.lvExp);
		//call the prepare list method to fill the data to the controls
		prepareListData();

		listAdapter = new NewAudit_ExpandableListAdapter(this, listDataHeader, listDataChild);
		lvExp.setAdapter(listAdapter);
	}

	/*
     * This Method is used to covert string image to bitmap image
     */
	public static Bitmap decodeBase64(String input) {
		// Flag 0 is Base64.DEFAULT; BitmapFactory returns null when the bytes are not a decodable
		// image, so the header image is left blank rather than failing.
		byte[] decodedByte = Base64.decode(input, 0);
		return BitmapFactory.decodeByteArray(decodedByte, 0, decodedByte.length);
	}

	/*
     * Preparing the list data
     */
	private void prepareListData() {
		// Both collections are replaced on each call, so the adapter built afterwards only sees
		// this call's data.
		listDataHeader = new ArrayList<String>();
		listDataChild = new HashMap<String, List<String>>();

		//get the score type list from database
		List<GetList> data = db.getScoreTypeData(companyid);
		if (data.size() > 0) {
			for(int i=0;i<data.size();i++){
				String string_scoretypename = data.get(i).getScoreTypeName();
				String string_isdefaultscore = data.get(i).getString_isdefaultscore();
				listDataHeader.add(string_scoretypename);

				//get the audit data from database
				List<GetList> auditdata = db.LoadAuditData(sectorid, companyid,string_isdefaultscore);
				List<String> audit = new ArrayList<String>();

				if (auditdata.size() > 0) {
					for(int j=0;j<auditdata.size();j++) {
						audit.add(auditdata.get(j).getItemName());
					}
				}
				// Index i is the header added in this iteration, since exactly one header is added
				// per pass.
				listDataChild.put(listDataHeader.get(i), audit);
			}
		}
	}



}
