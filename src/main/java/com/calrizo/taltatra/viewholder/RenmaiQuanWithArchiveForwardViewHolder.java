/*
 * Renders a text feed row that embeds a forwarded profile card. After the inherited bind, it reads
 * the forward info and its profile share; if either is missing the card is hidden and nothing else
 * is touched. Otherwise name, job and company, and avatar are filled in, each hidden or cleared
 * when empty so a recycled view shows nothing from an earlier row. Listeners are attached again on
 * every bind so they act on the current profile.
 */
package com.calrizo.taltatra.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.cache.CacheManager;
import com.calrizo.taltatra.context.archives.MyHomeArchivesActivity;
import com.calrizo.taltatra.dto.MessageBoards;
import com.calrizo.taltatra.utils.ContentUtil;

public class RenmaiQuanWithArchiveForwardViewHolder extends RenmaiQuanNormalTextViewHolder {
    private RelativeLayout container;
    private ImageView avatar;
    private TextView nameText;
    private TextView jobText;

    /**
     * Holds the forward info of the last bound item; only bind reads it.
     */
    private MessageBoards.ForwardMessageBoardInfo forwardInfo;

    public RenmaiQuanWithArchiveForwardViewHolder(Context context, View itemView, RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        super(context, itemView, recyclerView, adapter);
        container = (RelativeLayout) itemView.findViewById(R.id.container_rl);
        nameText = (TextView) itemView.findViewById(R.id.name_text);
        jobText = (TextView) itemView.findViewById(R.id.desc_text);
        avatar = (ImageView) itemView.findViewById(R.id.avatar_image);
        // The image area is hidden once, at construction, for this row type.
        itemView.findViewById(R.id.image_container).setVisibility(View.GONE);
    }

    /**
     * The profile is a final parameter so the listeners capture the profile bound now, not a field
     * a later bind may overwrite. A tap opens the archive screen for the profile's sid; a long
     * press shows the long-click dialog for the whole item.
     */
    private void setupListeners(final MessageBoards.profileShare profileShare){
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, MyHomeArchivesActivity.class);
                intent.putExtra(MyHomeArchivesActivity.EXTRA_SID, profileShare.getSid());
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(R.anim.trans_right_in,
                        R.anim.trans_left_out);
            }
        });

        container.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ContentUtil contentUtil = new ContentUtil();
                contentUtil.showLongClickDialog(context, 2, "",
                        item);
                // Returning true consumes the long press so the tap handler does not also fire.
                return true;
            }
        });
    }

    @Override
    public void bind(RecyclerHolder holder, Object model, int position) {
        super.bind(holder, model, position);
        // Stops before touching the card when the inherited bind left no item or content, so the
        // card keeps its previous state.
        if (item == null || contentInfo == null) {
            return;
        }
        this.forwardInfo = contentInfo.getForwardMessageBoardInfo();
        if (forwardInfo == null){
            container.setVisibility(View.GONE);
            return;
        }
        MessageBoards.profileShare profileShare = forwardInfo.getProfileShare();
        if (profileShare == null){
            container.setVisibility(View.GONE);
            return;
        }
        container.setVisibility(View.VISIBLE);

        String name = profileShare.getName();
        String job = profileShare.getJob();
        String company = profileShare.getCompany();
        String avatarUrl = profileShare.getPicUrl();

        if (!TextUtils.isEmpty(name)){
            nameText.setVisibility(View.VISIBLE);
            nameText.setText(name);
        }else {
            nameText.setVisibility(View.GONE);
        }

        // Puts job and company on two lines when both exist, shows whichever one exists alone, and
        // hides the line when neither does, e.g. job "Designer" with an empty company shows just
        // "Designer".
        if (!TextUtils.isEmpty(job) && !TextUtils.isEmpty(company)){
            jobText.setVisibility(View.VISIBLE);
            jobText.setText(job + "\n" + company);
        }else if (!TextUtils.isEmpty(job) && TextUtils.isEmpty(company)){
            jobText.setVisibility(View.VISIBLE);
            jobText.setText(job);
        }else if (TextUtils.isEmpty(job) && !TextUtils.isEmpty(company)){
            jobText.setVisibility(View.VISIBLE);
            jobText.setText(company);
        }else {
            jobText.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(avatarUrl)){
            imageLoader.displayImage(avatarUrl,avatar, CacheManager.imageOptions);
        }else {
            // Cleared so a recycled view does not keep the previous row's avatar.
            avatar.setImageDrawable(null);
        }

        setupListeners(profileShare);
    }
}
