/*
 * Shows a one-line tip with a member count that is read once, in the constructor, from the
 * adapter's footer type, and only when the adapter is a RecyclerRenmaiQuanItemAdapter; otherwise
 * the count stays 0.
 */
package com.calrizo.taltatra.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.adapter.RecyclerRenmaiQuanItemAdapter;

public class RenmaiQuanTopTipViewHolder extends RecyclerHolder {
    private TextView tipText;
    private RecyclerRenmaiQuanItemAdapter itemAdapter;
    private int memberCount;
    public RenmaiQuanTopTipViewHolder(Context context, View itemView, RecyclerView.Adapter adapter) {
        super(context, itemView, adapter);
        if (adapter != null && adapter instanceof RecyclerRenmaiQuanItemAdapter){
            itemAdapter = (RecyclerRenmaiQuanItemAdapter) adapter;
            // Read only here, so a later change in the adapter appears only in holders created
            // after it.
            memberCount = itemAdapter.getFooterType();
        }
        tipText = (TextView) itemView.findViewById(R.id.tip_text);
    }

    @Override
    public void bind(RecyclerHolder holder, Object model, int position) {
        // model and position are not used; the text is rebuilt from the stored count.
        if (holder == null){
            return;
        }

        tipText.setText("有"+memberCount+"位会员来看过你，去回访 >");
    }
}
