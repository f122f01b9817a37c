/*
 * Holder for a String item that provides no view: createView returns null.
 */
package com.calrizo.taltatra.viewholder;

import android.view.View;

public class GoToViewHolder extends BaseHolder<String> {

  public GoToViewHolder() {

  }

  @Override public View createView() {
    return null;
  }
}
