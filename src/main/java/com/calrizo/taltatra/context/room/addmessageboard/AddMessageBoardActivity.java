/*
 * Lets the user write and publish a short post made of text, up to nine pictures, @mentions of
 * contacts picked from a list, and a city found by Baidu location. Text edits, picker results and
 * preview results all update shared state: the text box, the image path list behind the grid, the
 * list of picked contacts and the address string. Text and pictures are saved as drafts on each
 * change and restored at start. On send, postMessage filters the picked contacts against the final
 * text and hands everything to the presenter, which calls back through the view methods for
 * progress, errors and draft clearing. initListener uses views and fields set up in findView and
 * initData, so those hooks must run first.
 */
package com.calrizo.taltatra.context.room.addmessageboard;

import android.Manifest;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.android.flexbox.FlexboxLayout;
import com.calrizo.taltatra.Constants;
import com.calrizo.taltatra.R;
import com.calrizo.taltatra.TaltatraApplication;
import com.calrizo.taltatra.adapter.DynamicPicShowAdapter;
import com.calrizo.taltatra.bean.GeneralBean;
import com.calrizo.taltatra.bean.HlContactTaltatraMember;
import com.calrizo.taltatra.context.HlEngine;
import com.calrizo.taltatra.context.register.PerfectUserInfoActivity;
import com.calrizo.taltatra.context.relationship.AdvanceSearchUtil;
import com.calrizo.taltatra.context.room.AuthDialogFragment;
import com.calrizo.taltatra.context.room.ShareToWeChatSettingActivity;
import com.calrizo.taltatra.context.room.addmessage.PreviewPhotoActivity;
import com.calrizo.taltatra.context.template.BaseActivity;
import com.calrizo.taltatra.dto.AppConfig;
import com.calrizo.taltatra.dto.AtMember;
import com.calrizo.taltatra.dto.MessageBoards;
import com.calrizo.taltatra.dto.SearchCity;
import com.calrizo.taltatra.eventbusbean.AddMessageBoardEvent;
import com.calrizo.taltatra.eventbusbean.SwitchFragmentEvent;
import com.calrizo.taltatra.http.okhttp.OkHttpClientManager;
import com.calrizo.taltatra.netease.im.ui.SelectCircleContactsActivity;
import com.calrizo.taltatra.permission.MPermission;
import com.calrizo.taltatra.permission.OnMPermissionDenied;
import com.calrizo.taltatra.permission.OnMPermissionGranted;
import com.calrizo.taltatra.utils.DraftUtil;
import com.calrizo.taltatra.utils.MaterialDialogsUtil;
import com.calrizo.taltatra.utils.SharedPreferencesUtil;
import com.calrizo.taltatra.utils.StatisticsUtil;
import com.calrizo.taltatra.utils.ToastUtil;
import com.calrizo.taltatra.utils.image.ImageSelectorUtil;
import com.calrizo.taltatra.view.EditText;
import com.calrizo.taltatra.view.KeyboardLayout;
import com.calrizo.taltatra.view.emoji.EmojiFragment;
import com.calrizo.taltatra.view.emoji.EmojiUtil;
import com.calrizo.taltatra.widget.emojitextview.Emotion;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Request;

import org.aisen.android.common.utils.SystemUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * 发动态
 * @ 联系人
 *
 */
