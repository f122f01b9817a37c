/*
 * Fills a group-settings grid in which member cells, an add-member cell and a remove-member cell
 * share one layout and differ only by item type 1, 2 or 3. Member cells load the avatar through
 * ImageLoader and colour the nickname according to whether the member is the group master. The add
 * and remove cells only show selector drawables, and countNormalMembers counts type-1 entries in
 * any list a caller passes.
 */
package com.calrizo.taltatra.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calrizo.taltatra.R;
import com.calrizo.taltatra.bean.MemberInfo;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class GroupSettingGridAdapter extends BaseMultiItemQuickAdapter<MemberInfo, BaseViewHolder> {
    public GroupSettingGridAdapter(@Nullable List<MemberInfo> data) {
        super(data);
        // All three types map to the same layout, so only convert decides what a cell shows.
        addItemType(1, R.layout.group_setting_grid_item);
        addItemType(2, R.layout.group_setting_grid_item);
        addItemType(3, R.layout.group_setting_grid_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberInfo item) {
        switch (helper.getItemViewType()) {
            case 1:
                ImageLoader.getInstance().displayImage(item.getAvatar(), (ImageView) helper.getView(R.id.avt));
                TextView name = (TextView)helper.getView(R.id.tv_item_group_setting_member_name);
                // Masters and ordinary members get different name colours, both read from
                // resources on each bind.
                name.setTextColor(item.isMaster() ? mContext.getResources().getColor(R.color
                                .group_setting_item_master_name_color) :
                        mContext.getResources().getColor(R.color.group_setting_item_normal_name_color));
                name.setText(item.getNickName());
                break;
            case 2:
                ((ImageView) helper.getView(R.id.avt)).setImageResource(R.drawable.group_add_member_selector);
                break;
            case 3:
                ((ImageView) helper.getView(R.id.avt)).setImageResource(R.drawable.group_remove_member_selector);
                break;
        }

    }

    /**
     * Counts entries whose getType() is 1 in the list passed in, which need not be the adapter's
     * own data; an empty list gives 0.
     */
    public int countNormalMembers(List<MemberInfo> members) {
        int count = 0;
        for (MemberInfo memberInfo : members) {
            if(memberInfo.getType() == 1) {
                count++;
            }
        }
        return count;
    }
}
