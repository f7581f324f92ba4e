/*
 * Shows a searchable dialog of score types for the selected company, optionally narrowed to one
 * building, and passes the picked one back to the SelectClient activity. The caller sets the ids
 * through getAuditt before the dialog is shown. onCreateView then reads the saved selections and
 * the auditSetting flag from default SharedPreferences and fills oslist through ListAudit.
 * onActivityCreated copies oslist into searchResults and adds a text watcher that rebuilds
 * searchResults on each keystroke. A row tap writes that row's flags and name to preferences,
 * calls setAuditt on the activity and dismisses. getDoneListCategory runs the same score-type
 * query to mark which categories already have saved data.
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
import com.priraria.i2i.priraria.adapters.ListViewAdapter_AuditNew;
import com.priraria.i2i.priraria.database.DatabaseHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;


public class Fragment_List_Audit extends DialogFragment implements AdapterView.OnItemClickListener {

    public static String List_Item_Name = "Audit";
    /**
     * List_Item_ID and List_Audit_ID share the key "AuditID", so a value written under one is read
     * under the other.
     */
    public static String List_Item_ID = "AuditID";
    public static String List_Category_Name = "CategoryName";
    public static String List_Category_ID = "CategoryID";
    public static String List_Audit_ID = "AuditID";
    /**
     * List_Item_Done and Done_Category are the same key, "categorydone".
     */
    public static String List_Item_Done = "categorydone";
    public static String Done_Category = "categorydone";

    ListView mylist;
    EditText inputSearch;
    private ListViewAdapter_AuditNew newadapter;

    ArrayList<HashMap<String, String>> donecategorylist = new ArrayList<>();
    /**
     * getDoneListCategory returns this list itself rather than a copy and clears it on each call,
     * so a list a caller kept will change on the next call.
     */
    ArrayList<HashMap<String, String>> categorylist = new ArrayList<>();

    DatabaseHandler db;
    ArrayList<GetSet> prdctlist;
    ArrayList<HashMap<String, String>> searchResults;
    String sbuname = "";
    String companyname = "";
    String locationname = "";
    String sectorname = "";
    String auditname = "";
    String sbuid = "";
    String companyid = "";
    String locationid = "";
    String sectorid = "";
    String auditid = "";
    /**
     * oslist holds every row as loaded, while searchResults holds the rows currently shown.
     */
    ArrayList<HashMap<String, String>> oslist = new ArrayList<>();
    ArrayList<Integer> array_sbuid;
    ArrayList<String> array_sbulist = new ArrayList<>();
    String string_sectorid = "";
    String string_companyid = "";
    private String strSelectedCompanyId = "";
    private String strSelectedBuildingID = "";

    /**
     * Keys of each row map built in ListAudit and read back by the search and by onItemClick.
     */
    private static String List_Item_ScoreTypeName = "ScoreTypeName";
    private static String List_Item_IsDefaultScore = "IsDefaultScore";
    private static String List_Item_IsCriticalObs = "IsCriticalObservation";
    public static String List_tick = "Tick";
    /**
     * Read in onCreateView. Only the text "True", in any letter case, makes the queries also
     * filter by building.
     */
    private String auditSetting;


    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_fragment_list, null,
                false);
        mylist = (ListView) view.findViewById(R.id.list);
        db = DatabaseHandler.getInstance(getActivity());
        inputSearch = (EditText) view.findViewById(R.id.inputSearch);
        inputSearch.setHint("Search Audit");
        // The window feature must be requested before the dialog's content is set, and
        // DialogFragment sets the content after this method returns.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        // Fresh lists each time the view is created, because ListAudit only appends and would
        // otherwise double the rows when the view is rebuilt.
        oslist = new ArrayList<>();
        prdctlist = new ArrayList<>();

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = sharedPreferences.edit();

        sbuname = sharedPreferences.getString("sp_str_sbu", "");
        sbuid = sharedPreferences.getString("sp_str_sbuid", "");

        companyname = sharedPreferences.getString("sp_str_company", "");
        companyid = sharedPreferences.getString("sp_str_companyid", "");

        locationname = sharedPreferences.getString("sp_str_location", "");
        locationid = sharedPreferences.getString("sp_str_locationid", "");

        sectorname = sharedPreferences.getString("sp_str_sector", "");
        sectorid = sharedPreferences.getString("sp_str_sectorid", "");

        auditname = sharedPreferences.getString("sp_str_aduit", "");

        // The empty default is not "True", so with no saved setting the query uses the company id
        // only.
        auditSetting = sharedPreferences.getString("auditSetting","");

        // ListAudit reads strSelectedCompanyId and strSelectedBuildingID, so getAuditt must
        // already have run; otherwise both are still empty strings.
        ListAudit();

        return view;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mylist.setOnItemClickListener(this);
        // This is a copy, not an alias, because the watcher clears searchResults and clearing
        // oslist would lose the full list.
        searchResults = new ArrayList<>(oslist);

        inputSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2,
                    int arg3) {

                // Matching is a case-insensitive substring test on ScoreTypeName. For example,
                // "Saf" becomes "saf" and keeps a row named "Fire Safety". Empty text matches
                // every row, because every string contains "".
                String text = inputSearch.getText().toString().toLowerCase();
                Log.i("Searching", "");
                int txt_length = text.length();
                searchResults.clear();

                for (int i = 0; i < oslist.size(); i++) {
                    try {
                        // A row without a ScoreTypeName throws here, and the catch skips only that
                        // row.
                        String product_name = oslist.get(i).get(List_Item_ScoreTypeName).toString().toLowerCase();
                        Log.i("Searching", "" + product_name);
                        if (txt_length <= product_name.length()) {
                            if (product_name.contains(text)) {
                                searchResults.add(oslist.get(i));

                                System.out.println("the array list is " + oslist.get(i));
                                // A new adapter over searchResults is bound on each match, so
                                // after any match the view shows the filtered list.
                                newadapter = new ListViewAdapter_AuditNew(getActivity(), searchResults);
                                mylist.setAdapter(newadapter);
                                newadapter.notifyDataSetChanged();
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                try {
                    // With no match the list shows the empty results, not the full list.
                    if (searchResults.isEmpty()) {
                        // Binds an adapter over the now empty searchResults. Without this, the
                        // adapter from the previous keystroke would stay in place.
                        newadapter = new ListViewAdapter_AuditNew(getActivity(), searchResults);
                        mylist.setAdapter(newadapter);
                    }
                } catch (Exception e) {
                }

                try {
                    // Refreshes whichever adapter was bound last. In every branch above, that
                    // adapter wraps searchResults.
                    newadapter.notifyDataSetChanged();
                } catch (Exception e) {
                }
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
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The list shows searchResults, so positions refer to it
        editor.putString("IsDefaultScore",searchResults.get(position).get("IsDefaultScore"));
        editor.putString("IsCriticalObservation",searchResults.get(position).get("IsCriticalObservation"));
        // The name is taken from the tapped row's category TextView, so it is the text the adapter
        // displayed rather than a value from the map.
        String names = ((TextView) view.findViewById(R.id.category)).getText().toString();
        editor.putString("SelectedScoreTypeName",names);
        editor.apply();
        // Hides the soft keyboard, which the search field may have opened, before the dialog
        // closes.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        ((SelectClient) getActivity()).setAuditt(names);
        // Dismisses only after the activity has been told, so the selection is handed over first.
        dismiss();
    }

    public void getAudit(String sectorid, String companyid) {
        this.string_sectorid = sectorid;
        this.string_companyid = companyid;
    }

    /**
     * Must be called before the dialog is shown, because ListAudit runs from onCreateView and
     * reads these two ids.
     */
    public void getAuditt(String companyId, String buildingId) {
        this.strSelectedCompanyId = companyId;
        this.strSelectedBuildingID = buildingId;
    }


    /**
     * Appends one map per score type to oslist, copies oslist into searchResults and binds a new
     * adapter over oslist. Any exception is printed, and oslist keeps whatever rows were added up
     * to that point.
     */
    public void ListAudit() {

        array_sbuid = new ArrayList<Integer>();
        array_sbulist.clear();
        try {
            List<GetList> lstscore;

            // Values such as "true" or "TRUE" add the building id to the query. Anything else
            // queries by company only.
            if(auditSetting.equalsIgnoreCase("True")) {
                lstscore = db.getScoreTypeData(strSelectedCompanyId,strSelectedBuildingID);
            } else {
                lstscore = db.getScoreTypeData(strSelectedCompanyId);
            }

            for (GetList scoretype : lstscore) {
                String scoreTypeName = scoretype.getScoreTypeName();
                String isDefaultScore = scoretype.getString_isdefaultscore();
                String isCriticalObservation = scoretype.getIsCriticalObservation();

                HashMap<String, String> SortMap = new HashMap<String, String>();

                SortMap.put(List_Item_ScoreTypeName,scoreTypeName);
                SortMap.put(List_Item_IsDefaultScore,isDefaultScore);
                SortMap.put(List_Item_IsCriticalObs,isCriticalObservation);
                // Every row starts unticked. The flag is stored as the string "false", not as a
                // boolean.
                SortMap.put(List_tick,"false");
                oslist.add(SortMap);
            }
            // Resets searchResults to match the freshly loaded oslist, so list positions and
            // searchResults agree before any search.
            searchResults = new ArrayList<>(oslist);
            newadapter = new ListViewAdapter_AuditNew(getActivity(), oslist);
            mylist.setAdapter(newadapter);
            newadapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For each score type, queries LoadCatDATAA with the sbu, company, location and sector ids
     * read from preferences, the given audit id and that row's category id. A non-empty result
     * marks the category done. For example, three score types where only the second has saved rows
     * give "false", "true", "false".
     */
    public ArrayList<HashMap<String, String>> getDoneListCategory(String auditid) {
        try {
            List<GetList> lstscore;

            if(auditSetting.equalsIgnoreCase("True")) {
                lstscore = db.getScoreTypeData(strSelectedCompanyId,strSelectedBuildingID);
            } else {
                lstscore = db.getScoreTypeData(strSelectedCompanyId);
            }
            // The list is cleared only after the score-type query succeeds. If that query throws,
            // the previous contents are returned unchanged.
            categorylist.clear();

            for (int k = 0; k < lstscore.size(); k++) {
                String categoryid = lstscore.get(k).getCategoryId();
                String categoryname = lstscore.get(k).getCategoryName();
                // One query per category, so the cost grows with the number of score types.
                List<GetSet> lstdone = db.LoadCatDATAA(sbuid, companyid, locationid, auditid, sectorid, categoryid);

                String categorydone = "";

                if (lstdone.size() > 0) {
                    categorydone = "true";
                } else {
                    categorydone = "false";
                }

                HashMap<String, String> SortMap = new HashMap<String, String>();
                SortMap.put(List_Category_Name, categoryname);
                SortMap.put(List_Category_ID, categoryid);
                // This stores the auditid parameter, which hides the field of the same name.
                SortMap.put(List_Audit_ID, auditid);
                SortMap.put(List_Item_Done, categorydone);
                categorylist.add(SortMap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return categorylist;
    }
}
