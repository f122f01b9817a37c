/*
 * Wraps one task and hands it to the shared TaskRunner, along with the group name and priority
 * chosen before starting. Each instance starts at most once: later start calls of any overload
 * return at once. A Runnable is wrapped in RunnableCallable, and the stored callable is what
 * cancel and isCancelled later look up. The group methods forward to the runner under the stored
 * group name, which stays null unless addThread2Group was called.
 */
package com.alibaba.wukong.im;

import android.os.Handler;

import com.alibaba.doraemon.Priority;
import com.alibaba.doraemon.threadpool.ProgressCallable;

import java.util.concurrent.Callable;

public class TaskThread implements com.alibaba.doraemon.threadpool.Thread {

    private String groupName;
    private Priority priority;
    private boolean started;
    private Callable<?> callable;


    public TaskThread() {
        // Defaults are NORMAL priority and no group, so a task started without setup runs
        // ungrouped at once.
        started = false;
        priority = Priority.NORMAL;
        groupName = null;
    }
    /*
     * get task name.
     * @param Runnable runnable
     */
    private String getTaskName(Runnable callable) {
        // A toString of the form Trace:Name gives Name, e.g. Trace:Upload gives Upload; anything
        // else, including Trace:a:b, falls back to the class name.
        String name = callable.toString();
        if (name != null && name.startsWith("Trace")) {
            String[] tokens = name.split(":");
            if (tokens != null && tokens.length == 2) {
                return tokens[1];
            }
        }
        return callable.getClass().getName();
    }
    /*
     * get task name.
     * @param Callable<?> callable
     */
    private String getTaskName(Callable<?> callable) {
        // Same naming rule as the Runnable overload.
        String name = callable.toString();
        if (name != null && name.startsWith("Trace")) {
            String[] tokens = name.split(":");
            if (tokens != null && tokens.length == 2) {
                return tokens[1];
            }
        }
        return callable.getClass().getName();
    }
    @Override
    public void start(Runnable command) {
        if (started) {
            return;
        }

        // The stored callable is this adapter, which is the key cancel needs later.
        callable = new TaskRunner.RunnableCallable(command, null);
        TaskRunner.getInstance().addTask(getTaskName(command), callable, null, groupName, priority);
        started = true;
    }

    @Override
    public void start(ProgressCallable<?> callable) {
        if (started) {
            return;
        }

        this.callable = callable;
        // The ProgressCallable is also passed as its own completion callback, so it receives its
        // result on the main thread.
        TaskRunner.getInstance().addTask(callable.getClass().getName(), callable, callable, groupName,
                                         priority);
        started = true;
    }

    @Override
    public void start(String name, Runnable command) {
        if (started) {
            return;
        }

        callable = new TaskRunner.RunnableCallable(command, null);
        TaskRunner.getInstance().addTask(name, callable, null, groupName, priority);
        started = true;
    }

    @Override
    public void start(String name, Callable<?> callable, Handler.Callback callback) {
        if (started) {
            return;
        }

        this.callable = callable;
        TaskRunner.getInstance().addTask(name, callable, callback, groupName, priority);
        started = true;
    }

    @Override
    public void start(Callable<?> callable, Handler.Callback callback) {
        if (started) {
            return;
        }

        this.callable = callable;
        TaskRunner.getInstance().addTask(getTaskName(callable), callable, callback, groupName, priority);
        started = true;
    }

    @Override
    public void cancel(boolean interruptIfRunning) {
        // Before any start, callable is null, which matches no holder, so nothing happens.
        TaskRunner.getInstance().cancelTask(callable, interruptIfRunning);
    }

    @Override
    public void setPriority(Priority priority) {
        this.priority = priority;
    }

    @Override
    public Priority getPriority() {
        return priority;
    }

    @Override
    public String getGroupName() {
        return groupName;
    }

    @Override
    public void addThread2Group(String group) {
        // Group changes after start are ignored because the task is already recorded under its old
        // group.
        if (started) {
            return;
        }

        groupName = group;
    }

    @Override
    public void removeThreadFromGroup(String group) {
        if (started) {
            return;
        }

        // Clears the group whatever name is passed.
        groupName = null;
    }

    @Override
    public void pauseGroupThread() {
        // With no group set, the name is null and the runner ignores the call.
        TaskRunner.getInstance().pauseGroup(groupName);
    }

    @Override
    public void resumeGroupThread() {
        TaskRunner.getInstance().resumeGroup(groupName);
    }

    @Override
    public void cancelGroupThread(boolean mayInterruptIfRunning) {
        TaskRunner.getInstance().cancelGroup(groupName, mayInterruptIfRunning);
    }

    @Override
    public String dumpThreadStatus() {
        return TaskRunner.getInstance().dumpStatus();
    }

    @Override
    public void setGroupConcurrents(int concurrents) {
        TaskRunner.getInstance().setGroupConcurrents(groupName, concurrents);
    }

    @Override
    public boolean isCancelled() {
        return TaskRunner.getInstance().isTaskCancelled(callable);
    }
}