public class AddMessageBoardActivity extends BaseActivity<Object> implements View.OnTouchListener, EmojiFragment.OnEmotionSelectedListener, AddDynamicContract.View {
    private AddDynamicContract.Presenter presenter;
    /**
     * Reset to 0 by showProgress, updated by the presenter through setPublishProgress and read
     * back through getProgress.
     */
    private int publishProgress;
    @BindView(R.id.flexbox_layout)
    FlexboxLayout flexboxLayout;
    @BindView(R.id.selectedTagTv)
    com.calrizo.taltatra.view.TextView selectedTagTv;
    @BindView(R.id.hot_tag_ll)
    LinearLayout hotTagLl;
    @BindView(R.id.release_tip)
    RelativeLayout anonymousReleaseTip;
    @BindView(R.id.scroll_view)
    ScrollView mScrollView;
    @BindView(R.id.release_tip_close)
    ImageView anonymousReleaseTipClose;
    @BindView(R.id.release_tip_Txt)
    com.calrizo.taltatra.view.TextView releaseTipTxt;
    /**
     * Kept so onTouch can tell the text box apart from the scroll view, because both use this
     * activity as their touch listener.
     */
    private int contentEdtId;
    private EditText contentEdt;
    private KeyboardLayout keyboardLayout;
    private ImageView faceImage;
    private LinearLayout bottomExpressionLl;
    private EmojiFragment emojiFragment;
    private LinearLayout chatFaceContainer;
    /**
     * Stays 0 until showEmojiPanel measures the keyboard, so the animators built in initData use 0
     * as the shown position.
     */
    private int keyboardHeight;
    private GridView gridView;//动态图片展示list
    /**
     * Order matters: the path at index i is saved as draft slot i, and the grid cell at position
     * size() is the "+" cell.
     */
    private ArrayList<String> imgPaths;
    private DynamicPicShowAdapter picShowAdapter;
    private SQLiteDatabase cityDb;
    /**
     * Null until onPrepareOptionsMenu runs, which is why the text watcher checks it before use.
     */
    MenuItem menuItemCount;
    /**
     * Both limits come from the app config; onCreate replaces a 0 with 800 before the layout is
     * set.
     */
    private int remainingCount = AppConfig.getInstance().getRenMaiQuanContentSize();
    private int maxContentSize = AppConfig.getInstance().getRenMaiQuanContentSize();
    /**
     * Empty until a location lookup finds a city; it is sent with the post and copied into
     * buildNotice.
     */
    String address = "";
    private EmojiUtil emojiUtil;
    /**
     * Shared by initData, which sets its animators, and showEmojiPanel, which changes its duration
     * on each opening.
     */
    private final LayoutTransition layoutTransition = new LayoutTransition();
    /**
     * True only between showEmojiPanel and the next toggleEmojiPanel; the keyboard listener reads
     * it to keep the bottom bar up.
     */
    private boolean emojiShown = false;
    /**
     * Both draft keys are built in restoreDraft from the current user's sid; saveDraft and
     * saveImageDrafts depend on them.
     */
    private String draftKey;
    private String draftImgKey;
    /**
     * Every contact returned by the picker is appended here, repeats included, and nothing is
     * removed when mention text is deleted; postMessage does the filtering.
     */
    private List<HlContactTaltatraMember> atContacts=new ArrayList<>();
    /**
     * Number of '@' in the text just before an edit, compared after the edit to detect a newly
     * added '@'.
     */
    private int atCount=0;

    @Override
    protected void findView() {
        super.findView();
        // Looked up by id rather than bound, so the id can be compared against the view passed to
        // onTouch.
        contentEdtId = R.id.contentEdt;
        contentEdt = (EditText) findViewById(contentEdtId);
        contentEdt.setOnTouchListener(this);
        mScrollView.setOnTouchListener(this);
        keyboardLayout = (KeyboardLayout) findViewById(R.id.rootRl);
        bottomExpressionLl = (LinearLayout) findViewById(R.id.bottom_expression_ll);
        faceImage = (ImageView) findViewById(R.id.image_face);
        chatFaceContainer = (LinearLayout) findViewById(R.id.chat_face_container);
        shareToCircleLl = (LinearLayout) findViewById(R.id.share_to_circle_ll);
        shareToWeichatStateTv = (TextView) findViewById(R.id.share_to_weichat_state_tv);
    }

    public static int countMatches(String keyword,String targetStr){
        int count =0;
        Pattern p=Pattern.compile(Pattern.quote(keyword),Pattern.CASE_INSENSITIVE);
        Matcher m=p.matcher(targetStr);
        while(m.find()){
            count++;
        }
        return count;
    }
    /**
     * 统计atContacts中name出现的个数
     * @param atContacts
     * @param name
     * @return
     */
    public static int countByName(List<HlContactTaltatraMember> atContacts,String name){
        // Unlike countMatches this compares names exactly and with case; name must not be null. A
        // null or empty list gives 0.
        int count=0;
        if (atContacts!=null&&atContacts.size()>0){
            for (int i=0;i<atContacts.size();i++){
                if (name.equals(atContacts.get(i).getName())){
                        count++;
                }
            }
        }
        return count;
    }

    /**
     * 统计atContacts中name出现的个数，只计sid不同的联系人
     * @param atContacts
     * @param name
     * @param sid
     * @return
     */
    public static int countByNameExcludingSid(List<HlContactTaltatraMember> atContacts,String name,String sid){
        // Same as countByName but skips entries whose sid equals the given sid. Example: [Li/s1,
        // Li/s2, Li/s3] with name "Li" and sid s1 gives 2.
        int count=0;
        if (atContacts!=null&&atContacts.size()>0){
            for (int i=0;i<atContacts.size();i++){
                if (name.equals(atContacts.get(i).getName())&&!sid.equals(atContacts.get(i).getSid())){
                    count++;
                }
            }
        }
        return count;
    }

