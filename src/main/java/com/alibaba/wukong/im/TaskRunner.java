/*
 * Runs callables on a shared scheduled thread pool, capping how many tasks of a named group run at
 * once and holding the rest in per-group priority queues. addTask wraps each callable in a
 * TaskCallable and records it in a TaskHolder keyed by the caller's callable, then either submits
 * it or queues it. When a wrapper finishes it posts itself to the main-thread handler.
 * handleMessage then delivers the result to the caller's callback, drops the holder and starts
 * queued tasks that now fit. The group map and holder map are touched only under the instance
 * lock, and registered monitors hear when tasks are queued, begin, end or are cancelled through
 * cancelTask.
 */
package com.alibaba.wukong.im;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Trace;
import android.text.TextUtils;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.DoraemonLog;
import com.alibaba.doraemon.Priority;
import com.alibaba.doraemon.threadpool.ThreadMonitorTask;
import com.alibaba.doraemon.utils.CPUUtil;
import com.alibaba.doraemon.utils.LruCache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Thread pool runner for asynchronous tasks.
 */
@SuppressWarnings("unchecked")
public class TaskRunner implements Handler.Callback {

    /**
     * Created lazily by getInstance; the constructor is protected, so subclasses may still create
     * further instances.
     */
    private static TaskRunner m_instance = null;

    /**
     * Bound to the main looper with this object as callback, so completion, unlock and crash
     * messages are all handled one at a time on the main thread.
     */
    private Handler mMainHandler;

    /**
     * Message code that switches inBackground on once delivered; setBackgroundMode posts it with a
     * 60 second delay and removes it on return to the foreground.
     */
    private final int MSG_UNLOCK = 0x200166;
    /**
     * Message code posted by a failing task in debug or gray running mode; its obj carries the
     * Throwable, which handleMessage rethrows on the main thread.
     */
    private final int MSG_CRASH = 0x201133;

    private ScheduledExecutorService executor;
    /**
     * Group name to group state; ungrouped tasks are tracked under the key NonGroup.
     */
    private LruCache<String, TaskGroup> groups = new LruCache<String, TaskGroup>(1000);
    /**
     * Keyed by the callable the caller passed in, not by the wrapper. The entry is removed on
     * completion or cancellation, and its absence is how a finished, cancelled or never-added task
     * is recognised. Adding the same callable twice replaces its holder.
     */
    private Map<Callable<?>, TaskHolder> tasksByCallable = new HashMap<Callable<?>, TaskHolder>();
    /**
     * Set only through the delayed MSG_UNLOCK message and cleared by setBackgroundMode(false);
     * while it is true, each task goes through isBackgroundAllowed.
     */
    private boolean inBackground = false;
    /**
     * Copy-on-write so notifyMonitors can walk and prune it from worker threads without holding
     * the instance lock.
     */
    private List<ThreadMonitorTask> monitors = new CopyOnWriteArrayList<ThreadMonitorTask>();

    /**
     * Synchronized so that two first callers cannot each build their own thread pool.
     */
    public static synchronized TaskRunner getInstance() {
        if (m_instance == null) {
            m_instance = new TaskRunner();
        }
        return m_instance;
    }

    /**
     * Returns true for every name, so the background checks below never hold a task back.
     */
    private boolean isBackgroundAllowed(String name) {
        return true;
    }

