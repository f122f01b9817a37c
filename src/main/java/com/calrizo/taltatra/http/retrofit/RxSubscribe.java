/*
 * Base observer for request streams: values go to onResult, and failures become a message for
 * showError. Subclasses implement onResult, showError and onComplete.
 */
package com.calrizo.taltatra.http.retrofit;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.TaltatraApplication;
import com.calrizo.taltatra.utils.NetworkUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Rxjava订阅
 *
 */

public abstract class RxSubscribe<T> implements Observer<T> {
    public RxSubscribe() {
    }

    public abstract void onResult(T result);

    public abstract void showError(String message);

    @Override
    public void onError(Throwable e) {
        // A reply that succeeded without a payload reaches the subscriber as onResult(null)
        // followed by onComplete, not as an error.
        if (e instanceof DataIsNullException){
            onResult(null);
            onComplete();
        } else {
            // When the device has no network, the fixed string resource is shown instead of the
            // mapped exception text.
            if (!NetworkUtil.isNetworkAvailable(TaltatraApplication.instance)){
                showError(TaltatraApplication.instance.getResources().getString(R.string.neterror));
            }else {
                showError(ExceptionHandle.fromThrowable(e).message);
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(T bean) {
        onResult(bean);
    }
}
