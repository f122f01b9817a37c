/*
 * Binds one member into a list row for contacts added today: avatar, name, a title and company
 * line, a location and industry line, and badges. For account types other than 0 it also fills the
 * professional, offer, wanted and specialty sections and an action button. convert first hides the
 * detail sections and the button, then re-shows those that have data, so recycled rows start
 * clean. The button's label comes from a state chosen from the member's connection and invite
 * flags. Clicking it accepts an invite through a ReceiveFriend task, opens AddFriendAct, or opens
 * ChatActivity. A successful accept marks the member received and passes it back to
 * MyTodayAddedContactAdapter.
 */
package com.calrizo.taltatra.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.flexbox.FlexboxLayout;
import com.calrizo.taltatra.R;
import com.calrizo.taltatra.TaltatraApplication;
import com.calrizo.taltatra.adapter.MyTodayAddedContactAdapter;
import com.calrizo.taltatra.bean.MemberList;
import com.calrizo.taltatra.cache.CacheManager;
import com.calrizo.taltatra.context.archives.AddFriendAct;
import com.calrizo.taltatra.context.archives.utils.ReceiveFriend;
import com.calrizo.taltatra.dto.ReceiveAddFriend;
import com.calrizo.taltatra.netease.im.ui.ChatActivity;
import com.calrizo.taltatra.utils.ContactsUtil;
import com.calrizo.taltatra.utils.DeviceUitl;
import com.calrizo.taltatra.utils.ToastUtil;
import com.calrizo.taltatra.view.TextView;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.concurrent.Executors;

public class MyTodayAddedContactViewHolder extends RecyclerHolder {
    /**
     * Holds the item from the latest convert. The button listener reads this field when clicked,
     * and a non-MemberList item leaves it unchanged.
     */
    private MemberList member;
    /**
     * Null unless the constructor's adapter is a MyTodayAddedContactAdapter; the accept success
     * path calls updateItem on it.
     */
    private MyTodayAddedContactAdapter todayAddedAdapter;

    public MyTodayAddedContactViewHolder(Context context, View view, RecyclerView.Adapter adapter) {
        super(context, view, adapter);
        this.context = context;
        // Fills the @BindView fields before any convert can run.
        ButterKnife.bind(this, view);
        if (adapter != null && adapter instanceof MyTodayAddedContactAdapter) {
            this.todayAddedAdapter = (MyTodayAddedContactAdapter) adapter;
        }
    }

    /**
     * 接受好友邀请
     *
     * @param position
     * @param memberItem
     */
    private void sendFriendRequest(int position, MemberList memberItem, int beInvitedId, int beInvitedType) {
        // Runs the accept request on a new cached thread pool with three string arguments: invite
        // id, invite type and "true". Context is cast to Activity to show and remove dialog 2
        // around the request, so this holder must be created with an Activity context.
        new ReceiveFriend(context) {

            @Override
            public void onRequestStart() {
                ((Activity) context).showDialog(2);
            }

            @Override
            public void onResult(ReceiveAddFriend raf) {
                ((Activity) context).removeDialog(2);
                // A null response counts as a failed request and shows the generic failure toast.
                // States outside 1 and -1 to -8 show nothing at all.
                if (raf != null) {
                    if (raf.getState() == 1) {// 操作成功

                        // Setting received makes the next convert pick the accepted state, because
                        // isReceived is checked before isInvite and the be-invited flag. The
                        // contacts list is reloaded after the adapter update.
                        memberItem.setIsReceived(true);
                        todayAddedAdapter.updateItem(memberItem);
                        new ContactsUtil(context).loadContacts();
                    } else if (raf.getState() == -1) {
                        ToastUtil.showToast(context, R.string.receive_friend_param_error);
                    } else if (raf.getState() == -2) {
                        ToastUtil.showToast(context, R.string.receive_friend_no_member);
                    } else if (raf.getState() == -3) {// 邀请序号不存在
                        ToastUtil.showToastText(context, "邀请序号不存在！");
                    } else if (raf.getState() == -4) {// 邀请类型不存在
                        ToastUtil.showToastText(context, "邀请类型不存在！");
                    } else if (raf.getState() == -5) {// 接受类型不存在
                        ToastUtil.showToastText(context, "接受类型不存在！");
                    } else if (raf.getState() == -6) {
                        ToastUtil.showToast(context, R.string.receive_friend_limit);
                    } else if (raf.getState() == -7) {// 您已经通过该请求了
                        ToastUtil.showToastText(context, "您已经通过该请求了！");
                    } else if (raf.getState() == -8) {// 您已经拒绝过该请求
                        ToastUtil.showToastText(context, "您已经拒绝过该请求！");
                    }
                } else {
                    ToastUtil.showToastText(context, context.getString(R.string.receive_friend_failed));
                }
            }
        }.executeOnExecutor(Executors.newCachedThreadPool(), beInvitedId + "", beInvitedType + "", "true");
    }

