/*
 * Drives a RecyclerView for one post's detail screen: the post body (author, text, pictures,
 * forwarded or shared card, like and comment bar), a grid of likers, reply rows, and a footer row
 * that loads more. Each bean's getType() picks the row kind, and the slot after the last bean
 * becomes the footer. Binding the body row writes per-post state into adapter fields (content
 * type, share type, share target, ids, liked flag, like container). Click listeners, the title
 * popup and updateLikes or performForwardClick read that state later. setDisplayConfig and
 * setCallBack must come before the body row binds, because binding dereferences titlePopup and,
 * depending on the data, callBack and preferences.
 */
package com.calrizo.taltatra.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.TaltatraApplication;
import com.calrizo.taltatra.bean.RenMaiDetalBean;
import com.calrizo.taltatra.cache.CacheManager;
import com.calrizo.taltatra.cache.GlideApp;
import com.calrizo.taltatra.context.archives.MyHomeArchivesActivity;
import com.calrizo.taltatra.context.room.RenMaiDetailShowMessageActivity;
import com.calrizo.taltatra.context.room.ViewPhotoActivity;
import com.calrizo.taltatra.context.seekhelp.SeekHelpDetailActivity;
import com.calrizo.taltatra.context.template.BaseActivity;
import com.calrizo.taltatra.context.uilimagedisplayer.CircleBitmapDisplayer;
import com.calrizo.taltatra.context.upgrade.MemberUpgradeActivity;
import com.calrizo.taltatra.dto.LikedList;
import com.calrizo.taltatra.dto.MessageBoards;
import com.calrizo.taltatra.netease.im.ui.CircleDetailActivity;
import com.calrizo.taltatra.utils.AsyncImageLoader;
import com.calrizo.taltatra.utils.DateUtil;
import com.calrizo.taltatra.utils.DensityUtil;
import com.calrizo.taltatra.utils.MatrixUtil;
import com.calrizo.taltatra.utils.TransferUrl2Drawable;
import com.calrizo.taltatra.utils.image.TaltaTraImageLoader;
import com.calrizo.taltatra.view.ActionItem;
import com.calrizo.taltatra.view.DetailTitlePopup;
import com.calrizo.taltatra.view.SharePopupWindow;
import com.calrizo.taltatra.view.TextView;
import com.calrizo.taltatra.view.TextViewFixTouchConsume;
import com.calrizo.taltatra.view.WebViewActWithTitle;
import com.calrizo.taltatra.view.WebViewForIndustryCircle;
import com.calrizo.taltatra.view.WebViewForWoDongActivity;
import com.calrizo.taltatra.widget.emojitextview.AisenReplyTextView;
import com.calrizo.taltatra.widget.emojitextview.AisenTextView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.umeng.analytics.MobclickAgent;

import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.aisen.android.common.utils.SystemUtils;

public class RenmaiDetailsShowAdapter extends BaseRecyclerViewHolderAdapter<RenMaiDetalBean> {
    private Context context;
    private List<RenMaiDetalBean> beans;
    /**
     * Circular avatar options, built once in the constructor and used only for reply-row avatars;
     * other image loads build their own options or use the CacheManager ones.
     */
    private final DisplayImageOptions avatarOptions;
    private final ImageLoader imageLoader;
    /**
     * Keeps the last non-null "replyNum" read from the body map. It is not reset when a later map
     * lacks the key, so the comment button then shows the earlier count.
     */
    private int replyNum;
    /**
     * Boxed flag with a default of false. The body row sets it from the map's "liked" value, and
     * setLiked sets it from outside. The like row reads it to decide whether to switch the arrow
     * icon to its pressed drawable.
     */
    private Boolean liked = false;
    /**
     * Footer state read by the loading row: -1 hides both the spinner and the text, 0 shows both,
     * and 1 shows the text with a tap that calls onLoadMore. Any other value leaves the footer
     * views as they were.
     */
    private int loadState;
    /**
     * The most recently bound like-row holder. updateLikes dereferences it, so updateLikes only
     * works after the like row has been bound at least once.
     */
    private RenmaidetailLikeViewHoler likeHolder;
    /**
     * Assigned inside RenmaidetailContentViewHolder's constructor rather than here, so it stays
     * null until a body holder has been created. setBottomVisibility and the body bind both rely
     * on that having happened.
     */
    private TextView bottomView;
    private RenMaiDetailsShowCallBack callBack;
    /**
     * Forward button layout of the last bound body row. performForwardClick clicks it, and the
     * popup's share item reaches it through PopwindowItemClickListener.
     */
    private LinearLayout forwardAction;
    private DetailTitlePopup titlePopup;
    /**
     * Share-popup inputs. toForwardPic and toForwardContent come from setShareInfo, while content
     * and userface come from the body map. If toForwardPic is still empty at the first forward
     * click, it is replaced by the author's avatar URL.
     */
    private String toForwardPic, content, userface, toForwardContent, userSid;
    private String rawContent, industryUrl, company, title;
    private SharedPreferences preferences;
    /**
     * contentType comes from the map's "type", defaulting to 1. shareType comes from the forwarded
     * info's type and is forced to 27 for headline posts. messageId is copied only for
     * forwardSource 1 or 3. imageSize is passed as the placeholder image to the loader options.
     */
    private int messageId, forwardSource, contentType, shareType, imageSize;
    /**
     * shareTarget holds whatever the forwarded card opens: a URL for share types 100 and 103, a
     * member sid for 101, or a circle id for 102. objectId is passed to the share popup.
     */
    private String shareTarget, objectId;
    /**
     * Notice item taken from the body map. The forwarded-card click reads it to rebuild the
     * forwarded post or to find the assist id for share type 104.
     */
    private MessageBoards.NewNoticeList newNoticeList;
    /**
     * True only when the author sid equals the logged-in user's sid and contentType is 1. A map
     * without a "sid" key leaves the previous value in place.
     */
    private boolean isOwnContent;
    /**
     * Public, with a default of 680; setDisplayConfig overwrites it with the caller's value.
     */
    public int maxImageWidth = 680;
    private SharePopupWindow sharePopup;
    /**
     * Set by setDisplayConfig. For a single picture of content type 3 without known size, it is
     * compared with 640 to choose the maximum picture width.
     */
    private double screenWidth;
    /**
     * Like area of the last bound body row. It is passed to onLikesUpdated, and popup item 0
     * clicks it.
     */
    private LinearLayout likeContainer;

