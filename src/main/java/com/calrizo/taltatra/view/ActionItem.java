/*
 * Holds the title and an optional drawable for one action entry. The constructors build it from
 * resource ids, from given text plus a drawable id, from a ready drawable, or from a title alone.
 * Both fields are public and can be changed after construction.
 */
package com.calrizo.taltatra.view;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class ActionItem {
	public CharSequence mTitle;
	public Drawable mDrawable;
	
	public ActionItem (Context context, int biaotiId, int drawableId) {
		this.mTitle = context.getResources().getText(biaotiId);
		this.mDrawable  = context.getResources().getDrawable(drawableId);
	}
	
	public ActionItem (Context context, CharSequence biaoti, int drawableId) {
		mTitle = biaoti;
		mDrawable = context.getResources().getDrawable(drawableId);
	}

	
	public ActionItem (Drawable drawable, CharSequence biaoti) {
		mDrawable = drawable;
		mTitle = biaoti;
	}
	
	/**
	 * Leaves mDrawable null, so code that reads this item must handle an entry with a title only.
	 */
	public ActionItem(CharSequence biaoti) {
		mTitle = biaoti;
		mDrawable = null;
	}

	public void setItemTv(CharSequence charSequence){
		this.mTitle = charSequence;
	}
	
}
