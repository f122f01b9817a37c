/*
 * Builds Retrofit proxies over a shared OkHttpClient, the common base URL, Gson conversion and
 * RxJava2 call adapters, so interface methods return Observables. createService builds a new
 * Retrofit for the given API interface on every call. getShowApi builds the ShowApi proxy once and
 * reuses it.
 */
package com.calrizo.taltatra.http.retrofit;

import com.calrizo.taltatra.http.okhttp.OkHttpClientManager;
import com.calrizo.taltatra.http.retrofit.api.ShowApi;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit请求
 *
 */

public class RetrofitService {

    private static OkHttpClient client;
    /**
     * volatile so that the double-checked locking in getShowApi hands other threads a fully built
     * proxy.
     */
    private static volatile ShowApi showApi;

    private RetrofitService() {

    }

    public static <T> T createService(Class<T> clazz) {
        initClient();
        Retrofit.Builder builder = new Retrofit.Builder()
                .client(client)
                .baseUrl(BizInterface.baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        return builder.build().create(clazz);
    }


    public static ShowApi getShowApi() {
        if (showApi == null) {
            synchronized (RetrofitService.class) {
                if (showApi == null) {
                    initClient();
                    showApi = new Retrofit.Builder()
                            .client(client)
                            .baseUrl(BizInterface.baseUrl)
                            .addConverterFactory(GsonConverterFactory.create())
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build().create(ShowApi.class);
                }
            }
        }
        return showApi;
    }

    /**
     * Fetches the client from OkHttpClientManager on first use; both builders call this before
     * they read client.
     */
    private static void initClient() {
        if (client == null) {
            client = OkHttpClientManager.getOkHttpClient();
        }
    }
}
