/*
 * Displays a list of MemberList rows followed by a single footer row in a RecyclerView.
 * getItemCount reserves one slot past the data for the footer. When there is data, getItemViewType
 * gives data positions type 100 and the last slot the footer type stored through setFooterType.
 * onCreateViewHolder picks the matching holder and layout from that type, binding is passed on to
 * each holder's convert, and updateItem redraws one row found by equality in the list.
 */
package com.calrizo.taltatra.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.bean.MemberList;
import com.calrizo.taltatra.viewholder.FooterViewHolder;
import com.calrizo.taltatra.viewholder.MyTodayAddedContactViewHolder;
import com.calrizo.taltatra.viewholder.RecyclerHolder;

import java.util.List;

public class MyTodayAddedContactAdapter extends BaseRecyclerAdapter<MemberList> {
    private Context context;
    /**
     * Holds the same reference given to the superclass, so counting, view typing and updateItem
     * read the list directly.
     */
    private List<MemberList> memberList;
    /**
     * View type reported for the footer slot and handed to the footer holder; it stays 0 until
     * setFooterType is called.
     */
    private int footerType;

    public MyTodayAddedContactAdapter(RecyclerView recyclerView, Context context, List<MemberList> memberList) {
        super(recyclerView, memberList, 0);
        this.context = context;
        this.memberList = memberList;
    }


    @Override
    public int getItemCount() {
        // One extra slot for the footer: a null list gives 1, and three members give 4.
        return memberList == null ? 1 : memberList.size() + 1;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // With only the footer slot (empty or null list) this branch is skipped, so position 0
        // falls through to the superclass type.
        if (getItemCount() > 1) {
            if (position == getItemCount() - 1) {
                return getFooterType();
            }
        }
        if (memberList != null && position < memberList.size()) {
            // Data rows use type 100, which onCreateViewHolder matches to inflate the contact row
            // layout.
            return 100;
        }
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 100) {
            return new MyTodayAddedContactViewHolder(context, LayoutInflater.from(context).inflate(R.layout.item_my_today_added_contacts, parent, false), this);
        } else {
            // Every type other than 100 gets a footer holder, built with the footer type current
            // when the holder is created.
            return new FooterViewHolder(context, LayoutInflater.from(context).inflate(R.layout.list_foot_view, parent, false), this, getFooterType());
        }
    }

    @Override
    public void bindItem(RecyclerHolder holder, MemberList data, int position) {
        if (holder != null) {
            holder.convert(holder, data, position);
        }
    }

    /** Redraws the row of member (after its state changed). */
    public void updateItem(MemberList member) {
        // indexOf relies on MemberList equality; a member not in the list gives -1, and then
        // nothing is redrawn.
        int position = memberList.indexOf(member);
        if (position >= 0) {
            notifyItemChanged(position);
        }
    }

    public int getFooterType() {
        return footerType;
    }

    /**
     * Only the stored value changes; a footer holder that already exists keeps the type it was
     * created with.
     */
    public void setFooterType(int footerType) {
        this.footerType = footerType;
    }
}
