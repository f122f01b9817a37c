/*
 * Looks up the single WebView in WebViewForShow's layout and stores it in the activity's field.
 * The lookup throws if the id is absent. unbind() clears the field once, and any second call
 * throws.
 */
package com.calrizo.taltatra.context.auth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrizo.taltatra.R;

public class WebViewForShow_ViewBinding implements Unbinder {
  private WebViewForShow target;

  @UiThread
  public WebViewForShow_ViewBinding(WebViewForShow target, View source) {
    this.target = target;

    target.webViewShow = Utils.findRequiredViewAsType(source, R.id.web_view_show, "field 'webViewShow'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewForShow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A null target marks this binding as spent, which is what the check above relies on.
    this.target = null;

    target.webViewShow = null;
  }
}
