/*
 * Binds the system-message conversation list: messages are sorted by creation time, each one's
 * bizType picks one of four row layouts, and each row is filled with an optional time header,
 * text, images and a tappable action. Received notices (view type 0) send taps to other screens
 * and log a statistics event that carries the bizType. Self-sent messages (type 1) show their send
 * state and a copy/forward menu; amount notices (type 2) fill up to five label/content rows; group
 * join requests (type 3) offer accept and reject. Accept, reject and contact-apply taps post to
 * the server, set the message's status from the response and call notifyDataSetChanged so the row
 * is bound again in its new state. The hosting Context is cast to Activity and to
 * SystemMsgActivity throughout, so it has to be that activity.
 */
package com.calrizo.taltatra.netease.im.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.calrizo.taltatra.R;
import com.calrizo.taltatra.TaltatraApplication;
import com.calrizo.taltatra.cache.CacheManager;
import com.calrizo.taltatra.contants.Constants;
import com.calrizo.taltatra.context.auth.AuthActivity;
import com.calrizo.taltatra.context.contacts.InviteManagementActivity;
import com.calrizo.taltatra.context.contacts.ToShareWithRecentContactsActivity;
import com.calrizo.taltatra.context.fragment.TabMainFragmentActivity;
import com.calrizo.taltatra.context.luckymoney.MyWalletDetailActivity;
import com.calrizo.taltatra.context.more.AccountLimitActivity;
import com.calrizo.taltatra.context.more.InvitationCodeActivity;
import com.calrizo.taltatra.context.personal.resume.EditResumeActivity;
import com.calrizo.taltatra.context.personal.resume.PreviewResumeActivity;
import com.calrizo.taltatra.context.relationship.AddContactsActivity;
import com.calrizo.taltatra.context.relationship.AdvancedSearchActivity;
import com.calrizo.taltatra.context.relationship.NearbyActivity;
import com.calrizo.taltatra.context.room.addmessageboard.AddMessageBoardActivity;
import com.calrizo.taltatra.context.upgrade.MemberUpgradeActivity;
import com.calrizo.taltatra.dto.ConversationSystemMsgOperation;
import com.calrizo.taltatra.dto.MessageBoardOperation;
import com.calrizo.taltatra.http.okhttp.OkHttpClientManager;
import com.calrizo.taltatra.netease.im.NimCache;
import com.calrizo.taltatra.netease.im.cache.SimpleCallback;
import com.calrizo.taltatra.netease.im.cache.TeamDataCache;
import com.calrizo.taltatra.netease.im.ui.ChatActivity;
import com.calrizo.taltatra.netease.im.ui.SystemMsgActivity;
import com.calrizo.taltatra.netease.im.util.TaltatraIMUtil;
import com.calrizo.taltatra.utils.CheckUpdateUtil;
import com.calrizo.taltatra.utils.ContentUtil;
import com.calrizo.taltatra.utils.DateUtil;
import com.calrizo.taltatra.utils.DensityUtil;
import com.calrizo.taltatra.utils.MaterialDialogsUtil;
import com.calrizo.taltatra.utils.StatisticsUtil;
import com.calrizo.taltatra.utils.ToastUtil;
import com.calrizo.taltatra.view.WebViewActWithTitle;
import com.calrizo.taltatra.view.WebViewForWoDongActivity;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * List adapter over SystemMessage items; layout, content and click behaviour all follow from each
 * message's bizType, and bindViewHolder resets the views it uses because rows are recycled between
 * different kinds of message.
 */
public class SystemMessageAdapter extends ListAdapter<ConversationSystemMsgOperation.SystemMessage> {

    /**
     * Hosting context; it is cast to Activity for transitions and finish(), and to
     * SystemMsgActivity for the loading dialog and resending, so it must be a SystemMsgActivity.
     */
    private Context context;
    /**
     * One minute in milliseconds (60,000); bindViewHolder multiplies it by 5, so the grouping
     * window for time headers is five minutes.
     */
    private static long groupIntervalMillis = 1000 * 60;

    public SystemMessageAdapter(Context context) {
        // Four layout resources go to the base adapter, and getViewTypeCount also reports four
        // types, numbered 0 to 3 by getItemViewType.
        super(context, R.layout.message_item_text_left, R.layout.message_item_text_right, R.layout.item_popup_add_contacts, R.layout.message_item_typing);
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // Maps bizType to a view type: 6 gives 1, 12 and 17 give 2, 18 gives 3, and every other
        // value, including ones not handled anywhere, falls to 0; for example bizType 13 becomes
        // type 0.
        ConversationSystemMsgOperation.SystemMessage message = getItem(position);
        if (message.getBizType() == 6) {
            // 自己发送的消息
            return 1;
        } else if (message.getBizType() == 12 || message.getBizType() == 17) {
            // Amount notices of bizType 12 and 17 share the card layout with its amount and detail
            // rows.
            return 2;
        } else if (message.getBizType() == 18) {
            // 入群申请
            return 3;
        }
        // Every received notice not caught above, for example bizType 0, 1 or 23, uses the
        // left-bubble type.
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        // Must stay equal to the number of distinct values getItemViewType can return (0 to 3); a
        // list adapter needs each view type to be below this count.
        return 4;
    }