    /**
     * Keeps the same list object it is given, so beans added to it by the caller count toward
     * getItemCount once the RecyclerView is notified.
     */
    public RenmaiDetailsShowAdapter(Context context, RecyclerView recyclerView, List<RenMaiDetalBean> beans) {
        super(recyclerView, beans, 0);
        this.context = context;
        this.beans = beans;
        imageLoader = ImageLoader.getInstance();

        // Shows the avatar drawable while loading, for an empty URI and on failure. Caches in
        // memory and on disk, stretches to the view and draws the result as a circle.
        avatarOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.avatar).showImageForEmptyUri(R.drawable.avatar)
                .showImageOnFail(R.drawable.avatar).cacheInMemory(true).cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY_STRETCHED).considerExifParams(false).displayer(new CircleBitmapDisplayer()).build();
    }

    /**
     * Hooks through which the hosting screen handles actions started in the rows; the adapter only
     * calls them and keeps no state from their results.
     */
    public interface RenMaiDetailsShowCallBack {
        void onLoadMore();

        /**
         * Called from a reply row with that reply's map and adapter position. isLongClick is false
         * for a tap and true for a long press, on either the reply area or its text.
         */
        void onReplyClick(final Map<String, Object> map, final int position, boolean isLongClick);

        /**
         * The comment layout calls this 100 ms after a tap, passing null for all three strings and
         * 0 for the type.
         */
        void onReply(String content, String sendName, String receiveSid, int type);

        void onMoreClick();

        /**
         * Only a body of content type 16 with non-empty text wires a tap to this.
         */
        void onContentClick();

        /**
         * A long press on non-empty body text calls this with the trimmed text for every content
         * type except 16, and the press is consumed.
         */
        void onContentLongClick(String content);

        /**
         * Called after the like bar is bound with the bar, the like count, the content type and
         * the liked flag; the flag may still hold an earlier value when the map had a count but no
         * "liked" entry.
         */
        void onLikesUpdated(LinearLayout likeContainer, int likedNumber, int contentType, boolean liked);

        /**
         * A non-owned type-1 post gets two calls per bind: (false, false) from the ownership check
         * and then (true, false). An owned type-1 post gets only (false, true).
         */
        void onOwnerState(boolean isVisiable, boolean isOwn);
    }

    public int getLoadState() {
        return loadState;
    }

    @Override
    public int getItemCount() {
        // One slot per bean plus a trailing footer slot; a null list still yields the single
        // footer slot.
        return beans != null ? (beans.size() + 1) : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With 20 or more slots, the last one reports type 4. With fewer, the position after the
        // last bean reports -1, so 5 beans give 6 slots and slot 5 returns -1. onCreateViewHolder
        // sends both 4 and -1 to the loading layout.
        if (getItemCount() >= 20) {
            if (position == getItemCount() - 1) {
                return 4;
            }
        }
        if (position < beans.size()) {
            return beans.get(position).getType();
        }
        return -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 builds the body row, 2 the liker grid, 3 a reply row, and every other value the
        // loading footer.
        switch (viewType) {
            case 1:
                View contentView = LayoutInflater.from(context).inflate(R.layout.renmaidetail_item_content, parent, false);
                return new RenmaidetailContentViewHolder(contentView);
            case 2:
                View likeView = LayoutInflater.from(context).inflate(R.layout.renmaidetail_item_like, parent, false);
                return new RenmaidetailLikeViewHoler(likeView);
            case 3:
                View replyView = LayoutInflater.from(context).inflate(R.layout.renmaidetail_item_reply, parent, false);
                return new RenmaidetailReplyViewHoler(replyView);
            default:
                View loadingView = LayoutInflater.from(context).inflate(R.layout.renmaidetail_item_loading, parent, false);
                return new RenmaidetailLoadingViewHoler(loadingView);
        }
    }

    /**
     * Left empty; this adapter binds its rows in the onBindViewHolder override instead.
     */
    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, final RenMaiDetalBean bean, final int position) {
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        if (holder instanceof RenmaidetailContentViewHolder) {
            final RenmaidetailContentViewHolder contentHolder = (RenmaidetailContentViewHolder) holder;
            // Reset to 1 before the map is read, so a map without "type" is treated as an ordinary
            // post rather than keeping the previous bind's type.
            contentType = 1;
            int readNumb = beans.get(position).getReadNumb();
            // The view count is set before the map is checked, so a bean with a null map still
            // shows its count. The rest of the recycled row keeps whatever it displayed before.
            contentHolder.browseNumText.setText("浏览量 " + readNumb);
            final Map<String, Object> map = beans.get(position).getMap();
            if (map == null) return;
            newNoticeList = (MessageBoards.NewNoticeList) map.get("newNoticeListItem");
            if (map.get("type") != null) {
                contentType = (Integer) map.get("type");
                // Any type other than 1 hides the forward button, removes the share item from the
                // popup and narrows the popup to 110 dp.
                if (contentType != 1) {
                    contentHolder.forwardButtonLayout.setVisibility(View.GONE);
                    titlePopup.hideShareItem();
                    titlePopup.setWidth(DensityUtil.dip2px(context, 110));
                }
            }
            final String sid;
            if (map.get("sid") != null) {
                sid = (String) map.get("sid");
                userSid = sid;
                // Ownership needs both a matching sid and type 1. A post by the current user with
                // type 16, for example, falls to the else branch and is treated as not owned.
                if (sid.equals(TaltatraApplication.getInstance().getUserInfo().getSid()) && 1 == contentType) {
                    if (1 == contentType) {
                        isOwnContent = true;
                        callBack.onOwnerState(false, true);
                    }
                } else {
                    isOwnContent = false;
                    callBack.onOwnerState(false, false);
                }
            } else {
                // Without a sid, isOwnContent keeps its previous value, and the owner callback
                // below depends on that stale value.
                sid = "";
            }

            if (!isOwnContent && 1 == contentType) {
                callBack.onOwnerState(true, isOwnContent);
            }
            final String name, userface;
            final long createDate;

            if (map.get("name") != null) {
                name = (String) map.get("name");
            } else {
                name = "";
            }
            if (map.get("userface") != null) {
                userface = (String) map.get("userface");
                // Also stored in the field so the forward click can fall back to the author's
                // avatar as the share picture.
                this.userface = userface;
            } else {
                userface = "";
            }
            if (map.get("createDate") != null) {
                createDate = (Long) map.get("createDate");
            } else {
                createDate = 0;
            }
            // A missing or zero date clears the text instead of formatting the epoch.
            if (createDate > 0) {
                DateUtil.setTimeAgoText(context, createDate, contentHolder.createDateText);
            } else {
                contentHolder.createDateText.setText("");
            }
            String company;
            String title;
            int accountType;
            boolean isRealName;
            if (map.get("company") != null) {
                company = (String) map.get("company");
                this.company = company;
            } else {
                company = "";
            }
            if (map.get("title") != null) {
                title = (String) map.get("title");
                this.title = title;
            } else {
                title = "";
            }
            if (map.get("accountType") != null) {
                accountType = (Integer) map.get("accountType");
            } else {
                accountType = 0;
            }
            if (map.get("isRealName") != null) {
                isRealName = (Boolean) map.get("isRealName");
            } else {
                isRealName = false;
            }
            if (map.get("objectId") != null) {
                objectId = (String) map.get("objectId");
            }
            // Only forward sources 1 and 3 take the message id. For other sources messageId keeps
            // its earlier value, or 0, when the share popup is built.
            if (map.get("Id") != null && (forwardSource == 1 || forwardSource == 3)) {
                messageId = (Integer) map.get("Id");
            }
            final String content;
            if (map.get("content") != null) {
                // The trimmed body text is kept in the field for the share popup's userContent.
                content = ((String) map.get("content")).trim();
                this.content = content;
            } else {
                content = "";
            }
            // The colour is reset on every bind because holders are recycled; without the reset, a
            // headline's colour would carry over to the next post shown in the same holder.
            contentHolder.nameText.setTextColor(ContextCompat.getColor(context, R.color.name_member));
            if (contentType == 27) {
                contentHolder.nameText.setTextColor(ContextCompat.getColor(context, R.color.text_primary));
            }
            contentHolder.nameText.setText(name);
            // Both parts give "title / company"; only one part shows that part alone, trimmed;
            // neither part hides the line.
            if (TextUtils.isEmpty(title) && TextUtils.isEmpty(company)) {
                contentHolder.jobText.setVisibility(View.GONE);
            } else {
                contentHolder.jobText.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(company)) {
                    contentHolder.jobText.setText(title.trim() + " / " + company.trim());
                } else {
                    contentHolder.jobText.setText(title.trim() + company.trim());
                }
            }
            // Values 1 to 3 pick a business badge and 0 hides it. Any other value leaves the badge
            // as the recycled holder last had it.
            switch (accountType) {
                case 0:
                    contentHolder.businessIcon.setVisibility(View.GONE);
                    break;
                case 1:
                    contentHolder.businessIcon.setVisibility(View.VISIBLE);
                    contentHolder.businessIcon.setImageResource(R.drawable.archive_vip_1);
                    break;
                case 2:
                    contentHolder.businessIcon.setVisibility(View.VISIBLE);
                    contentHolder.businessIcon.setImageResource(R.drawable.archive_vip_2);
                    break;
                case 3:
                    contentHolder.businessIcon.setVisibility(View.VISIBLE);
                    contentHolder.businessIcon.setImageResource(R.drawable.archive_vip_3);
                    break;
                default:
                    break;
            }
            // The real-name badge appears only for verified members with no business badge, i.e.
            // accountType 0 or below.
            if (isRealName && accountType <= 0) {
                contentHolder.realNameIcon.setVisibility(View.VISIBLE);
                contentHolder.realNameIcon.setImageResource(R.drawable.archive_realname);
            } else {
                contentHolder.realNameIcon.setVisibility(View.GONE);
            }


            // bottomView belongs to the most recently created body holder, not necessarily to this
            // one.
            bottomView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callBack.onMoreClick();
                }
            });
            // Type 16 gets a tap handler that reports to the callback. Its long press returns
            // false, so the event is not consumed; other types consume the long press and report
            // the text.
            if (!TextUtils.isEmpty(content)) {
                contentHolder.contentText.setContent(content);
                if (contentType == 16) {
                    contentHolder.contentLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            callBack.onContentClick();
                        }
                    });
                }
                contentHolder.contentLayout.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (contentType != 16) {
                            callBack.onContentLongClick(content);
                            return true;
                        }
                        return false;
                    }
                });
            } else {
                contentHolder.contentText.setText("");
            }

            String forwardContent;
            MessageBoards.PicList[] picLists;
            if (map.get("ForwardMessageBoardInfo_Content") != null) {
                forwardContent = ((String) map.get("ForwardMessageBoardInfo_Content")).trim();
            } else {
                forwardContent = "";
            }
            if (map.get("picList") != null) {
                picLists = (MessageBoards.PicList[]) map.get("picList");
            } else {
                picLists = null;
            }

            // Updated only when the key exists, so a post without forwarded info keeps the share
            // type of the previous bind.
            if (map.get("ForwardMessageBoardInfo_Type") != null) {
                shareType = (Integer) map.get("ForwardMessageBoardInfo_Type");
            }
            contentHolder.industrySource.setVisibility(View.GONE);
            // A headline post has no forwarded type of its own; forcing shareType to 27 sends it
            // into the headline branch below.
            if (contentType == 27) {
                shareType = contentType;
            }

            // The forward block is hidden only when there is no forwarded text and no positive
            // share type. Empty text with shareType 0 hides it, while forwarded text with
            // shareType 0 renders through the default branch.
            if (TextUtils.isEmpty(forwardContent) && shareType <= 0) {
                contentHolder.forwardLayout.setVisibility(View.GONE);
            } else {
                // 100 is a link card, 101 a member card, 102 a circle card, 103 a titled card with
                // a URL, 104 a card with answer and view counts, and 27 a headline. Anything else
                // is rendered as a forwarded post with its own text and pictures.
                switch (shareType) {
                    case 100:
                        String shareContent, shareUrl, sharePicUrl;
                        if (map.get("ForwardMessageBoardInfo_Content") != null) {
                            shareContent = (String) map.get("ForwardMessageBoardInfo_Content");
                        } else {
                            shareContent = "";
                        }
                        if (map.get("ForwardMessageBoardInfo_Url") != null) {
                            shareUrl = (String) map.get("ForwardMessageBoardInfo_Url");
                        } else {
                            shareUrl = "";
                        }
                        if (map.get("ForwardMessageBoardInfo_PicUrl") != null) {
                            sharePicUrl = (String) map.get("ForwardMessageBoardInfo_PicUrl");
                        } else {
                            sharePicUrl = "";
                        }

                        // The click handler opens this URL in one of the web-view screens.
                        shareTarget = shareUrl;
                        contentHolder.forwardLayout.setVisibility(View.VISIBLE);
                        contentHolder.assistLayout.setVisibility(View.GONE);
                        contentHolder.shareLayout.setVisibility(View.VISIBLE);
                        contentHolder.forwardContentText.setVisibility(View.GONE);
                        contentHolder.shareTitle.setVisibility(View.GONE);
                        contentHolder.shareAvatarLayout.setVisibility(View.GONE);
                        contentHolder.shareName.setVisibility(View.VISIBLE);
                        contentHolder.shareJob.setVisibility(View.GONE);
                        contentHolder.shareCompany.setVisibility(View.GONE);
                        contentHolder.shareImage.setVisibility(View.VISIBLE);
                        contentHolder.shareAvatar.setVisibility(View.GONE);
                        contentHolder.shareName.setText(shareContent);
                        // Link text may run to four lines, unlike the single-line names in the
                        // card branches.
                        contentHolder.shareName.setMaxLines(4);

                        // The options are rebuilt on every bind. They use imageSize as the
                        // placeholder and cache to disk only, so repeated scrolling does not hold
                        // these pictures in memory.
                        if (!TextUtils.isEmpty(sharePicUrl)) {
                            DisplayImageOptions options = new DisplayImageOptions.Builder()
                                    .showImageOnLoading(imageSize)
                                    .showImageForEmptyUri(imageSize)
                                    .showImageOnFail(imageSize)
                                    .cacheInMemory(false).cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                                    .considerExifParams(true).build();
                            try {
                                // A new listener is created for each load, so its set of shown
                                // URIs starts empty. As a result, the fade-in runs on every
                                // completed load, not just the first.
                                imageLoader.displayImage(sharePicUrl, contentHolder.shareImage, options, new AnimateFirstDisplayListener());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        contentHolder.forwardPicLayout.setVisibility(View.GONE);
                        break;
                    case 101:
                        String shareSid, shareName, shareJob, shareCompany, shareUserface;
                        if (map.get("ForwardMessageBoardInfo_share_sid") != null) {
                            shareSid = (String) map.get("ForwardMessageBoardInfo_share_sid");
                        } else {
                            shareSid = "";
                        }
                        // For a member card the target is the member's sid, which the click
                        // handler passes to the archives screen.
                        shareTarget = shareSid;
                        if (map.get("ForwardMessageBoardInfo_share_name") != null) {
                            shareName = (String) map.get("ForwardMessageBoardInfo_share_name");
                        } else {
                            shareName = "";
                        }
                        if (map.get("ForwardMessageBoardInfo_share_job") != null) {
                            shareJob = (String) map.get("ForwardMessageBoardInfo_share_job");
                        } else {
                            shareJob = "";
                        }
                        if (map.get("ForwardMessageBoardInfo_share_company") != null) {
                            shareCompany = (String) map.get("ForwardMessageBoardInfo_share_company");
                        } else {
                            shareCompany = "";
                        }
                        if (map.get("ForwardMessageBoardInfo_share_picUrl") != null) {
                            shareUserface = (String) map.get("ForwardMessageBoardInfo_share_picUrl");
                        } else {
                            shareUserface = "";
                        }
                        contentHolder.forwardLayout.setVisibility(View.VISIBLE);
                        contentHolder.assistLayout.setVisibility(View.GONE);
                        contentHolder.shareLayout.setVisibility(View.VISIBLE);
                        contentHolder.forwardContentText.setVisibility(View.GONE);
                        contentHolder.shareTitle.setVisibility(View.VISIBLE);
                        contentHolder.shareAvatarLayout.setVisibility(View.VISIBLE);
                        contentHolder.shareImage.setVisibility(View.GONE);
                        contentHolder.shareAvatar.setVisibility(View.VISIBLE);

                        contentHolder.shareTitle.setText(context.getString(R.string.renmaidetail_share_card));
                        if (!TextUtils.isEmpty(shareName)) {
                            contentHolder.shareName.setVisibility(View.VISIBLE);
                            contentHolder.shareName.setText(shareName);
                        } else {
                            contentHolder.shareName.setVisibility(View.GONE);
                        }
                        // Card names are limited to one line; the link branch above sets up to
                        // four lines instead.
                        contentHolder.shareName.setSingleLine(true);
                        if (!TextUtils.isEmpty(shareJob)) {
                            contentHolder.shareJob.setVisibility(View.VISIBLE);
                            contentHolder.shareJob.setText(shareJob);
                        } else {
                            contentHolder.shareJob.setVisibility(View.GONE);
                        }
                        if (!TextUtils.isEmpty(shareCompany)) {
                            contentHolder.shareCompany.setVisibility(View.VISIBLE);
                            contentHolder.shareCompany.setText(shareCompany);
                        } else {
                            contentHolder.shareCompany.setVisibility(View.GONE);
                        }
                        if (!TextUtils.isEmpty(shareUserface)) {
                            DisplayImageOptions options = new DisplayImageOptions.Builder()
                                    .showImageOnLoading(R.drawable.avatar)
                                    .showImageForEmptyUri(R.drawable.avatar)
                                    .showImageOnFail(R.drawable.avatar)
                                    .cacheInMemory(false).cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                                    .considerExifParams(true).build();
                            try {
                                imageLoader.displayImage(shareUserface, contentHolder.shareAvatar, options, new AnimateFirstDisplayListener());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        contentHolder.forwardPicLayout.setVisibility(View.GONE);
                        break;
                    case 102:
                        String circleId, circleName, circleNote, circlePic;
                        contentHolder.assistLayout.setVisibility(View.GONE);
                        contentHolder.forwardLayout.setVisibility(View.VISIBLE);
                        if (map.get("ForwardMessageBoardInfo_share_id") != null) {
                            circleId = (String) map.get("ForwardMessageBoardInfo_share_id");
                        } else {
                            circleId = "";
                        }
                        // The circle id is passed to CircleDetailActivity when the card is tapped.
                        shareTarget = circleId;
                        if (map.get("ForwardMessageBoardInfo_share_name") != null) {
                            circleName = (String) map.get("ForwardMessageBoardInfo_share_name");
                        } else {
                            circleName = "";
                        }
                        if (map.get("ForwardMessageBoardInfo_share_note") != null) {
                            circleNote = (String) map.get("ForwardMessageBoardInfo_share_note");
                        } else {
                            circleNote = "";
                        }
                        if (map.get("ForwardMessageBoardInfo_share_picUrl") != null) {
                            circlePic = (String) map.get("ForwardMessageBoardInfo_share_picUrl");
                        } else {
                            circlePic = "";
                        }
                        contentHolder.shareLayout.setVisibility(View.VISIBLE);
                        contentHolder.forwardContentText.setVisibility(View.GONE);
                        contentHolder.shareTitle.setVisibility(View.VISIBLE);
                        contentHolder.shareAvatarLayout.setVisibility(View.VISIBLE);
                        contentHolder.shareName.setVisibility(View.VISIBLE);
                        contentHolder.shareImage.setVisibility(View.GONE);
                        contentHolder.shareAvatar.setVisibility(View.VISIBLE);

                        contentHolder.shareTitle.setText(context.getString(R.string.renmaidetail_share_circle));
                        if (!TextUtils.isEmpty(circleName)) {
                            contentHolder.shareName.setVisibility(View.VISIBLE);
                            contentHolder.shareName.setText(circleName);
                        } else {
                            contentHolder.shareName.setVisibility(View.GONE);
                        }
                        contentHolder.shareName.setSingleLine(true);
                        if (!TextUtils.isEmpty(circleNote)) {
                            contentHolder.shareJob.setVisibility(View.VISIBLE);
                            contentHolder.shareJob.setText(circleNote);
                        } else {
                            contentHolder.shareJob.setVisibility(View.GONE);
                        }
                        contentHolder.shareCompany.setVisibility(View.GONE);
                        if (!TextUtils.isEmpty(circlePic)) {
                            DisplayImageOptions options = new DisplayImageOptions.Builder()
                                    .showImageOnLoading(R.drawable.avatar)
                                    .showImageForEmptyUri(R.drawable.avatar)
                                    .showImageOnFail(R.drawable.avatar)
                                    .cacheInMemory(false).cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                                    .considerExifParams(true).build();
                            try {
                                imageLoader.displayImage(circlePic, contentHolder.shareAvatar, options, new AnimateFirstDisplayListener());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        contentHolder.forwardPicLayout.setVisibility(View.GONE);
                        break;
                    case 103:
                        String weProductName, weProductDes, weProductCompany, wePicUrl, weUrl, weTitle;
                        contentHolder.assistLayout.setVisibility(View.GONE);
                        contentHolder.forwardLayout.setVisibility(View.VISIBLE);
                        if (map.get("ForwardMessageBoardInfo_share_name") != null) {
                            weProductName = (String) map.get("ForwardMessageBoardInfo_share_name");
                        } else {
                            weProductName = "";
                        }
                        if (map.get("ForwardMessageBoardInfo_share_job") != null) {
                            weProductDes = (String) map.get("ForwardMessageBoardInfo_share_job");
                        } else {
                            weProductDes = "";
                        }
                        if (map.get("ForwardMessageBoardInfo_share_company") != null) {
                            weProductCompany = (String) map.get("ForwardMessageBoardInfo_share_company");
                        } else {
                            weProductCompany = "";
                        }
                        if (map.get("ForwardMessageBoardInfo_share_picUrl") != null) {
                            wePicUrl = (String) map.get("ForwardMessageBoardInfo_share_picUrl");
                        } else {
                            wePicUrl = "";
                        }
                        if (map.get("ForwardMessageBoardInfo_Url") != null) {
                            weUrl = (String) map.get("ForwardMessageBoardInfo_Url");
                        } else {
                            weUrl = "";
                        }
                        if (map.get("ForwardMessageBoardInfo_share_title") != null) {
                            weTitle = (String) map.get("ForwardMessageBoardInfo_share_title");
                        } else {
                            weTitle = "";
                        }
                        // This card's URL is routed on click exactly like a link card, by checking
                        // which host substring it contains.
                        shareTarget = weUrl;
                        contentHolder.shareLayout.setVisibility(View.VISIBLE);
                        contentHolder.forwardContentText.setVisibility(View.GONE);
                        contentHolder.shareTitle.setVisibility(View.VISIBLE);
                        contentHolder.shareAvatarLayout.setVisibility(View.VISIBLE);
                        contentHolder.shareImage.setVisibility(View.GONE);
                        contentHolder.shareAvatar.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(weTitle)) {
                            contentHolder.shareTitle.setText(weTitle);
                        } else {
                            // Falls back to a fixed label when the card carries no title of its
                            // own.
                            contentHolder.shareTitle.setText("赞服务");
                        }

                        if (!TextUtils.isEmpty(weProductName)) {
                            contentHolder.shareName.setVisibility(View.VISIBLE);
                            contentHolder.shareName.setText(weProductName);
                        } else {
                            contentHolder.shareName.setVisibility(View.GONE);
                        }

                        if (!TextUtils.isEmpty(weProductDes)) {
                            contentHolder.shareJob.setVisibility(View.VISIBLE);
                            contentHolder.shareJob.setText(weProductDes);
                        } else {
                            contentHolder.shareJob.setVisibility(View.GONE);
                        }
                        if (!TextUtils.isEmpty(weProductCompany)) {
                            contentHolder.shareCompany.setVisibility(View.VISIBLE);
                            contentHolder.shareCompany.setText(weProductCompany);
                        } else {
                            contentHolder.shareCompany.setVisibility(View.GONE);
                        }
                        if (!TextUtils.isEmpty(wePicUrl)) {
                            DisplayImageOptions options = new DisplayImageOptions.Builder()
                                    .showImageOnLoading(R.drawable.avatar)
                                    .showImageForEmptyUri(R.drawable.avatar)
                                    .showImageOnFail(R.drawable.avatar)
                                    .cacheInMemory(false).cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                                    .considerExifParams(true).build();
                            try {
                                imageLoader.displayImage(wePicUrl, contentHolder.shareAvatar, options, new AnimateFirstDisplayListener());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        contentHolder.forwardPicLayout.setVisibility(View.GONE);
                        break;
                    case 104:
                        contentHolder.assistLayout.setVisibility(View.VISIBLE);
                        String desrciption;
                        int answerNum, visitLoggerNum;
                        // Both count keys must be present for this branch, because casting a
                        // missing value to int throws a NullPointerException.
                        desrciption = (String) map.get("ForwardMessageBoardInfo_share_job");
                        answerNum = (Integer) map.get("ForwardMessageBoardInfo_share_answerNum");
                        visitLoggerNum = (Integer) map.get("ForwardMessageBoardInfo_share_visitLogNum");
                        contentHolder.forwardContentText.setVisibility(View.GONE);
                        contentHolder.shareAvatarLayout.setVisibility(View.GONE);
                        contentHolder.forwardPicLayout.setVisibility(View.GONE);
                        contentHolder.shareTitle.setVisibility(View.GONE);
                        contentHolder.shareImageLayout.setVisibility(View.GONE);
                        contentHolder.forwardLayout.setVisibility(View.VISIBLE);
                        contentHolder.shareLayout.setVisibility(View.VISIBLE);
                        contentHolder.assistCountLayout.setVisibility(View.VISIBLE);
                        String countStr = "";
                        // For example, 3 answers and 10 views show both counts, 0 answers and 5
                        // views show only the views, and 0 and 0 hide the count row, leaving empty
                        // text behind.
                        if (answerNum > 0 && visitLoggerNum > 0) {
                            countStr = answerNum + " 回答 · " + visitLoggerNum + " 浏览";
                        } else if (answerNum == 0 && visitLoggerNum > 0) {
                            countStr = visitLoggerNum + " 浏览";
                        } else if (answerNum > 0 && visitLoggerNum == 0) {
                            countStr = answerNum + " 回答";
                        } else {
                            contentHolder.assistCountLayout.setVisibility(View.GONE);
                        }
                        contentHolder.assistCountText.setText(countStr);
                        contentHolder.shareName.setVisibility(View.GONE);
                        contentHolder.shareJob.setVisibility(View.GONE);
                        contentHolder.shareCompany.setVisibility(View.GONE);
                        // The description reuses the shareName view, and it appears only when the
                        // description is non-empty.
                        if (!TextUtils.isEmpty(desrciption)) {
                            contentHolder.shareName.setVisibility(View.VISIBLE);
                            contentHolder.shareName.setText(desrciption);
                        }
                        break;
                    case 27:
                        // industry headline
                        String imageUrl, headlineTitle;
                        // Headlines read their fields from top-level map keys rather than the
                        // forwarded keys. industryUrl is kept in a field for the click handler.
                        imageUrl = (String) map.get("imageUrl");
                        headlineTitle = (String) map.get("industry_headlines_title");
                        String headlineSource = (String) map.get("industryHeadlinesSource");
                        industryUrl = (String) map.get("industryHeadlinesUrl");
                        contentHolder.industrySource.setVisibility(View.VISIBLE);
                        contentHolder.assistLayout.setVisibility(View.GONE);
                        contentHolder.forwardContentText.setVisibility(View.GONE);
                        contentHolder.shareAvatarLayout.setVisibility(View.GONE);
                        contentHolder.forwardPicLayout.setVisibility(View.GONE);
                        contentHolder.shareTitle.setVisibility(View.GONE);
                        contentHolder.forwardLayout.setVisibility(View.VISIBLE);
                        contentHolder.shareLayout.setVisibility(View.VISIBLE);
                        contentHolder.shareImageLayout.setVisibility(View.VISIBLE);
                        contentHolder.shareAvatar.setVisibility(View.GONE);
                        // After this, Glide loads the headline picture, or a default link drawable
                        // when the URL is empty.
                        contentHolder.shareImage.setVisibility(View.VISIBLE);

                        (TextUtils.isEmpty(imageUrl) ? GlideApp.with(context).load(R.drawable.chat_link_default)
                                : GlideApp.with(context).load(imageUrl)).into(contentHolder.shareImage);
                        contentHolder.shareName.setVisibility(View.GONE);
                        contentHolder.shareJob.setVisibility(View.GONE);
                        contentHolder.shareCompany.setVisibility(View.GONE);
                        if (!TextUtils.isEmpty(headlineTitle)) {
                            contentHolder.shareName.setVisibility(View.VISIBLE);
                            contentHolder.shareName.setText(headlineTitle);
                        }
                        contentHolder.industrySource.setText(headlineSource);
                        break;
                    default:
                        contentHolder.assistLayout.setVisibility(View.GONE);
                        // The text is converted for a width equal to the screen width minus 115
                        // dp.
                        String trueContent = TransferUrl2Drawable.convertContent(contentHolder.forwardContentText, forwardContent, TransferUrl2Drawable.getScreenWidth(context)
                                - TransferUrl2Drawable.dip2px(context, 115));

                        contentHolder.forwardLayout.setVisibility(View.VISIBLE);
                        MessageBoards.PicList[] forwardPicLists;
                        if (map.get("ForwardMessageBoardInfo_PicList") != null) {
                            forwardPicLists = (MessageBoards.PicList[]) map.get("ForwardMessageBoardInfo_PicList");
                        } else {
                            forwardPicLists = null;
                        }

                        contentHolder.shareLayout.setVisibility(View.GONE);
                        contentHolder.forwardContentText.setVisibility(View.VISIBLE);
                        contentHolder.shareName.setVisibility(View.GONE);
                        contentHolder.shareImage.setVisibility(View.GONE);
                        contentHolder.shareJob.setVisibility(View.GONE);
                        contentHolder.shareCompany.setVisibility(View.GONE);
                        contentHolder.forwardContentText.setContent(trueContent);

                        // Forwarded pictures are shown only when there is a list and the
                        // "roomshowpic" preference allows it; the preference defaults to showing.
                        if (forwardPicLists != null && preferences.getBoolean("roomshowpic", true)) {
                            // Two or more pictures use the grid, exactly one uses the single
                            // image, and an empty array hides the picture area.
                            if (forwardPicLists.length > 1) {
                                contentHolder.forwardPicLayout.setVisibility(View.VISIBLE);
                                contentHolder.forwardPicGrid.setVisibility(View.VISIBLE);
                                contentHolder.forwardSinglePic.setVisibility(View.GONE);
                                configurePicGrid(forwardPicLists, contentHolder.forwardPicGrid);
                                RoomRemotePicGridAdapter listAdapter = new RoomRemotePicGridAdapter(context, forwardPicLists);
                                contentHolder.forwardPicGrid.setAdapter(listAdapter);

                                // The viewer receives every middle-size URL plus the tapped index
                                // as "ID", so it can page across all the forwarded pictures.
                                final CharSequence[] middlePics = new CharSequence[forwardPicLists.length];
                                for (int i = 0; i < forwardPicLists.length; i++) {
                                    middlePics[i] = forwardPicLists[i].getBmiddlePicUrl();
                                }
                                int len = middlePics.length;
                                if (len > 0) {
                                    contentHolder.forwardPicGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                            MobclickAgent.onEvent(context, "点击动态详情转发内容的图片");
                                            Intent intent = new Intent(context, ViewPhotoActivity.class);
                                            intent.putExtra("ID", position);
                                            intent.putExtra("middlePics", middlePics);
                                            context.startActivity(intent);
                                            ((Activity) context).overridePendingTransition(2130772010, 0);
                                        }
                                    });
                                }
                            } else if (forwardPicLists.length == 1) {
                                contentHolder.forwardPicLayout.setVisibility(View.VISIBLE);
                                contentHolder.forwardPicGrid.setVisibility(View.GONE);
                                contentHolder.forwardSinglePic.setVisibility(View.VISIBLE);
                                String thumbnailsPic = forwardPicLists[0].getThumbnailPicUrl();
                                // Thumbnails whose URL contains one of three server path fragments
                                // are loaded as thumbnails through AsyncImageLoader. Other
                                // pictures depend on whether the middle-size dimensions are known.
                                if (thumbnailsPic.indexOf("/livingroom/images/") > -1 || thumbnailsPic.indexOf("/events/logos/new/") > -1 || thumbnailsPic.indexOf("/news_images/") > -1) {
                                    try {
                                        if (!TextUtils.isEmpty(forwardPicLists[0].getThumbnailPicUrl())) {
                                            AsyncImageLoader.getInstance()
                                                    .init(context, TaltatraApplication.getInstance().getUserInfo().getEmail(), false, true, false)
                                                    .loadImage(contentHolder.forwardSinglePic, null, forwardPicLists[0].getThumbnailPicUrl(), null,
                                                            null, MatrixUtil.getMatrix((Activity) context), true);
                                        }
                                        if (!TextUtils.isEmpty(forwardPicLists[0].getBmiddlePicUrl())) {
                                            contentHolder.forwardSinglePic.setOnClickListener(new ClickPic(forwardPicLists[0].getBmiddlePicUrl()));
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    // With both middle-size dimensions above zero, the picture
                                    // gets a fixed 250 by 187 dp frame and the middle-size image.
                                    // Otherwise the thumbnail is loaded through AsyncImageLoader.
                                    int thumbnailPicWidth = forwardPicLists[0].getBmiddlePicWidth();
                                    int thumbnailPicHeight = forwardPicLists[0].getBmiddlePicHeight();
                                    if (thumbnailPicWidth > 0 && thumbnailPicHeight > 0) {
                                        contentHolder.forwardSinglePic.setAdjustViewBounds(true);
                                        contentHolder.forwardSinglePic.setLayoutParams(new FrameLayout.LayoutParams(DensityUtil.dip2px(context, 250),
                                                DensityUtil.dip2px(context, 187)));

                                        try {
                                            if (!TextUtils.isEmpty(forwardPicLists[0].getBmiddlePicUrl())) {
                                                TaltaTraImageLoader.displayImage(forwardPicLists[0].getBmiddlePicUrl(), contentHolder.forwardSinglePic);
                                                contentHolder.forwardSinglePic.setOnClickListener(new ClickPic(forwardPicLists[0].getBmiddlePicUrl()));
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        try {
                                            if (!TextUtils.isEmpty(forwardPicLists[0].getThumbnailPicUrl())) {
                                                AsyncImageLoader.getInstance()
                                                        .init(context, TaltatraApplication.getInstance().getUserInfo().getEmail(), false, true, false)
                                                        .loadImage(contentHolder.forwardSinglePic, null, forwardPicLists[0].getThumbnailPicUrl(), null,
                                                                null, MatrixUtil.getMatrix((Activity) context), true);
                                            }
                                            if (!TextUtils.isEmpty(forwardPicLists[0].getBmiddlePicUrl())) {
                                                contentHolder.forwardSinglePic.setOnClickListener(new ClickPic(forwardPicLists[0].getBmiddlePicUrl()));
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            } else {
                                contentHolder.forwardPicLayout.setVisibility(View.GONE);
                            }
                        } else {
                            contentHolder.forwardPicLayout.setVisibility(View.GONE);
                        }
                        break;
                }
            }

            // The post's own pictures follow the same preference and the same grid, single or
            // hidden choice as forwarded pictures.
            if (picLists != null && preferences.getBoolean("roomshowpic", true)) {
                if (picLists.length > 1) {
                    contentHolder.picLayout.setVisibility(View.VISIBLE);
                    contentHolder.picGrid.setVisibility(View.VISIBLE);
                    contentHolder.singlePic.setVisibility(View.GONE);
                    configurePicGrid(picLists, contentHolder.picGrid);
                    RoomRemotePicGridAdapter listAdapter = new RoomRemotePicGridAdapter(context, picLists);
                    contentHolder.picGrid.setAdapter(listAdapter);

                    final CharSequence[] middlePics = new CharSequence[picLists.length];
                    for (int i = 0; i < picLists.length; i++) {
                        middlePics[i] = picLists[i].getBmiddlePicUrl();
                    }
                    int len = middlePics.length;
                    if (len > 0) {
                        contentHolder.picGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                MobclickAgent.onEvent(context, "点击动态详情正文内容的图片");
                                Intent intent = new Intent(context, ViewPhotoActivity.class);
                                intent.putExtra("ID", position);
                                intent.putExtra("middlePics", middlePics);
                                context.startActivity(intent);
                                ((Activity) context).overridePendingTransition(2130772010, 0);
                            }
                        });
                    }
                } else if (picLists.length == 1) {
                    contentHolder.picLayout.setVisibility(View.VISIBLE);
                    contentHolder.picGrid.setVisibility(View.GONE);
                    contentHolder.singlePic.setVisibility(View.VISIBLE);
                    contentHolder.singlePic.setAdjustViewBounds(true);

                    // A null thumbnail URL becomes empty, so the path-fragment checks run on a
                    // string instead of throwing.
                    String thumbnailsPic = picLists[0].getThumbnailPicUrl() != null ? picLists[0].getThumbnailPicUrl() : "";
                    // Thumbnails with those path fragments go through the shared loader with
                    // CacheManager.imageOptions. The middle-size picture opens on tap when there
                    // is one.
                    if (thumbnailsPic.indexOf("/livingroom/images/") > -1 || thumbnailsPic.indexOf("/events/logos/new/") > -1 || thumbnailsPic.indexOf("/news_images/") > -1) {
                        try {
                            imageLoader.displayImage(picLists[0].getThumbnailPicUrl(), contentHolder.singlePic, CacheManager.imageOptions);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (!TextUtils.isEmpty(picLists[0].getBmiddlePicUrl())) {
                            contentHolder.singlePic.setOnClickListener(new ClickPic(picLists[0].getBmiddlePicUrl()));
                        }
                    } else {
                        int thumbnailPicWidth = picLists[0].getBmiddlePicWidth();
                        int thumbnailPicHeight = picLists[0].getBmiddlePicHeight();
                        if (thumbnailPicWidth > 0 && thumbnailPicHeight > 0) {
                            if (thumbnailPicWidth != 0 && thumbnailPicHeight != 0) {
                                contentHolder.singlePic.setAdjustViewBounds(true);
                                // Type 8 is capped at 400 by 400 pixels, keeping its aspect ratio
                                // through adjustViewBounds; other types get the fixed 250 by 187
                                // dp frame.
                                if (contentType == 8) {
                                    contentHolder.singlePic.setMaxWidth(400);
                                    contentHolder.singlePic.setMaxHeight(400);
                                } else {
                                    contentHolder.singlePic.setLayoutParams(new FrameLayout.LayoutParams(DensityUtil.dip2px(context, 250),
                                            DensityUtil.dip2px(context, 187)));
                                }
                            } else {
                                ViewGroup.LayoutParams layoutParams = contentHolder.singlePic.getLayoutParams();
                                layoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
                                layoutParams.width = FrameLayout.LayoutParams.WRAP_CONTENT;
                                contentHolder.singlePic.setLayoutParams(layoutParams);
                            }

                            try {
                                if (!TextUtils.isEmpty(picLists[0].getBmiddlePicUrl())) {
                                    TaltaTraImageLoader.displayImage(picLists[0].getBmiddlePicUrl(), contentHolder.singlePic);

                                    contentHolder.singlePic.setOnClickListener(new ClickPic(picLists[0].getBmiddlePicUrl()));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (contentType == 3) {
                            if (SystemUtils.getDensity() < 2.0) {
                                contentHolder.singlePic.setAdjustViewBounds(true);
                                contentHolder.singlePic.setMaxWidth(200);
                            } else if (screenWidth > 640) {
                                contentHolder.singlePic.setAdjustViewBounds(true);
                                contentHolder.singlePic.setMaxWidth(500);
                            } else {
                                contentHolder.singlePic.setAdjustViewBounds(true);
                                contentHolder.singlePic.setMaxWidth(200);
                            }

                            try {
                                if (!TextUtils.isEmpty(picLists[0].getThumbnailPicUrl())) {
                                    DisplayImageOptions options = new DisplayImageOptions.Builder()
                                            .showImageOnLoading(imageSize)
                                            .showImageForEmptyUri(imageSize)
                                            .showImageOnFail(imageSize)
                                            .cacheInMemory(false).cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                                            .considerExifParams(true).build();
                                    try {
                                        imageLoader.displayImage(picLists[0].getThumbnailPicUrl(), contentHolder.singlePic, options, new AnimateFirstDisplayListener());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    // Without a thumbnail URL the whole picture area is hidden,
                                    // but a tap handler is still attached when there is a
                                    // middle-size URL.
                                    contentHolder.picLayout.setVisibility(View.GONE);
                                    contentHolder.picGrid.setVisibility(View.GONE);
                                    contentHolder.singlePic.setVisibility(View.GONE);
                                }

                                if (!TextUtils.isEmpty(picLists[0].getBmiddlePicUrl())) {
                                    contentHolder.singlePic.setOnClickListener(new ClickPic(picLists[0].getBmiddlePicUrl()));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {
                            try {
                                // Other types without known size use wrap-content sizing and the
                                // AsyncImageLoader thumbnail, hiding the area when there is no
                                // thumbnail.
                                ViewGroup.LayoutParams layoutParams = contentHolder.singlePic.getLayoutParams();
                                layoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
                                layoutParams.width = FrameLayout.LayoutParams.WRAP_CONTENT;
                                contentHolder.singlePic.setLayoutParams(layoutParams);
                                if (!TextUtils.isEmpty(picLists[0].getThumbnailPicUrl())) {
                                    AsyncImageLoader.getInstance()
                                            .init(context, TaltatraApplication.getInstance().getUserInfo().getEmail(), false, true, false)
                                            .loadImage(contentHolder.singlePic, null, picLists[0].getThumbnailPicUrl(), null, null, MatrixUtil.getMatrix((Activity) context), true);
                                } else {
                                    contentHolder.picLayout.setVisibility(View.GONE);
                                    contentHolder.picGrid.setVisibility(View.GONE);
                                    contentHolder.singlePic.setVisibility(View.GONE);
                                }
                                if (!TextUtils.isEmpty(picLists[0].getBmiddlePicUrl())) {
                                    // For type 16, tapping the single picture opens
                                    // MemberUpgradeActivity instead of the photo viewer. This
                                    // handler is attached only when a middle-size URL exists.
                                    if (contentType == 16) {
                                        contentHolder.singlePic.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                context.startActivity(new Intent(context, MemberUpgradeActivity.class));
                                                ((Activity) context).overridePendingTransition(2130771993, 2130771994);
                                            }
                                        });
                                    } else {
                                        contentHolder.singlePic.setOnClickListener(new ClickPic(picLists[0].getBmiddlePicUrl()));
                                    }
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }
                } else {
                    contentHolder.picLayout.setVisibility(View.GONE);
                }
            } else {
                contentHolder.picLayout.setVisibility(View.GONE);
            }


            if (map.get("replyNum") != null) {
                replyNum = (Integer) map.get("replyNum");
            }
            if (contentHolder.commentButton != null) {
                // A count of 1 or more shows the number, e.g. 5 shows "5"; 0 shows the comment
                // label from resources.
                contentHolder.commentButton.setText(replyNum >= 1 ? (replyNum + "") : context.getResources().getString(R.string.renmaidetail_comment));
            }

            final Object likedNumber = map.get("likedNumber");
            final Object likedObject = map.get("liked");
            likeContainer = contentHolder.likeLayout;
            if (likeContainer != null) {
                int likNum = 0;
                if (likedNumber != null) {
                    likNum = (Integer) likedNumber;
                    // With a positive count but no "liked" entry, the icons and count text stay as
                    // the recycled holder left them, and the liked field keeps its previous value.
                    if (likNum > 0) {
                        if (likedObject != null) {
                            liked = (Boolean) likedObject;
                            if (liked) {
                                contentHolder.likeIcon.setVisibility(View.GONE);
                                contentHolder.likedIcon.setVisibility(View.VISIBLE);
                                contentHolder.likedNumberText.setVisibility(View.VISIBLE);
                                contentHolder.likedNumberText.setText(likNum + "");
                                contentHolder.likedNumberText.setTextColor(context.getResources().getColor(R.color.text_unliked));


                                titlePopup.updateGoodItem();

                            } else {
                                contentHolder.likeIcon.setVisibility(View.VISIBLE);
                                contentHolder.likedIcon.setVisibility(View.GONE);
                                contentHolder.likedNumberText.setVisibility(View.VISIBLE);
                                contentHolder.likedNumberText.setText(likNum + "");
                                contentHolder.likedNumberText.setTextColor(context.getResources().getColor(R.color.text_liked));

                            }
                        }
                    } else {
                        contentHolder.likeIcon.setVisibility(View.VISIBLE);
                        contentHolder.likedIcon.setVisibility(View.GONE);
                        contentHolder.likedNumberText.setVisibility(View.VISIBLE);
                        contentHolder.likedNumberText.setText("0");
                        contentHolder.likedNumberText.setTextColor(context.getResources().getColor(R.color.text_liked));
                    }
                } else {
                    contentHolder.likeIcon.setVisibility(View.VISIBLE);
                    contentHolder.likedIcon.setVisibility(View.GONE);
                    contentHolder.likedNumberText.setVisibility(View.VISIBLE);
                    contentHolder.likedNumberText.setText("0");
                    contentHolder.likedNumberText.setTextColor(context.getResources().getColor(R.color.text_liked));
                }
                // The callback gets the same container, count and type just used here, so the host
                // can attach its own like handling to the bar.
                if (callBack != null)
                    callBack.onLikesUpdated(likeContainer, likNum, contentType, liked);
            }

            if (contentHolder.commentButton != null) {
                contentHolder.commentLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MobclickAgent.onEvent(context, "renmaiquan_detail_reply");
                        // The Handler is tied to the looper of the thread handling the tap, so the
                        // callback runs on that thread 100 ms later.
                        Handler handler = new Handler();
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                if (callBack != null) callBack.onReply(null, null, null, 0);
                            }
                        };
                        handler.postDelayed(runnable, 100L);
                    }
                });
            }
            forwardAction = contentHolder.forwardButtonLayout;
            // The three items are added on every body bind. The listener maps positions 0, 1 and 2
            // to the like bar, the comment layout and the forward button, so the order of these
            // calls must match.
            titlePopup.addAction(new ActionItem(context, "赞", R.drawable.circle_comment));
            titlePopup.addAction(new ActionItem(context, "评论", R.drawable.circle_comment));
            titlePopup.addAction(new ActionItem(context, "分享", R.drawable.btn_icon_share));
            // The reply layout is passed as the first argument, but PopwindowItemClickListener
            // ignores it and anchors the comment item on commentLayout.
            titlePopup.setItemOnClickListener(new PopwindowItemClickListener(contentHolder.replyLayout, contentHolder.commentLayout, forwardAction));

            contentHolder.operateButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    titlePopup.setAnimationStyle(R.style.PopupAnimation);
                    titlePopup.show(v);
                }
            });

            // rawContent is captured only when the post has text and also shows forwarded text or
            // a share name. The share popup opens only if setShareInfo provided one.
            forwardAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(context, "renmaiquan_detail_forwad");

                    if (!TextUtils.isEmpty(contentHolder.contentText.getText().toString())) {
                        if (!TextUtils.isEmpty(contentHolder.forwardContentText.getText().toString()) || !TextUtils.isEmpty(contentHolder.shareName.getText().toString())) {

                            rawContent = contentHolder.contentText.getText().toString();
                        }
                    }
                    if (TextUtils.isEmpty(toForwardPic)) {
                        toForwardPic = RenmaiDetailsShowAdapter.this.userface;
                    }
                    if (sharePopup != null) {
                        sharePopup.show(new SharePopupWindow.ShareParamEntity.Builder()
                                .userName(contentHolder.nameText.getText().toString().trim()).userContent(RenmaiDetailsShowAdapter.this.content).messageId(messageId).objectId(objectId).toForwardContent(toForwardContent)
                                .rawContent(rawContent).toForwardPic(toForwardPic).build());
                    }
                }
            });
            // This delegates to the forwarded card's click, so it opens the shared target rather
            // than the forward popup.
            contentHolder.shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    contentHolder.forwardLayout.performClick();
                }
            });
            contentHolder.forwardLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Headlines always open industryUrl in the titled web view, whatever shareType
                    // holds.
                    if (contentType == 27) {
                        Intent intent = new Intent();
                        intent.setClass(context, WebViewActWithTitle.class);
                        intent.putExtra("url", industryUrl);
                        openActivityWithAnim(intent);
                        return;
                    }
                    Intent intent = null;
                    switch (shareType) {
                        default:
                            MobclickAgent.onEvent(context, "点击动态详情的转发内容");
                            // A forwarded post only opens when forwardSource is 1 or 3, the notice
                            // carries forward info, isForwardTaltatra() is true and an objectId is
                            // present. In every other case the click is silently ignored.
                            if (forwardSource == 1) {
                                if (newNoticeList != null && newNoticeList.getContentInfo() != null && (newNoticeList.getContentInfo()).getForwardMessageBoardInfo() != null) {
                                    MessageBoards.ForwardMessageBoardInfo forwardMessageBoardInfo = newNoticeList.getContentInfo().getForwardMessageBoardInfo();
                                    if (forwardMessageBoardInfo.isForwardTaltatra()) {
                                        if (forwardMessageBoardInfo.getObjectId() != null) {
                                            // The forwarded post is rebuilt as a fresh notice item
                                            // holding only its id, objectId, text, mentioned
                                            // members and pictures. It is sent with type 1 and
                                            // loadType 2.
                                            Bundle data = new Bundle();
                                            MessageBoards.NewNoticeList forwardNewNoticeListItem = new MessageBoards.NewNoticeList();
                                            MessageBoards.ContentInfo forwardContent = new MessageBoards.ContentInfo();
                                            forwardContent.setId(forwardMessageBoardInfo.getId());
                                            forwardContent.setObjectId(forwardMessageBoardInfo.getObjectId());
                                            forwardContent.setContent(forwardMessageBoardInfo.getContent());
                                            forwardContent.setAtMembers(forwardMessageBoardInfo.getAtMembers());
                                            forwardContent.setPicList(forwardMessageBoardInfo.getPicLists());
                                            forwardNewNoticeListItem.setContentInfo(forwardContent);
                                            data.putSerializable("forwardNewNoticeListItem", forwardNewNoticeListItem);
                                            data.putInt("type", 1);
                                            data.putInt("loadType", 2);
                                            intent = new Intent(context, RenMaiDetailShowMessageActivity.class);
                                            intent.putExtras(data);
                                        } else {
                                            return;
                                        }
                                    } else {
                                        return;
                                    }
                                } else {
                                    return;
                                }
                            } else if (forwardSource == 3) {
                                if (newNoticeList != null && newNoticeList.getContentInfo() != null && (newNoticeList.getContentInfo()).getForwardMessageBoardInfo() != null) {
                                    MessageBoards.ForwardMessageBoardInfo forwardMessageBoardInfo = newNoticeList.getContentInfo().getForwardMessageBoardInfo();
                                    if (forwardMessageBoardInfo.isForwardTaltatra()) {
                                        if (forwardMessageBoardInfo.getObjectId() != null) {
                                            Bundle data = new Bundle();
                                            MessageBoards.NewNoticeList forwardNewNoticeListItem = new MessageBoards.NewNoticeList();
                                            MessageBoards.ContentInfo forwardContent = new MessageBoards.ContentInfo();
                                            forwardContent.setId(forwardMessageBoardInfo.getId());
                                            forwardContent.setObjectId(forwardMessageBoardInfo.getObjectId());
                                            forwardContent.setContent(forwardMessageBoardInfo.getContent());
                                            forwardContent.setAtMembers(forwardMessageBoardInfo.getAtMembers());
                                            forwardContent.setPicList(forwardMessageBoardInfo.getPicLists());
                                            forwardNewNoticeListItem.setContentInfo(forwardContent);
                                            data.putSerializable("forwardNewNoticeListItem", forwardNewNoticeListItem);
                                            data.putInt("type", 1);
                                            data.putInt("loadType", 2);
                                            intent = new Intent(context, RenMaiDetailShowMessageActivity.class);
                                            intent.putExtras(data);
                                        } else {
                                            return;
                                        }
                                    } else {
                                        return;
                                    }
                                } else {
                                    return;
                                }
                            } else {
                                return;
                            }
                            break;
                        // Empty targets are ignored. Otherwise the web-view screen is chosen by
                        // which host substring the URL contains, with the titled web view as the
                        // fallback.
                        case 100:
                            if (!TextUtils.isEmpty(shareTarget)) {
                                intent = new Intent();
                                if (shareTarget.contains("circle.example")) {
                                    intent.setClass(context, WebViewForIndustryCircle.class);
                                    intent.putExtra("url", shareTarget);
                                } else if (shareTarget.contains("activity.example")) {
                                    intent.setClass(context, WebViewForWoDongActivity.class);
                                    intent.putExtra("url", shareTarget);
                                } else {
                                    intent.setClass(context, WebViewActWithTitle.class);
                                    intent.putExtra("url", shareTarget);
                                }
                            } else {
                                return;
                            }
                            break;
                        case 101:
                            if (!TextUtils.isEmpty(shareTarget)) {
                                intent = new Intent();
                                intent.setClass(context, MyHomeArchivesActivity.class);
                                intent.putExtra(MyHomeArchivesActivity.EXTRA_SID, shareTarget);
                            } else {
                                return;
                            }
                            break;
                        case 102:
                            if (!TextUtils.isEmpty(shareTarget)) {
                                intent = new Intent();
                                intent.setClass(context, CircleDetailActivity.class);
                                intent.putExtra("circleId", shareTarget);
                            } else {
                                return;
                            }
                            break;
                        case 103:
                            if (!TextUtils.isEmpty(shareTarget)) {
                                intent = new Intent();
                                if (shareTarget.contains("circle.example")) {
                                    intent.setClass(context, WebViewForIndustryCircle.class);
                                    intent.putExtra("url", shareTarget);
                                } else if (shareTarget.contains("activity.example")) {
                                    intent.setClass(context, WebViewForWoDongActivity.class);
                                    intent.putExtra("url", shareTarget);
                                } else {
                                    intent.setClass(context, WebViewActWithTitle.class);
                                    intent.putExtra("url", shareTarget);
                                }
                            } else {
                                return;
                            }
                            break;
                        case 104:
                            // This needs the notice to carry forwarded info with an assist share.
                            // It starts its screen directly and returns, skipping the shared
                            // transition below.
                            int assistId = newNoticeList.getContentInfo().getForwardMessageBoardInfo().getAssistShare().getId();
                            SeekHelpDetailActivity.start(context, assistId);
                            return;
                    }

                    // Every path that reaches this line has set the intent; every other path has
                    // returned.
                    openActivityWithAnim(intent);
                }
            });
            // An empty avatar URL returns before the avatar load and before the avatar and
            // user-area tap handlers are set, so a recycled holder keeps its earlier ones.
            if (TextUtils.isEmpty(userface)) return;
            try {
                imageLoader.displayImage(userface, contentHolder.avatar, CacheManager.avatarOptions, CacheManager.loadingListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
            contentHolder.avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(context, "点击动态详情的用户头像");
                    Intent intent = new Intent(context, MyHomeArchivesActivity.class);
                    // The avatar tap uses the sid captured at bind time. The user-area tap below
                    // reads the userSid field when tapped, which a later bind may have changed.
                    intent.putExtra(MyHomeArchivesActivity.EXTRA_SID, sid);
                    context.startActivity(intent);

                    ((Activity) context).overridePendingTransition(2130771993, 2130771994);
                }
            });

            contentHolder.userLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(context, "renmai_avartar");
                    Intent intent = new Intent(context, MyHomeArchivesActivity.class);
                    intent.putExtra(MyHomeArchivesActivity.EXTRA_SID, userSid);
                    context.startActivity(intent);
                    ((Activity) context).overridePendingTransition(2130771993, 2130771994);
                }
            });

        } else if (holder instanceof RenmaidetailLikeViewHoler) {
            // Stored so updateLikes can rebind this row. The arrow switches to its pressed
            // drawable only when liked and is never switched back here.
            likeHolder = (RenmaidetailLikeViewHoler) holder;
            if (liked) {
                likeHolder.arrowIcon.setImageResource(R.drawable.icon_dynamic_praise_p);
            }
            bindLikes(beans.get(position).getLikedList(), beans.get(position).getLikedNum(), likeHolder);
        } else if (holder instanceof RenmaidetailReplyViewHoler) {
            final RenmaidetailReplyViewHoler replyHolder = (RenmaidetailReplyViewHoler) holder;
            final Map<String, Object> replyMap = beans.get(position).getReplyMap();
            // The first reply shows the reply icon, which otherwise is only made invisible and so
            // keeps its space, and the top divider, which otherwise is removed.
            if (beans.get(position).isReplyFirst()) {
                replyHolder.replyIcon.setVisibility(View.VISIBLE);
                replyHolder.divider.setVisibility(View.VISIBLE);
            } else {
                replyHolder.replyIcon.setVisibility(View.INVISIBLE);
                replyHolder.divider.setVisibility(View.GONE);
            }

            // Only the reply bound at the last bean position shows the closing divider.
            if ((beans.size() - 1) == position) {
                replyHolder.lastDivider.setVisibility(View.VISIBLE);
            } else {
                replyHolder.lastDivider.setVisibility(View.GONE);
            }
            if (replyMap != null) {
                final String senderUserface, senderName, reSenderName, senderSid, reSenderSid, contentStr;
                if (null != replyMap.get("senderUserface")) {
                    senderUserface = (String) replyMap.get("senderUserface");
                } else {
                    senderUserface = "";
                }

                if (!TextUtils.isEmpty(senderUserface)) {
                    // The tag combines the URL with the bean's string form, so each row's avatar
                    // view carries its own tag.
                    replyHolder.avatar.setTag(senderUserface + beans.get(position));
                    try {
                        imageLoader.displayImage(senderUserface, replyHolder.avatar, avatarOptions);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                if (null != replyMap.get("senderName")) {
                    senderName = (String) replyMap.get("senderName");
                } else {
                    senderName = "";
                }
                if (null != replyMap.get("reSenderMemberName")) {
                    reSenderName = (String) replyMap.get("reSenderMemberName");
                } else {
                    reSenderName = "";
                }
                if (null != replyMap.get("senderSid")) {
                    senderSid = (String) replyMap.get("senderSid");
                } else {
                    senderSid = "";
                }
                if (null != replyMap.get("reSenderSid")) {
                    reSenderSid = (String) replyMap.get("reSenderSid");
                } else {
                    reSenderSid = "";
                }

                // The "reply to" label and receiver name appear only when the reply targets
                // someone; otherwise just the sender's name is shown.
                if (!TextUtils.isEmpty(reSenderName)) {
                    replyHolder.senderNameText.setText("" + senderName);
                    replyHolder.replyLabel.setVisibility(View.VISIBLE);
                    replyHolder.receiverNameText.setVisibility(View.VISIBLE);
                    replyHolder.receiverNameText.setText(reSenderName);
                } else {
                    replyHolder.senderNameText.setText(senderName);
                    replyHolder.replyLabel.setVisibility(View.GONE);
                    replyHolder.receiverNameText.setVisibility(View.GONE);
                }

                replyHolder.senderNameText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, MyHomeArchivesActivity.class);
                        intent.putExtra(MyHomeArchivesActivity.EXTRA_SID, senderSid);
                        context.startActivity(intent);
                        ((Activity) context).overridePendingTransition(2130771993, 2130771994);
                    }
                });
                replyHolder.receiverNameText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, MyHomeArchivesActivity.class);
                        intent.putExtra(MyHomeArchivesActivity.EXTRA_SID, reSenderSid);
                        context.startActivity(intent);
                        ((Activity) context).overridePendingTransition(2130771993, 2130771994);
                    }
                });

                int accountType;
                boolean isRealName;

                if (null != replyMap.get("accountType")) {
                    accountType = (Integer) replyMap.get("accountType");
                } else {
                    accountType = 0;
                }
                if (null != replyMap.get("isRealName")) {
                    isRealName = (Boolean) replyMap.get("isRealName");
                } else {
                    isRealName = false;
                }
                switch (accountType) {
                    case 0:
                        replyHolder.businessIcon.setVisibility(View.GONE);
                        break;
                    case 1:
                        replyHolder.businessIcon.setVisibility(View.GONE);
                        replyHolder.businessIcon.setImageResource(R.drawable.archive_vip_1);
                        break;
                    case 2:
                        replyHolder.businessIcon.setVisibility(View.GONE);
                        replyHolder.businessIcon.setImageResource(R.drawable.archive_vip_2);
                        break;
                    case 3:
                        replyHolder.businessIcon.setVisibility(View.GONE);
                        replyHolder.businessIcon.setImageResource(R.drawable.archive_vip_3);
                        break;
                    default:
                        break;
                }

                if (isRealName && accountType <= 0) {
                    replyHolder.realNameIcon.setVisibility(View.GONE);
                    replyHolder.realNameIcon.setImageResource(R.drawable.archive_realname);
                } else {
                    replyHolder.realNameIcon.setVisibility(View.GONE);
                }

                if (null != replyMap.get("content")) {
                    contentStr = replyMap.get("content").toString();
                } else {
                    contentStr = "";
                }
                replyHolder.contentText.setContent(contentStr);

                // A missing time leaves 0. The value goes first to showCreateDate, which treats it
                // as milliseconds, and then to DateUtil.setTimeAgoText for the same view.
                long time = 0;
                if (null != replyMap.get("createdDateSeconds")) {
                    time = (Long) replyMap.get("createdDateSeconds");

                }
                showCreateDate(time, replyHolder.createDateText);
                DateUtil.setTimeAgoText(context, time, replyHolder.createDateText);
                replyHolder.avatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, MyHomeArchivesActivity.class);
                        intent.putExtra(MyHomeArchivesActivity.EXTRA_SID, senderSid);
                        context.startActivity(intent);
                        ((BaseActivity) context).overridePendingTransition(2130771993, 2130771994);
                    }
                });

                replyHolder.replyArea.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tap and long press on the text are forwarded to replyArea below, so the
                        // whole row reports through one pair of callbacks with the bound position.
                        callBack.onReplyClick(replyMap, position, false);
                    }
                });
                replyHolder.contentText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        replyHolder.replyArea.performClick();
                    }
                });
                replyHolder.contentText.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        replyHolder.replyArea.performLongClick();
                        return true;
                    }
                });
                replyHolder.replyArea.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        callBack.onReplyClick(replyMap, position, true);
                        return true;
                    }
                });

            }
        } else if (holder instanceof RenmaidetailLoadingViewHoler) {
            final RenmaidetailLoadingViewHoler loadingHolder = (RenmaidetailLoadingViewHoler) holder;
            int loadingState = getLoadState();
            // -1 hides the footer's contents; 0 shows a spinner while loading. In state 1 only the
            // text shows, and tapping the layout asks the host to load more.
            if (loadingState == -1) {
                loadingHolder.progressBar.setVisibility(View.GONE);
                loadingHolder.loadText.setVisibility(View.GONE);
            } else if (loadingState == 0) {
                loadingHolder.progressBar.setVisibility(View.VISIBLE);
                loadingHolder.loadText.setVisibility(View.VISIBLE);
            } else if (loadingState == 1) {
                loadingHolder.progressBar.setVisibility(View.GONE);
                loadingHolder.loadText.setVisibility(View.VISIBLE);
                loadingHolder.loadText.setText("加载更多");
                loadingHolder.loadMoreLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callBack.onLoadMore();
                    }
                });
            }
        }
    }

    /**
     * The context must be an Activity, since the cast for the transition fails otherwise.
     */
    private void openActivityWithAnim(Intent intent) {
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(2130771993, 2130771994);
    }

    /**
     * Up to 20 likes, the grid adapter gets 0 as its count and a tap opens the tapped liker. Above
     * 20, it gets the real count, and taps at position 20 or later do nothing. With 25 likers and
     * a count of 30, the copy has 26 slots: 0 to 19 filled, 20 to 24 null, and 25 an empty
     * placeholder.
     */
    public void bindLikes(final LikedList[] likedList, final int likedNum, final RenmaidetailLikeViewHoler likeHolder) {
        if (likedNum <= 20) {
            BaseAdapter listAdapter = new LikedPicGridAdapter(context, likedList, 0);
            likeHolder.likeGrid.setAdapter(listAdapter);
            // The adapter is new, so this notify only repeats what setAdapter already triggers.
            listAdapter.notifyDataSetChanged();
            likeHolder.likeGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    MobclickAgent.onEvent(context, "点击动态详情的赞列表的用户头像");
                    Intent intent = new Intent(context, MyHomeArchivesActivity.class);

                    intent.putExtra(MyHomeArchivesActivity.EXTRA_SID, likedList[position].getSid());
                    openActivityWithAnim(intent);
                }
            });
        } else {

            BaseAdapter listAdapter = new LikedPicGridAdapter(context, likedList, likedNum);
            likeHolder.likeGrid.setAdapter(listAdapter);
            listAdapter.notifyDataSetChanged();
            // the first 20 likers plus one trailing placeholder entry
            final LikedList[] limitedLikes = new LikedList[likedList.length + 1];
            if (likedList.length <= 20) {
                for (int i = 0; i < likedList.length; i++) {
                    limitedLikes[i] = likedList[i];
                }
            } else {
                for (int i = 0; i < 20; i++) {
                    limitedLikes[i] = likedList[i];
                }

            }
            // The extra slot at the end holds an empty LikedList rather than null.
            limitedLikes[limitedLikes.length - 1] = new LikedList();

            likeHolder.likeGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (position < 20) {
                        Intent intent = new Intent(context, MyHomeArchivesActivity.class);
                        intent.putExtra(MyHomeArchivesActivity.EXTRA_SID, limitedLikes[position].getSid());
                        context.startActivity(intent);
                        ((Activity) context).overridePendingTransition(2130771993, 2130771994);
                    }
                }
            });
        }
    }

    /**
     * Rebinds the like grid in place through the stored holder without notifying the RecyclerView.
     * The arrow changes only when liked is true.
     */
    public void updateLikes(final LikedList[] likedList, final int likedNum, boolean liked) {
        if (liked) {
            likeHolder.arrowIcon.setImageResource(R.drawable.icon_dynamic_praise_p);
        }
        bindLikes(likedList, likedNum, likeHolder);
    }

    /**
     * Needs a body row to have been bound, because forwardAction is set only there.
     */
    public void performForwardClick() {
        forwardAction.performClick();
    }

    @SuppressLint("SimpleDateFormat")
    private void showCreateDate(long createDate, TextView showDate) {
        Date date = new Date(createDate);
        String timeAgo = DateUtil.formatTimeAgo(context, date);
        showDate.setText(timeAgo);
    }

    /**
     * The like row reads it on its next bind, but the next body bind overwrites it whenever the
     * map has both a positive count and a "liked" entry.
     */
    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    /**
     * The adapter does not refresh itself; the footer shows the new state only when it is next
     * bound.
     */
    public void setLoadState(int loadState) {
        this.loadState = loadState;
    }

    public void setCallBack(RenMaiDetailsShowCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * forwardSource decides both whether messageId is read from the map and whether a forwarded
     * post opens on tap; only 1 and 3 do.
     */
    public void setShareInfo(SharePopupWindow sharePopup, String toForwardPic, int forwardSource, String toForwardContent) {
        this.sharePopup = sharePopup;
        this.toForwardPic = toForwardPic;
        this.forwardSource = forwardSource;
        this.toForwardContent = toForwardContent;
    }

    /**
     * Valid only once a body holder has been created, since that is when bottomView is assigned.
     */
    public void setBottomVisibility(int visibility) {
        bottomView.setVisibility(visibility);
    }

    /**
     * Four pictures get 2 columns in a 190 dp wide grid, giving a 2 by 2 block; any other count
     * gets 3 columns in 290 dp, so 5 pictures take two rows.
     */
    private void configurePicGrid(MessageBoards.PicList[] picUrls, GridView grid) {
        grid.setGravity(Gravity.LEFT);
        Context con = grid.getContext();
        FrameLayout.LayoutParams layoutParams;
        if (picUrls.length == 4) {
            grid.setNumColumns(2);
            layoutParams = new FrameLayout.LayoutParams(DensityUtil.dip2px(con, 190), LinearLayout.LayoutParams.WRAP_CONTENT);
        } else {
            grid.setNumColumns(3);
            layoutParams = new FrameLayout.LayoutParams(DensityUtil.dip2px(con, 290), LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        grid.setLayoutParams(layoutParams);
    }

    /**
     * Must be called before any body row binds, since binding adds actions to titlePopup and reads
     * preferences whenever a post has pictures.
     */
    public void setDisplayConfig(DetailTitlePopup titlePopup, int imageSize, SharedPreferences preferences, int maxImageWidth, double screenWidth) {
        this.titlePopup = titlePopup;
        this.imageSize = imageSize;
        this.preferences = preferences;
        this.maxImageWidth = maxImageWidth;
        this.screenWidth = screenWidth;
    }

    /**
     * Holds the body row's views. Its constructor also sets the adapter's bottomView field as a
     * side effect.
     */
    public class RenmaidetailContentViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout userLayout;
        private ImageView avatar;
        private ImageView businessIcon;
        private ImageView realNameIcon;
        private TextView nameText;
        private TextView jobText;
        private RelativeLayout contentLayout;
        private AisenTextView contentText;
        private FrameLayout picLayout;
        private GridView picGrid;
        private ImageView singlePic;
        private LinearLayout forwardLayout;
        private AisenTextView forwardContentText;
        private FrameLayout forwardPicLayout;
        private GridView forwardPicGrid;
        private ImageView forwardSinglePic;
        private LinearLayout shareLayout;
        private TextView shareTitle;
        private View shareAvatarLayout;
        private ImageView shareImage;
        private ImageView shareAvatar;
        private TextViewFixTouchConsume shareName;
        private TextViewFixTouchConsume shareJob;
        private TextViewFixTouchConsume shareCompany;
        public LinearLayout likeLayout;
        private ImageView likeIcon;
        private ImageView likedIcon;
        private TextView likedNumberText;
        private TextView createDateText;
        private ImageView operateButton;
        private LinearLayout areaLayout;
        private LinearLayout replyLayout;
        private ImageView replyIcon;
        private Button replyButton;
        private LinearLayout commentLayout;
        private Button commentButton;
        private TextView browseNumText;
        private LinearLayout assistLayout;
        private LinearLayout assistCountLayout;
        private TextView assistCountText;
        private Button shareButton;
        private TextView industrySource;
        private LinearLayout forwardButtonLayout;
        private FrameLayout shareImageLayout;

        public RenmaidetailContentViewHolder(View itemView) {
            super(itemView);
            userLayout = (RelativeLayout) itemView.findViewById(R.id.renmaiitem_content_renmai_contentlayout);
            // This writes the adapter-level field, so every new body holder replaces the view that
            // setBottomVisibility controls.
            bottomView = (TextView) itemView.findViewById(R.id.addfriend_tv);
            avatar = (ImageView) itemView.findViewById(R.id.avatar_img);
            businessIcon = (ImageView) itemView.findViewById(R.id.vipImage);
            realNameIcon = (ImageView) itemView.findViewById(R.id.realnameImage);
            nameText = (TextView) itemView.findViewById(R.id.renmaidetail_item_content_name);
            jobText = (TextView) itemView.findViewById(R.id.renmaidetail_item_content_job);
            contentLayout = (RelativeLayout) itemView.findViewById(R.id.renmaidetail_item_content_contentlayout);
            contentText = (AisenTextView) itemView.findViewById(R.id.renmaidetail_item_content_reply_content);
            picLayout = (FrameLayout) itemView.findViewById(R.id.renmaidetail_item_comment_pic);
            picGrid = (GridView) itemView.findViewById(R.id.renmaidetail_item_comment_griddpic);
            singlePic = (ImageView) itemView.findViewById(R.id.renmaidetail_item_comment_single_pic);
            forwardLayout = (LinearLayout) itemView.findViewById(R.id.renmaidetail_item_forward_contentlayout);
            forwardContentText = (AisenTextView) itemView.findViewById(R.id.renmaidetail_item_forward_reply_content);
            forwardPicLayout = (FrameLayout) itemView.findViewById(R.id.renmaidetail_item_forward_pic);
            forwardPicGrid = (GridView) itemView.findViewById(R.id.renmaidetail_item_forward_griddpic);
            forwardSinglePic = (ImageView) itemView.findViewById(R.id.renmaidetail_item_forward_single_pic);
            shareLayout = (LinearLayout) itemView.findViewById(R.id.renmaidetail_item_forward_share_contentlayout);
            shareTitle = (TextView) itemView.findViewById(R.id.renmaidetail_item_forward_share_title);
            shareAvatarLayout = itemView.findViewById(R.id.renmaidetail_item_forward_share_avatarlayout);
            shareImage = (ImageView) itemView.findViewById(R.id.renmaidetail_item_forward_share_avatar);
            shareAvatar = (ImageView) itemView.findViewById(R.id.img);
            shareName = (TextViewFixTouchConsume) itemView.findViewById(R.id.renmaidetail_item_forward_share_name);
            shareJob = (TextViewFixTouchConsume) itemView.findViewById(R.id.renmaidetail_item_forward_share_job);
            shareCompany = (TextViewFixTouchConsume) itemView.findViewById(R.id.renmaidetail_item_forward_share_company);
            likeLayout = (LinearLayout) itemView.findViewById(R.id.renmaidetail_item_bottom_arealayout);
            likeIcon = (ImageView) itemView.findViewById(R.id.renmaidetail_item_bottom_likeclick);
            likedIcon = (ImageView) itemView.findViewById(R.id.renmaidetail_item_bottom_likeclicked);
            likedNumberText = (TextView) itemView.findViewById(R.id.renmaidetail_item_bottom_likednumber);
            createDateText = (TextView) itemView.findViewById(R.id.renmaidetail_item_bottom_createdate);
            operateButton = (ImageView) itemView.findViewById(R.id.renmaidetail_item_bottom_operate);
            areaLayout = (LinearLayout) itemView.findViewById(R.id.renmaidetail_item_arealayout);
            replyLayout = (LinearLayout) itemView.findViewById(R.id.renmaidetail_item_bottom_reply_layout);
            replyIcon = (ImageView) itemView.findViewById(R.id.renmaidetail_item_bottom_reply_icon);
            replyButton = (Button) itemView.findViewById(R.id.renmaidetail_item_bottom_reply_btn);
            commentLayout = (LinearLayout) itemView.findViewById(R.id.renmaidetail_item_bottom_comment_layout);
            commentButton = (Button) itemView.findViewById(R.id.renmaidetail_item_bottom_comment_btn);
            forwardButtonLayout = (LinearLayout) itemView.findViewById(R.id.renmaidetail_item_bottom_forward_layout);
            browseNumText = (TextView) itemView.findViewById(R.id.renmaidetail_item_bussiness_browser_num);
            assistLayout = (LinearLayout) itemView.findViewById(R.id.renmaidetail_item_forward_share_ll3);
            assistCountLayout = (LinearLayout) itemView.findViewById(R.id.renmaidetail_item_forward_share_ll5);
            assistCountText = (TextView) itemView.findViewById(R.id.renmaidetail_item_forward_share_answer_num);
            shareButton = (Button) itemView.findViewById(R.id.renmaidetail_item_forward_share_btn);
            shareImageLayout = (FrameLayout) itemView.findViewById(R.id.renmaidetail_item_forward_share_ll6);
            industrySource = (TextView) itemView.findViewById(R.id.renmaidetail_item_industry_source);
        }
    }

    /**
     * Holds a reply row's views; the divider, the closing divider and the reply icon are toggled
     * per position in onBindViewHolder.
     */
    public class RenmaidetailReplyViewHoler extends RecyclerView.ViewHolder {
        private View divider;
        private View lastDivider;
        private LinearLayout replyArea;
        private ImageView avatar;
        private ImageView replyIcon;
        private TextView senderNameText;
        private TextView replyLabel;
        private TextView receiverNameText;
        private ImageView businessIcon;
        private ImageView realNameIcon;
        private AisenReplyTextView contentText;
        private TextView createDateText;

        public RenmaidetailReplyViewHoler(View itemView) {
            super(itemView);
            divider = itemView.findViewById(R.id.renmaidetail_reply_divider);
            lastDivider = itemView.findViewById(R.id.renmaidetail_reply_lastone_divider);
            replyArea = (LinearLayout) itemView.findViewById(R.id.renmaidetail_item_reply_arealayout);
            avatar = (ImageView) itemView.findViewById(R.id.avatar_img);
            replyIcon = (ImageView) itemView.findViewById(R.id.renmaidetail_item_reply_bussiness);
            senderNameText = (TextView) itemView.findViewById(R.id.renmaidetail_item_reply_sendername);
            replyLabel = (TextView) itemView.findViewById(R.id.renmaidetail_item_reply_receivertitle);
            receiverNameText = (TextView) itemView.findViewById(R.id.renmaidetail_item_reply_receivername);
            businessIcon = (ImageView) itemView.findViewById(R.id.vipImage);
            realNameIcon = (ImageView) itemView.findViewById(R.id.realnameImage);
            contentText = (AisenReplyTextView) itemView.findViewById(R.id.renmaidetail_item_reply_content);
            createDateText = (TextView) itemView.findViewById(R.id.renmaidetail_item_createdate);
        }
    }

    /**
     * Holds the liker grid and the arrow icon that marks whether the current user liked the post.
     */
    public class RenmaidetailLikeViewHoler extends RecyclerView.ViewHolder {
        private GridView likeGrid;
        private ImageView arrowIcon;

        public RenmaidetailLikeViewHoler(View itemView) {
            super(itemView);
            arrowIcon = (ImageView) itemView.findViewById(R.id.renmaidetail_item_like_arrow);
            likeGrid = (GridView) itemView.findViewById(R.id.renmaidetail_like_gridview);
        }
    }

    /**
     * Holds the footer's text, spinner and tappable layout, switched according to loadState.
     */
    public class RenmaidetailLoadingViewHoler extends RecyclerView.ViewHolder {
        private TextView loadText;
        private ProgressBar progressBar;
        private LinearLayout loadMoreLayout;

        public RenmaidetailLoadingViewHoler(View itemView) {
            super(itemView);

            loadText = (TextView) itemView.findViewById(R.id.loadbtn);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progress);
            loadMoreLayout = (LinearLayout) itemView.findViewById(R.id.loadmorelayout);
        }
    }

    /**
     * Fades an image in over 1000 ms the first time each URI finishes loading through this
     * listener instance. The set of URIs is a synchronized list, so concurrent callbacks can
     * update it.
     */
    class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

        List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                boolean firstDisplay = !displayedImages.contains(imageUri);
                if (firstDisplay) {
                    FadeInBitmapDisplayer.animate(imageView, 1000);
                    displayedImages.add(imageUri);
                }
            }
        }
    }

    /**
     * Maps popup positions to clicks on row views: 0 to the like bar, 1 to the comment layout and
     * 2 to the forward button. The first constructor argument is not kept.
     */
    class PopwindowItemClickListener implements DetailTitlePopup.OnItemOnClickListener {
        LinearLayout replyAnchor;
        LinearLayout forwardAnchor;

        public PopwindowItemClickListener(LinearLayout replyAction, LinearLayout replyActionRight, LinearLayout forwardActionRight) {
            replyAnchor = replyActionRight;
            forwardAnchor = forwardActionRight;
        }

        @Override
        public void onItemClick(ActionItem item, int position) {
            switch (position) {
                case 0:
                    // The popup's like item is updated before the null check, so it changes even
                    // when no like bar has been bound.
                    titlePopup.updateGoodItem();
                    if (likeContainer == null) return;
                    likeContainer.performClick();
                    break;
                case 1:
                    replyAnchor.performClick();
                    break;
                case 2:
                    forwardAnchor.performClick();
                    break;
            }

        }
    }

    /**
     * Opens the photo viewer on one picture, passing a single-element array and index 0. A null or
     * empty URL logs only the analytics event.
     */
    class ClickPic implements View.OnClickListener {
        String picUrl;

        public ClickPic(String picUrl) {
            this.picUrl = picUrl;
        }

        @Override
        public void onClick(View v) {
            MobclickAgent.onEvent(context, "点击动态详情的图片");
            if (picUrl != null && !"".equals(picUrl)) {
                final CharSequence[] middlePics = new CharSequence[]{picUrl};
                Intent intent = new Intent(context, ViewPhotoActivity.class);
                intent.putExtra("ID", 0);
                intent.putExtra("middlePics", middlePics);
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(2130772010, 0);
            }
        }
    }
}
