/*
 * Drives hold-to-talk voice recording and voice message playback for a chat screen.
 * handleRecordTouch turns touch events into a small state machine (idle 1, recording 2) that
 * starts and stops AudioMagician recording, switches the overlay tips and marks a recording
 * cancelled or too short; the record listener then reports only long, uncancelled recordings
 * through AudioCallBack and maps volume samples to an icon. Playback shares its state with the
 * adapter: the playing file path is kept as the adapter keyword, together with the playing image
 * and animation, so a second tap on the same message stops it and the play listener resets icons
 * and can auto-play the next unread voice message.
 */
package com.calrizo.taltatra.netease.im.util;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.doraemon.audio.AudioMagician;
import com.alibaba.doraemon.audio.OnPlayListener;
import com.alibaba.doraemon.audio.OnRecordListener;
import com.calrizo.taltatra.R;
import com.calrizo.taltatra.netease.im.adapter.RecyclerChatItemAdapter;
import com.calrizo.taltatra.netease.im.viewholder.ChatNormalLeftAudioViewHolder;
import com.calrizo.taltatra.viewholder.RecyclerHolder;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

public class AudioUtil {
    /**
     * Shared recorder and player; both constructors take it, but only the first sets the
     * RecyclerView, adapter and message list that playback needs.
     */
    private AudioMagician audioMagician;
    // 是否取消录音
    private boolean isCancelled = false;
    private long recordStartTime;
    private long recordEndTime;
    private Vibrator vibrator;
    private Context context;
    /**
     * While true, the delayed task started on touch-down does not swap the long tip for the cancel
     * tip.
     */
    private boolean isShortRecord = false;
    private ImageView volumeImage;
    private AudioCallBack callBack;
    private Handler handler;
    private RecyclerView recyclerView;
    private RecyclerChatItemAdapter adapter;
    private ArrayList<IMMessage> messages;

    /**
     * Constructor for chat screens that play audio; playAudio, stopPlaying and startPlayAnimation
     * dereference the adapter, so they need this one.
     */
    public AudioUtil(Context context, RecyclerView recyclerView, RecyclerChatItemAdapter adapter, ArrayList<IMMessage> messages, AudioMagician audioMagician) {
        this.context = context;
        // The Handler binds to the looper of the constructing thread, which runs all delayed UI
        // tasks here.
        this.handler = new Handler();
        this.recyclerView =recyclerView;
        this.adapter =adapter;
        this.messages = messages;
        this.audioMagician = audioMagician;
    }
    public AudioUtil(Context context, AudioMagician audioMagician) {
        this.context = context;
        this.handler = new Handler();
        this.audioMagician = audioMagician;
    }
    /**
     * 录音状态//1未录音，2正在录音
     */
    private int recordState = 1;
    private OnRecordListener recordListener = new OnRecordListener() {

        @Override
        public void onRecordStart(String audioPath) {
        }

        @Override
        public void notifySampleResult(long duration, List<Integer> samples) {
            // Each positive sample updates the icon in turn, so the last one decides what stays
            // shown.
            for (Integer sample : samples) {
                // Zero or negative samples are skipped because log10 is undefined there.
                if (sample <= 0) {
                    continue;
                }
                // 10·log10(s²) equals 20·log10(s); a sample of 1000 gives 60 and icon level 1, a
                // sample of 2000 gives about 66.0 and level 3.
                double db = 10 * Math.log10(sample * sample);
                updateVolumeIcon(db);
            }
        }

        @Override
        public void onRecordCompleted(String audioFilePath, List<Integer> samples, long durationMs) {
            // Both checks must pass: a recording under 1000 ms or one flagged cancelled by the
            // touch handler is dropped without a callback.
            if (durationMs >= 1000 && !isCancelled) {
                if (callBack != null) {
                    callBack.onRecordSuccess(audioFilePath, durationMs);
                }
            }
            // Reset here so the next recording starts uncancelled.
            isCancelled = false;
        }

        @Override
        public void onRecordErrorListener(int errorCode, String info) {
            Toast.makeText(context, "录音出错", Toast.LENGTH_SHORT).show();
        }
    };

    public interface AudioCallBack {
        void onRecordSuccess(String path, long duration);
    }


