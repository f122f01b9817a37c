/*
 * Extends the text-row holder for collected message-board posts that carry pictures. After the
 * parent has bound the row, this loads the first photo's thumbnail URL into picView through
 * imageLoader with CacheManager's image options. Posts with no photos leave picView untouched.
 */
package com.calrizo.taltatra.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import cn.taltatra.heliao.idl.collection.MyCollection;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.cache.CacheManager;

import java.util.List;

/**
 * Binds a collected message-board post that has pictures: what the text row shows, and the
 * post's first picture (its thumbnail).
 */
public class CollectionRmqTextAndImageViewHolder extends CollectionRmqTextViewHolder {
    public ImageView picView;

    public CollectionRmqTextAndImageViewHolder(Context context, View itemView, RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        super(context, itemView, recyclerView, adapter);
        picView = (ImageView) itemView.findViewById(R.id.image);
    }

    @Override
    public void convert(RecyclerHolder holder, Object entity, int position) {
        // The parent binds first, and messageBoardInfo is read only after that; a null value means
        // there is nothing further to show.
        super.convert(holder, entity, position);
        if (messageBoardInfo == null) {
            return;
        }
        List<MyCollection.MessageBoardPhotoInfo> pics = messageBoardInfo.getPicListList();
        // Only the photo at index 0 is shown, however many the list holds.
        if (!pics.isEmpty()) {
            imageLoader.displayImage(pics.get(0).getThumbnailPicUrl(), picView, CacheManager.imageOptions);
        }
    }
}
