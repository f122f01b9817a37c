package com.calrizo.taltatra.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Base of the older 人脉圈 list's rows (missing from the first commit): the holder with the list it sits in.
 * Only what its rows in the build use is here.
 */
public abstract class RenmaiQuanViewHolder extends RecyclerHolder {
    public RecyclerView recyclerView;

    public RenmaiQuanViewHolder(Context context, View itemView, RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        super(context, itemView, adapter);
        this.recyclerView = recyclerView;
    }
}
