/*
 * Converts Retrofit Observables of HttpModle into streams of the bare payload and moves the work
 * onto the right threads. unwrapResult flatMaps each envelope through resolveResult, which emits
 * the payload, a DataIsNullException or a ServerException, and then applies RxSchedulers.ioToMain.
 * applySchedulers only switches threads, for APIs that return plain beans.
 */
package com.calrizo.taltatra.http.retrofit;

import android.text.TextUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * RxHelper
 *
 */

public class RxHelper {

    /**
     * Emits one value and then completes; an exception thrown during emission goes to onError.
     */
    public static <T> Observable<T> createObservable(final T response) {
        return Observable.create((ObservableEmitter<T> emitter) -> emitValue(response, emitter));
    }

    public static <T> ObservableTransformer<HttpModle<T>, T> unwrapResult() {
        return RxHelper::unwrapObservable;
    }

    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return RxHelper::applyIoToMain;
    }

    private static void emitValue(Object response, ObservableEmitter emitter) throws Exception {
        try {
            emitter.onNext(response);
            emitter.onComplete();
        } catch (Exception e) {
            emitter.onError(e);
        }
    }

    /**
     * Example: state 0 with an empty msg and errorInfo "x" gives a ServerException with code 0 and
     * message "x". State 1 with both result and data set emits result.
     */
    @SuppressWarnings("unchecked")
    private static ObservableSource resolveResult(HttpModle result) throws Exception {
        if (result.isSuccess()) {
            if (result.result != null || result.data != null) {
                return RxHelper.createObservable(result.result != null ? result.result : result.data);
            } else {
                // A success with no payload is signalled as an error, so that RxSubscribe can turn
                // it into onResult(null).
                return Observable.error(new DataIsNullException());
            }
        } else {
            ServerException e = new ServerException();
            e.setCode(result.state);
            e.setMessage(TextUtils.isEmpty(result.msg) ? result.errorInfo : result.msg);
            return Observable.error(e);
        }
    }

    private static ObservableSource unwrapObservable(Observable observable) {
        return observable.flatMap((Function<HttpModle<Object>, ObservableSource<Object>>) result -> resolveResult(result))
                .compose(RxSchedulers.ioToMain());
    }

    private static ObservableSource applyIoToMain(Observable observable) {
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
