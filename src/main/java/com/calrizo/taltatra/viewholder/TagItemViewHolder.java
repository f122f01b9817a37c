/*
 * Binds one tag group row, showing the tag name with its member count and, when present, the
 * member names. convert returns early on a null holder or null data and binds only once a
 * TagGroupBean has been received. Data of any other type keeps the tag group from an earlier call.
 */
package com.calrizo.taltatra.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.adapter.ScanAllTagsItemAdapter;
import com.calrizo.taltatra.bean.TagGroupBean;

public class TagItemViewHolder extends RecyclerHolder {
    public TextView nameText;
    public TextView membersText;

    public ScanAllTagsItemAdapter tagGroupAdapter;
    public RecyclerView recyclerView;

    public TagGroupBean tagGroup;

    public TagItemViewHolder(Context context, View view, RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        super(context, view, adapter);
        // tagGroupAdapter is set only for a ScanAllTagsItemAdapter, otherwise it stays null.
        if (adapter != null && adapter instanceof ScanAllTagsItemAdapter) {
            tagGroupAdapter = (ScanAllTagsItemAdapter) adapter;
        }
        this.recyclerView = recyclerView;

        nameText = (TextView) view.findViewById(R.id.tag_name);
        membersText = (TextView) view.findViewById(R.id.members);
    }


    @Override
    public void convert(RecyclerHolder holder, Object data, int position) {
        if (holder == null) {
            return;
        }
        if (data == null) {
            return;
        }
        if (data instanceof TagGroupBean) {
            tagGroup = (TagGroupBean) data;
        }

        // This is null only if no TagGroupBean has ever been passed to this holder.
        if (tagGroup == null) {
            return;
        }

        bindTagInfo();
        bindExtras();

    }


    private void bindTagInfo() {
        if (!TextUtils.isEmpty(tagGroup.getTagName())) {
            // An empty name leaves the row's previous text. Otherwise a name of "Colleagues" with
            // 12 members shows "Colleagues(12)".
            nameText.setText(tagGroup.getTagName() + "(" + tagGroup.getMemberCount() + ")");
        }

        // The member-names line is hidden when empty so the row collapses to the name alone.
        if (!TextUtils.isEmpty(tagGroup.getMemberNames())) {
            membersText.setText(tagGroup.getMemberNames());
            membersText.setVisibility(View.VISIBLE);
        } else {
            membersText.setVisibility(View.GONE);
        }
    }

    private void bindExtras() {
    }

}
