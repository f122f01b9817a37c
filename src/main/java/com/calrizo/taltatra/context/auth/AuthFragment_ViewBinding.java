/*
 * Connects AuthFragment to its view tree. It looks up the two buttons, stores them in the
 * fragment's fields, and sends clicks on them and on the help text to onViewClicked through
 * debouncing listeners. Each view is kept here so unbind can detach its listener, clear the
 * fragment's fields and drop all references.
 */
package com.calrizo.taltatra.context.auth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.view.Button;

public class AuthFragment_ViewBinding implements Unbinder {
  private AuthFragment target;

  private View btNameAuthView;
  private View btProfessionAuthView;
  private View helpView;

  @UiThread
  public AuthFragment_ViewBinding(final AuthFragment fragment, View source) {
    this.target = fragment;

    View view;
    // findRequiredView fails at once if the id is missing from the layout; the text names the
    // field and method for that error.
    view = Utils.findRequiredView(source, R.id.bt_nameAuth, "field 'btNameAuth' and method 'onViewClicked'");
    fragment.btNameAuth = Utils.castView(view, R.id.bt_nameAuth, "field 'btNameAuth'", Button.class);
    btNameAuthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        fragment.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_professionAuth, "field 'btProfessionAuth' and method 'onViewClicked'");
    fragment.btProfessionAuth = Utils.castView(view, R.id.bt_professionAuth, "field 'btProfessionAuth'", Button.class);
    btProfessionAuthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        fragment.onViewClicked(clicked);
      }
    });
    // The help text has no field in the fragment, so only its view and listener are kept.
    view = Utils.findRequiredView(source, R.id.tv_auth_help, "method 'onViewClicked'");
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        fragment.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthFragment target = this.target;
    // A second unbind call throws instead of clearing things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btNameAuth = null;
    target.btProfessionAuth = null;

    btNameAuthView.setOnClickListener(null);
    btNameAuthView = null;
    btProfessionAuthView.setOnClickListener(null);
    btProfessionAuthView = null;
    helpView.setOnClickListener(null);
    helpView = null;
  }
}
