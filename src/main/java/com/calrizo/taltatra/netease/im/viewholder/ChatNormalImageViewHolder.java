/*
 * Binds an image message. convert prefers the attachment's remote URL when it starts with "http"
 * and otherwise falls back to the local file path. The stored URL drives the tap. On tap, the
 * image list given to the constructor is turned into the viewer's URL array plus the index of the
 * current image. Only remote images open the viewer, so a row shown from a local path does nothing
 * when tapped.
 */
package com.calrizo.taltatra.netease.im.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.cache.CacheManager;
import com.calrizo.taltatra.context.room.ViewPhotoActivity;
import com.calrizo.taltatra.viewholder.RecyclerHolder;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;

import java.util.List;

public class ChatNormalImageViewHolder extends ChatViewHolder {

    /**
     * The constructor stores the caller's list itself, so entries added to it later are seen by
     * the next tap. Each entry is either a bare URL or "sessionId|url".
     */
    private List<String> imageList;

    private ImageView imageView;

    private String url;

    public ChatNormalImageViewHolder(Context context, View item, RecyclerView onRecyclerView,
                                     RecyclerView.Adapter recyclerAdapter, String sessionId, int sessionType, List<String> imageList) {
        super(context, item, onRecyclerView, recyclerAdapter, sessionId, sessionType);
        imageView = (ImageView) item.findViewById(R.id.message_item_image_image);
        this.imageList = imageList;
    }

    @SuppressWarnings("static-access")
    @Override
    public void convert(RecyclerHolder holder, Object item, int position) {
        super.convert(holder, item, position);

        FileAttachment attachment = (FileAttachment) message.getAttachment();
        String filePath = attachment.getPath();
        url = attachment.getUrl();

        if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
            loadImage(imageView, url, CacheManager.imageOptions);
        } else {
            // With no remote URL and no local path, the row returns without loading and keeps
            // whatever image the reused view last held.
            if (TextUtils.isEmpty(filePath)) {
                return;
            }

            loadImage(imageView, "file://" + filePath, CacheManager.imageOptions);
        }

    }

    @Override
    public void onContentClick() {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        if (url.startsWith("http")) {
            CharSequence[] viewerUrls;
            // Stays -1 until an entry matches. A later match overwrites an earlier one, so the
            // last matching index wins.
            int position = -1;
            if (null != imageList && imageList.size() > 0) {
                viewerUrls = new CharSequence[imageList.size()];

                for (int i = 0; i < imageList.size(); i++) {
                    // A match needs the exact "sessionId|url" string or the bare url, and its index
                    // becomes the viewer's start position.
                    if (imageList.get(i).equals(message.getSessionId() + "|" + url)
                            || imageList.get(i).equals(url)) {// 如果包含当前图片
                        position = i;
                    }
                    // Text up to and including the first "|" is dropped, so "S|A" becomes "A".
                    if (imageList.get(i).contains("|")) {
                        viewerUrls[i] = imageList.get(i).substring(imageList.get(i).indexOf("|") + 1);
                    } else {
                        viewerUrls[i] = imageList.get(i);
                    }
                }
            } else {
                viewerUrls = new CharSequence[]{url};
            }
            // When nothing matched, or the list was empty, the viewer opens on the current image
            // alone at index 0. Example: entries "S|A" and "B" with url B give ["A","B"] at
            // position 1, while url C gives ["C"] at position 0.
            if (position < 0) {
                position = 0;
                viewerUrls = new CharSequence[]{url};
            }
            Intent intent = new Intent(context, ViewPhotoActivity.class);
            intent.putExtra("ID", position);
            intent.putExtra("middlePics", viewerUrls);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(2130772010, 0);
        }

    }

    @Override
    public void onContentLongClick() {
        if (messageUtil != null) {
            // Image rows open the shared message menu with type 2.
            messageUtil.showMessageMenu(context, 2, message);
        }
    }
}
