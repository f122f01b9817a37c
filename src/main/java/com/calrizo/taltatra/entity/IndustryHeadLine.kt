/*
 * Holds one industry headline news entry: title, content, source, image, URL, comment count and
 * creation time. It also carries the ids that link it to a message board entry. Every field is a
 * mutable var, and the class is Serializable.
 */
package com.calrizo.taltatra.entity

import java.io.Serializable

data class IndustryHeadLine  (
        /**
         * 新闻评论数
         */
        var commentsNum: Int,
        /**
         * 新闻标题内容
         */
        var content: String,
        /**
         * 新闻时间
         */
        var createdDate: Long,
        /**
         * 标签ID
         */
        var id: Int,
        /**
         * 新闻图片地址
         */
        var image: String,
        /**
         * 新闻在消息系统中的id
         */
        var messageId: Int,
        /**
         * 新闻在消息系统中的id
         */
        var messageBoardId: Int,
        /**
         * 新闻id
         */
        var messageBoardObjectId: String ,

        var orders: Int,
        /**
         * 新闻来源
         */
        var source: String,
        /**
         * 新闻标题
         */
        var title: String,
        /**
         * 新闻url
         */
        var url: String
) : Serializable
