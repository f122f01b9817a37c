package com.alibaba.wukong.im;

import com.alibaba.wukong.idl.relation.models.FollowModel;
import com.alibaba.wukong.im.utils.Utils;

public class FollowImpl implements Follow {

    public long mOpenId;

    public FollowStatus status;

    public long mTag;

    public long mLastModify;

    @Override
    public int compareTo(Object o) {
        return compareFollow((Follow) o);
    }

    /**
     * Every follow compares equal to every other.
     */
    public int compareFollow(Follow follow) {
        return 0;
    }

    /**
     * A null model gives null. openId, tag and lastModify go through Utils.longValue. status is
     * unboxed with intValue when present and left null otherwise.
     */
    public static FollowImpl fromModel(FollowModel requestFollowModel) {
        if(requestFollowModel == null) {
            return null;
        }
        FollowImpl follow = new FollowImpl();
        follow.mOpenId = Utils.longValue(requestFollowModel.openId);
        follow.status = requestFollowModel.status == null ? null : FollowStatus.fromValue(requestFollowModel.status.intValue());
        follow.mTag = Utils.longValue(requestFollowModel.tag);
        follow.mLastModify = Utils.longValue(requestFollowModel.lastModify);
        return follow;
    }
}
