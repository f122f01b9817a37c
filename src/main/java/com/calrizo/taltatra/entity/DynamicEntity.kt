/*
 * Models one feed item with its comments, pictures, likes, author, forward and promotion data,
 * plus counts. It hands a multi-item list adapter its view type through getItemType, which usually
 * just returns the channel type.
 */
package com.calrizo.taltatra.entity

import android.text.TextUtils
import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

data class DynamicEntity (
        //评论数据列表
        val commentInfoList: ArrayList<CommentInfo>,

        val contentInfo: ContentInfo,
        //消息动态
        val forwardInfo: ForwardInfo,
        //点赞数组
        val likeInfo: LikeInfo,
        //个人资料
        val memberInfo: DynamicMemberInfo,
        //图片数组
        val pictureInfoList : ArrayList<PictureInfo>,
        //推广
        val populariseInfo: PopulariseInfo,
        //频道类型
        val type: Int,
        //评论数
        val commentCount: Int,
        //阅读数
        val readNum: Int
): MultiItemEntity, Serializable{
        override fun getItemType(): Int {
                // Only a type-1 item with non-empty forwarded content is remapped. For example,
                // forwardType 104 gives view type 26, while an unlisted forwardType such as 3
                // falls through and returns 1.
                if(!TextUtils.isEmpty(forwardInfo.content) && type == 1) {
                        when(forwardInfo.forwardType) {
                               0 -> return 2
                               100 -> return 27
                               102 -> return 102
                               104 -> return 26
                               105 -> return 27
                        }
                }
                return type
        }
}
