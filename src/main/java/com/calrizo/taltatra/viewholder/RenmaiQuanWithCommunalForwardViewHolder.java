/*
 * Renders a text feed row that embeds a forwarded shared web page. After the inherited bind it
 * reads the forward info and its communal share, hiding the card when either is missing. Otherwise
 * it fills title, name, a combined description and company line, and a picture, then attaches
 * listeners for the bound share. A tap chooses one of three web view screens by the share URL; a
 * long press shows the long-click dialog for the item.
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
import com.calrizo.taltatra.dto.MessageBoards;
import com.calrizo.taltatra.utils.ContentUtil;
import com.calrizo.taltatra.view.WebViewActWithTitle;
import com.calrizo.taltatra.view.WebViewForIndustryCircle;
import com.calrizo.taltatra.view.WebViewForWoDongActivity;

public class RenmaiQuanWithCommunalForwardViewHolder extends RenmaiQuanNormalTextViewHolder {
    private RelativeLayout container;
    private ImageView picView;
    private TextView titleText;
    private TextView nameText;
    private TextView descText;

    private MessageBoards.ForwardMessageBoardInfo forwardInfo;

    public RenmaiQuanWithCommunalForwardViewHolder(Context context, View itemView, RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        super(context, itemView, recyclerView, adapter);
        container = (RelativeLayout) itemView.findViewById(R.id.container_rl);
        titleText = (TextView) itemView.findViewById(R.id.title_text);
        nameText = (TextView) itemView.findViewById(R.id.name_text);
        descText = (TextView) itemView.findViewById(R.id.desc_text);
        picView = (ImageView) itemView.findViewById(R.id.avatar_image);
        // The image area is hidden once, at construction, for this row type.
        itemView.findViewById(R.id.image_container).setVisibility(View.GONE);
    }

    /**
     * The share is captured as a final parameter, so taps always act on the share bound at that
     * time.
     */
    private void setupListeners(final MessageBoards.communalShare communalShare){
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Screens are chosen by substring match in order, first match wins: a URL
                // containing both markers opens the industry-circle screen. contains is called on
                // the URL directly, so the share must carry a non-null URL.
                if (communalShare.getUrl().contains("industry-circle.example")){
                    intent.setClass(context, WebViewForIndustryCircle.class);
                }else if (communalShare.getUrl().contains("activity.example")){
                    intent.setClass(context, WebViewForWoDongActivity.class);
                }else {
                    intent.setClass(context, WebViewActWithTitle.class);
                }
                // Every screen gets the same "url" extra, whichever class was chosen.
                intent.putExtra("url",communalShare.getUrl());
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
        // Stops before touching the card when the inherited bind left no item or content.
        if (item == null || contentInfo == null) {
            return;
        }

        this.forwardInfo = contentInfo.getForwardMessageBoardInfo();
        if (forwardInfo == null){
            container.setVisibility(View.GONE);
            return;
        }
        MessageBoards.communalShare communalShare = forwardInfo.getCommunalShare();
        if (communalShare == null){
            container.setVisibility(View.GONE);
            return;
        }
        container.setVisibility(View.VISIBLE);

        String title = communalShare.getTitle();
        String name = communalShare.getName();
        String desc = communalShare.getDescription();
        String company = communalShare.getCompany();
        String pic = communalShare.getPicUrl();

        // The title line is always visible: an empty title falls back to a fixed default label
        // rather than hiding the view.
        if (!TextUtils.isEmpty(title)){
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(title);
        }else {
            titleText.setVisibility(View.VISIBLE);
            titleText.setText("赞服务");
        }
        if (!TextUtils.isEmpty(name)){
            nameText.setVisibility(View.VISIBLE);
            nameText.setText(name);
        }else {
            nameText.setVisibility(View.GONE);
        }

        // Description and company share one view: both give two lines, one gives just that one,
        // neither hides the view, e.g. an empty description with a company shows only the company.
        if (!TextUtils.isEmpty(desc) && !TextUtils.isEmpty(company)){
            descText.setVisibility(View.VISIBLE);
            descText.setText(desc + "\n" + company);
        }else if (!TextUtils.isEmpty(desc) && TextUtils.isEmpty(company)){
            descText.setVisibility(View.VISIBLE);
            descText.setText(desc);
        }else if (TextUtils.isEmpty(desc) && !TextUtils.isEmpty(company)){
            descText.setVisibility(View.VISIBLE);
            descText.setText(company);
        }else {
            descText.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(pic)){
            imageLoader.displayImage(pic,picView, CacheManager.imageOptions);
        }else {
            // Cleared so a recycled view does not keep the previous row's picture.
            picView.setImageDrawable(null);
        }

        setupListeners(communalShare);

    }
}
