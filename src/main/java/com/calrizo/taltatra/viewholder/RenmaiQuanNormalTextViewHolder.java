/*
 * Binds the text body of a feed post into an emoji-capable text view and decides how many lines it
 * shows. Posts of notice type 27, and forwards whose original has type 104, are capped at 12
 * lines. Other posts go through toggleExpand, which sets the pack-up state and then calls
 * updateLineCollapse. updateLineCollapse estimates the line count as measured text width divided
 * by the usable width, caches it on the notice and writes the notice back into the adapter's list
 * so later binds reuse it. Above 10 estimated lines the text is cut to one line on a tinted
 * background; otherwise it shows up to 10 lines on white.
 */
package com.calrizo.taltatra.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.adapter.RecyclerRenmaiQuanItemAdapter;
import com.calrizo.taltatra.dto.MessageBoards;
import com.calrizo.taltatra.utils.DensityUtil;
import com.calrizo.taltatra.utils.RenmaiQuanUtils;
import com.calrizo.taltatra.utils.TransferUrl2Drawable;
import com.calrizo.taltatra.widget.emojitextview.AisenTextView;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public class RenmaiQuanNormalTextViewHolder extends RenmaiQuanViewHolder {

    /**
     * Emoji-capable view that also receives the post's @-mentioned members before its content is
     * set.
     */
    private com.calrizo.taltatra.widget.emojitextview.AisenTextView contentView;
    private TextView expandView;
    /**
     * Usable text width in pixels: screen width minus 20dp, e.g. 1080px at density 3 gives 1080 −
     * 60 = 1020.
     */
    private int maxWidth;
    public RenmaiQuanUtils utils;
    public TransferUrl2Drawable urlDrawable;

    /**
     * The adapter's notice list; updateLineCollapse writes the notice back into it to keep the
     * cached line count.
     */
    private ArrayList<MessageBoards.NewNoticeList> dataList;

    public RenmaiQuanNormalTextViewHolder(Context context, View itemView, RecyclerView parent, RecyclerView.Adapter adapter) {
        super(context, itemView, parent, adapter);
        contentView = itemView.findViewById(R.id.text_view);
        expandView = itemView.findViewById(R.id.expand);

        utils = new RenmaiQuanUtils(context);
        this.urlDrawable = new TransferUrl2Drawable(context);
        maxWidth = TransferUrl2Drawable.getScreenWidth(context) - TransferUrl2Drawable.dip2px(context, 20F);

    }

    @Override
    public void convert(RecyclerHolder holder, Object info, int position) {
        super.convert(holder, info, position);
        if (notice != null && contentInfo != null) {
            // dataList is only assigned for this adapter type, and updateLineCollapse needs it
            // whenever the line count is not cached yet.
            if(adapter != null && adapter instanceof RecyclerRenmaiQuanItemAdapter){
                dataList = (ArrayList<MessageBoards.NewNoticeList>) ((RecyclerRenmaiQuanItemAdapter)adapter).getNoticeList();
            }
            String messageContent = contentInfo.getContent();
            if (!TextUtils.isEmpty(messageContent)) {
                contentView.setAtMembers(contentInfo.getAtMembers());
                MessageBoards.ForwardMessageBoardInfo forwardMessageBoardInfo = contentInfo.getForwardMessageBoardInfo();
                // Type 27 posts and forwards of type 104 skip the line estimate and show at most
                // 12 lines.
                if (notice.getType() == 27 || (contentInfo.getForwardMessageBoardInfo() != null && forwardMessageBoardInfo.getType() == 104)) {
                    contentView.setPadding(0, 0, 0, 0);
                    contentView.setBackgroundColor(Color.WHITE);
                    contentView.setMaxLines(12);
                    contentView.setEllipsize(TextUtils.TruncateAt.END);
                    contentView.setContent(messageContent.trim());
                } else {
                    contentView.setContent(messageContent.trim());
                    //折叠
                    toggleExpand(position, messageContent.trim());
                }
            } else {
                // Empty content clears the view so a recycled row does not keep the previous
                // post's text.
                contentView.setText("");
            }

            //点击 全文
            expandView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }

    private void updateLineCollapse(TextView expand, AisenTextView content, String text, int position) {
        double lineNum;
        NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.US);
        numberFormat.setMaximumFractionDigits(2);
        // A line count of zero or less means it has not been measured yet.
        if (notice.getLineNum() <= 0.0) {
            int lineTextWidth = (int) TransferUrl2Drawable.getTextWidth(content, text, maxWidth);
            // Example: text measured at 2550px with maxWidth 1020 gives 2.5 lines.
            lineNum = lineTextWidth * 1.0 / maxWidth;        //行数
            notice.setLineNum(lineNum);
            // position must be a valid index in dataList; writing the notice back keeps the cached
            // count across rebinds.
            dataList.set(position, notice);
        } else{
            lineNum = notice.getLineNum();
        }
        content.setEllipsize(TextUtils.TruncateAt.END);
        // Rounded to two decimals with Locale.US so the separator is a dot, which BigDecimal's
        // string constructor accepts. Example: 10.004 becomes "10", compares equal to 10 and gets
        // 10 lines; 10.01 gets one line.
        BigDecimal b1 = new BigDecimal(numberFormat.format(lineNum));
        BigDecimal b2 = new BigDecimal(10);
        // More than 10 estimated lines shows only the first line on the tinted background.
        if (b1.compareTo(b2) > 0) {
            content.setMaxLines(1);
            expand.setVisibility(View.GONE);
            content.setPadding(0, DensityUtil.dip2px(context, 3F), 0, DensityUtil.dip2px(context, 3F));
            content.setBackgroundColor(ContextCompat.getColor(content.getContext(), R.color.member_info_name_color));
        } else {
            content.setPadding(0,0,0,0);
            content.setBackgroundColor(Color.WHITE);
            content.setMaxLines(10);
            expand.setVisibility(View.GONE);
        }
    }

    private void toggleExpand(int position, String text) {
        // The state is set to 1 before the check, so the 收起 branch runs; updateLineCollapse then
        // replaces its max lines and hides the expand view again.
        notice.setPackUpState(1);
        if (notice.getPackUpState() == 0) {
            contentView.setMaxLines(10);
            expandView.setVisibility(View.GONE);
            expandView.setText("全文");
        } else {
            contentView.setMaxLines(100);
            expandView.setVisibility(View.VISIBLE);
            expandView.setText("收起");
        }
        updateLineCollapse(expandView, contentView, text, position);
        // Stores the position and content view on the expand view under two id keys, so a handler
        // that has only that view can find them.
        expandView.setTag(R.id.expand, position);
        expandView.setTag(R.id.att_content_view, contentView);
    }
}
