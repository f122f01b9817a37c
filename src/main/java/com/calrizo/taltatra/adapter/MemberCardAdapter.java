/*
 * Renders the member search page from a flat list of MemberCardBean rows, choosing a layout by
 * item type 1 to 4 as registered in the constructor. Tags and past searches get their own click
 * listeners that start SearchDynamicActivity through openMembers. The history delete icon and the
 * clear button are only registered as child clicks, so the hosting page does the deleting.
 */
package com.calrizo.taltatra.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.taltatra.heliao.idl.search.MemberSearch;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.bean.MemberCardBean;
import com.calrizo.taltatra.context.search.SearchDynamicActivity;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * The member search page's rows (MemberCardBean types): a title, a topic's tags, a past search, the
 * clear-history button. A tag or a past search opens the members found for it (SearchDynamicActivity,
 * searchType 4); the delete buttons go to the page's item-child listener.
 */
public class MemberCardAdapter extends BaseMultiItemQuickAdapter<MemberCardBean, BaseViewHolder> {
    private final Context context;

    public MemberCardAdapter(Context context, List<MemberCardBean> data) {
        super(data);
        this.context = context;
        // convert handles only these four types; any other type falls to the empty default case.
        addItemType(1, R.layout.item_member_card_title);
        addItemType(2, R.layout.item_member_card_tags);
        addItemType(3, R.layout.item_member_card_history);
        addItemType(4, R.layout.item_member_card_clear);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberCardBean item) {
        switch (item.getItemType()) {
            case 1:
                helper.setText(R.id.member_card_list_title, item.getTitle());
                break;
            case 2:
                ViewGroup tags = helper.getView(R.id.history_flexbox);
                // The holder may be recycled from another tags row, so old tag views are removed
                // before adding; a null tag list leaves the box empty.
                tags.removeAllViews();
                if (item.getTagList() != null) {
                    for (MemberSearch.Tags tag : item.getTagList()) {
                        TextView tagView = (TextView) LayoutInflater.from(context).inflate(R.layout.item_member_card_tag, tags, false);
                        tagView.setText(tag.getName());
                        tagView.setOnClickListener(v -> openMembers(tag.getName(), tag.getId()));
                        tags.addView(tagView);
                    }
                }
                break;
            case 3:
                helper.setText(R.id.member_card_his_tv, item.getName());
                // A past search has no tag, so -1 is passed as tagId.
                helper.getView(R.id.member_card_his_tv).setOnClickListener(v -> openMembers(item.getName(), -1));
                helper.addOnClickListener(R.id.iv_delete_history_item);
                break;
            case 4:
                helper.addOnClickListener(R.id.delete_btn);
                break;
            default:
                break;
        }
    }

    /**
     * Starts SearchDynamicActivity from this adapter's context with three extras: searchType 4,
     * the keyword and tagId.
     */
    private void openMembers(String keyWord, int tagId) {
        Intent intent = new Intent(context, SearchDynamicActivity.class);
        intent.putExtra("searchType", 4);
        intent.putExtra("keyWord", keyWord);
        intent.putExtra("tagId", tagId);
        context.startActivity(intent);
    }
}
