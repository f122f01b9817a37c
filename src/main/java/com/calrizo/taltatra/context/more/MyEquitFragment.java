/*
 * Fills the rights tab of the membership growth page. Each fill empties the container the base
 * fragment passes in and adds one body holder bound to the equity data. The more action opens the
 * member upgrade screen with a plain startActivity.
 */
package com.calrizo.taltatra.context.more;

import android.content.Intent;
import android.widget.LinearLayout;

import com.calrizo.taltatra.bean.MyEquitInfo;
import com.calrizo.taltatra.context.upgrade.MemberUpgradeActivity;
import com.calrizo.taltatra.viewholder.MyEquityBodyHolder;

/**
 * @description:会员成长-权益：会员的各项权益（已用/总数），更多权益去升级会员
 */
public class MyEquitFragment extends BaseMyEquitFragment {

    public static MyEquitFragment newInstance() {
        return new MyEquitFragment();
    }

    @Override
    protected void fillEquitContainer(LinearLayout container, MyEquitInfo equitInfo) {
        // Emptied before adding so repeated fills never show two body holders.
        container.removeAllViews();
        MyEquityBodyHolder bodyHolder = new MyEquityBodyHolder(getActivity());
        container.addView(bodyHolder.getView());
        bodyHolder.bindData(equitInfo);
    }

    @Override
    protected void goToMore() {
        startActivity(new Intent(getActivity(), MemberUpgradeActivity.class));
    }
}
