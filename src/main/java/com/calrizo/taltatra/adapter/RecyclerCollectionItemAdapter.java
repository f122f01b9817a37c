/*
 * Turns a list of MyCollection.CollectionInfo entries into RecyclerView rows and adds one extra
 * row at the end. getItemViewType gives each row an integer type, taken from the entry's
 * collection type and its share and picture details, or a footer type for the last row.
 * onCreateViewHolder maps that integer to a holder class and layout, and binding is passed on to
 * the holder's convert. Three footer flags, set from outside, decide which footer the last row
 * shows: error wins over no-more, and no-more wins over loading. The adapter keeps the caller's
 * list reference, so changes the caller makes to that list show up in the row count directly.
 */
package com.calrizo.taltatra.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cn.taltatra.heliao.idl.collection.MyCollection;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.viewholder.CollectionCircleViewHolder;
import com.calrizo.taltatra.viewholder.CollectionMemberViewHolder;
import com.calrizo.taltatra.viewholder.CollectionRmqTextAndImageViewHolder;
import com.calrizo.taltatra.viewholder.CollectionRmqTextViewHolder;
import com.calrizo.taltatra.viewholder.CollectionShareCircleViewHolder;
import com.calrizo.taltatra.viewholder.CollectionShareMemberViewHolder;
import com.calrizo.taltatra.viewholder.CollectionShareWebViewHolder;
import com.calrizo.taltatra.viewholder.CollectionToutiaoViewHolder;
import com.calrizo.taltatra.viewholder.EmptyViewHolder;
import com.calrizo.taltatra.viewholder.FooterViewHolder;
import com.calrizo.taltatra.viewholder.RecyclerHolder;

import java.util.ArrayList;
import java.util.List;

public class RecyclerCollectionItemAdapter extends BaseRecyclerAdapter<MyCollection.CollectionInfo> {
    private final Context context;
    private final LayoutInflater inflater;
    private RecyclerView recyclerView;
    /**
     * The same list instance is handed to the base class, and getItemCount and getItemViewType
     * both read it directly.
     */
    private ArrayList<MyCollection.CollectionInfo> collectionInfos;
    /**
     * Footer flags. They are read only when the type of the last row is worked out.
     */
    private boolean loadingFooterShown = false;
    private boolean noMoreFooterShown = false;
    private boolean errorFooterShown = false;

    public RecyclerCollectionItemAdapter(Context context, RecyclerView recyclerView, ArrayList<MyCollection.CollectionInfo> collectionInfos) {
        super(recyclerView, collectionInfos, 0);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.collectionInfos = collectionInfos;
        this.recyclerView = recyclerView;
    }

