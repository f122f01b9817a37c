package com.calrizo.taltatra.adapter;

import android.content.Context;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.bean.PersonInfoBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * The recommended members after registering: name, title and company, whether the member is
 * picked for the one-key invite, and an invite button that turns off once the invite is sent.
 */
public class InviteHeliaoMemberAdapter extends BaseQuickAdapter<PersonInfoBean, BaseViewHolder> {
    private final Context context;

    public InviteHeliaoMemberAdapter(int layoutResId, List<PersonInfoBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonInfoBean item) {
        helper.setText(R.id.member_name_tv, item.getPersonInfo().getName())
                .setText(R.id.member_title_tv, item.getPersonInfo().getTitle() + " " + item.getPersonInfo().getCompany())
                .setText(R.id.add_invite_tv, context.getString(item.isEnbaleClick() ? R.string.invite_add : R.string.invite_sent))
                .setEnabled(R.id.add_invite_tv, item.isEnbaleClick())
                .addOnClickListener(R.id.add_invite_tv, R.id.avatar_container_rl);
        helper.getView(R.id.member_avatar_iv).setSelected(item.isInviteMemberSelect());
    }
}
