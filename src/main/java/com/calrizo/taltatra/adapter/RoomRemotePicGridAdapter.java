/*
 * Feeds a grid with a fixed array of remote pictures: the count is the array length, each cell
 * reuses or inflates pic_gridview_item, and the shared ImageLoader fills its ImageView from a URL
 * chosen by mode.
 */
package com.calrizo.taltatra.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.cache.CacheManager;
import com.calrizo.taltatra.dto.MessageBoards;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Thumbnail grid of a dynamic's pictures loaded from the server. Mode 0 shows the thumbnails,
 * any other mode the middle-size pictures.
 */
public class RoomRemotePicGridAdapter extends BaseAdapter {
    private MessageBoards.PicList[] picList;
    private LayoutInflater inflater;
    /**
     * Starts at 0, so thumbnails are shown until setMode chooses otherwise.
     */
    private int mode;

    public RoomRemotePicGridAdapter(Context context, MessageBoards.PicList[] picList) {
        this.picList = picList;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Does not notify the grid; only views bound after the call use the new mode.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public int getCount() {
        return picList.length;
    }

    @Override
    public Object getItem(int position) {
        return picList[position];
    }

    @Override
    public long getItemId(int position) {
        // The index doubles as the id; there is no stable id per picture.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.pic_gridview_item, parent, false);
        }
        ImageView imageView = (ImageView) convertView.findViewById(R.id.imageView);
        String url = mode == 0 ? picList[position].getThumbnailPicUrl() : picList[position].getBmiddlePicUrl();
        // An empty or null URL skips loading.
        if (!TextUtils.isEmpty(url)) {
            ImageLoader.getInstance().displayImage(url, imageView, CacheManager.imageOptions);
        }
        return convertView;
    }
}
