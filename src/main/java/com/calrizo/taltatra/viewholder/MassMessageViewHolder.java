/*
 * Binds one row of the mass-message history list. convert reads a MassMessage and uses the
 * messages list to decide whether to show a time header. It then fills in the member count and
 * names and shows text, image or voice content according to the message type. Voice rows size
 * their bubble from the duration and pass taps to the AudioPlayUtil with the position and playing
 * flag captured at bind time. The action button checks the user's account type or the group-send
 * privilege, then either requests the message's recipient data through createGroupFromMessage,
 * which opens the group-creation screen on success, or shows an upgrade dialog.
 */
package com.calrizo.taltatra.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.TaltatraApplication;
import com.calrizo.taltatra.bean.MassChooseTag;
import com.calrizo.taltatra.bean.MassMessage;
import com.calrizo.taltatra.cache.CacheManager;
import com.calrizo.taltatra.contants.Constants;
import com.calrizo.taltatra.context.upgrade.MemberUpgradeActivity;
import com.calrizo.taltatra.http.okhttp.OkHttpClientManager;
import com.calrizo.taltatra.netease.im.ui.CreateGroupAssistantActivity;
import com.calrizo.taltatra.netease.im.ui.GroupAssistantActivity;
import com.calrizo.taltatra.utils.AudioPlayUtil;
import com.calrizo.taltatra.utils.CheckUpgradeUtil;
import com.calrizo.taltatra.utils.DateUtil;
import com.calrizo.taltatra.utils.DensityUtil;
import com.calrizo.taltatra.utils.ToastUtil;
import com.calrizo.taltatra.widget.emojitextview.AisenChatTextView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class MassMessageViewHolder extends RecyclerHolder {
    public TextView timeView;
    private TextView memberCountView;
    private TextView memberNamesView;
    private AisenChatTextView contentView;
    private ImageView imageView;
    private LinearLayout voiceLayout;
    private TextView durationView;
    private RelativeLayout voiceContainer;
    private ImageView voiceIcon;
    private Button actionButton;
    private Context context;
    /**
     * The item from the latest convert call; the click listeners copy the values they need into
     * finals at bind time instead of reading this field later.
     */
    private MassMessage message;
    /**
     * Indexed by adapter position, so convert can compare a row's creation time with the row
     * before it.
     */
    private List<MassMessage> messages;
    /**
     * May be null, in which case voice taps do nothing.
     */
    private AudioPlayUtil audioPlayer;

    /**
     * Looks up all ten child views once so convert only sets content; the inflated layout must
     * contain every one of these ids.
     */
    public MassMessageViewHolder(Context context, View convertView, RecyclerView.Adapter adapter, List<MassMessage> messages, AudioPlayUtil audioPlayer) {
        super(context, convertView, adapter);
        this.context = context;
        this.messages = messages;
        timeView = (TextView) convertView.findViewById(R.id.timestamp);
        memberCountView = (TextView) convertView.findViewById(R.id.member_count);
        memberNamesView = (TextView) convertView.findViewById(R.id.member_names);
        contentView = (AisenChatTextView) convertView.findViewById(R.id.message);
        imageView = (ImageView) convertView.findViewById(R.id.image);
        voiceLayout = (LinearLayout) convertView.findViewById(R.id.voice_message_layout);
        durationView = (TextView) convertView.findViewById(R.id.voice_duration);
        voiceContainer = (RelativeLayout) convertView.findViewById(R.id.voice_layout);
        voiceIcon = (ImageView) convertView.findViewById(R.id.voice_icon);
        actionButton = (Button) convertView.findViewById(R.id.action_button);
        this.audioPlayer = audioPlayer;
    }

    @Override
    public void convert(RecyclerHolder holder, final Object item, final int position) {

        // A null holder or item leaves the row exactly as the recycled view left it.
        if (holder == null) {
            return;
        }
        if (item == null) {
            return;
        }
        if (item instanceof MassMessage) {
            message = (MassMessage) item;
        }
        // createdDate is in milliseconds since it goes straight into new Date; zero or negative
        // values fall to the branch that hides the header.
        final long createdDate = message.getCreatedDate();
        if (createdDate > 0) {
            // The first row always shows its time, and so does a row whose previous entry is null;
            // other rows show it only when more than 300000 ms passed, e.g. 10:00:00 then 10:06:00
            // gives 360000 ms and shows, while 10:04:00 gives 240000 ms and hides.
            if (position > 0 && messages.get(position - 1) != null) {
                if ((createdDate - messages.get(position - 1).getCreatedDate()) > (5 * 60 * 1000)) {
                    timeView.setVisibility(View.VISIBLE);
                    timeView.setText(DateUtil.formatDateTime(
                            context,
                            new Date(createdDate)));
                } else {
                    timeView.setVisibility(View.GONE);
                }
            } else {
                timeView.setVisibility(View.VISIBLE);
                timeView.setText(DateUtil.formatDateTime(
                        context,
                        new Date(createdDate)));
            }

        } else {
            // The text is cleared and the header hidden, whatever the recycled row left.
            timeView.setText("");
            timeView.setVisibility(View.GONE);
        }
        int memberCount = message.getMemberCount();
        // R.string.member_count must be a format string taking one integer.
        memberCountView.setText(String.format(context.getString(R.string.member_count), memberCount));
        String memberNames = message.getMemberNames();
        memberNamesView.setText(memberNames);
        final int type = message.getType();//消息类型：（0：文字，1：图片，2：语音...）
        final String content = message.getContent();
        // Each case sets the visibility of all three content views, so a recycled row does not
        // keep the previous message's content view.
        switch (type) {
            case 0://文字
                contentView.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.GONE);
                voiceLayout.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(content)) {
                    contentView.setContent(content);
                } else {
                    contentView.setText("");
                }
                break;
            case 1://图片
                contentView.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
                voiceLayout.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(content)) {
                    ImageLoader.getInstance().displayImage(content, imageView, CacheManager.imageOptions);
                } else {
                    // With no URL the pending load for this recycled ImageView is cancelled, so an
                    // older request cannot paint into it, and the old bitmap is cleared.
                    ImageLoader.getInstance().cancelDisplayTask(imageView);
                    imageView.setImageDrawable(null);
                }
                break;
            case 2://语音
                final boolean playing = message.isPlaying();
                contentView.setVisibility(View.GONE);
                imageView.setVisibility(View.GONE);
                voiceLayout.setVisibility(View.VISIBLE);
                int length = message.getDuration();
                // Integer division drops the remainder: 7500 ms becomes 7 seconds.
                length = length / 1000;//转换单位：秒
                // One default width per two whole seconds: 7 s gives 3 default widths; under 2 s
                // the product is 0 and the check below falls back to one default width; the cap is
                // VOICE_MAX_WIDTH dp converted to pixels.
                int width = (length / 2) * (int) context.getResources().getDimension(R.dimen.voice_default_width);
                if (width > DensityUtil.dip2px(context, Constants.CHAT_CONSTANTS.VOICE_MAX_WIDTH)) {
                    width = DensityUtil.dip2px(context, Constants.CHAT_CONSTANTS.VOICE_MAX_WIDTH);
                }
                if (width <= 0) {
                    width = (int) context.getResources().getDimension(R.dimen.voice_default_width);
                }
                // The width is applied as left padding on the icon, which is what stretches the
                // bubble.
                voiceIcon.setPadding(width, 0, 0, 0);
                if (playing) {
                    voiceIcon.setImageResource(R.drawable.voice_message_animation);
                    // Guards the cast in case the resource does not inflate to an
                    // AnimationDrawable.
                    if (voiceIcon.getDrawable() instanceof AnimationDrawable) {
                        ((AnimationDrawable) voiceIcon.getDrawable()).start();
                    }
                } else {
                    voiceIcon.clearAnimation();
                    voiceIcon.setImageResource(R.drawable.voice_msg_rc_chat_row_voice_playing3);
                }

                // Whole seconds followed by a double quote, e.g. 7".
                durationView.setText(length + "\"");
                voiceContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (audioPlayer != null) {
                            // Passes the content, position and playing flag captured at this bind,
                            // not the message's current state.
                            audioPlayer.play(content, position, playing);
                        }
                    }
                });
                break;
        }
        // Copied into a final local so the anonymous listener can use it.
        final int id = message.getId();
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**accountType 大于 0 或已开通群发权限的用户可以生成群*/
                if ((TaltatraApplication.getInstance().getUserInfo().getAccountType() > 0 || GroupAssistantActivity.hasGroupSendPrivilege)) {
                    createGroupFromMessage(id);
                } else {
                    CheckUpgradeUtil.showUpgradeDialog(context, R.mipmap.app_logo, R.string.sendCopy, R.string.sendCopy_mink, R.string.openMember, MemberUpgradeActivity.class, 5, null);
                }
            }
        });
    }

    /**
     * 生成群
     */
    void createGroupFromMessage(int id) {
        // Sends the user's sid and adSId with the message id as messageGroupId to MASS_CHOOSE_TAG
        // and expects a MassChooseTag body.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("sid", TaltatraApplication.getInstance().getUserInfo().getSid());
        map.put("adSId", TaltatraApplication.getInstance().getUserInfo().getAdSId());
        map.put("messageGroupId", id);
        OkHttpClientManager.post(Constants.Http.MASS_CHOOSE_TAG, map, MassChooseTag.class, new OkHttpClientManager.ResultCallback() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onError(Request request, Exception e) {
                // A failure only shows the exception's toString in a toast.
                ToastUtil.showToast(context, e.toString());
            }

            @Override
            public void onResponse(Object response) {
                if (response != null && response instanceof MassChooseTag) {
                    MassChooseTag massChooseTag = (MassChooseTag) response;
                    // Only state 1 opens the group-creation screen; any other state, or a response
                    // of another type, has no visible effect.
                    if (massChooseTag.getState() == 1) {
                        Intent intent = new Intent(context, CreateGroupAssistantActivity.class);
                        // fromType 1 plus the returned member count, names and IM member ids go to
                        // CreateGroupAssistantActivity as extras.
                        intent.putExtra("fromType", 1);
                        intent.putExtra("memberCount", massChooseTag.getMemberCount());
                        intent.putExtra("memberNames", massChooseTag.getMemberNames());
                        intent.putExtra("members", massChooseTag.getImMemberIds());
                        // context must be an Activity here, because the cast on the next line
                        // throws ClassCastException otherwise.
                        context.startActivity(intent);
                        ((Activity) context).overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
                    }
                }
            }
        });
    }
}
