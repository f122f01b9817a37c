/*
 * Keeps an ordered, duplicate-free list of items for a ListView-style BaseAdapter and leaves view
 * creation and binding to subclasses. prependItems, appendItems and addOrReplaceItem change the
 * shared items list. Each of them then calls onItemsChanged before notifyDataSetChanged, so
 * subclass state is updated before the list redraws. getView inflates a layout from layoutIds only
 * when no recycled view is given, then asks the subclass for a holder and binds the item to it.
 */
package com.calrizo.taltatra.netease.im.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class ListAdapter<T>  extends BaseAdapter {
    protected List<T> items = new ArrayList<T>();
    private LayoutInflater inflater;
    /**
     * Indexed by getItemViewType, which BaseAdapter returns as 0 unless a subclass overrides it,
     * so at least one id must be passed.
     */
    private int[] layoutIds;

    public ListAdapter(Context context, int... layoutIds) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.layoutIds = layoutIds;
    }

    public abstract class ViewHolder {

    }

    public void prependItems(List<T> items) {
        if (items== null || items.size() == 0) {
            return;
        }
        // Walks the input backwards and inserts each item at index 0 so the batch keeps its order:
        // prepending [a, b] to [c] gives [b, c] and then [a, b, c]. Items already present by
        // equals are skipped.
        for (int i = items.size() - 1; i >= 0; i--) {
            if (!this.items.contains(items.get(i))) {
                this.items.add(0, items.get(i));
            }
        }
        onItemsChanged();
        notifyDataSetChanged();
    }


    public void appendItems(List<T> items) {
        if (items== null || items.size() == 0) {
            return;
        }
        // Items already present by equals are skipped, so appending [a, b] to [b, c] gives [b, c,
        // a].
        for (T t : items) {
            if (!this.items.contains(t)) {
                this.items.add(t);
            }
        }
        onItemsChanged();
        notifyDataSetChanged();
    }

    public abstract void onItemsChanged();

    public abstract ViewHolder createViewHolder(View view);

    public abstract void bindViewHolder(ViewHolder holder, T item, int position);

    public void addOrReplaceItem(T msg) {
        if (msg == null) {
            return;
        }
        if (items.size() > 0) {
            int index = 0;
            boolean replace = false;
            // Finds the first equal item and overwrites it in place, so it keeps its position;
            // with no match, or an empty list, msg goes to the end.
            for (T mms : items) {
                if (mms.equals(msg)) {
                    replace = true;
                    break;
                }
                index++;
            }
            if (replace) {
                items.set(index, msg);
            } else {
                items.add(msg);
            }

        } else {
            items.add(msg);
        }
        onItemsChanged();
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return position < items.size() && items.size() > 0 ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View itemView, ViewGroup parent) {
        if (itemView == null) {
            int layoutId = layoutIds[getItemViewType(position)];
            itemView = inflater.inflate(layoutId, null);
        }
        bindViewHolder(createViewHolder(itemView), getItem(position), position);
        return itemView;

    }

}
