package com.calrizo.taltatra.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.calrizo.taltatra.bean.HlContactTaltatraMemberItem;

/**
 * The contact picker's rows: each shows its item's text in the layout's text view; in
 * multi-select a picked contact's row is shown selected.
 */
public class HlContactTaltatraMemberContactArrayAdapter extends ArrayAdapter<HlContactTaltatraMemberItem> {
    private boolean multiSelect;

    public HlContactTaltatraMemberContactArrayAdapter(Context context, int layoutId, int resourceId) {
        super(context, layoutId, resourceId);
    }

    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        view.setSelected(multiSelect && getItem(position).selected);
        return view;
    }
}
