package com.calrizo.taltatra.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.calrizo.taltatra.TaltatraApplication;
import com.calrizo.taltatra.context.room.db.SQLiteStore;
import com.calrizo.taltatra.dto.MessageBoards;
import com.calrizo.taltatra.dto.UserInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 人脉圈 notices: a shown notice updated in place after the member likes or replies to it, and the
 * local 人脉圈 cache (table renmaiquan of the circle database) after a sender is shielded or a notice
 * deleted.
 */
public class RenmaiQuanUtils {
    private final Context context;

    public RenmaiQuanUtils(Context context) {
        this.context = context;
    }

    private SQLiteDatabase database() {
        return SQLiteStore.getInstance(context.getApplicationContext()).getTaltatraHelper().getWritableDatabase();
    }

    /** Marks every cached notice of senderSid as shielded or not. */
    public void setShieldState(String senderSid, boolean isShield) {
        ContentValues values = new ContentValues();
        values.put("isShield", isShield ? 1 : 0);
        database().update("renmaiquan", values, "senderSid = ?", new String[]{senderSid});
    }

    /** Drops a deleted notice from the cache. */
    public void deleteItem(String objectId) {
        database().delete("renmaiquan", "objectId = ?", new String[]{objectId});
    }

    /** The notice's sender has been asked to be a friend: his cached notices remember it (friendState 2). */
    public void markAddFriendRequested(MessageBoards.NewNoticeList notice) {
        if (notice.getSenderInfo() == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("friendState", 2);
        database().update("renmaiquan", values, "senderSid = ?", new String[]{notice.getSenderInfo().getSid()});
    }

    /** The member likes the notice: liked, one more like, and the member in its like list. */
    public static void addLike(MessageBoards.NewNoticeList notice) {
        MessageBoards.ContentInfo info = notice.getContentInfo();
        UserInfo user = TaltatraApplication.getInstance().getUserInfo();
        MessageBoards.LikedList like = new MessageBoards.LikedList();
        like.setSid(user.getSid());
        like.setName(user.getName());
        like.setUserface(user.getUserface());
        List<MessageBoards.LikedList> likes = info.getLikedList() == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(info.getLikedList()));
        likes.add(like);
        info.setLikedList(likes.toArray(new MessageBoards.LikedList[0]));
        info.setLikedNum(info.getLikedNum() + 1);
        info.setLiked(true);
    }

    /** The member's reply (to replyName/replySid when both are set) added to the notice. */
    public static void addReply(MessageBoards.NewNoticeList notice, String content, String objectId, String messageboardId, String replyName, String replySid) {
        MessageBoards.ContentInfo info = notice.getContentInfo();
        UserInfo user = TaltatraApplication.getInstance().getUserInfo();
        MessageBoards.ReplyList reply = new MessageBoards.ReplyList();
        reply.setId(messageboardId == null || !messageboardId.matches("\\d+") ? 0 : Integer.parseInt(messageboardId));
        reply.setObjectId(objectId);
        reply.setContent(content);
        reply.setSenderSid(user.getSid());
        reply.setSenderName(user.getName());
        reply.setReSenderSid(replySid);
        reply.setReSenderMemberName(replyName);
        List<MessageBoards.ReplyList> replies = info.getReplyList() == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(info.getReplyList()));
        replies.add(reply);
        info.setReplyList(replies.toArray(new MessageBoards.ReplyList[0]));
        info.setReplyNum(info.getReplyNum() + 1);
    }

    /** The reply objectId taken off the notice. */
    public static void removeReply(MessageBoards.NewNoticeList notice, String objectId) {
        MessageBoards.ContentInfo info = notice.getContentInfo();
        if (info.getReplyList() == null) {
            return;
        }
        List<MessageBoards.ReplyList> replies = new ArrayList<>(Arrays.asList(info.getReplyList()));
        if (replies.removeIf(reply -> objectId.equals(reply.getObjectId()))) {
            info.setReplyList(replies.toArray(new MessageBoards.ReplyList[0]));
            info.setReplyNum(info.getReplyNum() - 1);
        }
    }
}
