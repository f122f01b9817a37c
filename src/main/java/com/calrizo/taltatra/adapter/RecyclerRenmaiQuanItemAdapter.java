/*
 * Chooses among many row layouts for a feed of MessageBoards.NewNoticeList entries, followed by
 * one extra row. getItemViewType first checks whether the last row should be a footer. It then
 * maps each notice's type, picture counts and forwarded-message details to an integer view type,
 * which onCreateViewHolder maps to a holder class and layout. Holders get the RecyclerView and
 * this adapter, and refreshHolderAt and reloadHolderAt reach the holder on screen at a position to
 * refresh or reload it in place. replaceNotice swaps an entry without notifying, and the three
 * footer flags affect only the last row.
 */
package com.calrizo.taltatra.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.dto.MessageBoards;
import com.calrizo.taltatra.viewholder.EmptyViewHolder;
import com.calrizo.taltatra.viewholder.FooterViewHolder;
import com.calrizo.taltatra.viewholder.HeaderViewHolder;
import com.calrizo.taltatra.viewholder.RecyclerHolder;
import com.calrizo.taltatra.viewholder.RenmaiQuanGuideRecommendFriendsViewHolder;
import com.calrizo.taltatra.viewholder.RenmaiQuanGuideTipViewHolder;
import com.calrizo.taltatra.viewholder.RenmaiQuanIndustryHeadLinesViewHolder;
import com.calrizo.taltatra.viewholder.RenmaiQuanListRecommendMemberHolder;
import com.calrizo.taltatra.viewholder.RenmaiQuanMultiPicViewHolder;
import com.calrizo.taltatra.viewholder.RenmaiQuanNormalTextViewHolder;
import com.calrizo.taltatra.viewholder.RenmaiQuanSendingMsgMultiPicViewHolder;
import com.calrizo.taltatra.viewholder.RenmaiQuanSendingMsgNormalTextViewHolder;
import com.calrizo.taltatra.viewholder.RenmaiQuanSendingMsgSinglePicViewHolder;
import com.calrizo.taltatra.viewholder.RenmaiQuanSinglePicViewHolder;
import com.calrizo.taltatra.viewholder.RenmaiQuanTopBannerHolder;
import com.calrizo.taltatra.viewholder.RenmaiQuanTopTipViewHolder;
import com.calrizo.taltatra.viewholder.RenmaiQuanViewHolder;
import com.calrizo.taltatra.viewholder.RenmaiQuanVipSinglePicViewHolder;
import com.calrizo.taltatra.viewholder.RenmaiQuanWithArchiveForwardViewHolder;
import com.calrizo.taltatra.viewholder.RenmaiQuanWithCircleForwardViewHolder;
import com.calrizo.taltatra.viewholder.RenmaiQuanWithCommunalForwardViewHolder;
import com.calrizo.taltatra.viewholder.RenmaiQuanWithHelpForwardViewHolder;
import com.calrizo.taltatra.viewholder.RenmaiQuanWithMultiPicForwardViewHolder;
import com.calrizo.taltatra.viewholder.RenmaiQuanWithSinglePicForwardViewHolder;
import com.calrizo.taltatra.viewholder.RenmaiQuanWithTextForwardViewHolder;
import com.calrizo.taltatra.viewholder.RenmaiQuanWithWebForwardViewHolder;

import java.util.ArrayList;
import java.util.List;

public class RecyclerRenmaiQuanItemAdapter extends BaseRecyclerAdapter<MessageBoards.NewNoticeList> {
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<MessageBoards.NewNoticeList> noticeList;
    private int currentPosition;
    private boolean loadingFooterShown = false;
    private boolean noMoreFooterShown = false;
    private boolean errorFooterShown = false;
    private RecyclerView recyclerView;

    /**
     * The constructor is protected, so instances come from subclasses or from code in the same
     * package. It passes null for the view and the list to the base class.
     */
    protected RecyclerRenmaiQuanItemAdapter() {
        super(null, null, 0);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        if (noticeList != null) {
            count += noticeList.size();
        }
        // One is always added for the trailing row, so the count is never below 1.
        count++;
        return count;
    }

