/*
 * Checks two user privileges against the show API, both tied to the current user's sid and adSId.
 * subscribePrivilege runs the look-unfriend-info check on an io thread and switches to the main
 * thread. It drops any reply whose state is not 1 after showing a toast, and forwards the rest to
 * a MySubsCribe callback. fetchUploadCover instead returns its Observable, already set to
 * subscribe on io, for the caller to observe.
 */
package com.calrizo.taltatra.http.retrofit.modle;

import android.content.Context;

import com.calrizo.taltatra.TaltatraApplication;
import com.calrizo.taltatra.bean.TaskprivilegeCallBean;
import com.calrizo.taltatra.http.retrofit.RetrofitService;
import com.calrizo.taltatra.utils.NetworkUtil;
import com.calrizo.taltatra.utils.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class TaskprivilegeModleImpl {
    private static volatile TaskprivilegeModleImpl instance;
    private TaskprivilegeModleImpl() { }
    /**
     * Double-checked locking: the volatile field lets other threads see the finished instance
     * without taking the lock.
     */
    public static TaskprivilegeModleImpl getInstance() {
        if(instance == null) {
            synchronized (TaskprivilegeModleImpl.class) {
                if(instance == null) {
                    instance = new TaskprivilegeModleImpl();
                }
            }
        }
        return instance;
    }

    // Shows a network or server error toast when the privilege state is not granted
    private static boolean checkPrivilege(Context context,TaskprivilegeCallBean.HasPrivilegeLookUnfriendinfo unfriendinfo) throws Exception{
        // Only a state of exactly 1 counts as granted; 0, negative values and any other codes
        // fail.
        boolean state = unfriendinfo.getState() == 1;
        if(!state){
            // The first message is chosen only when getNetworkType returns -1; every other network
            // type gets the second message.
            ToastUtil.showToast(context,NetworkUtil.getNetworkType(context)== -1?"网络未连接，请检查网络设置":"服务器连接失败，请稍候重试");
        }
        return state;
    }

    public void subscribePrivilege(Context context, MySubsCribe subscriber, String trackId) {
        RetrofitService.getShowApi().getLookUnfriendInfoPrivilege( TaltatraApplication.getInstance().getUserInfo().getSid(),
                TaltatraApplication.getInstance().getUserInfo().getAdSId(),trackId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(hasPrivilegeLookUnfriendinfo -> checkPrivilege(context,hasPrivilegeLookUnfriendinfo))
                .subscribe(new Observer<TaskprivilegeCallBean.HasPrivilegeLookUnfriendinfo>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(TaskprivilegeCallBean.HasPrivilegeLookUnfriendinfo hasPrivilegeLookUnfriendinfo) {
                        subscriber.onNext(hasPrivilegeLookUnfriendinfo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        subscriber.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        // This runs after a normal end even when the filter dropped the reply, so
                        // onComplete2 can arrive without any onNext.
                        subscriber.onComplete2();
                    }
                });
    }

    public Observable<TaskprivilegeCallBean.HasPrivilegeToUploadCustomerCover> fetchUploadCover() {
        return RetrofitService.getShowApi().hasPrivilegeToUploadCustomerCover(TaltatraApplication.getInstance().getUserInfo().getSid(), TaltatraApplication.getInstance().getUserInfo().getAdSId()).subscribeOn(Schedulers.io());
    }

    public interface MySubsCribe{
        void onNext(Object object);
        void onError(Throwable throwable);
        void onComplete2();
    }
}
