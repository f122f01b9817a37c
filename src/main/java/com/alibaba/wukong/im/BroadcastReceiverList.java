package com.alibaba.wukong.im;

import android.content.Intent;

import java.util.ArrayList;

/**
 * The receivers of one pending local broadcast, marked as already tagged with the trace id of
 * its intent.
 */
public class BroadcastReceiverList extends ArrayList<Object> {

    private final Intent intent;

    public BroadcastReceiverList(Intent intent) {
        this.intent = intent;
    }
}
