/*
 * Single-picture feed row that overrides only the image loading step: the view is fixed at 150 dp
 * high, with its width wrapping content, before the image is displayed.
 */
package com.calrizo.taltatra.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.calrizo.taltatra.utils.DensityUtil;
import com.calrizo.taltatra.utils.image.TaltaTraImageLoader;

public class RenmaiQuanVipSinglePicViewHolder extends RenmaiQuanSinglePicViewHolder {

    public RenmaiQuanVipSinglePicViewHolder(Context context, View itemView, RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        super(context, itemView, recyclerView, adapter);
    }

    @Override
    protected void loadImage(String url, ImageView imageView){
        // The layout params are replaced before loading, so the loader draws into a view already
        // fixed at this height.
        imageView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtil.dip2px(imageView.getContext(), 150.0F)));
        TaltaTraImageLoader.displayImage(url,imageView);
    }
}
