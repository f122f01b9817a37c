/*
 * Shows one anonymous moment and its comments in a list, and lets the user like it, comment on it,
 * reply to other people's comments, delete their own comments and delete their own moment.
 * initData reads the intent extras, binds the adapter to the shared items list and sends the
 * detail request. Every server call stores a fresh request id in a field, and onSuccess/onFailure
 * work out which action finished by comparing the incoming id against those fields. After the
 * detail loads, row 0 of items is always the moment, and later code relies on that when it updates
 * like and comment counts. Each change that should show in the source list is broadcast as an
 * AnonymousRefreshEvent over EventBus, carrying the caller's list index.
 */
package com.calrizo.taltatra.context.room;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.taltatra.heliao.idl.anonymity.AnonymityMoment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calrizo.taltatra.R;
import com.calrizo.taltatra.TaltatraApplication;
import com.calrizo.taltatra.adapter.AnonymityDetailAdapter;
import com.calrizo.taltatra.bean.AnonymousDetailBean;
import com.calrizo.taltatra.context.template.BaseActivity;
import com.calrizo.taltatra.dto.AppConfig;
import com.calrizo.taltatra.dto.MessageBoards;
import com.calrizo.taltatra.eventbusbean.AnonymousRefreshEvent;
import com.calrizo.taltatra.http.TaskManager;
import com.calrizo.taltatra.utils.MaterialDialogsUtil;
import com.calrizo.taltatra.utils.NetworkUtil;
import com.calrizo.taltatra.utils.ToastUtil;
import com.calrizo.taltatra.utils.image.NewPauseOnScrollListener;
import com.calrizo.taltatra.view.emoji.EmojiFragment;
import com.calrizo.taltatra.view.emoji.EmojiUtil;
import com.calrizo.taltatra.widget.emojitextview.Emotion;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.aisen.android.common.utils.SystemUtils;
import org.greenrobot.eventbus.EventBus;

public class AnonymityDetailShowActivity extends BaseActivity implements EmojiFragment.OnEmotionSelectedListener {
    /**
     * Read from AppConfig once, when the class is first loaded; it becomes the LengthFilter limit
     * on the comment input in initListener.
     */
    private static int commentMaxLength = AppConfig.getInstance().getRenMaiQuanCommentSize();
    /**
     * 来源列表中的位置
     */
    private int position;
    /**
     * Fallback list index from the "myPosition" extra; postRefreshEvent uses it only when position
     * is negative. Both default to -1.
     */
    private int myPosition;
    /**
     * 是否强制弹出输入框
     */
    private boolean showSoftInput = false;
    /**
     * 对话框工具
     */
    private MaterialDialogsUtil dialogUtil;
    /**
     * 请求id
     */
    private int detailRequestId;
    /**
     * Each id field holds the latest id issued for that kind of request. onSuccess checks them in
     * this order: detail, delete moment, like, comment or reply, delete reply. The first field
     * that matches decides how the result is handled.
     */
    private int deleteMomentRequestId;
    private int likeRequestId;
    private int commentRequestId;
    private int deleteReplyRequestId;
    private int replyRequestId; //回复评论


    private RecyclerView recyclerView;
    private AnonymityDetailAdapter adapter;
    /**
     * Backs the adapter directly, because the adapter is built over this same list. After the
     * detail loads, index 0 is the moment row and comment rows follow in server order; new
     * comments are appended at the end.
     */
    private List<AnonymousDetailBean> items = new ArrayList<>();
    public TextView titleView;

    private EditText inputEditText;
    private ImageButton sendButton;
    private ImageView emotionIcon;
    private LinearLayout emotionContainer;
    private EmojiFragment emojiFragment;
    /**
     * Starts at 680 and is lowered to 330 by setupLayoutSize on screens with density below 2.
     */
    public int thumbnailWidth = 680;
    /**
     * Set by setupLayoutSize and sent with the detail request, so it must be set before
     * requestDetail runs.
     */
    private int displayMode;
    /**
     * Measured again each time the emoji panel opens, and used as the panel's height so the panel
     * takes the keyboard's place.
     */
    private int keyboardHeight;
    private EmojiUtil emojiUtil;
    private ProgressBar sendProgressBar;

