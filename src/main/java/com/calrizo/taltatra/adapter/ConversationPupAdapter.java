/*
 * Supplies the rows of a conversation pop-up menu from a list fixed in the constructor. That list
 * holds a single create-group entry with a grey group icon, and each row is a widget_pup_item
 * showing the entry's title and icon.
 */
package com.calrizo.taltatra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.bean.PupBean;

import java.util.Arrays;
import java.util.List;

public class ConversationPupAdapter extends BaseAdapter {
    private List<PupBean> pups;
    private Context context;

    public ConversationPupAdapter(Context context) {
        // Arrays.asList returns a fixed-size list, so menu entries cannot be added or removed
        // after construction.
        this.pups = Arrays.asList(new PupBean(context.getString(R.string.create_group), R.drawable.group_icon_grey));
        this.context = context;
    }

    @Override
    public int getCount() {
        return pups.size();
    }

    @Override
    public Object getItem(int position) {
        return pups.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new row is inflated on every call and convertView is ignored; with a single entry this
        // costs one inflation per request.
        View root = LayoutInflater.from(context).inflate(R.layout.widget_pup_item, parent, false);
        TextView titleView = (TextView) root.findViewById(R.id.title);
        ImageView iconView = (ImageView) root.findViewById(R.id.icon);
        PupBean bean = pups.get(position);
        titleView.setText(bean.title);
        iconView.setImageResource(bean.icon);
        return root;
    }
}
