package com.calrizo.taltatra.context.dialog.reply

/**
 * 回复对话框，保存以及已输入的回复内容
 */
interface IReplySave {

    /**
     * 回复
     *
     * @param reply
     * 回复内容
     */
    fun onReply(reply: String)
}
