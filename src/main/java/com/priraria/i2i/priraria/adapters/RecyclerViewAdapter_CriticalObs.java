/*
 * Shows a list of critical observations, one checkbox per GetSet_CriticalObs item, and keeps each
 * item's checked flag on the item itself. Earlier choices arrive as a comma-separated string. They
 * seed an item's flag at its first bind, and after that only taps change it. Callers read the
 * result back by position through Get_CriticalobsTitle and Get_isSelected.
 */
package com.priraria.i2i.priraria.adapters;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.priraria.i2i.priraria.GetSet.GetSet_CriticalObs;
import com.priraria.i2i.priraria.R;
import com.priraria.i2i.priraria.preferences.Preferences;

import java.util.ArrayList;

public class RecyclerViewAdapter_CriticalObs extends RecyclerView.Adapter<RecyclerViewAdapter_CriticalObs.ViewHolder> {


    Context context;
    View view;
    ArrayList<GetSet_CriticalObs> data;
    /**
     * Positions whose flag has already been seeded from SelectedObs. Because it is keyed by
     * position, it matches the items only while the list order stays fixed.
     */
    private final SparseBooleanArray preselected = new SparseBooleanArray();



    public Preferences prefs;



    /**
     * Titles selected earlier, joined by commas; an empty string means none. It must not be null,
     * since length() is called on it at every bind.
     */
    String SelectedObs = "";

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView textView_criticalobs;
        CheckBox CheckBox_criticalobs;


        public ViewHolder(View view) {
            super(view);
            textView_criticalobs = (TextView) itemView.findViewById(R.id.textview_criticalobs);
            CheckBox_criticalobs = (CheckBox) itemView.findViewById(R.id.checkbox_criticalobs);

        }
    }

    public RecyclerViewAdapter_CriticalObs(Context context, ArrayList<GetSet_CriticalObs> arraylist,String criticalObs) {
        this.context = context;
        this.data = arraylist;
        this.SelectedObs = criticalObs;

        prefs = new Preferences(context);
    }

    @Override
    public RecyclerViewAdapter_CriticalObs.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {


        prefs = new Preferences(context);
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_criticalobs, parent, false);
        ViewHolder vh = new ViewHolder(view);


        return vh;
    }


    /*Bind Data*/

    @Override
    public void onBindViewHolder(final RecyclerViewAdapter_CriticalObs.ViewHolder holder, final int position) {

        final GetSet_CriticalObs getset_criticalobs = data.get(position);

        holder.textView_criticalobs.setText(getset_criticalobs.getCriticalObs());

        // The earlier selections are applied to an item at its first bind only, so a later tap
        // is kept when the row is bound again. When SelectedObs is empty this block is skipped.
        if (SelectedObs.length() > 0 && !preselected.get(position)) {
            preselected.put(position, true);

            // Example: SelectedObs is "Fire,Flood" and the item is "Flood". The token "Fire" fails
            // and clears the flag, then "Flood" matches, sets the flag and breaks. So the flag
            // ends true only when some token equals the title exactly. split keeps surrounding
            // spaces, so "Fire, Flood" would not match "Flood".
            if (SelectedObs.contains(",")){

                String selectedSplitObsStr[] = SelectedObs.split(",");

                for (int i = 0; i < selectedSplitObsStr.length; i++){

                    if (selectedSplitObsStr[i].equals(getset_criticalobs.getCriticalObs())){
                        holder.CheckBox_criticalobs.setChecked(true);
                        getset_criticalobs.setBoolean_ischecked(true);
                        break;
                    }else {
                        holder.CheckBox_criticalobs.setChecked(false);
                        getset_criticalobs.setBoolean_ischecked(false);

                    }

                }

            }else {

                // With no comma, the whole string must equal the title.
                if (SelectedObs.equals(getset_criticalobs.getCriticalObs())){
                    holder.CheckBox_criticalobs.setChecked(true);
                    getset_criticalobs.setBoolean_ischecked(true);
                }else {
                    holder.CheckBox_criticalobs.setChecked(false);
                    getset_criticalobs.setBoolean_ischecked(false);

                }

            }



        }

        // The checkbox always shows this item's flag, also in a recycled row.
        holder.CheckBox_criticalobs.setChecked(getset_criticalobs.getBoolean_ischecked());
        // Each bind replaces the listener, so a tap always writes to the item currently bound to
        // this row.
        holder.CheckBox_criticalobs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view1) {


                if (((CheckBox) view1).isChecked()) {
                    getset_criticalobs.setBoolean_ischecked(true);
                } else {
                    getset_criticalobs.setBoolean_ischecked(false);

                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    /**
     * Concatenating with "" yields the text "null" when the item has no title.
     */
    public String Get_CriticalobsTitle(int position) {
        return "" + data.get(position).getCriticalObs();
    }

    public boolean Get_isSelected(int position) {
        return data.get(position).getBoolean_ischecked();
    }



}
