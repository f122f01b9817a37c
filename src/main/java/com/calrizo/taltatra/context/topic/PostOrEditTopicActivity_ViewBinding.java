/*
 * Binds the two EditText fields of PostOrEditTopicActivity to the views with ids title_et and
 * chatting_send_content_tv inside a source View, and clears them again on unbind.
 */
package com.calrizo.taltatra.context.topic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.view.EditText;

public class PostOrEditTopicActivity_ViewBinding implements Unbinder {
  private PostOrEditTopicActivity target;

  @UiThread
  public PostOrEditTopicActivity_ViewBinding(PostOrEditTopicActivity target, View source) {
    this.target = target;

    target.titleEt = Utils.findRequiredViewAsType(source, R.id.title_et, "field 'titleEt'", EditText.class);
    target.contentEt = Utils.findRequiredViewAsType(source, R.id.chatting_send_content_tv, "field 'contentEt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostOrEditTopicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind throw the exception above. Nulling the fields
    // afterwards drops the activity's references to the views.
    this.target = null;

    target.titleEt = null;
    target.contentEt = null;
  }
}
