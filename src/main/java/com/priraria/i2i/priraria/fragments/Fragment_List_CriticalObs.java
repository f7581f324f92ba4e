/*
 * Shows a dialog of critical observations for one category, lets the user tick entries and type an
 * extra one, and hands the comma-joined result back to the ClientFeedback host. onCreate settles
 * the category, the preselected observations and the remarks, preferring stored preferences and
 * falling back to the fragment arguments. onCreateView turns the argument list into unchecked
 * rows, builds the adapter and wires the two buttons. Submit reads selection state back from the
 * current adapter by row index, so the adapter and criticalObs must keep the same order. The
 * category string chooses which host setter receives the result.
 */
package com.priraria.i2i.priraria.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.priraria.i2i.priraria.ClientFeedback;
import com.priraria.i2i.priraria.GetSet.GetSet;
import com.priraria.i2i.priraria.GetSet.GetSet_CriticalObs;
import com.priraria.i2i.priraria.R;
import com.priraria.i2i.priraria.adapters.RecyclerViewAdapter_CriticalObs;
import com.priraria.i2i.priraria.preferences.Preferences;

import java.util.ArrayList;


public class Fragment_List_CriticalObs extends DialogFragment {

    /**
     * Observation titles from the "JSONData" argument; replaced in onCreate, and each one becomes
     * a row in onCreateView.
     */
    ArrayList<String> arrayList_obs = new ArrayList<String>();

    RecyclerView recyclerview_obs;

    RecyclerViewAdapter_CriticalObs recyclerViewAdapter_criticalObs;
    String SelectedObs = "";
    String Type_CriticalObs = "";
    /**
     * Row models shared by the adapter and the submit loop; row i here is read back as row i of
     * the adapter.
     */
    ArrayList<GetSet_CriticalObs> criticalObs = new ArrayList<>();
    Preferences prefs;
    String string_finalcriticalobs = "";
    public static String List_Item_Name = "Audit";
    public static String List_Item_ID = "AuditID";
    EditText editText_addnew;
    Button button_addnew, button_submit;
    String ObsRemarks = "";

    public Fragment_List_CriticalObs() {


    }


    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = new Preferences(getActivity());
        // The fragment must be created with arguments holding "JSONData" as a string list, or this
        // line throws.
        arrayList_obs = getArguments().getStringArrayList("JSONData");


        // Stored values are read first and win over the arguments.
        Type_CriticalObs = "" + prefs.getString("Type_CriticalObs");
        SelectedObs = "" + prefs.getString("SelectedObs");
        ObsRemarks = "" + prefs.getString("ObsRemarks");