    /**
     * Maps a level to seven icons in 5-unit bands: up to 60 is level 1, above 85 is level 7.
     * volumeImage must already be set by handleRecordTouch.
     */
    private void updateVolumeIcon(double db) {
        if (db <= 60) {
            volumeImage.setImageResource(R.drawable.chat_icon_volume_1);
        } else if (db > 60 && db <= 65) {
            volumeImage.setImageResource(R.drawable.chat_icon_volume_2);
        } else if (db > 65 && db <= 70) {
            volumeImage.setImageResource(R.drawable.chat_icon_volume_3);
        } else if (db > 70 && db <= 75) {
            volumeImage.setImageResource(R.drawable.chat_icon_volume_4);
        } else if (db > 75 && db <= 80) {
            volumeImage.setImageResource(R.drawable.chat_icon_volume_5);
        } else if (db > 80 && db <= 85) {
            volumeImage.setImageResource(R.drawable.chat_icon_volume_6);
        } else if (db > 85) {
            volumeImage.setImageResource(R.drawable.chat_icon_volume_7);
        } else {
            return;
        }
    }

    /**
     * 录音开始震动
     */
    private void startRecordVibrate() {
        vibrate();

        // The repeating vibration only ends through stopVibrate, scheduled here 1000 ms after it
        // starts.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                stopVibrate();
            }
        }, 1000);
    }

    /**
     * 按节奏循环震动，直到调用 stopVibrate
     */
    private void vibrate() {
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // With repeat index 1 the pattern keeps repeating from its second entry until cancel is
        // called.
        long[] pattern = {50, 100, }; // 停止 开启 停止 开启
        int index = 1;
        vibrator.vibrate(pattern, index);
    }

    /**
     * Handles every event of one gesture: touch-down may start recording, each event then updates
     * the slide-to-cancel UI, and up or cancel finishes it. Button and layout positions are read
     * in window coordinates on each call.
     */
    public void handleRecordTouch(MotionEvent event, TextView recordButton, LinearLayout touchLayout,
                                  View dialog, LinearLayout longTipLayout,
                                  LinearLayout cancelTipLayout, LinearLayout shortTipLayout,
                                  ImageView micImage, ImageView img, TextView cancelText, ImageView volumeDrawable) {
        // Stored for the record listener's volume updates during this recording.
        volumeImage = img;
        int[] onScreenPos = new int[2];
        recordButton.getLocationInWindow(onScreenPos);
        int buttonX = onScreenPos[0];
        int buttonY = onScreenPos[1];
        int[] btnOnScreenPos = new int[2];
        touchLayout.getLocationInWindow(btnOnScreenPos);
        int btnLy = btnOnScreenPos[1];
        int btnLx = btnOnScreenPos[0];
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            //扩大触摸范围
            if (recordState == 1 && (event.getY() > buttonY && event.getX
                    () > buttonX && event.getX() < buttonX + recordButton.getWidth())) {
                //开始震动
                startRecordVibrate();
                recordState = 2;
                audioMagician.record(recordListener);
                recordButton.setBackgroundResource(R.drawable.confirm_chat_button_selected);
                //显示浮层布局
                dialog.setVisibility(View.VISIBLE);
                longTipLayout.setVisibility(View.VISIBLE);
                cancelTipLayout.setVisibility(View.GONE);
                shortTipLayout.setVisibility(View.GONE);
                // After 300 ms the long tip gives way to the cancel hint, unless the recording was
                // already judged too short.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isShortRecord) {
                            longTipLayout.setVisibility(View.GONE);
                            cancelTipLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }, 300);
                //更新文字
                recordButton.setText("松开 结束");
                micImage.setImageResource(R.drawable.chat_icon_recording);
                img.setVisibility(View.VISIBLE);
                cancelText.setText("手指上滑，取消发送");
                cancelText.setBackgroundResource(R.color.btn_logined_pressed);
                //标记录音开始时间
                recordStartTime = System.currentTimeMillis();
            }
        }
        // Above the button's top edge while recording is cancel mode; the inner check gives
        // touchLayout its normal background and runs the two animations when the touch is also
        // inside it.
        if (event.getY() < buttonY && recordState == 2) {
            //手指移动到浮层上方
            Animation mLitteLeftInAnim = AnimationUtils.loadAnimation(context, R.anim.side_menu_in);
            Animation mLitteRightInAnim = AnimationUtils.loadAnimation(context, R.anim.side_menu_out);
            recordButton.setText("松开手指，取消发送");
            micImage.setImageResource(R.drawable.chat_icon_dont_send);
            img.setVisibility(View.GONE);
            cancelText.setBackgroundResource(R.drawable.chat_btn_hold_talk_icon);
            cancelText.setText("松开手指，取消发送");
            touchLayout.setBackgroundResource(R.drawable.chat_text_icon_role_press);
            if (event.getY() >= btnLy && event.getY() <= btnLy + touchLayout.getHeight() && (event
                    .getX() >= btnLx && event.getX
                    () <= btnLx + touchLayout.getWidth())) {
                touchLayout.setBackgroundResource(R.drawable.chat_text_icon_role_normal);
                //开启动画
                volumeDrawable.startAnimation(mLitteLeftInAnim);
                volumeDrawable.startAnimation(mLitteRightInAnim);
            }
        } else if (event.getX() > buttonX && recordState == 2) {
            //手指移动到RecordButton上方
            recordButton.setText("松开 结束");
            touchLayout.setBackgroundResource(0);
            micImage.setImageResource(R.drawable.chat_icon_recording);
            img.setVisibility(View.VISIBLE);
            cancelText.setText("手指上滑，取消发送");
            cancelText.setBackgroundResource(R.color.btn_logined_pressed);
        }
        // Up or cancel ends the gesture only while recording; an up event while idle just restores
        // the button text.
        if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) && recordState == 2) {
            //录音状态
            recordButton.setText("按住 说话");

            // Only an up event below the button's top and right of its left edge counts as a
            // finished recording; a cancel event or a release elsewhere takes the cancelled
            // branch.
            if (event.getAction() == MotionEvent.ACTION_UP && event.getY() > buttonY && event.getX() > buttonX) {
                //如果手指没有拖动
                cancelTipLayout.setVisibility(View.GONE);
                recordEndTime = System.currentTimeMillis();
                // Whole seconds, truncated: 900 ms gives 0 and is too short, 1900 ms gives 1 and
                // is kept.
                int recordTime = (int) ((recordEndTime - recordStartTime) / 1000);
                if (recordTime < 1) {
                    // Flagging the recording cancelled stops onRecordCompleted from reporting it;
                    // the short tip then shows for 1000 ms.
                    isCancelled = true;
                    isShortRecord = true;
                    longTipLayout.setVisibility(View.GONE);
                    cancelTipLayout.setVisibility(View.GONE);
                    shortTipLayout.setVisibility(View.VISIBLE);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            shortTipLayout.setVisibility(View.GONE);
                            dialog.setVisibility(View.GONE);
                            isShortRecord = false;
                        }
                    }, 1000);
                } else {
                    longTipLayout.setVisibility(View.GONE);
                    dialog.setVisibility(View.GONE);
                }
            } else {
                isCancelled = true;
                dialog.setVisibility(View.GONE);
                micImage.setImageResource(R.drawable.chat_icon_recording);
                img.setVisibility(View.VISIBLE);
                cancelText.setText("手指上滑，取消发送");
                cancelText.setBackgroundResource(R.color.btn_logined_pressed);
            }
            // The flags are set before stopRecord so onRecordCompleted can read them; the state
            // then returns to idle for the next gesture.
            audioMagician.stopRecord();
            recordState = 1;
            recordButton.setBackgroundResource(R.drawable.confirm_chat_button_normal);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            //恢复按钮状态
            recordButton.setText("按住 说话");
        }
    }
    /**
     * Unread means an incoming audio message whose attachment is already transferred and whose
     * status is not yet read.
     */
    public boolean isUnreadAudio(IMMessage msg) {
        boolean isAudio = msg.getMsgType() == MsgTypeEnum.audio;
        boolean isIncoming = msg.getDirect() == MsgDirectionEnum.In;
        boolean isReceivedAudio = isIncoming && msg.getAttachStatus() == AttachStatusEnum.transferred;
        boolean isPlayed = msg.getStatus() == MsgStatusEnum.read;

        return isAudio && isReceivedAudio && !isPlayed;
    }
    /**
     * Acts as a toggle: if the adapter keyword equals this attachment's path, that file is playing
     * and is stopped; otherwise it is played, and an unread message is marked read locally and in
     * the message service.
     */
    public void playAudio(IMMessage message, boolean isRightItem, ImageView imageView, int position) {
        if (message.getAttachment() == null) {
            return;
        }
        if (adapter.getKeyword().equals(((AudioAttachment) message.getAttachment()).getPath())) {
            stopPlaying();
        } else {
            audioMagician.play(((AudioAttachment) message.getAttachment()).getPath(), new AudioOnPlayListener(imageView, isRightItem, message, position));

            // 更新消息状态为已读
            if (isUnreadAudio(message)) {
                message.setStatus(MsgStatusEnum.read);
                NIMClient.getService(MsgService.class).updateIMMessageStatus(message);
            }
        }
    }

    /**
     * One listener per play request, keeping the item's icon, side, message and list position for
     * the state callbacks.
     */
    class AudioOnPlayListener implements OnPlayListener {
        ImageView imageView;
        boolean isRightItem;
        IMMessage message;
        int position;
        public AudioOnPlayListener(ImageView imageView, boolean isRightItem, IMMessage message, int position) {
            this.imageView = imageView;
            this.isRightItem = isRightItem;
            this.message = message;
            this.position = position;
        }

        @Override
        public void onRequestStart(String keyword) {

        }

        @Override
        public void onPlayStateListener(String keyword, int state) {
            // 1：开始播放
            if (state == 1) {
                AudioAttachment audioAttachment = (AudioAttachment) message.getAttachment();
                adapter.setKeyword(audioAttachment.getPath());
                adapter.setPlayingImage(imageView);
                imageView.setImageResource(isRightItem ?R.drawable.receiver_audio_playing_animation : R.drawable.sender_audio_playing_animation);
                if (imageView.getDrawable() instanceof AnimationDrawable) {
                    adapter.setPlayingAnimation((AnimationDrawable) imageView.getDrawable());
                    if (adapter.getPlayingAnimation() != null) {
                        adapter.getPlayingAnimation().start();
                    }
                }
            } else {
                // Any other state ends playback: the keyword is cleared, the shared animation is
                // stopped and released, and both this icon and the adapter's playing image return
                // to the static frame.
                adapter.setKeyword("");
                if(adapter.getPlayingAnimation() != null){
                    adapter.getPlayingAnimation().stop();
                    adapter.setPlayingAnimation(null);
                }
                imageView.clearAnimation();
                if(adapter.getPlayingImage() != null){
                    adapter.getPlayingImage().clearAnimation();
                }
                if (isRightItem) {
                    imageView.setImageResource(R.drawable.nim_audio_animation_list_right_3);
                    if(adapter.getPlayingImage() != null){
                        adapter.getPlayingImage().setImageResource(R.drawable.nim_audio_animation_list_right_3);
                    }
                    // 6：播放结束，自动播放下一条未读语音
                    if(state == 6){
                        // The loop advances the position field itself, so after the break it holds
                        // the found index that the delayed task reads.
                        for (position++; position < messages.size(); position++) {
                            if(isUnreadAudio(messages.get(position))){
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        RecyclerView.ViewHolder holder =  recyclerView.findViewHolderForAdapterPosition(position);
                                        if(holder!=null && (holder instanceof RecyclerHolder)){
                                            // Only a ChatNormalLeftAudioViewHolder is clicked; a
                                            // holder that is off screen comes back null and
                                            // nothing plays.
                                            if (holder instanceof ChatNormalLeftAudioViewHolder){
                                                ((ChatNormalLeftAudioViewHolder)holder).contentLayout.performClick();
                                            }
                                        }
                                    }
                                },500);
                                break;
                            }
                        }
                    }
                } else {
                    imageView.setImageResource(R.drawable.nim_audio_animation_list_left_3);
                    if(adapter.getPlayingImage() != null){
                        adapter.getPlayingImage().setImageResource(R.drawable.nim_audio_animation_list_left_3);
                    }
                }
                adapter.setPlayingImage(null);
            }
        }

        @Override
        public void onProgressListener(String keyword, int progress, int sampleRate) {

        }

        @Override
        public void onPlayErrorListener(String keyword, int errorCode, String info) {

        }

        @Override
        public void onRequestFinsh(String keyword, int errorCode) {

        }
    }

    public void setCallBack(AudioCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Unlike the play listener, this sets the adapter's playing image and animation without
     * touching the keyword.
     */
    public void startPlayAnimation(ImageView imageView, boolean isRightItem) {
        imageView.clearAnimation();
        imageView.setImageResource(isRightItem ? R.drawable.receiver_audio_playing_animation : R.drawable.sender_audio_playing_animation);
        adapter.setPlayingImage(imageView);
        if (imageView.getDrawable() instanceof AnimationDrawable) {
            adapter.setPlayingAnimation((AnimationDrawable) imageView.getDrawable());
            if (adapter.getPlayingAnimation() != null) {
                adapter.getPlayingAnimation().start();
            }
        }
    }
    public void setStopIcon(ImageView imageView, boolean isRightItem) {
        imageView.clearAnimation();
        imageView.setImageResource(isRightItem ? R.drawable.nim_audio_animation_list_right_3 : R.drawable.nim_audio_animation_list_left_3);
    }
    /**
     * Stops only when a keyword is recorded; the listener's end state then clears it.
     */
    public void stopPlaying() {
        if (!TextUtils.isEmpty(adapter.getKeyword())) {
            audioMagician.stop(adapter.getKeyword());
        }
    }
    /**
     * Safe to call before any vibration; the Vibrator only exists after vibrate has run.
     */
    public void stopVibrate() {
        if (vibrator != null) {
            vibrator.cancel();
        }
    }

}
