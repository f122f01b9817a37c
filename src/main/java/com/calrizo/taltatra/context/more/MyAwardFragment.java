/*
 * Fills the reward tab of the membership growth page. The base fragment supplies the container and
 * data; this one replaces the container's content with a footer holder bound to that data, and its
 * more action opens the task list.
 */
package com.calrizo.taltatra.context.more;

import android.widget.LinearLayout;

import com.calrizo.taltatra.bean.MyEquitInfo;
import com.calrizo.taltatra.viewholder.MyEquityFooterHolder;

/**
 * @description:会员成长-奖励：提升权益的任务进度，更多奖励去任务列表
 */
public class MyAwardFragment extends BaseMyEquitFragment {

    public static MyAwardFragment newInstance() {
        return new MyAwardFragment();
    }

    @Override
    protected void fillEquitContainer(LinearLayout container, MyEquitInfo equitInfo) {
        // Cleared first so each call leaves exactly one holder in the container.
        container.removeAllViews();
        MyEquityFooterHolder footerHolder = new MyEquityFooterHolder(getActivity());
        container.addView(footerHolder.getView());
        footerHolder.bindData(equitInfo);
    }

    @Override
    protected void goToMore() {
        HeliaoTaskActivity.start(getActivity());
    }
}
