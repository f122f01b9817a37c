/*
 * Divider row holder that only passes construction to RecyclerHolder and binds nothing in convert,
 * so it shows its inflated layout.
 */
package com.calrizo.taltatra.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class HeaderDividerViewHolder extends RecyclerHolder {

	public HeaderDividerViewHolder(Context context, View convertView, RecyclerView.Adapter adapter) {
		super(context, convertView, adapter);
	}

	@Override
	public void convert(final RecyclerHolder holder, Object source, int position) {

	}
}
