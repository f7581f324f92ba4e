/*
 * Shows a searchable dialog of companies for one SBU and passes the chosen company back to the
 * SelectClient activity. The caller sets the SBU id with getcompany before the dialog is shown.
 * onCreateView loads the rows through ListAllCompany, and onActivityCreated adds a text watcher
 * that filters oslist into searchResults. A tap saves the row's name, id and image count to
 * default SharedPreferences, calls SetCompany and dismisses.
 */
package com.priraria.i2i.priraria.fragments;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.priraria.i2i.priraria.GetSet.GetList;
import com.priraria.i2i.priraria.GetSet.GetSet;
import com.priraria.i2i.priraria.R;
import com.priraria.i2i.priraria.SelectClient;
import com.priraria.i2i.priraria.adapters.ListViewAdapter_Company;
import com.priraria.i2i.priraria.database.DatabaseHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;


public class Fragment_List_Company extends DialogFragment implements AdapterView.OnItemClickListener {
	public static String List_Item_Name = "Company";
	public static String List_Item_ID = "CompanyID";
	/**
	 * Key for the image count that each row carries alongside its name and id.
	 */
	public static String List_ImageCount = "ImageCount";
	ListView mylist;
	EditText inputSearch;
	ListViewAdapter_Company newadapter;
	DatabaseHandler db;
	ArrayList<GetSet> prdctlist;
	ArrayList<HashMap<String, String>> searchResults;

	
	/**
	 * oslist holds every loaded company, while searchResults holds the subset currently shown.
	 */
	ArrayList<HashMap<String, String>> oslist = new ArrayList<HashMap<String, String>>();
	ArrayList<Integer> array_sbuid;
	ArrayList<String> array_sbulist = new ArrayList<String>();
	/**
	 * Stays empty until getcompany sets it, and ListAllCompany passes it to LoadAllCompany.
	 */
	String string_sbuid = "";

	@Override
	public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.layout_fragment_list, null,
				false);
		mylist = (ListView) view.findViewById(R.id.list);
		db = DatabaseHandler.getInstance(getActivity());
		inputSearch = (EditText) view.findViewById(R.id.inputSearch);
		inputSearch.setHint("Search Company");
		
		// Requested before the dialog's content is set, which DialogFragment does after
		// onCreateView returns.
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);  

		// Replaced on each view creation, because ListAllCompany only appends.
		oslist = new ArrayList<HashMap<String, String>>();
		prdctlist = new ArrayList<GetSet>();
		// Queries with string_sbuid, so getcompany must have been called before the dialog is
		// shown.
		ListAllCompany();

		return view;

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mylist.setOnItemClickListener(this);
		// This is a copy, so the watcher can clear searchResults without losing the full list.
		searchResults = new ArrayList<HashMap<String, String>>(oslist);

		inputSearch.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence cs, int arg1, int arg2,
					int arg3) {

				// Keeps companies whose name contains the typed text, ignoring case. For example,
				// "acme" keeps "ACME Ltd". Empty text keeps every row.
				String text = inputSearch.getText().toString().toLowerCase();
				Log.i("Searching", "");
				int txt_length = text.length();
				searchResults.clear();

				for (int i = 0; i < oslist.size(); i++) {
					try {
						// A row with a null name throws here, and the empty catch skips that row.
						String company_name = oslist.get(i).get(List_Item_Name).toString().toLowerCase();
						Log.i("Searching", "" + company_name);
						if (txt_length <= company_name.length()) {
							if (company_name.contains(text)) {
								searchResults.add(oslist.get(i));

								System.out.println("the array list is " + oslist.get(i));
								newadapter = new ListViewAdapter_Company(getActivity(), searchResults);
								mylist.setAdapter(newadapter);
								newadapter.notifyDataSetChanged();
							}
						}

					} catch (Exception e) { }
				}

				try {
					// With no match the list shows the empty results, not the full list.
					if (searchResults.isEmpty()) {
						// With no match, an adapter over the empty results replaces the previous
						// one, so the list shows nothing.
						newadapter = new ListViewAdapter_Company(getActivity(), searchResults);
						mylist.setAdapter(newadapter);
					}
				} catch (Exception e) { }

				try{
					newadapter.notifyDataSetChanged();
				} catch (Exception e){ }
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
				System.out.println("before changed");
			}

			@Override
			public void afterTextChanged(Editable s) {
				System.out.println("after changed");
			}
		});


	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// All three values come from the tapped row's TextViews, so they match what the adapter
		// displayed.
		String Company_name = ((TextView) view.findViewById(R.id.product_name)).getText().toString();
		String Company_ID = ((TextView) view.findViewById(R.id.product_id)).getText().toString();
		// The image count is saved as SelectedImageCount alongside the name and id.
		String ImageCount = ((TextView) view.findViewById(R.id.companyImgCount)).getText().toString();

		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("SelectedCompanyName",""+Company_name);
		editor.putString("SelectedCompanyId",""+Company_ID);
		editor.putString("SelectedImageCount",""+ImageCount);
		editor.apply();
		getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		((SelectClient) getActivity()).SetCompany(Company_name,Company_ID);
		// Dismisses only after SetCompany has passed the name and id to the activity.
		dismiss();
	}

	/**
	 * Must run before onCreateView, because that is where the SBU id is used for the query.
	 */
	public void getcompany(String string_sbuid) {
		this.string_sbuid = string_sbuid;
	}

	/**
	 * Builds one map per company holding its name, id and image count, copies the maps into
	 * searchResults and binds an adapter over oslist. Any exception is printed, and oslist keeps
	 * the rows added so far.
	 */
	public void ListAllCompany() {
		array_sbuid = new ArrayList<Integer>();
		array_sbulist.clear();

		try {
			List<GetList> companylist = db.LoadAllCompany(string_sbuid);
			for (GetList cm : companylist) {
				// The "" + concatenation turns the item id into a String for the map.
				String id = "" + cm.getItemId();
				String name = cm.getItemName();
				String count= cm.getImgCount();
				HashMap<String, String> SortMap = new HashMap<String, String>();

				SortMap.put(List_Item_Name, name);
				SortMap.put(List_Item_ID, id);
				SortMap.put(List_ImageCount, count);
				oslist.add(SortMap);
			}
			// Resets searchResults to mirror the newly loaded oslist before any search.
			searchResults = new ArrayList<HashMap<String, String>>(oslist);
			newadapter = new ListViewAdapter_Company(getActivity(), oslist);
			mylist.setAdapter(newadapter);
			newadapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
