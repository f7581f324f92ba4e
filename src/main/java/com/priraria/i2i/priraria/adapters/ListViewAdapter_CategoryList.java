/*
 * Lists checklist categories, each with a name, an id and a green tick when done, reading row maps
 * under the keys defined in Selectchecklist. A new row view is inflated on every call, and
 * convertView is not read. getItem returns null and getItemId returns 0 for every row, so callers
 * reach row data through the list itself.
 */
package com.priraria.i2i.priraria.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.priraria.i2i.priraria.R;
import com.priraria.i2i.priraria.Selectchecklist;

import java.util.ArrayList;
import java.util.HashMap;

public class ListViewAdapter_CategoryList extends BaseAdapter {

    Context context;
    LayoutInflater inflater;
    ArrayList<HashMap<String, String>> data;
    /**
     * Holds the map of the row drawn most recently and is overwritten at each getView.
     */
    HashMap<String, String> resultp = new HashMap<String, String>();

    public ListViewAdapter_CategoryList(Context context, ArrayList<HashMap<String, String>> arraylist) {
        this.context = context;
        data = arraylist;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int arg0) {
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Declare Variables
        TextView category, categoryid, categorydone;
        ImageView imageview;

        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating against parent with attachToRoot false applies the parent's layout params
        // without adding the view to it.
        View view = inflater.inflate(R.layout.simplerow, parent, false);

        resultp = data.get(position);

        category = (TextView) view.findViewById(R.id.category);
        categoryid = (TextView) view.findViewById(R.id.categoryid);
        categorydone = (TextView) view.findViewById(R.id.categorydone);
        imageview = (ImageView) view.findViewById(R.id.next);

        // The done value must be present. equals is case-sensitive, so only the exact text "true"
        // shows the tick; "True" does not.
        if (resultp.get(Selectchecklist.List_Item_Done).equals("true")) {
            imageview.setBackgroundResource(R.drawable.image_greentick);
            categorydone.setText("true");
        } else {
            categorydone.setText("false");
        }

        // Capture position and set results to the TextViews
        category.setText(resultp.get(Selectchecklist.List_Item_Name));
        categoryid.setText(resultp.get(Selectchecklist.List_Item_ID));

        return view;
    }
}
