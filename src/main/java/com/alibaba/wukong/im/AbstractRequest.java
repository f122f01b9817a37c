/*
 * Implements the lifecycle shared by concrete requests. A CacheRequest built in the constructor
 * holds the URL, headers, body and cache settings, and its two listeners turn a network result or
 * an error into a Response. A request moves through Composing, Waiting, Triggered, Started,
 * RequestFinsh and Completed as start, startWait, startPrepare, deliverResponse and startFinish
 * run, each phase on a thread handed in by the RequestDispatcher. Pausing leaves a phase unstarted
 * with its thread remembered, and resume re-enters the phase that matches the current state. Group
 * membership is kept in groups and pausedGroups, and the dispatcher mirrors it once the request
 * has left Composing.
 */
package com.alibaba.wukong.im;

import android.text.TextUtils;
import android.util.SparseArray;

import com.alibaba.doraemon.Priority;
import com.alibaba.doraemon.request.CacheClient;
import com.alibaba.doraemon.request.Request;
import com.alibaba.doraemon.request.RequestInputStream;
import com.alibaba.doraemon.request.RequestStatisticsListener;
import com.alibaba.doraemon.request.Response;
import com.alibaba.doraemon.request.ResponseReceiver;
import com.alibaba.doraemon.request.RetryPolicy;
import com.alibaba.doraemon.request.UrlRewriter;
import com.alibaba.doraemon.threadpool.Thread;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class AbstractRequest implements com.alibaba.doraemon.request.Request {

    /**
     * Phases in order. startWait, startPrepare and startFinish set their state only after
     * launching their task, so a phase skipped while paused or canceled keeps the previous state,
     * and resume uses that state to pick where to continue.
     */
    enum RequestState {
        Composing, Waiting, Triggered, Started, RequestFinsh, Completed
    }

    /**
     * One list for every request: instance registration and the static notify methods all lock it,
     * so a listener registered through any request hears events reported for all of them.
     */
    static List<RequestStatisticsListener> statisticsListeners = new ArrayList<RequestStatisticsListener>();
    private boolean readCacheOnly;
    private Priority priority;
    private boolean hugeDownload;

    /**
     * Sends one traffic sample to every registered listener while holding the list lock; with no
     * listeners nothing is called.
     */
    public static void notifyTraffic(long durationMill, long inCnt, String DataType) {
        synchronized (statisticsListeners) {
            if (statisticsListeners.size() > 0) {
                for (RequestStatisticsListener l : statisticsListeners) {
                    l.onRequestTraffic(durationMill, inCnt, DataType);
                }
            }
        }
    }

    /**
     * Common end of both config listeners: records the response, marks the request RequestFinsh
     * and hands it to the dispatcher, which starts this request's finish phase and may pass the
     * same response to other requests for the URL.
     */
    private void deliverResponse(Response response) {
        // deliver the response
        state = RequestState.RequestFinsh;
        this.response = response;
        RequestDispatcher dispatcher = RequestManager.getInstance(null).getDispatcher();
        dispatcher.deliverCachedResults(this);
    }

    public static void notifySuccess(long durationMill, long inCnt, String DataType) {
        synchronized (statisticsListeners) {
            if (statisticsListeners.size() > 0) {
                for (RequestStatisticsListener l : statisticsListeners) {
                    l.onRequestSuccess(durationMill, inCnt, DataType);
                }
            }
        }
    }

    /**
     * Unlike the two methods above, the third argument here is the URL rather than a data type.
     */
    public static void notifyFailure(long durationMill, long inCnt, String url) {
        synchronized (statisticsListeners) {
            if (statisticsListeners.size() > 0) {
                for (RequestStatisticsListener l : statisticsListeners) {
                    l.onRequestFailed(durationMill, inCnt, url);
                }
            }
        }
    }

    /**
     * Group names in insertion order; the group-wide pause, resume and cancel methods act on the
     * last entry only.
     */
    private List<String> groups = new ArrayList<String>();

    protected List<String> getGroups() {
        return groups;
    }

    /**
     * Caller-supplied values keyed by int id; getTag returns null for an id that was never set.
     */
    private final SparseArray<Object> tags = new SparseArray<Object>();
    private RequestState state = RequestState.Composing;
    /**
     * The thread for each phase is stored even when the phase is skipped, so cancel can stop it
     * and resume can restart the phase later with the same thread.
     */
    private Thread startThread;
    private Thread waitThread;
    private Thread finishThread;
    /**
     * Thread of the dispatcher's submit bookkeeping task, set right after that task is launched.
     */
    private Thread queueThread;
    protected Response response = null;
    private CacheRequest config = null;
    private ResponseReceiver receiver = null;
    private boolean canceled;
    private boolean paused = false;
    /**
     * Names from groups that are currently paused; created on first use and compared by size with
     * groups to decide when the whole request pauses.
     */
    private List<String> pausedGroups;

    /**
     * Set by the dispatcher while other requests are queued on this request's URL; while true,
     * startWait and startPrepare proceed even if the request is paused.
     */
    private boolean resumeReady = false;

    public AbstractRequest() {
        this.config = new CacheRequest();
        this.config.setRequest(this);
        // An error becomes a failed Response with no headers or body; its status code comes from
        // the error's network response, or is 0 when there is none, as for an empty URL or an
        // unsupported scheme.
        config.setErrorListener(new Response2.ErrorListener() {
            @Override
            public void onError(final RequestError error) {
                Response response = new Response() {
                    @Override
                    public String getErrorDescription() {
                        return error.getLocalizedMessage();
                    }

                    @Override
                    public int getStatusCode() {
                        NetworkResponse res = error.networkResponse;
                        return res == null ? 0 : res.statusCode;
                    }

                    @Override
                    public String getResponseHeader(String headerName) {
                        return null;
                    }

                    @Override
                    public long dataLength() {
                        return 0;
                    }

                    @Override
                    public RequestInputStream getResponseBody() {
                        return null;
                    }

                    @Override
                    public boolean isSuccess() {
                        return false;
                    }

                    @Override
                    public Map<String, String> getResponseHeaders() {
                        return null;
                    }
                };
                deliverResponse(response);
            }
        });
        // Progress is forwarded to the receiver as it arrives; the final result is wrapped with
        // the captured status, body, length and headers and reported as a success.
        this.config.setResponseListener(new Response2.ResponseListener<RequestInputStream>() {

            @Override
            public void onProgress(long total, long progress) {
                if (receiver != null) {
                    receiver.onProgressChange(AbstractRequest.this, total, progress);
                }
            }

            @Override
            public void onResponse(final int statusCode, final RequestInputStream body, final long dataLen, final Map<String, String> responseHeaders) {

                Response response = new Response() {
                    @Override
                    public String getErrorDescription() {
                        return null;
                    }

                    @Override
                    public int getStatusCode() {
                        return statusCode;
                    }

                    @Override
                    public String getResponseHeader(String headerName) {
                        // Returns null both when there is no header map and when the name is
                        // absent.
                        if (responseHeaders != null) {
                            if (responseHeaders.containsKey(headerName)) {
                                return responseHeaders.get(headerName);
                            }
                        }
                        return null;
                    }

                    @Override
                    public long dataLength() {
                        return dataLen;
                    }

                    @Override
                    public RequestInputStream getResponseBody() {
                        return body;
                    }

                    @Override
                    public boolean isSuccess() {
                        return true;
                    }

                    @Override
                    public Map<String, String> getResponseHeaders() {
                        return responseHeaders;
                    }
                };
                deliverResponse(response);
            }
        });
    }

    protected synchronized void setQueueThread(Thread queueThread) {
        this.queueThread = queueThread;
    }

    /**
     * Lets the dispatcher finish this request with another request's response for the same URL,
     * going straight to the finish phase without any network work of its own.
     */
    protected void completeWithResponse(Thread startThread, Response response) {
        this.response = response;
        startFinish(startThread);
    }

    /**
     * Passing true also calls resume, so a paused request that others are waiting on restarts its
     * pending phase; passing false only clears the flag.
     */
    protected void setResumeReady(boolean ready) {
        this.resumeReady = ready;
        if (ready) {
            resume();
        }
    }

    /**
     * Returns true only when removing this group leaves the request in no group at all, in which
     * case the request is canceled; a request still in other groups keeps running.
     */
    protected boolean cancelFromGroup(String groupName, boolean mayInterruptIfRunning) {
        if (groups.remove(groupName)) {
            if (groups.size() == 0) {
                cancel(mayInterruptIfRunning);
                return true;
            }
        }
        return false;
    }

    /**
     * Ignored after cancel, after a response has arrived, or when the name is already present.
     */
    @Override
    public void addReqest2Group(String groupName) {
        if (canceled) {
            return;
        }
        if (state == RequestState.Completed || state == RequestState.RequestFinsh) {
            return;
        }
        if (groups.contains(groupName)) {
            return;
        }
        groups.add(groupName);
        // While Composing the name is only stored locally; submit later registers every group at
        // once through the dispatcher's addToGroups.
        if (state != RequestState.Composing)
            RequestManager.getInstance(null).getDispatcher().addToGroup(this, groupName);
    }

    /**
     * Third phase, reached through the dispatcher's executeNow. If canceled, or paused without
     * resumeReady, only the thread is stored so resume can call this again.
     */
    protected synchronized void startPrepare(Thread startThread) {
        this.startThread = startThread;
        if (canceled || (paused && !resumeReady)) {
            return;
        }
        startThread.start(new Runnable() {
            @Override
            public void run() {
                RequestManager requestManager = RequestManager.getInstance(null);
                NetworkDispatcher dispatcher;
                String url = config.getUrl();
                if (TextUtils.isEmpty(url)) {
                    requestManager.getMemoryCache().deliverError(config, new RequestError("request url is null !"));
                } else {
                    String lowerUrl = url.toLowerCase();
                    if (lowerUrl.startsWith("http://") || lowerUrl.startsWith("https://")) {
                        dispatcher = new NetworkDispatcher(config, AbstractRequest.this, requestManager.getNetwork(), requestManager.getCache(),
                                requestManager.getMemoryCache());
                        dispatcher.run();
                    } else if (lowerUrl.startsWith("file://") || lowerUrl.startsWith("/")) {
                        new FileRequestTask(config, requestManager.getMemoryCache()).run();
                    } else {
                        requestManager.getMemoryCache().deliverError(config, new RequestError("scheme is not support !"));
                    }
                }
            }
        });
        state = RequestState.Started;
    }

    /**
     * Second phase, started by the dispatcher's submit: it schedules executeNow, which supplies an
     * IMMEDIATE-priority thread for the prepare phase.
     */
    protected synchronized void startWait(Thread startThread) {
        waitThread = startThread;
        if (canceled || (paused && !resumeReady)) {
            return;
        }
        startThread.start(new Runnable() {
            @Override
            public void run() {
                RequestManager requestManager = RequestManager.getInstance(null);
                requestManager.getDispatcher().executeNow(AbstractRequest.this);
            }
        });
        state = RequestState.Triggered;
    }

    /**
     * Runs only on the first call and always returns true. It cancels every phase thread that has
     * been set and tells the dispatcher, which frees the URL slot or the waiting place. The config
     * itself is canceled only when interrupting is allowed.
     */
    @Override
    public synchronized boolean cancel(boolean mayInterruptIfRunning) {
        if (canceled) {
            return true;
        }
        canceled = true;
        if (queueThread != null)
            queueThread.cancel(mayInterruptIfRunning);
        if (waitThread != null)
            waitThread.cancel(mayInterruptIfRunning);
        if (finishThread != null)
            finishThread.cancel(mayInterruptIfRunning);
        if (startThread != null)
            startThread.cancel(mayInterruptIfRunning);
        RequestManager.getInstance(null).getDispatcher().onRequestFinished(this);
        if (mayInterruptIfRunning) {
            config.cancel();
        }
        return true;
    }

    /**
     * Cancels the whole of the most recently added group through the dispatcher; the request must
     * belong to at least one group.
     */
    @Override
    public void cancelGroupRequest(boolean mayInterruptIfRunning) {
        RequestDispatcher dispatcher = RequestManager.getInstance(null).getDispatcher();
        dispatcher.cancelGroup(groups.get(groups.size() - 1), mayInterruptIfRunning);
    }

    /**
     * Final phase. The receiver callback and closing of the response body are posted through the
     * memory cache for config, and then the dispatcher drops the request from its groups. While
     * paused or canceled only the thread is stored.
     */
    protected synchronized void startFinish(Thread startThread) {
        this.finishThread = startThread;
        if (paused || canceled) {
            return;
        }
        startThread.start(new Runnable() {

            @Override
            public void run() {
                RequestManager rm = RequestManager.getInstance(null);
                rm.getMemoryCache().post(config, new Runnable() {
                    @Override
                    public void run() {
                        // A request canceled after its response arrived gets no onRequestFinsh
                        // callback, but its body stream is still closed below.
                        if (receiver != null && !isCanceled()) {
                            receiver.onRequestFinsh(AbstractRequest.this, response);
                        }
                        Response res = response;
                        if (res != null) {
                            InputStream stream = res.getResponseBody();
                            if (stream != null) {
                                try {
                                    stream.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                });
                RequestDispatcher dispatcher = rm.getDispatcher();
                dispatcher.removeRequest(AbstractRequest.this);
            }
        });
        state = RequestState.Completed;
    }

    @Override
    public String getCacheKey() {
        return config.getCacheKey();
    }

    @Override
    public Priority getPriority() {
        return priority;
    }

    @Override
    public String getRequestUrl() {
        return config.getUrl();
    }

    @Override
    public Object getTag(int id) {
        return tags.get(id, null);
    }

    @Override
    public boolean isCacheable() {
        return config.getShouldCache();
    }

    @Override
    public boolean isCanceled() {
        return canceled;
    }

    @Override
    public boolean isHugeDownload() {
        return hugeDownload;
    }

    @Override
    public boolean isReadCacheOnly() {
        return readCacheOnly;
    }

    @Override
    public Request markHugeDownload() {
        hugeDownload = true;
        return this;
    }

    /**
     * The whole request pauses only once every group it belongs to is paused: with groups [a, b],
     * pausing a gives one of two, and pausing b gives two of two and calls pauseRequset.
     */
    protected void pauseInGroup(String groupName) {
        if (!groups.contains(groupName)) {
            return;
        }
        if (pausedGroups == null) {
            pausedGroups = new ArrayList<String>();
        }
        if (!pausedGroups.contains(groupName)) {
            pausedGroups.add(groupName);
            if (groups.size() == pausedGroups.size()) {
                pauseRequset();
            }
        }
    }

    /**
     * A single group resuming is enough to resume the request, even if other groups it belongs to
     * are still paused.
     */
    protected void resumeInGroup(String groupName) {
        if (!groups.contains(groupName)) return;
        if (pausedGroups == null) {
            return;
        }
        pausedGroups.remove(groupName);
        resumeRequest();
    }

    @Override
    public void pauseGroupRequset() {
        RequestDispatcher dispatcher = RequestManager.getInstance(null).getDispatcher();
        dispatcher.pauseGroup(groups.get(groups.size() - 1));
    }

    /**
     * Only sets the flag; a phase that has already been launched keeps running, and the next phase
     * method returns early until the request is resumed.
     */
    @Override
    public synchronized void pauseRequset() {
        paused = true;
    }

    @Override
    public void registerStatisticsListener(RequestStatisticsListener listener) {
        if (listener != null) {
            synchronized (statisticsListeners) {
                statisticsListeners.add(listener);
            }
        }
    }

    @Override
    public void removeReqFromGroup(String groupName) {
        if (canceled) {
            return;
        }
        if (state == RequestState.Completed || state == RequestState.RequestFinsh) {
            return;
        }
        if (groups.remove(groupName)) {
            if (state != RequestState.Composing)
                RequestManager.getInstance(null).getDispatcher().removeFromGroup(this, groupName);
        }
        if (pausedGroups != null) {
            pausedGroups.remove(groupName);
        }
    }

    /**
     * Restarts whichever phase was skipped, based on the state: Triggered means startPrepare
     * returned early, Waiting means startWait did, and RequestFinsh means startFinish did.
     */
    public void resume() {
        switch (state) {
            case Composing:
                break;
            case Triggered:
                if (startThread != null) {
                    startPrepare(startThread);
                }
                break;
            case Started:
                break;
            // A request served by another request's response can be in Waiting with no wait
            // thread, because it never ran startWait; the fall-through then lets it reach its
            // finish phase.
            case Waiting:
                if (waitThread != null) {
                    startWait(waitThread);
                    return;
                }
                // falls through to the finish phase when no wait thread is set
            case RequestFinsh:
                if (finishThread != null) {
                    startFinish(finishThread);
                    return;
                }
            case Completed:
                break;
            default:
                break;
        }
    }

    @Override
    public void resumeGroupRequest() {
        RequestDispatcher dispatcher = RequestManager.getInstance(null).getDispatcher();
        dispatcher.resumeGroup(groups.get(groups.size() - 1));
    }

    /**
     * No effect on a canceled request or on one that is not paused.
     */
    @Override
    public synchronized void resumeRequest() {
        if (canceled || !paused) {
            return;
        }
        paused = false;
        resume();
    }

    @Override
    public Request setCacheClient(CacheClient cacheClient) {
        config.setCacheClient(cacheClient);
        return this;
    }

    @Override
    public Request setCacheKey(String key) {
        config.setCacheKey(key);
        return this;
    }

    @Override
    public Request setCacheable(boolean shouldCache) {
        config.setShouldCache(shouldCache);
        return this;
    }

    @Override
    public Request setPriority(Priority priority) {
        this.priority = priority;
        return this;
    }

    /**
     * Only honored while Composing, because the dispatcher reads the flag when it matches requests
     * against one another at submit time.
     */
    @Override
    public Request setReadCacheOnly(boolean readCacheOnly) {
        if (state == RequestState.Composing) {
            this.readCacheOnly = readCacheOnly;
        }
        return this;
    }

    @Override
    public Request setRequestBody(byte[] body) {
        this.config.setBody(body);
        return this;
    }

    /**
     * Named as a parameter, but the pair is added to the config as a request header.
     */
    @Override
    public Request setRequestParam(String name, String value) {
        this.config.addHeader(name, value);
        return this;
    }

    @Override
    public Request setRequestParams(Map<String, String> header) {
        this.config.addHeaders(header);
        return this;
    }

    @Override
    public Request setRequestPolicy(RetryPolicy policy) {
        this.config.setRetryPolicy(policy);
        return this;
    }

    @Override
    public Request setRequestUrl(String url) {
        this.config.setUrl(url);
        return this;
    }

    @Override
    public Request setResponseReceiver(ResponseReceiver receiver) {
        this.receiver = receiver;
        return this;
    }

    @Override
    public Request setTag(int id, Object tag) {
        this.tags.put(id, tag);
        return this;
    }

    /**
     * Sets the rewriter on the shared RequestManager, so it applies to every request and not only
     * this one.
     */
    @Override
    public void setUrlRewriter(UrlRewriter rewriter) {
        RequestManager rm = RequestManager.getInstance(null);
        rm.setUrlRewriter(rewriter);
    }

    /**
     * Only a Composing request can start, so repeated calls do nothing. The dispatcher is given
     * the request before the URL check, and its own submit task skips an empty URL. With an empty
     * URL the error is delivered and the state stays Composing; otherwise the receiver is told and
     * the state becomes Waiting.
     */
    @Override
    public synchronized void start() {
        if (state != RequestState.Composing) {
            return;
        }
        RequestManager rm = RequestManager.getInstance(null);
        rm.getDispatcher().submit(this);
        if (TextUtils.isEmpty(config.getUrl())) {
            rm.getMemoryCache().deliverError(this.config, new RequestError("request url is null !"));
        } else {
            if (receiver != null) {
                receiver.onRequestStarted(this);
            }
            state = RequestState.Waiting;
        }
    }

    @Override
    public void unregisterStatisticsListener(RequestStatisticsListener listener) {
        synchronized (statisticsListeners) {
            statisticsListeners.remove(listener);
        }
    }

}
