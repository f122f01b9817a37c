/*
 * A singleton that owns one OkHttpClient and sends form and multipart POST requests through it,
 * turning each response body into a caller-given class with Gson and handing the result or error
 * to a ResultCallback on the main thread. The static entry points get the instance, turn a
 * parameter map into Param pairs, have a delegate build the Request, and pass it to enqueue. The
 * client carries a disk cache steered by connectivity, a per-host in-memory cookie store, an
 * interceptor that adds session query parameters, and TLS checks handed to the platform's default
 * trust manager. Requests given a tag can later be cancelled together with cancelTag.
 */
package com.calrizo.taltatra.http.okhttp;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.internal.$Gson$Types;
import com.calrizo.taltatra.TaltatraApplication;
import com.calrizo.taltatra.utils.DeviceUitl;
import com.calrizo.taltatra.utils.NetworkUtil;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.URLConnection;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * @see //okhttp请求的回调已经处于UI线程中了
 *
 */
public class OkHttpClientManager {
    /**
     * Volatile so that the double-checked lock in getInstance publishes a fully constructed
     * instance to threads that skip the lock.
     */
    private static volatile OkHttpClientManager instance;
    private Gson gson;
    /**
     * deliverResponse and deliverFailure post through this handler, so callbacks run on the main
     * thread and not on OkHttp's dispatcher threads.
     */
    private Handler handler;
    /**
     * The one client shared by every request, so all calls share its connection pool, cache and
     * cookie store.
     */
    private final OkHttpClient client;
    private DisplayImageDelegate displayImageDelegate;
    private DownloadDelegate downloadDelegate;
    private GetDelegate getDelegate;
    private HttpsDelegate httpsDelegate;
    private PostDelegate postDelegate;
    private UploadDelegate uploadDelegate;

    /**
     * For each request, onBefore runs first on the calling thread; then either onResponse or
     * onError runs on the main thread, followed by onAfter. T is not checked against the class
     * given to enqueue, so the parsed object is passed in unchecked.
     */
    public static abstract class ResultCallback<T> {
        Type mType;

        /**
         * Reads the type argument a subclass gave when extending ResultCallback: for an anonymous
         * ResultCallback<MessageBoardOperation>, the generic superclass is parameterized and
         * MessageBoardOperation is returned in Gson's canonical form. A subclass of the raw type
         * has a plain Class as its superclass and gets a RuntimeException.
         */
        static Type getSuperclassTypeParameter(Class<?> subclass) {
            Type superclass = subclass.getGenericSuperclass();
            if (superclass instanceof Class) {
                throw new RuntimeException("Missing type parameter.");
            }
            ParameterizedType parameterized = (ParameterizedType) superclass;
            return $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
        }

        /**
         * Runs on the main thread after onResponse or onError; empty by default.
         */
        public void onAfter() {
        }

        /**
         * Runs synchronously in the thread that starts the request, before the call is queued.
         */
        public void onBefore(Request request) {
        }

        public abstract void onError(Request request, Exception exception);

        /**
         * Receives whatever Gson built from the body, which can be null.
         */
        public abstract void onResponse(T t);
    }

    /**
     * 请求的参数键值对
     */
    public static class Param {
        /**
         * One form field; a map entry holding an array becomes several Params sharing one name.
         */
        String name;
        String value;

        public Param() {
        }

        public Param(String name, String value) {
            this.name = name;
            this.value = value;
        }
    }

    /**
     * Built once by getInstance. The handler is bound to the main looper so results reach the UI
     * thread. TaltatraApplication.appContext must already be set, because the client's cache
     * directory comes from it.
     */
    private OkHttpClientManager() {
        handler = new Handler(Looper.getMainLooper());
        gson = new Gson();
        client = createOkHttpClient();
        postDelegate = new PostDelegate();
        getDelegate = new GetDelegate();
        uploadDelegate = new UploadDelegate();
        downloadDelegate = new DownloadDelegate();
        displayImageDelegate = new DisplayImageDelegate();
        httpsDelegate = new HttpsDelegate();
    }

    /**
     * Turns null into an empty array so that loops over the parameters simply run zero times.
     */
    private Param[] nonNullParams(Param[] params) {
        if (params == null) {
            params = new Param[0];
        }
        return params;
    }

