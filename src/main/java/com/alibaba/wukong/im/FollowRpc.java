/*
 * Calls the remote FollowIService for the follow operations. Each public method wraps the caller's
 * Callback in an RpcRequestHandler whose convertDo turns the raw server result into FollowImpl
 * objects. The handler is then passed to a service proxy taken from ServiceFactory.
 */
package com.alibaba.wukong.im;

import com.alibaba.wukong.Callback;
import com.alibaba.wukong.idl.relation.client.FollowIService;
import com.alibaba.wukong.idl.relation.models.FollowModel;
import com.alibaba.wukong.idl.relation.models.FollowPageModel;
import com.selrovel.idl.client.ServiceFactory;

import java.util.ArrayList;
import java.util.List;

public class FollowRpc {

    public void fetchAll(int limit, Callback<List<FollowImpl>> callback) {
        RpcRequestHandler<List<FollowImpl>> handler = new RpcRequestHandler<List<FollowImpl>>(callback) {
            @Override
            public List<FollowImpl> convertDo(Object result) {
                return toFollowList((FollowPageModel) result);
            }
        };
        FollowIService followIService = ServiceFactory.get(FollowIService.class);
        // Both leading arguments are fixed at 0, and only the limit comes from the caller.
        followIService.listAll(0l, 0l, limit, handler);
    }

    /**
     * A null page or a page with no models gives null instead of an empty list. Null entries in
     * models become null elements, because fromModel maps null to null.
     */
    private List<FollowImpl> toFollowList(FollowPageModel result) {
        if (result == null) {
            return null;
        }

        if (result.models == null || result.models.size() == 0) {
            return null;
        }

        ArrayList<FollowImpl> followList = new ArrayList<FollowImpl>();
        for (FollowModel followModel : result.models) {
            FollowImpl follow = FollowImpl.fromModel(followModel);
            followList.add(follow);
        }

        return followList;
    }

    /**
     * tag and openId go to the server unchanged, and the returned model is converted by
     * FollowImpl.fromModel.
     */
    public void follow(long tag, long openId, Callback<FollowImpl> callback) {
        RpcRequestHandler<FollowImpl> handler = new RpcRequestHandler<FollowImpl>(callback) {
            @Override
            public FollowImpl convertDo(Object result) {
                return toFollow((FollowModel)result);
            }
        };
        FollowIService followIService = ServiceFactory.get(FollowIService.class);
        followIService.follow(tag, openId, handler);
    }

    private FollowImpl toFollow(FollowModel result) {
        return FollowImpl.fromModel(result);
    }

    /**
     * Same flow as follow, but it calls the unfollow endpoint.
     */
    public void unfollow(long tag, long openId, Callback<FollowImpl> callback) {
        RpcRequestHandler<FollowImpl> handler = new RpcRequestHandler<FollowImpl>(callback) {
            @Override
            public FollowImpl convertDo(Object result) {
                return toFollow((FollowModel)result);
            }
        };
        FollowIService followIService = ServiceFactory.get(FollowIService.class);
        followIService.unfollow(tag, openId, handler);
    }
}
