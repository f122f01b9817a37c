/*
 * Forwards typing-indicator pushes received under the "typing" key to ConversationNotifier and
 * acknowledges each one.
 */
package com.alibaba.wukong.im;

import com.alibaba.wukong.base.AckUtils;
import com.alibaba.wukong.idl.typing.models.DeliveryTypingModel;
import com.selrovel.idl.client.push.ReceiverMessageHandler;

public class TypingHandler extends ReceiverMessageHandler<DeliveryTypingModel> {

    public TypingHandler() {
        super("typing",DeliveryTypingModel.class);
    }
    
    public void handleTyping(DeliveryTypingModel typing, AckCallback ack) {
        // The model reaches the notifier as received, and success is acknowledged whatever it
        // contains.
        ConversationNotifier.notifyTyping(typing);
        AckUtils.ackSuccess(ack);
    }

    @Override
    public void onReceived(DeliveryTypingModel obj, AckCallback ack) {
        handleTyping(obj, ack);
    }
}