    private LinearLayoutManager layoutManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_anonymity_detail_show);
    }

    /**
     * Treats network type -1 as no connection: it shows the error toast and returns false, and
     * every caller then skips its request.
     */
    private boolean isNetworkAvailable() {
        if (-1 == NetworkUtil.getNetworkType(AnonymityDetailShowActivity.this)) {
            ToastUtil.showToastRes(AnonymityDetailShowActivity.this, R.string.errocode_1000);
            return false;
        }
        return true;
    }



    private void showDeleteCommentDialog() {
        // Only item 0 of the dialog list is handled; it deletes the comment at
        // selectedCommentPosition. The request id is renewed before the network check, so an older
        // pending delete result no longer matches once this item is chosen.
        dialogUtil.getItemsBuilder(R.array.items_renmaiquan_dynamic_details_dialog_pop_delete).itemsCallback(new MaterialDialog.ListCallback() {
            @Override
            public void onSelection(MaterialDialog matDialog, View view, int position, CharSequence str) {
                switch (position) {
                    case 0: // 删除评论
                        deleteReplyRequestId = TaskManager.nextRequestId();
                        if (isNetworkAvailable()) {
                            if (checkGrpcBeforeInvoke(deleteReplyRequestId)) {

                                // The click listeners set selectedCommentPosition to a comment row
                                // before opening this dialog, so here it indexes a comment row
                                // rather than -1.
                                String commentId = items.get(selectedCommentPosition).getCommentObjectId();
                                showProgressDialog("删除中...");
                                // The result arrives in the deleteReplyRequestId branch of
                                // onSuccess, which removes the row at the same
                                // selectedCommentPosition.
                                grpcController.deleteReply(deleteReplyRequestId, dynamicId, commentId );
                            }
                        }

                        break;
                }
            }
        });
        dialogUtil.show();
    }

    /**
     * Returns the display's density scale. For example, 1.5 leads setupLayoutSize to choose mode
     * 2, and 2.0 or 3.0 leads it to mode 1.
     */
    private float getScreenDensity() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.density;
    }


    /**
     * Copies the thumbnail URL, the middle-size URL and the middle-size width and height for each
     * photo. A null or empty photo list yields null, not an empty array, so a moment without
     * photos has a null picture list.
     */
    private MessageBoards.PicList[]  convertPicList(List<AnonymityMoment.MomentPhotoRpcVo> momentPhotoRpcVoList) {

        List<MessageBoards.PicList> picLists = new ArrayList<>();
        if (null != momentPhotoRpcVoList && momentPhotoRpcVoList.size() > 0) {
            for (int i = 0, length = momentPhotoRpcVoList.size(); i < length; i++) {
                AnonymityMoment.MomentPhotoRpcVo photoRpcVo = momentPhotoRpcVoList.get(i);
                MessageBoards.PicList picList = new MessageBoards.PicList();

                // 处理缩略图、原图 地址、原图宽高
                picList.setThumbnailPicUrl(photoRpcVo.getThumbnailPicUrl());
                picList.setBmiddlePicUrl(photoRpcVo.getBmiddlePicUrl());
                picList.setBmiddlePicWidth(photoRpcVo.getBmiddlePicWidth());
                picList.setBmiddlePicHeight(photoRpcVo.getBmiddlePicHeight());
                picLists.add(picList);
            }
            // picLists has one entry per input photo, so this check passes whenever the loop ran.
            if (picLists.size() > 0) {
                return picLists.toArray(new MessageBoards.PicList[picLists.size()]);
            }

        }
        return null;
    }

    /**
     * 隐藏表情布局
     * @param showKeyboard 是否显示输入法
     */
    private void hideEmotionView(boolean showKeyboard) {
        // When showKeyboard is true the keyboard is opened first. The window then returns to
        // adjust-resize mode so the layout shrinks above the keyboard, and the icon goes back to
        // its normal drawable.
        if (showKeyboard) {
            SystemUtils.showSoftInput(inputEditText);
        }
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        emotionIcon.setImageDrawable(getResources().getDrawable(R.drawable.chat_bottom_emotion_normal));
        emotionContainer.setVisibility(View.GONE);
    }



    /**
     * -1 means the send button posts a new comment on the moment; 0 or more is the adapter index
     * of the comment being replied to or deleted. It is reset to -1 after a comment or reply
     * succeeds, after a delete succeeds, and when the delete child view is clicked.
     */
    private int selectedCommentPosition = -1;
    /**
     * Undoes the sending state that the send button sets up: it shows the button again, hides the
     * progress bar, and closes the emoji panel if it is open. It runs on any failure, after a
     * comment or reply succeeds, and when a send cannot go out.
     */
    private void resetInputState() {
        sendButton.setVisibility(View.VISIBLE);
        sendProgressBar.setVisibility(View.GONE);
        if (emotionContainer.getVisibility() == View.VISIBLE) {
            emotionContainer.setVisibility(View.GONE);
            emotionIcon.setImageDrawable(getResources().getDrawable(R.drawable.chat_bottom_emotion_normal));
        }
    }

    /**
     *  评论、点赞或删除评论后 发出 刷新的 Event
     * @param action "update_like"/"add_comment"/"delete_comment"/"delete_dynamic"
     */
    private void postRefreshEvent(String action){
        AnonymousRefreshEvent event = new AnonymousRefreshEvent();
        event.setNotice(action);
        // position wins when it is 0 or more. For example, position -1 with myPosition 3 sends
        // count 3; with both at -1 no event is posted at all.
        int pos = position >= 0 ? position : myPosition;
        if (pos < 0) {
            return;
        }
        event.setCount((pos));
        EventBus.getDefault().post(event);
    }

    /**
     * Appends to tempItems, so onSuccess must create tempItems and call addMomentItem first; that
     * keeps the moment row ahead of the comments. A null or empty list adds nothing.
     */
    private void addCommentItems(List<AnonymityMoment.MomentCommentRpcVo> momentCommentRpcVoList) {

        if (momentCommentRpcVoList != null && momentCommentRpcVoList.size() > 0) {

            for (int i = 0, length = momentCommentRpcVoList.size(); i < length; i++) {
                AnonymityMoment.MomentCommentRpcVo momentCommentRpcVo = momentCommentRpcVoList.get(i);

                tempItems.add(buildCommentBean(momentCommentRpcVo));


            }



        }

    }
    /**
     * Each call stores a new bean in the anonymousBean field and returns it, so that field always
     * points to the last row built. The comment text is written to both content and
     * commentContent.
     */
    private AnonymousDetailBean buildCommentBean(AnonymityMoment.MomentCommentRpcVo commentRpcVo) {
        anonymousBean = new AnonymousDetailBean();
        anonymousBean.setComment(true);
        anonymousBean.setItemType(AnonymousDetailBean.ANONYMITY_DETAIL_COMMENT);
        //评论id
        anonymousBean.setCommentObjectId(commentRpcVo.getCommentObjectId());
        //匿名对象关联id
        anonymousBean.setMomentObjectId(commentRpcVo.getMomentObjectId());
        //评论作者id
        anonymousBean.setCommentAuthorId(commentRpcVo.getAuthorId());
        //评论内容
        anonymousBean.setContent(commentRpcVo.getContent());
        //评论类型
        anonymousBean.setCommentType(commentRpcVo.getType());
        //评论作者名字
        anonymousBean.setCommentAuthorName(commentRpcVo.getAuthorName());
        //评论作者名字简称
        anonymousBean.setCommentAuthorShortName(commentRpcVo.getAuthorShortName());
        //评论颜色索引
        anonymousBean.setCommentColorIndex(commentRpcVo.getColorIndex());
        //回复对象作者id
        anonymousBean.setCommentReplyAuthorId(commentRpcVo.getReplyAuthorId());
        //回复对象作者名字
        anonymousBean.setCommentReplyAuthorName(commentRpcVo.getReplyAuthorName());
        //回复对象作者名字简称
        anonymousBean.setCommentReplyAuthorShortName(commentRpcVo.getReplyAuthorShortName());
        //回复对象作者颜色索引
        anonymousBean.setCommentReplyColorIndex(commentRpcVo.getReplyColorIndex());
        //评论是否为本人操作
        anonymousBean.setCommentSelf(commentRpcVo.getSelf());
        //评论内容
        anonymousBean.setCommentContent(commentRpcVo.getContent());
        return anonymousBean;
    }


    /**
     * Builds the moment row, records whether the current user wrote it, and adds the row to
     * tempItems before any comments.
     */
    private void addMomentItem(AnonymityMoment.MomentRpcVo momentRpcVo) {
            anonymousBean = new AnonymousDetailBean();
            anonymousBean.setComment(false);
            anonymousBean.setItemType(AnonymousDetailBean.ANONYMITY_DETAIL_CONTENT);
            //匿名对象id
            anonymousBean.setDynamicId(momentRpcVo.getMomentObjectId());
            //匿名内容
            anonymousBean.setContent(momentRpcVo.getContent());
            //匿名作者名字
            anonymousBean.setName(momentRpcVo.getAuthorName());
            //匿名作者名字简称
            anonymousBean.setAvatarName(momentRpcVo.getAuthorShortName());
            //匿名作者颜色索引
            anonymousBean.setAvatarColor(momentRpcVo.getColorIndex());
            //匿名创建时间
            anonymousBean.setCreateTime(momentRpcVo.getCreateDate());
            //匿名浏览次数
            anonymousBean.setViewCount(momentRpcVo.getViews());
            //匿名点赞次数
            anonymousBean.setLikeCount(momentRpcVo.getLikeNum());
            //匿名评论次数
            anonymousBean.setCommentCount(momentRpcVo.getCommentNum());
            //是否本人作者操作
        isOwnMoment = momentRpcVo.getSelf();
        // Makes Android call onPrepareOptionsMenu again, so the delete item's visibility follows
        // the isOwnMoment value just set.
        invalidateOptionsMenu();
            anonymousBean.setSelf(momentRpcVo.getSelf());
            //是否点赞
            anonymousBean.setLike(momentRpcVo.getLike());
            //匿名图片
        anonymousBean.setAnonymousPicList(convertPicList(momentRpcVo.getMomentPhotoRpcVoList()));

            tempItems.add(anonymousBean);
    }

    /**
     * Scratch reference shared by addMomentItem and buildCommentBean; each of them replaces it
     * before filling it in.
     */
    private AnonymousDetailBean anonymousBean;
    /**
     * A density below 2 (for example 1.5) picks mode 2 and a 330 thumbnail width. A density of 2
     * or more picks mode 1 and keeps the 680 default. The title text is set here too.
     */
    private void setupLayoutSize() {
        float density = getScreenDensity();
        if (density < 2) {
            this.displayMode = 2;
            this.thumbnailWidth = 330;
        } else {
            this.displayMode = 1;
        }

        // 设置标题文字
        setTextValue(R.id.title_tv, getResources().getString(R.string.title_activity_anonymity_details_new));
    }

    @Override
    protected void findView() {
        super.findView();
        // The layout manager is kept in a field because onSuccess uses its item count for notify
        // positions and for scrolling. That count reads the adapter's current size.
        this.titleView = (TextView)findViewById(R.id.title_tv);
        this.inputEditText = (EditText)findViewById(R.id.comment_edit);
        this.emotionContainer = (LinearLayout)findViewById(R.id.emotion_container);
        this.emotionIcon = (ImageView)findViewById(R.id.emotion_icon);
        this.sendButton = (ImageButton)findViewById(R.id.send_icon);
        this.sendProgressBar = (ProgressBar)findViewById(R.id.send_progressbar);

        this.recyclerView = (RecyclerView) findViewById(R.id.details_renmaiquan_recyclerView);
        this.layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * 显示加载中对话框
     * @param message
     */
    private void showProgressDialog(String message) {
        // Builds a loading dialog that the user cannot cancel. dialogUtil is shared with the
        // delete-comment dialog, and onSuccess or onFailure closes whichever dialog is showing
        // through dismiss.
        dialogUtil.getLoadingBuilder(message).cancelable(false).build();
        dialogUtil.show();
    }


    /**
     * 请求详情数据
     * 并初始化动态数据信息
     */
    private void requestDetail(String momentObjectId) {
        // A new id is issued each call. The loading dialog and the request happen only if
        // checkGrpcBeforeInvoke accepts the id; onSuccess later hides the loading dialog in its
        // detail branch.
        detailRequestId = TaskManager.nextRequestId();
        if (checkGrpcBeforeInvoke(detailRequestId)) {
            showLoadingDialog();
            grpcController.getMomentDetail(detailRequestId,momentObjectId, displayMode);
        }

    }
    @Override
    protected void initData() {
        super.initData();

        // Reuses the fragment already attached under the "EmotionFragment" tag, so recreating the
        // activity does not add a second emoji fragment into the container.
        this.emojiFragment = (EmojiFragment) getSupportFragmentManager().findFragmentByTag("EmotionFragment");
        if (emojiFragment == null) {
            emojiFragment = EmojiFragment.newInstance();
            getSupportFragmentManager().beginTransaction().add(R.id.emotion_container, emojiFragment, "EmotionFragment").commit();
        }
        this.emojiUtil = new EmojiUtil(this);

        this.dialogUtil = new MaterialDialogsUtil(this);
        // The extras default to -1, -1 and false. dynamicId has no default, so it is null when the
        // caller omits it.
        position = getIntent().getIntExtra("position", -1);
        myPosition = getIntent().getIntExtra("myPosition", -1);
        showSoftInput = getIntent().getBooleanExtra("showSoft", false);
        // Must run before requestDetail so that displayMode is already set when the request is
        // sent.
        setupLayoutSize();

        dynamicId = getIntent().getStringExtra("dynamicId");
        //初始化适配器
        adapter = new AnonymityDetailAdapter(items, this);

        // The adapter wraps the items list itself, so later add and remove calls on items followed
        // by notify calls are what update the screen.
        recyclerView.setAdapter(adapter);
        items.clear();
        requestDetail(dynamicId);
    }



    @Override
    protected void initListener() {
        super.initListener();
        // Pauses image loading while the list is dragged or flung.
        recyclerView.addOnScrollListener(new NewPauseOnScrollListener(ImageLoader.getInstance(), true, true));



        // Emoji characters pass through emojiUtil's filter, and the total length is capped at
        // commentMaxLength.
        inputEditText.setFilters(new InputFilter[] { emojiUtil.emotionFilter,
                new InputFilter.LengthFilter(commentMaxLength) });
        // Tapping the input while the emoji panel is shown closes the panel and brings the
        // keyboard back. focusReplyInput also triggers this through performClick.
        inputEditText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (emotionContainer.isShown()) {
                    hideEmotionView(true);
                }
            }
        });
        // Toggles between the emoji panel and the keyboard.
        emotionIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (emotionContainer.isShown()) {
                    hideEmotionView(true);
                }
                else {
                    showEmotionView();
                }

            }
        });
        // Emoji picked in the fragment arrive in onEmotionSelected.
        emojiFragment.setOnEmotionListener(this);
        sendButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The text is trimmed, so input made only of spaces is rejected with a toast and
                // nothing is sent.
                String text = inputEditText.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    ToastUtil.showToast(TaltatraApplication.getInstance(), "内容不能为空");
                } else {
                    // The button stays hidden until resetInputState runs, either from onFailure,
                    // after a comment succeeds, or when the request cannot be sent.
                    sendButton.setVisibility(View.GONE);
                    sendProgressBar.setVisibility(View.VISIBLE);
                    //1.判断是否评论还是回复
                    //2.selectedCommentPosition<0表示评论

                    //评论
                    if (selectedCommentPosition < 0) {
                        // The id is issued before the network check. When the network or the gRPC
                        // check fails, resetInputState brings the send button back.
                        commentRequestId = TaskManager.nextRequestId();
                        if (isNetworkAvailable()) {
                            if (checkGrpcBeforeInvoke(commentRequestId)) {
                                showProgressDialog("发送中...");
                                grpcController.commentMoment(commentRequestId, dynamicId, text);
                            } else {
                                resetInputState();
                            }
                        } else {
                            resetInputState();
                        }
                    } else {
                        //回复
                        replyRequestId = TaskManager.nextRequestId();
                        if (isNetworkAvailable()) {
                            if (checkGrpcBeforeInvoke(replyRequestId)) {
                                // The reply sends the selected comment's author id together with
                                // the moment id, not the comment id.
                                String commentAuthorId = items.get(selectedCommentPosition).getCommentAuthorId();
                                showProgressDialog("发送中...");
                                grpcController.replyComment(replyRequestId,dynamicId,commentAuthorId,text);

                            } else {
                                resetInputState();
                            }
                        } else {
                            resetInputState();
                        }
                    }
                }


            }
        });

        // Handles taps on child views inside rows. The contentLL case repeats the whole-row click
        // logic so that tapping the comment text behaves like tapping the row.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Clears any reply target, and the empty name passed to focusReplyInput sets
                    // the hint back to a plain comment.
                    case R.id.delete:
                        selectedCommentPosition = -1;
                            focusReplyInput("");
                        break;
                    case R.id.like:
                        likeRequestId = TaskManager.nextRequestId();
                        // A like is sent only when the row is not already liked; tapping an
                        // already-liked moment does nothing.
                        if(!items.get(position).isLike()) {
                            if (isNetworkAvailable()) {
                                if (checkGrpcBeforeInvoke(likeRequestId)) {
                                    grpcController.likeMoment(likeRequestId, dynamicId);
                                }
                            }
                        }

                        break;
                    case R.id.contentLL:
                        AnonymousDetailBean bean = items.get(position);
                        // The moment row is not a comment, so tapping it neither selects it nor
                        // opens a dialog.
                        if (!bean.isComment()) {
                            return;
                        }
                        selectedCommentPosition = position;
                        // A comment by someone else opens a reply naming its author; the user's
                        // own comment opens the delete dialog instead.
                        if (!bean.isCommentSelf()) {
                            focusReplyInput(bean.getCommentAuthorName());
                        } else {
                            // 删除评论或回复
                            showDeleteCommentDialog();
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        // Same selection logic as the contentLL child click, for taps anywhere on a row.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AnonymousDetailBean bean = items.get(position);
                if (!bean.isComment()) {
                    return;
                }
                selectedCommentPosition = position;
                if (!bean.isCommentSelf()) {
                    focusReplyInput(bean.getCommentAuthorName());
                } else {
                    // 删除评论或回复
                    showDeleteCommentDialog();
                }
            }
        });


    }

    @Override
    public void onEmotionSelected(Emotion emotion) {
        // A null emotion is ignored; otherwise emojiUtil inserts the emoji into the input.
        if (emotion != null) {
            emojiUtil.onEmotionSelected(emotion, inputEditText);
        }
    }

    /**
     * Focuses the input and opens the keyboard. performClick runs the input's click listener,
     * which closes the emoji panel if it is open. An empty name sets the hint "评论"; otherwise the
     * hint is "回复 " followed by the name.
     */
    private void focusReplyInput(String commentAuthorName) {
        inputEditText.requestFocus();
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.showSoftInput(inputEditText, 0);
        inputEditText.performClick();

        if (!TextUtils.isEmpty(commentAuthorName)) {
            inputEditText.setHint("回复 " + commentAuthorName);
        } else {
            inputEditText.setHint("评论");
        }
    }

    /**
     * 显示表情布局
     */
    private void showEmotionView() {
        // The keyboard height is read before the keyboard is hidden, and the panel is given that
        // height. The window is set to keep the keyboard hidden, and focus stays on the input so
        // selected emoji are inserted there.
        this.keyboardHeight = SystemUtils.getKeyboardHeight(this);
        SystemUtils.hideSoftInput(inputEditText);

        emotionIcon.setImageDrawable(getResources().getDrawable(R.drawable.chat_bottom_emotion_highlighted));
        emotionContainer.getLayoutParams().height = keyboardHeight;
        emotionContainer.setVisibility(View.VISIBLE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // 请求获取焦点
        inputEditText.requestFocus();
    }


    /**
     * Runs for every request type: it closes any dialog, shows the error and restores the send
     * button.
     */
    @Override
    public void onFailure(int requestId, String error) {
        super.onFailure(requestId, error);
        dialogUtil.dismiss();
        ToastUtil.showErrorToast(AnonymityDetailShowActivity.this, error);
        resetInputState();
    }

    /**
     * Filled afresh for each detail response and then appended to items in a single addAll, with
     * the moment row first.
     */
    private ArrayList<AnonymousDetailBean> tempItems;

    @Override
    public void onSuccess(int requestId, Object result) {

        super.onSuccess(requestId, result);
        // Once the activity is finishing, results are dropped without touching dialogs or views.
        if (isFinishing()) {
            return;
        }
        // Closes the progress or loading dialog for every result before the branch for the
        // matching request runs.
        dialogUtil.dismiss();
        if (requestId == detailRequestId) {
            hideLoadingDialog();
            AnonymityMoment.DetailResponse response = (AnonymityMoment.DetailResponse) result;
            momentCode = response.getMomentCode();
            // A deleted moment shows a toast, tells the source list to drop it with
            // "delete_dynamic", and closes the screen.
            if (momentCode != null && momentCode == AnonymityMoment.MomentCode.MOMENTDELETE) {
                ToastUtil.showToast(TaltatraApplication.getInstance(), "该条动态已被删除");
                postRefreshEvent("delete_dynamic");
                finish();
                return;
            }
            tempItems = new ArrayList<>();
            addMomentItem(response.getMomentDetailRpcVo().getMomentRpcVo());
            addCommentItems(response.getMomentDetailRpcVo().getMomentCommentRpcVoList());
            //评论总数在momentRpcVo的commentNum
            items.addAll(tempItems);


            adapter.notifyDataSetChanged();
            //自动触发输入状态
            if (showSoftInput) {
                inputEditText.setFocusable(true);
                inputEditText.setFocusableInTouchMode(true);
                inputEditText.requestFocus();
                // 获取焦点则弹出输入法
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(inputEditText, 0);

            }
        } else if (requestId == deleteMomentRequestId) {
            // After the user's own moment is deleted, the source list is told to remove it and the
            // screen closes.
            postRefreshEvent("delete_dynamic");
            AnonymityDetailShowActivity.this.finish();
        }
        else if (requestId == likeRequestId) {
            AnonymityMoment.LikeResponse likeResponse = (AnonymityMoment.LikeResponse) result;
            // Any code other than MOMENTDELETE counts as success. The local count goes up by one
            // (for example 5 to 6), and the full range is refreshed so the moment row redraws.
            if (likeResponse.getMomentCode() != AnonymityMoment.MomentCode.MOMENTDELETE) {
                // Only the moment's row (row 0) has the like button.
                AnonymousDetailBean dto = items.get(0);
                dto.setLike(true);
                dto.setLikeCount(dto.getLikeCount() + 1);
                adapter.notifyItemRangeChanged(0, adapter.getItemCount());
                postRefreshEvent("update_like");
            } else {
                ToastUtil.showToast(TaltatraApplication.getInstance(), "该条动态已被删除");
                postRefreshEvent("delete_dynamic");
                finish();
            }
        }
        else if (requestId == commentRequestId || requestId == replyRequestId) {
            AnonymityMoment.MomentCommentRpcVo momentCommentRpcVo;
            AnonymityMoment.MomentCode momentCode;
            if (requestId == commentRequestId) {
                AnonymityMoment.CommentResponse commentResponse = (AnonymityMoment.CommentResponse) result;
                 momentCode = commentResponse.getMomentCode();
                momentCommentRpcVo = commentResponse.getMomentCommentRpcVo();
            } else {
                AnonymityMoment.ReplyResponse replyResponse = (AnonymityMoment.ReplyResponse) result;
                momentCode = replyResponse.getMomentCode();
                momentCommentRpcVo = replyResponse.getMomentCommentRpcVo();
                }
            if (momentCode == AnonymityMoment.MomentCode.NORMAL) {
                AnonymousDetailBean bean = buildCommentBean(momentCommentRpcVo);
                // Appended at the end of the list. For example, with 4 rows the new one lands at
                // index 4, the count becomes 5, and notifyItemInserted receives 4.
                items.add(bean);
                resetInputState();
                // 更新评论的数目
                AnonymousDetailBean dto = items.get(0);
                // Row 0 is the moment, so its comment count goes up by one to match the new row.
                dto.setCommentCount(dto.getCommentCount() + 1);

                adapter.notifyItemInserted(layoutManager.getItemCount() - 1);
                adapter.notifyItemRangeChanged(0, layoutManager.getItemCount());
                selectedCommentPosition = -1;

                // 重置输入框
                inputEditText.setText("");
                inputEditText.setHint("评论");
                inputEditText.clearFocus();

                postRefreshEvent("add_comment");
                // After 400 ms the list scrolls smoothly to the new last row.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        recyclerView.smoothScrollToPosition(layoutManager.getItemCount() - 1);
                    }
                },400);
            } else {
                ToastUtil.showToast(TaltatraApplication.getInstance(), "该条动态已被删除");
                postRefreshEvent("delete_dynamic");
                finish();
            }
        }else if (requestId == deleteReplyRequestId) {
            // The selected row is removed and the moment's count decremented before the code is
            // checked, so this happens for every code. For example, deleting row 3 of 5 leaves 4
            // rows. The code then decides the toast and event, and a code not listed here posts no
            // event.
            AnonymityMoment.DeleteReplyResponse deleteReplyResponse = (AnonymityMoment.DeleteReplyResponse) result;
            items.remove(selectedCommentPosition);
            AnonymousDetailBean dto = items.get(0);
            dto.setCommentCount(dto.getCommentCount() - 1);
            adapter.notifyItemRemoved(selectedCommentPosition);
            adapter.notifyItemRangeChanged(0,layoutManager.getItemCount());
            selectedCommentPosition = -1;
            // 重置输入框
            inputEditText.setText("");
            inputEditText.clearFocus();

            if (deleteReplyResponse.getMomentCode() == AnonymityMoment.MomentCode.COMMENTELETE) {
                ToastUtil.showToast(TaltatraApplication.getInstance(), "该条评论已被删除");
                postRefreshEvent("delete_comment");
            } else if (deleteReplyResponse.getMomentCode() == AnonymityMoment.MomentCode.MOMENTDELETE) {
                ToastUtil.showToast(TaltatraApplication.getInstance(), "该条动态已被删除");
                postRefreshEvent("delete_dynamic");
                finish();
            } else if(deleteReplyResponse.getMomentCode() == AnonymityMoment.MomentCode.NORMAL) {
                postRefreshEvent("delete_comment");
            }
        }
    }

    /**
     * The moment id from the intent, sent with every request this screen makes.
     */
    private String dynamicId;
    /**
     * Set only from the detail response and checked there for a deleted moment.
     */
    private AnonymityMoment.MomentCode momentCode;

    /**
     * Starts false, so the delete menu item stays hidden until addMomentItem reports that the user
     * wrote the moment.
     */
    private boolean isOwnMoment;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Opens a confirmation dialog that cannot be cancelled; only the positive button sends the
        // delete request.
        if (item.getItemId() == R.id.dynamic_delete)
            {
            MaterialDialogsUtil dialogsUtil = new MaterialDialogsUtil(this);
            dialogsUtil.getBuilder(R.string.delete_tips).callback(new MaterialDialog.ButtonCallback() {
                @Override
                public void onPositive(MaterialDialog dialog) {
                    //执行删除动态操作
                    if (isNetworkAvailable()) {
                        // Unlike the other actions, here the id is issued after the network check
                        // passes.
                        deleteMomentRequestId = TaskManager.nextRequestId();
                        if (checkGrpcBeforeInvoke(deleteMomentRequestId)) {
                            showProgressDialog("正在删除...");
                            grpcController.deleteMoment(deleteMomentRequestId, dynamicId);
                        }

                    }
                }

                @Override
                public void onNegative(MaterialDialog dialog) {

                }

                @Override
                public void onNeutral(MaterialDialog dialog) {

                }
            }).cancelable(false);
            dialogsUtil.show();

                return true;
            }


        //如果按钮不能识别就往下匹配
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        //本人发布的动态才显示删除按钮
        menu.findItem(R.id.dynamic_delete).setVisible(isOwnMoment);
        // Visibility follows isOwnMoment and is re-evaluated each time invalidateOptionsMenu is
        // called in addMomentItem.
        return super.onPrepareOptionsMenu(menu);
    }

}
