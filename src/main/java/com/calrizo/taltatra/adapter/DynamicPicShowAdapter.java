/*
 * Drives a grid of chosen local pictures, followed by an add-picture cell. getCount reserves one
 * extra cell after the paths until nine pictures are chosen. getView uses position == paths.size()
 * to tell that cell apart from the pictures, and loads every cell through GlideApp.
 */
package com.calrizo.taltatra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.cache.GlideApp;

import java.util.List;

public class DynamicPicShowAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<String> paths;

    public DynamicPicShowAdapter(Context context, List<String> paths) {
        this.context = context;
        this.paths = paths;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The grid is capped at nine cells. Three paths give four cells (positions 0 to 2 are
        // pictures and 3 is the add cell), while nine or more paths give exactly nine picture
        // cells and no add cell. A null list shows nothing.
        if (paths != null) {
            if (paths.size() >= 9) {
                return 9;
            } else {
                return paths.size() + 1;
            }
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.dynamic_release_grid_pic, parent, false);
            holder = new ViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.grid_pic);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Only the cell just past the last path is treated as the add button.
        if (position == paths.size()) {
            GlideApp.with(context)
                    .load(R.drawable.icon_addpic_focused)
                    .into(holder.image);
            if (position == 9) {
                holder.image.setVisibility(View.GONE);
            }
        } else {
            GlideApp.with(context)
                    .load("file://" + paths.get(position))
                    .placeholder(R.drawable.icon_addpic_unfocused)
                    .into(holder.image);
        }

        return convertView;
    }

    /**
     * Holds the single ImageView of a grid cell and is stored as the cell's tag.
     */
    public class ViewHolder {
        public ImageView image;
    }
}
