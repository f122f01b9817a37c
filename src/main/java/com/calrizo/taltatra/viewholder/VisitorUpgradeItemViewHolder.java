/*
 * Shows an upgrade prompt row in the visitor list: convert fills a tip from the adapter and wires
 * the button to an upgrade dialog that leads to MemberUpgradeActivity.
 */
package com.calrizo.taltatra.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.adapter.RecyclerVisitorAdapter;
import com.calrizo.taltatra.context.upgrade.MemberUpgradeActivity;
import com.calrizo.taltatra.utils.CheckUpgradeUtil;
import com.calrizo.taltatra.view.TextView;

public class VisitorUpgradeItemViewHolder extends RecyclerHolder {
    TextView tipText;
    TextView upgradeButton;
    Context mContext;
    RecyclerVisitorAdapter visitorAdapter;

    public VisitorUpgradeItemViewHolder(Context context, View itemView, RecyclerView.Adapter adapter) {
        super(context, itemView, adapter);
        mContext = context;
        // convert reads visitorAdapter without a check, so this holder must be created with a
        // RecyclerVisitorAdapter.
        if (adapter != null && adapter instanceof RecyclerVisitorAdapter) {
            visitorAdapter = (RecyclerVisitorAdapter) adapter;
        }
        tipText = (TextView) itemView.findViewById(R.id.tip_text);
        upgradeButton = (TextView) itemView.findViewById(R.id.upgrade_button);
    }

    @Override
    public void convert(RecyclerHolder holder, Object data, int pos) {
        if (holder == null) {
            return;
        }
        // The tip's current text serves as the format template, and the adapter's upgrade view
        // type is substituted into its placeholder.
        tipText.setText(String.format(tipText.getText().toString(), visitorAdapter.getUpgradeViewType()));
        // A fresh listener is set on each convert, replacing the one from the row's previous
        // binding.
        upgradeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckUpgradeUtil.showUpgradeDialog(mContext, R.drawable.upgrade_guide_3, R.string.upgrade_visitor_title, R.string.upgrade_visitor_message, R.string.upgrade_visitor_button, MemberUpgradeActivity.class, 7, null);
            }
        });
    }
}
