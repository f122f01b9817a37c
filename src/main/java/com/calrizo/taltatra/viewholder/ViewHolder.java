/*
 * Holds one RecyclerView row view along with the Context it came from; create is a static
 * shorthand for the constructor, and the views array starts empty.
 */
package com.calrizo.taltatra.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

/**
 * 万能ViewHolder
 */
public class ViewHolder extends RecyclerView.ViewHolder{
    private SparseArray<View> views;
    private View itemView;
    private Context context;

    public ViewHolder(Context context, View itemView){
        super(itemView);
        this.context = context;
        this.itemView = itemView;
        views = new SparseArray<>();
    }

    public static ViewHolder create(Context context, View itemView){
        return new ViewHolder(context, itemView);
    }

}
