/*
 * Composes one group message to a fixed set of IM members and sends it as text, an image or a
 * recorded voice clip. Recipients come from the launching intent, either as a ready id array or as
 * a serialized contact list. The input bar switches between the keyboard, an emoji/"more" panel
 * hosted by EmojiFragment, and a hold-to-record button; showEmotionView and hideEmotionView keep
 * the soft input mode and the chat area height in step. Text goes through SendGroupMessageTask,
 * while images and voice go through OkHttpClientManager.uploadFile. Both paths handle the reply
 * state the same way: 1 broadcasts a refresh and returns to GroupAssistantActivity, -16 opens
 * AuthDialogFragment, and anything else shows a toast.
 */
package com.calrizo.taltatra.netease.im.ui;

import android.Manifest;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.audio.AudioMagician;
import com.calrizo.taltatra.R;
import com.calrizo.taltatra.TaltatraApplication;
import com.calrizo.taltatra.bean.GroupMessageResponse;
import com.calrizo.taltatra.bean.HlContactTaltatraMember;
import com.calrizo.taltatra.contants.Constants;
import com.calrizo.taltatra.context.room.AuthDialogFragment;
import com.calrizo.taltatra.context.template.BaseActivity;
import com.calrizo.taltatra.http.HttpUtil;
import com.calrizo.taltatra.http.okhttp.OkHttpClientManager;
import com.calrizo.taltatra.netease.im.util.AudioUtil;
import com.calrizo.taltatra.netease.im.util.MessageUtil;
import com.calrizo.taltatra.permission.MPermission;
import com.calrizo.taltatra.permission.OnMPermissionDenied;
import com.calrizo.taltatra.permission.OnMPermissionGranted;
import com.calrizo.taltatra.utils.FileUtil;
import com.calrizo.taltatra.utils.NetworkUtil;
import com.calrizo.taltatra.utils.ToastUtil;
import com.calrizo.taltatra.utils.image.ImageSelectorUtil;
import com.calrizo.taltatra.view.Button;
import com.calrizo.taltatra.view.EditText;
import com.calrizo.taltatra.view.TextView;
import com.calrizo.taltatra.view.emoji.EmojiFragment;
import com.calrizo.taltatra.widget.emojitextview.Emotion;
import com.calrizo.taltatra.widget.emojitextview.EmotionsDB;
import com.calrizo.taltatra.widget.emojitextview.ImageSpanCenter;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import okhttp3.Request;

import org.aisen.android.common.utils.BitmapUtil;
import org.aisen.android.common.utils.SystemUtils;

/**
 * Acts as the emoji panel's selection listener and as AudioUtil's callback, so a chosen emotion
 * key, a picked image or a finished recording each end up in sendMessage with type 0, 1 or 2.
 */
