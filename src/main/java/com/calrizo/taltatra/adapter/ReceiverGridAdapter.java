/*
 * Feeds a grid of avatar images, one cell per HlContactTaltatraMember, each image loaded through
 * the shared ImageLoader instance. A Holder kept in each view's tag lets recycled cells skip the
 * view lookup.
 */
package com.calrizo.taltatra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.bean.HlContactTaltatraMember;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ReceiverGridAdapter extends BaseAdapter {

    private List<HlContactTaltatraMember> members;
    private Context context;
    private ImageLoader imageLoader;

    public ReceiverGridAdapter(Context context, List<HlContactTaltatraMember> members) {
        this.context = context;
        this.members = members;
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public int getCount() {
        // A null list gives an empty grid; getItem and getView index the list with no check, and
        // they are only reached for positions below this count.
        return members != null ? members.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return members.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        if (convertView == null) {
            holder = new Holder();
            // Inflated without a parent, so layout params on the XML root are not applied to the
            // cell.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_grid_view_avatar, null);
            holder.avatar = (ImageView) convertView.findViewById(R.id.avatar);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        HlContactTaltatraMember member = members.get(position);
        // The image is requested again on every bind for the reused ImageView, using the loader's
        // default display options.
        imageLoader.displayImage(member.getUserface(), holder.avatar);
        return convertView;
    }

    class Holder {
        ImageView avatar;
    }
}
