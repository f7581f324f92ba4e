/*
 * Passes its list and Fragment_List_SBU's name and id keys up to ListViewAdapter_Company and adds
 * nothing else, so every row behaviour comes from the parent.
 */
package com.priraria.i2i.priraria.adapters;

import android.content.Context;

import com.priraria.i2i.priraria.fragments.Fragment_List_SBU;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Rows for SBUs, keyed by Fragment_List_SBU's List_Item_* names.
 */
public class ListViewAdapter_SBU extends ListViewAdapter_Company {

    public ListViewAdapter_SBU(Context context, ArrayList<HashMap<String, String>> arraylist) {
        super(context, arraylist, Fragment_List_SBU.List_Item_Name, Fragment_List_SBU.List_Item_ID);
    }
}
