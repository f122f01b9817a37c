/*
 * Wraps the alias and user-profile RPC services behind callback methods. Each method first checks
 * its input; on bad input it reports code "101002" through callback.onException and returns
 * without making any RPC. Otherwise it builds an RpcRequestHandler around the caller's callback,
 * whose convertDo maps the service's model type to the type the callback takes. It then records a
 * trace event with that handler's mid, fetches the service proxy from ServiceFactory and passes
 * the handler to the call. Alias calls yield User values carrying only remark data, while profile
 * calls yield UserInfo2 with global profile data.
 */
package com.alibaba.wukong.im;

import android.text.TextUtils;

import com.alibaba.wukong.Callback;
import com.alibaba.wukong.WKManager;
import com.alibaba.wukong.idl.user.client.AliasIService;
import com.alibaba.wukong.idl.user.client.UserIService;
import com.alibaba.wukong.idl.user.models.AliasModel;
import com.alibaba.wukong.idl.user.models.ProfileModel;
import com.selrovel.idl.client.ServiceFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户接口, 对异步rpc调用的封装. <br>
 *
 * <p>
 * 查询用户信息有两个接口类: {@link UserIService} 和 {@link AliasIService}. <br>
 * {@link UserIService} 是全局用户属性相关接口, 包含昵称, 头像, 性别等. <br>
 * {@link AliasIService} 是用户备注名相关接口. <br>
 */
public class UserRpcClient {

    /**
     * 修改备注名称 {@link AliasModel}.
     */
    public void updateAlias(int type, AliasModel alias, Callback<User> callback) {
        // A null alias model fails fast; the callback must be non-null because it is used here
        // without a check.
        if (alias == null) {
            callback.onException("101002",
                    "101002 alias model is null");
            return;
        }

        // convertDo turns the returned AliasModel into a UserInfo2 exposed as a User.
        RpcRequestHandler<AliasModel,User> requestHandler = new RpcRequestHandler<AliasModel,User>(callback) {
            @Override
            public User convertDo(AliasModel result) {
                // A null response converts to null rather than to a User.
                if (result == null) {
                    return null;
                }
                return UserInfo2.fromAliasModel(result);
            }
        };
        // The trace uses the handler's mid, which ties the log entry to this request.
        Tracer.traceEvent(requestHandler.getMid(), "[TAG] updAlias rpc", "[Rpc] updAlias");
        AliasIService aliasService = ServiceFactory.get(AliasIService.class);
        // type is passed to the service unchanged.
        aliasService.updateData(type, alias, requestHandler);
    }

    /**
     * 修改用户全局属性 {@link ProfileModel}, 包括昵称, 头像, 性别.
     */
    public void updateProfile(ProfileModel user, Callback<Void> callback) {
        if (user == null) {
            callback.onException("101002",
                    "101002 user model is null");
            return;
        }

        // The update returns nothing, so conversion always yields null.
        RpcRequestHandler<Void, Void> requestHandler = new RpcRequestHandler<Void,Void>(callback) {
            @Override
            public Void convertDo(Void result) {
                return null;
            }
        };
        Tracer.traceEvent(requestHandler.getMid(), "[TAG] updProfile rpc", "[Rpc] updProfile");
        UserIService service = ServiceFactory.get(UserIService.class);
        service.updateUserProfile(user, requestHandler);
    }

    /**
     * 通过手机号批量查询用户展示信息 {@link ProfileModel}.
     */
    public void getProfilesByMobiles(List<String> phones, Boolean syncNetVal, final Callback<List<UserInfo2>> callback) {
        // Rejects a null or empty phone list before any call is made.
        if (phones == null || phones.size() == 0) {
            callback.onException("101002", "101002mobiles is null or empty");
            return;
        }

        RpcRequestHandler<List<ProfileModel>,List<UserInfo2>> requestHandler = new RpcRequestHandler<List<ProfileModel>,List<UserInfo2>>(callback) {
            @Override
            public List<UserInfo2> convertDo(List<ProfileModel> result) {
                List<UserInfo2> resp = new ArrayList<UserInfo2>();
                // Null entries in the response are dropped, so the returned list can be shorter
                // than the response.
                for(ProfileModel model : result) {
                    if(model != null) {
                        resp.add(UserInfo2.fromProfileModel(model));
                    }
                }
                return resp;
            }
        };
        Tracer.traceEvent(requestHandler.getMid(), "[TAG] getProfile by mobiles rpc", "[Rpc] getProfile by mobiles rpc");
        UserIService service = ServiceFactory.get(UserIService.class);
        // The app key is looked up from the IMManager context on each call, and syncNetVal goes to
        // the service as given, null included.
        service.getUserProfilesByMobiles(WKManager.getAppKey(IMManager.getInstance().getContext()), phones, syncNetVal, requestHandler);
    }

