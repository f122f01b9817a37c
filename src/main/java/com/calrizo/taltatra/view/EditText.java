package com.calrizo.taltatra.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.calrizo.taltatra.contants.Constants;

public class EditText extends android.widget.EditText {

	public EditText(Context context) {
		super(context);
		init(context);
	}

	public EditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public EditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		// Skipped in the layout editor preview. Otherwise Constants.typeface is applied only when it is
		// non-null.
		if (!this.isInEditMode()) {
			if (Constants.typeface != null) {
				setTypeface(Constants.typeface);
			}
		}
	}
}
