/*
 * Lists selectable entries, each shown as a name, an id and an image count read from a row map.
 * The public constructor uses Fragment_List_Company's name and id keys, and the protected one lets
 * subclasses read other keys. The image count is always read under
 * Fragment_List_Company.List_ImageCount. A new row view is inflated on each call, with its audit
 * icon hidden.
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
import com.priraria.i2i.priraria.fragments.Fragment_List_Company;

import java.util.ArrayList;
import java.util.HashMap;

public class ListViewAdapter_Company extends BaseAdapter {

    Context context;
    LayoutInflater inflater;
    ArrayList<HashMap<String, String>> data;
    HashMap<String, String> resultp = new HashMap<String, String>();
    /**
     * Keys used to read each row's name and id. They are fixed at construction.
     */
    private final String nameKey, idKey;

    public ListViewAdapter_Company(Context context, ArrayList<HashMap<String, String>> arraylist) {
        this(context, arraylist, Fragment_List_Company.List_Item_Name, Fragment_List_Company.List_Item_ID);
    }

    /** Rows whose name and id stand under other keys (the SBU, location and building pickers). */
    protected ListViewAdapter_Company(Context context, ArrayList<HashMap<String, String>> arraylist, String nameKey, String idKey) {
        this.context = context;
        this.data = arraylist;
        this.nameKey = nameKey;
        this.idKey = idKey;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position, so callers read row data from their own list.
        return null;

    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Declare Variables
        TextView product_name, product_id, count;
        ImageView imageView;

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.layout_list_item_spin2, parent, false);

        resultp = data.get(position);

        product_name = (TextView) view.findViewById(R.id.product_name);
        product_id = (TextView) view.findViewById(R.id.product_id);

        count = (TextView) view.findViewById(R.id.companyImgCount);

        imageView = (ImageView) view.findViewById(R.id.imgAudit);
        // The audit icon is hidden in every row this adapter draws.
        imageView.setVisibility(View.GONE);

        product_name.setText(resultp.get(nameKey));
        product_id.setText(resultp.get(idKey));

        // A row without an image count shows empty text, because setText receives null.
        count.setText(resultp.get(Fragment_List_Company.List_ImageCount));


        return view;
    }
}
