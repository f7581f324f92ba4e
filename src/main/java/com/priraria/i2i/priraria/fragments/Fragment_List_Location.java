/*
 * Presents a searchable dialog of locations loaded from the local database for a company and SBU,
 * and reports the tapped one. getlocation stores the two filter ids, onCreateView loads matching
 * locations into oslist through ListAll_Location, and onActivityCreated attaches the row click
 * handler and a text watcher that filters oslist into searchResults. A tap saves the location name
 * and id to default shared preferences and passes them to the SelectClient host before dismissing.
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
import com.priraria.i2i.priraria.adapters.ListViewAdapter_Location;
import com.priraria.i2i.priraria.database.DatabaseHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;


public class Fragment_List_Location extends DialogFragment implements AdapterView.OnItemClickListener {
    /**
     * Full list of name/id maps; filtering reads it but never changes it, so clearing the search
     * restores every row.
     */
    ArrayList<HashMap<String, String>> oslist = new ArrayList<HashMap<String, String>>();
    ArrayList<HashMap<String, String>> searchResults;
    public static String List_Item_Name = "Location";
    public static String List_Item_ID = "LocationID";
    ArrayList<Integer> array_sbuid;
    EditText inputSearch;
    ListViewAdapter_Location newadapter;
    DatabaseHandler db;
    ArrayList<GetSet> prdctlist;
    ListView mylist;


    public Fragment_List_Location() {


    }


    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_fragment_list, null, false);
        mylist = (ListView) view.findViewById(R.id.list);

        db = DatabaseHandler.getInstance(getActivity());
        inputSearch = (EditText) view.findViewById(R.id.inputSearch);
        inputSearch.setHint("Search Location");


        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Reset before loading because ListAll_Location appends to oslist rather than replacing
        // it.
        oslist = new ArrayList<HashMap<String, String>>();
        prdctlist = new ArrayList<GetSet>();


        ListAll_Location();


        return view;
    }


    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mylist.setOnItemClickListener(this);

        // Starts as a copy of every location, matching what the adapter shows before any typing.
        searchResults = new ArrayList<HashMap<String, String>>(oslist);
        inputSearch.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                // When user changed the Text
                String text = inputSearch.getText().toString().toLowerCase();
                Log.i("Searching", "");
                int textlength = text.length();

                searchResults.clear();

                // Case-insensitive substring match: with names "Pune" and "Mumbai", typing "MU"
                // becomes "mu" and only "mumbai" contains it. An empty query matches every row,
                // since every string contains "".
                for(int i = 0;i<oslist.size();i++)

                {
                    try

                    {
                        // A row whose name is missing throws here; the catch skips that row and
                        // the loop goes on.
                        String textname = oslist.get(i).get(List_Item_Name).toString().toLowerCase();
                        Log.i("Searching", "" + textname);
                        // A query longer than the name cannot be contained in it, so such rows are
                        // passed over early.
                        if(textlength <= textname.length()){


                            if (textname.contains(text)) {



                                searchResults.add(oslist.get(i));
                                System.out.println("the array list is " + String.valueOf(oslist.get(i)));
                                // The adapter is rebuilt on each match, so after the loop it wraps
                                // searchResults holding every match.
                                newadapter = new ListViewAdapter_Location(getActivity(), searchResults);
                                mylist.setAdapter(newadapter);
                                newadapter.notifyDataSetChanged();


                            }
                        }
                    }

                    catch (Exception e)

                    {

                    }
                }

                try

                {
                    // With no match the list shows the empty results, not the full list.
                    if (searchResults.isEmpty()) {
                        newadapter = new ListViewAdapter_Location(getActivity(), searchResults);
                        mylist.setAdapter(newadapter);
                    }
                }

                catch(Exception e)

                {
                }


                try {
                    newadapter.notifyDataSetChanged();
                }
                catch(Exception e)

                {
                }
            }




            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,int arg3)

            {
                System.out.println("before changed");
            }



            public void afterTextChanged(Editable arg0)

            {
                System.out.println("after changed");
            }
        });


    }



    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Name and id come from the tapped row's views, not from searchResults by position.
        String string_locationname = ((TextView) view.findViewById(R.id.product_name)).getText().toString();
        String string_locationid = ((TextView) view.findViewById(R.id.product_id)).getText().toString();
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("SelectedLocationName", "" + string_locationname);
        editor.putString("SelectedLocationId", "" + string_locationid);
        editor.apply();

        // Hides the soft keyboard opened by the search box before the dialog closes.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // The host must be SelectClient; any other activity makes this cast throw.
        SelectClient activity = (SelectClient) getActivity();
        activity.SetLocation(string_locationname, string_locationid);
        dismiss();



    }

    String string_companyid = "";
    String string_sbuid = "";

    /**
     * Only stores the filters; it must be called before the view is created, since
     * ListAll_Location reads them during onCreateView, otherwise both stay empty strings.
     */
    public void getlocation(String companyid,String sbuid) {
        string_companyid = companyid;
        string_sbuid = sbuid;
    }
    ArrayList<String> array_sbulist = new ArrayList<String>();
    public void ListAll_Location() {
        /*get locations*/
        array_sbuid = new ArrayList<Integer>();
        array_sbulist.clear();
        try {
            // A failure while loading or mapping is printed and leaves oslist with the rows added
            // so far, and any earlier adapter stays in place.
            List<GetList> locations = db.LoadLocation(string_companyid,string_sbuid);
            for (GetList cn : locations) {
                // The id is turned into a string so it fits the String-to-String row map.
                String string_locationid = cn.getItemId() + "";
                String string_name = cn.getItemName();
                HashMap<String, String> map = new HashMap<String, String>();
                map.put(List_Item_Name, string_name);
                map.put(List_Item_ID, string_locationid);
                oslist.add(map);
            }


            // Both searchResults and the shown list start with every loaded location;
            // onActivityCreated copies oslist again after this.
            searchResults = new ArrayList<HashMap<String, String>>(oslist);
            newadapter = new ListViewAdapter_Location(getActivity(), oslist);
            mylist.setAdapter(newadapter);
            newadapter.notifyDataSetChanged();

        } catch (Exception e) {
            e.printStackTrace();
        }



    }
}
