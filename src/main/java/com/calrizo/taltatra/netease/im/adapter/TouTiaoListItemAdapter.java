/*
 * Binds an array of TouTiao items to list rows in two layouts: items whose orders value is 1 get
 * the top layout, and all others get the regular one. getItemViewType reports the same split, so
 * the list only recycles a row for an item of the same layout. getView caches the image and title
 * views in a ViewHolder kept as the row's tag, then loads the image with Universal Image Loader
 * using one shared set of options and one shared fade-in listener. An empty image URL or title
 * resets the row to the default drawable or to empty text.
 */
package com.calrizo.taltatra.netease.im.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.dto.TouTiaoOperation;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class TouTiaoListItemAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    private Context context;

    /**
     * Kept by reference. getCount, getItem and getItemViewType index it with no null check, so it
     * must be non-null whenever the list queries the adapter, and positions must lie below its
     * length.
     */
    private com.calrizo.taltatra.dto.TouTiaoOperation.TouTiao[] touTiaoItems;

    private int defaultImageRes;

    private DisplayImageOptions displayOptions;

    private final AnimateFirstDisplayListener animateFirstListener = new AnimateFirstDisplayListener();

    public TouTiaoListItemAdapter(Context context, com.calrizo.taltatra.dto.TouTiaoOperation.TouTiao[] objects) {
        this.inflater = LayoutInflater.from(context);
        this.touTiaoItems = objects;
        this.context = context;
        // Serves as the placeholder while loading, for an empty URI and on failure, and as the
        // image for rows with no URL.
        this.defaultImageRes = R.drawable.arrow_back;
        // Uses the disk cache only, with no memory cache; images are scaled to the view's size,
        // stretching if needed, and their EXIF orientation is applied.
        this.displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(defaultImageRes).showImageForEmptyUri(defaultImageRes).showImageOnFail(defaultImageRes).cacheInMemory(false)
                .cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY_STRETCHED).considerExifParams(true).build();

    }

    @Override
    public int getCount() {
        return touTiaoItems.length;
    }

    @Override
    public Object getItem(int position) {
        return touTiaoItems[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // For example, orders 1 gives type 1, and any other value such as 0 or 2 gives type 0.
        // This must match the layout chosen in getView.
        return touTiaoItems[position].getOrders() == 1 ? 1 : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // With no array, the given convertView is returned unchanged, even if it is null.
        if(touTiaoItems==null) return convertView;
        TouTiaoOperation.TouTiao currentItem = touTiaoItems[position];
        ViewHolder viewHolder = null;
        if (convertView == null) {
            if(currentItem.getOrders() == 1){
                convertView = inflater.inflate(R.layout.toutiao_list_item_top, null);
            }else {
                convertView = inflater.inflate(R.layout.toutiao_list_item, null);
            }

            viewHolder = new ViewHolder();
            // Both layouts must define these two ids; otherwise the holder fields are null and the
            // calls below throw.
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.iv_toutiao_image);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.tv_toutiao_title);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        String imageUrl = currentItem.getImage();
        // An empty or null URL shows the default image instead of a recycled row's earlier image.
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageLoader imageLoader = ImageLoader.getInstance();
            try {
                // All calls share one listener, so its URI list remembers earlier displays.
                imageLoader.displayImage(imageUrl, viewHolder.imageView, displayOptions, animateFirstListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Cancelling first stops a pending load, started for this recycled view's previous
            // item, from overwriting the default image.
            ImageLoader.getInstance().cancelDisplayTask(viewHolder.imageView);
            viewHolder.imageView.setImageResource(defaultImageRes);
        }
        // An empty title likewise clears the previous text.
        if (!TextUtils.isEmpty(currentItem.getTitle())) {
            viewHolder.titleView.setText(currentItem.getTitle());
        } else {
            viewHolder.titleView.setText("");
        }


        return convertView;
    }

    public static class ViewHolder {
        public ImageView imageView;
        public TextView titleView;
    }

    class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

        /**
         * Gains one entry for each distinct URI on its first completed load and is never cleared
         * here; contains scans the list linearly.
         */
        final List<String> displayedImageUris = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                boolean firstDisplay = !displayedImageUris.contains(imageUri);
                if (firstDisplay) {
                    FadeInBitmapDisplayer.animate(imageView, 1000);
                    displayedImageUris.add(imageUri);
                }
            }
        }

    }

}
