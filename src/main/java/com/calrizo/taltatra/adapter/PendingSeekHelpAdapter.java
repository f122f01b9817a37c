/*
 * Binds AssistInfo help requests to rows, showing the title, optional content, an update-time
 * line, an expiry line, the processing state and the tags. Clicks on the row's option button are
 * forwarded to the adapter's child-click listener.
 */
package com.calrizo.taltatra.adapter;

import android.text.TextUtils;

import cn.taltatra.heliao.idl.assist.Assist;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calrizo.taltatra.R;
import com.calrizo.taltatra.view.SeekHelpTagView;

public class PendingSeekHelpAdapter extends BaseQuickAdapter<Assist.AssistInfo, BaseViewHolder> {
    public PendingSeekHelpAdapter() {
        super(R.layout.item_pending_seek_help);
    }

    @Override
    protected void convert(BaseViewHolder helper, Assist.AssistInfo item) {
        helper.setText(R.id.tvTitle, item.getTitle());
        helper.setText(R.id.tvContent, item.getContent());
        // Empty content is hidden with INVISIBLE through setVisible, so its space in the row is
        // kept rather than collapsed.
        helper.setVisible(R.id.tvContent, !TextUtils.isEmpty(item.getContent()));
        // getModified true picks update_time and false picks modified_time; both strings are
        // formatted with the last-updated date string.
        helper.setText(R.id.tvUpdateTime, mContext.getString(item.getModified()
                ? R.string.update_time
                : R.string.modified_time, item.getLastUpdatedDateStr()));
        // A validDate of exactly "0" selects long_time_effective; any other value is formatted
        // into expired_time.
        helper.setText(R.id.tvExpiredTime, mContext.getString("0".equals(item.getValidDate())
                ? R.string.long_time_effective
                : R.string.expired_time, item.getValidDate()));
        // Status 2 shows wait_processing, and every other status shows done_seek_help.
        helper.setText(R.id.tvWaitProcessing, item.getStatus() == 2
                ? R.string.wait_processing : R.string.done_seek_help);

        SeekHelpTagView tagView = helper.getView(R.id.vhtTags);
        tagView.showTags(item.getTagsList());

        // the list opens its menu from the row's option button (PendingSeekHelpFragment reads optionMenu)
        helper.addOnClickListener(R.id.optionMenu);
    }
}
