package com.calrizo.taltatra.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calrizo.taltatra.viewholder.RecyclerHolder;

import java.util.List;

/**
 * Base of the app's RecyclerView adapters: keeps the rows' data, binds each row through its
 * holder's convert, and reports taps and long presses on a row to one listener.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, Object item, int position);

        boolean onItemLongClick(View view, Object item, int position);
    }

    protected List<T> dataList;
    protected RecyclerView recyclerView;
    protected int layoutId;
    private OnItemClickListener onItemClickListener;

    public BaseRecyclerAdapter(RecyclerView recyclerView, List<T> dataList, int layoutId) {
        this.recyclerView = recyclerView;
        this.dataList = dataList;
        this.layoutId = layoutId;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    public T getItem(int position) {
        return dataList != null && position >= 0 && position < dataList.size() ? dataList.get(position) : null;
    }

    @Override
    public void onBindViewHolder(final RecyclerHolder holder, int position) {
        final T item = getItem(position);
        bindItem(holder, item, position);
        if (item == null) {
            return;
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, item, holder.getAdapterPosition());
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return onItemClickListener != null && onItemClickListener.onItemLongClick(v, item, holder.getAdapterPosition());
            }
        });
    }

    /** Fills one row; the default hands the row's data to its holder. */
    @SuppressWarnings("unchecked")
    public void bindItem(RecyclerHolder holder, T item, int position) {
        if (holder != null) {
            holder.convert(holder, item, position);
        }
    }

    /** Puts the rows in their order; the default keeps them as they are. */
    public void sortItems() {
    }

    public void addItem(T item) {
        dataList.add(item);
        sortItems();
        notifyDataSetChanged();
    }
}
