/*
 * Shows a list of invitees followed by one extra row. getItemViewType gives 99 to invitee rows and
 * a footer type to the last row, picked by footerType. onCreateViewHolder turns these types into
 * holders, and binding is handed to each holder's convert.
 */
package com.calrizo.taltatra.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.bean.InviteManagementBean;
import com.calrizo.taltatra.viewholder.EmptyViewHolder;
import com.calrizo.taltatra.viewholder.FooterViewHolder;
import com.calrizo.taltatra.viewholder.InviteManagementItemViewHolder;
import com.calrizo.taltatra.viewholder.RecyclerHolder;

import java.util.List;

/**
 * 邀请管理的数据适配器
 */
public class RecyclerInviteManagementAdapter extends BaseRecyclerAdapter<InviteManagementBean.Invitees> {
    private Context context;
    private LayoutInflater inflater;
    private List<InviteManagementBean.Invitees> invitees;
    private int footerType;

    public RecyclerInviteManagementAdapter(Context context, RecyclerView recyclerView, List<InviteManagementBean.Invitees> invitees) {
        super(recyclerView, invitees, 0);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.invitees = invitees;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        if (invitees != null) {
            count += invitees.size();
        }
        // One is always added, so a null or empty list still gives a count of 1.
        count++;
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // A footer needs at least one invitee before it. A footerType of 10003 gives type 0 (a
        // 10003 footer), and any other footerType gives -1, which is built as a 10001 footer. With
        // an empty list, position 0 fails both branches and falls back to the base class's view
        // type.
        if (getItemCount() > 1 && position == getItemCount() - 1) {
            // 填充footer
            if (getFooterType() == 10003) {
                return 0;
            }
            return -1;

            // 填充前面数据
        } else if (invitees != null && position < invitees.size()) {
            return 99;
        }
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 99:
                return new InviteManagementItemViewHolder(context, inflater.inflate(R.layout.item_invite_management, parent, false)
                        , this);
            // Types -1 and 0 share the footer layout and differ only in the code passed to the
            // holder. The default case catches any other type, including whatever the base class
            // returned.
            case -1:
                return new FooterViewHolder(context, inflater.inflate(R.layout.item_recycler_footer, parent, false), this, 10001);
            case 0:
                return new FooterViewHolder(context, inflater.inflate(R.layout.item_recycler_footer, parent, false), this, 10003);
            default:
                return new EmptyViewHolder(context, inflater.inflate(R.layout.item_recycler_empty, parent, false), this);
        }
    }

    @Override
    public void bindItem(RecyclerHolder holder, InviteManagementBean.Invitees item, int position) {
        if (holder != null) {
            holder.convert(holder, item, position);
        }
    }

    public int getFooterType() {
        return footerType;
    }

    /**
     * The value is read only when the last row's view type is worked out, and setting it does not
     * notify the view.
     */
    public void setFooterType(int footerType) {
        this.footerType = footerType;
    }
}
