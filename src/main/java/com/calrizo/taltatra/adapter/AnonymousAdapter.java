/*
 * Shows a list of anonymous moments plus one footer row at the end. The row type comes from the
 * position and the bean's type: the last position is the footer, a bean of type 11 gets the unread
 * header layout, and every other bean gets the moment layout. footerState is read when the footer
 * holder is created.
 */
package com.calrizo.taltatra.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.TaltatraApplication;
import com.calrizo.taltatra.bean.AnonymousBean;
import com.calrizo.taltatra.viewholder.AnonymousDynamicViewHolder;
import com.calrizo.taltatra.viewholder.FooterViewHolder;
import com.calrizo.taltatra.viewholder.RecyclerHolder;

import java.util.List;

/**
 * 匿名动态列表: the moments (type 11 is the unread-messages header) and a footer showing the load
 * state (10001 loading, 10002 failed, 10003 no more). positionKey names the extra under which a
 * moment's position goes to its detail screen.
 */
public class AnonymousAdapter extends BaseRecyclerAdapter<AnonymousBean> {
    private static final int TYPE_DYNAMIC = 0;
    private static final int TYPE_UNREAD = 11;
    private static final int TYPE_FOOTER = 10000;

    private final Context context;
    private final String positionKey;
    private int footerState;

    public AnonymousAdapter(Context context, RecyclerView recyclerView, List<AnonymousBean> beans, String positionKey) {
        super(recyclerView, beans, R.layout.item_anonymous_dynamic);
        this.context = context;
        this.positionKey = positionKey;
    }

    @Override
    public int getItemCount() {
        // One more than the data size to make room for the footer, so an empty list still shows
        // one footer row.
        return super.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer check comes first, because at the last position getItem is past the data and
        // gives null.
        if (position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        return getItem(position).getType() == TYPE_UNREAD ? TYPE_UNREAD : TYPE_DYNAMIC;
    }

    @Override
    public RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_FOOTER) {
            return new FooterViewHolder(context, inflater.inflate(R.layout.list_foot_view, parent, false), this, footerState);
        }
        if (viewType == TYPE_UNREAD) {
            return new RecyclerHolder<AnonymousBean>(context, inflater.inflate(R.layout.item_anonymous_unread, parent, false), this) {
                @Override
                public void convert(RecyclerHolder holder, AnonymousBean bean, int position) {
                    // The count is read from the current user's preferences on every bind and is 0
                    // if it was never stored; itemView is cast to TextView, so the layout's root
                    // must be a TextView.
                    int count = TaltatraApplication.getInstance().getPreferences().getInt("_anonymous_unread_count", 0);
                    ((android.widget.TextView) itemView).setText(context.getString(R.string.anonymous_unread_count, count));
                }
            };
        }
        // layoutId is the item_anonymous_dynamic layout passed to the base constructor.
        return new AnonymousDynamicViewHolder(context, inflater.inflate(layoutId, parent, false), this, positionKey);
    }

    public int getFooterState() {
        return footerState;
    }

    public void setFooterState(int footerState) {
        this.footerState = footerState;
    }

    public List<AnonymousBean> getData() {
        return dataList;
    }
}
