/*
 * Renders a paging footer from a state code fixed at construction. The constructor looks up the
 * footer container, the progress bar and the message view, and convert maps the code to
 * progress-bar visibility and a message string.
 */
package com.calrizo.taltatra.viewholder;

import android.content.Context;
import android.support.compat.R;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class FooterViewHolder extends RecyclerHolder {

	private ProgressBar progressBar;
	private TextView messageView;
	private RelativeLayout footerLayout;

	/**
	 * Private and assigned only in the constructor, so one holder renders the same state on every
	 * convert.
	 */
	private int loadState;

	public FooterViewHolder(Context context, View convertView, RecyclerView.Adapter adapter, int defaultState) {
		super(context, convertView, adapter);
		this.footerLayout = (RelativeLayout) convertView.findViewById(com.calrizo.taltatra.R.id.footerview);
		progressBar = (ProgressBar) convertView.findViewById(com.calrizo.taltatra.R.id.footerview_progressbar);
		// This id is read from the support-compat R class imported above, while the other two ids
		// come from the app's own R.
		messageView = (TextView) convertView.findViewById(R.id.text);
		// A missing container is tolerated here, but convert uses progressBar and messageView
		// without null checks.
		if (footerLayout != null) {
			this.footerLayout.setVisibility(View.VISIBLE);
		}
		loadState = defaultState;
	}


	@Override
	public void convert(RecyclerHolder holder, Object source, int position) {
		// Codes 10001 and 10004 show the progress bar. 10004 and unknown codes hide the message
		// instead of setting its text, and the other codes replace the text without touching its
		// visibility.
		switch (loadState) {
		case 10001:
            progressBar.setVisibility(View.VISIBLE);
            this.messageView.setText(context.getString(com.calrizo.taltatra.R.string.footer_loading_more));
            break;
		case 10002:
            progressBar.setVisibility(View.GONE);
            this.messageView.setText(context.getString(com.calrizo.taltatra.R.string.footer_load_failed));
            break;
		case 10003:
            progressBar.setVisibility(View.GONE);
            this.messageView.setText(context.getString(com.calrizo.taltatra.R.string.footer_no_more));
            break;
		case 10004:
            progressBar.setVisibility(View.VISIBLE);
            messageView.setVisibility(View.GONE);
            break;
		case 10007:
            progressBar.setVisibility(View.GONE);
            this.messageView.setText(context.getString(com.calrizo.taltatra.R.string.footer_no_data));
            break;
		default:
            progressBar.setVisibility(View.GONE);
            messageView.setVisibility(View.GONE);
            break;
		}
	}

}
