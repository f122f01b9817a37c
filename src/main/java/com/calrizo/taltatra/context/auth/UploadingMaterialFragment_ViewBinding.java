/*
 * Connects UploadingMaterialFragment to its layout. The constructor fills six view fields. Three
 * of them, the guide text, the upload area and the submit button, also get click listeners that
 * all call onViewClicked with the clicked view, and the fragment tells them apart by id. unbind()
 * clears the six fields and the three listeners, and fails if called twice.
 */
package com.calrizo.taltatra.context.auth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrizo.taltatra.R;

public class UploadingMaterialFragment_ViewBinding implements Unbinder {
  private UploadingMaterialFragment target;

  /**
   * The three View fields keep the clickable views so unbind can detach their listeners even after
   * the fragment's fields are nulled.
   */
  private View guideExampleTxtView;

  private View uploadingMaterialRlView;

  private View submitBtnView;

  @UiThread
  public UploadingMaterialFragment_ViewBinding(final UploadingMaterialFragment target,
      View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if its id is missing from the layout, so a renamed view is
    // reported when the fragment binds.
    target.professionCardTip = Utils.findRequiredViewAsType(source, R.id.profession_card_tip, "field 'professionCardTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.guide_example_txt, "field 'guideExampleTxt' and method 'onViewClicked'");
    target.guideExampleTxt = Utils.castView(view, R.id.guide_example_txt, "field 'guideExampleTxt'", TextView.class);
    guideExampleTxtView = view;
    // Debouncing keeps a quick double tap from opening the guide twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.uploadImageImg = Utils.findRequiredViewAsType(source, R.id.upload_image_img, "field 'uploadImageImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.uploading_material_rl, "field 'uploadingMaterialRl' and method 'onViewClicked'");
    target.uploadingMaterialRl = Utils.castView(view, R.id.uploading_material_rl, "field 'uploadingMaterialRl'", RelativeLayout.class);
    uploadingMaterialRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.uploadAgainTip = Utils.findRequiredViewAsType(source, R.id.upload_again_tip, "field 'uploadAgainTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onViewClicked'");
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", Button.class);
    submitBtnView = view;
    // Guarding the submit button this way keeps a double tap from starting two uploads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadingMaterialFragment target = this.target;
    // A spent binding is detected by its null target, which is set just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.professionCardTip = null;
    target.guideExampleTxt = null;
    target.uploadImageImg = null;
    target.uploadingMaterialRl = null;
    target.uploadAgainTip = null;
    target.submitBtn = null;

    // Detaching listeners stops a click that arrives after unbinding from reaching the fragment.
    guideExampleTxtView.setOnClickListener(null);
    guideExampleTxtView = null;
    uploadingMaterialRlView.setOnClickListener(null);
    uploadingMaterialRlView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
