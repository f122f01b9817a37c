/*
 * Lets the user compose an anonymous post from text, emoticons and up to nine pictures, saving
 * both text and pictures as a draft while editing. initData builds the emoticon panel, its slide
 * animations and the picture grid, then restores any draft. initListener, which uses the
 * emojiFragment and emojiUtil that initData creates, wires text changes to the remaining-count
 * label and the draft, and grid taps to an image selector or a preview screen. onActivityResult
 * replaces or extends the shared picPaths list and rewrites the image draft slots. Releasing packs
 * the text and paths into a bean, posts it on the event bus, finishes the screen and clears the
 * draft a second later.
 */
package com.calrizo.taltatra.context.room;

import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.TaltatraApplication;
import com.calrizo.taltatra.adapter.DynamicPicShowAdapter;
import com.calrizo.taltatra.bean.AnonymousBean;
import com.calrizo.taltatra.context.room.addmessage.PreviewPhotoActivity;
import com.calrizo.taltatra.context.template.BaseActivity;
import com.calrizo.taltatra.dto.AppConfig;
import com.calrizo.taltatra.dto.MessageBoards;
import com.calrizo.taltatra.eventbusbean.AnonymousReleaseEvent;
import com.calrizo.taltatra.eventbusbean.SwitchFragmentEvent;
import com.calrizo.taltatra.utils.DraftUtil;
import com.calrizo.taltatra.utils.SharedPreferencesUtil;
import com.calrizo.taltatra.utils.image.ImageSelectorUtil;
import com.calrizo.taltatra.view.EditText;
import com.calrizo.taltatra.context.room.addmessage.NoScrollGridView;
import com.calrizo.taltatra.view.TextView;
import com.calrizo.taltatra.view.emoji.EmojiFragment;
import com.calrizo.taltatra.view.emoji.EmojiUtil;
import com.calrizo.taltatra.widget.emojitextview.Emotion;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.aisen.android.common.utils.SystemUtils;
import org.greenrobot.eventbus.EventBus;

public class AddAnonymousActivity extends BaseActivity implements EmojiFragment.OnEmotionSelectedListener {
    @BindView(R.id.cancel_tv)
    TextView cancelTv;
    @BindView(R.id.release_count_tv)
    TextView releaseCountTv;
    @BindView(R.id.release_tv)
    TextView releaseTv;
    @BindView(R.id.release_tip_txt)
    TextView releaseTipTxt;
    @BindView(R.id.anonymous_release_tip_close)
    ImageView anonymousReleaseTipClose;
    @BindView(R.id.anonymous_release_tip)
    RelativeLayout anonymousReleaseTip;
    @BindView(R.id.content_edt)
    EditText contentEdt;
    @BindView(R.id.no_scroll_gridview)
    NoScrollGridView noScrollGridview;
    @BindView(R.id.image_face)
    ImageView imageFace;
    @BindView(R.id.chat_face_container)
    LinearLayout chatFaceContainer;
    @BindView(R.id.bottom_expression_ll)
    LinearLayout bottomExpressionLl;
    @BindView(R.id.rootRl)
    RelativeLayout rootRl;

