/*
 * Binds each map-backed row of a member's dynamics list. Each row shows its text with tappable
 * @-mentions, a date, a location, a like count and up to five liker avatars, plus one of several
 * forwarded-content layouts picked by the "ForwardMessageBoardInfo_Type" value. convert reads the
 * row map, switches many child views on or off, and hands work to bindCreateDate, bindLikedList,
 * buildAtMemberSpan and openPhotoViewer. Tapping the like area posts to the server; on success the
 * new liked flag, count and liker array are written back into the same map, and the row is redrawn
 * only when isBoundTo shows the holder still displays that map.
 */
package com.calrizo.taltatra.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calrizo.taltatra.R;
import com.calrizo.taltatra.cache.CacheManager;
import com.calrizo.taltatra.contants.Constants;
import com.calrizo.taltatra.context.archives.MyHomeArchivesActivity;
import com.calrizo.taltatra.context.room.ViewPhotoActivity;
import com.calrizo.taltatra.dto.LikedList;
import com.calrizo.taltatra.dto.MessageBoards;
import com.calrizo.taltatra.dto.UserInfo;
import com.calrizo.taltatra.http.okhttp.OkHttpClientManager;
import com.calrizo.taltatra.utils.DateUtil;
import com.calrizo.taltatra.utils.DensityUtil;
import com.calrizo.taltatra.utils.ToastUtil;
import com.calrizo.taltatra.utils.TransferUrl2Drawable;
import com.calrizo.taltatra.utils.image.TaltaTraImageLoader;
import com.calrizo.taltatra.context.room.addmessage.NoScrollGridView;
import com.calrizo.taltatra.view.TextView;
import com.calrizo.taltatra.view.TextViewFixTouchConsume;
import com.calrizo.taltatra.widget.emojitextview.AisenTextView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * Each item is a Map keyed by string, and the adapter keeps no per-row state of its own, so
 * anything a later bind must see, such as a successful like, has to be written back into that map.
 */
public class PersonalDynamicAdapter extends BaseQuickAdapter<Map<String, Object>, BaseViewHolder> {
    /**
     * Several click handlers cast this to Activity, so rows whose mention spans or picture grids
     * are tapped need an Activity context, or the cast throws ClassCastException.
     */
    Context context;
    /**
     * The shared ImageLoader instance, used for thumbnails and avatars.
     */
    private ImageLoader imageLoader;
    /**
     * Read once from CacheManager.imageOptions at construction; the forwarded type 101 to 103
     * images and bindAvatar read CacheManager.imageOptions again at call time instead.
     */
    private DisplayImageOptions displayOptions;
    /**
     * Default shared preferences; the "roomshowpic" flag is read on every bind, so a change takes
     * effect the next time a row is bound.
     */
    private SharedPreferences preferences;
    /**
     * Compared with 2 to pick a raw pixel size of 200 or 500 for type 3 single images whose
     * middle-size dimensions are unknown.
     */
    private float density;
    /**
     * Used only by the type 100 forwarded picture, as the image shown while loading, for an empty
     * URL and on failure.
     */
    private int placeholderRes;
    /**
     * Applied to the forwarded message's text after mention spans are added and before the text is
     * set on the view.
     */
    private TransferUrl2Drawable transferUrl2Drawable;

    /**
     * Supplies adSId and sid for the like request, and name, sid and userface for the liker entry
     * appended after a successful like.
     */
    UserInfo userInfo;

    /**
     * layoutResId and data go to BaseQuickAdapter, which owns the list; the like callback later
     * mutates the maps held in that list.
     */
    public PersonalDynamicAdapter(int layoutResId, List<Map<String, Object>> data, UserInfo userInfo, Context context, int imageWidth, float density) {
        super(layoutResId, data);
        this.userInfo = userInfo;
        this.context = context;
        this.density = density;
        imageLoader = ImageLoader.getInstance();
        displayOptions = CacheManager.imageOptions;
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        placeholderRes = R.drawable.room_pic_default_bcg;
        transferUrl2Drawable = new TransferUrl2Drawable(context);
    }

