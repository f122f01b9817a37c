/*
 * Binds chat messages, starting from an empty list, to a right or a left layout by item type. A
 * single convert fills either layout, so both layouts must hold the same view ids.
 */
package com.calrizo.taltatra.adapter;

import android.widget.ImageView;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.bean.IMMsgBean;
import com.calrizo.taltatra.cache.CacheManager;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * The messages of a chat over HTTP: one's own on the right (type 1), the other's on the left (type 2);
 * the avatar is a child click.
 */
public class IMMsgAdapter extends BaseMultiItemQuickAdapter<IMMsgBean, BaseViewHolder> {

    public IMMsgAdapter() {
        super(new ArrayList<>());
        addItemType(1, R.layout.item_simpleim_right);
        addItemType(2, R.layout.item_simpleim_left);
    }

    @Override
    protected void convert(BaseViewHolder helper, IMMsgBean item) {
        helper.setText(R.id.simpleim_item_content, item.getBody());
        // The time is formatted as MM-dd HH:mm from the millisecond timestamp, with a new
        // formatter made on each bind.
        helper.setText(R.id.simpleim_item_time, new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(item.getMsgTimestamp())));
        // The avatar is loaded by the image loader using the shared avatar options from
        // CacheManager.
        ImageLoader.getInstance().displayImage(item.getFromUserface(), (ImageView) helper.getView(R.id.simpleim_item_avatar), CacheManager.avatarOptions);
        helper.addOnClickListener(R.id.simpleim_item_avatar);
    }
}