    @Override
    public int getItemCount() {
        // Both branches below add one, so the count is always the list size plus one. The extra
        // row sits at index size and becomes a footer or an empty-page row, as getItemViewType
        // decides.
        int count = 0;
        if (collectionInfos != null) {
            count += collectionInfos.size();
        }
        if (count != 0) {
            count++;
        } else {
            count += 1;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // Footers are only considered when there are more than five rows, that is, at least five
        // entries. For example, 3 entries give a count of 4, so the last row (position 3) skips
        // this block and ends as -1, an empty-page holder.
        if (this.getItemCount() > 5) {

            // The checks run in order, so error (10) wins over no-more (9), and no-more wins over
            // loading (8), when several flags are set.
            if (position == getItemCount() - 1 && getErrorFooterShown()) {
                return 10;
            }

            if (position == getItemCount() - 1 && getNoMoreFooterShown()) {
                return 9;
            }

            if (position == getItemCount() - 1 && getLoadingFooterShown()) {
                return 8;
            }
        }

        // The trailing row has position equal to size, so it fails this test and returns -1 unless
        // a footer was chosen above.
        if (collectionInfos != null && position < collectionInfos.size()) {
            MyCollection.CollectionInfo info = collectionInfos.get(position);
            // A null entry is shown as the empty-page row.
            if (info == null) {
                return -1;
            } else {
                MyCollection.CollectResquest.CollectionType collectionType = info.getCollectionType();
                if (collectionType == MyCollection.CollectResquest.CollectionType.RENMAIQUAN) {
                    MyCollection.MessageBoardInfo messageBoardInfo = info.getMessageBoardInfo();
                    MyCollection.MessageBoardShareInfo messageBoardShareInfo = info.getMessageBoardShareInfo();

                    // A share counts only when its id is positive and its type is not negative.
                    // Share types 0, 1 and 2 give the web, member and circle share rows (3, 4, 5).
                    // Any other share type, or no usable share, falls through to the picture
                    // check.
                    if (messageBoardShareInfo != null && messageBoardShareInfo.getShareId() > 0 && messageBoardShareInfo.getShareType() >= 0) {
                        int shareType = messageBoardShareInfo.getShareType();
                        if (shareType == 0) {
                            return 3;
                        } else if (shareType == 1) {
                            return 4;
                        } else if (shareType == 2) {
                            return 5;
                        }
                    }
                    // With no share row chosen, a null or empty picture list gives the text row
                    // (1), and any pictures give the text-and-image row (2).
                    List<MyCollection.MessageBoardPhotoInfo> picListList = messageBoardInfo.getPicListList();
                    if (picListList == null || picListList.isEmpty()) {
                        return 1;
                    } else {
                        return 2;
                    }
                } else if (collectionType == MyCollection.CollectResquest.CollectionType.RENMAI) {
                    return 6;
                } else if (collectionType == MyCollection.CollectResquest.CollectionType.QUANZI) {
                    return 7;
                } else if (collectionType == MyCollection.CollectResquest.CollectionType.TOUTIAO) {
                    return 11;
                }
            }
        }
        // Collection types not matched above also end here as -1.
        return -1;
    }

    @Override
    public void onBindViewHolder(RecyclerHolder holder, int pos) {
        // Adds nothing to the base class's binding.
        super.onBindViewHolder(holder, pos);
    }

    @Override
    public RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each type returned by getItemViewType maps to one holder, and content holders also get
        // the RecyclerView and this adapter. The three footer types share one layout and differ
        // only in the code passed to FooterViewHolder: 10001 for loading (8), 10002 for error (10)
        // and 10003 for no more (9).
        switch (viewType) {
            case 1:
                return new CollectionRmqTextViewHolder(context, inflater.inflate(R.layout.item_collection_rmq_text, parent, false)
                        , recyclerView, this);
            case 2:
                return new CollectionRmqTextAndImageViewHolder(context, inflater.inflate(R.layout.item_collection_rmq_text_image, parent, false)
                        , recyclerView, this);
            case 3:
                return new CollectionShareWebViewHolder(context, inflater.inflate(R.layout.item_collection_share_web, parent, false)
                        , recyclerView, this);
            case 4:
                return new CollectionShareMemberViewHolder(context, inflater.inflate(R.layout.item_collection_share_member, parent, false)
                        , recyclerView, this);
            case 5:
                return new CollectionShareCircleViewHolder(context, inflater.inflate(R.layout.item_collection_share_circle, parent, false)
                        , recyclerView, this);
            case 6:
                return new CollectionMemberViewHolder(context, inflater.inflate(R.layout.item_collection_member, parent, false)
                        , recyclerView, this);
            case 7:
                return new CollectionCircleViewHolder(context, inflater.inflate(R.layout.item_collection_circle, parent, false)
                        , recyclerView, this);
            // The TOUTIAO row reuses the circle item layout but has its own holder.
            case 11:
                return new CollectionToutiaoViewHolder(context, inflater.inflate(R.layout.item_collection_circle, parent, false)
                        , recyclerView, this);
            case 8:
                return new FooterViewHolder(context, inflater.inflate(R.layout.recycler_footer_loading, parent, false), this, 10001);
            case 10:
                return new FooterViewHolder(context, inflater.inflate(R.layout.recycler_footer_loading, parent, false), this, 10002);
            case 9:
                return new FooterViewHolder(context, inflater.inflate(R.layout.recycler_footer_loading, parent, false), this, 10003);
            // Both -1 and any type not listed above give the empty-page holder.
            case -1:
            default:
                return new EmptyViewHolder(context, inflater.inflate(R.layout.item_recycler_empty_page, parent, false), this);
        }
    }

    @Override
    public void bindItem(RecyclerHolder holder, MyCollection.CollectionInfo item, int position) {
        // Binding is done by the holder's own convert, which receives the item for this position.
        if (holder != null) {
            holder.convert(holder, item, position);
        }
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
     * The setters only store the flag and do not notify the RecyclerView, so the footer changes
     * the next time the last row's view type is asked for.
     */
    public void setNoMoreFooterShown(boolean noMoreFooterShown) {
        this.noMoreFooterShown = noMoreFooterShown;
    }

    public void setLoadingFooterShown(boolean loadingFooterShown) {
        this.loadingFooterShown = loadingFooterShown;
    }

    public void setErrorFooterShown(boolean errorFooterShown) {
        this.errorFooterShown = errorFooterShown;
    }
}
