/*
 * Shows the outcome of real-name verification on the shared success layout, picked by a status
 * code. 89 shows the waiting tips with no back button, 90 shows a rejection with a retry button,
 * and every other value, such as 88, shows success with no back button.
 */
package com.calrizo.taltatra.context.auth;

import android.os.Bundle;
import android.view.View;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.context.room.InformSucceedFragment;
import com.calrizo.taltatra.utils.FragmentUtils;

public class RealNameAuthStatusFragment extends InformSucceedFragment {

    private int status;

    public static RealNameAuthStatusFragment newInstance(int status) {
        Bundle b = new Bundle();
        b.putInt("status", status);
        RealNameAuthStatusFragment fragment = new RealNameAuthStatusFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    protected void finishActivity() {
        // On rejection the button pops this fragment instead of closing the activity, matching its
        // retry label.
        if (status == 90) {
            FragmentUtils.popFragment(this);
        } else {
            super.finishActivity();
        }
    }

    @Override
    protected void loadData() {
        // A missing status defaults to 90, the rejected view.
        status = getArguments().getInt("status", 90);
        if (status == 89) {
            ivTipIcon.setImageResource(R.drawable.chat_loading);
            tvTip.setText(R.string.realname_auth_waiting_tips);
            tvLittleTip.setText(R.string.realname_auth_waiting_tips_sub);
            btBack.setVisibility(View.GONE);
        } else if (status == 90) {
            ivTipIcon.setImageResource(R.drawable.ic_attention_checkin_info_failed);
            tvTip.setText("审核未通过");
            tvLittleTip.setVisibility(View.INVISIBLE);
            btBack.setText("重新认证");
        } else {
            ivTipIcon.setImageResource(R.drawable.chat_loading);
            tvTip.setText(R.string.realname_auth_success_tips);
            tvLittleTip.setVisibility(View.GONE);
            btBack.setVisibility(View.GONE);
        }
        super.loadData();
    }
}
