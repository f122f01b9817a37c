/*
 * Creates MyTagContactViewHolder rows for a list of contacts and lets each holder bind itself; the
 * RecyclerView, the list and the layout id go to BaseRecyclerAdapter.
 */
package com.calrizo.taltatra.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.bean.MyContactInfoBean;
import com.calrizo.taltatra.viewholder.MyTagContactViewHolder;
import com.calrizo.taltatra.viewholder.RecyclerHolder;

import java.util.List;

/** The contacts of one group (a tag, an industry, a region), one MyTagContactViewHolder each. */
public class MyTagContactAdapter extends BaseRecyclerAdapter<MyContactInfoBean> {
    private final Context context;

    public MyTagContactAdapter(Context context, RecyclerView recyclerView, List<MyContactInfoBean> contacts) {
        super(recyclerView, contacts, R.layout.my_tag_contact_item);
        this.context = context;
    }

    @Override
    public RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent without attaching, so the row gets the parent's layout params;
        // the holder also receives this adapter.
        return new MyTagContactViewHolder(context, LayoutInflater.from(context).inflate(layoutId, parent, false), this);
    }

    @Override
    public void bindItem(RecyclerHolder holder, MyContactInfoBean item, int position) {
        // Binding is delegated to the holder's own convert, which receives the holder itself along
        // with the item and position.
        holder.convert(holder, item, position);
    }
}
