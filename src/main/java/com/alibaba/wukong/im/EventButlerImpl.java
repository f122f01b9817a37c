/*
 * Gives activity-bound wrappers for callbacks, handlers and broadcast receivers, and fans their
 * message events out to registered monitors. Each factory method builds a lifecycle object that
 * registers itself for activity callbacks. Receiver objects also need start, which both register
 * methods call. The wrappers report events through the static dispatchEvent, so one monitor list
 * is shared by every instance in the process.
 */
package com.alibaba.wukong.im;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.doraemon.eventbus.EventButler;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * EventButler 的实现，这里主要实现了四个功能：
 * 第一个是提供回调对象的生命周期代理包装，
 * 第二个提供 LifecycleHandler 的使用，
 * 第三个就是提供了 LifecycleReceiverRegistrar 的使用，
 * 第四个就是向 EventMonitor 分发 event.
 */
public class EventButlerImpl implements EventButler {

    /**
     * EventMonitor 队列
     */
    private static List<EventMonitor> eventMonitors = new CopyOnWriteArrayList<EventMonitor>();

    /**
     * The returned proxy implements only cls, and every call on it goes to a LifecycleProxyHandler
     * bound to the activity; the target's class loader defines the proxy class.
     */
    @SuppressWarnings("unchecked")
    public <T> T newCallback(Object target, Class<T> cls, Activity activity) {
        // 使用的是Java中的动态代理机制，在程序运行的时候才确定代理关系
        // target其实是类的实例
        // 这里就直接返回一个代理之后的target引用
        return (T)Proxy.newProxyInstance(target.getClass().getClassLoader(), new Class[] {cls},
                new LifecycleProxyHandler(target, activity));
    }

    public Handler newHandler(Handler.Callback callback, Activity activity, Looper looper) {
        return new LifecycleHandler(activity, callback, looper).getHandler();
    }

    public void registerReceiver(BroadcastReceiver receiver, Activity activity, IntentFilter filter) {
        new LifecycleReceiverRegistrar(activity, receiver, filter, false).start();
    }

    public void registerLocalReceiver(BroadcastReceiver receiver, Activity activity, IntentFilter filter) {
        new LifecycleReceiverRegistrar(activity, receiver, filter, true).start();
    }

    /**
     * status: 1 放入消息, 2 处理消息前, 3 处理消息后, 4 挂起的消息被丢弃
     */
    static void dispatchEvent(Object target, int status) {
        // Iterating a snapshot means monitors added or removed during dispatch do not affect this
        // pass. The loop runs backwards, so the most recently registered monitor hears the event
        // first. A status outside 1 to 4 is ignored.
        EventMonitor[] snapshot = eventMonitors.toArray(new EventMonitor[0]);
        for (int i = snapshot.length - 1; i >= 0; i--) {
            EventMonitor monitor = snapshot[i];
            if (status == 2) {
                monitor.onBeforeHandleMessage(target);
            } else if (status == 3) {
                monitor.onAfterHandleMessage(target);
            } else if (status == 1) {
                monitor.onMessagePut(target);
            } else if (status == 4) {
                monitor.onMessageSuspended(target);
            }
        }
    }

    public void registerEventMonitor(EventMonitor monitor) {
        eventMonitors.add(monitor);
    }

    public void unregisterEventMonitor(EventMonitor monitor) {
        eventMonitors.remove(monitor);
    }

}
