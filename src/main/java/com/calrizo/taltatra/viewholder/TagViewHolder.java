/*
 * Binds one friend tag row from a FriendTagGroup.TagInfo, showing the tag name with its friend
 * count and the member names, and hides the divider under the last row. convert skips a null
 * holder or null data and keeps a previous tagInfo when given data of another type. It reads the
 * adapter's tag list to find the last position.
 */
package com.calrizo.taltatra.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.taltatra.heliao.idl.taggroup.FriendTagGroup;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.adapter.RecyclerTagItemAdapter;

public class TagViewHolder extends RecyclerHolder {
    public TextView nameText;
    public TextView membersText;
    public View lastDivider;

    public RecyclerTagItemAdapter tagAdapter;
    public RecyclerView recyclerView;

    public FriendTagGroup.TagInfo tagInfo;

    public TagViewHolder(Context context, View view, RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        super(context, view, adapter);
        // tagAdapter is set only for a RecyclerTagItemAdapter. bind reads its tag list, so this
        // holder needs that adapter type.
        if (adapter != null && adapter instanceof RecyclerTagItemAdapter) {
            tagAdapter = (RecyclerTagItemAdapter) adapter;
        }
        this.recyclerView = recyclerView;

        nameText = (TextView) view.findViewById(R.id.tag_name);
        membersText = (TextView) view.findViewById(R.id.members);
        lastDivider = view.findViewById(R.id.last_divider);
    }


    @Override
    public void convert(RecyclerHolder holder, Object data, int position) {
        if (holder == null) {
            return;
        }
        if (data == null) {
            return;
        }
        if (data instanceof FriendTagGroup.TagInfo) {
            tagInfo = (FriendTagGroup.TagInfo) data;
        }

        if (tagInfo == null) {
            return;
        }

        // Finds the last index. With 5 tags, size becomes 4, so the row at position 4 hides its
        // divider and positions 0 to 3 show it. An empty list leaves the divider as it was.
        int size = tagAdapter.getTagList().size();
        if (size > 0) {
            size--;
            if (size == position) {
                lastDivider.setVisibility(View.GONE);
            } else {
                lastDivider.setVisibility(View.VISIBLE);
            }
        }

        bindTagInfo();
        bindExtras();

    }


    private void bindTagInfo() {
        // An empty name leaves the previous text; a tag named "Family" with 3 friends shows
        // "Family(3)".
        if (!TextUtils.isEmpty(tagInfo.getName())) {
            nameText.setText(tagInfo.getName() + "(" + tagInfo.getFriendCount() + ")");
        }

        // The member-names line collapses when there are none, and is shown again when a later
        // bind has names.
        if (!TextUtils.isEmpty(tagInfo.getMemberNames())) {
            membersText.setText(tagInfo.getMemberNames());
            membersText.setVisibility(View.VISIBLE);
        } else {
            membersText.setVisibility(View.GONE);
        }
    }

    private void bindExtras() {
    }

}
