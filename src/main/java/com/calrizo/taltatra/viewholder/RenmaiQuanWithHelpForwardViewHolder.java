/*
 * Binds a forwarded help-request post in the connections feed onto a card whose views are looked
 * up once in the constructor. bind first lets the parent class fill the common post fields, then
 * reads the forwarded info from contentInfo. When that info holds an assistShare, the card shows
 * its title and answer/view counts, and both the card and its action button open the help detail
 * screen for that share's id. Otherwise the card is hidden, and when itemData or contentInfo is
 * null nothing is changed.
 */
package com.calrizo.taltatra.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.context.seekhelp.SeekHelpDetailActivity;
import com.calrizo.taltatra.dto.MessageBoards;
import com.calrizo.taltatra.view.Button;

/**
 * 人脉圈的转发求人帖消息
 */
public class RenmaiQuanWithHelpForwardViewHolder extends RenmaiQuanNormalTextViewHolder {
    private TextView statsText;
    private RelativeLayout shareLayout;
    private Button actionButton;
    private TextView titleView, subtitleView, extraView;
    private LinearLayout statsLayout;
    private MessageBoards.ForwardMessageBoardInfo forwardInfo;
    private ImageView coverImage;


    public RenmaiQuanWithHelpForwardViewHolder(Context context, View convertView, RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        super(context, convertView, recyclerView, adapter);

        shareLayout = (RelativeLayout) convertView.findViewById(R.id.job_card_layout);
        subtitleView = (TextView) convertView.findViewById(R.id.job_subtitle);
        // These visibilities are set only here and bind never touches the subtitle, cover image or
        // the two bars, so every bound item shows the same card frame.
        subtitleView.setVisibility(View.GONE);
        extraView = (TextView) convertView.findViewById(R.id.job_extra);

        titleView = (TextView) convertView.findViewById(R.id.job_title);

        coverImage = (ImageView) convertView.findViewById(R.id.job_image);
        coverImage.setVisibility(View.GONE);

        View colorBarView = convertView.findViewById(R.id.hot_color_bar);
        colorBarView.setVisibility(View.VISIBLE);
        View sharedBarView = convertView.findViewById(R.id.shared_bar);
        sharedBarView.setVisibility(View.GONE);

        statsLayout = (LinearLayout) convertView.findViewById(R.id.shared_stats_layout);
        statsText = (TextView) convertView.findViewById(R.id.shared_stats);
        actionButton = (Button) convertView.findViewById(R.id.shared_action_btn);
    }


    /**
     * Called on every bind so a recycled holder opens the id of the item it now shows, not the one
     * it showed before.
     */
    private void bindClickListeners(final int id) {
        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SeekHelpDetailActivity.start(context, id);
            }
        });

        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the button through the card's own listener so both reach the same detail
                // screen with the same id.
                shareLayout.performClick();
            }
        });
    }

    @Override
    public void bind(RecyclerHolder holder, Object data, int position) {
        super.bind(holder, data, position);
        if (itemData != null && contentInfo != null) {
            forwardInfo = contentInfo.getForwardMessageBoardInfo();
            if (forwardInfo != null) {
                MessageBoards.assistShare shareInfo = forwardInfo.getAssistShare();
                if (shareInfo != null) {
                    shareLayout.setVisibility(View.VISIBLE);
                    String title = shareInfo.getTitle();

                    extraView.setVisibility(View.GONE);
                    titleView.setText(
                            title);


                    // The stats text depends on which counts are positive. 3 answers and 0 views
                    // gives "3 回答", 0 answers and 5 views gives "5 浏览", and both zero (or any
                    // negative count) hides the row and leaves statsName empty.
                    int answerNum = shareInfo.getAnswerNum();
                    int visitNum = shareInfo.getVisitLogNum();
                    statsLayout.setVisibility(View.VISIBLE);
                    String statsName = "";
                    if (answerNum > 0 && visitNum > 0) {
                        statsName = answerNum + " 回答 · " + visitNum + " 浏览";
                    } else if (answerNum == 0 && visitNum > 0) {
                        statsName = visitNum + " 浏览";
                    } else if (answerNum > 0 && visitNum == 0) {
                        statsName = answerNum + " 回答";
                    } else {
                        statsLayout.setVisibility(View.GONE);
                    }
                    statsText.setText(statsName);
                    bindClickListeners(shareInfo.getId());
                    // Returning here skips the hiding step below, which runs only when the forward
                    // info or its share is missing.
                    return;
                }
            }
            shareLayout.setVisibility(View.GONE);
        }
    }
}
