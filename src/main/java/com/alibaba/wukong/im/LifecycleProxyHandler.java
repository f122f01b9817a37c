package com.alibaba.wukong.im;

import android.app.Activity;
import android.os.Bundle;
import android.os.Trace;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.lifecycle.ActivityLifecycleCallbacksCompat;
import com.alibaba.doraemon.lifecycle.LifecycleMonitor;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 回调代理类，使用动态代理包装回调对象.
 * Activity 停止期间的调用会被缓存起来，恢复时再执行.
 */

public class LifecycleProxyHandler extends ActivityLifecycleCallbacksCompat implements InvocationHandler {
    /**
     * 目的对象，也就是被代理的对象
     */
    private Object target;

    /**
     * 被代理对象的Activity
     */
    private Activity activity;

    /**
     * 是否已经处于 onStop 状态，状态的判断在处理过程中进行了同步.
     */
    private boolean stopped = false;

    /**
     * 代理缓存，用于保存代理相关的信息
     */
    private Map<String, PendingInvocation> pendingInvocations = new HashMap<String, PendingInvocation>();

    /**
     * 构造函数，target 就是被代理的真实回调对象
     */
    public LifecycleProxyHandler(Object target, Activity activity) {
        // The handler registers for lifecycle events as soon as it is built, and unregisters only
        // when the bound activity is destroyed.
        this.target = target;
        this.activity = activity;
        LifecycleMonitor monitor = (LifecycleMonitor)Doraemon.getArtifact("LIFECYCLE");
        monitor.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        synchronized (this) {
            // equals is answered here: two proxies are equal when their handlers are equal, and a
            // null or non-proxy argument gives false. hashCode is answered from this handler so it
            // matches equals; toString falls through to the target below.
            if ("hashCode".equals(method.getName()) && (args == null || args.length == 0)) {
                return Integer.valueOf(hashCode());
            }
            if ("equals".equals(method.getName())) {
                if (args[0] != null && Proxy.isProxyClass(args[0].getClass())) {
                    return Proxy.getInvocationHandler(proxy).equals(Proxy.getInvocationHandler(args[0]));
                } else {
                    return Boolean.FALSE;
                }
            } else { // 代理对象发送消息的时候需要判断activity的可用性
                // Once the activity is destroyed, target is null, so every later call is dropped
                // and returns null, or a zero value for a primitive return type.
                if (target == null) { // 如果被代理对象为null。则直接返回。不为空的时候再进行相关的操作
                    return defaultValue(method.getReturnType());
                }
                // 如果被代理对象的 activity 已经进入 onStop 状态，则将其全部保存起来.
                if (stopped) {
                    // Deferred calls are keyed by the method's generic signature. While stopped,
                    // only the latest call of each method is kept and earlier arguments are
                    // overwritten. The caller gets null, or a zero value for a primitive, at once.
                    pendingInvocations.put(method.toGenericString(), new PendingInvocation(method, args));
                    return defaultValue(method.getReturnType());
                } else {
                    try {
                        Trace.beginSection(target.getClass().getName() + "." + method.getName());
                        // The finally keeps trace sections paired even when the target throws.
                        return method.invoke(target, args);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    } finally {
                        Trace.endSection();
                    }
                }
            }
        }
    }

    private static Object defaultValue(Class<?> type) {
        if (!type.isPrimitive() || type == void.class) return null;
        if (type == boolean.class) return Boolean.FALSE;
        if (type == char.class) return Character.valueOf('\0');
        if (type == byte.class) return Byte.valueOf((byte) 0);
        if (type == short.class) return Short.valueOf((short) 0);
        if (type == int.class) return Integer.valueOf(0);
        if (type == long.class) return Long.valueOf(0L);
        if (type == float.class) return Float.valueOf(0f);
        return Double.valueOf(0d);
    }

    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    public void onActivityDestroyed(Activity activity) {
        synchronized (this) {
            // Only the activity given at construction is tracked, so events from other activities
            // are ignored.
            if (activity != this.activity) {
                return;
            }

            // Clearing target makes later calls no-ops and releases the target and activity.
            target = null;
            this.activity = null;
            pendingInvocations.clear();

            LifecycleMonitor monitor = (LifecycleMonitor)Doraemon.getArtifact("LIFECYCLE");
            monitor.unregisterActivityLifecycleCallbacks(this);
        }
    }

    public void onActivityPaused(Activity activity) {
    }

    public void onActivityResumed(Activity activity) {
        synchronized (this) {
            if (activity != this.activity) {
                return;
            }
            // Deferred calls are replayed in HashMap order, not in the order they were made.
            stopped = false;
            if (pendingInvocations.size() == 0) {
                return;
            }

            // 执行失败的调用保留在缓存中
            for (Iterator<PendingInvocation> it = pendingInvocations.values().iterator(); it.hasNext();) {
                PendingInvocation pi = it.next();
                try {
                    Trace.beginSection(target.getClass().getName() + "." + pi.method.getName());
                    pi.method.invoke(target, pi.args);
                    // Only calls that succeed are removed. Failed ones stay cached and are retried
                    // on the next resume.
                    it.remove();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                } finally {
                    Trace.endSection();
                }
            }
        }
    }

    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    public void onActivityStarted(Activity activity) {
    }

    public void onActivityStopped(Activity activity) {
        if (activity != this.activity) {
            return;
        }
        stopped = true;
    }

    /**
     * 待执行的代理调用
     *
     */
    class PendingInvocation {
        public Method method;
        public Object[] args;

        /**
         * args is kept as passed, so the same array is used at replay.
         */
        public PendingInvocation(Method method, Object[] args) {
            this.method = method;
            this.args = args;
        }
    }

}