    @Override
    protected void initData() {
        super.initData();
        setTextValue(R.id.title_txt, getResources().getString(R.string.renmaiquan_publish_New_Dynamic));
        requestLocationPermission();
        // After the activity is re-created the fragment manager may already hold the emoji
        // fragment under this tag, so a second one is added only when none is found.
        emojiFragment = (EmojiFragment) getSupportFragmentManager().findFragmentByTag("EmotionFragment");
        if (emojiFragment == null) {
            emojiFragment = EmojiFragment.newInstance();
            getSupportFragmentManager().beginTransaction().add(R.id.chat_face_container, emojiFragment, "EmotionFragment").commit();
        }
        emojiUtil = new EmojiUtil(this);
        // The panel slides up from the screen's bottom edge to keyboardHeight when it appears and
        // back down when it disappears; the target is left null because LayoutTransition applies
        // the animator to whichever child changes.
        ObjectAnimator animIn = ObjectAnimator.ofFloat(null, "translationY",
                new float[]{SystemUtils.getScreenHeight(this), keyboardHeight}).setDuration(layoutTransition.getDuration(LayoutTransition.APPEARING));
        layoutTransition.setAnimator(LayoutTransition.APPEARING, animIn);
        ObjectAnimator animOut = ObjectAnimator.ofFloat(null, "translationY",
                new float[]{keyboardHeight, SystemUtils.getScreenHeight(this)}).setDuration(layoutTransition.getDuration(LayoutTransition.DISAPPEARING));
        layoutTransition.setAnimator(LayoutTransition.DISAPPEARING, animOut);
        keyboardLayout.setLayoutTransition(layoutTransition);
        // The label shows whether posts are also shared to WeChat, from a saved preference that
        // defaults to off.
        if (TaltatraApplication.getInstance().getPreferences().getBoolean("renmaiquan_sync_to_weichat",false)){
            shareToWeichatStateTv.setText(getString(R.string.renmaiquan_publish_share_to_weichat_state_on));
        }else{
            shareToWeichatStateTv.setText(getString(R.string.renmaiquan_publish_share_to_weichat_state_off));
        }
        gridView = (GridView) findViewById(R.id.noScrollgridview);
        // A transparent selector stops the grid from drawing a highlight behind the tapped
        // picture.
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        imgPaths = new ArrayList<>();
        picShowAdapter = new DynamicPicShowAdapter(this, imgPaths);
        gridView.setAdapter(picShowAdapter);
        // restoreDraft fills imgPaths after the adapter is set, so the grid is told to redraw when
        // any saved paths came back.
        restoreDraft();
        if (imgPaths.size() > 0) {
            picShowAdapter.notifyDataSetChanged();
        }
        initReleaseTip();
        // Runs after restoreDraft, so text shared from another app replaces any restored draft
        // text.
        handleShareIntent();
    }

    private void initReleaseTip() {
        releaseTipTxt.setText(R.string.dynamics_renmaiquan_release_tip);
        // The tip is shown by default until the user closes it, which stores false under the same
        // key.
        boolean isShowTip = SharedPreferencesUtil.getBoolean("dynamic_release_tip", true,true);
        anonymousReleaseTip.setVisibility(isShowTip ? View.VISIBLE : View.GONE);
    }

