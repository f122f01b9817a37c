/*
 * Wraps a conversation card read from a server model, converting its base conversation for the
 * given user and unboxing the owner id and membership flag.
 */
package com.alibaba.wukong.im;

import com.alibaba.wukong.idl.im.models.ConversationCardModel;
import com.alibaba.wukong.im.utils.Utils;

public class ConversationCardImpl implements ConversationCard {
    private ConversationEntry mConversation;
    private long ownerId;
    private boolean member;

    public static ConversationCardImpl fromModel(ConversationCardModel model, long uid) {
        if (model == null) {
            return null;
        }

        ConversationCardImpl card = new ConversationCardImpl();
        // The uid is passed through so the conversation entry is built for the current user.
        card.mConversation = ConversationEntry.fromBaseModel(model.baseConversation, uid);
        card.ownerId = Utils.longValue(model.openId);
        card.member = Utils.booleanValue(model.isMember);

        return card;
    }

    @Override
    public Conversation getConversation() {
        return mConversation;
    }

    @Override
    public long getOwnerId() {
        return ownerId;
    }

    @Override
    public boolean isMember() {
        return member;
    }

}
