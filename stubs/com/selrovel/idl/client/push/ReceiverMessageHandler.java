package com.selrovel.idl.client.push;

/**
 * Stand-in for the IM transport's push handler (its gateway can't be had): a handler of the
 * pushes of one topic, each with its model and an acknowledgement.
 */
public abstract class ReceiverMessageHandler<T> {

    /** the acknowledgement of one push */
    public interface AckCallback {

        String getMid();
    }

    private final String topic;
    private final Class<T> modelType;

    public ReceiverMessageHandler(String topic, Class<T> modelType) {
        this.topic = topic;
        this.modelType = modelType;
    }

    public abstract void onReceived(T model, AckCallback ack);
}