    /**
     * Only the recommended-member holder (type 111) receives this pool.
     */
    private RecyclerView.RecycledViewPool viewPool;

    @Override
    public int getItemViewType(int position) {

        // A footer needs more than two rows, that is, at least two notices. Error (16) wins over
        // no-more (15), and no-more wins over loading (14). If no flag is set, the trailing row,
        // at position equal to size, falls through and ends as -1.
        if (this.getItemCount() > 2) {

            if (position == getItemCount() - 1 && getErrorFooterShown()) {
                return 16;
            }

            if (position == getItemCount() - 1 && getNoMoreFooterShown()) {
                return 15;
            }

            if (position == getItemCount() - 1 && getLoadingFooterShown()) {
                return 14;
            }

        }

        if (noticeList != null && position < noticeList.size()) {
            MessageBoards.NewNoticeList notice = noticeList.get(position);
            if (notice == null) {
                // A null entry gives the empty-page row.
                return -1;
            } else {
                int type = notice.getType();
                MessageBoards.ContentInfo contentInfo = notice.getContentInfo();
                // These notice types are decided before the content check, so they get their rows
                // even without contentInfo. The mapping is: 99 to the top tip, 101 to the header
                // (17), 111 to the recommended members, 299 or 21 to the top banner (299), and 27
                // to the industry headlines.
                if (type == 99) {
                    return 99;
                } else if (type == 101) {
                    return 17;
                } else if (type == 111) {
                    return 111;
                } else if ((type == 299 || type == 21)) {
                    return 299;
                } else if (type == 27) {
                    return 27;
                }

                // Every other type needs content, so a missing contentInfo gives the empty-page
                // row (-1).
                if (contentInfo == null) {
                    return -1;
                } else {

                    switch (type) {
                        // Types 1 and 999 first go by their own picture count. More than one gives
                        // the multi-picture row (3), and exactly one gives 2, or 21 for type 999.
                        // With no pictures, the forwarded message decides. For example, type 999
                        // with one picture gives 21, and with three pictures gives 3.
                        case 1:
                        case 999:
                            int picCount = 0;
                            if (contentInfo.getPicList() != null) {
                                picCount = contentInfo.getPicList().length;
                            }
                            if (picCount > 1) {
                                return 3;
                            }
                            if (picCount == 1) {
                                if (type == 999) {
                                    return 21;
                                }
                                return 2;
                            }
                            // No pictures and no forwarded message give the plain text row (1).
                            MessageBoards.ForwardMessageBoardInfo forwardMessageBoardInfo = contentInfo.getForwardMessageBoardInfo();
                            if (forwardMessageBoardInfo == null) {
                                return 1;
                            } else {
                                int forwardType = forwardMessageBoardInfo.getType();
                                int forwardSharePicCount = 0;

                                String content = forwardMessageBoardInfo.getContent();

                                // Forward types 100 to 104 each have their own row: 100 web (7),
                                // 101 archive (9), 102 circle (8), 103 communal (22) and 104 help
                                // (23).
                                switch (forwardType) {
                                    case 100:
                                        return 7;
                                    case 101:
                                        return 9;
                                    case 102:
                                        return 8;
                                    case 103:
                                        return 22;
                                    case 104:
                                        return 23;
                                    default:
                                        // Any other forward type goes by the forward's own
                                        // pictures. More than one gives 6 and exactly one gives 5.
                                        // None with non-empty text gives 4, and none without text
                                        // falls back to 1.
                                        if (forwardMessageBoardInfo.getPicLists() != null) {
                                            forwardSharePicCount = forwardMessageBoardInfo.getPicLists().length;
                                        }

                                        if (forwardSharePicCount > 1) {
                                            return 6;
                                        }

                                        if (forwardSharePicCount == 1) {
                                            return 5;
                                        }

                                        if (!TextUtils.isEmpty(content)) {
                                            return 4;
                                        } else {
                                            return 1;
                                        }
                                }
                            }
                        case 2:
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                        case 17:
                        case 18:
                        case 19:

                            // View type 10 has no case of its own in onCreateViewHolder, so these
                            // notice types get the default normal-text holder.
                            return 10;

                        case 3:
                        case 8:
                        case 20:
                            // View type 11 uses the same single-picture holder as type 2.
                            return 11;
                        case 9:
                        case 10:
                        case 13:
                        case 14:
                        case 15:
                            // These types give the guide tip row (12).
                            return 12;
                        case 11:
                        case 12:
                            // These types give the guide recommend-friends row (13).
                            return 13;
                        case 16:
                        case 24:
                            // Exactly one picture gives the VIP single-picture row (21), and zero
                            // or several give plain text (1).
                            int vipPicCount = 0;
                            if (contentInfo.getPicList() != null) {
                                vipPicCount = contentInfo.getPicList().length;
                            }
                            if (vipPicCount == 1) {
                                return 21;
                            }
                            return 1;
                        case 100:
                            // Type 100 uses the sending-message holders. One picture gives 19,
                            // several give 20, and a null or empty list gives 18.
                            MessageBoards.PicList[] picList = contentInfo.getPicList();
                            if (picList != null && picList.length > 0) {
                                if (picList.length == 1) {
                                    return 19;
                                }
                                return 20;
                            }
                            return 18;
                        default:
                            // Notice types not listed give the empty-page row.
                            return -1;
                    }
                }
            }
        }
        return -1;
    }

