/*
 * Shows a forwarded post with several pictures, building on the text-forward holder so the
 * forwarded text is bound first. After super.bind it reads the inherited forward info, fills a
 * grid through a new picture adapter, and collects each picture's middle-size URL into an array
 * whose indexes match the grid positions. Tapping a cell opens the photo viewer at that index and
 * passes the whole array.
 */
package com.calrizo.taltatra.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.adapter.RoomRemotePicGridAdapter;
import com.calrizo.taltatra.context.room.ViewPhotoActivity;
import com.calrizo.taltatra.dto.MessageBoards;
import com.umeng.analytics.MobclickAgent;

/**
 * 人脉圈的转发多图消息
 */
public class RenmaiQuanWithMultiPicForwardViewHolder extends RenmaiQuanWithTextForwardViewHolder {
    private GridView picGrid;

    public RenmaiQuanWithMultiPicForwardViewHolder(Context context, View convertView,
                                                   RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        super(context, convertView, recyclerView, adapter);
        picGrid = (GridView) convertView.findViewById(R.id.renmaiquan_shared_pics_grid2);

    }

    @Override
    public void bind(RecyclerHolder holder, Object data, int position) {
        super.bind(holder, data, position);
        if (itemData != null && contentInfo != null) {
            MessageBoards.ForwardMessageBoardInfo forwardInfo = this.forwardMessageBoardInfo;
            if (forwardInfo != null) {
                MessageBoards.PicList[] picList = forwardInfo.getPicLists();
                RoomRemotePicGridAdapter picAdapter = new RoomRemotePicGridAdapter(context, picList);
                picGrid.setAdapter(picAdapter);

                // Built in grid order so the position given to onItemClick points at the same
                // picture. For example, tapping the third cell sends ID 2, and that picture's URL
                // is middlePics[2].
                CharSequence[] middlePics = new CharSequence[picList.length];
                for (int i = 0; i < picList.length; i++) {
                    middlePics[i] = picList[i].getBmiddlePicUrl();
                }
                setPicClickListener(middlePics);
            }
        }
    }

    private void setPicClickListener(final CharSequence[] middlePics) {
        // Only a non-empty array installs a listener.
        if (middlePics != null && middlePics.length > 0) {
            picGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position,
                                        long id) {
                    // The transition call after startActivity casts context, so this holder must
                    // be created with an Activity context.
                    Intent intent = new Intent(context, ViewPhotoActivity.class);
                    intent.putExtra("ID", position);
                    intent.putExtra("middlePics", middlePics);
                    context.startActivity(intent);
                    ((Activity) context).overridePendingTransition(R.anim.zoom_enter, 0);
                    // Records the tap as a Umeng analytics event.
                    MobclickAgent.onEvent(context, "content_pic");
                }
            });
        }
    }
}