    /**
     * 打开好友添加详情
     *
     * @param postion
     * @param member
     */
    private void openAddFriend(int postion, MemberList member) {
        // The extras identify the member by sid and name, tag the source as a search-result list
        // and pass the row position. The transition call below also casts context to Activity.
        Intent intent = new Intent(context, AddFriendAct.class);
        intent.putExtra("mSid", member.getSid());
        intent.putExtra("friendName", member.getName());
        intent.putExtra("addfriend_from", "renmaiSearchResultMore");
        intent.putExtra("position", postion);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(2130771993, 2130771994);
    }

    @Override public void convert(RecyclerHolder holder, Object item, final int position) {
        if (holder == null) {
            return;
        }
        if (item == null) {
            return;
        }
        if (item instanceof MemberList) {
            member = (MemberList) item;
        }
        if (member != null) {
            // Fresh layout params are built on each bind: 12dp sides, a 10dp bottom, and a 15dp
            // top only for position 0. This way a recycled first row does not carry its extra top
            // margin to other positions.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int topMargin = 15;
            layoutParams.setMargins(DeviceUitl.dip2px(12), DeviceUitl.dip2px(position == 0 ? topMargin : 0), DeviceUitl.dip2px(12), DeviceUitl.dip2px(10));
            mFindConnectionsLL.setLayoutParams(layoutParams);

            try {
                // Avatar load errors are only printed; the rest of the row still binds.
                imageLoader.displayImage(member.getUserFace(), mHeadImage, CacheManager.avatarOptions);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mNameTv.setText(member.getName());
            String title = member.getCurTitle();
            String company = member.getCurCompany();
            //头衔与公司，同时为空时，则不显示，
            if (TextUtils.isEmpty(title) && TextUtils.isEmpty(company)) {
                mInfoTv.setText("");
            } else //当一个或其中的两个个都有时，显示分两种情况
            {
                //情况1.两个两者都含有时，以字符串“头衔些”+“/”+“公司”方式显示
                if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(company)) {
                    mInfoTv.setText(title + " / " + company);
                } else // 情况2.两者中只含一个时，则显示头衔或公司
                {
                    if (TextUtils.isEmpty(title)) {
                        mInfoTv.setText(company);
                    }
                    if (TextUtils.isEmpty(company)) {
                        mInfoTv.setText(title);
                    }
                }
            }

            //地理位置与行业属性，同时为空时，不显示，
            String loc = TextUtils.isEmpty(member.getLocation()) ? "" : member.getLocation() + " ";
            String industry =
                    TextUtils.isEmpty(member.getCurIndustry()) ? "" : member.getCurIndustry();
            loc += industry;

            mAddressTv.setVisibility(TextUtils.isEmpty(loc) ? View.GONE : View.VISIBLE);
            mAddressTv.setText(loc);
            int type = member.getAccountType();
            boolean isRealname = member.isRealname();
            // The right image is reset here and shown only for type 0 with real-name set. Types 1
            // to 3 show a level badge in mVipImage instead.
            mRightImage.setVisibility(View.GONE);
            switch (type) {
                case 0:
                    mVipImage.setVisibility(View.GONE);
                    if (isRealname) {
                        mRightImage.setVisibility(View.VISIBLE);
                    } else {
                        mRightImage.setVisibility(View.GONE);
                    }
                    break;
                case 1:
                    mVipImage.setVisibility(View.VISIBLE);
                    mVipImage.setImageResource(R.drawable.archive_vip_1);
                    break;
                case 2:
                    mVipImage.setVisibility(View.VISIBLE);
                    mVipImage.setImageResource(R.drawable.archive_vip_2);
                    break;
                case 3:
                    mVipImage.setVisibility(View.VISIBLE);
                    mVipImage.setImageResource(R.drawable.archive_vip_3);
                    break;
                default:
                    break;
            }


            // The detail sections and the button start hidden on every bind. Only the type != 0
            // branch re-shows the ones that have data, so type 0 rows show none of them.
            mDetailConnectionsLL.setVisibility(View.GONE);

            mOfferLL.setVisibility(View.GONE);
            mOfferDetailRL.setVisibility(View.GONE);
            mThinkDetailRL.setVisibility(View.GONE);
            /*
              擅长*/
            mBeGoodAtLL.setVisibility(View.GONE);
            /*
             *邀请好友状态*/
            memberBtnTv.setVisibility(View.GONE);

            if (type != 0) {
                ArrayList<String> offerList = member.getPreferred();
                // The preferred and aim lists are read without a null check, so they must be
                // non-null here. Each entry is followed by two spaces: ["A","B"] gives "A  B  ",
                // and an empty list gives "", which keeps its section hidden.
                int offsetSize = offerList.size();
                String offer = "";
                for (int i = 0; i < offsetSize; i++) {
                    offer += offerList.get(i) + "  ";
                }


                ArrayList<String> thinkList = member.getAim();

                int thinkSize = thinkList.size();
                String think = "";
                for (int i = 0; i < thinkSize; i++) {
                    think += thinkList.get(i) + "  ";
                }

                /*
                 *水平关系*/
                String professional = member.getProfessional();
                if (!TextUtils.isEmpty(professional)) {
                    mDetailConnectionsLL.setVisibility(View.VISIBLE);
                    mDetailConnectionsTv.setText(professional);
                }

                /*
                 *可提供*/
                if (!TextUtils.isEmpty(offer)) {
                    // Offer and wanted share the mOfferLL container. Either one being non-empty
                    // shows the container, and each also shows its own detail row.
                    mOfferLL.setVisibility(View.VISIBLE);
                    mOfferDetailRL.setVisibility(View.VISIBLE);
                    mOfferDetailTv.setText(offer);
                }

                /*
                 *想认识*/
                if (!TextUtils.isEmpty(think)) {
                    mOfferLL.setVisibility(View.VISIBLE);
                    mThinkDetailRL.setVisibility(View.VISIBLE);
                    mThinkDetailTv.setText(think);
                }

                /*
                  擅长*/
                final ArrayList<String> beGoodAtLabels = member.getSpecialties();
                // Old labels are removed before new ones are added; without this a recycled row
                // would stack the previous member's specialties. One label is inflated per entry,
                // and none when the list is null or empty.
                mBeGoodAtFlexbox.removeAllViews();
                if (beGoodAtLabels != null && beGoodAtLabels.size() > 0) {
                    mBeGoodAtLL.setVisibility(View.VISIBLE);
                    int size = beGoodAtLabels.size();
                    for (int i = 0; i < size; i++) {
                        View flexLabel = LayoutInflater.from(context).inflate(R.layout.item_be_good_at_label, null);
                        TextView label = (TextView) flexLabel.findViewById(R.id.label_tv);
                        label.setText("" + beGoodAtLabels.get(i));
                        mBeGoodAtFlexbox.addView(flexLabel);
                    }
                }

                /*
                 *邀请好友状态*/
                memberBtnTv.setVisibility(View.VISIBLE);
                boolean isConnection = member.isConnection();
                boolean isReceived = member.isReceived();// 已被邀请建立关系
                boolean isInvite = member.isInvite();// 已向好友发出邀请
                // The IM id falls back to 0 when the user info or the contact info is missing. The
                // invite id and type below fall back to 0 when there is no be-invited info.
                int imId = member.getUserInfo() != null && member.getUserInfo().getContactInfo() != null ? member.getUserInfo().getContactInfo().getImId() : 0;
                MemberList.BeInvitedInfo beInvitedInfo = member.getBeInvitedInfo();
                final int beInvitedId = beInvitedInfo != null ? beInvitedInfo.getInviteId() : 0;
                final int beInvitedType = beInvitedInfo != null ? beInvitedInfo.getInviteType() : 0;
                // btn status
                final int STATE_CHAT = 1;// 聊天 √
                final int STATE_INVITED = 3;// 已邀请 √
                final int STATE_INVITE = 4;// 邀请 √
                final int STATE_ACCEPT = 0;// 接受  √
                final int STATE_ACCEPTED = 6; // 已接受√
                final int STATE_IGNORE = 2;// 已拒绝 √
                final int state;// btn status
                if (isConnection) {
                    state = STATE_CHAT;
                } else if (isReceived) {
                    state = STATE_ACCEPTED;
                } else if (isInvite) {
                    state = STATE_INVITED;
                } else if (beInvitedInfo != null && beInvitedInfo.isBeInvited()) {
                    state = STATE_ACCEPT;
                } else {
                    // 邀请好友
                    if (member.getSid().equals(TaltatraApplication.getInstance().getUserInfo().getSid())) {
                        state = 5;
                    } else {
                        state = STATE_INVITE;
                    }
                }

                // Each state maps to a label and a background shape; state 5 hides the button
                // instead.
                switch (state) {
                    case STATE_IGNORE:
                        memberBtnTv.setText("已拒绝");
                        memberBtnTv.setBackgroundResource(R.drawable.member_card_btn1_shape);
                        break;
                    case STATE_INVITED:
                        memberBtnTv.setText("已邀请");
                        memberBtnTv.setBackgroundResource(R.drawable.member_card_btn2_shape);
                        break;
                    case STATE_CHAT:
                        memberBtnTv.setText("聊天");
                        memberBtnTv.setBackgroundResource(R.drawable.member_card_btn4_shape);
                        break;
                    case STATE_ACCEPT:
                        memberBtnTv.setText("接受");
                        memberBtnTv.setBackgroundResource(R.drawable.member_card_btn3_shape);
                        break;
                    case STATE_INVITE:
                        memberBtnTv.setText("加好友");
                        memberBtnTv.setBackgroundResource(R.drawable.member_card_btn1_shape);
                        break;
                    case 5:
                        memberBtnTv.setVisibility(View.GONE);
                        break;
                    case STATE_ACCEPTED:
                        memberBtnTv.setText("已添加");
                        memberBtnTv.setBackgroundResource(R.drawable.member_card_btn2_shape);
                        break;
                }
                // A fresh listener is set on each bind and captures this bind's state, position
                // and invite ids. Only the accept, invite and chat states act on a click. Accept
                // and invite also log an analytics event; chat does not.
                memberBtnTv.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        if (state == STATE_ACCEPT) {
                            sendFriendRequest(position, member, beInvitedId, beInvitedType);
                            MobclickAgent.onEvent(context, context.getResources().getString(R.string.umeng_accept_friend));
                        } else if (state == STATE_INVITE) {
                            openAddFriend(position, member);
                            MobclickAgent.onEvent(context, context.getResources().getString(R.string.umeng_invite_friend));
                        } else if (state == STATE_CHAT) {
                            // Chat opens a one-to-one session keyed by imId as a string, which is
                            // "0" when the IM id was missing. CLEAR_TOP clears any activities
                            // above an existing ChatActivity in the task.
                            Intent intent = new Intent(context, ChatActivity.class);
                            intent.putExtra("sessionId", imId + "");
                            intent.putExtra("sessionType", SessionTypeEnum.P2P.getValue());
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(intent);
                            ((Activity) context).overridePendingTransition(2130771993, 2130771994);
                        }
                    }
                });
            }

        }
    }

    /**
     * These views are filled by ButterKnife.bind in the constructor; several of them are bound but
     * never changed in convert.
     */
    @BindView(R.id.avatar_img_ll) RelativeLayout mAvatarImgLl;
    @BindView(R.id.avatar_txt) TextView mAvatarTxt;
    @BindView(R.id.head_image) ImageView mHeadImage;
    @BindView(R.id.vip_image) ImageView mVipImage;
    @BindView(R.id.realname_image) ImageView mRealnameImage;
    @BindView(R.id.name_tv) TextView mNameTv;
    @BindView(R.id.info_tv) TextView mInfoTv;
    @BindView(R.id.address_tv) TextView mAddressTv;
    @BindView(R.id.info_head_tv) TextView mInfoHeadTv;
    @BindView(R.id.info_ll) LinearLayout mInfoLl;
    @BindView(R.id.right_image) ImageView mRightImage;
    @BindView(R.id.findconnections_item) RelativeLayout mFindconnectionsItem;
    @BindView(R.id.find_connections_ll) LinearLayout mFindConnectionsLL;
    @BindView(R.id.detail_connections_tv) TextView mDetailConnectionsTv;
    @BindView(R.id.detail_connections_ll) LinearLayout mDetailConnectionsLL;
    @BindView(R.id.offer_tv) TextView mOfferTv;
    @BindView(R.id.offer_detail_tv) TextView mOfferDetailTv;
    @BindView(R.id.offer_detail_rl) RelativeLayout mOfferDetailRL;
    @BindView(R.id.offer_ll) LinearLayout mOfferLL;
    @BindView(R.id.think_tv) TextView mThinkTv;
    @BindView(R.id.think_detail_tv) TextView mThinkDetailTv;
    @BindView(R.id.think_detail_rl) RelativeLayout mThinkDetailRL;
    @BindView(R.id.be_good_at_flexbox) FlexboxLayout mBeGoodAtFlexbox;
    @BindView(R.id.be_good_at_ll) LinearLayout mBeGoodAtLL;
    @BindView(R.id.member_btn_tv) TextView memberBtnTv;
}
