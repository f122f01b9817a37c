/*
 * Shows the messages of a merged forward as a RecyclerView list, one chat_log_merge_item row per
 * message. onCreateViewHolder inflates the row, and MessageItemViewHolder has ButterKnife bind its
 * views. onBindViewHolder then fills the sender header (avatar, account badge and name) and the
 * time. It also picks one body view by message type: plain text, a picture parsed from the JSON
 * ext, or a link card from a custom attachment. Pictures and link cards get click listeners that
 * start an activity from the stored context, which is cast to Activity to set the transition.
 */
package com.calrizo.taltatra.netease.im.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.R;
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

import com.alibaba.fastjson.JSON;
import com.calrizo.taltatra.TaltatraApplication;
import com.calrizo.taltatra.cache.CacheManager;
import com.calrizo.taltatra.context.archives.MyHomeArchivesActivity;
import com.calrizo.taltatra.context.dynamic.detail.DynamicDetailActivity;
import com.calrizo.taltatra.context.renheuchoice.TaltaTraUChoiceActivity;
import com.calrizo.taltatra.context.room.ViewPhotoActivity;
import com.calrizo.taltatra.context.seekhelp.SeekHelpDetailActivity;
import com.calrizo.taltatra.netease.im.bean.MergeForwardMessageBean;
import com.calrizo.taltatra.netease.im.extension.CustomAttachParser;
import com.calrizo.taltatra.netease.im.extension.CustomAttachment;
import com.calrizo.taltatra.netease.im.extension.LinkAttachment;
import com.calrizo.taltatra.netease.im.ui.CircleDetailActivity;
import com.calrizo.taltatra.utils.DateUtil;
import com.calrizo.taltatra.view.TextView;
import com.calrizo.taltatra.view.WebViewActWithTitle;
import com.calrizo.taltatra.view.WebViewForIndustryCircle;
import com.calrizo.taltatra.view.WebViewForWoDongActivity;
import com.calrizo.taltatra.widget.emojitextview.AisenChatTextView;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Uses a single view type, so every holder it binds comes from onCreateViewHolder as a
 * MessageItemViewHolder.
 */
