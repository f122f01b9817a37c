/*
 * Lists report reasons. Each bind shows a bean's text and marks its cell selected when the bean is
 * checked. A tap clears every other bean, checks the tapped one and passes its index to the
 * listener. The adapter never notifies itself, so cells redraw only when the listener refreshes
 * the list.
 */
package com.calrizo.taltatra.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.bean.InformBean;

import java.util.List;

/**
 * The report reasons, one cell each; tapping a cell makes it the one chosen reason. The list is
 * shown through a wrapper, so the change is told to the listener, which refreshes the wrapper.
 */
public class InformListAdapter extends RecyclerView.Adapter<InformListAdapter.Holder> {

    public interface OnItemChangeListener {
        void onItemChange(int position);
    }

    private List<InformBean> informBeans;
    private OnItemChangeListener onItemChangeListener;

    public InformListAdapter(List<InformBean> informBeans) {
        this.informBeans = informBeans;
    }

    public void setOnItemChangeListener(OnItemChangeListener onItemChangeListener) {
        this.onItemChangeListener = onItemChangeListener;
    }

    /** The chosen reason, or null while none is chosen. */
    public InformBean getCheckedItem() {
        // Returns the first checked bean, so if the list starts with several checked the earliest
        // one wins.
        for (InformBean informBean : informBeans) {
            if (informBean.isChecked()) {
                return informBean;
            }
        }
        return null;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_inform_reason, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        InformBean informBean = informBeans.get(position);
        holder.tvReason.setText(informBean.getText());
        holder.tvReason.setSelected(informBean.isChecked());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (InformBean bean : informBeans) {
                    // Compared by identity, so only the tapped bean ends up checked even if other
                    // beans have equal contents.
                    bean.setChecked(bean == informBean);
                }
                if (onItemChangeListener != null) {
                    // indexOf looks the bean up by equals in the current list rather than using
                    // the position captured at bind time.
                    onItemChangeListener.onItemChange(informBeans.indexOf(informBean));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return informBeans.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView tvReason;

        Holder(View itemView) {
            super(itemView);
            tvReason = itemView.findViewById(R.id.tv_inform_reason);
        }
    }
}
