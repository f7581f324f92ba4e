/*
 * Passes its list and Fragment_List_Location's name and id keys up to ListViewAdapter_Company and
 * adds nothing else, so every row behaviour comes from the parent and only the two keys differ.
 */
package com.priraria.i2i.priraria.adapters;

import android.content.Context;

import com.priraria.i2i.priraria.fragments.Fragment_List_Location;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Rows for locations, keyed by Fragment_List_Location's List_Item_* names.
 */
public class ListViewAdapter_Location extends ListViewAdapter_Company {

    public ListViewAdapter_Location(Context context, ArrayList<HashMap<String, String>> arraylist) {
        super(context, arraylist, Fragment_List_Location.List_Item_Name, Fragment_List_Location.List_Item_ID);
    }
}
