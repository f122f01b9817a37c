/*
 * Lists visitors followed by one trailing row whose view type is whatever the caller stored
 * through setFooterViewType. getItemViewType gives visitor rows 100 and the last row the stored
 * footer type. onCreateViewHolder builds a visitor holder for 100, an upgrade holder for 99, and a
 * loading footer for any other type. The holders fill the rows through bindItem.
 */
package com.calrizo.taltatra.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.bean.VisitorListBean;
import com.calrizo.taltatra.viewholder.FooterViewHolder;
import com.calrizo.taltatra.viewholder.RecyclerHolder;
import com.calrizo.taltatra.viewholder.VisitorItemViewHolder;
import com.calrizo.taltatra.viewholder.VisitorUpgradeItemViewHolder;

import java.util.List;

/**
 * 访客列表适配器
 */
public class RecyclerVisitorAdapter extends BaseRecyclerAdapter<VisitorListBean.Visitor> {
	private Context context;
	private List<VisitorListBean.Visitor> visitors;
	private int footerViewType;
	private int upgradeViewType;
	private LayoutInflater inflater;

	public RecyclerVisitorAdapter(Context context, RecyclerView recyclerView, List<VisitorListBean.Visitor> visitors) {
		super(recyclerView, visitors, 0);
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.visitors = visitors;
	}

	@Override
	public int getItemCount() {
		return visitors != null ? visitors.size() + 1 : 1;
	}

	@Override
	public int getItemViewType(int position) {
		// With an empty or null list the count is 1, so this check is skipped. Position 0 then
		// also fails the list test and takes the base adapter's type. With 2 visitors the count is
		// 3, and row 2 gets the footer type.
		if (getItemCount() > 1 && position == getItemCount() - 1) {
			return getFooterViewType();
		}
		if (visitors != null && position < visitors.size()) {
			return 100;
		}
		return super.getItemViewType(position);
	}

	@Override
	public RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerHolder holder;
		if (viewType == 100) {
			holder = new VisitorItemViewHolder(context, inflater.inflate(R.layout.visitor_item_layout, parent, false), this);
		} else if (viewType == 99) {
			holder = new VisitorUpgradeItemViewHolder(context, inflater.inflate(R.layout.visitor_upgrade_item_layout, parent, false), this);
		} else {
			// Any type other than 100 and 99 lands here, including the stored footer type and
			// whatever the base adapter returns. The footer holder receives the stored type, not
			// the viewType argument.
			holder = new FooterViewHolder(context, inflater.inflate(R.layout.footer_loading, parent, false), this, getFooterViewType());
		}
		return holder;
	}

	@Override
	public void bindItem(RecyclerHolder holder, VisitorListBean.Visitor visitor, int position) {
		// fill view
		if (holder != null) {
			holder.convert(holder, visitor, position);
		}
	}

	public int getFooterViewType() {
		return footerViewType;
	}

	public int getUpgradeViewType() {
		return upgradeViewType;
	}

	public void setFooterViewType(int footerViewType) {
		this.footerViewType = footerViewType;
	}

	public void setUpgradeViewType(int upgradeViewType) {
		this.upgradeViewType = upgradeViewType;
	}
}
