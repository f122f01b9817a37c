/*
 * ButterKnife binding that copies the eight views from the given view tree into the activity's
 * @BindView fields and sets them back to null on unbind.
 */
package com.calrizo.taltatra.context.seekhelp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.view.EditText;
import com.calrizo.taltatra.view.SeekHelpSetTagView;
import com.calrizo.taltatra.view.TextNumLimitView;

public class PublishSeekHelpActivity_ViewBinding implements Unbinder {
  private PublishSeekHelpActivity target;

  @UiThread
  public PublishSeekHelpActivity_ViewBinding(PublishSeekHelpActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given type, naming the field in the message.
    target.edtTitle = Utils.findRequiredViewAsType(source, R.id.edt_title, "field 'edtTitle'", EditText.class);
    target.tnlTitle = Utils.findRequiredViewAsType(source, R.id.tnl_title, "field 'tnlTitle'", TextNumLimitView.class);
    target.edtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edtContent'", EditText.class);
    target.tnlContent = Utils.findRequiredViewAsType(source, R.id.tnl_content, "field 'tnlContent'", TextNumLimitView.class);
    target.tagView = Utils.findRequiredViewAsType(source, R.id.tag_view, "field 'tagView'", SeekHelpSetTagView.class);
    // Uses android.widget.TextView to match the field type, while rhbTipContent below uses the
    // app's own TextView.
    target.tvValidDate = Utils.findRequiredViewAsType(source, R.id.tv_valid_date, "field 'tvValidDate'", TextView.class);
    target.lySetValidDate = Utils.findRequiredViewAsType(source, R.id.ly_set_valid_date, "field 'lySetValidDate'", LinearLayout.class);
    target.rhbTipContent = Utils.findRequiredViewAsType(source, R.id.rhb_tip_content, "field 'rhbTipContent'", com.calrizo.taltatra.view.TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishSeekHelpActivity target = this.target;
    // A second unbind throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the target held in the local is the only reference left while its fields
    // are reset.
    this.target = null;

    target.edtTitle = null;
    target.tnlTitle = null;
    target.edtContent = null;
    target.tnlContent = null;
    target.tagView = null;
    target.tvValidDate = null;
    target.lySetValidDate = null;
    target.rhbTipContent = null;
  }
}
