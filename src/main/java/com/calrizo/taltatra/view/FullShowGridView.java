/*
 * A GridView that measures its height against a near-unlimited AT_MOST bound, so it reports the
 * height of all its rows.
 */
package com.calrizo.taltatra.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class FullShowGridView extends GridView {

	public FullShowGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public FullShowGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FullShowGridView(Context context) {
		super(context);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// MeasureSpec keeps its mode in the top two bits, so >> 2 gives the largest size that
		// still fits.
		int expandSpec = MeasureSpec.makeMeasureSpec(
				Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

}
