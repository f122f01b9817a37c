/*
 * Base RecyclerView holder that keeps the context, the owning adapter and the shared ImageLoader
 * instance for subclasses, which fill an item's views in convert.
 */
package com.calrizo.taltatra.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;

public abstract class RecyclerHolder<T> extends RecyclerView.ViewHolder {
    public Context context;
    private final SparseArray<View> views;

    public ImageLoader imageLoader;

    public RecyclerView.Adapter adapter;

    public RecyclerHolder(Context context, View itemView, RecyclerView.Adapter adapter) {
        super(itemView);
        this.context = context;
        views = new SparseArray<>(25);
        imageLoader = ImageLoader.getInstance();
        this.adapter = adapter;
    }

    /**
     * Called with the holder, the item and its position; each subclass decides how to bind them.
     */
    public abstract void convert(RecyclerHolder holder, T t, int position);

}
