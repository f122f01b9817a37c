/*
 * Receives sync pushes that carry FollowModel payloads, registered with the superclass under type
 * 2503. It turns each model into a FollowImpl, notifies FollowListeners with the batch, then
 * merges the batch into the follow cache. All of this runs under a trace that is closed in
 * finally.
 */
package com.alibaba.wukong.im;

import com.alibaba.wukong.idl.relation.models.FollowModel;
import com.alibaba.wukong.im.context.IMModule;
import com.alibaba.wukong.sync.SyncReceiveHandler;

import java.util.ArrayList;
import java.util.List;

public class FollowPushHandler extends SyncReceiveHandler<FollowModel> {

    public FollowPushHandler() {
        super(2503, FollowModel.class);
    }

    @Override
    public void onReceived(List<FollowModel> models) {
        OperationTrace trace = null;
        try {
            trace = Tracer.beginTrace("[PUSH] follow rev");

            // An empty push is logged as a trace error and the method returns, and the finally
            // block still closes the trace.
            if (models == null || models.size() == 0 || models.isEmpty()) {
                trace.error("[PUSH] models empty");
                return;
            }


            List<FollowImpl> follows = new ArrayList<FollowImpl>(models.size());
            for (FollowModel followModel : models) {
                if (followModel == null) {
                    continue;
                }
                // Null models are skipped, and lastModify is not copied, so it stays 0.
                FollowImpl follow = new FollowImpl();
                follow.mOpenId = followModel.openId;
                follow.mTag = followModel.tag;
                follow.status = followModel.status == null ? null : Follow.FollowStatus.fromValue(followModel.status.intValue());
                follows.add(follow);
            }
            // Listeners are notified before the cache merge and receive a copy typed as Follow.
            if (follows.size() > 0) {
                FollowListeners.onChanged(new ArrayList<Follow>(follows));
            }

            List<FollowImpl> mergedFollows = IMModule.getInstance().getFollowCache().merge(follows);
            trace.info("[PUSH] update size=" + mergedFollows.size() + " models size=" + models.size());
        }finally {
            Tracer.closeTrace(trace);
        }
    }
}
