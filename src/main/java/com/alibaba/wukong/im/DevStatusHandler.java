/*
 * Receives a device status push on the "devSts" topic, converts it on the IM executor and hands it
 * to DeviceStatusDispatcher as a one-element list. The trace records the device type and status
 * with the ack's message id, and it is closed once the runnable is queued, not after the runnable
 * runs. The runnable acks success whether or not conversion produced a status.
 */
package com.alibaba.wukong.im;

import android.util.Log;

import com.alibaba.wukong.base.AckUtils;
import com.alibaba.wukong.idl.im.models.DevStatusModel;
import com.selrovel.idl.client.push.ReceiverMessageHandler;

import java.util.ArrayList;
import java.util.List;

public class DevStatusHandler extends ReceiverMessageHandler<DevStatusModel> {
    public DevStatusHandler() {
        super("devSts", DevStatusModel.class);
    }

    public void handleDevStatus(final DevStatusModel model, final AckCallback ack) {
        Log.v("DevStatusHandler", "receive DevStatusModel");
        if (model == null) {
            return;
        }
        OperationTrace trace = null;
        try {
            trace = Tracer.beginTrace("[TAG] DevStatus start");
            trace.logPair("[Push] DevStatus  dev=" + model.deviceType
                    + " status=" + model.status, (ack != null) ? ack.getMid() : "");

            IMManager.getInstance().getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    DeviceStatus deviceStatus = DeviceStatusConverter.fromModel(model);
                    // When fromModel returns null nothing is dispatched, but the push is still
                    // acked.
                    if (deviceStatus != null) {
                        // The dispatcher takes a list, so the single status is wrapped in one.
                        List<DeviceStatus> deviceStatuses = new ArrayList<DeviceStatus>();
                        deviceStatuses.add(deviceStatus);
                        DeviceStatusDispatcher.onDeviceStatusReceived(deviceStatuses);
                    }
                    AckUtils.ackSuccess(ack);
                }
            });

        } finally {
            Tracer.closeTrace(trace);
        }

    }

    @Override
    public void onReceived(Object o, AckCallback ackCallback) {
        DevStatusModel model = (DevStatusModel) o;
        handleDevStatus(model, ackCallback);
    }
}