    @Override
    public void onBindViewHolder(RecyclerHolder holder, int pos) {
        super.onBindViewHolder(holder, pos);
    }

    @Override
    public RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Apart from the footers and the empty page, layouts are given as raw resource ids. Types
        // 9, 22, 23 and 27 inflate the same layout id with different holders, and type 12 inflates
        // another.
        switch (viewType) {
            case 1:
                return new RenmaiQuanNormalTextViewHolder(context, inflater.inflate(2131493469, parent, false)
                        , recyclerView, this);
            case 18:
                return new RenmaiQuanSendingMsgNormalTextViewHolder(context, inflater.inflate(2131493478, parent, false)
                        , recyclerView, this);
            case 2:
            case 11:
                return new RenmaiQuanSinglePicViewHolder(context, inflater.inflate(2131493467, parent, false)
                        , recyclerView, this);

            case 19:
                return new RenmaiQuanSendingMsgSinglePicViewHolder(context, inflater.inflate(2131493477, parent, false)
                        , recyclerView, this);
            case 3:
                return new RenmaiQuanMultiPicViewHolder(context, inflater.inflate(2131493466, parent, false)
                        , recyclerView, this);
            case 20:
                return new RenmaiQuanSendingMsgMultiPicViewHolder(context, inflater.inflate(2131493476, parent, false)
                        , recyclerView, this);
            case 9:
                return new RenmaiQuanWithArchiveForwardViewHolder(context, inflater.inflate(2131493470, parent, false)
                        , recyclerView, this);
            case 7:
                return new RenmaiQuanWithWebForwardViewHolder(context, inflater.inflate(2131493475, parent, false)
                        , recyclerView, this);
            case 8:
                return new RenmaiQuanWithCircleForwardViewHolder(context, inflater.inflate(2131493471, parent, false)
                        , recyclerView, this);
            case 5:
                return new RenmaiQuanWithSinglePicForwardViewHolder(context, inflater.inflate(2131493473, parent, false)
                        , recyclerView, this);
            case 6:
                return new RenmaiQuanWithMultiPicForwardViewHolder(context, inflater.inflate(2131493472, parent, false)
                        , recyclerView, this);
            case 4:
                return new RenmaiQuanWithTextForwardViewHolder(context, inflater.inflate(2131493474, parent, false)
                        , recyclerView, this);
            case 12:
                return new RenmaiQuanGuideTipViewHolder(context, inflater.inflate(2131493464, parent, false), recyclerView, this);
            case 13:
                return new RenmaiQuanGuideRecommendFriendsViewHolder(context, inflater.inflate(2131493463, parent, false), recyclerView, this);
            case 21:
                return new RenmaiQuanVipSinglePicViewHolder(context, inflater.inflate(2131493468, parent, false)
                        , recyclerView, this);
            case 23:
                return new RenmaiQuanWithHelpForwardViewHolder(context, inflater.inflate(2131493470, parent, false)
                        , recyclerView, this);
            case 22:
                return new RenmaiQuanWithCommunalForwardViewHolder(context, inflater.inflate(2131493470, parent, false)
                        , recyclerView, this);
            case 111:
                // Only this holder is given viewPool.
                return new RenmaiQuanListRecommendMemberHolder(context, viewPool, inflater.inflate(2131493465, parent, false)
                        , recyclerView, this);
            case 299:
                return new RenmaiQuanTopBannerHolder(context, inflater.inflate(2131493479, parent, false)
                        , recyclerView, this);
            case 27:
                return new RenmaiQuanIndustryHeadLinesViewHolder(context, inflater.inflate(2131493470, parent, false)
                        , recyclerView, this);
            case 17:
                return new HeaderViewHolder(context, inflater.inflate(2131493482, parent, false)
                        , recyclerView, this);
            case 99:
                return new RenmaiQuanTopTipViewHolder(context, inflater.inflate(2131493481, parent, false)
                        , this);
            // The footer types share one layout and differ in the code passed to the holder: 10001
            // for loading (14), 10002 for error (16) and 10003 for no more (15).
            case 14:
                return new FooterViewHolder(context, inflater.inflate(R.layout.recycler_footer_loading, parent, false), this, 10001);
            case 16:
                return new FooterViewHolder(context, inflater.inflate(R.layout.recycler_footer_loading, parent, false), this, 10002);
            case 15:
                return new FooterViewHolder(context, inflater.inflate(R.layout.recycler_footer_loading, parent, false), this, 10003);
            // Only -1 gives the empty page. Any other unmapped type, including 10, falls to the
            // normal-text holder below.
            case -1:
                return new EmptyViewHolder(context, inflater.inflate(R.layout.item_recycler_empty_page, parent, false), this);
            default:
                return new RenmaiQuanNormalTextViewHolder(context, inflater.inflate(2131493469, parent, false)
                        , recyclerView, this);
        }
    }

    @Override
    public void convert(RecyclerHolder holder, MessageBoards.NewNoticeList item, int position) {
        if (holder != null) {
            holder.convert(holder, item, position);
        }
    }

    /**
     * Returns the list the adapter holds, not a copy, so changes made through it affect the rows.
     */
    public List<MessageBoards.NewNoticeList> getNoticeList() {
        return noticeList;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public boolean getNoMoreFooterShown() {
        return noMoreFooterShown;
    }

    public boolean getLoadingFooterShown() {
        return loadingFooterShown;
    }

    public boolean getErrorFooterShown() {
        return errorFooterShown;
    }

    /**
     * Does nothing when the list is null or the position is at or past the end. It does not notify
     * the RecyclerView, so the screen changes only after a separate refresh or notify.
     */
    public void replaceNotice(MessageBoards.NewNoticeList notice, int position) {
        if (noticeList == null) return;
        if (position >= noticeList.size()) return;
        noticeList.set(position, notice);
    }

    /**
     * Acts only when a holder for that adapter position is currently laid out and is a
     * RenmaiQuanViewHolder. Otherwise nothing happens. It updates the holder directly, without
     * going through adapter notifications.
     */
    public void refreshHolderAt(int pos) {
        RecyclerView.ViewHolder vh = recyclerView.findViewHolderForAdapterPosition(pos);
        if (vh != null && vh instanceof RecyclerHolder && vh instanceof RenmaiQuanViewHolder) {
            ((RenmaiQuanViewHolder)vh).refresh(pos);
        }
    }

    /**
     * Same lookup as refreshHolderAt, but it calls reload on the holder instead of refresh, and a
     * position with no holder laid out is ignored.
     */
    public void reloadHolderAt(int position){
        RecyclerView.ViewHolder vh = recyclerView.findViewHolderForAdapterPosition(position);
        if (vh != null && vh instanceof RecyclerHolder && vh instanceof RenmaiQuanViewHolder) {
            ((RenmaiQuanViewHolder)vh).reload(position);
        }
    }
}
