/*
 * Adapts a list of MassMessage entries and passes an AudioPlayUtil on to each message holder. The
 * row count equals the list size, with no extra rows. Position 0 is shown with a FooterViewHolder
 * and later positions with MassMessageViewHolder. Binding goes to each holder's convert.
 */
package com.calrizo.taltatra.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.bean.MassMessage;
import com.calrizo.taltatra.utils.AudioPlayUtil;
import com.calrizo.taltatra.viewholder.EmptyViewHolder;
import com.calrizo.taltatra.viewholder.FooterViewHolder;
import com.calrizo.taltatra.viewholder.MassMessageViewHolder;
import com.calrizo.taltatra.viewholder.RecyclerHolder;

import java.util.List;

/**
 * 群发消息的数据适配器
 */
public class RecyclerMassMessageAdapter extends BaseRecyclerAdapter<MassMessage> {
    private Context context;
    private LayoutInflater inflater;
    private List<MassMessage> messages;
    private AudioPlayUtil audioPlayer;
    private int footerType;

    public RecyclerMassMessageAdapter(Context context, RecyclerView recyclerView, List<MassMessage> messages, AudioPlayUtil audioPlayer) {
        super(recyclerView, messages, 0);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.messages = messages;
        this.audioPlayer = audioPlayer;
    }

    @Override
    public int getItemCount() {
        // No extra row is added, so a null or empty list gives zero rows.
        return messages == null ? 0 : messages.size();
    }

    /**
     * 有2种item
     */
    @Override
    public int getItemViewType(int position) {
        // Row 0 always gets type 0, the footer holder, whatever entry sits there. Rows 1 up to
        // count minus one get the message type, and anything past the count gives -1.
        if (position == 0) {
            // 填充header
            return 0;
        } else if (position < getItemCount()) {
            // 填充前面数据
            return 1;
        }
        return -1;
    }

    @Override
    public void onBindViewHolder(RecyclerHolder holder, int pos) {
        super.onBindViewHolder(holder, pos);
    }

    @Override
    public RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                // The footer code passed in is the footerType value at the moment the holder is
                // created.
                return new FooterViewHolder(context, inflater.inflate(R.layout.item_recycler_footer, parent, false), this, getFooterType());
            case 1:
                // Each message holder gets the full message list and the shared audio player, not
                // just its own item.
                return new MassMessageViewHolder(context, inflater.inflate(R.layout.item_mass_message, parent, false)
                        , this, messages, audioPlayer);
            default:
                return new EmptyViewHolder(context, inflater.inflate(R.layout.item_recycler_empty_page, parent, false), this);
        }
    }

    @Override
    public void bindItem(RecyclerHolder holder, final MassMessage item, int position) {
        if (holder != null) {
            holder.convert(holder, item, position);
        }
    }

    public int getFooterType() {
        return footerType;
    }

    /**
     * The value is passed to footer holders when they are created in onCreateViewHolder.
     */
    public void setFooterType(int footerType) {
        this.footerType = footerType;
    }
}
