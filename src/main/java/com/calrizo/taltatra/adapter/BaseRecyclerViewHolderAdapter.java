package com.calrizo.taltatra.adapter;

import android.support.v7.widget.RecyclerView;

import java.util.List;

/**
 * Base of RecyclerView adapters that make their own view holders: keeps the rows' data and hands
 * each bound row with its item to onBindItem (null for a row past the data, such as a footer).
 */
public abstract class BaseRecyclerViewHolderAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected List<T> dataList;
    protected RecyclerView recyclerView;
    protected int layoutId;

    public BaseRecyclerViewHolderAdapter(RecyclerView recyclerView, List<T> dataList, int layoutId) {
        this.recyclerView = recyclerView;
        this.dataList = dataList;
        this.layoutId = layoutId;
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    public T getItem(int position) {
        return dataList != null && position >= 0 && position < dataList.size() ? dataList.get(position) : null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindItem(holder, getItem(position), position);
    }

    public abstract void onBindItem(RecyclerView.ViewHolder holder, T item, int position);
}
