/*
 * Backs a ListView of wallet money records. Each newly inflated row caches its text views and tag
 * layout in a ViewHolder stored as the view's tag, so recycled views skip the lookups. getView
 * then fills the row from the record at that position with its title, time, signed amount coloured
 * by record type, sub-title, tag strip, root title and a total line.
 */
package com.calrizo.taltatra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.dto.WalletMoneyRecord;

import java.util.List;

public class MyWalletDetailListAdapter extends BaseAdapter {

    /**
     * Must be non-null, because getCount calls size() on it with no check.
     */
    private List<WalletMoneyRecord> records;
    private Context context;

    public MyWalletDetailListAdapter(Context context, List<WalletMoneyRecord> records) {
        this.records = records;
        this.context = context;
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated with a null parent, so layout params on the XML root are not applied to the
            // row.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_view_my_wallet_detail_list, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_my_wallet_title);
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_my_wallet_time);
            holder.amountView = (TextView) convertView.findViewById(R.id.tv_my_wallet_amount);
            holder.subTitleView = (TextView) convertView.findViewById(R.id.tv_sub_title);
            holder.tagLayout = (LinearLayout) convertView.findViewById(R.id.left_tag_layout);
            holder.rootTitleView = (TextView) convertView.findViewById(R.id.tv_root_title);
            holder.totalAmountView = (TextView) convertView.findViewById(R.id.tv_total_amount);

            // Storing the holder on the view lets the else branch reuse these lookups when the
            // ListView hands the view back for another position.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        WalletMoneyRecord record = (WalletMoneyRecord) getItem(position);
        if (record != null) {
            holder.titleView.setText(record.getTitle());
            holder.timeView.setText(record.getTime());
            // Type 0 is shown as income with a plus sign in colour ea, and any other type as a
            // minus in colour cy; for example, amount 12.5 with type 1 gives "-12.5元".
            if (record.getType() == 0) {
                holder.amountView.setTextColor(context.getResources().getColor(R.color.ea));
                holder.amountView.setText("+" + record.getAmount() + "元");
            } else {
                holder.amountView.setTextColor(context.getResources().getColor(R.color.cy));
                holder.amountView.setText("-" + record.getAmount() + "元");
            }

            // Forced visible on every bind, so a recycled row always shows the sub-title.
            holder.subTitleView.setVisibility(View.VISIBLE);
            holder.subTitleView.setText(record.getSubTitle());

            // Only viewType 1 shows the tag strip; it is set to GONE otherwise, so a recycled row
            // does not keep it.
            holder.tagLayout.setVisibility(record.getViewType() == 1 ? View.VISIBLE : View.GONE);

            holder.rootTitleView.setText(record.getRootTitle());

            // The total gets a fixed label and currency sign; for example, a total of 30 is shown
            // as 消费：￥30.
            holder.totalAmountView.setText("消费：￥" + record.getTotalAmount());
        }
        return convertView;
    }

    /**
     * Per-row view cache, filled once when a row is inflated and read back from the view tag when
     * the row is reused.
     */
    public static class ViewHolder {

        TextView titleView;
        TextView timeView;
        TextView amountView;
        TextView subTitleView;
        LinearLayout tagLayout;
        TextView rootTitleView;
        TextView totalAmountView;
    }
}
