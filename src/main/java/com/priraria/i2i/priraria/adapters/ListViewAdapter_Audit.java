/*
 * Lists audit categories. Each row shows a name, an id and a completion mark taken from the row's
 * "Tick" value, and the whole row is clickable. A tap stores the chosen category's name and id in
 * the default shared preferences. It then opens either the client feedback screen or the checklist
 * screen, depending on the id. Views are reused through a ViewHolder kept in the tag.
 */
package com.priraria.i2i.priraria.adapters;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priraria.i2i.priraria.ClientFeedback;
import com.priraria.i2i.priraria.R;
import com.priraria.i2i.priraria.Selectchecklist;

import java.util.ArrayList;
import java.util.HashMap;

public class ListViewAdapter_Audit extends BaseAdapter {

    Context context;
    LayoutInflater inflater;
    ArrayList<HashMap<String, String>> data;

    public ListViewAdapter_Audit(Context context, ArrayList<HashMap<String, String>> arraylist) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.data = arraylist;
    }

    public class ViewHolder {
        TextView tv_name, tv_id, categorydone;

        ImageView imgAudit;

        RelativeLayout fulllayout;

    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final ViewHolder holder;


        if (view == null) {
            holder = new ViewHolder();

            view = inflater.inflate(R.layout.auditlist_item, null);

            holder.tv_name = (TextView) view.findViewById(R.id.category);
            holder.tv_id = (TextView) view.findViewById(R.id.categoryid);

            holder.categorydone = (TextView) view.findViewById(R.id.categorydone);

            holder.imgAudit = (ImageView) view.findViewById(R.id.next);

            holder.fulllayout = (RelativeLayout) view.findViewById(R.id.fulllayout);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Each row map must hold "Tick", or equalsIgnoreCase on null throws. The outcome depends
        // on the value. "true" shows the green tick and sets categorydone to "true". "partial"
        // shows the exclamation mark and sets categorydone to "false". "false" or any other value
        // hides the icon and sets "false"; for other values this is done only by the first block,
        // because the second chain matches none of its cases.
        String tick = data.get(position).get("Tick");
        if (tick.equalsIgnoreCase("true")) {
            holder.imgAudit.setVisibility(View.VISIBLE);
            holder.categorydone.setText("true");
        } else {
            holder.imgAudit.setVisibility(View.GONE);
            holder.categorydone.setText("false");
        }
        if (tick.equalsIgnoreCase("true")) {
            holder.imgAudit.setVisibility(View.VISIBLE);
            // The background is set in both visible branches because a recycled view may still
            // carry the other icon.
            holder.imgAudit.setBackgroundResource(R.drawable.image_greentick_small);
            holder.categorydone.setText("true");

        } else if (tick.equalsIgnoreCase("false")) {
            holder.imgAudit.setVisibility(View.GONE);
            holder.categorydone.setText("false");
        } else if (tick.equalsIgnoreCase("partial")) {
            holder.imgAudit.setVisibility(View.VISIBLE);
            holder.imgAudit.setBackgroundResource(R.drawable.exclamation_mark);
            holder.categorydone.setText("false");

        }

        // name and id are final so that the listener created below captures this row's values.
        // Each bind sets a new listener, so a recycled row opens its current category.
        final String name = data.get(position).get("categoryname");
        final String id = data.get(position).get("categoryid");
        holder.tv_name.setText(name);
        holder.tv_id.setText(id);

        holder.fulllayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {


                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
                SharedPreferences.Editor editor = preferences.edit();



                // Concatenating with "" stores the text "null" when the map has no name, while
                // sp_str_aduit gets the raw value.
                editor.putString("SelectedAuditName", "" + name);
                editor.putString("SelectedAuditId", "" + id);
                editor.putString("sp_str_aduit", name);
                ///****** For feedback category */
                if (id.equals("111111")) {
                    Intent intent = new Intent(context, ClientFeedback.class);
                    context.startActivity(intent);
                    editor.apply();
                } else {
                    // Only this branch saves sp_str_auditid, so after a feedback tap that key
                    // keeps whatever an earlier tap stored.
                    Intent intent = new Intent(context, Selectchecklist.class);
                    context.startActivity(intent);
                    editor.putString("sp_str_auditid", id);
                    editor.apply();
                }

            }
        });

        return view;
    }

}
