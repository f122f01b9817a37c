/*
 * Supplies a reusable transformer that subscribes upstream on the io pool and delivers results on
 * the Android main thread. Network calls therefore run off the UI thread, and callbacks can touch
 * views.
 */
package com.calrizo.taltatra.http.retrofit;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 *
 * RxSchedulers
 */

public class RxSchedulers {

    public static <T> ObservableTransformer<T, T> ioToMain() {
        return RxSchedulers::subscribeIoToMain;
    }

    private static ObservableSource subscribeIoToMain(Observable observable) {
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