public class MergeForwardMessageRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference and read on every bind; it may be null, which getItemCount reports as an
     * empty list.
     */
    private List<MergeForwardMessageBean.MessageBean> messages;
    /**
     * Used for inflation and for starting activities; click handlers cast it to Activity, so it
     * must be one when those run.
     */
    private Context context;

    public MergeForwardMessageRecyclerAdapter(Context context, List<MergeForwardMessageBean.MessageBean> messages) {
        this.context = context;
        this.messages = messages;
    }

    @Override
    public int getItemCount() {
        return messages != null ? messages.size() : 0;
    }

    private static boolean isAcmeHost(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        host = host.toLowerCase(Locale.ROOT);
        return host.equals("acme.example") || host.endsWith(".acme.example");
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MessageItemViewHolder) {
            final MessageItemViewHolder holder1 = (MessageItemViewHolder) holder;
            final MergeForwardMessageBean.MessageBean messageBean = messages.get(position);
            // A null entry returns without touching any view, so the row keeps whatever the holder
            // showed before.
            if (messageBean == null) {
                return;
            }
            MergeForwardMessageBean.MessageBean.MergeMessageMemberBean member = messageBean.getMergeMessageMember();
            // With no member the header views are left as they were; only the time and body below
            // are set.
            if (member != null) {
                String avatar = member.getUserFace();
                // An empty avatar makes the avatar block INVISIBLE, which keeps its space, and
                // leaves the badge view unchanged.
                if (!TextUtils.isEmpty(avatar)) {
                    holder1.mAvatarImgRl.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().displayImage(avatar, holder1.mUserAvatar, CacheManager.avatarOptions);
                    int type = member.getAccountType();
                    // Account type 0 shows the real-name badge only when isRealName is true, types
                    // 1 to 3 each show their own VIP badge, and any other value hides the badge.
                    // Every branch sets visibility explicitly because holders are reused across
                    // rows.
                    switch (type) {
                        case 0:
                            if (member.isRealName()) {
                                holder1.mIdentityIv.setVisibility(View.VISIBLE);
                                holder1.mIdentityIv.setImageResource(R.drawable.archive_realname);
                            } else {
                                holder1.mIdentityIv.setVisibility(View.GONE);
                            }
                            break;
                        case 1:
                            holder1.mIdentityIv.setVisibility(View.VISIBLE);
                            holder1.mIdentityIv.setImageResource(R.drawable.archive_vip_1);
                            break;
                        case 2:
                            holder1.mIdentityIv.setVisibility(View.VISIBLE);
                            holder1.mIdentityIv.setImageResource(R.drawable.archive_vip_2);
                            break;
                        case 3:
                            holder1.mIdentityIv.setVisibility(View.VISIBLE);
                            holder1.mIdentityIv.setImageResource(R.drawable.archive_vip_3);
                            break;
                        default:
                            holder1.mIdentityIv.setVisibility(View.GONE);
                            break;
                    }
                } else {
                    holder1.mAvatarImgRl.setVisibility(View.INVISIBLE);
                }
                // The name is set whenever a member exists, even when it has no avatar.
                holder1.mName.setText(member.getName());
            }

            MergeForwardMessageBean.MessageBean.MergeMessageContentBean messageContent = messageBean.getMergeMessageContent();
            if (messageContent != null) {
                // The timestamp is handed to the Date constructor, which takes milliseconds since
                // the epoch.
                holder1.mTime.setText(DateUtil.formatRelativeTime(this.context,new Date(messageContent.getTimestamp())));
                // getType() must not be null, because a switch on a null String throws
                // NullPointerException. Each known type shows exactly one of text, picture or link and
                // hides the other two; any other type hides all three.
                switch (messageContent.getType()) {
                    case "TEXT":
                        holder1.mContent.setVisibility(View.VISIBLE);
                        holder1.mPicture.setVisibility(View.GONE);
                        holder1.mLinkLl.setVisibility(View.GONE);
                        holder1.mContent.setContent(messageContent.getContent());

                        break;
                    case "PICTURE":
                        holder1.mContent.setVisibility(View.GONE);
                        holder1.mPicture.setVisibility(View.VISIBLE);
                        holder1.mLinkLl.setVisibility(View.GONE);
                        String ext = messageContent.getExt();
                        // ext is a JSON string decoded by fastjson into a FileAttachment; the
                        // parse must yield an object, because path and url are read from it right
                        // away.
                        FileAttachment attachment = JSON.parseObject(ext, FileAttachment.class);
                        final String path = attachment.getPath();
                        final String url = attachment.getUrl();
                        if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
                            ImageLoader.getInstance().displayImage(url, holder1.mPicture, CacheManager.imageOptions);
                        } else if (!TextUtils.isEmpty(path)) {
                            ImageLoader.getInstance().displayImage("file://" + path, holder1.mPicture, CacheManager.imageOptions);
                        }
                        // The listener is set on every bind so a reused holder opens this row's
                        // picture. The viewer gets a one-element array holding only the remote
                        // url, even when the image was shown from the local path.
                        holder1.mPicture.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CharSequence[] middlePics = new CharSequence[]{url};
                                Intent intent = new Intent(context, ViewPhotoActivity.class);
                                intent.putExtra("ID", 0);
                                intent.putExtra("middlePics", middlePics);
                                context.startActivity(intent);
                                ((Activity) context).overridePendingTransition(
                                        2130772010, 0);
                            }
                        });
                        break;
                    case "CUSTOM":
                        holder1.mContent.setVisibility(View.GONE);
                        holder1.mPicture.setVisibility(View.GONE);
                        holder1.mLinkLl.setVisibility(View.VISIBLE);
                        String extStr = messageContent.getExt();
                        // The parser result is cast to CustomAttachment, so ext must parse to that
                        // type or the cast throws.
                        CustomAttachment customAttachment = (CustomAttachment) new CustomAttachParser().parse(extStr);
                        // Binding stops here when the attachment or its message type is missing.
                        // The link row is hidden again before returning.
                        if (customAttachment == null || TextUtils.isEmpty(customAttachment.getMessageType())) {
                            holder1.mLinkLl.setVisibility(View.GONE);
                            return;
                        }
                        String customType = customAttachment.getMessageType();
                        // Each known type casts to LinkAttachment, so the parser must return one
                        // for these types or the cast throws. Unknown types hide the link row.
                        switch (customType) {
                            // Each card case fills picture, title and subtitle the same way and
                            // differs only in the id it captures and the screen a click opens.
                            // Captured values are final so the listener can read them later, and
                            // the listener is replaced on each bind.
                            case "user":
                                LinkAttachment userLink = (LinkAttachment) customAttachment;
                                final String userSid = userLink.getUserSid();
                                String userPicture = userLink.getPicture();
                                String userTitle = userLink.getTitle();
                                String userAddress = userLink.getDescribe();
                                ImageLoader.getInstance().displayImage(userPicture, holder1.mLinkPic, CacheManager.imageOptions);
                                holder1.mLinkTitle.setText(userTitle);
                                holder1.mLinkAddress.setText(userAddress);
                                holder1.mLinkLl.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(context, MyHomeArchivesActivity.class);
                                        intent.putExtra("profileSid", userSid);
                                        context.startActivity(intent);
                                        ((Activity) context).overridePendingTransition(2130771993, 2130771994);
                                    }
                                });
                                break;
                            case "group":
                                LinkAttachment groupLink = (LinkAttachment) customAttachment;
                                // The group id reaches the circle detail screen under "circleId".
                                final String groupId = groupLink.getGroupID();
                                String groupPicture = groupLink.getPicture();
                                String groupTitle = groupLink.getTitle();
                                String groupAddress = groupLink.getDescribe();
                                ImageLoader.getInstance().displayImage(groupPicture, holder1.mLinkPic, CacheManager.imageOptions);
                                holder1.mLinkTitle.setText(groupTitle);
                                holder1.mLinkAddress.setText(groupAddress);
                                holder1.mLinkLl.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(context, CircleDetailActivity.class);
                                        intent.putExtra("circleId", groupId);
                                        context.startActivity(intent);
                                        ((Activity) context).overridePendingTransition(2130771993, 2130771994);
                                    }
                                });
                                break;
                            case "msg":
                                LinkAttachment msgLink = (LinkAttachment) customAttachment;
                                final String msgSid = msgLink.getMsgID();
                                String msgPicture = msgLink.getPicture();
                                String msgTitle = msgLink.getTitle();
                                String msgAddress = msgLink.getDescribe();
                                ImageLoader.getInstance().displayImage(msgPicture, holder1.mLinkPic, CacheManager.imageOptions);
                                holder1.mLinkTitle.setText(msgTitle);
                                holder1.mLinkAddress.setText(msgAddress);
                                holder1.mLinkLl.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Bundle bundle = new Bundle();
                                        // The message id is passed in a Bundle under "objectId"
                                        // together with a fixed type value.
                                        bundle.putString("objectId", msgSid);
                                        bundle.putInt("type", 1);
                                        Intent intent = new Intent(context, DynamicDetailActivity.class);
                                        intent.putExtras(bundle);
                                        context.startActivity(intent);
                                        ((Activity) context).overridePendingTransition(2130771993, 2130771994);
                                    }
                                });
                                break;
                            case "assist":
                                LinkAttachment linkAttachment = (LinkAttachment) customAttachment;
                                // helpId is an int handed to SeekHelpDetailActivity.start, which
                                // opens the screen itself, so no transition is set in this
                                // listener.
                                final int helpId = linkAttachment.getHelpId();
                                String picture = linkAttachment.getPicture();
                                String title = linkAttachment.getTitle();
                                String address = linkAttachment.getDescribe();
                                ImageLoader.getInstance().displayImage(picture, holder1.mLinkPic, CacheManager.imageOptions);
                                holder1.mLinkTitle.setText(title);
                                holder1.mLinkAddress.setText(address);
                                holder1.mLinkLl.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        SeekHelpDetailActivity.start(context, helpId);
                                    }
                                });
                                break;
                            case "http":
                                LinkAttachment httpLink = (LinkAttachment) customAttachment;
                                final String httpPicture = httpLink.getPicture();
                                final String httpTitle = httpLink.getTitle();
                                final String httpUrl = httpLink.getUrl();
                                ImageLoader.getInstance().displayImage(httpPicture, holder1.mLinkPic, CacheManager.imageOptions);
                                holder1.mLinkTitle.setText(httpTitle);
                                // An http card's subtitle shows the URL itself, not a description.
                                holder1.mLinkAddress.setText(httpUrl);
                                holder1.mLinkLl.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent();
                                        // Routing is by substring of the whole URL, checked in
                                        // order, so the first match wins. A URL containing none of
                                        // the names opens the generic titled web view.
                                        if (httpUrl.contains("xiaozuh5.acme.example")) {//小组h5
                                            intent.setClass(context, WebViewForIndustryCircle.class);
                                        } else if (httpUrl.contains("wodongm.acme.example")) {//我懂h5
                                            intent.setClass(context, WebViewForWoDongActivity.class);
                                        } else if (httpUrl.contains("acmeu-cloud.acme.example") || httpUrl.contains("rumall-cloud.acme.example")) {//U选页面
                                            intent.setClass(context, TaltaTraUChoiceActivity.class).putExtra("showMoreIcon", false);//隐藏更多按钮
                                        } else {
                                            intent.setClass(context, WebViewActWithTitle.class);
                                        }
                                        // picture, title and url are passed to whichever screen
                                        // was chosen above.
                                        intent.putExtra("picture", httpPicture);
                                        intent.putExtra("title", httpTitle);
                                        intent.putExtra("url", httpUrl);
                                        if (isAcmeHost(httpUrl)) {
                                            intent.putExtra("login", (httpUrl.contains("?") ? "&" : "?") + "adSid="
                                                    + TaltatraApplication.getInstance().getUserInfo().getAdSId() + "&sid="
                                                    + TaltatraApplication.getInstance().getUserInfo().getSid());
                                        }
                                        context.startActivity(intent);
                                        ((Activity) context).overridePendingTransition(2130771993, 2130771994);
                                    }
                                });
                                break;
                            default:
                                // An unknown custom type hides the link card again after it was
                                // made VISIBLE above.
                                holder1.mLinkLl.setVisibility(View.GONE);
                                break;
                        }
                        break;
                    // Unknown top-level types hide all three body views, leaving only the header
                    // and the time.
                    default:
                        holder1.mContent.setVisibility(View.GONE);
                        holder1.mPicture.setVisibility(View.GONE);
                        holder1.mLinkLl.setVisibility(View.GONE);
                        break;
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false applies the parent's layout params without adding
        // the view, which RecyclerView requires.
        View itemView = LayoutInflater.from(context).inflate(R.layout.chat_log_merge_item, parent, false);
        return new MessageItemViewHolder(itemView);
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter.
     */
    public class MessageItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.user_avatar)
        ImageView mUserAvatar;
        @BindView(R.id.identity_iv)
        ImageView mIdentityIv;
        @BindView(R.id.avatar_img_rl)
        RelativeLayout mAvatarImgRl;
        @BindView(R.id.name)
        TextView mName;
        @BindView(R.id.time)
        TextView mTime;
        @BindView(R.id.content)
        AisenChatTextView mContent;
        @BindView(R.id.link_pic)
        ImageView mLinkPic;
        @BindView(R.id.link_title)
        TextView mLinkTitle;
        @BindView(R.id.link_address)
        TextView mLinkAddress;
        @BindView(R.id.link_Ll)
        LinearLayout mLinkLl;
        @BindView(R.id.picture)
        ImageView mPicture;
        @BindView(R.id.content_Ll)
        LinearLayout mContentLl;

        public MessageItemViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the annotated fields from itemView through the matching
            // _ViewBinding class.
            ButterKnife.bind(this, itemView);
        }
    }
}
