/*
 * Butter Knife view binding for EditPersonalProfileActivity. The constructor finds content_edt and
 * tv_char_total in the source view, casts them to the app's EditText and TextView, and stores them
 * in the activity's fields. unbind nulls both fields and drops the activity reference.
 */
package com.calrizo.taltatra.context.archives.edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.view.EditText;
import com.calrizo.taltatra.view.TextView;

public class EditPersonalProfileActivity_ViewBinding implements Unbinder {
  private EditPersonalProfileActivity target;

  @UiThread
  public EditPersonalProfileActivity_ViewBinding(EditPersonalProfileActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type.
    target.contentEdt = Utils.findRequiredViewAsType(source, R.id.content_edt, "field 'contentEdt'", EditText.class);
    target.tvCharTotal = Utils.findRequiredViewAsType(source, R.id.tv_char_total, "field 'tvCharTotal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditPersonalProfileActivity target = this.target;
    // Calling unbind a second time throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentEdt = null;
    target.tvCharTotal = null;
  }
}
