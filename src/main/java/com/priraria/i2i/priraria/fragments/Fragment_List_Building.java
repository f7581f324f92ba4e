/*
 * Shows a searchable dialog of the buildings for one location and passes the picked building back
 * to the SelectClient activity. The caller sets the location through getBuilding before showing
 * the dialog. onCreateView loads the rows with ListAllBuilding, and onActivityCreated adds a text
 * watcher that filters them into searchResults. A tap stores the row's name and id in default
 * SharedPreferences, calls SetBuilding and dismisses.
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

import com.priraria.i2i.priraria.GetSet.GetSet;
import com.priraria.i2i.priraria.R;
import com.priraria.i2i.priraria.SelectClient;
import com.priraria.i2i.priraria.adapters.ListViewAdapter_Building;
import com.priraria.i2i.priraria.database.DatabaseHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;


public class Fragment_List_Building extends DialogFragment implements AdapterView.OnItemClickListener {
	/**
	 * The row keys keep the "SBU" names, but the maps hold building names and ids from
	 * LoadAllBuilding.
	 */
	public static String List_Item_Name = "SBU";
	public static String List_Item_ID = "SBUID";
	ListView mylist;
	EditText inputSearch;
	private ListViewAdapter_Building newadapter;
	DatabaseHandler db;
	ArrayList<GetSet> prdctlist;
	ArrayList<HashMap<String, String>> searchResults;
	ArrayList<HashMap<String, String>> oslist = new ArrayList<HashMap<String, String>>();
	ArrayList<Integer> array_sbuid;
	ArrayList<String> array_sbulist = new ArrayList<String>();
	private String string_companyid;
	/**
	 * Has no initial value, so it is null unless getBuilding ran first.
	 */
	private String string_locationId;
	@Override
	public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.layout_fragment_list, null,
				false);
		mylist = (ListView) view.findViewById(R.id.list);
		inputSearch = (EditText) view.findViewById(R.id.inputSearch);
		inputSearch.setHint("Search Building");
		
		// Requested before the dialog's content is set, which DialogFragment does after
		// onCreateView returns.
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);  

		// Replaced on each view creation, because ListAllBuilding only appends to oslist.
		oslist = new ArrayList<HashMap<String, String>>();
		prdctlist = new ArrayList<GetSet>();
		db = DatabaseHandler.getInstance(getActivity());

		// Passes the location id stored by getBuilding, so that call must come before the dialog
		// is shown.
		ListAllBuilding(string_locationId);

		return view;

	}

	/**
	 * Stores both ids for the later load. Only the location id is passed to the query.
	 */
	public void getBuilding(String string_companyid, String string_locationId) {
		this.string_companyid = string_companyid;
		this.string_locationId = string_locationId;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mylist.setOnItemClickListener(this);
		// This is a copy of oslist, so clearing searchResults during a search leaves the full list
		// intact.
		searchResults = new ArrayList<HashMap<String, String>>(oslist);

		inputSearch.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence cs, int arg1, int arg2,
					int arg3) {

				// Keeps rows whose building name contains the typed text, ignoring case. For
				// example, "blk" keeps "Block A". Empty text keeps every row.
				String text = inputSearch.getText().toString().toLowerCase();
				Log.i("Searching", "");
				int txt_length = text.length();
				searchResults.clear();

				for (int i = 0; i < oslist.size(); i++) {
					try {
						// A row with a null name throws here, and the empty catch silently skips
						// it.
						String product_name = oslist.get(i).get(List_Item_Name).toString().toLowerCase();
						Log.i("Searching", "" + product_name);
						if (txt_length <= product_name.length()) {
							if (product_name.contains(text)) {
								searchResults.add(oslist.get(i));

								System.out.println("the array list is " + oslist.get(i));
								newadapter = new ListViewAdapter_Building(getActivity(), searchResults);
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
						newadapter = new ListViewAdapter_Building(getActivity(), searchResults);
						mylist.setAdapter(newadapter);
					}
				} catch (Exception e) { }
 
				try{
					newadapter.notifyDataSetChanged();
				} catch (Exception e){ }
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				System.out.println("before changed");
			}

			@Override
			public void afterTextChanged(Editable s) {
				System.out.println("after changed");
			}
		});


	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// Name and id are read from the tapped row's TextViews, so they are the text the adapter
		// displayed.
		String name = ((TextView) view.findViewById(R.id.product_name))
				.getText().toString();
		String product_id = ((TextView) view.findViewById(R.id.product_id)).getText().toString();

		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("SelectedBuildingName",""+name);
		editor.putString("SelectedBuildingId",""+product_id);
		editor.apply();
		// Hides the soft keyboard opened by the search field before the dialog closes.
		getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		((SelectClient) getActivity()).SetBuilding(name);
		dismiss();
	}

	/**
	 * Builds one name/id map per building, copies the maps into searchResults and binds them. A
	 * failed query is printed and leaves oslist as far as it got.
	 */
	public void ListAllBuilding(String string_locationId)
	{

		array_sbuid = new ArrayList<Integer>();
		array_sbulist.clear();
		try {

			List<GetSet> sbulist = db.LoadAllBuilding(string_locationId);
			for (GetSet sbu : sbulist) {
				String id=sbu.getString_sbuid();

				String name = sbu.getString_sbuname();

				HashMap<String, String> SortMap = new HashMap<String, String>();

				SortMap.put(List_Item_Name, name);
				SortMap.put(List_Item_ID, id);
				oslist.add(SortMap);


			}
			// Resets searchResults so it matches oslist in content and order before any search.
			searchResults = new ArrayList<HashMap<String, String>>(oslist);
			newadapter = new ListViewAdapter_Building(getActivity(), oslist);
			mylist.setAdapter(newadapter);
			newadapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
