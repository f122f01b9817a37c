/*
 * Binds one anonymous-moment row in a RecyclerView. The row shows the avatar text on a background
 * chosen by the bean's colour, the name, the content, a relative time or a sending label, the view
 * count, and the like and comment counts. The click handlers look up the bean at the holder's
 * adapter position at tap time rather than using the bound bean. A like is sent through
 * AnonymousUtil only when the moment is neither liked nor unreleased. A tap on the comment count
 * opens AnonymityDetailShowActivity with the position under positionKey and the dynamic id.
 * setupLike and setupComment are public, so a position's counts can be redrawn without a full
 * rebind.
 */
package com.calrizo.taltatra.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.adapter.AnonymousAdapter;
import com.calrizo.taltatra.bean.AnonymousBean;
import com.calrizo.taltatra.contants.Constants;
import com.calrizo.taltatra.context.room.AnonymityDetailShowActivity;
import com.calrizo.taltatra.context.room.anonymous.AnonymousUtil;
import com.calrizo.taltatra.utils.DateUtil;

/**
 * One anonymous moment: its anonymous face (short name on a colour), text, time, and its like,
 * comment and view counts. The like is sent once; the comment count opens the moment's detail.
 */
public class AnonymousDynamicViewHolder extends RecyclerHolder<AnonymousBean> {
    /**
     * The intent extra key for the adapter position, supplied by whoever creates the holder.
     */
    private final String positionKey;
    private final TextView avatar;
    private final TextView name;
    private final TextView content;
    private final TextView time;
    private final TextView like;
    private final TextView comment;
    private final TextView views;

    public AnonymousDynamicViewHolder(Context context, View itemView, AnonymousAdapter adapter, String positionKey) {
        super(context, itemView, adapter);
        this.positionKey = positionKey;
        avatar = itemView.findViewById(R.id.tvAnonymousAvatar);
        name = itemView.findViewById(R.id.tvAnonymousName);
        content = itemView.findViewById(R.id.tvAnonymousContent);
        time = itemView.findViewById(R.id.tvAnonymousTime);
        like = itemView.findViewById(R.id.tvAnonymousLike);
        comment = itemView.findViewById(R.id.tvAnonymousComment);
        views = itemView.findViewById(R.id.tvAnonymousViews);
    }

    private AnonymousBean bean(int position) {
        return ((AnonymousAdapter) adapter).getItem(position);
    }

    @Override
    public void convert(RecyclerHolder holder, final AnonymousBean bean, final int position) {
        avatar.setText(bean.getAvatarName());
        // Taking abs and then the modulo keeps negative colour values inside the array: with 6
        // backgrounds, colour -13 picks index 13 % 6 = 1.
        avatar.setBackgroundResource(Constants.avatarBackgrounds[Math.abs(bean.getAvatarColor()) % Constants.avatarBackgrounds.length]);
        name.setText(bean.getName());
        content.setText(bean.getContent());
        // A moment still being sent shows the sending label instead of a time; createTime is
        // passed to Date as epoch milliseconds.
        time.setText(bean.isSending() ? context.getString(R.string.anonymous_sending)
                : DateUtil.formatRelativeTime(context, new java.util.Date(bean.getCreateTime())));
        views.setText(context.getString(R.string.anonymous_view_count, bean.getViewCount()));
        // Both helpers read the bean from the adapter by position, not from the bean argument.
        setupLike(position);
        setupComment(position);
        like.setOnClickListener(v -> {
            // The position is read when the tap happens, so a row that has moved acts on the item
            // it now shows.
            AnonymousBean current = bean(getAdapterPosition());
            // A tap does nothing when the moment is already liked or isUnRelease is true.
            if (current != null && !current.isLike() && !current.isUnRelease()) {
                AnonymousUtil.sendLikeUpdate(context, current.getDynamicId(), getAdapterPosition(), true);
            }
        });
        comment.setOnClickListener(v -> {
            AnonymousBean current = bean(getAdapterPosition());
            if (current != null && !current.isUnRelease()) {
                context.startActivity(new Intent(context, AnonymityDetailShowActivity.class)
                        .putExtra(positionKey, getAdapterPosition()).putExtra("dynamicId", current.getDynamicId()));
            }
        });
    }

    public void setupLike(int position) {
        AnonymousBean bean = bean(position);
        // The liked and unliked strings both take the like count as their format argument.
        like.setText(context.getString(bean.isLike() ? R.string.anonymous_liked : R.string.anonymous_like, bean.getLikeCount()));
    }

    public void setupComment(int position) {
        comment.setText(context.getString(R.string.anonymous_comment_count, bean(position).getCommentCount()));
    }
}
