/*
 * Shows audit rows in a list, each as a name, an id and a score, with one row per map in the given
 * list. Each map is read under the three public static keys, so the code that fills the list must
 * use those same keys. Rows reuse their views through a ViewHolder kept in the view's tag.
 */
package com.priraria.i2i.priraria.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priraria.i2i.priraria.R;

import java.util.ArrayList;
import java.util.HashMap;

public class AuditScoreAdapter extends BaseAdapter {

    Context context;
    LayoutInflater inflater;
    /**
     * The list is stored by reference and not copied, so the caller's later changes to it are what
     * the adapter reads.
     */
    ArrayList<HashMap<String, String>> data;

    // Declare Variables
    public static String List_Item_Name = "Audit", List_Item_ID = "AuditID", List_Item_Score = "AuditScore";


    public AuditScoreAdapter(Context context, ArrayList<HashMap<String, String>> arraylist) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.data = arraylist;
    }

    public class ViewHolder {
        TextView tv_name, tv_id, textview_auditscore;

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
        // The row index is used as the id, so a row's id changes when rows before it are inserted
        // or removed.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final ViewHolder holder;


        // A null view means no recycled row is available. In that case a row is inflated and its
        // three text views are cached in a holder stored as the tag. Otherwise the holder is taken
        // back from the tag, so findViewById runs only once per inflated row.
        if (view == null) {
            holder = new ViewHolder();

            view = inflater.inflate(R.layout.auditscorerow, null);

            holder.tv_name = (TextView) view.findViewById(R.id.textview_auditname);
            holder.tv_id = (TextView) view.findViewById(R.id.textview_auditid);
            holder.textview_auditscore = (TextView) view.findViewById(R.id.textview_auditscore);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Values are read again on every call, so a recycled view always shows the row at this
        // position and not the one it showed before.
        String AuditName = data.get(position).get(AuditScoreAdapter.List_Item_Name);
        String AuditID = data.get(position).get(AuditScoreAdapter.List_Item_ID);
        String AuditScore = data.get(position).get(AuditScoreAdapter.List_Item_Score);

        holder.tv_name.setText(AuditName);
        holder.tv_id.setText(AuditID);
        holder.textview_auditscore.setText(AuditScore);

        return view;
    }

}