    protected TaskRunner() {
        // Pool size is three threads per reported core, falling back to two cores when the count
        // is not positive: 4 cores give 12 threads, 0 gives 6.
        int core = CPUUtil.getNumCores();

        executor = Executors.newScheduledThreadPool((core > 0 ? core : 2) * 3, new ThreadFactory() {
            private AtomicInteger threadIndex = new AtomicInteger(1);
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r);
                // Numbered from 1 over the pool's lifetime, giving Doraemon-Thread-1,
                // Doraemon-Thread-2 and so on.
                t.setName("Doraemon-Thread-" + threadIndex.getAndIncrement());
                return t;
            }
        });

        mMainHandler = new Handler(Looper.getMainLooper(), this);
    }

    /**
     * Appends a timestamped line with the task name and the calling thread's stack to crash.log,
     * under the external storage root when it is mounted. Called only in debug mode, just before
     * addTask throws; IO errors are printed, not rethrown.
     */
    private synchronized void writeCrashLog(String name) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        FileOutputStream fos = null;
        FileChannel fc = null;
        try {
            File file;
            String dir = "";

            String status = Environment.getExternalStorageState();
            if (status != null && status.equals(Environment.MEDIA_MOUNTED)) {
                dir = Environment.getExternalStorageDirectory().getAbsolutePath();
            }
            file = new File(dir, "/files/doraemon/crash.log");
            fos = new FileOutputStream(file, true);
            fc = fos.getChannel();

            StringBuilder sb = new StringBuilder(formatter.format(new Date()));
            sb.append("\t");
            sb.append(name);
            sb.append("\n");
            StackTraceElement[] stacks = Thread.currentThread().getStackTrace();
            for (StackTraceElement stack : stacks) {
                sb.append(stack.toString());
            }

            sb.append("\n");
            byte[] bytes = sb.toString().getBytes();
            ByteBuffer buffer = ByteBuffer.allocate(bytes.length);
            buffer.clear();
            buffer.put(bytes);
            buffer.flip();
            // A channel write may take fewer bytes than remain, so it repeats until the buffer is
            // drained.
            while(buffer.hasRemaining()) {
                fc.write(buffer);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos!=null) {
                    fos.close();
                }
                if (fc != null) {
                    fc.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void notifyMonitors(Callable task, String groupName, int opt) {
        // Walks a snapshot, newest first, so that a monitor removed by another worker thread
        // does not leave index i past the list's end. opt is 1 when queued by addTask, 2 before
        // the task runs, 3 after it ends and 4 on cancel.
        ThreadMonitorTask[] snapshot = monitors.toArray(new ThreadMonitorTask[0]);
        for (int i = snapshot.length - 1; i >= 0; --i) {
            ThreadMonitorTask monitor = snapshot[i];
            // Cancelled monitors are pruned lazily here rather than when they cancel, and they get
            // no further events.
            if (monitor.isCancel()) {
                monitors.remove(monitor);
            } else if (opt == 2) {
                if (task instanceof TaskRunner.RunnableCallable) {
                    Runnable r = ((TaskRunner.RunnableCallable) task).getTask();
                    monitor.onBeforeThreadExecute(r, groupName);
                } else {
                    monitor.onBeforeThreadExecute(task, groupName);
                }
            } else if (opt == 3) {
                if (task instanceof TaskRunner.RunnableCallable) {
                    Runnable r = ((TaskRunner.RunnableCallable) task).getTask();
                    monitor.onAfterThreadExecute(r, groupName);
                } else {
                    monitor.onAfterThreadExecute(task, groupName);
                }
            } else if (opt == 1) {
                if (task instanceof TaskRunner.RunnableCallable) {
                    Runnable r = ((TaskRunner.RunnableCallable) task).getTask();
                    monitor.onThreadStart(r, groupName);
                } else {
                    monitor.onThreadStart(task, groupName);
                }
            } else if (opt == 4) {
                if (task instanceof TaskRunner.RunnableCallable) {
                    Runnable r = ((TaskRunner.RunnableCallable) task).getTask();
                    monitor.onThreadCanceled(r, groupName);
                } else {
                    monitor.onThreadCanceled(task, groupName);
                }
            }
        }
    }

    /**
     * check if task and future canceled?
     *
     * @param task
     * @return
     */
    public synchronized boolean isTaskCancelled(Callable<?> task) {
        TaskHolder holder = tasksByCallable.get(task);
        // A task with no holder, because it was never added or has already finished, reports
        // false.
        return (holder == null ? false : holder.cancelled);
    }

    /**
     * pause all tasks in the group.
     *
     * @param group
     */
    public synchronized void pauseGroup(String group) {
        // A null or empty group name is ignored.
        if (TextUtils.isEmpty(group)) {
            return;
        }

        //pause a group by setting property "paused" to true.
        //new tasks added to group are always enqueued.
        TaskGroup g;
        g = groups.get(group);
        if (g != null) {
            g.paused = true;
        } else {
            // Creating the group here means tasks added to it later are queued until resumeGroup;
            // tasks already running are left alone.
            g = new TaskGroup();
            g.paused = true;
            groups.put(group, g);
        }
    }

    /**
     * resume all tasks in the group continue
     *
     * @param group
     */
    public synchronized void resumeGroup(String group) {
        if (TextUtils.isEmpty(group)) {
            return;
        }

        TaskGroup g;
        g = groups.get(group);
        if (g == null) {
            return;
        }

        //current running tasks will continue running.
        g.paused = false;
        // Starts waiting tasks from the queue head in TaskComparator order until the running count
        // reaches maxConcurrents or the queue is empty; e.g. a limit of 3 with 1 running and 5
        // waiting starts 2.
        Iterator<TaskHolder> iter = g.waitingQueue.iterator();
        while (iter.hasNext()) {
            if (g.runningList.size() >= g.maxConcurrents) {
                break;
            }

            if (g.waitingQueue.size() <= 0) {
                break;
            }

            // start a task in the group
            TaskHolder holder = g.waitingQueue.poll();
            if (inBackground) {
                if (!isBackgroundAllowed(holder.mName)) {
                    continue;
                }
            }

            // Setting future marks the holder as submitted, which is how cancelTask decides which
            // collection to remove it from.
            holder.future = executor.submit(holder.callableWrapper);
            g.runningList.add(holder);
        }
    }

    /**
     * add a Task
     *
     * @param taskName task name
     * @param task the task to run
     * @param callback this handler's handleMessage() method will be called with result after the completion of a task
     * @param group executor group.Only a fixed number of the tasks run at a time if group is not null.
     */
    public synchronized void addTask(String taskName, Callable<?> task, Handler.Callback callback, String group, Priority prio) {
        // A ThreadMonitorTask is registered as a listener instead of being run; one that is
        // already cancelled is dropped.
        if (task instanceof ThreadMonitorTask) {
            ThreadMonitorTask monitor = (ThreadMonitorTask)task;
            if (!monitor.isCancel()) {
                monitors.add(monitor);
            }
            return;
        }

        // Null is checked after the monitor test because instanceof is false for null.
        if (task == null) {
            return;
        }

        notifyMonitors(task, group, 1);
        TaskHolder holder = new TaskHolder();
        holder.mName = taskName;
        holder.callableWrapper = new TaskCallable(task);
        holder.callback = callback;
        holder.groupName = group;
        holder.priority = prio;
        holder.cancelled = false;
        tasksByCallable.put(task, holder);

        // In the foreground, ungrouped tasks have no concurrency limit and are submitted at once;
        // NonGroup's running list lets completion remove them.
        if (TextUtils.isEmpty(holder.groupName)) {

            TaskGroup g = groups.get("NonGroup");
            if (g == null) {
                g = new TaskGroup();
                groups.put("NonGroup", g);
            }

            if (inBackground) {
                if (isBackgroundAllowed(taskName)) {
                    holder.future = executor.submit(holder.callableWrapper);
                    g.runningList.add(holder);
                } else {
                    // In debug mode a task refused in the background writes a crash entry and
                    // throws to the caller instead of being queued.
                    if (Doraemon.getDebugMode()) {
                        writeCrashLog(taskName);
                        throw new RuntimeException("add task " + taskName + " to doraemon thread pool in background!");
                    }
                    g.waitingQueue.add(holder);
                }
            } else {
                holder.future = executor.submit(holder.callableWrapper);
                g.runningList.add(holder);
            }
        } else {
            TaskGroup g = groups.get(holder.groupName);
            if (g == null) {
                g = new TaskGroup();
                groups.put(holder.groupName, g);
            }

            if (inBackground && !isBackgroundAllowed(taskName)) {
                if (Doraemon.getDebugMode()) {
                    writeCrashLog(taskName);
                    throw new RuntimeException("add task " + taskName + " to doraemon thread pool in background!");
                }
                g.waitingQueue.add(holder);
            } else if (g.runningList.size() < g.maxConcurrents && !g.paused) {
                holder.future = executor.submit(holder.callableWrapper);
                g.runningList.add(holder);
            } else {
                g.waitingQueue.add(holder);
            }
        }
    }

    /**
     * cancel task by Callable instance
     * @param task the task must be the same instance when it adds to task queue.
     */
    public synchronized void cancelTask(Callable<?> task, boolean mayInterruptIfRunning) {

        // The lookup needs the same callable instance that was passed to addTask; for an unknown
        // or already finished task nothing happens.
        TaskHolder holder = tasksByCallable.get(task);
        if (holder == null) {
            return;
        }

        notifyMonitors(task, holder.groupName, 4);
        holder.cancelled = true;
        // Cancelling the future keeps a task that is still waiting inside the executor from
        // starting and, if asked, interrupts a running one; a task still in the group's waiting
        // queue has no future yet.
        if (holder.future != null) {
            holder.future.cancel(mayInterruptIfRunning);
        }

        if (!TextUtils.isEmpty(holder.groupName)) {
            TaskGroup g = groups.get(holder.groupName);
            if (g != null) {
                // A null future means the task never left its group's waiting queue.
                if (holder.future == null) {
                    g.waitingQueue.remove(holder);
                } else {
                    g.runningList.remove(holder);
                }
            }
        } else {
            TaskGroup g = groups.get("NonGroup");
            if (g != null) {
                if (holder.future == null) {
                    g.waitingQueue.remove(holder);
                } else {
                    g.runningList.remove(holder);
                }
            }
        }

        // With the holder gone, a wrapper that has not yet looked it up returns null at once; one
        // already past that point runs on, but its completion message finds no holder and is only
        // logged.
        tasksByCallable.remove(task);
    }

    /**
     * dump group status to string
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
    public synchronized String dumpStatus() {
        // Reads a snapshot of the cache. Each group becomes an entry holding its limit and the
        // names of its running and waiting tasks, each name followed by a colon: running A and B
        // give "A:B:".
        Set<Map.Entry<String, TaskGroup>> allGroups = groups.snapshot().entrySet();
        JSONObject object = new JSONObject();
        if (allGroups != null && allGroups.size() > 0) {
            for (Map.Entry<String, TaskGroup> entry : allGroups) {
                String groupName = entry.getKey();
                TaskGroup group = entry.getValue();

                try {
                    JSONObject groupObject = new JSONObject();
                    groupObject.put("groupname", groupName);
                    groupObject.put("concurrents", group.maxConcurrents);
                    StringBuilder builder = new StringBuilder();
                    if (group.runningList.size() > 0) {
                        for (TaskHolder holder : group.runningList) {
                            builder.append(holder.mName).append(':');
                        }
                    }
                    groupObject.put("runningTasks", builder.toString());
                    // Clears the builder so it can be reused for the waiting list.
                    builder.setLength(0);

                    if (group.waitingQueue.size() > 0) {
                        Iterator<TaskHolder> iter = group.waitingQueue.iterator();
                        while (iter.hasNext()) {
                            TaskHolder holder = iter.next();
                            builder.append(holder.mName).append(':');
                        }
                    }
                    groupObject.put("waitingTasks", builder.toString());
                    object.put(groupName, groupObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        DoraemonLog.d("TaskRunner", object.toString());
        return object.toString();
    }

    /**
     * set max concurrent thread number of a group.
     *
     * @param group group name.
     * @param concurrents max
     */
    public synchronized void setGroupConcurrents(String group, int concurrents) {
        if (TextUtils.isEmpty(group)) {
            return;
        }

        TaskGroup g = groups.get(group);
        if (g != null) {
            // Changing the limit does not start queued tasks by itself; they start at the next
            // handleMessage pass. Creating a missing group lets the limit apply to tasks added
            // later.
            g.maxConcurrents = concurrents;
        } else {
            g = new TaskGroup();
            g.maxConcurrents = concurrents;
            groups.put(group, g);
        }
    }

    /**
     * cancel all waiting and running tasks of a group
     *
     * @param group
     */
    public synchronized void cancelGroup(String group, boolean mayInterruptIfRunning) {

        if (TextUtils.isEmpty(group)) {
            return;
        }

        TaskGroup g = groups.get(group);
        if (g == null) {
            return;
        }

        // Queued tasks have no future, so they are only marked and unrecorded; running ones are
        // cancelled from the end of the list. Unlike cancelTask, this path does not notify
        // monitors.
        while (g.waitingQueue.size() > 0) {
            TaskHolder holder = g.waitingQueue.poll();
            holder.cancelled = true;
            tasksByCallable.remove(holder.callableWrapper.callable);
        }

        while(g.runningList.size() > 0) {
            TaskHolder holder = g.runningList.get(g.runningList.size() - 1);
            holder.cancelled = true;
            if (holder.future != null) {
                holder.future.cancel(mayInterruptIfRunning);
            }
            tasksByCallable.remove(holder.callableWrapper.callable);
            g.runningList.remove(g.runningList.size() - 1);
        }

        // Removing the group drops its pause state and limit, so a later task under the same name
        // gets a fresh group with no limit.
        groups.remove(group);
    }

    /**
     * notify doraemon framework that application goes away or comes back. we temporary limit the API "addTask"
     * for background state.
     * 
     * Generally speaking:
     *      App will be set to background state when enters background 60s.
     *      App will be set to foreground state immediately when enters foreground state. 
     *
     * @param background true is go away and false is come back.
     */
    public synchronized void setBackgroundMode(boolean background) {

        // Entering the background takes effect only after 60 seconds, through MSG_UNLOCK; calling
        // again restarts that delay.
        if (background) {
            Message msg = Message.obtain();
            msg.what = MSG_UNLOCK;
            mMainHandler.removeMessages(MSG_UNLOCK);
            mMainHandler.sendMessageDelayed(msg, 60000);
        } else {
            // Returning to the foreground cancels a pending switch and posts an empty message;
            // handling it skips the completion work and starts any waiting tasks.
            mMainHandler.removeMessages(MSG_UNLOCK);
            Message msg = Message.obtain();
            mMainHandler.sendMessage(msg);
            inBackground = false;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {

        synchronized (this) {

            if (msg.what == MSG_UNLOCK) {
                inBackground = true;
                return true;
            }

            // Rethrows a worker's failure on the main thread in debug or gray mode, so it surfaces
            // there instead of being lost in the pool.
            if (msg.what == MSG_CRASH) {
                int mode = Doraemon.getRunningMode();
                if (Doraemon.MODE_DEBUG == mode || Doraemon.MODE_GRAY == mode) {
                    throw new RuntimeException("Doraemon Thread Crash !!!", (Throwable)msg.obj);
                }
            }

            // Any other message is either a completion posted by TaskCallable or the empty message
            // from setBackgroundMode, whose null obj skips straight to starting waiting tasks.
            TaskCallable wrapper = (TaskCallable) msg.obj;
            if (wrapper != null) {
                TaskHolder holder = tasksByCallable.get(wrapper.callable);

                if (holder != null) {
                    if (holder.cancelled == false) {
                        //no callback if task was cancelled.
                        if (holder.callback != null) {
                            CallbackWrapper callback = new CallbackWrapper(holder.callback);
                            //main handler
                            Handler handler = new Handler(Looper.getMainLooper(), callback);
                            Message message = Message.obtain();
                            try {
                                // call() posts this message just before it returns, so get() waits
                                // at most until that return; a Throwable result and a failed get
                                // both leave obj null.
                                message.obj = holder.future.get();
                                if (message.obj instanceof Throwable) {
                                    message.obj = null;
                                }
                            } catch (InterruptedException e) {
                                DoraemonLog.w("TaskRunner", "future get result failed:" + e.getMessage());
                            } catch (ExecutionException e) {
                                DoraemonLog.w("TaskRunner", "future get result failed:" + e.getMessage());
                            }
                            handler.sendMessage(message);
                        }
                    }

                    // Drops the holder whether or not it was cancelled, freeing a slot in its
                    // group before the scan below.
                    tasksByCallable.remove(wrapper.callable);
                    //remove from running list
                    if (!TextUtils.isEmpty(holder.groupName)) {
                        TaskGroup g = groups.get(holder.groupName);
                        if (g != null) {
                            g.runningList.remove(holder);
                        }
                    } else {
                        TaskGroup g = groups.get("NonGroup");
                        if (g != null) {
                            g.runningList.remove(holder);
                        }
                    }
                } else {
                    DoraemonLog.i("TaskRunner", "An removed task has finished !");
                }
            }

            //start waiting tasks
            Set<Map.Entry<String, TaskGroup>> allGroups = groups.snapshot().entrySet();
            for(Map.Entry<String, TaskGroup> entry : allGroups) {
                String groupName = entry.getKey();
                TaskGroup group = entry.getValue();
                Iterator<TaskHolder> iter = group.waitingQueue.iterator();

                if ("NonGroup".equals(groupName)) {
                    while(iter.hasNext()) {
                        TaskHolder task = iter.next();
                        if (inBackground && !isBackgroundAllowed(task.mName)) {
                            continue;
                        }

                        task.future = executor.submit(task.callableWrapper);
                        // Removing through the iterator keeps the scan valid while the task moves
                        // to the running list.
                        iter.remove();
                        group.waitingQueue.remove(task);
                        group.runningList.add(task);
                    }
                } else {
                    while(iter.hasNext()) {
                        if (group.runningList.size() >= group.maxConcurrents) {
                            break;
                        }

                        if (group.paused) {
                            break;
                        }

                        TaskHolder task = iter.next();
                        if (inBackground && !isBackgroundAllowed(task.mName)) {
                            continue;
                        }

                        task.future = executor.submit(task.callableWrapper);
                        iter.remove();
                        group.waitingQueue.remove(task);
                        group.runningList.add(task);
                    }
                }
            }
        }

        return true;
    }

    /**
     * The limit defaults to Integer.MAX_VALUE, so a group with no limit set queues tasks only
     * while paused.
     */
    class TaskGroup {
        public int maxConcurrents = Integer.MAX_VALUE;
        public boolean paused = false;

        /**
         * Ordered by TaskComparator; 5 is only the initial capacity.
         */
        public Queue<TaskHolder> waitingQueue = new PriorityQueue<TaskHolder>(5, new TaskComparator());
        public List<TaskHolder> runningList = new ArrayList<TaskHolder>();
    }

    /**
     * What the executor actually runs; it keeps the caller's callable so the holder can be found
     * again by its key in tasksByCallable.
     */
    class TaskCallable implements Callable<Object> {
        private Callable<?> callable;

        public TaskCallable(Callable<?> task) {
            callable = task;
        }

        @Override
        public Object call() throws Exception {
            Object result = null;

            if (callable == null) {
                return null;
            }

            TaskHolder holder;
            // The lookup happens under the runner lock, but the task itself runs without it.
            synchronized (TaskRunner.this) {
                holder = tasksByCallable.get(callable);
            }
            // A missing holder means the task was cancelled before it started, so the caller's
            // code never runs.
            if (holder == null) {
                return null;
            }

            try {
                notifyMonitors(callable, holder.groupName, 2);
                try {
                    Trace.beginSection(holder.mName);
                    result = callable.call();
                } finally {
                    Trace.endSection();
                }

            } catch (Throwable t) {
                // An exception from the task is caught here; in debug or gray mode it is also
                // posted as MSG_CRASH. Either way control falls through to the completion steps
                // below, and the result stays null.
                try {
                    int mode = Doraemon.getRunningMode();
                    if (Doraemon.MODE_DEBUG == mode || Doraemon.MODE_GRAY == mode) {
                        Message msg = Message.obtain();
                        msg.what = MSG_CRASH;
                        msg.obj = t;
                        mMainHandler.sendMessage(msg);
                    }
                } catch (Throwable e) {
                    // Reached only if reading the mode or posting fails; monitors still hear that
                    // the task ended before that error propagates.
                    notifyMonitors(callable, holder.groupName, 3);
                    throw e;
                }
            }

            notifyMonitors(callable, holder.groupName, 3);
            // Posting this wrapper lets handleMessage find the holder through its callable on the
            // main thread.
            Message message = Message.obtain();
            message.obj = this;
            mMainHandler.sendMessage(message);
            return result;
        }
    }

    //make Handler.Callback.handleMessage(message) happens in main thread.
    class CallbackWrapper implements Handler.Callback {

        private Handler.Callback callback;

        public CallbackWrapper(Handler.Callback callback) {
            this.callback = callback;
        }

        @Override
        public boolean handleMessage(Message msg) {
            // The Handler that owns this wrapper is bound to the main looper, so the caller's
            // callback runs there with the task result in obj.
            return callback.handleMessage(msg);
        }
    }

    /**
     * Per-task record: future stays null while the task waits in its group and is set once
     * submitted, and cancelled is set by cancelTask or cancelGroup.
     */
    class TaskHolder {
        public String mName;
        private TaskCallable callableWrapper;
        private Handler.Callback callback;
        private String groupName;
        private Priority priority;
        private Future<?> future;
        private boolean cancelled;
    }

    /**
     * Orders waiting tasks so the one taken first is the queue head. A null priority counts as
     * least and comes out first; otherwise the natural Priority order is reversed, so if a
     * compares greater than b, a is taken before b.
     */
    class TaskComparator implements Comparator<TaskHolder> {

        public int comparePriority(TaskHolder a, TaskHolder b) {
            if (a.priority == null && b.priority == null) {
                return 0;
            } else if (a.priority == null) {
                return -1;
            } else if (b.priority == null) {
                return 1;
            } else {
                return ((a.priority.compareTo(b.priority)) * -1);
            }
        }

        @Override
        public int compare(TaskHolder a, TaskHolder b) {
            return comparePriority(a, b);
        }
    }


    /**
     * Adapts a Runnable to a Callable that returns a fixed result; getTask lets monitors report
     * the Runnable the caller gave rather than this adapter.
     */
    public final static class RunnableCallable<T> implements Callable<T> {


        RunnableCallable(Runnable t, T r) {
            task = t;
            result = r;
        }
        public Runnable getTask() {
            return task;
        }

        @Override
        public T call() {
            task.run();
            return result;
        }

        final Runnable task;
        final T result;
    }
}
