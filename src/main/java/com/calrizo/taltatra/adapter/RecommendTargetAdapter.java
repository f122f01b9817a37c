/*
 * Lists recommendation target titles as cells that can be toggled, keeping each position's
 * selection in a SparseBooleanArray. A click flips the stored state, sets the title view's
 * selected flag and asks for a rebind. Each bind reapplies the stored flag, so recycled holders
 * match their position.
 */
package com.calrizo.taltatra.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrizo.taltatra.R;

import java.util.ArrayList;

public class RecommendTargetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<String> titles;
    /**
     * Keyed by adapter position rather than by title; a position never stored reads as false.
     */
    private SparseBooleanArray selectedStates;

    public RecommendTargetAdapter(ArrayList<String> titles) {
        this.titles = titles;
        selectedStates = new SparseBooleanArray();
    }

    private boolean isItemSelected(int position) {
        return selectedStates.get(position);
    }

    private void setItemSelected(int position, boolean selected) {
        selectedStates.put(position, selected);
    }

    public interface OnItemChangeListener {

    }

    @Override
    public int getItemCount() {
        if (titles == null) {
            return 0;
        } else {
            return titles.size();
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Every holder comes from onCreateViewHolder as a ListItemViewHolder, so this cast holds.
        final ListItemViewHolder itemHolder = (ListItemViewHolder) holder;
        itemHolder.titleView.setText(titles.get(position));

        itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured at bind time; notifyItemChanged rebinds the row, which sets
                // a fresh listener for it.
                boolean isSelected = !isItemSelected(position);
                setItemSelected(position, isSelected);
                itemHolder.titleView.setSelected(isSelected);
                notifyItemChanged(position);
            }
        });

        // Reapplied on every bind, so a recycled holder does not keep another position's
        // selection.
        boolean isSelected = isItemSelected(position);
        itemHolder.titleView.setSelected(isSelected);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_target_recommend, parent, false);
        return new ListItemViewHolder(itemView);
    }

    public class ListItemViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;

        public ListItemViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv);
        }


    }
}
