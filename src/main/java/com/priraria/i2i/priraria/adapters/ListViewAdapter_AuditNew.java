/*
 * Lists the score types of an audit. For each row whose "Tick" is "true", it fetches a score from
 * Utility and shows it in place of the tick icon. It then refreshes the hosting AuditCategory's
 * total-score text with the average. The running total is kept per row position in rowScores, so
 * redrawing a row replaces its earlier score instead of adding it again. The context must be an
 * AuditCategory activity, because it is cast to Activity in the constructor and to AuditCategory
 * when the total is written.
 */
package com.priraria.i2i.priraria.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priraria.i2i.priraria.AuditCategory;
import com.priraria.i2i.priraria.R;
import com.priraria.i2i.priraria.Utility.Utility;

import java.util.ArrayList;
import java.util.HashMap;

public class ListViewAdapter_AuditNew extends BaseAdapter {

    Context context;
    LayoutInflater inflater;
    ArrayList<HashMap<String, String>> data;
    Activity activity;

    public ListViewAdapter_AuditNew(Context context, ArrayList<HashMap<String, String>> arraylist) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.data = arraylist;
        // This cast throws ClassCastException when the adapter is built with a context that is not
        // an Activity.
        activity = (Activity) context;
    }

    public class ViewHolder {
        TextView tv_name, tv_id, categorydone, tv_auditscore;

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

    /**
     * Sum of the scores of the ticked rows drawn so far. It is rebuilt from rowScores each time a
     * ticked row binds.
     */
    public int totalPercetage = 0;
    /**
     * Maps a row position to the score last computed for it. Only rows whose Tick is "true" get
     * entries.
     */
    private final HashMap<Integer, Integer> rowScores = new HashMap<>();

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final ViewHolder holder;


        if (view == null) {
            holder = new ViewHolder();

            view = inflater.inflate(R.layout.auditlist_item, null);

            holder.tv_name = (TextView) view.findViewById(R.id.category);
            holder.tv_id = (TextView) view.findViewById(R.id.categoryid);
            holder.tv_auditscore = (TextView) view.findViewById(R.id.textview_auditscore);
            holder.categorydone = (TextView) view.findViewById(R.id.categorydone);

            holder.imgAudit = (ImageView) view.findViewById(R.id.next);

            holder.fulllayout = (RelativeLayout) view.findViewById(R.id.fulllayout);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Each row map must hold "Tick", or equalsIgnoreCase on null throws.
        String tick = data.get(position).get("Tick");
        if (tick.equalsIgnoreCase("true")) {
            holder.imgAudit.setVisibility(View.VISIBLE);
            holder.imgAudit.setBackgroundResource(R.drawable.image_greentick_small);
            holder.categorydone.setText("true");

            /*Auditr Score code*/
            Utility utility = new Utility();
            String Score;

            // An IsDefaultScore equal to "True", ignoring case, selects the normal score; any
            // other value selects the category-wise score, which is turned into text. Either
            // result must be integer text, since parseInt throws NumberFormatException for a value
            // such as "72.5".
            if (data.get(position).get("IsDefaultScore").equalsIgnoreCase("True")) {
                Score = utility.getNormalScore(context, "True");
            } else {
                Score = "" + utility.getCategoryWiseScore(context, "False");
            }
            int score = Integer.parseInt(Score);
            // Each row counts once, however often it is drawn.
            rowScores.put(position, score);
            // Example: five rows, where rows 0 and 3 are ticked with 80 and 70. rowScores becomes
            // {0:80, 3:70} and the total is 150. The header shows 150/5 = 30, because integer
            // division is used and the divisor counts all rows, ticked or not.
            totalPercetage = 0;
            for (int rowScore : rowScores.values()) totalPercetage += rowScore;

            // The score text takes the icon's place, so the tick shown just above is hidden again.
            holder.tv_auditscore.setVisibility(View.VISIBLE);
            holder.imgAudit.setVisibility(View.GONE);
            holder.tv_auditscore.setText(Score);
            ((AuditCategory) context).txtTotalScore.setText("" + (totalPercetage / data.size()));

        } else if (tick.equalsIgnoreCase("false")) {
            holder.imgAudit.setVisibility(View.GONE);
            holder.tv_auditscore.setVisibility(View.GONE);
            holder.categorydone.setText("false");
        } else if (tick.equalsIgnoreCase("partial")) {
            holder.imgAudit.setVisibility(View.VISIBLE);
            holder.imgAudit.setBackgroundResource(R.drawable.exclamation_mark);
            holder.categorydone.setText("false");

            // For "partial" the exclamation mark shows and the score is hidden. A Tick value other
            // than true, false or partial changes neither view.
            holder.tv_auditscore.setVisibility(View.GONE);
            holder.imgAudit.setVisibility(View.VISIBLE);

        }

        // The name comes from "ScoreTypeName", and the id text view shows the row's IsDefaultScore
        // value.
        final String name = data.get(position).get("ScoreTypeName");
        final String id = data.get(position).get("IsDefaultScore");
        final String critical = data.get(position).get("IsCriticalObservation");
        holder.tv_name.setText(name);
        holder.tv_id.setText(id);

        return view;
    }

}
