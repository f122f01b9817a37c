/*
 * Fills the header for reporting a post in a member's circle: a tip line with the member name and
 * a quoted "@name:content" line. The layout is inflated and its views are bound in createView, and
 * bindData writes to those views.
 */
package com.calrizo.taltatra.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.bean.InformViewBean;
import com.calrizo.taltatra.utils.LayoutUtil;

public class InformRenMaiQuanHeaderView extends BaseHolder<InformViewBean> {

    @BindView(R.id.tv_tip_name)
    TextView tvTipName;
    @BindView(R.id.tv_tip_content)
    TextView tvTipContent;

    @Override
    public View createView() {
        View view = LayoutUtil.inflate(R.layout.layout_renmaiquan_detail_header_view);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void bindData(InformViewBean data) {
        String memberName = data.getMemberName();
        String content = data.getMessageBoard().getContent();
        // When the name is empty the tip is not set, so the view keeps whatever text it already
        // had.
        if (!TextUtils.isEmpty(memberName)) {
            tvTipName.setText(String.format("举报@%s的人脉圈动态", memberName));
        }
        // Both values must be present; for example, name "A" and content "hello" give "@A:hello".
        if (!TextUtils.isEmpty(content) && !TextUtils.isEmpty(memberName)) {
            tvTipContent.setText(String.format("@%s:%s", memberName, content));
        }
    }
}
