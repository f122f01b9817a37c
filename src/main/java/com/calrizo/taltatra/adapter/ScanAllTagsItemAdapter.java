/*
 * Feeds a RecyclerView with one row per tag group plus a trailing row that shows a footer or a
 * loading placeholder. getItemViewType picks each row's kind from the list size and the footer
 * flags. onCreateViewHolder maps that kind to a holder and layout. bindItem passes each group to
 * the holder's convert.
 */
package com.calrizo.taltatra.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.bean.TagGroupBean;
import com.calrizo.taltatra.viewholder.EmptyViewHolder;
import com.calrizo.taltatra.viewholder.FooterViewHolder;
import com.calrizo.taltatra.viewholder.RecyclerHolder;
import com.calrizo.taltatra.viewholder.TagItemViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 扫描全部获取标签列表适配器
 */
public class ScanAllTagsItemAdapter extends BaseRecyclerAdapter<TagGroupBean> {
	private Context context;
	private RecyclerView recyclerView;
	private List<TagGroupBean> tagGroups;
	private final LayoutInflater inflater;
	private boolean hasTopFooter = false;
	private boolean hasBottomFooter = false;
	private boolean hasEmptyFooter = false;

	/**
	 * Stores the same list object handed to the base adapter, so both read the same contents.
	 */
	public ScanAllTagsItemAdapter(Context context, RecyclerView recyclerView, ArrayList<TagGroupBean> tagGroupBeans) {
		super(recyclerView, tagGroupBeans, 0);
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.tagGroups = tagGroupBeans;
		this.recyclerView = recyclerView;
	}

	@Override
	public int getItemCount() {
		// A null list still yields one row, the trailing one.
		return tagGroups != null ? tagGroups.size() + 1 : 1;// +1 for last footer item
	}

	@Override
	public int getItemViewType(int position) {
		// Footer types need a count above 5, that is at least five groups. With 4 groups the count
		// is 5, so row 4 ends at -1 even with a flag set. With 5 groups the count is 6, and row 5
		// gets 10 when the empty flag is on, otherwise 8 when the bottom flag is on.
		if (getItemCount() > 5) {
			if (position == getItemCount() - 1 && isEmptyFooter()) {
				return 10;
			}
			if (position == getItemCount() - 1 && isBottomFooter()) {
				return 8;
			}
		}
		// A group row gets 1 and a null entry gets -1. So does a trailing row without a footer,
		// which then gets the loading layout.
		if (tagGroups != null && position < tagGroups.size()) {
			if (tagGroups.get(position) != null) {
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
		// Types 8, 9 and 10 inflate the same footer layout and pass different codes to
		// FooterViewHolder. Type -1 and unknown types fall back to the loading placeholder.
		switch (viewType) {
			case 1:
				holder = new TagItemViewHolder(context, inflater.inflate(R.layout.tag_item_layout, parent, false), recyclerView, this);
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
	public void bindItem(RecyclerHolder holder, TagGroupBean tagGroup, int position) {
		// fill view
		if (holder != null) {
			holder.convert(holder, tagGroup, position);
		}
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

}