public class CreateGroupAssistantActivity extends BaseActivity implements EmojiFragment.OnEmotionSelectedListener,
        EmojiFragment.OnMoreSelectedListener, AudioUtil.AudioCallBack {
    @BindView(R.id.root_Ll)
    LinearLayout rootLl;
    @BindView(R.id.context_Ll)
    LinearLayout contextLl;
    @BindView(R.id.chat_context_Ll)
    LinearLayout chatLl;
    @BindView(R.id.image_face)
    ImageView imageFace;
    @BindView(R.id.ivPopUp)
    ImageView mChatModeImgBtn;
    @BindView(R.id.et_sendmessage)
    EditText mEditTextContent;
    @BindView(R.id.btn_send)
    Button btnSend;
    @BindView(R.id.sc_img1)
    ImageView scImg1;
    @BindView(R.id.btn_send_img)
    Button btnSendImg;
    @BindView(R.id.del_re)
    LinearLayout delRe;
    @BindView(R.id.rcChat_popup)
    LinearLayout rcChatPopup;
    @BindView(R.id.voice_rcd_hint_loading)
    LinearLayout voiceRcdHintLoading;
    @BindView(R.id.voice_rcd_hint_rcding)
    LinearLayout voiceRcdHintRcding;
    @BindView(R.id.voice_rcd_hint_tooshort)
    LinearLayout voiceRcdHintTooShort;
    @BindView(R.id.btn_rcd)
    TextView mRcdBtn;
    @BindView(R.id.volume)
    ImageView volume;
    @BindView(R.id.imageView1)
    ImageView microPhoneIv;
    @BindView(R.id.desc)
    TextView desc;
    @BindView(R.id.bottom_expression_ll)
    LinearLayout bottomExpressionLl;
    @BindView(R.id.containerRl)
    RelativeLayout layEmotion;
    @BindView(R.id.mass_contacts)
    TextView massContacts;
    @BindView(R.id.mass_contacts_tip)
    TextView massContactsTip;

    /**
     * Set in showEmotionView from the measured keyboard height and used as the emoji panel's
     * height, so the panel covers exactly the space the keyboard had.
     */
    private int keyboardHeight;
    /**
     * IM ids of the recipients, sent as imMemberIds in both the text request and the file upload;
     * stays null when the intent carries no contacts.
     */
    private int[] memberImIds;
    private int memberCount;
    private String memberNames;
    /**
     * 1 means the intent already carries memberCount, memberNames and a members int array; any
     * other value means a serialized "contacts" list is read instead.
     */
    private int sourceType;
    private AudioUtil audioUtil;
    private AudioMagician audioMagician;
    /**
     * Attached to rootLl in findView; showEmotionView sets its duration to 200 or 0 ms, and
     * hideEmotionView always sets it to 0.
     */
    private LayoutTransition layoutTransition;
    private EmojiFragment emojiFragment;
    /**
     * Becomes true on the first focus gain or on a face-button click; after that, focus changes no
     * longer close the emotion panel.
     */
    private boolean editFocused = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_create_group_assistant);
    }
    @Override
    protected void findView() {
        super.findView();

        // The animator targets are null, so LayoutTransition applies the translationY animation to
        // whichever child appears or disappears: entering children slide from the screen bottom to
        // keyboardHeight, and leaving ones slide the other way, using the transition's default
        // durations.
        layoutTransition = new LayoutTransition();
        ObjectAnimator appearAnimator = ObjectAnimator.ofFloat(null, "translationY",
                SystemUtils.getScreenHeight(this), keyboardHeight)
                .setDuration(layoutTransition.getDuration(LayoutTransition.APPEARING));
        layoutTransition.setAnimator(LayoutTransition.APPEARING, appearAnimator);
        ObjectAnimator disappearAnimator = ObjectAnimator.ofFloat(null, "translationY",
                keyboardHeight, SystemUtils.getScreenHeight(this))
                .setDuration(layoutTransition.getDuration(LayoutTransition.DISAPPEARING));
        layoutTransition.setAnimator(LayoutTransition.DISAPPEARING, disappearAnimator);
        rootLl.setLayoutTransition(layoutTransition);//添加布局改变动画
    }

    @Override
    protected void initData() {
        super.initData();
        setTextValue(R.string.mass_title);
        // The "picture" showType is handed to the fragment through its arguments before it is
        // added into containerRl, the same container that layEmotion shows and hides.
        emojiFragment = EmojiFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putString("showType", "picture");
        emojiFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().add(R.id.containerRl, emojiFragment, "EmotionFragment").commit();
        // Doraemon must be initialised before getArtifact is called; the audio artifact it returns
        // backs AudioUtil, which reports finished recordings to onRecordSuccess.
        Doraemon.init(this);
        audioMagician = (AudioMagician) Doraemon.getArtifact("AUDIO");
        audioUtil = new AudioUtil(this, audioMagician);
        audioUtil.setCallBack(this);


        sourceType = getIntent().getIntExtra("fromType", 0);
        if (sourceType == 1) {
            memberCount = getIntent().getIntExtra("memberCount", 0);
            memberNames = getIntent().getStringExtra("memberNames");
            memberImIds = getIntent().getIntArrayExtra("members");
        } else {
            // If the list is null or empty, memberCount stays 0 and memberImIds and memberNames
            // stay null, so the header shows a count of 0 and no names.
            List<HlContactTaltatraMember> contacts = (List<HlContactTaltatraMember>) getIntent().getSerializableExtra("contacts");
            if (contacts != null && contacts.size() > 0) {
                memberCount = contacts.size();
                memberImIds = new int[contacts.size()];
                memberNames = "";
                // Joins names with a trailing comma and trims it afterwards; for contacts A and B
                // the loop builds "A,B," and the check below leaves "A,B".
                for (int i = 0, len = contacts.size(); i < len; i++) {
                    memberNames += (contacts.get(i).getName() + ",");
                    memberImIds[i] = contacts.get(i).getImId();
                }
                if (memberNames.endsWith(",")) {
                    memberNames = memberNames.substring(0, memberNames.length() - 1);
                }
            }
        }

        // The count is formatted into the string resource, and the joined names are shown
        // underneath.
        massContactsTip.setText(String.format(getString(R.string.mass_contacts_count), memberCount));
        massContacts.setText(memberNames);

    }

    @Override
    protected void initListener() {
        super.initListener();
        emojiFragment.setOnEmotionListener(this);
        emojiFragment.setOnMoreSelectedListener(this);
        mEditTextContent.addTextChangedListener(contentWatcher);
        // setFilters replaces every existing filter on the field, so emotionFilter is the only one
        // left.
        mEditTextContent.setFilters(new InputFilter[]{emotionFilter});
        // Tapping the field while the panel is open closes the panel and brings the keyboard back
        // in its place.
        mEditTextContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (layEmotion.isShown()) {
                    hideEmotionView(true);
                }
            }
        });
        // Only the first focus gain can close the panel; later focus changes are ignored because
        // editFocused stays true.
        mEditTextContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (!editFocused) {
                        if (layEmotion.isShown()) {
                            hideEmotionView(true);
                        }
                    }
                    editFocused = true;
                }
            }
        });


        // Three cases. If the panel shows emoji, it closes and the keyboard returns. If the panel
        // shows the "more" page, it switches to emoji and the icon is highlighted. If the panel is
        // closed, it opens on emoji and animates only when the keyboard was up.
        imageFace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (layEmotion.isShown()) {
                    if (emojiFragment.isShowingEmoji()) {
                        emojiFragment.changeShowingView(true);
                        hideEmotionView(true);
                    } else {
                        emojiFragment.changeShowingView(true);
                        updateFaceIcon(true);
                    }

                } else {
                    emojiFragment.changeShowingView(true);
                    showEmotionView(SystemUtils.isKeyboardShown(CreateGroupAssistantActivity.this));
                }
                editFocused = true;
                mEditTextContent.requestFocus();
            }
        });

        // Toggles between record mode and text mode; entering record mode first asks for
        // RECORD_AUDIO, and the actual switch happens in onBasicPermissionSucces.
        mChatModeImgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRcdBtn.getVisibility() == View.VISIBLE) {
                    mChatModeImgBtn.setImageResource(R.drawable.chat_bottom_audio_bg);
                    mRcdBtn.setVisibility(View.GONE);
                    mEditTextContent.setVisibility(View.VISIBLE);
                    imageFace.setVisibility(View.VISIBLE);
                    mEditTextContent.requestFocus();
                    updateSendButton();
                    SystemUtils.showSoftInput(mEditTextContent);

                } else {
                    requestRecordPermission();
                }

            }
        });

        // Leaves record mode if needed, then shows the "more" page. isShowingEmoji is read before
        // changeShowingView(false): a click while "more" is already showing closes the panel,
        // while a click while emoji is showing just switches pages.
        btnSendImg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mRcdBtn.getVisibility() == View.VISIBLE) {
                    mChatModeImgBtn.setImageResource(R.drawable.chat_bottom_audio_bg);
                    mRcdBtn.setVisibility(View.GONE);
                    mEditTextContent.setVisibility(View.VISIBLE);
                    imageFace.setVisibility(View.VISIBLE);

                    mEditTextContent.requestFocus();
                }
                updateFaceIcon(false);
                if (layEmotion.isShown()) {
                    if (!emojiFragment.isShowingEmoji()) {
                        hideEmotionView(true);
                    }
                    emojiFragment.changeShowingView(false);
                } else {
                    emojiFragment.changeShowingView(false);
                    showEmotionView(SystemUtils.isKeyboardShown(CreateGroupAssistantActivity.this));
                }
            }
        });


        // Returning false means the listener does not consume the event, so the view's own touch
        // handling still runs.
        mRcdBtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        // Any touch on the content area dismisses the keyboard and the panel without animation;
        // returning false lets the content keep handling the touch.
        contextLl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 隐藏键盘
                SystemUtils.hideSoftInput(mEditTextContent);
                // 隐藏表情布局
                if (layEmotion.isShown()) {
                    hideEmotionView(false);
                }
                return false;
            }
        });


        // Sends the untrimmed text only when its trimmed length is between 1 and 5000; for
        // example, "   " or a 5001-character text is not sent and the field is simply cleared.
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CharSequence text = mEditTextContent.getText().toString();
                if (text.toString().trim().length() > 0 && text.toString().trim().length() <= 5000) {
                    sendMessage("", 0, text.toString());
                } else {
                    mEditTextContent.setText("");
                }
            }
        });

    }


    /**
     * Request code 130 links this request to the two annotated callbacks below through
     * MPermission.
     */
    private void requestRecordPermission() {
        MPermission.with(CreateGroupAssistantActivity.this)
                .addRequestCode(130)
                .permissions(
                        Manifest.permission.RECORD_AUDIO
                )
                .request();
    }

    /**
     * Switches the input bar into record mode: the text field, face button and send button are
     * hidden, the attachment button stays visible, and the keyboard and panel are closed without
     * animation.
     */
    @OnMPermissionGranted(130)
    public void onBasicPermissionSucces() {
        mChatModeImgBtn.setImageResource(R.drawable.chat_bottom_keyboard_bg);
        mRcdBtn.setVisibility(View.VISIBLE);
        mEditTextContent.setVisibility(View.GONE);
        imageFace.setVisibility(View.GONE);
        btnSend.setVisibility(View.GONE);
        btnSendImg.setVisibility(View.VISIBLE);
        SystemUtils.hideSoftInput(mEditTextContent);
        hideEmotionView(false);
    }

    @OnMPermissionDenied(130)
    public void onBasicPermissionFailed() {
        showPermissionInfo(getString(R.string.mass_permission_record), false);
    }

    /**
     * Outside record mode the event is reported as consumed and never reaches AudioUtil. In record
     * mode, AudioUtil drives the recording hints and cancel area from the gesture before default
     * handling runs.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mRcdBtn.getVisibility() != View.VISIBLE) {
            return true;
        }
        audioUtil.handleRecordTouch(event, mRcdBtn, delRe, rcChatPopup,
                voiceRcdHintLoading, voiceRcdHintRcding,
                voiceRcdHintTooShort, microPhoneIv, volume, desc, scImg1);
        return super.onTouchEvent(event);
    }





    /**
     * The keyboard height is measured before the keyboard is hidden and is applied to the panel
     * before it becomes visible. ALWAYS_HIDDEN keeps the window from reopening the keyboard, and
     * pinning the chat area to the current content height keeps it from jumping while the panel
     * takes the keyboard's place.
     */
    private void showEmotionView(boolean isSoftInputShown) {


        if (isSoftInputShown) {
            layoutTransition.setDuration(200);
        } else {
            layoutTransition.setDuration(0);
        }
        keyboardHeight = SystemUtils.getKeyboardHeight(this);
        SystemUtils.hideSoftInput(mEditTextContent);
        layEmotion.getLayoutParams().height = keyboardHeight;
        layEmotion.setVisibility(View.VISIBLE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setChatHeight(SystemUtils.getAppContentHeight(this));
        updateFaceIcon(true);
    }


    /**
     * With showSoftInput true, the chat area is frozen at the panel's top while the keyboard
     * opens, then goes back to weight-based sizing. With false, it is reset at once and the panel
     * is hidden. Either way, ADJUST_RESIZE is restored so the keyboard resizes the window again.
     */
    private void hideEmotionView(boolean showSoftInput) {
        layoutTransition.setDuration(0);
        if (showSoftInput) {
            // *软键盘未显示时
            LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) chatLl.getLayoutParams();
            param.height = layEmotion.getTop();
            param.weight = 0.0f;// 只有一个元素时，不起作用
            layEmotion.setVisibility(View.GONE);
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            SystemUtils.showSoftInput(mEditTextContent);
            // The 200 ms delay gives the keyboard time to open before the chat area switches back
            // to weight-based sizing; resetting it earlier would let it stretch into the gap
            // first.
            mEditTextContent.postDelayed(new Runnable() {
                @Override
                public void run() {
                    resetChatLayout();
                }
            }, 200);
        } else {// *软键盘已显示时
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            resetChatLayout();
            layEmotion.setVisibility(View.GONE);
        }
        updateFaceIcon(false);
    }





    /**
     * 输入框里是否有表情
     */
    public boolean isEmotionBeforeCursor(int cursor, EditText et) {
        if (et == null) return false;
        String text = et.getText().toString().substring(0, cursor);
        int index = text.lastIndexOf("[");
        if (index >= 0 && text.endsWith("]")) {
            byte[] b = EmotionsDB.getEmotion(text.substring(index, text.length()));
            if (b != null) return true;
        }
        return false;
    }


    /**
     * 更新图标
     */
    private void updateFaceIcon(boolean isUseKey) {
        if (isUseKey && emojiFragment.isShowingEmoji()) {
            imageFace.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.chat_emo_normal_on));
        } else {
            imageFace.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.chat_emo_normal));
        }
    }


    /**
     * An empty field shows the attachment button in place of the send button; whitespace counts as
     * content here, although the send click trims it.
     */
    private void updateSendButton() {
        CharSequence text = mEditTextContent.getText().toString();
        if ("".equals(text)) {
            btnSend.setVisibility(View.GONE);
            btnSendImg.setVisibility(View.VISIBLE);
        } else {
            btnSend.setVisibility(View.VISIBLE);
            btnSendImg.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFileOpen() {
    }

    @Override
    public void onImageSelected() {
        // Opens the image picker; the chosen path comes back through onActivityResult.
        ImageSelectorUtil.openImageSelector(this);
    }

    @Override
    public void onVCardSelected() {

    }

    @Override
    public void onluckyMoneySelected() {
    }

    @Override
    public void onluckyMoneyAdSelected() {
    }

    /**
     * Runs updateSendButton after every edit, so the two buttons follow the field's content.
     */
    private TextWatcher contentWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            updateSendButton();
        }
    };

    /**
     * 将文本中的表情字符串转换成表情图片
     */
    private InputFilter emotionFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   android.text.Spanned dest, int dstart, int dend) {
            if ("".equals(source)) { // 删除等特殊字符，直接返回
                return null;
            }
            String str = source.toString();
            byte[] emotionsByte = EmotionsDB.getEmotion(str);
            if (emotionsByte != null) {
                Bitmap bitmap = BitmapFactory.decodeByteArray(emotionsByte, 0, emotionsByte.length);
                bitmap = BitmapUtil.zoomBitmap(bitmap, mEditTextContent.getTextSize());
                SpannableString spanString = new SpannableString(source.toString());
                ImageSpanCenter span = new ImageSpanCenter(CreateGroupAssistantActivity.this, bitmap);
                spanString.setSpan(span, 0, source.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                return spanString;
            }
            return source;
        }
    };


    /**
     * Ignores empty or non-local paths. SendImageTask prepares the file off the main thread, and
     * only an existing result is sent as type 1; an error without a file sends nothing.
     */
    public void sendImage(String path, boolean isOrigin) {
        if (!TextUtils.isEmpty(path) && FileUtil.isLocalFilePath(path)) {
            new MessageUtil.SendImageTask(this, path, isOrigin, new MessageUtil.SendImageCallback() {
                @Override
                public void onImageReady(File file, boolean isError) {
                    if (file != null && file.exists()) {
                        sendMessage(file.getPath(), 1, "");
                    }
                }
            }).executeOnExecutor(Executors.newCachedThreadPool());
        }
    }

    /**
     * 发送群发消息：0 文本，1 图片，2 语音
     */
    private void sendMessage(String path, int msgType, String content) {
        if (msgType == 0) {// 发送文本消息
            new SendGroupMessageTask().executeOnExecutor(Executors.newCachedThreadPool(),
                    TaltatraApplication.getInstance().getUserInfo().getSid(),
                    TaltatraApplication.getInstance().getUserInfo().getAdSId(), memberImIds, msgType, content);
        } else {// 发送文件
            if (!TextUtils.isEmpty(path)) {
                final File file = new File(path);
                if (file.exists()) {
                    String url;
                    String fileType;
                    if (msgType == 2) {
                        url = Constants.Http.SEND_MASS_MESSAGE;
                        fileType = "audio";
                    } else {
                        url = Constants.Http.SEND_MASS_MESSAGE;
                        fileType = "image";
                    }
                    Map<String, Object> fileMap = new HashMap<String, Object>();
                    fileMap.put("adSId", TaltatraApplication.getInstance().getUserInfo().getAdSId());
                    fileMap.put("sid", TaltatraApplication.getInstance().getUserInfo().getSid());
                    fileMap.put("imMemberIds", memberImIds);
                    fileMap.put("type", msgType);
                    fileMap.put("content", content);
                    // The local file is deleted after both onError and onResponse, so each upload
                    // attempt removes its source file whether it succeeds or fails.
                    final String finalPath = path;
                    OkHttpClientManager.uploadFile(url, fileType, file, fileMap, GroupMessageResponse.class, new OkHttpClientManager.ResultCallback() {
                        @Override
                        public void onBefore(Request request) {
                            super.onBefore(request);
                            showMaterialLoadingDialog(R.string.mass_sending, false);
                        }

                        @Override
                        public void onError(Request request, Exception e) {
                            FileUtil.deleteFile(finalPath);
                            hideMaterialLoadingDialog();
                            ToastUtil.showToast(CreateGroupAssistantActivity.this, "发送失败");
                        }

                        @Override
                        public void onResponse(Object response) {
                            hideMaterialLoadingDialog();
                            if (response != null) {
                                GroupMessageResponse groupMessageResponse = (GroupMessageResponse) response;
                                int state = groupMessageResponse.getState();
                                // 1 is treated as success; -16 opens the auth dialog; any other
                                // state shows the server's errorInfo.
                                if (state == 1) {
                                    Intent loadIntent = new Intent("load_conversation_info_action");
                                    if (groupMessageResponse.getMessageGroup() != null) {
                                        loadIntent.putExtra("createdDate", groupMessageResponse.getMessageGroup().getCreatedDate());
                                        // The broadcast carries a type label instead of the file
                                        // content: voice for type 2, picture otherwise.
                                        loadIntent.putExtra("content", msgType == 2 ? "[语音]" : "[图片]");
                                    }
                                    sendBroadcast(loadIntent);
                                    Intent intent = new Intent(CreateGroupAssistantActivity.this, GroupAssistantActivity.class);
                                    // CLEAR_TOP brings back an existing GroupAssistantActivity and
                                    // finishes this screen, which sits above it in the task.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                } else if (state == -16) {
                                    AuthDialogFragment.newInstance().show(CreateGroupAssistantActivity.this.getFragmentManager(), AuthDialogFragment.class.getSimpleName());
                                } else {
                                    ToastUtil.showToast(TaltatraApplication.getInstance(), groupMessageResponse.getErrorInfo());

                                }
                            } else {
                                ToastUtil.showToast(CreateGroupAssistantActivity.this, "发送失败");
                            }
                            FileUtil.deleteFile(finalPath);
                        }


                    }, "MassFile");
                } else {
                    ToastUtil.showToast(this, "发送失败");
                }
            }

        }
    }

    /**
     * 设置会话内容区布局高度
     */
    private void setChatHeight(int height) {
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) chatLl.getLayoutParams();
        param.height = height;
        param.weight = 0;
    }

    /**
     * 重置会话内容区布局大小
     */
    public void resetChatLayout() {
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) chatLl.getLayoutParams();
        param.height = 0;// 0表示自动适应高度
        param.weight = 1;// 其他元素占完高度，则填充剩下的高度
    }


    @Override
    public void onEmotionSelected(Emotion emotion) {
        // 点击表情键条目后，将表情文字添加到输入框
        Editable et = mEditTextContent.getEditableText();
        int start = mEditTextContent.getSelectionStart();
        if ("[删除]".equals(emotion.getKey())) {
            int end = mEditTextContent.getSelectionEnd();
            if (end > 0) {
                if (end == start) {// 判断光标前是否有表情
                    if (isEmotionBeforeCursor(end, mEditTextContent)) {
                        String textBeforeCursor = mEditTextContent.getText().toString().substring(0, end);
                        mEditTextContent.getText().delete(textBeforeCursor.lastIndexOf("["), end);
                    } else {
                        mEditTextContent.getText().delete(end - 1, end);
                    }
                } else {
                    mEditTextContent.getText().delete(start, end);
                }
            }
        } else
            et.insert(start, emotion.getKey());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // MPermission routes the result to the method annotated with the matching request code,
        // here 130.
        MPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);

    }

    @Override
    public void onRecordSuccess(String wavPath, long duration) {
        // AudioUtil hands over the recorded file, which is uploaded as type 2 and deleted once the
        // upload finishes.
        sendMessage(wavPath, 2, "");

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first selected path is sent, with the origin flag set to true.
        if (resultCode == RESULT_OK && requestCode == ImageSelectorUtil.REQUEST_IMAGE && data != null) {
            List<String> images = data.getStringArrayListExtra("select_result");
            if (!images.isEmpty()) {
                sendImage(images.get(0), true);
            }
        }
    }

    /**
     * Sends a text message with five positional parameters: sid, adSId, member ids, type, content.
     * Both the network check and the request run off the main thread.
     */
    private class SendGroupMessageTask extends AsyncTask<Object, Void, GroupMessageResponse> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected GroupMessageResponse doInBackground(Object... params) {
            GroupMessageResponse groupMessageResponse = null;
            // A network type of -1 returns null without making a request, which onPostExecute
            // reports as a failed send.
            if (-1 == NetworkUtil.getNetworkType(CreateGroupAssistantActivity.this)) {
                return groupMessageResponse;
            }
            Map<String, Object> loadUrlParams = new HashMap<String, Object>();
            loadUrlParams.put("sid", params[0]);// sid
            loadUrlParams.put("adSId", params[1]);// adSId
            loadUrlParams.put("imMemberIds", params[2]);
            loadUrlParams.put("type", params[3]);
            loadUrlParams.put("content", params[4]);
            try {
                groupMessageResponse = HttpUtil.request(Constants.Http.SEND_MASS_MESSAGE, loadUrlParams,
                        GroupMessageResponse.class, CreateGroupAssistantActivity.this);
            } catch (Exception e) {
                // 请求失败时返回 null
            }
            return groupMessageResponse;
        }

        @Override
        protected void onPostExecute(GroupMessageResponse groupMessageResponse) {
            super.onPostExecute(groupMessageResponse);
            // Returns before touching dialogs or starting activities when the screen is already
            // finishing.
            if (isFinishing()) {
                return;
            }
            hideMaterialLoadingDialog();
            if (groupMessageResponse != null) {
                int state = groupMessageResponse.getState();
                if (state == 1) {
                    Intent loadIntent = new Intent("load_conversation_info_action");
                    if (groupMessageResponse.getMessageGroup() != null) {
                        loadIntent.putExtra("createdDate", groupMessageResponse.getMessageGroup().getCreatedDate());
                        // For text, the broadcast carries the content echoed back by the server
                        // rather than the local field text.
                        loadIntent.putExtra("content", groupMessageResponse.getMessageGroup().getContent());
                    }
                    CreateGroupAssistantActivity.this.sendBroadcast(loadIntent);
                    Intent intent = new Intent(CreateGroupAssistantActivity.this, GroupAssistantActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    CreateGroupAssistantActivity.this.startActivity(intent);
                } else if (state == -16) {
                    AuthDialogFragment.newInstance().show(CreateGroupAssistantActivity.this.getFragmentManager(), AuthDialogFragment.class.getSimpleName());
                } else {
                    ToastUtil.showToast(TaltatraApplication.getInstance(), groupMessageResponse.getErrorInfo());

                }
            } else {
                ToastUtil.showToast(CreateGroupAssistantActivity.this, "发送失败");
            }
        }
    }
}
