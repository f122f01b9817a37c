/*
 * Wraps a merged forward of several chat messages, of type "chat_log", around a MergeForwardBean
 * that holds a title, message previews and message ids. buildJson converts the bean to JSON
 * through fastjson's bean serialisation, so the written keys are whatever the bean exposes.
 * parseJson reads "title", "messageShows" and "messageIds" back into the bean created in the
 * constructor.
 */
package com.calrizo.taltatra.netease.im.extension;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.calrizo.taltatra.netease.im.bean.MergeForwardBean;

import java.util.List;

/**
 * title                                                标题
 * messageShows                                         消息预览 具体内容参考MergeForwardBean.MergeForwardSend
 * messageIds                                           消息Id
 */

public class MergeForwardMessageAttachment extends CustomAttachment {

    private MergeForwardBean mergeForwardBean;

    public MergeForwardMessageAttachment() {
        super("SELF");
        super.setMessageType("chat_log");
        mergeForwardBean = new MergeForwardBean();
    }

    @Override
    protected JSONObject buildJson() {
        // Serialises the bean to text and parses that text back to get a JSONObject.
        return JSONObject.parseObject(JSONObject.toJSONString(getMergeForwardBean()));
    }

    @Override
    protected void parseJson(JSONObject data) {
        // The type is fixed to "chat_log" rather than read from the data.
        mergeForwardBean.setType("chat_log");
        mergeForwardBean.setTitle(data.getString("title"));
        JSONArray messageShowsJsonArray = data.getJSONArray("messageShows");
        // When an array key is absent, the bean keeps its earlier list, so parsing does not clear
        // previous previews or ids.
        if (messageShowsJsonArray != null) {
            List<MergeForwardBean.MergeForwardSend> messageShows = JSON.parseArray(messageShowsJsonArray.toString(),
                    MergeForwardBean.MergeForwardSend.class);
            mergeForwardBean.setMessageShows(messageShows);
        }
        JSONArray messageIdsJsonArray = data.getJSONArray("messageIds");
        if (messageIdsJsonArray != null) {
            List<String> messageIds = JSON.parseArray(JSON.toJSONString(messageIdsJsonArray, SerializerFeature.WriteClassName), String.class);
            mergeForwardBean.setMessageIds(messageIds);
        }
    }

    public MergeForwardBean getMergeForwardBean() {
        return mergeForwardBean;
    }

    public void setMergeForwardBean(MergeForwardBean mergeForwardBean) {
        this.mergeForwardBean = mergeForwardBean;
    }
}
