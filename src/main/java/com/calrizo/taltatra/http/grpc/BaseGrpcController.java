package com.calrizo.taltatra.http.grpc;

import android.os.Handler;
import android.os.Looper;

import com.calrizo.taltatra.TaltatraApplication;
import com.calrizo.taltatra.contants.NetworkConstants;
import com.calrizo.taltatra.dto.UserInfo;
import com.calrizo.taltatra.http.Callback;
import com.calrizo.taltatra.http.TaskManager;
import com.calrizo.taltatra.utils.DeviceUitl;
import com.google.protobuf.Descriptors;
import com.google.protobuf.Message;

import java.util.concurrent.TimeUnit;

import cn.taltatra.heliao.idl.base.BaseRequest;
import cn.taltatra.heliao.idl.base.BaseResponse;
import io.grpc.ManagedChannel;
import io.grpc.okhttp.OkHttpChannelBuilder;
import io.grpc.stub.AbstractStub;
import io.grpc.stub.StreamObserver;

/**
 * Runs the app's gRPC calls: builds the BaseRequest each request carries, keeps one channel to the
 * gRPC host of the setting (NetworkConstants.getGrpcTarget()), and hands each result on the main
 * thread to the TaskManager callback registered under the call's id, which is then unregistered
 * (a registered id is a call under way: checkGrpcBeforeInvoke). A response goes to
 * onSuccess(id, response); a failed call, or a response whose BaseResponse carries a negative
 * error code, goes to onFailure(id, message). Positive codes are answers the screens read
 * themselves (getBase().getErrorCode()/getErrorInfo()), so those responses go to onSuccess.
 */
public abstract class BaseGrpcController {
    /** Seconds each call may take. */
    public static final long DEADLINE_SECONDS = 15;

    /** Starts one call with the request base, the channel and the observer that reports it. */
    public interface GrpcCall {
        void invoke(BaseRequest request, ManagedChannel channel, StreamObserver observer);
    }

    private static ManagedChannel channel;
    private static String channelTarget;

    /** The channel to the gRPC host; made again when the setting names another host. */
    protected static synchronized ManagedChannel getChannel() {
        String target = NetworkConstants.getGrpcTarget();
        if (channel == null || channel.isShutdown() || !target.equals(channelTarget)) {
            if (channel != null) {
                channel.shutdownNow();
            }
            OkHttpChannelBuilder builder = OkHttpChannelBuilder.forTarget(target);
            if (NetworkConstants.isGrpcPlaintext()) {
                builder.usePlaintext();
            }
            channel = builder.build();
            channelTarget = target;
        }
        return channel;
    }

    /** The stub with this call's deadline. */
    protected static <S extends AbstractStub<S>> S withDeadline(S stub) {
        return stub.withDeadlineAfter(DEADLINE_SECONDS, TimeUnit.SECONDS);
    }

    /** Device type, app version, device id, and the logged-in user's sid and token. */
    protected static BaseRequest buildBaseRequest() {
        BaseRequest.Builder builder = BaseRequest.newBuilder()
                .setDeviceType(BaseRequest.DeviceType.ANDROID);
        TaltatraApplication application = TaltatraApplication.getInstance();
        if (application != null) {
            builder.setAppVersion(nonNull(application.getVersionName()))
                    .setBundle(nonNull(application.getPackageName()))
                    .setDeviceId(nonNull(DeviceUitl.getDeviceId()));
            UserInfo userInfo = application.getUserInfo();
            if (userInfo != null) {
                builder.setSid(nonNull(userInfo.getSid())).setToken(nonNull(userInfo.getAdSId()));
            }
        }
        return builder.build();
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    /**
     * Starts a call; its result reaches the callback registered under callbackId.
     *
     * @param tag names the call in failure messages
     */
    protected void sendRequest(int callbackId, String tag, GrpcCall call) {
        ResultObserver observer = new ResultObserver(callbackId, tag);
        try {
            call.invoke(buildBaseRequest(), getChannel(), observer);
        } catch (RuntimeException e) {
            observer.onError(e);
        }
    }

    private static final class ResultObserver implements StreamObserver<Object> {
        private final int callbackId;
        private final String tag;

        ResultObserver(int callbackId, String tag) {
            this.callbackId = callbackId;
            this.tag = tag;
        }

        @Override
        public void onNext(Object response) {
            BaseResponse base = baseOf(response);
            if (base != null && base.getErrorCode() < 0) {
                String info = base.getErrorInfo();
                fail(info == null || info.isEmpty() ? tag + ": " + base.getErrorCode() : info);
                return;
            }
            new Handler(Looper.getMainLooper()).post(() -> {
                Callback callback = finish();
                if (callback != null) {
                    callback.onSuccess(callbackId, response);
                }
            });
        }

        @Override
        public void onError(Throwable t) {
            fail(tag + ": " + (t.getMessage() != null ? t.getMessage() : t.toString()));
        }

        @Override
        public void onCompleted() {
        }

        private void fail(String message) {
            new Handler(Looper.getMainLooper()).post(() -> {
                Callback callback = finish();
                if (callback != null) {
                    callback.onFailure(callbackId, message);
                }
            });
        }

        /** The call's callback, no longer registered: the id is free for the next call. */
        private Callback finish() {
            Callback callback = TaskManager.getInstance().getCallback(callbackId);
            TaskManager.getInstance().removeCallbacks(callbackId);
            return callback;
        }

        private static BaseResponse baseOf(Object response) {
            if (!(response instanceof Message)) {
                return null;
            }
            Message message = (Message) response;
            Descriptors.FieldDescriptor field = message.getDescriptorForType().findFieldByName("base");
            Object base = field == null ? null : message.getField(field);
            return base instanceof BaseResponse ? (BaseResponse) base : null;
        }
    }
}