        // A stored selection shorter than two characters counts as none, and then all three values
        // come from the arguments instead, e.g. stored "" with argument SelectedObs "A,B" gives
        // "A,B".
        if (SelectedObs.length() < 2) {
            Type_CriticalObs = getArguments().getString("Type_CriticalObs");
            SelectedObs = getArguments().getString("SelectedObs");
            ObsRemarks = getArguments().getString("ObsRemarks");
        }

    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.layout_criticalobs, null, false);
        recyclerview_obs = (RecyclerView) view.findViewById(R.id.recyclerview_obs);

        editText_addnew = view.findViewById(R.id.edittext_criticalobs);
        button_addnew = view.findViewById(R.id.button_add);
        button_submit = view.findViewById(R.id.button_submit);
        TextView tv_title = (TextView) view.findViewById(R.id.textview_title);
        tv_title.setText("Critical Observation - " + Type_CriticalObs);

        // Drops the dialog title bar; a window feature has to be requested before the dialog's
        // content is set, which is why it happens while the view is being built.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Cleared first so a recreated view does not append a second copy of the rows to the
        // retained list.
        criticalObs.clear();
        for (int i = 0; i < arrayList_obs.size(); i++) {
            GetSet_CriticalObs get = new GetSet_CriticalObs();
            get.setCriticalObs(arrayList_obs.get(i));
            get.setBoolean_ischecked(false);
            criticalObs.add(get);
        }


        // Earlier remarks refill the text box, so on submit they are appended again as an extra
        // observation unless the user clears them.
        if (ObsRemarks.length() > 0) {

            editText_addnew.setText(ObsRemarks);
        }

        // The adapter receives SelectedObs alongside the rows, which are all built unchecked here.
        recyclerViewAdapter_criticalObs = new RecyclerViewAdapter_CriticalObs(getActivity(), criticalObs, SelectedObs);

        /*Add New Item in the List*/
        button_addnew.setOnClickListener((new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty text adds nothing. The text box is not cleared after adding, and a fresh
                // adapter replaces the old one, so a later submit reads selections from this new
                // adapter.
                if (editText_addnew.getText().toString().length() > 0) {

                    GetSet_CriticalObs get = new GetSet_CriticalObs();
                    get.setCriticalObs(editText_addnew.getText().toString());
                    get.setBoolean_ischecked(false);
                    criticalObs.add(get);
                    recyclerViewAdapter_criticalObs = new RecyclerViewAdapter_CriticalObs(getActivity(), criticalObs, SelectedObs);
                    LinearLayoutManager layoutManager5 = new LinearLayoutManager(getActivity());
                    recyclerview_obs.setLayoutManager(layoutManager5);
                    recyclerview_obs.setItemAnimator(new DefaultItemAnimator());
                    recyclerview_obs.setAdapter(recyclerViewAdapter_criticalObs);

                }
            }
        }));


        /*Submit the selected observations*/
        button_submit.setOnClickListener((new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /*collect the titles of the selected observations*/
                string_finalcriticalobs = "";
                // string_finalcriticalobs is reset just above, so repeated taps on submit do not
                // pile up earlier results.
                for (int i = 0; i < criticalObs.size(); i++) {
                    // Selection is read by index from the adapter, relying on it holding
                    // criticalObs in the same order.
                    String string_name = recyclerViewAdapter_criticalObs.Get_CriticalobsTitle(i);
                    if (recyclerViewAdapter_criticalObs.Get_isSelected(i) == true) {
                        string_finalcriticalobs = string_finalcriticalobs + string_name + ",";
                    }
                }

                /*Add New Items*/
                if (editText_addnew.getText().length() > 0) {

                    // With A selected and "X" typed, the string becomes "A," + "X," = "A,X,".
                    // With only "X" typed it is "X,".
                    string_finalcriticalobs = string_finalcriticalobs + editText_addnew.getText().toString() + ",";

                }


                // Nothing selected and nothing typed closes the dialog without calling the host.
                if (string_finalcriticalobs.length() > 0) {

                    // Each branch requires the host to be ClientFeedback; the category picks the
                    // setter, and a category outside these five leaves the dialog open with no
                    // callback.
                    if (Type_CriticalObs.equals("Operations")) {
                        ClientFeedback activity = (ClientFeedback) getActivity();
                        // Drops the trailing comma, e.g. "A,X," becomes "A,X"; the typed text is
                        // also passed on its own as the second argument.
                        string_finalcriticalobs = string_finalcriticalobs.substring(0, string_finalcriticalobs.length() - 1);
                        activity.SetOperations(string_finalcriticalobs, editText_addnew.getText().toString());
                        dismiss();
                    }

                    if (Type_CriticalObs.equals("Training")) {
                        ClientFeedback activity = (ClientFeedback) getActivity();
                        string_finalcriticalobs = string_finalcriticalobs.substring(0, string_finalcriticalobs.length() - 1);
                        activity.SetTraining(string_finalcriticalobs, editText_addnew.getText().toString());
                        dismiss();
                    }

                    if (Type_CriticalObs.equals("SCM")) {
                        ClientFeedback activity = (ClientFeedback) getActivity();
                        string_finalcriticalobs = string_finalcriticalobs.substring(0, string_finalcriticalobs.length() - 1);
                        activity.SetSCM(string_finalcriticalobs, editText_addnew.getText().toString());
                        dismiss();
                    }

                    if (Type_CriticalObs.equals("Compliance")) {
                        ClientFeedback activity = (ClientFeedback) getActivity();
                        string_finalcriticalobs = string_finalcriticalobs.substring(0, string_finalcriticalobs.length() - 1);
                        activity.SetComplaince(string_finalcriticalobs, editText_addnew.getText().toString());
                        dismiss();
                    }
                    if (Type_CriticalObs.equals("HR")) {
                        ClientFeedback activity = (ClientFeedback) getActivity();
                        string_finalcriticalobs = string_finalcriticalobs.substring(0, string_finalcriticalobs.length() - 1);
                        activity.SetHR(string_finalcriticalobs, editText_addnew.getText().toString());
                        dismiss();
                    }


                } else {
                    dismiss();
                }
            }
        }));


        // Initial list setup; the add-new handler repeats these steps with its rebuilt adapter.
        LinearLayoutManager layoutManager5 = new LinearLayoutManager(getActivity());
        recyclerview_obs.setLayoutManager(layoutManager5);
        recyclerview_obs.setItemAnimator(new DefaultItemAnimator());
        recyclerview_obs.setAdapter(recyclerViewAdapter_criticalObs);

        return view;
    }


    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


    }


}
