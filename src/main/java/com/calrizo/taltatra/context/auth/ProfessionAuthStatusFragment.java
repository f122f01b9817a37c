/*
 * Reuses the InformSucceedFragment result layout to show a profession-auth status. Code 66 shows
 * the submitted-success look and closes the activity on back. Any other code shows the not-passed
 * look and removes only this fragment, so the user can upload again.
 */
package com.calrizo.taltatra.context.auth;

import android.os.Bundle;
import android.view.View;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.context.room.InformSucceedFragment;
import com.calrizo.taltatra.utils.FragmentUtils;

public class ProfessionAuthStatusFragment extends InformSucceedFragment {
    private int status;

    public static ProfessionAuthStatusFragment newInstance(int status) {
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        ProfessionAuthStatusFragment fragment = new ProfessionAuthStatusFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void finishActivity() {
        if (status == 66) {
            super.finishActivity();
        } else {
            FragmentUtils.removeFragment(this);
        }
    }

    @Override
    protected void loadData() {
        // Without a "status" argument this defaults to 77, the not-passed case. finishActivity
        // reads the value set here.
        status = getArguments().getInt("status", 77);
        if (status == 66) {
            ivTipIcon.setImageResource(R.drawable.iv_success_icon);

            tvTip.setText("材料提交成功");

            tvLittleTip.setText(R.string.too_much_message);
            btBack.setText("返回");
        } else {
            ivTipIcon.setImageResource(R.drawable.iv_failed_sign);

            tvTip.setText("审核未通过");

            tvLittleTip.setVisibility(View.INVISIBLE);
            btBack.setText("重新上传材料");
        }
        // The icon, texts and button label are set before the superclass's loadData runs.
        super.loadData();
    }
}
