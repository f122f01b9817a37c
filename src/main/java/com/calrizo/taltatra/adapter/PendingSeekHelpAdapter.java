package com.calrizo.taltatra.adapter;

import android.text.TextUtils;

import cn.taltatra.heliao.idl.assist.Assist;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calrizo.taltatra.R;
import com.calrizo.taltatra.view.SeekHelpTagView;

/**
 * Lists assist items with no initial data.
 */
public class PendingSeekHelpAdapter extends BaseQuickAdapter<Assist.AssistInfo, BaseViewHolder> {
    public PendingSeekHelpAdapter() {
        super(R.layout.item_pending_seek_help);
    }

    @Override
    protected void v(BaseViewHolder helper, Assist.AssistInfo item) {
        helper.o(R.id.tvTitle, item.getTitle());
        helper.o(R.id.tvContent, item.getContent());
        helper.q(R.id.tvContent, !TextUtils.isEmpty(item.getContent()));
        // The modified flag picks update_time, otherwise modified_time; both are filled with the
        // last-updated date string.
        helper.o(R.id.tvUpdateTime, x.getString(item.getModified()
                ? R.string.update_time
                : R.string.modified_time, item.getLastUpdatedDateStr()));
        // A validDate of exactly "0" selects long_time_effective; any other value is inserted into
        // expired_time.
        helper.o(R.id.tvExpiredTime, x.getString("0".equals(item.getValidDate())
                ? R.string.long_time_effective
                : R.string.expired_time, item.getValidDate()));
        // Only status 2 shows wait_processing; every other status shows done_seek_help.
        helper.n(R.id.tvWaitProcessing, item.getStatus() == 2
                ? R.string.wait_processing : R.string.done_seek_help);

        SeekHelpTagView tagView = helper.i(R.id.vhtTags);
        tagView.showTags(item.getTagsList());

        helper.c(R.id.itemView);
    }
}
