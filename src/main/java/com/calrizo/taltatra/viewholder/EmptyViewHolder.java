/*
 * Placeholder row holder: construction only passes through to RecyclerHolder, and convert binds
 * nothing, so the row shows its layout as inflated.
 */
package com.calrizo.taltatra.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class EmptyViewHolder extends RecyclerHolder {

    public EmptyViewHolder(Context context, View convertView, RecyclerView.Adapter adapter) {
        super(context, convertView, adapter);
    }

    @Override
    public void convert(RecyclerHolder holder, Object source, int position) {

    }

}
