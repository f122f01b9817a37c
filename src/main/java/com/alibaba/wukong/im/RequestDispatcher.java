/*
 * Coordinates AbstractRequest instances: it keeps one running request per URL, queues later
 * requests for the same URL, and shares a finished response with them. Changes to its maps are
 * made in tasks started on threads from the prepare group, whose group concurrency is set to 1,
 * while the run, download and delivery phases use groups sized by the fields below. A request
 * flows from submit to the request's startWait, then executeNow, then startPrepare, and its
 * outcome returns through deliverCachedResults or, on cancel, onRequestFinished; either may submit
 * the next waiter. Named groups are tracked so that their members can be paused, resumed or
 * canceled together.
 */
package com.alibaba.wukong.im;

import android.text.TextUtils;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.Priority;
import com.alibaba.doraemon.threadpool.Thread;
import com.alibaba.doraemon.utils.CPUUtil;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class RequestDispatcher {

    /**
     * Group concurrency limits: 4 for ordinary requests, 1 for requests marked as huge downloads,
     * and 2 for delivery on devices with more than two cores, otherwise 1.
     */
    private int runConcurrency = 4;
    private int downloadConcurrency = 1;
    private int deliverConcurrency = CPUUtil.getNumCores() > 2 ? 2 : 1;

    /**
     * At most one request per URL is recorded as running; later requests for that URL either wait
     * in cacheWaitRequests or, in the cache-only case described in submit, replace this entry.
     */
    private final Map<String, AbstractRequest> runningRequests = new HashMap<String, AbstractRequest>();

    /**
     * Requests that belong to no named group are kept under the "default_request_group" key.
     */
    private final Map<String, LinkedList<AbstractRequest>> groupRequests = new HashMap<String, LinkedList<AbstractRequest>>();

    /**
     * Groups paused by name; requests added to such a group later are paused on arrival.
     */
    private final List<String> pausedGroupNames = new LinkedList<String>();

    /**
     * Per-URL waiters for the running request's response. Network requests are inserted at the
     * front and cache-only requests at the back, so the first waiter promoted is a network one
     * when any exists.
     */
    private final Map<String, LinkedList<AbstractRequest>> cacheWaitRequests = new HashMap<String, LinkedList<AbstractRequest>>();

    private Thread createDeliverThread(Priority priotiy) {
        Thread thread = (Thread) Doraemon.getArtifact("THREAD");
        thread.addThread2Group("request_deliver_group");
        thread.setPriority(priotiy);
        thread.setGroupConcurrents(deliverConcurrency);
        return thread;
    }

    /**
     * Every map update below is started on a thread from this group, which is limited to one
     * concurrent task.
     */
    private Thread createPrepareThread(Priority priotiy) {
        Thread thread = (Thread) Doraemon.getArtifact("THREAD");
        thread.addThread2Group("request_prepare_group");
        thread.setPriority(priotiy);
        thread.setGroupConcurrents(1);
        return thread;
    }

    private Thread createRunThread(Priority priotiy) {
        Thread thread = (Thread) Doraemon.getArtifact("THREAD");
        thread.setPriority(priotiy);
        thread.addThread2Group("request_run_group");
        thread.setGroupConcurrents(runConcurrency);
        return thread;
    }

    private Thread createDownloadThread(Priority priotiy) {
        Thread thread = (Thread) Doraemon.getArtifact("THREAD");
        thread.setPriority(priotiy);
        thread.addThread2Group("request_download_group");
        thread.setGroupConcurrents(downloadConcurrency);
        return thread;
    }

    /**
     * Called during submit. A request whose groups include a paused group is paused right away
     * through pauseInGroup.
     */
    private void addToGroups(final AbstractRequest request) {
        List<String> groups = request.getGroups();
        if (groups == null || groups.size() == 0) {
            LinkedList<AbstractRequest> groupList = groupRequests.get("default_request_group");
            if (groupList == null) {
                groupList = new LinkedList<AbstractRequest>();
                groupRequests.put("default_request_group", groupList);
            }
            groupList.add(request);
        } else {
            for (String g : groups) {
                LinkedList<AbstractRequest> groupList = groupRequests.get(g);
                if (groupList == null) {
                    groupList = new LinkedList<AbstractRequest>();
                    groupRequests.put(g, groupList);
                }
                groupList.add(request);
                if (pausedGroupNames.contains(g)) {
                    request.pauseInGroup(g);
                }
            }
        }
    }

    private void removeFromGroups(final AbstractRequest request) {
        List<String> groups = request.getGroups();
        if (groups == null || groups.size() == 0) {
            LinkedList<AbstractRequest> groupList = groupRequests.get("default_request_group");
            if (groupList != null)
                groupList.remove(request);
        } else {
            for (String g : groups) {
                List<AbstractRequest> groupList = groupRequests.get(g);
                if (groupList != null)
                    groupList.remove(request);
            }
        }
    }

    /**
     * Used for requests that are already submitted. A request joining a paused group is paused;
     * otherwise it is resumed. Joining a named group also removes it from the default group.
     */
    public void addToGroup(final AbstractRequest request, final String group) {
        if (request == null || TextUtils.isEmpty(group))
            return;
        Thread thread = createPrepareThread(Priority.LOW);
        thread.start(new Runnable() {
            @Override
            public void run() {

                LinkedList<AbstractRequest> groupList = groupRequests.get(group);
                if (groupList == null) {
                    groupList = new LinkedList<AbstractRequest>();
                    groupRequests.put(group, groupList);
                }
                groupList.add(request);
                if (pausedGroupNames.contains(group)) {
                    request.pauseInGroup(group);
                } else {
                    request.resumeRequest();
                }
                if (!"default_request_group".equals(group)) {
                    groupList = groupRequests.get("default_request_group");
                    if (groupList != null) {
                        groupList.remove(request);
                    }
                }
            }
        });
    }

    /**
     * If the request is left in no named group, it goes back into the default group so it can
     * still be found.
     */
    public void removeFromGroup(final AbstractRequest request, final String group) {
        if (request == null || TextUtils.isEmpty(group))
            return;
        Thread thread = createPrepareThread(Priority.LOW);
        thread.start(new Runnable() {
            @Override
            public void run() {

                List<AbstractRequest> groupList = groupRequests.get(group);
                if (groupList != null) {
                    groupList.remove(request);
                }
                List<String> groups = request.getGroups();
                if (groups == null || groups.isEmpty()) {
                    addToGroup(request, "default_request_group");
                }
            }
        });
    }

    /**
     * Each member drops this group and is canceled only if it had no other group. The group and
     * its paused mark are then forgotten.
     */
    public void cancelGroup(final String group, final boolean mayInterruptIfRunning) {
        if (TextUtils.isEmpty(group))
            return;
        Thread thread = createPrepareThread(Priority.NORMAL);
        thread.start(new Runnable() {
            @Override
            public void run() {

                LinkedList<AbstractRequest> groupRequestList = groupRequests.get(group);
                if (groupRequestList != null) {
                    for (AbstractRequest r : groupRequestList) {
                        r.cancelFromGroup(group, mayInterruptIfRunning);
                    }
                }
                groupRequests.remove(group);
                pausedGroupNames.remove(group);
            }
        });
    }

    /**
     * Decides between running now and waiting for a request already running on the same URL, then
     * records the bookkeeping thread on the request so cancel can stop it. A request with an empty
     * URL is not tracked.
     */
    public void submit(final AbstractRequest request) {
        if (request == null) {
            return;
        }
        Thread thread = createPrepareThread(Priority.LOW);
        thread.start(new Runnable() {
            @Override
            public void run() {
                try {
                    if (TextUtils.isEmpty(request.getRequestUrl())) {
                        return;
                    }
                    addToGroups(request);
                    String url = request.getRequestUrl();
                    AbstractRequest runningRequest = runningRequests.get(url);
                    boolean runNetworkRequest;
                    // If there is no similar request in flight, we stream with this one;
                    // otherwise,
                    // queue it up for later dispatching.
                    if (runningRequest == null) {
                        runNetworkRequest = true;
                    } else {
                        // The new request waits unless the runner is cache-only and the new one is
                        // not, because a cache-only result cannot serve a network request; a
                        // canceled runner never holds the slot.
                        if (!runningRequest.isReadCacheOnly() || request.isReadCacheOnly()) {
                            runNetworkRequest = false;
                        } else {
                            runNetworkRequest = true;
                        }
                        if (runningRequest.isCanceled()) {
                            runNetworkRequest = true;
                        }
                    }
                    if (!runNetworkRequest) {
                        LinkedList<AbstractRequest> waitingRequest = cacheWaitRequests.get(url);
                        if (waitingRequest == null) {
                            waitingRequest = new LinkedList<AbstractRequest>();
                            cacheWaitRequests.put(url, waitingRequest);
                        }
                        if (request.isReadCacheOnly()) {
                            waitingRequest.add(request);
                        } else {
                            waitingRequest.add(0, request);
                        }
                        // Marks the runner resume-ready so that, even if it is paused, it keeps
                        // going for the requests now queued behind it.
                        runningRequest.setResumeReady(true);
                    } else {
                        if (request.isHugeDownload()) {
                            request.startWait(createDownloadThread(request.getPriority()));
                        } else {
                            request.startWait(createRunThread(request.getPriority()));
                        }
                        // Overwrites any existing entry, for example a cache-only runner replaced
                        // by a network request for the same URL.
                        runningRequests.put(request.getRequestUrl(), request);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        request.setQueueThread(thread);
    }

    /**
     * Reached from the task that startWait launches; the prepare phase always gets an
     * IMMEDIATE-priority thread from the run or download group.
     */
    public void executeNow(final AbstractRequest request) {
        if (request == null) {
            return;
        }
        Thread thread;
        if (request.isHugeDownload()) {
            thread = createDownloadThread(Priority.IMMEDIATE);
        } else {
            thread = createRunThread(Priority.IMMEDIATE);
        }
        request.startPrepare(thread);
    }

    /**
     * Called from cancel. A canceled runner frees its URL and the first waiter is resubmitted,
     * removed from its groups first because submit adds it back. A canceled waiter just leaves the
     * queue, and once the queue is empty the runner loses resume-ready, so pausing it takes effect
     * again.
     */
    public void onRequestFinished(final AbstractRequest request) {
        if (request == null) {
            return;
        }
        Thread thread = createPrepareThread(Priority.LOW);
        thread.start(new Runnable() {
            @Override
            public void run() {

                removeFromGroups(request);

                String url = request.getRequestUrl();

                AbstractRequest runningRequest = runningRequests.get(url);

                if (runningRequest == request) {
                    runningRequests.remove(url);
                    List<AbstractRequest> waitingRequest = cacheWaitRequests.get(url);
                    if (waitingRequest != null && waitingRequest.size() > 0) {
                        AbstractRequest next = waitingRequest.remove(0);
                        removeFromGroups(next);
                        submit(next);
                    }

                } else {
                    List<AbstractRequest> waitingRequest = cacheWaitRequests.get(url);
                    if (waitingRequest == null) {
                        return;
                    }
                    waitingRequest.remove(request);
                    if (waitingRequest.size() == 0 && runningRequest != null) {
                        runningRequest.setResumeReady(false);
                    }
                }
            }
        });
    }

    /**
     * Finishes the responding request and shares its response object, body stream included, with
     * the runner and all waiters on the same URL. A cache-only response goes only to cache-only
     * requests, and any other response goes to everyone. The running entry and waiters for the
     * URL are cleared once served; unserved waiters keep waiting.
     */
    public void deliverCachedResults(final AbstractRequest request) {
        if (request == null) {
            return;
        }
        Thread thread = createPrepareThread(Priority.LOW);
        thread.start(new Runnable() {
            @Override
            public void run() {

                String url = request.getRequestUrl();

                // The responder always enters its finish phase, whatever else is waiting on the
                // URL.
                request.startFinish(createDeliverThread(Priority.LOW));

                AbstractRequest running = runningRequests.get(url);

                if (running != null && running != request) {
                    // A cache-only response can serve only cache-only requests; any other response
                    // serves all of them. For example, a cache-only result does not complete a
                    // running network request, which keeps its slot.
                    if (running.isReadCacheOnly() || !request.isReadCacheOnly()) {
                        running.completeWithResponse(createDeliverThread(Priority.LOW), request.response);
                        runningRequests.remove(url);
                    }
                } else if (running == request) {
                    runningRequests.remove(url);
                }

                List<AbstractRequest> waiting = cacheWaitRequests.remove(url);
                if (waiting == null) {
                    return;
                }
                LinkedList<AbstractRequest> unserved = new LinkedList<AbstractRequest>();
                for (final AbstractRequest r : waiting) {
                    if (r.isReadCacheOnly() || !request.isReadCacheOnly()) {
                        r.completeWithResponse(createDeliverThread(Priority.LOW), request.response);
                    } else {
                        unserved.add(r);
                    }
                }
                if (unserved.isEmpty()) {
                    return;
                }
                // When a runner still holds the URL, the unserved waiters stay queued for its
                // result; otherwise the first of them is removed from its groups and resubmitted
                // so it can fetch its own result.
                if (runningRequests.containsKey(url)) {
                    cacheWaitRequests.put(url, unserved);
                } else {
                    AbstractRequest next = unserved.remove(0);
                    cacheWaitRequests.put(url, unserved);
                    removeFromGroups(next);
                    submit(next);
                }
            }
        });
    }

    /**
     * Called at the end of a request's finish phase; it clears only group membership, since the
     * URL slot was already released in deliverCachedResults.
     */
    public void removeRequest(final AbstractRequest request) {
        if (request == null) {
            return;
        }
        Thread networkDispatchThread = createPrepareThread(Priority.LOW);
        networkDispatchThread.start(new Runnable() {
            @Override
            public void run() {
                removeFromGroups(request);
            }
        });
    }

    /**
     * The default group can never be paused. An unknown group still gets an empty member list, and
     * its paused mark makes requests that join later start out paused.
     */
    public void pauseGroup(final String group) {
        if ("default_request_group".equals(group))
            return;
        if (TextUtils.isEmpty(group))
            return;
        Thread thread = createPrepareThread(Priority.NORMAL);
        thread.start(new Runnable() {
            @Override
            public void run() {

                List<AbstractRequest> groupRequestList = groupRequests.get(group);

                if (!pausedGroupNames.contains(group)) {
                    pausedGroupNames.add(group);
                }
                if (groupRequestList != null) {
                    for (AbstractRequest r : groupRequestList) {
                        r.pauseInGroup(group);
                    }
                } else {
                    groupRequestList = new LinkedList<AbstractRequest>();
                    groupRequests.put(group, (LinkedList<AbstractRequest>) groupRequestList);
                }
            }
        });
    }

    /**
     * Clears the paused mark and resumes each member through resumeInGroup, which resumes a
     * request even if another of its groups is still paused.
     */
    public void resumeGroup(final String group) {
        if (TextUtils.isEmpty(group))
            return;
        Thread thread = createPrepareThread(Priority.NORMAL);
        thread.start(new Runnable() {
            @Override
            public void run() {

                pausedGroupNames.remove(group);
                List<AbstractRequest> groupRequestList = groupRequests.get(group);

                if (groupRequestList != null && groupRequestList.size() > 0) {
                    for (AbstractRequest r : groupRequestList) {
                        r.resumeInGroup(group);
                    }
                }
            }
        });
    }

}
