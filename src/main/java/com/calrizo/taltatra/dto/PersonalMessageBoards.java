/*
 * Holds one page of a member's message boards as read-only data. The top-level fields carry the
 * result and the bounds of the page, and each NewNoticeList element carries one board, whose
 * nested parts reuse the types declared in MessageBoards. No setters or constructors are declared,
 * so every field keeps its Java default (0, false or null) unless filled from outside the
 * accessors.
 */
package com.calrizo.taltatra.dto;

/**
 * One page of a member's own message boards, newest first, with the creation dates that bound it
 * (sent back to ask for the next page).
 */
public class PersonalMessageBoards {
    private int state;
    private String errorInfo;
    private long minCreatedDate;
    private long maxCreatedDate;
    private long maxLastUpdatedDate;
    /**
     * Stays null, not empty, when nothing fills it, so callers walking the page check for null
     * first.
     */
    private NewNoticeList[] newMessageBoardList;

    public int getState() {
        return state;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public long getMinCreatedDate() {
        return minCreatedDate;
    }

    public long getMaxCreatedDate() {
        return maxCreatedDate;
    }

    public long getMaxLastUpdatedDate() {
        return maxLastUpdatedDate;
    }

    /**
     * Returns the stored array itself, not a copy, so changing its elements changes this page.
     */
    public NewNoticeList[] getNewMessageBoardList() {
        return newMessageBoardList;
    }

    /** One board of the page. */
    public static class NewNoticeList {
        private int id;
        private String objectId;
        private String content;
        private MessageBoards.AtMemmber[] atMembers;
        private MessageBoards.PicList[] picList;
        private MessageBoards.ForwardMessageBoardInfo forwardMessageBoardInfo;
        private MessageBoards.SenderInfo senderInfo;
        private MessageBoards.LikedList[] likedList;
        /**
         * likedNum and liked are stored apart from likedList; nothing here keeps the count in step
         * with that array's length or with the viewer's own flag.
         */
        private int likedNum;
        private boolean liked;
        private int replyNum;
        private long createdDateSeconds;

        public int getId() {
            return id;
        }

        public String getObjectId() {
            return objectId;
        }

        public String getContent() {
            return content;
        }

        public MessageBoards.AtMemmber[] getAtMembers() {
            return atMembers;
        }

        public MessageBoards.PicList[] getPicList() {
            return picList;
        }

        public MessageBoards.ForwardMessageBoardInfo getForwardMessageBoardInfo() {
            return forwardMessageBoardInfo;
        }

        public MessageBoards.SenderInfo getSenderInfo() {
            return senderInfo;
        }

        public MessageBoards.LikedList[] getLikedList() {
            return likedList;
        }

        public int getLikedNum() {
            return likedNum;
        }

        public boolean isLiked() {
            return liked;
        }

        public int getReplyNum() {
            return replyNum;
        }

        public long getCreatedDateSeconds() {
            return createdDateSeconds;
        }
    }
}