    /**
     * 取消tag的请求
     */
    private void cancelCallsWithTag(Object tag) {
        // A null tag returns at once rather than being compared with any call.
        if (tag == null) {
            return;
        }
        // Both queued and running calls are scanned, so a matching call is cancelled whether or
        // not it has started; the lock is held on the dispatcher's class object for the whole
        // scan.
        synchronized (this.client.dispatcher().getClass()) {
            for (Call call : this.client.dispatcher().queuedCalls()) {
                // Tags are compared with equals, so two equal strings, such as the class names
                // OkHttpRequestUtils uses, match.
                if (tag.equals(call.request().tag())) {
                    call.cancel();
                }
            }
            for (Call call : this.client.dispatcher().runningCalls()) {
                if (tag.equals(call.request().tag())) {
                    call.cancel();
                }
            }
        }

    }

    private UploadDelegate getUploadDelegate() {
        return this.uploadDelegate;
    }

    /**
     * 构造表单请求,并传递请求tag
     */
    private Request buildFormRequest(String url, Param[] params, Object tag) {
        // Null parameters give an empty form body; the request is still a POST.
        if (params == null) {
            params = new Param[0];
        }
        FormBody.Builder bodyBuilder = new FormBody.Builder();
        for (Param param : params) {
            bodyBuilder.add(param.name, param.value);
        }
        FormBody formBody = bodyBuilder.build();

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url).post(formBody);
        // Without a tag the request cannot be matched by cancelCallsWithTag.
        if (tag != null) {
            requestBuilder.tag(tag);
        }
        return requestBuilder.build();
    }

    /**
     * 取消指定tag的请求
     */
    public static void cancelTag(Object tag) {
        // Creates the singleton first if it does not yet exist.
        getInstance().cancelCallsWithTag(tag);
    }

    /**
     * 异步发送参数请求
     */
    private void enqueue(ResultCallback callback, final Request request, Class<?> tClass) {
        // A null callback is swapped for emptyCallback so results are dropped quietly and later
        // code needs no null checks.
        if (callback == null)
            callback = this.emptyCallback;
        // A final copy is needed for the anonymous Callback to capture it.
        final ResultCallback finalCallback = callback;

        callback.onBefore(request);
        // OkHttp runs the call and its callbacks on its dispatcher threads; the results reach the
        // UI only through the deliver methods.
        this.client.newCall(request).enqueue(new Callback() {

            /**
             * 请求失败时会调用这个方法
             */
            @Override
            public void onFailure(Call call, IOException e) {
                // IOException covers connection failures, timeouts, and calls cancelled through
                // cancelTag.
                deliverFailure(request, e, finalCallback);
            }

            @Override
            public void onResponse(Call call, Response response)
                    throws IOException {
                // The body is read as a string and Gson turns it into tClass. The status code
                // is not checked, so any body that parses is delivered as a response. An empty
                // body makes Gson return null, which is why callers test for null. Read or parse
                // errors go to onError with the response's request.
                try {
                    // string() reads the whole body into memory and closes it.
                    String json = response.body().string();
                    //对传递的特定格式的json字符串反序列化
                    Object object = gson.fromJson(json, tClass);

                    deliverResponse(object, finalCallback);

                } catch (IOException | JsonParseException e) {
                    // The response's request can differ from the one sent, for example by the
                    // query parameters BaseInterceptor appends.
                    deliverFailure(response.request(), e, finalCallback);
                }
            }
        });
    }

    /**
     * Gives callers the shared client so they can build calls of their own; creates the singleton
     * if needed.
     */
    public static OkHttpClient getOkHttpClient() {
        return getInstance().getClient();
    }

    /**
     * Double-checked locking: the lock is taken only while the instance is still null, and the
     * second null check stops two threads from each building one.
     */
    public static OkHttpClientManager getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (OkHttpClientManager.class) {
            if (instance == null) {
                instance = new OkHttpClientManager();
            }
            return instance;
        }
    }

    /**
     * 生成安全套接字工厂，用于https请求
     */
    private SSLContext createSslContext() {
        // Stays null if TLS is unavailable or init fails; createOkHttpClient then keeps OkHttp's
        // default socket factory.
        SSLContext sslContext = null;
        try {
            sslContext = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate is offered; trust decisions go to
            // MyX509TrustManager, which forwards them to the platform default.
            sslContext.init(null, new TrustManager[]{new MyX509TrustManager()}, new SecureRandom());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return sslContext;
    }

    /**
     * 获取系统默认的证书校验器
     */
    private static X509TrustManager systemDefaultTrustManager() {
        try {
            // Initializing with a null KeyStore loads the platform's default trust store; the
            // first X509TrustManager found is returned, and any failure becomes an
            // IllegalStateException.
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager trustManager : factory.getTrustManagers()) {
                if (trustManager instanceof X509TrustManager) {
                    return (X509TrustManager) trustManager;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("No default X509TrustManager");
    }

    private String guessContentType(String path) {
        // Looks the MIME type up from the file name's extension; a name the map does not know gets
        // the generic binary type.
        String content = URLConnection.getFileNameMap().getContentTypeFor(path);
        if (content == null) {
            content = "application/octet-stream";
        }
        return content;
    }

    /**
     * 设置OkHttp缓存
     */
    @NonNull
    private OkHttpClient createOkHttpClient() {
        // 50 × 1024 × 1024 = 52,428,800 bytes, the most the disk cache may hold.
        final int cacheSize = 50 * 1024 * 1024;
        File httpCacheDirectory = new File(TaltatraApplication.appContext.getCacheDir(), "HttpCache");
        Interceptor netWorkCacheInterceptor;
        Cache cache = new Cache(httpCacheDirectory, cacheSize);
        //设置缓存
        netWorkCacheInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                // Offline, FORCE_CACHE makes OkHttp answer only from the cache; with no stored
                // entry it returns an unsatisfiable-request response instead of going to the
                // network.
                if (!NetworkUtil.isNetworkAvailable(TaltatraApplication.appContext)) {
                    request = request.newBuilder()
                            .cacheControl(CacheControl.FORCE_CACHE)
                            .build();
                    Logger.d("no network");
                }
                Response originalResponse = chain.proceed(request);
                // Connectivity is checked again after the response, so it may give a different
                // answer than the check above.
                if (NetworkUtil.isNetworkAvailable(TaltatraApplication.appContext)) {
                    //有网络时设置缓存超时时间0个小时
                    int maxAge = 0;
                    // The same interceptor is also a network interceptor, so this rewrite applies
                    // before the response is cached; max-age=0 makes stored entries stale at once,
                    // and they serve only the forced-cache case.
                    return originalResponse.newBuilder()
                            .header("Cache-Control", "max-age=" + maxAge)
                            .removeHeader("Pragma")
                            .build();
                } else {
                    //无网络时设置超时为2天
                    int maxStale = 60 * 60 * 24 * 2;
                    return originalResponse.newBuilder()
                            .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                            .removeHeader("Pragma")
                            .build();
                }
            }
        };

        // Keyed by host only, and each saveFromResponse replaces that host's whole list, so
        // cookies missing from the latest response are dropped; the store lives in memory for the
        // life of the client.
        final HashMap<String, List<Cookie>> cookieStore = new HashMap<>();
        // The cache interceptor runs before BaseInterceptor at the application level and is
        // registered a second time at the network level.
        OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder()
                .cache(cache)
                .addInterceptor(netWorkCacheInterceptor).addInterceptor(new BaseInterceptor())
                .addNetworkInterceptor(netWorkCacheInterceptor).cookieJar(new CookieJar() {
            @Override
            public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                synchronized (cookieStore) {
                    cookieStore.put(url.host(), cookies);
                }
            }

            @Override
            public List<Cookie> loadForRequest(HttpUrl url) {
                List<Cookie> cookies;
                synchronized (cookieStore) {
                    cookies = cookieStore.get(url.host());
                }
                // A host with no stored cookies gets an empty list, never null.
                return cookies != null ? cookies : new ArrayList<Cookie>();
            }
        }).connectTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS);

        //获取到https安全套接字工厂
        SSLContext sslContext = createSslContext();
        // A custom socket factory is set only when the context was built; the trust manager passed
        // with it is a separate instance that also forwards to the platform default.
        if (sslContext != null) {
            SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
            if (sslSocketFactory != null) {
                okHttpBuilder.sslSocketFactory(sslSocketFactory, new MyX509TrustManager());
            }
        }
        return okHttpBuilder.build();
    }

    /**
     * String[] and int[] values expand into one Param per element under the same key, and any
     * other value goes through String.valueOf, so null becomes "null". For example, {"ids":
     * int[]{3, 5}, "name": "a"} gives ids=3, ids=5, name=a, in the map's iteration order. A null
     * map gives an empty array.
     */
    private static Param[] mapToParams(Map<String, Object> paramsMap) {

        if (paramsMap == null) {
            return new Param[0];
        }
        List<Param> paramList = new ArrayList<Param>();
        for (Map.Entry<String, Object> entry : paramsMap.entrySet()) {
            if (entry.getValue() instanceof String[]) {
                for (String value : (String[]) entry.getValue()) {
                    paramList.add(new Param(entry.getKey(), value));
                }
            } else if (entry.getValue() instanceof int[]) {
                for (int value : (int[]) entry.getValue()) {
                    paramList.add(new Param(entry.getKey(), String.valueOf(value)));
                }
            } else {
                paramList.add(new Param(entry.getKey(), String.valueOf(entry.getValue())));
            }
        }
        Param[] paramArray = new Param[paramList.size()];
        for (int i = 0, j = paramArray.length; i < j; i++) {
            paramArray[i] = paramList.get(i);
        }
        paramList.clear();
        return paramArray;
    }

    public class HttpsDelegate {
    }

    /**
     * 发送post请求
     */
    public static void post(String url, Map<String, Object> paramsMap, Class<?> tClass, ResultCallback callback) {
        // Sent without a tag, so cancelTag cannot reach this request.
        getInstance().getPostDelegate().post(url, paramsMap, tClass, callback, null);
    }

    /**
     * 发送带有tag的post请求
     */
    public static void postWithTag(String url, Map<String, Object> paramsMap, Class<?> tClass, ResultCallback callback, Object tag) {
        getInstance().getPostDelegate().post(url, paramsMap, tClass, callback, tag);
    }

    /**
     * 发送带有tag的文件上传请求
     */
    public static void uploadFile(String url, String fileKey, File file, Map<String, Object> paramsMap, Class<?> tClass,
                                  ResultCallback callback, Object tag) {
        // The map is converted here because UploadDelegate takes Param arrays.
        Param[] params = mapToParams(paramsMap);
        getInstance().getUploadDelegate().uploadFile(url, fileKey, file, params, tClass, callback, tag);
    }


    public class DownloadDelegate {
    }

    public class GetDelegate {
    }

    public class DisplayImageDelegate {
    }

    /**
     * 构造上传请求
     */
    public class UploadDelegate {

        /**
         * Each Param becomes a form-data part with a text body and no content type. Each file gets
         * a part named by the fileKeys entry at the same index and typed by its file name.
         * fileKeys must therefore be at least as long as files, and null files gives a body of
         * text parts only.
         */
        private Request buildMultipartRequest(String url, File[] files, String[] fileKeys, Param[] params, Object tag) {
            params = OkHttpClientManager.this.nonNullParams(params);

            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Param param : params) {
                builder.addPart(Headers.of("Content-Disposition", "form-data; name=\"" + param.name + "\""),
                        RequestBody.create(null, param.value));
            }
            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                    File file = files[i];
                    String fileName = file.getName();
                    RequestBody fileBody = RequestBody.create(MediaType.parse(OkHttpClientManager.this.guessContentType(fileName)), file);
                    //添加一个
                    builder.addPart(Headers.of("Content-Disposition",
                            "form-data; name=\"" + fileKeys[i] + "\"; filename=\"" + fileName + "\""), fileBody);
                }
            }
            MultipartBody requestBody = builder.build();
            return new Request.Builder().url(url).post(requestBody).tag(tag).build();
        }

        public void uploadFile(String url, String fileKey, File file, Param[] params, Class<?> tClass, ResultCallback callback, Object tag) {
            // Wraps the single file and key in one-element arrays.
            uploadFiles(url, new String[]{fileKey}, new File[]{file}, params, tClass, callback, tag);
        }

        public void uploadFiles(String url, String[] fileKeys, File[] files, Param[] params, Class<?> tClass, ResultCallback callback, Object tag) {
            Request request = buildMultipartRequest(url, files, fileKeys, params, tag);
            OkHttpClientManager.this.enqueue(callback, request, tClass);
        }
    }

    /**
     * post请求类
     */
    public class PostDelegate {

        private final MediaType octetStreamType = MediaType.parse("application/octet-stream;charset=utf-8");
        private final MediaType plainTextType = MediaType.parse("text/plain;charset=utf-8");

        /**
         * Converts the map with mapToParams, then posts it as a URL-encoded form.
         */
        public void post(String url, Map<String, Object> params, Class<?> tClass, ResultCallback callback, Object tag) {
            postParams(url, OkHttpClientManager.mapToParams(params), tClass, callback, tag);
        }

        /**
         * post请求
         */
        public void postParams(String url, Param[] params, Class<?> tClass, ResultCallback callback, Object tag) {
            Request request = OkHttpClientManager.this.buildFormRequest(url, params, tag);
            OkHttpClientManager.this.enqueue(callback, request, tClass);
        }
    }

    public class MyX509TrustManager implements X509TrustManager {
        /**
         * Looked up once per instance; if no default trust manager exists, the
         * IllegalStateException escapes this constructor.
         */
        private final X509TrustManager systemTrustManager = OkHttpClientManager.systemDefaultTrustManager();

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            systemTrustManager.checkClientTrusted(chain, authType);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            // A chain the platform does not trust throws CertificateException, which aborts the
            // handshake, and the call fails through onFailure.
            systemTrustManager.checkServerTrusted(chain, authType);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return systemTrustManager.getAcceptedIssuers();
        }
    }


    public OkHttpClient getClient() {
        return client;
    }

    public PostDelegate getPostDelegate() {
        return postDelegate;
    }


    /**
     * addHeader appends, so a request that already has a User-Agent carries two. The session
     * parameters are appended only while user info exists; otherwise the URL is left unchanged.
     */
    private class BaseInterceptor implements Interceptor {
        public BaseInterceptor() {
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request()
                    .newBuilder()
                    .addHeader("User-Agent", "android")
                    .build();

            //给链接上面添加公共参数
            HttpUrl.Builder httpUrlBuilder = request.url().newBuilder();
            if (TaltatraApplication.getInstance().getUserInfo() != null) {
                // addQueryParameter appends rather than replaces, so a URL that already has a sid
                // gains a second one; deviceType is always "0".
                httpUrlBuilder.addQueryParameter("sid", TaltatraApplication.getInstance().getUserInfo().getSid())
                        .addQueryParameter("adSId", TaltatraApplication.getInstance().getUserInfo().getAdSId())
                        .addQueryParameter("deviceInfo", DeviceUitl.getDeviceInfo()).addQueryParameter("deviceType", String.valueOf(0));
            }
            HttpUrl httpUrl = httpUrlBuilder.build();
            Request.Builder requestBuilder = request.newBuilder();
            String newUrl = httpUrl.url().toString();
            requestBuilder.url(newUrl);
            return chain.proceed(requestBuilder.build());
        }
    }

    /**
     * A do-nothing callback used when enqueue is given null; its String type parameter is not
     * enforced, so it accepts any parsed object.
     */
    private final ResultCallback<String> emptyCallback = new ResultCallback<String>() {
        @Override
        public void onError(Request request, Exception exception) {
        }

        @Override
        public void onResponse(String string) {
        }
    };

    /**
     * 在主线程回调请求结果
     */
    private void deliverResponse(final Object object, final ResultCallback callback) {
        // Runs later on the main thread; onAfter is called only after onResponse returns.
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onResponse(object);
                callback.onAfter();
            }
        });
    }

    /**
     * 在主线程回调请求失败
     */
    private void deliverFailure(final Request request, final Exception e, final ResultCallback callback) {
        // Same main-thread path as deliverResponse, but for errors, with onError before onAfter.
        this.handler.post(new Runnable() {

            public void run() {
                callback.onError(request, e);
                callback.onAfter();
            }
        });
    }
}