    private void handleShareIntent() {
        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();
        // Only ACTION_SEND intents that carry a MIME type are handled; any other launch leaves the
        // text as restored.
        if (Intent.ACTION_SEND.equals(action) && type != null) {
            intent.putExtra("appshareTo",2);
            HlEngine engine = new HlEngine(this, intent);
            engine.start();
            // Only plain text is copied into the box, and an empty shared text keeps the current
            // content.
            if ("text/plain".equals(type)) {
                String sharedText = intent.getStringExtra(Intent.EXTRA_TEXT);
                if (!TextUtils.isEmpty(sharedText)) {
                    contentEdt.setText(sharedText);
                }
            }
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        anonymousReleaseTipClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                anonymousReleaseTip.setVisibility(View.GONE);
                // Stored so the tip stays hidden on later visits.
                SharedPreferencesUtil.putBoolean("dynamic_release_tip", false,true);
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View v,
                                    int position, long id) {
                // Any tap on the grid closes the emoji panel and the bottom bar before opening the
                // picker or the preview.
                toggleEmojiPanel(false);
                if (position == imgPaths.size()) {//"+"号位置
                    int maxNum;
                    // The selector may add only what is left of nine pictures. Example: with 4
                    // paths it allows 5; at 9 or more it allows 0.
                    if (imgPaths.size() < 9) {
                        maxNum = 9 - imgPaths.size();
                    } else {
                        maxNum = 0;
                    }
                    ImageSelectorUtil.openImageSelector(AddMessageBoardActivity.this, new ArrayList<String>(), maxNum);
                }else {
                    // Request 100 returns the edited list, which replaces imgPaths in
                    // onActivityResult.
                    Intent intent = new Intent(AddMessageBoardActivity.this, PreviewPhotoActivity.class);
                    intent.putStringArrayListExtra("imgPaths", imgPaths);
                    intent.putExtra("ID", position);
                    startHlActivityForResult(intent,100);
                }
            }
        });
        // The emoji filter runs first, then the length limit caps the text at maxContentSize
        // characters, for example 800.
        contentEdt.setFilters(new InputFilter[]{emojiUtil.emotionFilter, new InputFilter.LengthFilter(maxContentSize)});
        contentEdt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (count > maxContentSize) {
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                // Recorded before every change so afterTextChanged can tell whether the edit added
                // an '@'.
                atCount=countMatches("@",s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter is shown only near the limit. Example: limit 800 and 795 characters
                // leave 5, which is shown; 789 characters leave 11 and hide it.
                remainingCount = maxContentSize - s.length();
                if (menuItemCount != null) {
                    if (remainingCount <= 10){
                        menuItemCount.setVisible(true);
                        menuItemCount.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                        menuItemCount.setTitle(remainingCount+"");
                    }else{
                        menuItemCount.setVisible(false);
                    }
                }
                // Every edit rewrites the text draft, so the draft always matches the box.
                saveDraft(s.toString());
                // The contact picker opens only when the count of '@' rose and the text before the
                // caret ends with '@'. Example: typing '@' at the end opens it; pasting "a@b"
                // raises the count but the caret follows 'b', so it does not; deleting never
                // raises the count.
                String subString = s.toString().substring(0, contentEdt.getSelectionStart());
                if(countMatches("@",s.toString())>atCount&&subString.endsWith("@")){
                    //打开选择联系人界面
                    Intent intent = new Intent(AddMessageBoardActivity.this, SelectCircleContactsActivity.class);
                    intent.putExtra("selectType", 1);
                    startHlActivityForResult(intent,99);
                }
            }
        });
        contentEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the text switches from the emoji panel back to the keyboard.
                toggleEmojiPanel(true);
            }
        });
        emojiFragment.setOnEmotionListener(this);
        faceImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The face button toggles: with the panel visible it returns to the keyboard,
                // otherwise it opens the panel, animated only if the keyboard was up.
                if (chatFaceContainer.isShown()) {
                    toggleEmojiPanel(true);
                } else {
                    showEmojiPanel(SystemUtils.isKeyboardShown(AddMessageBoardActivity.this));
                }
                contentEdt.requestFocus();
            }
        });
        // The listener's keyboardHeight parameter is not used; the field is measured separately in
        // showEmojiPanel.
        keyboardLayout.setOnkbdStateListener(new KeyboardLayout.onKybdsChangeListener() {
            @Override
            public void onKeyBoardStateChange(int state, int keyboardHeight) {
                // When the keyboard shows, the bottom bar is shown. When it hides, the bar is
                // hidden unless the emoji panel is open, since the panel sits in place of the
                // keyboard.
                switch (state) {
                    case KeyboardLayout.KEYBOARD_STATE_SHOW:
                        bottomExpressionLl.setVisibility(View.VISIBLE);
                        break;
                    case KeyboardLayout.KEYBOARD_STATE_HIDE:
                        if (!emojiShown) {
                            bottomExpressionLl.setVisibility(View.GONE);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        shareToCircleLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1 is handled in onActivityResult, which re-reads the preference
                // whatever the result code.
                startActivityForResult(new Intent(AddMessageBoardActivity.this, ShareToWeChatSettingActivity.class), 1);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        switch (requestCode) {
            case 1:
                // The settings screen may have changed the preference, so the label is refreshed
                // the same way as in initData.
                if (TaltatraApplication.getInstance().getPreferences().getBoolean("renmaiquan_sync_to_weichat",false)){
                    shareToWeichatStateTv.setText(getString(R.string.renmaiquan_publish_share_to_weichat_state_on));
                }else{
                    shareToWeichatStateTv.setText(getString(R.string.renmaiquan_publish_share_to_weichat_state_off));
                }
                break;
            case 99:
                //选择联系人
                if (data != null){
                    List<HlContactTaltatraMember> lists=(List<HlContactTaltatraMember>)data.getSerializableExtra("contacts");
                    if (lists!=null&&lists.size()>0){
                        // Each picked contact becomes "@name " and the first '@' is dropped,
                        // because the user already typed the '@' that opened the picker. Example:
                        // picking Li and Wang inserts "Li @Wang " at the caret after the typed
                        // '@'.
                        StringBuilder stringBuilder= new StringBuilder();
                        for (int i = 0; i < lists.size(); i++) {
                            stringBuilder.append("@").append(lists.get(i).getName()).append(" ");
                        }
                        String atStr=stringBuilder.toString();
                        if (atStr.length()>0){
                            atStr=atStr.substring(1,atStr.length());
                        }
                        int index = contentEdt.getSelectionStart();
                        Editable et = contentEdt.getText();
                        et.insert(index,atStr);
                        // Contacts are kept even if the user later deletes their mention text;
                        // postMessage drops those that no longer appear.
                        atContacts.addAll(lists);
                    }
                }
                break;
            case 100:
                //gridview中的图片预览修改回来
                if (resultCode == RESULT_OK && data != null) {
                    imgPaths.clear();
                    ArrayList<String> list = data.getStringArrayListExtra("imgPaths");
                    if (list != null && list.size() > 0) {
                        imgPaths.addAll(list);
                    }
                    picShowAdapter.notifyDataSetChanged();
                    saveImageDrafts();
                }
                break;
            case ImageSelectorUtil.REQUEST_IMAGE:
                if (data != null) {
                    ArrayList<String> selectResult = data.getStringArrayListExtra("select_result");
                    if (selectResult != null && selectResult.size() > 0) {
                        // New picks are appended after the existing pictures; the count stays
                        // within nine because the selector was given the remaining room.
                        imgPaths.addAll(selectResult);
                        picShowAdapter.notifyDataSetChanged();
                        saveImageDrafts();
                    }
                }
                break;
        }
    }

    private void showEmojiPanel(boolean showKeyboard) {
        // When the keyboard was up the panel slides in over 200 ms while the keyboard leaves;
        // otherwise it appears at once.
        if (showKeyboard) {
            layoutTransition.setDuration(200L);
        } else {
            layoutTransition.setDuration(0);
        }
        // The panel is sized to the keyboard's height so the layout does not jump when one
        // replaces the other.
        keyboardHeight = SystemUtils.getKeyboardHeight(this);
        SystemUtils.hideSoftInput(contentEdt);
        // Setting the flag makes the keyboard listener keep the bottom bar visible when the
        // keyboard goes away.
        emojiShown = true;
        faceImage.setImageDrawable(getResources().getDrawable(R.drawable.chat_emo_normal_on));
        chatFaceContainer.getLayoutParams().height = keyboardHeight;
        chatFaceContainer.setVisibility(View.VISIBLE);
        // Keeps the keyboard from coming back while the panel is open; toggleEmojiPanel sets the
        // mode back to resize.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    public void onEmotionSelected(Emotion emotion) {
        // A null emotion is ignored, so the text box is never handed one.
        if (emotion != null) {
            emojiUtil.onEmotionSelected(emotion, contentEdt);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 触摸到了content
        if (v.getId() == contentEdtId) {
            // While the text overflows, the parent is asked not to take the touch so the text box
            // scrolls its own content; the request is released on ACTION_UP.
            if (canScrollText(contentEdt)) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
            }
        } else {
            // 点到其它地方，隐藏
            hideKeyboard();
            toggleEmojiPanel(false);
        }
        // Returning false lets the views handle the touch as usual, so clicks and cursor moves
        // still work.
        return false;
    }

    private boolean canScrollText(EditText editText) {
        int currentY = editText.getScrollY();
        // 计算控件中text的高度
        int contentHeight = editText.getLayout().getHeight()
                - (editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom());
        // 如果超出控件显示范围就可以滚动
        if (contentHeight != 0 && (currentY > 0 || currentY < (contentHeight - 1))) {
            return true;
        }
        return false;
    }

    /**
     * Both branches close the emoji panel and clear the flag; true also shows the bottom bar and
     * the keyboard, false hides the bar.
     */
    private void toggleEmojiPanel(boolean showKeyboard) {
        if (showKeyboard) {
            if (!bottomExpressionLl.isShown()) {
                bottomExpressionLl.setVisibility(View.VISIBLE);
            }
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            SystemUtils.showSoftInput(contentEdt);
        } else {
            if (bottomExpressionLl.isShown()) {
                bottomExpressionLl.setVisibility(View.GONE);
            }
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        emojiShown = false;
        faceImage.setImageDrawable(getResources().getDrawable(R.drawable.chat_emo_normal));
        chatFaceContainer.setVisibility(View.GONE);
    }

    /**
     * Hides the soft keyboard for the window of the view that currently has focus.
     */
    private void hideKeyboard() {
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
    }

    @Override
    public void onBackPressed() {
        // The first back press only hides the bottom bar; the next one leaves the screen.
        if (bottomExpressionLl.isShown()) {
            bottomExpressionLl.setVisibility(View.GONE);
        } else {
            exitActivity();
        }
    }

    /**
     * Closes the city database opened by queryCity before finishing, then plays a slide-out
     * animation.
     */
    private void exitActivity() {
        if (cityDb != null) {
            cityDb.close();
        }
        finish();
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The send item is retitled and forced visible each time the menu is prepared.
        MenuItem menuItem = menu.findItem(R.id.item_send);
        menuItem.setTitle("发布");
        menuItem.setVisible(true);
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        // Kept in a field so the text watcher can update the counter between menu preparations;
        // the same 10-character rule applies here.
        menuItemCount = menu.findItem(R.id.item_count);
        if (remainingCount > 10){
            menuItemCount.setVisible(false);
        }else{
            menuItemCount.setVisible(true);
        }
        menuItemCount.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menuItemCount.setTitle(remainingCount+"");
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's home button leaves the same way as a second back press.
                exitActivity();
                break;
            case R.id.item_send:
                sendMessage();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    private void sendMessage() {
        hideKeyboard();
        // Both analytics events are logged on every tap, even when nothing is sent.
        MobclickAgent.onEvent(AddMessageBoardActivity.this, "Con_btn_releasenew_release");
        StatisticsUtil.sendCustomEvent(AddMessageBoardActivity.this.getString(R.string.android_btn_menu1_publish_notice_process_click),0,"", null);
        // Only the text is checked: whitespace-only text shows a toast and nothing is posted, even
        // with pictures attached.
        if(!TextUtils.isEmpty(contentEdt.getText().toString().trim())) {
            postMessage();
            return;
        }
        ToastUtil.showToast(this, getResources().getString(R.string.renmaiquan_send));
    }

    private void postMessage() {
        // The presenter checks that the member may publish, sends the text, then the pictures, and
        // on success tells the dynamics list and closes this screen.
        String content = contentEdt.getText().toString();
        // addedSids ensures each sid is sent once even if the contact was picked several times.
        List<AtMember> atMembers = new ArrayList<>();
        List<String> addedSids = new ArrayList<>();
        if (atContacts != null && atContacts.size() > 0) {
            for (int i = 0; i < atContacts.size(); i++) {
                String name = "@" + atContacts.get(i).getName();
                String sid = atContacts.get(i).getSid();
                // A contact is kept once only if its "@name" text appears in the content and the name
                // counts agree, or fewer than two other contacts share the name.
                if (!addedSids.contains(sid) && content.contains(name) && (countByName(atContacts, atContacts.get(i).getName()) == countMatches(name, content) || countByNameExcludingSid(atContacts, atContacts.get(i).getName(), sid) < 2)) {
                    addedSids.add(sid);
                    AtMember atMember = new AtMember();
                    atMember.setMemberName(atContacts.get(i).getName());
                    atMember.setMemberSid(sid);
                    atMembers.add(atMember);
                }
            }
        }
        // imgPaths is passed as held by this activity and address may still be empty if no city
        // was found.
        presenter.sendDynamic(content, atMembers.toArray(new AtMember[0]), imgPaths, address);
    }

    @Override
    public void showAtLimitReached() {
        // Shown when the presenter reports this case.
        AuthDialogFragment.newInstance().show(getFragmentManager(), AuthDialogFragment.class.getSimpleName());
    }

    @Override
    public void showAtError(int code) {
        // Code 0 (state -15) and 1 (state -16) are the prefectType PerfectUserInfoActivity takes.
        startHlActivity(new Intent(AddMessageBoardActivity.this, PerfectUserInfoActivity.class).putExtra("prefectType", code));
    }

    @Override
    public void showProgress() {
        // Progress starts from 0 on each publish, before the loading dialog opens.
        publishProgress = 0;
        showLoadingDialog(getString(R.string.publishing));
    }

    @Override
    public void setPublishProgress(int progress) {
        publishProgress = progress;
    }

    @Override
    public int getProgress() {
        return publishProgress;
    }

    @Override
    public void dismissProgress() {
        hideLoadingDialog();
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    /**
     * 生成本地显示的动态
     */
    private MessageBoards.NewNoticeList buildNotice(String content, MessageBoards.AtMemmber[] atMemmbers, MessageBoards.PicList[] picList) {
        MessageBoards.NewNoticeList notice = new MessageBoards.NewNoticeList();
        MessageBoards.SenderInfo senderInfo = new MessageBoards.SenderInfo();
        senderInfo.setName(TaltatraApplication.getInstance().getUserInfo().getName());
        senderInfo.setUserface(TaltatraApplication.getInstance().getUserInfo().getUserface());
        senderInfo.setAccountType(TaltatraApplication.getInstance().getUserInfo().getAccountType());
        senderInfo.setCompany(TaltatraApplication.getInstance().getUserInfo().getCompany());
        senderInfo.setIndustry(TaltatraApplication.getInstance().getUserInfo().getIndustry());
        senderInfo.setLocation(TaltatraApplication.getInstance().getUserInfo().getLocation());
        senderInfo.setRealname(TaltatraApplication.getInstance().getUserInfo().isRealName());
        senderInfo.setSid(TaltatraApplication.getInstance().getUserInfo().getSid());
        senderInfo.setTitle(TaltatraApplication.getInstance().getUserInfo().getTitle());
        notice.setSenderInfo(senderInfo);
        MessageBoards.ContentInfo contentInfo = new MessageBoards.ContentInfo();
        contentInfo.setId(0);
        contentInfo.setObjectId("" + System.currentTimeMillis());
        contentInfo.setLikedList(null);
        contentInfo.setLiked(false);
        contentInfo.setReplyList(null);
        contentInfo.setReplyNum(0);
        contentInfo.setMembers(null);
        contentInfo.setForwardMessageBoardInfo(null);
        contentInfo.setContent(content);
        contentInfo.setPicList(picList);
        contentInfo.setAtMembers(atMemmbers);
        contentInfo.setAddress(address);
        notice.setContentInfo(contentInfo);
        notice.setType(100);
        notice.setRank(Integer.MAX_VALUE);
        notice.setCreatedDate(System.currentTimeMillis());
        notice.setPackUpState(0);
        return notice;
    }

    /**
     * Each lookup asks AdvanceSearchUtil to copy "city.db"; an IOException is only printed and the
     * query still runs. The database is opened once and stays open until exitActivity or
     * onDestroy.
     */
    private SearchCity queryCity(String myCity) {
        try {
            AdvanceSearchUtil.copyDatabase(this, "city.db");
        } catch (IOException e) {
            e.printStackTrace();
        }
        // 获得数据库
        if (cityDb == null) {
            cityDb = SQLiteDatabase.openOrCreateDatabase(Constants.LocalCityDb.DATABASE_DIR + "city.db", null);
        }
        return AdvanceSearchUtil.queryCity(cityDb, "mycity", myCity);
    }

    //百度地图
    LocationClient locationClient;
    private TextView shareToWeichatStateTv;
    /**
     * High-accuracy mode is passed to the client in configLocation.
     */
    private LocationClientOption.LocationMode locationMode = LocationClientOption.LocationMode.Hight_Accuracy;
    public MyLocationListener locationListener;

    private LinearLayout shareToCircleLl;

    private void requestLocationPermission() {
        // Request code 140 ties this request to the two annotated handlers below, which
        // MPermission calls from onRequestPermissionsResult.
        MPermission.with(AddMessageBoardActivity.this)
                .addRequestCode(140)
                .permissions(Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION)
                .request();
    }

    @OnMPermissionGranted(140)
    public void onBasicPermissionSucces() {
        startLocation();
    }

    /**
     * When permission is denied location never starts, so address stays empty.
     */
    @OnMPermissionDenied(140)
    public void onBasicPermissionFailed() {
    }

    /**
     * The listener is registered and the options set before start, so the first fix reaches
     * handleLocation.
     */
    private void startLocation() {
        locationClient = new LocationClient(getApplicationContext());
        locationListener = new MyLocationListener();
        locationClient.registerLocationListener(locationListener);
        configLocation();
        locationClient.start();
    }

    private void handleLocation(BDLocation location) {
        // A null fix restarts the client and is dropped; a fix with no city is dropped while the
        // client keeps running; the first fix with a city stops the client and is looked up in the
        // local city table.
        Observable.just(location)
                .filter(new Predicate<BDLocation>() {
                    @Override
                    public boolean test(BDLocation location) throws Exception {
                        boolean hasLocation = location != null;
                        if (!hasLocation) {
                            locationClient.start();
                        }
                        return hasLocation;
                    }
                })
                .map(new Function<BDLocation, String>() {
                    @Override
                    public String apply(BDLocation location) throws Exception {
                        return getCityName(location);
                    }
                })
                .filter(new Predicate<String>() {
                    @Override
                    public boolean test(String cityName) throws Exception {
                        boolean hasCity = !TextUtils.isEmpty(cityName);
                        if (hasCity) {
                            locationClient.stop();
                        }
                        return hasCity;
                    }
                })
                .map(new Function<String, SearchCity>() {
                    @Override
                    public SearchCity apply(String cityName) throws Exception {
                        return queryCity(cityName);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SearchCity>() {
                    @Override
                    public void accept(SearchCity searchCity) throws Exception {
                        // Only a matching city row sets address; an unknown city leaves it as it
                        // was.
                        if (searchCity != null){
                            address=searchCity.getName();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    /**
     * Only GPS and network fixes give a city; any other fix type gives "". A trailing "市" is
     * removed, so a name ending in that character loses it; a null city also gives "".
     */
    private String getCityName(BDLocation location) {
        String cityName = "";
        if (location.getLocType() == BDLocation.TypeGpsLocation) {
            cityName = location.getCity();
        } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
            cityName = location.getCity();
        }
        if (cityName != null && !TextUtils.isEmpty(cityName) && "市".equals(String.valueOf(cityName.charAt(cityName.length() - 1)))) {
            cityName = cityName.substring(0, cityName.length() - 1);
        }
        return TextUtils.isEmpty(cityName) ? "" : cityName;
    }

    /**
     * Forwards each fix from the client to handleLocation.
     */
    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            handleLocation(location);
        }
    }

    private void configLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(locationMode);
        // Coordinates come in gcj02, a fix is requested every 1000 ms until stopped, and address
        // details are asked for so getCity is filled.
        option.setCoorType("gcj02");
        option.setScanSpan(1000);
        option.setIsNeedAddress(true);
        locationClient.setLocOption(option);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Only id 1 builds a non-cancelable loading dialog; any other id returns null.
        MaterialDialog dialog = null;
        switch (id) {
            case 1:
                dialog = new MaterialDialogsUtil(this).getLoadingBuilder(R.string.waitting).cancelable(false).build();
                break;
        }
        return dialog;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the result to MPermission, which calls the handler annotated for the request code.
        MPermission.onRequestPermissionsResult(AddMessageBoardActivity.this,requestCode,permissions,grantResults);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both resources are released here as well, since the activity can be destroyed without
        // going through exitActivity.
        if (locationClient != null) {
            locationClient.stop();
        }
        if (cityDb != null && cityDb.isOpen()) {
            cityDb.close();
        }
    }

    private void saveDraft(String data) {
        // Writes under draftKey, which is null until restoreDraft has built it.
        DraftUtil.putDraft("draft_message", draftKey, data);
    }

    private void restoreDraft() {
        // The text key is built from the user's sid and "message", so each user has a separate
        // draft.
        draftKey = DraftUtil
                .buildKey(new String[]{TaltatraApplication.getInstance().getUserInfo().getSid(), "message"});
        String draft = DraftUtil.getDraft("draft_message", draftKey);
        if (!TextUtils.isEmpty(draft)) {
            contentEdt.setText(emojiUtil.getEmotionSpannedString(null, draft));
            // The caret is put after the restored text and the counter is set from its length,
            // because the text watcher may not run here.
            contentEdt.setSelection(draft.length());
            remainingCount = maxContentSize - draft.length();
        }
        draftImgKey = DraftUtil
                .buildKey(new String[]{TaltatraApplication.getInstance().getUserInfo().getSid(), "message", "img"});
        imgPaths.clear();
        // Image slots are read from 0 to 8 and reading stops at the first empty slot; paths whose
        // files no longer exist are skipped. Example: slots 0 and 2 valid, slot 1 file deleted,
        // slot 3 empty gives two paths.
        for (int i = 0; i < 9; i++) {
            String path = DraftUtil.getDraft("draft_message", draftImgKey + i);
            if (TextUtils.isEmpty(path)) {
                break;
            }
            File file = new File(path);
            if (file.exists()) {
                imgPaths.add(path);
            }
        }
    }

    private void saveImageDrafts() {
        if (imgPaths != null) {
            // Slots below the list size are written, slots from the size up to 8 are removed.
            // Example: with 3 pictures slots 0 to 2 are written and 3 to 8 removed; an empty path
            // or a missing file leaves its slot unwritten.
            for (int i = 0; i < 9; i++) {
                if (i < imgPaths.size()) {
                    String path = imgPaths.get(i);
                    if (!TextUtils.isEmpty(path)) {
                        File file = new File(path);
                        if (file.exists()) {
                            DraftUtil.putDraft("draft_message", draftImgKey + i, path);
                        }
                    }
                } else {
                    DraftUtil.removeDraft("draft_message", draftImgKey + i);
                }
            }
        }
    }

    @Override
    public void clearDraft() {
        // Clears the whole "draft_message" group, text and pictures alike.
        DraftUtil.clearDraft("draft_message");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter exists before the layout is set, so views and listeners set up afterwards
        // can rely on it.
        presenter = new AddDynamicContract.Presenter(this, this);
        // The config may return 0, in which case both the counter and the length limit fall back
        // to 800.
        if (remainingCount == 0) {
            remainingCount = 800;
        }
        if (maxContentSize == 0) {
            maxContentSize = 800;
        }

        setMyContentView(R.layout.rooms_addcomment);
    }
}