    /**
     * A value of zero from the config is replaced by 800 in onCreate; this cap also feeds the
     * length filter and the remaining-count label.
     */
    private int contentMaxSize = AppConfig.getInstance().getRenMaiQuanContentSize();
    private EmojiFragment emojiFragment;
    private EmojiUtil emojiUtil;
    /**
     * Assigned only in showEmotionView and used there as the emoticon panel's height, so the panel
     * takes the keyboard's place.
     */
    private int keyboardHeight;
    /**
     * The same transition object is set on rootRl and on chatFaceContainer; showEmotionView
     * changes its duration before each show.
     */
    private final LayoutTransition layoutTransition = new LayoutTransition();
    /**
     * Characters still allowed, equal to contentMaxSize minus the text length: with a cap of 800
     * and 795 characters typed it is 5.
     */
    private int remainingCount;
    /**
     * The grid adapter holds this same list, so changing it and then calling notifyDataSetChanged
     * redraws the grid.
     */
    private List<String> picPaths;
    private DynamicPicShowAdapter picAdapter;
    /**
     * Per-user key for the draft text, built in initDraftKeys.
     */
    private String draftKey;//草稿的key
    /**
     * Prefix for the picture draft slots; the slot index 0 to 8 is appended to it.
     */
    private String draftImageKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (contentMaxSize == 0) {
            contentMaxSize = 800;
        }
        setMyContentView(R.layout.activity_add_anonymous);
    }

    @Override
    protected void initData() {
        super.initData();
        setTitle("");
        releaseTipTxt.setText(R.string.anonymous_release_tip);
        // The tip stays visible until the user closes it, which stores false under this key.
        if (SharedPreferencesUtil.getBoolean("anonymous_release_tip", true, true)) {
            anonymousReleaseTip.setVisibility(View.VISIBLE);
        } else {
            anonymousReleaseTip.setVisibility(View.GONE);
        }
        // Starts at the full allowance; loadDraft lowers it when a draft text is restored.
        remainingCount = contentMaxSize;

        // Reusing the fragment found by tag keeps a recreated activity from adding a second
        // emoticon fragment.
        emojiFragment = (EmojiFragment) getSupportFragmentManager().findFragmentByTag(
                "EmotionFragment");
        if (emojiFragment == null) {
            emojiFragment = EmojiFragment.newInstance();
            getSupportFragmentManager().beginTransaction().add(R.id.chat_face_container, emojiFragment, "EmotionFragment").commit();
        }
        emojiUtil = new EmojiUtil(this);
        // keyboardHeight still has its field default here, because only showEmotionView assigns
        // it.
        ObjectAnimator animIn = ObjectAnimator.ofFloat(null, "translationY", new float[]{SystemUtils.getScreenHeight(this),
                keyboardHeight}).setDuration(layoutTransition.getDuration(LayoutTransition.APPEARING));
        // Appearing views slide up from the screen's bottom edge to keyboardHeight, and
        // disappearing views slide back down.
        layoutTransition.setAnimator(LayoutTransition.APPEARING, animIn);
        ObjectAnimator animOut = ObjectAnimator.ofFloat(null, "translationY", new float[]{keyboardHeight,
                SystemUtils.getScreenHeight(this)}).setDuration(layoutTransition.getDuration(LayoutTransition.DISAPPEARING));
        layoutTransition.setAnimator(LayoutTransition.DISAPPEARING, animOut);
        /* 设置在虚拟键盘弹出和隐藏时的动画效果 */
        rootRl.setLayoutTransition(layoutTransition);

        // A transparent selector removes the grid's press highlight.
        noScrollGridview.setSelector(new ColorDrawable(0));
        picPaths = new ArrayList<>();
        picAdapter = new DynamicPicShowAdapter(this, picPaths);
        noScrollGridview.setAdapter(picAdapter);

        // Keys must be built before loadDraft reads with them.
        initDraftKeys();
        loadDraft();

        // The adapter is refreshed only when the draft restored at least one picture.
        if (picPaths.size() > 0) {
            picAdapter.notifyDataSetChanged();
        }
        // Resize mode shrinks the window when the keyboard opens instead of covering the bottom
        // views.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    private void initDraftKeys() {
        // Both keys combine the user's sid with "anonymous"; the image key adds "img".
        draftKey = DraftUtil.buildKey(TaltatraApplication.getInstance().getUserInfo().getSid(), "anonymous");
        draftImageKey = DraftUtil.buildKey(TaltatraApplication.getInstance().getUserInfo().getSid(), "anonymous", "img");
    }

    /**
     * Takes only the group name, unlike putDraft and getDraft, which also take a key.
     */
    private void clearDraft() {
        DraftUtil.clearDraft("draft_anonymous");
    }

    private void saveDraft(String content) {
        DraftUtil.putDraft("draft_anonymous", draftKey, content);
    }

    /**
     * Text is restored with emoticon spans and the cursor placed at its end; pictures are read
     * from slots 0 to 8 in order, stopping at the first empty slot and skipping files that no
     * longer exist. With slots 0 and 1 filled and slot 2 empty, slot 3 is never read.
     */
    private void loadDraft() {
        String draft = DraftUtil.getDraft("draft_anonymous", draftKey);
        if (!TextUtils.isEmpty(draft)) {
            contentEdt.setText(emojiUtil.getEmotionSpannedString(null, draft));
            contentEdt.setSelection(draft.length());
            // Uses the raw draft length, before emoticon text is turned into spans.
            remainingCount = contentMaxSize - draft.length();
            // A non-empty draft text is enough to allow releasing.
            releaseTv.setEnabled(true);
        }
        picPaths.clear();
        for (int i = 0; i < 9; i++) {
            String draftImage = DraftUtil.getDraft("draft_anonymous", draftImageKey + i);
            if (TextUtils.isEmpty(draftImage)) break;
            File file = new File(draftImage);
            if (file.exists()) {
                picPaths.add(draftImage);
            }
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        emojiFragment.setOnEmotionListener(this);
        // The length filter cuts input at contentMaxSize characters.
        contentEdt.setFilters(new InputFilter[]{emojiUtil.emotionFilter, new InputFilter
                .LengthFilter(contentMaxSize)});
        contentEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Release is allowed when there is either text or at least one picture.
                releaseTv.setEnabled(s.length() > 0 || picPaths.size() > 0);
                remainingCount = contentMaxSize - s.length();
                // The counter appears only for the last 10 characters: with a cap of 800, 791
                // characters leave 9, which is shown.
                if (remainingCount <= 10) {
                    releaseCountTv.setVisibility(View.VISIBLE);
                    releaseCountTv.setText(MessageFormat.format("{0}", remainingCount));
                } else {
                    releaseCountTv.setVisibility(View.GONE);
                }
                // Every edit rewrites the draft text, so the saved draft always matches the field.
                saveDraft(s.toString());
            }
        });
        contentEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the field closes the emoticon panel and brings the keyboard back.
                hideEmotionView(true);
            }
        });
        noScrollGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                hideEmotionView(false);
                // A position equal to the picture count is the cell past the last picture, handled
                // as the add button.
                if (position == picPaths.size()) {//添加
                    // Asks only for the free slots: with 3 pictures the selector may return 6; at
                    // 9 pictures maxNum stays 0.
                    int maxNum = 0;
                    if (picPaths.size() < 9) {
                        maxNum = 9 - picPaths.size();
                    }
                    // An empty preselection is passed; the picked paths are appended in the
                    // REQUEST_IMAGE branch of onActivityResult.
                    ImageSelectorUtil.openImageSelector(AddAnonymousActivity.this, new ArrayList<String>(), maxNum);
                } else {
                    Intent intent = new Intent(AddAnonymousActivity.this, PreviewPhotoActivity.class);
                    // The cast holds because initData creates picPaths as an ArrayList.
                    intent.putStringArrayListExtra("imgPaths", (ArrayList<String>) picPaths);
                    intent.putExtra("ID", position);
                    // Request code 100 is handled in onActivityResult, where the returned list
                    // replaces picPaths.
                    startHlActivityForResult(intent, 100);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open emoticon panel and leaves the screen only on a second press.
        if (chatFaceContainer.isShown()) {
            chatFaceContainer.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // The preview returns the full list of paths, so the current list is cleared and
            // replaced rather than added to.
            case 100:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        picPaths.clear();
                        List<String> imgPaths = data.getStringArrayListExtra("imgPaths");
                        if (imgPaths != null && imgPaths.size() > 0) {
                            picPaths.addAll(imgPaths);
                        }
                        picAdapter.notifyDataSetChanged();
                        saveDraftImages();
                        releaseTv.setEnabled(picPaths.size() > 0 || contentEdt.getText().length() > 0);
                    }
                }
                break;
            // Picked paths are added to the existing ones; this branch does not check the result
            // code.
            case ImageSelectorUtil.REQUEST_IMAGE:
                if (data != null) {
                    List<String> imgPaths = data.getStringArrayListExtra("select_result");
                    if (imgPaths != null && imgPaths.size() > 0) {
                        picPaths.addAll(imgPaths);
                        picAdapter.notifyDataSetChanged();
                        saveDraftImages();
                    }
                    releaseTv.setEnabled(picPaths.size() > 0 || contentEdt.getText().length() > 0);
                }
                break;
        }
    }

    /**
     * Writes slots 0 up to the picture count minus one for files that exist and removes every slot
     * from the count up to 8. With 2 pictures, slots 0 and 1 are written and slots 2 to 8 removed,
     * so loadDraft stops at slot 2.
     */
    private void saveDraftImages() {
        if (picPaths == null) return;
        for (int i = 0; i < 9; i++) {
            if (i < picPaths.size()) {
                String path = picPaths.get(i);
                if (!TextUtils.isEmpty(path)) {
                    File file = new File(path);
                    if (file.exists()) {
                        DraftUtil.putDraft("draft_anonymous", draftImageKey + i, path);
                    }
                }
            } else {
                DraftUtil.removeDraft("draft_anonymous", draftImageKey + i);
            }
        }
    }

    @Override
    public void onEmotionSelected(Emotion emotion) {
        if (null != emotion) {
            emojiUtil.onEmotionSelected(emotion, contentEdt);
        }
    }

    @OnClick({R.id.cancel_tv, R.id.release_tv, R.id.anonymous_release_tip_close, R.id.image_face})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel_tv:
                finishWithTransition();
                break;
            case R.id.release_tv:
                hideEmotionView(false);
                AnonymousBean anonymousBean = new AnonymousBean();
                // The current time in milliseconds serves as the new item's id.
                anonymousBean.setDynamicId(String.valueOf(System.currentTimeMillis()));
                anonymousBean.setContent(contentEdt.getText().toString());
                anonymousBean.setCreateTime(System.currentTimeMillis());
                anonymousBean.setSelf(true);
                // The bean is flagged as the user's own and as not yet released, since it is built
                // locally before any upload.
                anonymousBean.setUnRelease(true);
                if (picPaths.size() > 0) {
                    // Each local file path is used as both the middle and the thumbnail picture
                    // URL.
                    MessageBoards.PicList[] anonymousPicList = new MessageBoards.PicList[picPaths.size()];
                    for (int i = 0; i < picPaths.size(); i++) {
                        MessageBoards.PicList picList = new MessageBoards.PicList();
                        picList.setBmiddlePicUrl(picPaths.get(i));
                        picList.setThumbnailPicUrl(picPaths.get(i));
                        anonymousPicList[i] = picList;
                    }
                    anonymousBean.setAnonymousPicList(anonymousPicList);
                }
                AnonymousReleaseEvent anonymousReleaseEvent = new AnonymousReleaseEvent();
                anonymousBean.setSending(true);
                anonymousReleaseEvent.setAnonymousBean(anonymousBean);
                // The release event goes out first, then SwitchFragmentEvent with 2.
                EventBus.getDefault().post(anonymousReleaseEvent);
                EventBus.getDefault().post(new SwitchFragmentEvent(2));
                // The draft is cleared 1000 ms later, after finishWithTransition has already been
                // called below.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        clearDraft();
                    }
                }, 1000);
                finishWithTransition();
                break;
            case R.id.anonymous_release_tip_close:
                anonymousReleaseTip.setVisibility(View.GONE);
                // Persisting false keeps the tip hidden on later visits.
                SharedPreferencesUtil.putBoolean("anonymous_release_tip", false, true);
                break;
            case R.id.image_face:
                if (chatFaceContainer.isShown()) {
                    hideEmotionView(true);
                } else {
                    // The panel animates in only when the keyboard is currently shown.
                    showEmotionView(SystemUtils.isKeyboardShown(this));
                }
                // The text field keeps focus whether the panel opened or closed.
                contentEdt.requestFocus();
                break;
        }
    }

    private void finishWithTransition() {
        finish();
        // Called right after finish so the exit uses these animations instead of the default.
        overridePendingTransition(R.anim.share_out_to_left_enter, R.anim.share_out_to_right_exit);
    }

    /**
     * Uses a 200 ms transition when the keyboard was up and 0 ms otherwise, hides the keyboard and
     * sizes the panel to the keyboard's height.
     */
    private void showEmotionView(boolean showAnimation) {
        layoutTransition.setDuration(showAnimation ? 200L : 0L);
        keyboardHeight = SystemUtils.getKeyboardHeight(this);
        SystemUtils.hideSoftInput(contentEdt);
        imageFace.setImageDrawable(getResources()
                .getDrawable(R.drawable.icon_chatting_keyboard));
        chatFaceContainer.getLayoutParams().height = keyboardHeight;
        chatFaceContainer.setLayoutTransition(layoutTransition);
        chatFaceContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Restores the emoticon icon and hides the panel. The SystemUtils call on the field runs only
     * when showKeyboard is true.
     */
    private void hideEmotionView(boolean showKeyboard) {
        if (showKeyboard) {
            SystemUtils.showSoftInput(contentEdt);
        }
        imageFace.setImageDrawable(getResources()
                .getDrawable(R.drawable.icon_chatting_emoticon));
        chatFaceContainer.setVisibility(View.GONE);
    }
}
