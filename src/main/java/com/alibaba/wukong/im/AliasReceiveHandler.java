/*
 * Copies pushed alias records into UserInfo2 objects and merges them into the user cache held by
 * IMModule, logging the outcome through an operation trace that a finally block closes.
 */
package com.alibaba.wukong.im;

import com.alibaba.wukong.idl.user.models.AliasModel;
import com.alibaba.wukong.im.context.IMModule;
import com.alibaba.wukong.sync.SyncReceiveHandler;

import java.util.ArrayList;
import java.util.List;

public class AliasReceiveHandler extends SyncReceiveHandler<AliasModel> {

    public AliasReceiveHandler() {
        super(2501, AliasModel.class);
    }

    @Override
    public void onReceived(List<AliasModel> models) {
        OperationTrace trace = null;
        try {
            trace = Tracer.beginTrace("[PUSH] Alias rev");
            // A null or empty push is recorded as an error and returns early; the finally block
            // still closes the trace.
            if (models == null || models.isEmpty()) {
                trace.error("[PUSH] models empty");
                return;
            }

            List<UserInfo2> users = new ArrayList<UserInfo2>(models.size());
            for (AliasModel model : models) {
                // Null entries are skipped, so the list passed to the cache can be shorter than
                // the incoming models.
                if (model == null) {
                    continue;
                }
                UserInfo2 ui = new UserInfo2();
                ui.mOpenId = model.openId;
                ui.mAlias = model.alias;
                ui.mAliasPinyin = model.pinyin;
                ui.mRemarkSound = model.audio;
                ui.mRemarkExtension = model.extension;
                users.add(ui);
            }

            final IMModule module = IMModule.getInstance();
            // The count returned by updateAliases is logged beside the incoming count, so a gap
            // caused by skipped null models or by the cache itself shows up in the trace.
            trace.info("[PUSH] update size=" + module.getUserCache().updateAliases(users).size() + " models size="
                    + models.size());
        } finally {
            Tracer.closeTrace(trace);
        }
    }
}