    /**
     * 通过 openId 查询用户展示信息 {@link ProfileModel}.
     */
    public void getProfileByOpenId(Long openId, Callback<UserInfo2> callback) {
        // openId is unboxed for this check, so it must be non-null; zero and negative ids are
        // rejected.
        if (openId <= 0) {
            callback.onException("101002", "101002openId is invalid");
            return;
        }

        RpcRequestHandler<ProfileModel,UserInfo2> requestHandler = new RpcRequestHandler<ProfileModel,UserInfo2>(callback) {
            @Override
            public UserInfo2 convertDo(ProfileModel result) {
                // A missing profile converts to null instead of a UserInfo2.
                if(result != null) {
                    return UserInfo2.fromProfileModel(result);
                }
                return null;
            }
        };
        Tracer.traceEvent(requestHandler.getMid(), "[TAG] getProfile by OpenId rpc", "[Rpc] getProfile by OpenId rpc");
        UserIService service = ServiceFactory.get(UserIService.class);
        service.getUserProfileByOpenId(openId, requestHandler);
    }

    /**
     * 获取所有用户的备注信息 {@link AliasModel}.
     */
    public void getAllAliases(final Callback<List<User>> callback) {
        // Takes no input, so no validation step comes before the call.
        RpcRequestHandler<List<AliasModel>,List<User>> requestHandler = new RpcRequestHandler<List<AliasModel>,List<User>>(callback) {
            @Override
            public List<User> convertDo(List<AliasModel> result) {
                // Null or empty results convert to null rather than to an empty list, unlike the
                // profile list methods, which always build a list.
                if(result == null  || result.isEmpty()) {
                    return null;
                }
                // Sized to the response; skipped null entries leave the list shorter than that
                // size.
                List<User> aliasList = new ArrayList<User>(result.size());
                for(AliasModel alias : result) {
                    if(alias == null) {
                        continue;
                    }

                    aliasList.add(UserInfo2.fromAliasModel(alias));
                }
                return aliasList;
            }
        };

        Tracer.traceEvent(requestHandler.getMid(), "[TAG] getAlias rpc", "[Rpc] getAlias");
        AliasIService aliasService = ServiceFactory.get(AliasIService.class);
        aliasService.queryAll(requestHandler);
    }

    /**
     * 通过用户id批量查询用户展示信息 {@link ProfileModel}. <br>
     */
    public void getProfilesByOpenIds(List<Long> openIds, final Callback<List<UserInfo2>> callback) {
        // Same empty-list guard as the lookup by mobiles.
        if (openIds == null || openIds.size() == 0) {
            callback.onException("101002", "101002openIds is null or empty");
            return;
        }

        RpcRequestHandler<List<ProfileModel>,List<UserInfo2>> requestHandler = new RpcRequestHandler<List<ProfileModel>,List<UserInfo2>>(callback) {
            @Override
            public List<UserInfo2> convertDo(List<ProfileModel> result) {
                List<UserInfo2> resp = new ArrayList<UserInfo2>();
                // Null models are skipped, and the output keeps the response order.
                for(ProfileModel model : result) {
                    if(model != null) {
                        resp.add(UserInfo2.fromProfileModel(model));
                    }
                }
                return resp;
            }
        };

        Tracer.traceEvent(requestHandler.getMid(), "[TAG] getProfile by OpenIds rpc", "[Rpc] getProfile by OpenIds rpc");
        UserIService service = ServiceFactory.get(UserIService.class);
        // All ids are sent in a single batch call with the one handler.
        service.getUserProfilesByOpenIds(openIds, requestHandler);
    }

    /**
     * 通过手机号码查询用户展示信息 {@link ProfileModel}. <br>
     *
     */
    public void getProfileByMobile(String mobile, final Callback<UserInfo2> callback) {
        // TextUtils.isEmpty rejects both a null and an empty mobile string.
        if (TextUtils.isEmpty(mobile)) {
            callback.onException("101002", "101002mobile is invalid");
            return;
        }

        RpcRequestHandler<ProfileModel,UserInfo2> requestHandler = new RpcRequestHandler<ProfileModel,UserInfo2>(callback) {
            @Override
            public UserInfo2 convertDo(ProfileModel result) {
                // As with the lookup by openId, a null profile converts to null.
                if(result != null) {
                    return UserInfo2.fromProfileModel(result);
                }
                return null;
            }
        };

        Tracer.traceEvent(requestHandler.getMid(), "[TAG] getProfile by mobile rpc", "[Rpc] getProfile by mobile rpc");
        UserIService service = ServiceFactory.get(UserIService.class);
        service.getUserProfileByMobile(mobile, requestHandler);
    }
}
