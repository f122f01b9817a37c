/*
 * Extends the text holder so that a post's pictures show in a GridView and a tap opens them in a
 * photo viewer. Four pictures get two columns in a grid 190dp wide; any other count gets three
 * columns in a grid 290dp wide. Middle-size picture addresses are collected into an array in
 * picList order. For notice type 100 each address is treated as a local file path and turned into
 * a file URI; otherwise it is used as is. The tapped index and that array go to ViewPhotoActivity,
 * and an analytics event is logged.
 */
package com.calrizo.taltatra.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.adapter.RenmaiQuanPicGridAdapter;
import com.calrizo.taltatra.context.room.ViewPhotoActivity;
import com.calrizo.taltatra.dto.MessageBoards;
import com.calrizo.taltatra.utils.DensityUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

public class RenmaiQuanMultiPicViewHolder extends RenmaiQuanNormalTextViewHolder {
    private GridView gridView;

    public RenmaiQuanMultiPicViewHolder(Context context, View itemView, RecyclerView parent, RecyclerView.Adapter adapter) {
        super(context, itemView, parent, adapter);
        gridView = itemView.findViewById(R.id.imgeView);
    }

    @Override
    public void convert(RecyclerHolder holder, Object info, int position) {
        super.convert(holder, info, position);
        // Nothing is bound unless the text holder set notice and contentInfo and the post has a
        // picture list.
        if (notice != null && contentInfo != null && contentInfo.getPicList() != null) {
            final MessageBoards.PicList[] picList = contentInfo
                    .getPicList();
            RenmaiQuanPicGridAdapter picGridViewAdapter = new RenmaiQuanPicGridAdapter(context, picList, notice.getType());
            gridView.setGravity(Gravity.LEFT);
            Context mContext = gridView.getContext();
            LinearLayout.LayoutParams lp ;
            // Example: four pictures give a 2×2 grid; three or five give rows of three.
            if (picList.length == 4) {
                gridView.setNumColumns(2);
                lp = new LinearLayout.LayoutParams(
                        DensityUtil.dip2px(mContext, 190F),
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            } else {
                gridView.setNumColumns(3);
                lp = new LinearLayout.LayoutParams(
                        DensityUtil.dip2px(mContext, 290F),
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            gridView.setLayoutParams(lp);
            gridView.setAdapter(picGridViewAdapter);
            CharSequence[] bmiddlePicsTemp = new CharSequence[picList.length];
            // Type 100 addresses are file paths, so they are wrapped as file URIs; all other types
            // pass through unchanged.
            if (notice.getType() == 100) {
                for (int i = 0; i < picList.length; i++) {
                    bmiddlePicsTemp[i] = Uri.fromFile(new File(picList[i].getBmiddlePicUrl())).toString();
                }
            } else {
                for (int i = 0; i < picList.length; i++) {
                    bmiddlePicsTemp[i] = picList[i].getBmiddlePicUrl();
                }
            }
            setupImageClick(bmiddlePicsTemp);
        }
    }

    private void setupImageClick(final CharSequence[] bmiddlePics) {
        final CharSequence[] pics = bmiddlePics;
        // The click listener is only attached when there is at least one picture.
        if (pics != null && pics.length > 0) {
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View v,
                                        int position, long id) {
                    Intent intent = new Intent(context,
                            ViewPhotoActivity.class);
                    // The grid position is the index into middlePics, because the array keeps
                    // picList order.
                    intent.putExtra("ID", position);
                    intent.putExtra("middlePics", pics);
                    context.startActivity(intent);
                    ((Activity) context).overridePendingTransition(
                            R.anim.alpha_in, 0);
                    MobclickAgent.onEvent(context, "content_pic");
                }
            });
        }
    }
}