    @Override
    public void onItemsChanged() {
        // Sorts the items ascending by creation time; the header logic in bindViewHolder compares
        // each row with the row before it, so it relies on this order.
        Collections.sort(items, new Comparator<ConversationSystemMsgOperation.SystemMessage>() {
            @Override
            public int compare(ConversationSystemMsgOperation.SystemMessage o1, ConversationSystemMsgOperation.SystemMessage o2) {
                // Long.compare orders the two timestamps without subtracting them, so very large
                // or negative values cannot overflow into a wrong sign.
                return Long.compare(o1.getCreatedDate(), o2.getCreatedDate());
            }
        });
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        // The holder is cached on the view's tag, so the findViewById lookups below run once per
        // inflated view, not on every bind.
        MessageViewHolder holder = (MessageViewHolder) view.getTag();
        if (holder == null) {
            // Each layout carries only some of these ids; findViewById returns null for an id the
            // inflated layout does not contain, so the matching holder field stays null and only
            // the branch for that layout may touch it.
            holder = new MessageViewHolder();
            holder.avatarImage = (ImageView) view.findViewById(R.id.msg_text_imageView);
            holder.dateText = (TextView) view.findViewById(R.id.msg_time_textView);
            holder.nameText = (TextView) view.findViewById(R.id.msg_name_textView);
            holder.subjectText = (TextView) view.findViewById(R.id.msg_text_textView);
            holder.resendButton = (TextView) view.findViewById(R.id.msg_retry_textView);
            holder.sendFailIcon = (ImageView) view.findViewById(R.id.msg_retry_imageView);
            holder.sendingIcon = (ImageView) view.findViewById(R.id.msg_sending_imageView);
            holder.sendProgress = (ProgressBar) view.findViewById(R.id.msg_uploading_progressBar);
            holder.sendStatusText = (TextView) view.findViewById(R.id.msg_unread_textView);
            holder.bubbleLayout = (RelativeLayout) view.findViewById(R.id.msg_bubble_layout);
            holder.errorIcon = (ImageView) view.findViewById(R.id.income_error_imageView);
            holder.actionDivider = view.findViewById(R.id.item_popup_action_divider);
            holder.actionLayout = (RelativeLayout) view.findViewById(R.id.item_popup_action_layout);
            holder.actionIcon = (ImageView) view.findViewById(R.id.item_popup_action_icon);
            holder.actionText = (TextView) view.findViewById(R.id.item_popup_action_text);
            holder.contentImage = (ImageView) view.findViewById(R.id.msg_content_imageView);
            holder.titleText = (TextView) view.findViewById(R.id.msg_title_textView);
            holder.createDateText = (TextView) view.findViewById(R.id.msg_create_date_textView);
            holder.amountNameText = (TextView) view.findViewById(R.id.msg_amount_name_textView);
            holder.amountText = (TextView) view.findViewById(R.id.msg_amount_textView);
            holder.detailDivider = view.findViewById(R.id.msg_detail_divider);
            holder.detailRow1 = (LinearLayout) view.findViewById(R.id.msg_amount_detail_row1);
            holder.detailRow2 = (LinearLayout) view.findViewById(R.id.msg_amount_detail_row2);
            holder.detailRow3 = (LinearLayout) view.findViewById(R.id.msg_amount_detail_row3);
            holder.detailRow4 = (LinearLayout) view.findViewById(R.id.msg_amount_detail_row4);
            holder.detailRow5 = (LinearLayout) view.findViewById(R.id.msg_amount_detail_row5);
            holder.detailLabel1 = (TextView) view.findViewById(R.id.msg_amount_detail_label1_textView);
            holder.detailContent1 = (TextView) view.findViewById(R.id.msg_amount_detail_content1_textView);
            holder.detailLabel2 = (TextView) view.findViewById(R.id.msg_amount_detail_label2_textView);
            holder.detailContent2 = (TextView) view.findViewById(R.id.msg_amount_detail_content2_textView);
            holder.detailLabel3 = (TextView) view.findViewById(R.id.msg_amount_detail_label3_textView);
            holder.detailContent3 = (TextView) view.findViewById(R.id.msg_amount_detail_content3_textView);
            holder.detailLabel4 = (TextView) view.findViewById(R.id.msg_amount_detail_label4_textView);
            holder.detailContent4 = (TextView) view.findViewById(R.id.msg_amount_detail_content4_textView);
            holder.detailLabel5 = (TextView) view.findViewById(R.id.msg_amount_detail_label5_textView);
            holder.detailContent5 = (TextView) view.findViewById(R.id.msg_amount_detail_content5_textView);
            holder.remarkText = (TextView) view.findViewById(R.id.msg_remark_textView);
            holder.contentText = (TextView) view.findViewById(R.id.msg_content_textView);
            holder.buttonLayout = (LinearLayout) view.findViewById(R.id.msg_button_layout);
            holder.acceptButton = (TextView) view.findViewById(R.id.msg_accept_textView);
            holder.rejectButton = (TextView) view.findViewById(R.id.msg_reject_textView);
            holder.statusText = (TextView) view.findViewById(R.id.msg_status_textView);
            // Storing the holder on the view lets the next bind of this recycled view skip every
            // lookup above.
            view.setTag(holder);
        }
        return holder;
    }

