/*
 * Binds RemarkInfoActivity's remark fields, tag flag and tags row from a source view into the
 * target's fields. A click on the tags row calls the target's onClick through a debouncing
 * listener. unbind is the counterpart: it may be called once, clears every field the constructor
 * set and removes the click listener, so the binding no longer refers to the activity's views.
 */
package com.calrizo.taltatra.context.friendtag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.view.EditText;
import com.calrizo.taltatra.view.TextView;

public class RemarkInfoActivity_ViewBinding implements Unbinder {
  private RemarkInfoActivity target;

  private View tagsView;

  /**
   * Binds the remark fields and the tags row; a click on the row calls onClick, debounced.
   */
  @UiThread
  public RemarkInfoActivity_ViewBinding(final RemarkInfoActivity target, View source) {
    this.target = target;
    target.remarkLl = Utils.findRequiredViewAsType(source, R.id.remark_ll, "field 'remarkLl'", LinearLayout.class);
    // Required lookups throw if the id is missing from the layout, naming the field in the
    // message.
    View view = Utils.findRequiredView(source, R.id.tags_ll, "field 'tagsLl' and method 'onClick'");
    target.tagsLl = Utils.castView(view, R.id.tags_ll, "field 'tagsLl'", LinearLayout.class);
    // Kept so unbind can remove the click listener later.
    tagsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
    target.tagFlagIv = Utils.findRequiredViewAsType(source, R.id.tag_flag_iv, "field 'tagFlagIv'", ImageView.class);
    target.remarkNameEt = Utils.findRequiredViewAsType(source, R.id.remark_name_et, "field 'remarkNameEt'", EditText.class);
    target.remarkDescEt = Utils.findRequiredViewAsType(source, R.id.remark_desc_et, "field 'remarkDescEt'", EditText.class);
    target.newTagTv = Utils.findRequiredViewAsType(source, R.id.new_tag_tv, "field 'newTagTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RemarkInfoActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.remarkLl = null;
    target.tagsLl = null;
    target.tagFlagIv = null;
    target.remarkNameEt = null;
    target.remarkDescEt = null;
    target.newTagTv = null;

    tagsView.setOnClickListener(null);
    tagsView = null;
  }
}
