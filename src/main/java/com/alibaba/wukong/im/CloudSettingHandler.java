/*
 * Receives cloud setting pushes on the "setting" topic, compares the pushed version with the
 * stored one, and merges the settings on the IM executor when the two differ. onReceived casts the
 * payload and hands it to handleCloudSettingPush. The merge runs off the calling thread, while the
 * trace opened here closes as soon as the work is queued. The stored version moves only when the
 * bulk merge reports success, so after a failed merge the old version is still there to compare
 * with the next push.
 */
package com.alibaba.wukong.im;

import android.util.Log;

import com.alibaba.wukong.base.AckUtils;
import com.alibaba.wukong.idl.setting.models.CloudSettingModel;
import com.alibaba.wukong.idl.setting.models.CloudSettingPushModel;
import com.alibaba.wukong.im.utils.Utils;
import com.alibaba.wukong.settings.CloudSettingImpl;
import com.alibaba.wukong.settings.CloudSettingPref;
import com.selrovel.idl.client.push.ReceiverMessageHandler;

import java.util.ArrayList;
import java.util.List;

public class CloudSettingHandler extends ReceiverMessageHandler<CloudSettingPushModel> {
    public CloudSettingHandler() {
        super("setting", CloudSettingPushModel.class);
    }

    public void handleCloudSettingPush(final CloudSettingPushModel pushModel, final AckCallback ack) {
        Log.v("CloudSettingHandler", "receive CloudSettingPushModel");
        if (pushModel == null || pushModel.cloudSettings == null) {
            return;
        }
        OperationTrace trace = null;
        try {
            trace = Tracer.beginTrace("[TAG] CloudSet start");
            final CloudSettingPref pref = CloudSettingPref.getInstance();
            final long version = pref.getVersion();
            final long latestVersion = Utils.longValue(pushModel.latestVersion);

            trace.logPair("[Push] Recv cloudset ver=" + latestVersion
                    + " current=" + version, (ack != null) ? ack.getMid() : "");

            Log.v("CloudSettingHandler", "setting version=" + latestVersion);
            // Equal versions mean the local settings already match. For example, local 5 and
            // pushed 5 are acked at once and nothing is queued; any difference, higher or lower,
            // goes on to the merge.
            if (version == latestVersion) {
                AckUtils.ackSuccess(ack);
                return;
            }

            IMManager.getInstance().getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    List<CloudSettingImpl> settings = new ArrayList<CloudSettingImpl>();
                    for (CloudSettingModel model : pushModel.cloudSettings) {
                        settings.add(CloudSettingImpl.fromModel(model));
                    }

                    // The version update depends on bulkMerge returning true, but the ack below is
                    // sent either way.
                    if (pref.bulkMerge(settings)) {
                        pref.updateVersion(latestVersion);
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
        CloudSettingPushModel model = (CloudSettingPushModel) o;
        handleCloudSettingPush(model, ackCallback);
    }
}