    @Override
    public void bindViewHolder(ViewHolder holder, final ConversationSystemMsgOperation.SystemMessage message, final int position) {
        final MessageViewHolder myHolder = (MessageViewHolder) holder;
        // A row shows its time header only when it is more than five minutes after the previous
        // row. Example: previous at 10:00:00 and this one at 10:04:30 gives 270,000 ms, at most
        // 300,000, so the header is hidden; at 10:06:00 the gap is 360,000 ms and the header is
        // shown.
        if (position >= 1) {
            ConversationSystemMsgOperation.SystemMessage systemMessage = getItem(position - 1);
            // The gap is never negative here because the items are kept sorted ascending; a gap of
            // exactly five minutes still counts as the same group.
            if (message.getCreatedDate() - systemMessage.getCreatedDate() <= groupIntervalMillis * 5) {
                myHolder.dateText.setVisibility(View.GONE);
            } else {
                myHolder.dateText.setVisibility(View.VISIBLE);
                myHolder.dateText.setText(DateUtil.formatDateTime(context, new Date(message.getCreatedDate())));
            }
        } else {
            // The first row has no predecessor, so it always shows its time.
            myHolder.dateText.setVisibility(View.VISIBLE);
            myHolder.dateText.setText(DateUtil.formatDateTime(context, new Date(message.getCreatedDate())));
        }
        // Reset to visible on every bind because a recycled view may come from any earlier row.
        myHolder.subjectText.setVisibility(View.VISIBLE);
        // The sending and failure indicators are hidden for every bizType except the amount
        // notices (12, 17) and join requests (18), which leave these views untouched.
        if (message.getBizType() == 12 || message.getBizType() == 17 || message.getBizType() == 18) {
        } else {
            myHolder.sendFailIcon.setVisibility(View.GONE);
            myHolder.sendingIcon.setVisibility(View.GONE);
            myHolder.sendStatusText.setVisibility(View.GONE);
        }

        // The same value the base adapter used to choose the layout, so each case below only
        // touches views that layout holds.
        int type = getItemViewType(position);

        switch (type) {
            case 0: // 接收的消息
                // Notices with a user image get a fixed 250 dp bubble beside the avatar; the rest
                // get a full-width system bubble with no avatar.
                if (message.isShowUserImage()) {
                    myHolder.avatarImage.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams bubbleLayoutParams = myHolder.bubbleLayout.getLayoutParams();
                    // dip2px turns the 250 dp width into pixels for the current screen density
                    // before it is set on the bubble's layout params.
                    bubbleLayoutParams.width = DensityUtil.dip2px(context, 250);
                    myHolder.bubbleLayout.setLayoutParams(bubbleLayoutParams);
                    myHolder.bubbleLayout.setBackgroundResource(R.drawable.li_bubble);
                } else {
                    myHolder.avatarImage.setVisibility(View.GONE);
                    ViewGroup.LayoutParams bubbleLayoutParams = myHolder.bubbleLayout.getLayoutParams();
                    bubbleLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    myHolder.bubbleLayout.setLayoutParams(bubbleLayoutParams);
                    myHolder.bubbleLayout.setBackgroundResource(R.drawable.system_bubble);
                }
                // Received notices always show the default avatar picture, centred inside the view
                // rather than cropped.
                myHolder.avatarImage.setImageResource(R.drawable.default_avatar_png);
                myHolder.avatarImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                // The subject is first rendered as HTML; the branches below may replace this text
                // with their own styled version.
                myHolder.subjectText.setText(Html.fromHtml(message.getSubject()));
                if (!TextUtils.isEmpty(message.getSubject())) {
                    String text = message.getSubject();
                    // These five anchor tags are checked literally; if any one is present, all
                    // five are collapsed into a plain four-character link label that opens the
                    // user's own resume preview instead of its web address.
                    if (text.contains("<a href=\"http://www.company.example/member/account_base.html\" target=\"_blank\">点击这里修改</a>")
                            || text.contains("<a href=\"http://www.company.example/member/\" target=\"_blank\">点击这里</a>")
                            || text.contains("<a href=\"http://www.company.example/member/setface.html\">点击这里修改</a>")
                            || text.contains("<a href=\"http://www.company.example/home/index.html\" target=\"_blank\">动态更专业</a>")
                            || text.contains("<a href=\"http://www.company.example/home/search.html\" target=\"_blank\">结识人脉吧</a>")) {
                        // replaceAll treats its first argument as a regular expression; the only
                        // metacharacter in these tags is '.', and it still matches a literal dot,
                        // so each call removes the exact tag.
                        text = text.replaceAll("<a href=\"http://www.company.example/member/account_base.html\" target=\"_blank\">点击这里修改</a>", "点击这里");
                        text = text.replaceAll("<a href=\"http://www.company.example/member/\" target=\"_blank\">点击这里</a>", "点击这里");
                        text = text.replaceAll("<a href=\"http://www.company.example/member/setface.html\">点击这里修改</a>", "点击这里");
                        text = text.replaceAll("<a href=\"http://www.company.example/home/index.html\" target=\"_blank\">动态更专业</a>", "点击这里");
                        text = text.replaceAll("<a href=\"http://www.company.example/home/search.html\" target=\"_blank\">结识人脉吧</a>", "点击这里");
                        // The spans are laid over the raw, replaced string, not over an
                        // HTML-parsed one, so they index straight into this text.
                        SpannableStringBuilder style = new SpannableStringBuilder(text);
                        // The label is four characters long, hence the end offset startIndex + 4
                        // for both the colour span and the click span.
                        int startIndex = text.indexOf("点击这里");
                        style.setSpan(new ForegroundColorSpan(Color.rgb(158, 158, 158)), startIndex, startIndex + 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE); //设置指定位置的前景色
                        style.setSpan(new UrlClick(), startIndex, startIndex + 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        // At most two labels are styled. Example: with labels at index 3 and 12,
                        // the first search finds 3 and the second, starting at 7, finds 12; when
                        // the first label sits at index 0, the second search is skipped.
                        if (startIndex > 0) {
                            //再次搜寻
                            startIndex = text.indexOf("点击这里", startIndex + 4);
                            if (startIndex > 0) {
                                style.setSpan(new ForegroundColorSpan(Color.rgb(158, 158, 158)), startIndex, startIndex + 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE); //设置指定位置的前景色
                                style.setSpan(new UrlClick(), startIndex, startIndex + 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                            }
                        }
                        // This styled text replaces the HTML version set earlier.
                        myHolder.subjectText.setText(style);
                    } else if (text.contains("href")) {
                        myHolder.subjectText.setText(parseHtmlLinks(text));
                    }
                }
                // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan
                // instances set above.
                myHolder.subjectText.setMovementMethod(LinkMovementMethod.getInstance());
                if (message.isShowImage()) {
                    myHolder.contentImage.setVisibility(View.VISIBLE);
                    ImageLoader instance = ImageLoader.getInstance();
                    // An exception from the image loader is only printed, so one bad URL cannot
                    // abort binding the row.
                    try {
                        instance.displayImage(message.getImageUrl(), myHolder.contentImage, CacheManager.imageOptions);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    myHolder.contentImage.setVisibility(View.GONE);
                }
                if (message.isShowTitle()) {
                    myHolder.titleText.setVisibility(View.VISIBLE);
                    myHolder.titleText.setText(message.getTitle());
                } else {
                    myHolder.titleText.setVisibility(View.GONE);
                }
                // Re-shown on every bind because bizType 21 and 22 hide this icon, and the view
                // may be reused for a different notice.
                myHolder.actionIcon.setVisibility(View.VISIBLE);
                // bizType 0 is a plain notice: the action row is hidden and the bubble listener is
                // cleared, so a recycled view keeps no earlier row's tap target.
                if (message.getBizType() == 0) {
                    myHolder.actionDivider.setVisibility(View.GONE);
                    myHolder.actionLayout.setVisibility(View.GONE);
                    myHolder.bubbleLayout.setOnClickListener(null);
                    // Nothing follows the switch, so returning here only ends this bind.
                    return;
                } else if (message.getBizType() == 1) {
                    myHolder.actionDivider.setVisibility(View.VISIBLE);
                    myHolder.actionLayout.setVisibility(View.VISIBLE);
                    // Most branches below use the same rule: the server's linkTitle labels the
                    // action if it is non-empty, otherwise a fixed default label is shown.
                    if (TextUtils.isEmpty(message.getLinkTitle())) {
                        myHolder.actionText.setText("查看详情");
                    } else {
                        myHolder.actionText.setText(message.getLinkTitle());
                    }
                    // bizType 1: taps on the bubble and on the subject text both open the user's
                    // own resume preview and log the statistics event.
                    myHolder.bubbleLayout.setOnClickListener((v) -> {
                        onResumeClick(message, v);
                    });
                    myHolder.subjectText.setOnClickListener((v) -> {
                        onResumeDetailClick(message, v);
                    });
                } else if (message.getBizType() == 2) {
                    myHolder.actionDivider.setVisibility(View.VISIBLE);
                    myHolder.actionLayout.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(message.getLinkTitle())) {
                        myHolder.actionText.setText("查看详情");
                    } else {
                        myHolder.actionText.setText(message.getLinkTitle());
                    }
                    myHolder.bubbleLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // bizType 2 opens the group chat named by the extdata conversation id;
                            // openTeamChat only starts it once the group and the user's membership
                            // both load.
                            openTeamChat(message.getExtdata().getImConversationId());
                            // Each tap logs the same custom event with the message's bizType as a
                            // parameter, so the events can be told apart per notice type.
                            Map<String, String> params = new HashMap<>();
                            params.put("bizType", message.getBizType() + "");
                            StatisticsUtil.sendCustomEvent(context.getString(R.string.statistics_custom_openConversationSystemMsgNotify),
                                    0L, "", params);
                        }
                    });
                } else if (message.getBizType() == 3) {
                    myHolder.actionDivider.setVisibility(View.VISIBLE);
                    myHolder.actionLayout.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(message.getLinkTitle())) {
                        myHolder.actionText.setText("查看详情");
                    } else {
                        myHolder.actionText.setText(message.getLinkTitle());
                    }
                    myHolder.bubbleLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // bizType 3 restarts the main tab screen with a flag telling it the
                            // launch came from here, then finishes this screen.
                            Intent intent = new Intent(context, TabMainFragmentActivity.class);
                            intent.putExtra("fromSystemMsg", true);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                            ((Activity) context).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                            ((Activity) context).finish();
                            Map<String, String> params = new HashMap<>();
                            params.put("bizType", message.getBizType() + "");
                            StatisticsUtil.sendCustomEvent(context.getString(R.string.statistics_custom_openConversationSystemMsgNotify),
                                    0L, "", params);
                        }
                    });
                } else if (message.getBizType() == 4) {
                    myHolder.actionDivider.setVisibility(View.VISIBLE);
                    myHolder.actionLayout.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(message.getLinkTitle())) {
                        myHolder.actionText.setText("查看详情");
                    } else {
                        myHolder.actionText.setText(message.getLinkTitle());
                    }
                    myHolder.bubbleLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // bizType 4 opens the invitation-code screen and finishes this one;
                            // bizType 5 below opens the account-limit screen without finishing.
                            Intent intent = new Intent(context, InvitationCodeActivity.class);
                            context.startActivity(intent);
                            ((Activity) context).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                            ((Activity) context).finish();
                            Map<String, String> params = new HashMap<>();
                            params.put("bizType", message.getBizType() + "");
                            StatisticsUtil.sendCustomEvent(context.getString(R.string.statistics_custom_openConversationSystemMsgNotify),
                                    0L, "", params);
                        }
                    });
                } else if (message.getBizType() == 5) {
                    myHolder.actionDivider.setVisibility(View.VISIBLE);
                    myHolder.actionLayout.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(message.getLinkTitle())) {
                        myHolder.actionText.setText("查看详情");
                    } else {
                        myHolder.actionText.setText(message.getLinkTitle());
                    }
                    myHolder.bubbleLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, AccountLimitActivity.class);
                            context.startActivity(intent);
                            ((Activity) context).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                            Map<String, String> params = new HashMap<>();
                            params.put("bizType", message.getBizType() + "");
                            StatisticsUtil.sendCustomEvent(context.getString(R.string.statistics_custom_openConversationSystemMsgNotify),
                                    0L, "", params);
                        }
                    });
                } else if (message.getBizType() == 7) {
                    myHolder.actionDivider.setVisibility(View.VISIBLE);
                    myHolder.actionLayout.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(message.getLinkTitle())) {
                        myHolder.actionText.setText("立刻加入");
                    } else {
                        myHolder.actionText.setText(message.getLinkTitle());
                    }
                    myHolder.bubbleLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // bizType 7 opens the membership upgrade screen.
                            context.startActivity(new Intent(context, MemberUpgradeActivity.class));
                            ((Activity) context).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                            Map<String, String> params = new HashMap<>();
                            params.put("bizType", message.getBizType() + "");
                            // Unlike the other branches, this event carries an extra "type"
                            // parameter set to "2".
                            params.put("type", "2");
                            StatisticsUtil.sendCustomEvent(context.getString(R.string.statistics_custom_openConversationSystemMsgNotify),
                                    0L, "", params);
                        }
                    });
                } else if (message.getBizType() == 8) {
                    myHolder.actionDivider.setVisibility(View.VISIBLE);
                    myHolder.actionLayout.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(message.getLinkTitle())) {
                        myHolder.actionText.setText("发动态");
                    } else {
                        myHolder.actionText.setText(message.getLinkTitle());
                    }
                    myHolder.bubbleLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // bizType 8 opens the screen for posting a new board message.
                            Intent intent = new Intent(context, AddMessageBoardActivity.class);
                            context.startActivity(intent);
                            ((Activity) context).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                            Map<String, String> params = new HashMap<>();
                            params.put("bizType", message.getBizType() + "");
                            StatisticsUtil.sendCustomEvent(context.getString(R.string.statistics_custom_openConversationSystemMsgNotify),
                                    0L, "", params);
                        }
                    });
                } else if (message.getBizType() == 9) {
                    myHolder.actionDivider.setVisibility(View.VISIBLE);
                    myHolder.actionLayout.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(message.getLinkTitle())) {
                        myHolder.actionText.setText("完善资料");
                    } else {
                        myHolder.actionText.setText(message.getLinkTitle());
                    }
                    myHolder.bubbleLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // bizType 9 opens the resume editor.
                            Intent intent = new Intent(context, EditResumeActivity.class);
                            context.startActivity(intent);
                            ((Activity) context).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                            Map<String, String> params = new HashMap<>();
                            params.put("bizType", message.getBizType() + "");
                            StatisticsUtil.sendCustomEvent(context.getString(R.string.statistics_custom_openConversationSystemMsgNotify),
                                    0L, "", params);
                        }
                    });
                } else if (message.getBizType() == 10) {
                    myHolder.actionDivider.setVisibility(View.VISIBLE);
                    myHolder.actionLayout.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(message.getLinkTitle())) {
                        myHolder.actionText.setText("找人脉");
                    } else {
                        myHolder.actionText.setText(message.getLinkTitle());
                    }
                    myHolder.bubbleLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // bizType 10 opens advanced contact search.
                            Intent intent = new Intent(context, AdvancedSearchActivity.class);
                            context.startActivity(intent);
                            ((Activity) context).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                            Map<String, String> params = new HashMap<>();
                            params.put("bizType", message.getBizType() + "");
                            StatisticsUtil.sendCustomEvent(context.getString(R.string.statistics_custom_openConversationSystemMsgNotify),
                                    0L, "", params);
                        }
                    });
                } else if (message.getBizType() == 11) {
                    myHolder.actionDivider.setVisibility(View.VISIBLE);
                    myHolder.actionLayout.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(message.getLinkTitle())) {
                        myHolder.actionText.setText("附近人脉");
                    } else {
                        myHolder.actionText.setText(message.getLinkTitle());
                    }
                    myHolder.bubbleLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // bizType 11 opens the nearby-people screen.
                            Intent intent = new Intent(context, NearbyActivity.class);
                            context.startActivity(intent);
                            ((Activity) context).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                            Map<String, String> params = new HashMap<>();
                            params.put("bizType", message.getBizType() + "");
                            StatisticsUtil.sendCustomEvent(context.getString(R.string.statistics_custom_openConversationSystemMsgNotify),
                                    0L, "", params);
                        }
                    });
                } else if (message.getBizType() == 13) {
                    myHolder.actionDivider.setVisibility(View.VISIBLE);
                    myHolder.actionLayout.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(message.getLinkTitle())) {
                        myHolder.actionText.setText("查看详情");
                    } else {
                        myHolder.actionText.setText(message.getLinkTitle());
                    }
                    myHolder.bubbleLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // bizType 13 only navigates, and only logs, when extdata carries a
                            // non-empty url; otherwise the tap does nothing.
                            if (message.getExtdata() != null && !TextUtils.isEmpty(message.getExtdata().getUrl())) {
                                Intent intent = new Intent(context, WebViewActWithTitle.class);
                                intent.putExtra("url", message.getExtdata().getUrl());
                                context.startActivity(intent);
                                ((Activity) context).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                                Map<String, String> params = new HashMap<>();
                                params.put("bizType", message.getBizType() + "");
                                StatisticsUtil.sendCustomEvent(context.getString(R.string.statistics_custom_openConversationSystemMsgNotify),
                                        0L, "", params);
                            }
                        }
                    });
                } else if (message.getBizType() == 20) {
                    myHolder.actionDivider.setVisibility(View.VISIBLE);
                    myHolder.actionLayout.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(message.getLinkTitle())) {
                        myHolder.actionText.setText("查看详情");
                    } else {
                        myHolder.actionText.setText(message.getLinkTitle());
                    }
                    myHolder.bubbleLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // bizType 20 opens invitation management.
                            Intent intent = new Intent(context, InviteManagementActivity.class);
                            context.startActivity(intent);
                            ((Activity) context).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                            Map<String, String> params = new HashMap<>();
                            params.put("bizType", message.getBizType() + "");
                            StatisticsUtil.sendCustomEvent(context.getString(R.string.statistics_custom_openConversationSystemMsgNotify),
                                    0L, "", params);
                        }
                    });
                } else if (message.getBizType() == 21 || message.getBizType() == 22) {
                    myHolder.actionDivider.setVisibility(View.VISIBLE);
                    myHolder.actionLayout.setVisibility(View.VISIBLE);
                    // Contact applications (21 and 22) show the action as a text button with no
                    // arrow icon.
                    myHolder.actionIcon.setVisibility(View.GONE);
                    // Any non-zero status counts as already accepted: the action turns grey, its
                    // label changes and its click listener is removed, so it cannot be sent twice.
                    if (message.getStatus() != 0) {
                        myHolder.actionLayout.setOnClickListener(null);
                        myHolder.actionText.setTextColor(context.getResources().getColor(R.color.text_tip_color));
                        myHolder.actionText.setText("已接受");
                    } else {
                        myHolder.actionText.setTextColor(context.getResources().getColor(R.color.theme_color));
                        myHolder.actionText.setText("接受");
                        myHolder.actionLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // requestApply sets status 1 on success and rebinds, which moves
                                // this row into the accepted branch above.
                                requestApply(message);
                            }
                        });
                    }
                } else if (message.getBizType() == 23) {
                    myHolder.actionDivider.setVisibility(View.VISIBLE);
                    myHolder.actionLayout.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(message.getLinkTitle())) {
                        myHolder.actionText.setText("查看详情");
                    } else {
                        myHolder.actionText.setText(message.getLinkTitle());
                    }
                    myHolder.bubbleLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // bizType 23 starts the auth screen.
                            AuthActivity.start((Activity) context);
                        }
                    });
                } else {
                    // Every remaining received bizType, for example 14, 19 or any value above 23,
                    // falls here and offers a check for a new app version.
                    myHolder.actionDivider.setVisibility(View.VISIBLE);
                    myHolder.actionLayout.setVisibility(View.VISIBLE);
                    myHolder.actionText.setText(context.getString(R.string.check_new_version));
                    myHolder.bubbleLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //检查版本更新
                            CheckUpdateUtil checkUpdateUtil = new CheckUpdateUtil(context);
                            // The true argument is passed through to checkUpdate on each tap; a
                            // new CheckUpdateUtil is built per tap.
                            checkUpdateUtil.checkUpdate(true);
                        }
                    });
                }
                break;
            case 1:// 自己发送的消息
                // Own messages always show the user's own avatar, loaded from the logged-in user's
                // face URL; a loader exception is only printed.
                myHolder.avatarImage.setVisibility(View.VISIBLE);
                ImageLoader imageLoader = ImageLoader.getInstance();
                try {
                    imageLoader.displayImage(TaltatraApplication.getInstance().getUserInfo().getUserface(), myHolder.avatarImage);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Own messages show the subject as plain text, without HTML parsing.
                myHolder.subjectText.setText(message.getSubject());
                // Send status -1 means the send failed: only the resend button is shown, and it
                // asks for confirmation before handing the same message back to the activity.
                if (message.getSendStatus() == -1) {
                    myHolder.sendStatusText.setVisibility(View.GONE);
                    myHolder.errorIcon.setVisibility(View.GONE);
                    myHolder.resendButton.setVisibility(View.VISIBLE);
                    myHolder.sendProgress.setVisibility(View.GONE);
                    myHolder.resendButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            TaltatraIMUtil.showConfirmDialog(context, "是否重新发送", new TaltatraIMUtil.DialogCallback() {
                                @Override
                                public void onNegativeClick() {
                                }

                                @Override
                                public void onPositiveClick() {
                                    ((SystemMsgActivity) context).sendMessage(message);
                                }
                            });
                        }
                    });
                } else if (message.getSendStatus() == 0) {
                    // Status 0 means the message is still sending, so the progress bar is shown
                    // and the resend button hidden.
                    myHolder.sendStatusText.setVisibility(View.GONE);
                    myHolder.resendButton.setVisibility(View.GONE);
                    myHolder.sendProgress.setVisibility(View.VISIBLE);
                } else {
                    // Any other status is treated as sent, with every indicator hidden.
                    myHolder.resendButton.setVisibility(View.GONE);
                    myHolder.sendProgress.setVisibility(View.GONE);
                    myHolder.sendStatusText.setVisibility(View.GONE);
                    myHolder.errorIcon.setVisibility(View.GONE);
                }
                // Whatever the branch above did, the status text and the error icon end up hidden
                // for own messages.
                myHolder.sendStatusText.setVisibility(View.GONE);
                myHolder.errorIcon.setVisibility(View.GONE);
                myHolder.subjectText.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // A long press opens the copy/forward menu for the subject; returning true
                        // consumes the event so no normal click follows it.
                        showMessageMenu(context, message.getSubject());
                        return true;
                    }
                });
                myHolder.avatarImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping one's own avatar opens the user's own resume preview by sid.
                        PreviewResumeActivity.Companion.startWithSid((Activity) context, TaltatraApplication.getInstance().getUserInfo().getSid(), "", "");
                        ((Activity) context).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    }
                });
                // Own messages never show the action row.
                myHolder.actionDivider.setVisibility(View.GONE);
                myHolder.actionLayout.setVisibility(View.GONE);
                break;
            case 2:
                // Type 2 comes only from bizType 12 or 17, so this check holds for every row that
                // reaches this case.
                if (message.getBizType() == 12 || message.getBizType() == 17) {
                    if (message.isShowUserImage()) {
                        myHolder.avatarImage.setVisibility(View.VISIBLE);
                        ViewGroup.LayoutParams bubbleLayoutParams = myHolder.bubbleLayout.getLayoutParams();
                        bubbleLayoutParams.width = DensityUtil.dip2px(context, 250);
                        myHolder.bubbleLayout.setLayoutParams(bubbleLayoutParams);
                        myHolder.bubbleLayout.setBackgroundResource(R.drawable.li_bubble);
                    } else {
                        myHolder.avatarImage.setVisibility(View.GONE);
                        ViewGroup.LayoutParams bubbleLayoutParams = myHolder.bubbleLayout.getLayoutParams();
                        bubbleLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        myHolder.bubbleLayout.setLayoutParams(bubbleLayoutParams);
                        myHolder.bubbleLayout.setBackgroundResource(R.drawable.system_bubble);
                    }
                    // A non-empty title, when asked for, replaces the subject as the card's
                    // headline.
                    if (message.isShowTitle() && !TextUtils.isEmpty(message.getTitle())) {
                        myHolder.subjectText.setText(message.getTitle());
                    } else {
                        myHolder.subjectText.setText(message.getSubject());
                    }
                    // Without extdata the card shows only its headline: date, amount and all
                    // detail rows are hidden in the else branch.
                    ConversationSystemMsgOperation.Extdata extdata = message.getExtdata();
                    if (extdata != null) {
                        myHolder.createDateText.setVisibility(View.VISIBLE);
                        myHolder.amountNameText.setVisibility(View.VISIBLE);
                        myHolder.amountText.setVisibility(View.VISIBLE);
                        myHolder.createDateText.setText(extdata.getCreate_date());
                        myHolder.amountNameText.setText(extdata.getAmount_name());
                        // The amount is shown with a yuan sign before it, as the server sends it;
                        // no number formatting is applied.
                        myHolder.amountText.setText("￥" + extdata.getAmount());
                        ConversationSystemMsgOperation.Detail[] detail = extdata.getDetail();
                        // Each Detail entry fills one label/content row, and rows beyond the entry
                        // count are hidden. Example: three entries show rows 1 to 3 and hide rows
                        // 4 and 5.
                        if (detail != null && detail.length > 0) {// 有一行或多行描述item
                            myHolder.detailDivider.setVisibility(View.VISIBLE);
                            int detailSize = detail.length;
                            // Only lengths one to five are handled, because the layout holds five
                            // detail rows.
                            switch (detailSize) {
                                case 1://有一行描述item
                                    myHolder.detailRow1.setVisibility(View.VISIBLE);
                                    myHolder.detailRow2.setVisibility(View.GONE);
                                    myHolder.detailRow3.setVisibility(View.GONE);
                                    myHolder.detailRow4.setVisibility(View.GONE);
                                    myHolder.detailRow5.setVisibility(View.GONE);
                                    myHolder.detailLabel1.setText(detail[0].getLabel());
                                    myHolder.detailContent1.setText(detail[0].getContent());
                                    break;
                                case 2://有两行描述item
                                    myHolder.detailRow1.setVisibility(View.VISIBLE);
                                    myHolder.detailRow2.setVisibility(View.VISIBLE);
                                    myHolder.detailRow3.setVisibility(View.GONE);
                                    myHolder.detailRow4.setVisibility(View.GONE);
                                    myHolder.detailRow5.setVisibility(View.GONE);
                                    myHolder.detailLabel1.setText(detail[0].getLabel());
                                    myHolder.detailContent1.setText(detail[0].getContent());
                                    myHolder.detailLabel2.setText(detail[1].getLabel());
                                    myHolder.detailContent2.setText(detail[1].getContent());
                                    break;
                                case 3://有三行描述item
                                    myHolder.detailRow1.setVisibility(View.VISIBLE);
                                    myHolder.detailRow2.setVisibility(View.VISIBLE);
                                    myHolder.detailRow3.setVisibility(View.VISIBLE);
                                    myHolder.detailRow4.setVisibility(View.GONE);
                                    myHolder.detailRow5.setVisibility(View.GONE);
                                    myHolder.detailLabel1.setText(detail[0].getLabel());
                                    myHolder.detailContent1.setText(detail[0].getContent());
                                    myHolder.detailLabel2.setText(detail[1].getLabel());
                                    myHolder.detailContent2.setText(detail[1].getContent());
                                    myHolder.detailLabel3.setText(detail[2].getLabel());
                                    myHolder.detailContent3.setText(detail[2].getContent());
                                    break;
                                case 4://有四行描述item
                                    myHolder.detailRow1.setVisibility(View.VISIBLE);
                                    myHolder.detailRow2.setVisibility(View.VISIBLE);
                                    myHolder.detailRow3.setVisibility(View.VISIBLE);
                                    myHolder.detailRow4.setVisibility(View.VISIBLE);
                                    myHolder.detailRow5.setVisibility(View.GONE);
                                    myHolder.detailLabel1.setText(detail[0].getLabel());
                                    myHolder.detailContent1.setText(detail[0].getContent());
                                    myHolder.detailLabel2.setText(detail[1].getLabel());
                                    myHolder.detailContent2.setText(detail[1].getContent());
                                    myHolder.detailLabel3.setText(detail[2].getLabel());
                                    myHolder.detailContent3.setText(detail[2].getContent());
                                    myHolder.detailLabel4.setText(detail[3].getLabel());
                                    myHolder.detailContent4.setText(detail[3].getContent());
                                    break;
                                case 5://有五行描述item
                                    myHolder.detailRow1.setVisibility(View.VISIBLE);
                                    myHolder.detailRow2.setVisibility(View.VISIBLE);
                                    myHolder.detailRow3.setVisibility(View.VISIBLE);
                                    myHolder.detailRow4.setVisibility(View.VISIBLE);
                                    myHolder.detailRow5.setVisibility(View.VISIBLE);
                                    myHolder.detailLabel1.setText(detail[0].getLabel());
                                    myHolder.detailContent1.setText(detail[0].getContent());
                                    myHolder.detailLabel2.setText(detail[1].getLabel());
                                    myHolder.detailContent2.setText(detail[1].getContent());
                                    myHolder.detailLabel3.setText(detail[2].getLabel());
                                    myHolder.detailContent3.setText(detail[2].getContent());
                                    myHolder.detailLabel4.setText(detail[3].getLabel());
                                    myHolder.detailContent4.setText(detail[3].getContent());
                                    myHolder.detailLabel5.setText(detail[4].getLabel());
                                    myHolder.detailContent5.setText(detail[4].getContent());
                                    break;
                                default:
                                    break;
                            }
                        } else {// 无行描述item
                            myHolder.detailDivider.setVisibility(View.GONE);
                            myHolder.detailRow1.setVisibility(View.GONE);
                            myHolder.detailRow2.setVisibility(View.GONE);
                            myHolder.detailRow3.setVisibility(View.GONE);
                            myHolder.detailRow4.setVisibility(View.GONE);
                            myHolder.detailRow5.setVisibility(View.GONE);
                        }
                    } else {
                        myHolder.createDateText.setVisibility(View.GONE);
                        myHolder.amountNameText.setVisibility(View.GONE);
                        myHolder.amountText.setVisibility(View.GONE);
                        myHolder.detailDivider.setVisibility(View.GONE);
                        myHolder.detailRow1.setVisibility(View.GONE);
                        myHolder.detailRow2.setVisibility(View.GONE);
                        myHolder.detailRow3.setVisibility(View.GONE);
                        myHolder.detailRow4.setVisibility(View.GONE);
                        myHolder.detailRow5.setVisibility(View.GONE);
                    }
                    // bizType 12 taps open the wallet detail screen; bizType 17 opens a web view
                    // at extdata's url, or, when that is empty, at a member detail page built from
                    // the user's sid.
                    myHolder.bubbleLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (message.getBizType() == 12) {
                                context.startActivity(new Intent(context, MyWalletDetailActivity.class));
                            } else {
                                Intent intent = new Intent();
                                intent.setClass(context, WebViewForWoDongActivity.class);
                                intent.putExtra("url", extdata != null && !TextUtils.isEmpty(extdata.getUrl()) ? extdata.getUrl()
                                        : "http://mobile.company.example/member/detail/" + TaltatraApplication.getInstance().getUserInfo().getSid() + "?type=0");
                                context.startActivity(intent);
                            }
                            ((Activity) context).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        }
                    });
                    // This step runs after the extdata block and overrides some of its visibility:
                    // bizType 17 hides the amount and divider even though they were made visible
                    // above, and shows content and remark text only when extdata supplies them.
                    int detailColorRes;
                    if (message.getBizType() == 12) {
                        myHolder.amountNameText.setVisibility(View.VISIBLE);
                        myHolder.amountText.setVisibility(View.VISIBLE);
                        myHolder.detailDivider.setVisibility(View.VISIBLE);
                        myHolder.contentText.setVisibility(View.GONE);
                        myHolder.remarkText.setVisibility(View.GONE);
                        // bizType 12 colours detail contents with the checkbox-enabled colour;
                        // bizType 17 uses the theme colour.
                        detailColorRes = R.color.item_checkbox_enable_color;
                    } else {
                        myHolder.amountNameText.setVisibility(View.GONE);
                        myHolder.amountText.setVisibility(View.GONE);
                        myHolder.detailDivider.setVisibility(View.GONE);
                        if (extdata != null && !TextUtils.isEmpty(extdata.getContent())) {
                            myHolder.contentText.setVisibility(View.VISIBLE);
                            myHolder.contentText.setText(extdata.getContent());
                        } else {
                            myHolder.contentText.setVisibility(View.GONE);
                        }
                        if (extdata != null && !TextUtils.isEmpty(extdata.getRemark())) {
                            myHolder.remarkText.setVisibility(View.VISIBLE);
                            myHolder.remarkText.setText(extdata.getRemark());
                        } else {
                            myHolder.remarkText.setVisibility(View.GONE);
                        }
                        detailColorRes = R.color.theme_color;
                    }
                    // All five content views are recoloured, visible or not, so a recycled card
                    // never keeps the other bizType's colour.
                    myHolder.detailContent1.setTextColor(ContextCompat.getColor(context, detailColorRes));
                    myHolder.detailContent2.setTextColor(ContextCompat.getColor(context, detailColorRes));
                    myHolder.detailContent3.setTextColor(ContextCompat.getColor(context, detailColorRes));
                    myHolder.detailContent4.setTextColor(ContextCompat.getColor(context, detailColorRes));
                    myHolder.detailContent5.setTextColor(ContextCompat.getColor(context, detailColorRes));
                }
                break;


            case 3:// 入群申请
                // Join requests always use the 250 dp bubble with the default avatar, whatever the
                // message's showUserImage flag.
                myHolder.avatarImage.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams bubbleLayoutParams = myHolder.bubbleLayout.getLayoutParams();
                bubbleLayoutParams.width = DensityUtil.dip2px(context, 250);
                myHolder.bubbleLayout.setLayoutParams(bubbleLayoutParams);
                myHolder.bubbleLayout.setBackgroundResource(R.drawable.li_bubble);
                myHolder.avatarImage.setImageResource(R.drawable.default_avatar_png);
                myHolder.avatarImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                myHolder.subjectText.setText(message.getSubject());
                // Status 0 is the only state that shows accept and reject; 1, -1 and 2 hide both
                // and show a status label instead. Other values leave these views as they were.
                switch (message.getStatus()) {
                    case 1://申请已被同意
                        myHolder.acceptButton.setVisibility(View.GONE);
                        myHolder.rejectButton.setVisibility(View.GONE);
                        myHolder.statusText.setVisibility(View.VISIBLE);
                        myHolder.statusText.setText("已接受");
                        break;
                    case -1://申请已被拒绝
                        myHolder.acceptButton.setVisibility(View.GONE);
                        myHolder.rejectButton.setVisibility(View.GONE);
                        myHolder.statusText.setVisibility(View.VISIBLE);
                        myHolder.statusText.setText("已拒绝");
                        break;
                    case 0://申请待验证
                        myHolder.acceptButton.setVisibility(View.VISIBLE);
                        myHolder.rejectButton.setVisibility(View.VISIBLE);
                        myHolder.statusText.setVisibility(View.GONE);
                        break;
                    case 2://申请待审核
                        myHolder.acceptButton.setVisibility(View.GONE);
                        myHolder.rejectButton.setVisibility(View.GONE);
                        myHolder.statusText.setVisibility(View.VISIBLE);
                        myHolder.statusText.setText("等待群主审核");
                        break;
                }


                // The listeners are set in every state; they can only be reached when status 0
                // makes the buttons visible. Accept sends operate type 1 and reject sends -1, and
                // extdata must be non-null by then.
                myHolder.acceptButton.setOnClickListener(v -> {
                    operateSystemMessage(message, message.getExtdata().getImConversationId(), message.getExtdata().getBizId(), 1, position);
                });
                myHolder.rejectButton.setOnClickListener(v -> {
                    operateSystemMessage(message, message.getExtdata().getImConversationId(), message.getExtdata().getBizId(), -1, position);
                });
                break;
            default:
                // Falls back to the version-check action for any other view type.
                myHolder.avatarImage.setVisibility(View.VISIBLE);
                myHolder.actionDivider.setVisibility(View.VISIBLE);
                myHolder.actionLayout.setVisibility(View.VISIBLE);
                myHolder.actionText.setText(context.getString(R.string.check_new_version));
                myHolder.bubbleLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //检查版本更新
                        CheckUpdateUtil checkUpdateUtil = new CheckUpdateUtil(context);
                        checkUpdateUtil.checkUpdate(true);
                    }
                });
                break;
        }
    }

    private void onResumeClick(ConversationSystemMsgOperation.SystemMessage message, View view) {
        // Opens the user's own resume preview, not the sender's, then logs the bizType statistics
        // event.
        PreviewResumeActivity.Companion.startWithSid((Activity) context, TaltatraApplication.getInstance().getUserInfo().getSid(), "", "");
        Map<String, String> params = new HashMap<>();
        params.put("bizType", "" + message.getBizType());
        StatisticsUtil.sendCustomEvent(context.getString(R.string.statistics_custom_openConversationSystemMsgNotify),
                0L, "", params);
    }

    private void onResumeDetailClick(ConversationSystemMsgOperation.SystemMessage message, View view) {
        // Does the same as onResumeClick; it is wired to the subject text while onResumeClick is
        // wired to the bubble.
        PreviewResumeActivity.Companion.startWithSid((Activity) context, TaltatraApplication.getInstance().getUserInfo().getSid(), "", "");
        Map<String, String> params = new HashMap<>();
        params.put("bizType", "" + message.getBizType());
        StatisticsUtil.sendCustomEvent(context.getString(R.string.statistics_custom_openConversationSystemMsgNotify),
                0L, "", params);
    }


    /**
     * 系统消息处理
     */
    private void operateSystemMessage(final ConversationSystemMsgOperation.SystemMessage systemMessage, final String imConversationId, int bizId, int operateType, int position) {
        ((SystemMsgActivity) context).showLoadingDialog(R.string.dialog_prompt, true);
        // Sends the user's sid and adSId with the group conversation id, the request's bizId and
        // the operate type (1 accept, -1 reject); the loading dialog shown above is dismissed in
        // both callbacks.
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("sid", TaltatraApplication.getInstance().getUserInfo().getSid());
        paramMap.put("adSId", TaltatraApplication.getInstance().getUserInfo().getAdSId());
        paramMap.put("imConversationId", imConversationId);
        paramMap.put("bizId", bizId);
        paramMap.put("operateType", operateType);
        // The response is parsed as MessageBoardOperation and its state decides the new status of
        // the request.
        OkHttpClientManager.postWithTag(Constants.Http.OPERATE_CONVERSATION_SYSTEM_MSG,
                paramMap, MessageBoardOperation.class,
                new OkHttpClientManager.ResultCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        ((SystemMsgActivity) context).dismissLoadingDialog();
                        // On a network error the message status is left unchanged, so the accept
                        // and reject buttons stay available.
                        ToastUtil.showNetworkError(context);
                    }

                    @Override
                    public void onResponse(Object response) {
                        ((SystemMsgActivity) context).dismissLoadingDialog();
                        // A null response dismisses the dialog and changes nothing, not even a
                        // rebind.
                        MessageBoardOperation operation = (MessageBoardOperation) response;
                        if (null != operation) {
                            switch (operation.getState()) {
                                // State 1 means the operation went through; only for an accept
                                // does it open the group chat and mark the request accepted, and
                                // openTeamChat may finish this screen.
                                case 1:
                                    if (operateType == 1) {
                                        openTeamChat(systemMessage.getExtdata().getImConversationId());
                                        systemMessage.setStatus(1);
                                    }
                                    break;
                                // State 2 marks the request rejected (-1), which the bind shows as
                                // the rejected label.
                                case 2:
                                    systemMessage.setStatus(-1);
                                    break;
                                // State 3 sets status 2, which the bind shows as waiting for the
                                // group owner's review.
                                case 3:
                                    systemMessage.setStatus(2);
                                    break;
                            }
                            // Rebinding moves the row into the state just stored on the message
                            // object.
                            notifyDataSetChanged();
                        }
                    }
                }, "");
    }

    /**
     * 进入群聊界面
     */
    private void openTeamChat(String conversationId) {
        // Two steps: fetch the group by id and, if found, fetch the current account's membership
        // in it; the chat opens only when both succeed, and each failure shows its own toast.
        TeamDataCache.getInstance().fetchTeamById(conversationId, new SimpleCallback<Team>() {
            @Override
            public void onResult(boolean success, Team team, int code) {
                if (success && team != null) {
                    // NimCache.getCurrentAccount() supplies the logged-in IM account for the
                    // membership lookup.
                    TeamDataCache.getInstance().fetchTeamMember(conversationId, NimCache.getCurrentAccount(), new SimpleCallback<TeamMember>() {
                        @Override
                        public void onResult(boolean memberSuccess, TeamMember member, int memberCode) {
                            if (memberSuccess) {
                                // The chat is opened as a group session with the group's id, name
                                // and icon as extras, and this screen is then finished.
                                Intent intent = new Intent(context, ChatActivity.class);
                                intent.putExtra("sessionId", team.getId());
                                intent.putExtra("sessionType", SessionTypeEnum.Team.getValue());
                                intent.putExtra("userName", team.getName());
                                intent.putExtra("userFace", team.getIcon());
                                context.startActivity(intent);
                                ((Activity) context).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                                ((Activity) context).finish();
                            } else {
                                // The group exists but the user's membership could not be loaded.
                                ToastUtil.showToast(context, context.getResources().getString(R.string.toast_no_relation_team_info_come_back_later));
                            }
                        }
                    });
                } else {
                    // The group itself could not be found.
                    ToastUtil.showToast(context, context.getResources().getString(R.string.toast_not_exist_and_try_clear_reinstall));
                }
            }
        });
    }

    /**
     * 人脉申请操作请求
     *
     * @param systemMessage 系统消息实体类
     */
    private void requestApply(final ConversationSystemMsgOperation.SystemMessage systemMessage) {
        // Without extdata the call returns at once, before any loading dialog is shown, so there
        // is nothing to dismiss.
        final ConversationSystemMsgOperation.Extdata extdata = systemMessage.getExtdata();
        if (extdata == null) {
            return;
        }
        // The apply type and the applicant's member id come from extdata and are sent as "type"
        // and "viewMemberId".
        int type = extdata.getType();
        String applyMemberId = extdata.getApplyMemberId();
        ((SystemMsgActivity) context).showLoadingDialog(R.string.dialog_prompt, true);
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("sid", TaltatraApplication.getInstance().getUserInfo().getSid());
        paramMap.put("adSId", TaltatraApplication.getInstance().getUserInfo().getAdSId());
        paramMap.put("type", type);
        paramMap.put("viewMemberId", applyMemberId);
        // Posted with the activity's simple class name as the request tag, while
        // operateSystemMessage uses an empty tag.
        OkHttpClientManager.postWithTag(Constants.Http.HANDLE_CONTACT_APPLY,
                paramMap, MessageBoardOperation.class,
                new OkHttpClientManager.ResultCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        ((SystemMsgActivity) context).dismissLoadingDialog();
                        ToastUtil.showNetworkError(context);
                    }

                    @Override
                    public void onResponse(Object response) {
                        ((SystemMsgActivity) context).dismissLoadingDialog();
                        MessageBoardOperation operation = (MessageBoardOperation) response;
                        if (null != operation) {
                            // Only state 1 changes the message; any other non-null response just
                            // rebinds with the old status, leaving the accept action active.
                            if (operation.getState() == 1) {
                                systemMessage.setStatus(1);
                            }
                            notifyDataSetChanged();
                        }
                    }
                }, context.getClass().getSimpleName());

    }

    private CharSequence parseHtmlLinks(String text) {
        // Converts the HTML into spans, then wraps each URLSpan it produced with an in-app click
        // handler over the same range.
        CharSequence sequence = Html.fromHtml(text);
        SpannableStringBuilder strBuilder = new SpannableStringBuilder(sequence);
        // Spans are read across the whole parsed text, 0 to its length, so every link in the
        // message is found.
        URLSpan[] urls = strBuilder.getSpans(0, sequence.length(), URLSpan.class);
        for (URLSpan span : urls)
            makeLinkClickable(strBuilder, span);
        return strBuilder;
    }

    private void makeLinkClickable(SpannableStringBuilder strBuilder, final URLSpan urlSpan) {
        // The new ClickableSpan reuses the original span's start, end and flags, so it covers
        // exactly the link text; the URLSpan itself is left in place.
        int start = strBuilder.getSpanStart(urlSpan);
        //结束位置
        int end = strBuilder.getSpanEnd(urlSpan);
        int flags = strBuilder.getSpanFlags(urlSpan);
        strBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // 当TextView设置了setMovementMethod（LinkMovementMethod.getInstance()）时点击后进入到此方法
                Intent intent = new Intent();
                //前往编辑简历页面
                if (urlSpan.getURL().startsWith("http://www.company.example/member/")) {
                    // Addresses under the member path open the resume editor, after logging an
                    // analytics event; this prefix is checked before the other two.
                    MobclickAgent.onEvent(context, "HL_link_hxm_resume");
                    intent.setClass(context, EditResumeActivity.class);
                } else if (urlSpan.getURL().startsWith("http://www.company.example/home/index.html")) {
                    MobclickAgent.onEvent(context, "HL_link_hxm_dynamic");
                    //进入人脉圈界面
                    Intent i = new Intent("load_renmaiquan_action");
                    context.sendBroadcast(i);
                    ((Activity) context).finish();
                    return;
                } else if (urlSpan.getURL().startsWith("http://www.company.example/home/search.html")) {
                    // The search-page link opens the add-contacts screen.
                    MobclickAgent.onEvent(context, "HL_link_hxm_add");
                    intent.setClass(context, AddContactsActivity.class);
                } else {
                    // Any other address opens in the titled web view, with the full URL passed as
                    // the "url" extra.
                    intent.setClass(context, WebViewActWithTitle.class);
                    intent.putExtra("url", urlSpan.getURL());
                }
                // Reached by every branch except the broadcast one, each of which has set the
                // intent's target class first.
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        }, start, end, flags);
    }


    /**
     * Caches every view id that any of the four layouts may contain; fields whose id is missing
     * from the inflated layout stay null.
     */
    private class MessageViewHolder extends ViewHolder {
        /**
         * Label/content pairs 1 to 5 hold the five detail rows of an amount card, filled in order
         * from the Detail array.
         */
        TextView detailLabel1;
        TextView detailContent1;
        TextView detailLabel2;
        TextView detailContent2;
        TextView detailLabel3;
        TextView detailContent3;
        TextView detailLabel4;
        TextView detailContent4;
        TextView detailLabel5;
        TextView detailContent5;
        /**
         * Remark and content text are used only by bizType 17 amount cards.
         */
        TextView remarkText;
        TextView contentText;
        LinearLayout buttonLayout;
        /**
         * Accept and reject buttons plus the status label belong to the join-request row.
         */
        TextView acceptButton;
        TextView rejectButton;
        TextView statusText;
        /**
         * The remaining fields serve the chat-bubble rows: avatar, time header, subject,
         * send-state indicators and the bubble itself.
         */
        ImageView avatarImage;
        TextView dateText;
        TextView nameText;
        TextView subjectText;
        TextView resendButton;
        ImageView sendFailIcon;
        ImageView sendingIcon;
        ProgressBar sendProgress;
        TextView sendStatusText;
        RelativeLayout bubbleLayout;
        ImageView errorIcon;
        /**
         * Divider and layout of the action row under a received notice, with its arrow icon and
         * label.
         */
        View actionDivider;
        RelativeLayout actionLayout;
        ImageView actionIcon;
        TextView actionText;
        ImageView contentImage;
        TextView titleText;
        /**
         * Date, amount name and amount shown at the top of an amount card.
         */
        TextView createDateText;
        TextView amountNameText;
        TextView amountText;
        View detailDivider;
        LinearLayout detailRow1;
        LinearLayout detailRow2;
        LinearLayout detailRow3;
        LinearLayout detailRow4;
        LinearLayout detailRow5;
    }

    /**
     * Click target for the collapsed link labels in a received notice: it logs an analytics event
     * and opens the user's own resume preview.
     */
    private class UrlClick extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            MobclickAgent.onEvent(context, "inner_reedit_avartar");
            PreviewResumeActivity.Companion.startWithSid((Activity) context, TaltatraApplication.getInstance().getUserInfo().getSid(), "", "");
        }
    }


    /**
     * Shows a two-item menu from a string array resource for a message's text; the selected index
     * decides the action.
     */
    public void showMessageMenu(final Context context, final String content) {
        MaterialDialogsUtil materialDialogsUtil = new MaterialDialogsUtil(context);
        // Indices 0 and 1 must line up with the order of the entries in the menu array resource.
        materialDialogsUtil.getItemsBuilder(R.array.item_copy_forward_menu)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        switch (which) {
                            case 0:// 复制
                                // Copies the text to the clipboard and confirms it with a short
                                // toast.
                                MobclickAgent.onEvent(context, "Innermsg_copy");
                                ContentUtil.copyToClipboard(content, context);
                                ToastUtil.showShortToast(context, R.string.item_copy_done_hint);
                                break;
                            case 1:// 转发
                                // Forwards the text by opening the recent-contacts share screen,
                                // with the content and a type value of 3 passed in a Bundle.
                                MobclickAgent.onEvent(context, "Innermsg_forward");
                                Bundle mbundle = new Bundle();
                                mbundle.putString("toForwardContent", content);
                                mbundle.putInt("type", 3);
                                Intent intent = new Intent(context, ToShareWithRecentContactsActivity.class);
                                intent.putExtras(mbundle);
                                context.startActivity(intent);
                                ((Activity) context).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                                break;
                        }
                    }
                });
        // The dialog appears only after the item callback has been attached above.
        materialDialogsUtil.show();
    }

}
