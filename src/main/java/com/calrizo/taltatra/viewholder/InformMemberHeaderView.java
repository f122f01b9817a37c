/*
 * Fills a member header card from an InformMemberBean: a badge chosen by account type and
 * real-name state, a round avatar loaded with Glide, the name, and a "company / title" line.
 * createView inflates the layout and lets ButterKnife fill the @BindView fields. bindData writes
 * to those fields, so createView must run on this instance before bindData is called.
 */
package com.calrizo.taltatra.viewholder;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.calrizo.taltatra.R;
import com.calrizo.taltatra.bean.InformMemberBean;
import com.calrizo.taltatra.cache.GlideApp;
import com.calrizo.taltatra.utils.LayoutUtil;
import com.calrizo.taltatra.view.TextView;

public class InformMemberHeaderView extends BaseHolder<InformMemberBean> {

    @BindView(R.id.iv_head_avatar)
    ImageView ivHeadAvatar;
    @BindView(R.id.iv_vip_log)
    ImageView ivVipLog;
    @BindView(R.id.username_txt)
    TextView usernameTxt;
    @BindView(R.id.job_txt)
    TextView jobTxt;

    @Override
    public View createView() {
        View view = LayoutUtil.inflate(R.layout.layout_inform_header_member_item_view);
        // ButterKnife assigns the four annotated fields from the inflated view; without this call
        // every field stays null and bindData would fail.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void bindData(InformMemberBean data) {
        InformMemberBean.MemberBean mMemberBean = data.getMember();
        int accountType = mMemberBean.getAccountType();
        String company = mMemberBean.getCompany();
        String curTitle = mMemberBean.getCurTitle();
        boolean realnameAuthValidateState = mMemberBean.isRealnameAuthValidateState();
        String name = mMemberBean.getName();
        // Java matches cases by value, so putting default first does not change the result: types
        // 1, 2 and 3 each get their own badge, and any other type, such as 0, shows the real-name
        // badge only when validated and hides the badge otherwise.
        switch (accountType) {
            default:
                if (realnameAuthValidateState) {
                    ivVipLog.setVisibility(View.VISIBLE);
                    ivVipLog.setImageResource(R.drawable.archive_realname2x);
                } else {
                    ivVipLog.setVisibility(View.GONE);
                }
                break;
            case 1:
                ivVipLog.setVisibility(View.VISIBLE);
                ivVipLog.setImageResource(R.drawable.archive_vip_2x);
                break;
            case 2:
                ivVipLog.setVisibility(View.VISIBLE);
                ivVipLog.setImageResource(R.drawable.archive_vip_2_2x);
                break;
            case 3:
                ivVipLog.setVisibility(View.VISIBLE);
                ivVipLog.setImageResource(R.drawable.archive_vip_3_2x);
                break;
        }
        // Glide shows the placeholder until the image arrives, then cross-fades to the picture
        // cropped to a circle.
        GlideApp.with(ivHeadAvatar.getContext()).load(mMemberBean.getUserFaceImageUrl())
                .transition(DrawableTransitionOptions.withCrossFade())
                .placeholder(R.drawable.ic_default_head_light)
                .transform(new CircleCrop())
                .into(ivHeadAvatar);
        usernameTxt.setText(name);
        // For example, company "Acme" and title "CTO" give "Acme / CTO".
        jobTxt.setText(String.format("%s / %s", company, curTitle));
    }
}