    /**
     * Runs for every bind, including rebinds of recycled holders. Branches therefore switch views
     * on and off explicitly, and a view that a branch leaves untouched keeps whatever the previous
     * item bound into this holder set.
     */
    @Override
    protected void convert(BaseViewHolder helper, Map<String, Object> map) {
        // Required keys: "ForwardMessageBoardInfo_isForwardTaltatra", "liked", "likedNumber" and
        // "ForwardMessageBoardInfo_Type" are unboxed directly, so a missing value throws
        // NullPointerException.
        String content = (String) map.get("content");
        AisenTextView contentView = helper.getView(R.id.content_txt);
        // Unboxed before any branch, so this key must be present even for forward types 100 to
        // 104, which never read it.
        boolean isForwardTaltatra = (boolean) map.get("ForwardMessageBoardInfo_isForwardTaltatra");
        TextView dateView = helper.getView(R.id.create_date);
        // createDate must also be present: the Long is unboxed into bindCreateDate's long
        // parameter.
        bindCreateDate((Long) map.get("createDate"), dateView);
        helper.setText(R.id.address_txt, (String) map.get("location"));
        // Defaults to 1 when the key is absent; only the value 3 changes anything, in the
        // single-picture sizing further down.
        int type = 1;
        if (map.get("type") != null) {
            type = (Integer) map.get("type");
        }
        ImageView likeButton = helper.getView(R.id.like_btn);
        // The liked state lives in the button's selected flag, which the like click reads to
        // ignore repeat taps.
        likeButton.setSelected((Boolean) map.get("liked"));
        // Captured by the like callback, so a success writes the bind-time count plus one; for
        // example, 7 becomes 8 no matter what else changed the map meanwhile.
        int likedCount = (Integer) map.get("likedNumber");
        helper.setText(R.id.likedCount_txt, likedCount + "");
        Object atMember = map.get("atMembers");
        // In BaseViewHolder.setGone the boolean means visible: true shows the view and false hides
        // it as GONE. Mentions are set before setContent so the content view has them when it
        // renders the text.
        if (!TextUtils.isEmpty(content)) {
            helper.setGone(R.id.content_txt, true);
            if (atMember != null) {
                contentView.setAtMembers((MessageBoards.AtMemmber[]) atMember);
            }
            contentView.setContent(content);
        } else {
            helper.setGone(R.id.content_txt, false);
        }
        // May be null, in which case bindLikedList hides the avatar strip; the like callback also
        // captures this array to extend it.
        LikedList[] likedList = (LikedList[]) map.get("likedList");
        bindLikedList(helper, likedList);
        // 转发的消息
        int forwardType = (int) map.get("ForwardMessageBoardInfo_Type");
        // BaseViewHolder routes clicks on these registered child ids to the adapter's item-child
        // click listener, so the owning screen handles them by view id.
        helper.addOnClickListener(R.id.forward_pianka);
        helper.addOnClickListener(R.id.forward_pic_single);
        helper.addOnClickListener(R.id.forward_pic_show_rounded);
        helper.addOnClickListener(R.id.dt_pinglun_img);
        helper.addOnClickListener(R.id.dt_pinglun_txt);
        // The list is the member's own dynamics: each row shows its delete (MyDynamicsFragment
        // asks to confirm, then deletes); the rows hid it with the report.
        helper.addOnClickListener(R.id.dt_delete_img);
        // Replaced on every bind, so the listener always captures this bind's map, holder, count
        // and liker array.
        helper.getView(R.id.detail_like_layout).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only one direction is handled: a row already liked ignores the tap and there is
                // no unlike request.
                if (likeButton.isSelected()){
                    return;
                }
                Map params = new HashMap<>();
                params.put("adSId", userInfo.getAdSId());

                params.put("sid", userInfo.getSid());
                params.put("messageBoardObjectId", map.get("objectId"));
                // The id is sent as text by concatenating it with an empty string.
                params.put("messageBoardId", map.get("Id") + "");
                // Object.class is passed as the result type, so the response body is not
                // inspected; any success callback counts as a completed like.
                OkHttpClientManager.post(Constants.Http.LIKE_MESSAGE_BOARD, params, Object.class, new OkHttpClientManager.ResultCallback<Object>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // On failure the button is forced back to unselected and an error toast is
                        // shown, and the map is left unchanged.
                        likeButton.setSelected(false);
                        ToastUtil.showErrorToast(context);
                    }

                    @Override
                    public void onResponse(Object response) {
                        // The map is updated first, so the like survives recycling and shows the
                        // next time any holder binds this item.
                        map.put("liked", true);
                        map.put("likedNumber", likedCount + 1);
                        // The holder may show another item by now; then only the map is updated.
                        boolean sameRow = isBoundTo(helper, map);
                        if (sameRow) {
                            helper.setText(R.id.likedCount_txt, (likedCount + 1) + "");
                            likeButton.setSelected(true);
                        }
                        // Only an existing liker array is extended here.
                        if (likedList != null) {
                            int len = likedList.length;
                            LikedList likedObj = new LikedList();
                            likedObj.setName(userInfo.getName());
                            likedObj.setSid(userInfo.getSid());
                            likedObj.setUserface(userInfo.getUserface());
                            // Builds an array one longer with the current user last; for example,
                            // two likers become three, and the user fills the third avatar slot.
                            // Past five likers, an appended user is not among the avatars shown.
                            LikedList[] tmplikedList = new LikedList[len + 1];
                            for (int i = 0; i < len; i++) {
                                tmplikedList[i] = likedList[i];
                            }
                            tmplikedList[len] = likedObj;
                            // Stored in the map so later binds show the new liker even when the
                            // holder has moved on to another item.
                            map.put("likedList", tmplikedList);
                            if (sameRow) {
                                bindLikedList(helper, tmplikedList);
                            }
                        }
                    }
                });
            }
        });
        if (forwardType != 0) {
            switch (forwardType) {
                // Type 100 hides the report controls and shows delete, hides the picture areas and
                // the card labels, and fills the forward_go card with the forwarded text and
                // optional picture.
                case 100:
                    helper.setGone(R.id.forward_question_layout, false);
                    helper.setGone(R.id.forward_pic_show_single, false);
                    helper.setGone(R.id.dt_jubao_img, false);
                    helper.setGone(R.id.dt_jubao_txt, false);
                    helper.setGone(R.id.dt_delete_img, true);
                    helper.setGone(R.id.forward_dypc_layout, false);
                    helper.setGone(R.id.forward_dypc_tv, false);
                    helper.setGone(R.id.forward_job_tv, false);
                    helper.setGone(R.id.forward_company_tv, false);
                    helper.setGone(R.id.pic_layout, false);
                    helper.setGone(R.id.forward_go_layout, true);
                    helper.setGone(R.id.forward_go_txt, true);
                    helper.setGone(R.id.room_content_txt, false);
                    helper.setGone(R.id.forward_pianka, true);
                    helper.setGone(R.id.forward_pianka_img, true);

                    helper.setText(R.id.forward_go_txt, (String) map.get("ForwardMessageBoardInfo_Content"));
                    String forwardPicUrl = (String) map.get("ForwardMessageBoardInfo_PicUrl");
                    ImageView forwardImg = helper.getView(R.id.forward_go_img);
                    if (!TextUtils.isEmpty(forwardPicUrl)) {
                        // Built on each bind: the placeholder covers loading, an empty URL and
                        // failure, and images are cached on disk but not in memory and stretched
                        // to the view's exact size.
                        DisplayImageOptions forwardPicOptions = new DisplayImageOptions.Builder().showImageOnLoading(placeholderRes)
                                .showImageForEmptyUri(placeholderRes)
                                .showImageOnFail(placeholderRes)
                                .cacheInMemory(false)
                                .cacheOnDisk(true)
                                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED).considerExifParams(true).build();
                        ImageLoader forwardImageLoader = ImageLoader.getInstance();
                        // A display error is printed and ignored, so the rest of the row still
                        // binds.
                        try {
                            forwardImg.setVisibility(View.VISIBLE);
                            forwardImageLoader.displayImage(forwardPicUrl, forwardImg, forwardPicOptions);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                // Types 101 and 102 share one layout; the type only picks the fixed label text
                // placed in forward_dypc_tv.
                case 101: // 档案
                case 102: // 群
                    helper.setGone(R.id.forward_question_layout, false);
                    String forType = forwardType == 101 ? "档案" : "群";
                    helper.setGone(R.id.dt_jubao_img, false);
                    helper.setGone(R.id.dt_jubao_txt, false);
                    helper.setGone(R.id.dt_delete_img, true);
                    helper.setGone(R.id.room_content_txt, false);
                    helper.setGone(R.id.pic_layout, false);
                    helper.setGone(R.id.forward_pic_show_single, false);

                    helper.setGone(R.id.forward_pianka, true);
                    helper.setGone(R.id.forward_pianka_img, true);
                    helper.setGone(R.id.forward_dypc_tv, true);
                    helper.setText(R.id.forward_dypc_tv, forType);
                    helper.setGone(R.id.forward_dypc_layout, true);
                    helper.setGone(R.id.forward_go_layout, true);
                    helper.setGone(R.id.forward_go_txt, false);
                    helper.setGone(R.id.forward_job_tv, false);
                    helper.setGone(R.id.forward_company_tv, false);
                    helper.setGone(R.id.forward_go_img, true);
                    ImageView shareImg = helper.getView(R.id.forward_go_img);
                    // The share name becomes the card's main text only when non-empty; otherwise
                    // forward_go_txt stays hidden from the line above.
                    String space_name = (String) map.get("ForwardMessageBoardInfo_share_name");
                    String picUrl = (String) map.get("ForwardMessageBoardInfo_share_picUrl");
                    String jobDescription = (String) map.get("ForwardMessageBoardInfo_share_job");
                    String companyDescription = (String) map.get("ForwardMessageBoardInfo_share_company");
                    String noteTitle = (String) map.get("ForwardMessageBoardInfo_share_note");
                    if (!TextUtils.isEmpty(space_name)) {
                        helper.setGone(R.id.forward_go_txt, true);
                        helper.setText(R.id.forward_go_txt, space_name);
                    }
                    // Type 101 fills the job and company lines, while type 102 reuses the job line
                    // for the share note and leaves the company line hidden.
                    if (forwardType == 101) {
                        //档案的部分 有职位 工作单位
                        if (!TextUtils.isEmpty(jobDescription)) {
                            helper.setGone(R.id.forward_job_tv, true);
                            helper.setText(R.id.forward_job_tv, jobDescription);
                        }
                        if (!TextUtils.isEmpty(companyDescription)) {
                            helper.setGone(R.id.forward_company_tv, true);
                            helper.setText(R.id.forward_company_tv, companyDescription);
                        }
                    } else {
                        if (!TextUtils.isEmpty(noteTitle)) {
                            helper.setGone(R.id.forward_job_tv, true);
                            helper.setText(R.id.forward_job_tv, noteTitle);
                        }
                    }
                    // The picture is requested only for a non-empty URL, through the shared
                    // options rather than the per-bind options of type 100.
                    if (!TextUtils.isEmpty(picUrl)) {
                        ImageLoader forwardImageLoader = ImageLoader.getInstance();
                        try {
                            forwardImageLoader.displayImage(picUrl, shareImg, CacheManager.imageOptions);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                // Type 103 uses the same card as 101 and 102, but takes its label from the share
                // title and always fills job and company when present.
                case 103:
                    helper.setGone(R.id.forward_question_layout, false);
                    helper.setGone(R.id.dt_jubao_img, false);
                    helper.setGone(R.id.dt_jubao_txt, false);
                    helper.setGone(R.id.dt_delete_img, true);
                    helper.setGone(R.id.room_content_txt, false);
                    helper.setGone(R.id.pic_layout, false);
                    helper.setGone(R.id.forward_pic_show_single, false);
                    helper.setGone(R.id.forward_pianka, true);
                    helper.setGone(R.id.forward_pianka_img, true);
                    helper.setGone(R.id.forward_dypc_tv, true);
                    helper.setGone(R.id.forward_dypc_layout, true);
                    helper.setGone(R.id.forward_go_layout, true);
                    helper.setGone(R.id.forward_go_txt, false);
                    helper.setGone(R.id.forward_job_tv, false);
                    helper.setGone(R.id.forward_company_tv, false);
                    helper.setGone(R.id.forward_pianka_img, true);
                    helper.setGone(R.id.forward_go_img, true);
                    ImageView shareImg2 = helper.getView(R.id.forward_go_img);
                    String space_name2 = (String) map.get("ForwardMessageBoardInfo_share_name");
                    String jobDescription2 = (String) map.get("ForwardMessageBoardInfo_share_job");
                    String picUrl2 = (String) map.get("ForwardMessageBoardInfo_share_picUrl");
                    String forType2 = (String) map.get("ForwardMessageBoardInfo_share_title");
                    String companyDescription2 = (String) map.get("ForwardMessageBoardInfo_share_company");
                    // An empty or missing title falls back to a fixed label so the label view
                    // never shows blank text.
                    if (TextUtils.isEmpty(forType2)) {
                        forType2 = "赞服务";
                    }
                    helper.setText(R.id.forward_dypc_tv, forType2);
                    if (!TextUtils.isEmpty(space_name2)) {
                        helper.setGone(R.id.forward_go_txt, true);
                        helper.setText(R.id.forward_go_txt, space_name2);
                    }
                    if (!TextUtils.isEmpty(jobDescription2)) {
                        helper.setGone(R.id.forward_job_tv, true);
                        helper.setText(R.id.forward_job_tv, jobDescription2);
                    }
                    if (!TextUtils.isEmpty(companyDescription2)) {
                        helper.setGone(R.id.forward_company_tv, true);
                        helper.setText(R.id.forward_company_tv, companyDescription2);
                    }
                    // Unlike types 101 and 102, the picture request is made even when the URL is
                    // empty or null.
                    ImageLoader forwardImageLoader2 = ImageLoader.getInstance();
                    try {
                        forwardImageLoader2.displayImage(picUrl2, shareImg2, CacheManager.imageOptions);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Type 104 shows the question layout; the answer and visit counts are unboxed, so
                // both keys must be present for this type.
                case 104:   //提问
                    helper.setGone(R.id.forward_question_layout, true);
                    helper.setGone(R.id.dt_jubao_img, false);
                    helper.setGone(R.id.dt_jubao_txt, false);
                    helper.setGone(R.id.dt_delete_img, true);
                    helper.setGone(R.id.room_content_txt, false);
                    helper.setGone(R.id.pic_layout, false);
                    helper.setGone(R.id.forward_pic_show_single, false);
                    helper.setGone(R.id.forward_pianka, true);
                    helper.setGone(R.id.forward_pianka_img, true);
                    helper.setGone(R.id.forward_dypc_tv, false);
                    helper.setGone(R.id.forward_dypc_layout, false);
                    helper.setGone(R.id.forward_go_layout, true);
                    helper.setGone(R.id.forward_go_txt, false);
                    helper.setGone(R.id.forward_job_tv, false);
                    helper.setGone(R.id.forward_company_tv, false);
                    helper.setGone(R.id.forward_pianka_img, true);

                    helper.setGone(R.id.forward_go_img, false);
                    helper.setGone(R.id.forward_question_layout, true);
                    // The question item is registered for child clicks only on this type's rows.
                    helper.addOnClickListener(R.id.forward_question_item);
                    String notetext = (String) map.get("ForwardMessageBoardInfo_share_job");
                    int answerNum = (int) map.get("ForwardMessageBoardInfo_share_answerNum");
                    int visitLogNum = (int) map.get("ForwardMessageBoardInfo_share_visitLogNum");
                    helper.setGone(R.id.ll_answer_stateView, true);
                    String state = "";
                    // The state line joins the nonzero counts: 3 answers and 10 visits give the
                    // answer text, a middle dot, then the visit text; 0 and 10 give only the visit
                    // text. When neither count is positive, the state row is hidden and its text
                    // cleared.
                    if (answerNum > 0 && visitLogNum > 0) {
                        state = answerNum + " 回答" + " · " + visitLogNum + " 浏览";
                    } else if (answerNum == 0 && visitLogNum > 0) {
                        state = visitLogNum + " 浏览";
                    } else if (answerNum > 0 && visitLogNum == 0) {
                        state = answerNum + " 回答";
                    } else {
                        helper.setGone(R.id.ll_answer_stateView, false);
                    }
                    helper.setText(R.id.room_answer_stateView, state);
                    if (!TextUtils.isEmpty(notetext)) {
                        helper.setGone(R.id.forward_go_txt, true);
                        helper.setText(R.id.forward_go_txt, notetext);
                    }
                    break;
            }
        } else {
            // With no typed forward, every forward and picture area is reset first, and the
            // branches below switch back on only what this item needs.
            helper.setGone(R.id.forward_pianka, false);
            helper.setGone(R.id.forward_question_layout, false);
            helper.setGone(R.id.room_content_txt, false);
            helper.setGone(R.id.pic_layout, false);
            helper.setGone(R.id.dt_jubao_img, false);
            helper.setGone(R.id.dt_jubao_txt, false);
            helper.setGone(R.id.dt_delete_img, true);
            helper.setGone(R.id.forward_pianka_img, false);
            helper.setGone(R.id.forward_pic_grid, false);
            helper.setGone(R.id.forward_pic_single, false);
            // Both views belong to views hidden just above; only the own-picture branch makes one
            // of them visible again.
            final ImageView detailImg = helper.getView(R.id.forward_pic_single);
            final NoScrollGridView detailGridView = (NoScrollGridView) helper.getView(R.id.forward_pic_grid);
            final MessageBoards.PicList[] picList = (MessageBoards.PicList[]) map.get("picList");
            // A forwarded message shows the forward card, with the forwarded text and pictures
            // instead of the item's own picList.
            if (isForwardTaltatra) { // 转发消息
                helper.setGone(R.id.forward_pianka, true);
                helper.setGone(R.id.forward_pic_show_grid, false);
                helper.setGone(R.id.forward_pic_show_rounded, false);
                String contentText = (String) map.get("ForwardMessageBoardInfo_Content");
                final MessageBoards.PicList[] forwardPicList = (MessageBoards.PicList[]) map.get("ForwardMessageBoardInfo_PicList");
                Object forwardAtMembers = map.get("ForwardMessageBoardInfo_AtMembers");
                // With empty text, room_content_txt stays hidden from the reset above.
                if (!TextUtils.isEmpty(contentText)) {
                    helper.setGone(R.id.room_content_txt, true);
                    SpannableString finalSpannable;
                    // Mention spans are built only for a non-null, non-empty member array;
                    // otherwise the text is wrapped as a plain SpannableString.
                    if (forwardAtMembers != null) {
                        MessageBoards.AtMemmber[] atMembers = (MessageBoards.AtMemmber[]) forwardAtMembers;
                        if (atMembers.length > 0) {
                            finalSpannable = buildAtMemberSpan(contentText, atMembers);
                        } else {
                            finalSpannable = createSpannable(null, contentText);
                        }
                    } else {
                        finalSpannable = createSpannable(null, contentText);
                    }
                    transferUrl2Drawable.transfer(finalSpannable);
                    TextViewFixTouchConsume contentTextView = helper.getView(R.id.room_content_txt);
                    contentTextView.setText(finalSpannable);
                    // ClickableSpan taps reach the spans only through a link movement method,
                    // which is why it is set alongside the text.
                    contentTextView.setMovementMethod(TextViewFixTouchConsume.LocalLinkMovementMethod.getInstance());
                }

                // Pictures appear only when the list is non-empty and the "roomshowpic" preference
                // is true, which is also its value when unset.
                if (forwardPicList != null && forwardPicList.length > 0 && preferences.getBoolean("roomshowpic", true)) {
                    helper.setGone(R.id.forward_pic_show_single, true);
                    // Exactly four pictures form a 2 by 2 grid 190dp wide; any other count above
                    // one uses 3 columns 290dp wide, so 5 pictures fill two rows of three.
                    if (forwardPicList.length > 1) { // 多张图片
                        helper.setGone(R.id.forward_pic_show_grid, true);
                        NoScrollGridView forwardShowGridImg = helper.getView(R.id.forward_pic_show_grid);
                        // A new grid adapter is created on every bind for this item's pictures.
                        RoomRemotePicGridAdapter remotePicGridAdapter = new RoomRemotePicGridAdapter(context, forwardPicList);
                        remotePicGridAdapter.setMode(0);
                        ViewGroup.LayoutParams lp = forwardShowGridImg.getLayoutParams();
                        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        if (forwardPicList.length == 4) {
                            forwardShowGridImg.setNumColumns(2);
                            lp.width = DensityUtil.dip2px(context, 190f);
                        } else {
                            forwardShowGridImg.setNumColumns(3);
                            lp.width = DensityUtil.dip2px(context, 290f);
                        }
                        forwardShowGridImg.setLayoutParams(lp);
                        forwardShowGridImg.setAdapter(remotePicGridAdapter);
                        // Sets the grid's item click so a tapped cell opens the photo viewer at
                        // that index.
                        openPhotoViewer(forwardShowGridImg, forwardPicList);
                    } else if (forwardPicList.length == 1) {
                        helper.setGone(R.id.forward_pic_show_rounded, true);
                        ImageView forwardImg = helper.getView(R.id.forward_pic_show_rounded);
                        String forwardPicUrl = forwardPicList[0].getThumbnailPicUrl();
                        ViewGroup.LayoutParams lp;

                        // A thumbnail whose URL contains any of these three path fragments is
                        // shown as a fixed square of the forward_pic_width dimension instead of
                        // the middle-size image.
                        if (forwardPicUrl.indexOf("/livingroom/images/") > -1
                                || forwardPicUrl.indexOf("/events/logos/new/") > -1
                                || forwardPicUrl.indexOf("/news_images/") > -1) {
                            lp = forwardImg.getLayoutParams();
                            lp.width = lp.height = DensityUtil.dip2px(context, context.getResources().getDimension(R.dimen.forward_pic_width));
                            forwardImg.setLayoutParams(lp);
                            imageLoader.displayImage(forwardPicUrl, forwardImg, displayOptions);
                        } else { // 大图
                            // When both middle-size dimensions are positive, the view gets fixed
                            // 250 by 187dp FrameLayout params and loads the middle-size URL;
                            // mContext here is BaseQuickAdapter's context field.
                            int bmiddleWidth = forwardPicList[0].getBmiddlePicWidth();
                            int bmiddleHeight = forwardPicList[0].getBmiddlePicHeight();
                            if (bmiddleWidth > 0 && bmiddleHeight > 0) {
                                forwardImg.setAdjustViewBounds(true);
                                forwardImg.setLayoutParams(new FrameLayout.LayoutParams(
                                        DensityUtil.dip2px(mContext, 250f),
                                        DensityUtil.dip2px(mContext, 187f)));
                                TaltaTraImageLoader.displayImage(forwardPicList[0].getBmiddlePicUrl(), forwardImg);
                            } else {
                                // Type 3 uses a raw pixel square chosen by screen density: 1.5
                                // gives 200 and 3.0 gives 500. Other types use the
                                // forward_pic_width dimension.
                                if (type == 3) {
                                    lp = forwardImg.getLayoutParams();
                                    lp.width = lp.height = (density < 2) ? 200 : 500;
                                    forwardImg.setLayoutParams(lp);
                                    imageLoader.displayImage(forwardPicList[0].getThumbnailPicUrl(), forwardImg, displayOptions);
                                } else {
                                    lp = forwardImg.getLayoutParams();
                                    lp.width = lp.height = (DensityUtil.dip2px(context, context.getResources().getDimension(R.dimen.forward_pic_width)));
                                    forwardImg.setLayoutParams(lp);
                                    imageLoader.displayImage(forwardPicList[0].getThumbnailPicUrl(), forwardImg, displayOptions);
                                }
                            }
                        }
                    }
                }
            } else {  //非转发消息
                // The item's own pictures follow the same preference check as forwarded ones and
                // are shown inside pic_layout.
                if (picList != null && picList.length > 0 && preferences.getBoolean("roomshowpic", true)) {
                    helper.setGone(R.id.pic_layout, true);
                    // A single picture uses the same three sizing rules as a forwarded single
                    // picture, but in the forward_pic_single view.
                    if (picList.length == 1) {
                        String detailPicUrl = picList[0].getThumbnailPicUrl();
                        // Shown directly on the view, after the holder-level hide on
                        // forward_pic_single during the reset.
                        detailImg.setVisibility(View.VISIBLE);
                        ViewGroup.LayoutParams detailLp;
                        if (detailPicUrl.indexOf("/livingroom/images/") > -1
                                || detailPicUrl.indexOf("/events/logos/new/") > -1
                                || detailPicUrl.indexOf("/news_images/") > -1) { // 缩略图
                            detailLp = detailImg.getLayoutParams();
                            detailLp.width = detailLp.height = DensityUtil.dip2px(context, context.getResources().getDimension(R.dimen.forward_pic_width));
                            detailImg.setLayoutParams(detailLp);
                            imageLoader.displayImage(detailPicUrl, detailImg, displayOptions);
                        } else { // 大图
                            int bmiddleWidth = picList[0].getBmiddlePicWidth();
                            int bmiddleHeight = picList[0].getBmiddlePicHeight();
                            if (bmiddleWidth > 0 && bmiddleHeight > 0) {
                                detailImg.setAdjustViewBounds(true);
                                detailImg.setLayoutParams(new FrameLayout.LayoutParams(
                                        DensityUtil.dip2px(mContext, 250f),
                                        DensityUtil.dip2px(mContext, 187f)));
                                TaltaTraImageLoader.displayImage(picList[0].getBmiddlePicUrl(), detailImg);
                            } else {
                                if (type == 3) {
                                    detailLp = detailImg.getLayoutParams();
                                    detailLp.height = detailLp.width = (density < 2) ? 200 : 500;

                                    detailImg.setLayoutParams(detailLp);
                                    imageLoader.displayImage(picList[0].getThumbnailPicUrl(), detailImg, displayOptions);
                                } else {
                                    detailLp = detailImg.getLayoutParams();
                                    detailLp.width = detailLp.height = (DensityUtil.dip2px(context, context.getResources().getDimension(R.dimen.forward_pic_width)));
                                    detailImg.setLayoutParams(detailLp);
                                    imageLoader.displayImage(picList[0].getThumbnailPicUrl(), detailImg, displayOptions);
                                }
                            }
                        }
                    } else {
                        // Two or more pictures use the grid, with the same 2-column rule for
                        // exactly four and 3 columns otherwise.
                        helper.setGone(R.id.forward_pic_grid, true);
                        RoomRemotePicGridAdapter remotePicGridAdapter = new RoomRemotePicGridAdapter(context, picList);
                        remotePicGridAdapter.setMode(0);
                        ViewGroup.LayoutParams lp = detailGridView.getLayoutParams();
                        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        if (picList.length == 4) {
                            detailGridView.setNumColumns(2);
                            lp.width = DensityUtil.dip2px(context, 190f);
                        } else {
                            detailGridView.setNumColumns(3);
                            lp.width = DensityUtil.dip2px(context, 290f);
                        }
                        detailGridView.setLayoutParams(lp);
                        detailGridView.setAdapter(remotePicGridAdapter);
                        openPhotoViewer(detailGridView, picList);
                    }
                }
            }
        }
    }

    /**
     * A positive timestamp is shown through DateUtil's formatting; zero or a negative value hides
     * the view and clears its text, so a recycled view keeps no old date.
     */
    public void bindCreateDate(long createDate, TextView tv) {
        if (createDate > 0) {
            tv.setVisibility(View.VISIBLE);
            DateUtil.setDateText(context,createDate, tv);
        } else {
            tv.setVisibility(View.GONE);
            tv.setText("");
        }
    }

    /**
     * Returns a non-null spannable unchanged, and otherwise wraps the text in a new
     * SpannableString with no spans.
     */
    protected SpannableString createSpannable(SpannableString spannable, String text) {
        if (spannable == null) {
            return new SpannableString(text);
        } else {
            return spannable;
        }
    }

    protected SpannableString buildAtMemberSpan(String word, MessageBoards.AtMemmber[] atList) {
        SpannableString spanbleString = new SpannableString(word);
        char[] wordCha = word.toCharArray();
        int start = 0;
        for (int m = 0; m < wordCha.length; m++) {
            if ('@' == wordCha[m]) {
                start = m;
                String resultStr = word.substring(m + 1, word.length());
                int a = resultStr.indexOf("@");
                int b = resultStr.indexOf("//");
                int c = resultStr.indexOf(":");
                int d = resultStr.indexOf("：");
                if (a >= 0 || b >= 0 || c >= 0 || d >= 0) {
                    // A sentinel larger than any index, so a delimiter that is not found never
                    // wins the minimum below.
                    int chars = 1000000;
                    // The full-width colon counts only when no ASCII colon follows the '@'; with
                    // both present, the ASCII colon's position is used.
                    if (c < 0){
                        c = d != -1? resultStr.indexOf("："): chars ;
                    }
                    b = b< 0? chars: b;
                    a = a< 0? chars: a;
                    // Taken together, these branches leave c holding the smallest of the '@', "//"
                    // and colon positions.
                    if(a < b) {
                        if (a < c)
                            c = a;
                        else if (b < c) {
                            c = b;
                        }
                    }else {
                        if (b < c) {
                            c = b;
                        }
                    }

                    // A space before the chosen delimiter ends the name sooner; for example, "@Ann
                    // Lee:" yields "Ann".
                    int n = resultStr.indexOf(" ");
                    if (n != -1) {
                        c = c > n ? n : c;
                    }
                    resultStr = resultStr.substring(0, c);
                }else {
                    int n = resultStr.indexOf(" ");
                    if (n >= 0) {
                        resultStr = resultStr.substring(0, resultStr.indexOf(" "));
                    }
                }
                for (MessageBoards.AtMemmber atMember : atList) {
                    // Members with null names are skipped, both sides are trimmed before
                    // comparing, and only the first match is spanned.
                    if (atMember != null && atMember.getMemberName() != null && atMember.getMemberName().trim().equals(resultStr.trim())) {
                        ClickableSpan atMemberSpan = new MessageMemberSpanClick(atMember.getMemberSid());
                        // The spans start at the '@' and run one character past the name's length,
                        // so the '@' is colored and clickable too.
                        spanbleString.setSpan(atMemberSpan, start, start + resultStr.length() + 1,
                                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        spanbleString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.orange_ff8a00)), start, start + resultStr.length() + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        break;
                    }
                }
                createSpannable(spanbleString, word);
            }
        }
        return spanbleString;
    }



    /**
     * Carries one member sid and opens that member's archive page when its span is tapped.
     */
    class MessageMemberSpanClick extends ClickableSpan implements View.OnClickListener {
        String memberSid;

        public MessageMemberSpanClick(String memberSid) {
            super();
            this.memberSid = memberSid;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Skipping super leaves out the default link color and underline; the separate
            // ForegroundColorSpan supplies the color instead.
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            // A null or empty sid makes the mention inert rather than opening an empty profile.
            if (memberSid == null || "".equals(memberSid)) {
                return;
            }
            // Opens the member archive with a push-left transition, which needs the Activity cast
            // below.
            Intent intent = new Intent(context, MyHomeArchivesActivity.class);
            intent.putExtra(MyHomeArchivesActivity.KEY_MEMBER_SID, memberSid);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }
    }

    /**
     * Each of the first n likers fills the views in parameter order, and any slot past n is
     * hidden.
     */
    private void bindLikedAvatars(LikedList[] likedList, ImageView imgFirst, ImageView imgSecond, ImageView imgThird, ImageView imgForth, ImageView imgFifth) {
        // Lengths 1 to 5 show that many avatars; longer lists show the first five. bindLikedList
        // never passes an empty list.
        switch (Math.min(likedList.length, 5)) {
            case 1:
                setAvatarVisibility(imgFirst, imgSecond, imgThird, imgForth, imgFifth, true, false, false, false, false);
                bindAvatar(imgFirst, likedList[0].getUserface(), likedList[0].getSid());
                break;
            case 2:
                setAvatarVisibility(imgFirst, imgSecond, imgThird, imgForth, imgFifth, true, true, false, false, false);
                bindAvatar(imgFirst, likedList[0].getUserface(), likedList[0].getSid());
                bindAvatar(imgSecond, likedList[1].getUserface(), likedList[1].getSid());
                break;
            case 3:
                setAvatarVisibility(imgFirst, imgSecond, imgThird, imgForth, imgFifth, true, true, true, false, false);
                bindAvatar(imgFirst, likedList[0].getUserface(), likedList[0].getSid());
                bindAvatar(imgSecond, likedList[1].getUserface(), likedList[1].getSid());
                bindAvatar(imgThird, likedList[2].getUserface(), likedList[2].getSid());
                break;
            case 4:
                setAvatarVisibility(imgFirst, imgSecond, imgThird, imgForth, imgFifth, true, true, true, true, false);
                bindAvatar(imgFirst, likedList[0].getUserface(), likedList[0].getSid());
                bindAvatar(imgSecond, likedList[1].getUserface(), likedList[1].getSid());
                bindAvatar(imgThird, likedList[2].getUserface(), likedList[2].getSid());
                bindAvatar(imgForth, likedList[3].getUserface(), likedList[3].getSid());
                break;
            case 5:
                setAvatarVisibility(imgFirst, imgSecond, imgThird, imgForth, imgFifth, true, true, true, true, true);
                bindAvatar(imgFirst, likedList[0].getUserface(), likedList[0].getSid());
                bindAvatar(imgSecond, likedList[1].getUserface(), likedList[1].getSid());
                bindAvatar(imgThird, likedList[2].getUserface(), likedList[2].getSid());
                bindAvatar(imgForth, likedList[3].getUserface(), likedList[3].getSid());
                bindAvatar(imgFifth, likedList[4].getUserface(), likedList[4].getSid());
                break;
            default:
                setAvatarVisibility(imgFirst, imgSecond, imgThird, imgForth, imgFifth, false, false, false, false, false);
        }
    }

    /**
     * Called from convert and from the like callback. The views are taken as iv_5, iv_3, iv_4,
     * iv_2, iv_1, so the first liker goes into iv_5 and the fifth into iv_1.
     */
    final void bindLikedList(BaseViewHolder helper, LikedList[] likedList) {
        if (likedList != null && likedList.length > 0) {
            helper.setGone(R.id.img_layout, true);
            ImageView forwardImgFirst = helper.getView(R.id.iv_5);
            ImageView forwardImgSecond = helper.getView(R.id.iv_3);
            ImageView forwardImgThird = helper.getView(R.id.iv_4);
            ImageView forwardImgForth = helper.getView(R.id.iv_2);
            ImageView forwardImgFifth = helper.getView(R.id.iv_1);
            bindLikedAvatars(likedList, forwardImgFirst, forwardImgSecond, forwardImgThird, forwardImgForth, forwardImgFifth);
        } else {
            helper.setGone(R.id.img_layout, false);
        }
    }

    /**
     * Layout position minus header count gives the data index; for example, one header and layout
     * position 3 give index 2. The map is compared by identity, and a holder without a position
     * (-1) or with an index outside the data returns false.
     */
    private boolean isBoundTo(BaseViewHolder helper, Map<String, Object> item) {
        int pos = helper.getLayoutPosition() - getHeaderLayoutCount();
        return pos >= 0 && pos < getData().size() && getData().get(pos) == item;
    }

    /**
     * Each flag maps to VISIBLE when true and GONE when false, in the same order as the five
     * views.
     */
    private void setAvatarVisibility(ImageView imgFirst, ImageView imgSecond, ImageView imgThird, ImageView imgForth, ImageView imgFifth, boolean flag1, boolean flag2, boolean flag3, boolean flag4, boolean flag5) {
        imgFirst.setVisibility(flag1 ? View.VISIBLE : View.GONE);
        imgSecond.setVisibility(flag2 ? View.VISIBLE : View.GONE);
        imgThird.setVisibility(flag3 ? View.VISIBLE : View.GONE);
        imgForth.setVisibility(flag4 ? View.VISIBLE : View.GONE);
        imgFifth.setVisibility(flag5 ? View.VISIBLE : View.GONE);
    }

    /**
     * A load error is printed and ignored. The click listener opens the liker's archive page
     * without the transition the mention spans use.
     */
    private void bindAvatar(ImageView imageView, String srcUrl, final String sid) {
        try {
            imageLoader.displayImage(srcUrl, imageView, CacheManager.imageOptions);
        } catch (Exception e) {
            e.printStackTrace();
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MyHomeArchivesActivity.class);
                intent.putExtra(MyHomeArchivesActivity.KEY_MEMBER_SID, sid);
                context.startActivity(intent);
            }
        });
    }

    /**
     * The middle-size URLs are copied into an array at bind time, and a tap sends the cell index
     * as "ID" along with that array as "middlePics"; tapping the third cell sends ID 2.
     */
    private void openPhotoViewer(NoScrollGridView picGridView, final MessageBoards.PicList[] middlePics) {
        final CharSequence[] picList = new CharSequence[middlePics.length];
        for (int i = 0, len = middlePics.length; i < len; i++) {
            picList[i] = middlePics[i].getBmiddlePicUrl();
        }
        // Replaces any earlier listener on this grid, so a recycled grid opens only the current
        // item's pictures.
        picGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, ViewPhotoActivity.class);
                intent.putExtra("ID", position);
                intent.putExtra("middlePics", picList);
                ((Activity) context).startActivity(intent);
                ((Activity) context).overridePendingTransition(R.anim.zoom_enter_scale_up, 0);
            }

        });
    }
}
