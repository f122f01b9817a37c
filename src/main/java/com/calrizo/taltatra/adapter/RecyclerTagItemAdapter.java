/*
 * Supplies a RecyclerView with one row per tag plus a trailing row that becomes a footer or a
 * loading placeholder. getItemViewType picks each row's kind from the list size and the footer
 * flags set through the setters. onCreateViewHolder then maps that kind to a holder and layout.
 * bindItem hands each tag to the holder's convert.
 */
package com.calrizo.taltatra.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cn.taltatra.heliao.idl.taggroup.FriendTagGroup;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.viewholder.EmptyViewHolder;
import com.calrizo.taltatra.viewholder.FooterViewHolder;
import com.calrizo.taltatra.viewholder.RecyclerHolder;
import com.calrizo.taltatra.viewholder.TagViewHolder;

import java.util.ArrayList;
import java.util.List;

public class RecyclerTagItemAdapter extends BaseRecyclerAdapter<FriendTagGroup.TagInfo> {
	private final Context context;
	private RecyclerView recyclerView;
	private ArrayList<FriendTagGroup.TagInfo> tagList;
	private final LayoutInflater inflater;
	private boolean hasTopFooter = false;
	private boolean hasBottomFooter = false;
	private boolean hasEmptyFooter = false;

	/**
	 * Keeps the same list object that is passed to the base constructor, so replaceTag changes
	 * what both see.
	 */
	public RecyclerTagItemAdapter(Context context, RecyclerView recyclerView, ArrayList<FriendTagGroup.TagInfo> tagList) {
		super(recyclerView, tagList, 0);
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.tagList = tagList;
		this.recyclerView = recyclerView;
	}

	@Override
	public int getItemCount() {
		// With a null list the only row is the trailing one at position 0.
		return tagList != null ? tagList.size() + 1 : 1;// +1 for last footer item
	}

	@Override
	public int getItemViewType(int position) {
		// Footers appear only when the count is above 5, meaning at least five tags. With 3 tags
		// the count is 4, so row 3 falls through to -1 whatever the flags say. With 6 tags the
		// count is 7, and row 6 gets 10 or 8. The empty flag is tested first, so it wins when both
		// are set.
		if (getItemCount() > 5) {
			if (position == getItemCount() - 1 && isEmptyFooter()) {
				return 10;
			}
			if (position == getItemCount() - 1 && isBottomFooter()) {
				return 8;
			}
		}
		// A tag row gets 1 and a null entry gets -1. A trailing row with no footer also ends at
		// -1, which gives the loading placeholder.
		if (tagList != null && position < tagList.size()) {
			if (tagList.get(position) != null) {
				return 1;
			} else {
				return -1;
			}
		}
		return -1;
	}

	@Override
	public void onBindViewHolder(RecyclerHolder viewHolder, int position) {
		super.onBindViewHolder(viewHolder, position);
	}

	@Override
	public RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerHolder holder;
		// Types 8, 9 and 10 share the footer layout and differ only in the code given to
		// FooterViewHolder. Type -1 and any unknown type get the loading layout.
		switch (viewType) {
		case 1:
			holder = new TagViewHolder(context, inflater.inflate(R.layout.tag_item_layout, parent, false), recyclerView, this);
			break;

		case 8:
			// bottom footer
			holder = new FooterViewHolder(context, inflater.inflate(R.layout.footer, parent, false), this, 10001);
			break;
		case 9:
			// top footer
			holder = new FooterViewHolder(context, inflater.inflate(R.layout.footer, parent, false), this, 10003);
			break;
		case 10:
			// empty footer
			holder = new FooterViewHolder(context, inflater.inflate(R.layout.footer, parent, false), this, 10002);
			break;
		case -1:
			holder = new EmptyViewHolder(context, inflater.inflate(R.layout.loadingmore_layout, parent, false), this);
			break;
		default:
			holder = new EmptyViewHolder(context, inflater.inflate(R.layout.loadingmore_layout, parent, false), this);
			break;
		}
		return holder;
	}

	@Override
	public void bindItem(RecyclerHolder holder, FriendTagGroup.TagInfo tagInfo, int position) {
		// fill view
		if (holder != null) {
			holder.convert(holder, tagInfo, position);
		}
	}

	public List<FriendTagGroup.TagInfo> getTagList() {
		return tagList;
	}

	public boolean isTopFooter() {
		return hasTopFooter;
	}

	public boolean isBottomFooter() {
		return hasBottomFooter;
	}

	public boolean isEmptyFooter() {
		return hasEmptyFooter;
	}

	public void setTopFooter(boolean flag) {
		hasTopFooter = flag;
	}

	public void setBottomFooter(boolean flag) {
		hasBottomFooter = flag;
	}

	public void setEmptyFooter(boolean flag) {
		hasEmptyFooter = flag;
	}

	/**
	 * Replaces the tag at the given position, if it exists.
	 */
	public void replaceTag(FriendTagGroup.TagInfo tag, int position) {

		// A null list, or a position at or past the end, leaves the list untouched. Otherwise the
		// element is swapped in place.
		if (tagList == null) {
			return;
		}
		if (position >= tagList.size()) {
			return;
		}
		tagList.set(position, tag);
	}
}
