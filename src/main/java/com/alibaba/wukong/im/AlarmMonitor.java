/*
 * Intercepts this process's alarm scheduling by swapping the service object inside AlarmManager
 * for a dynamic proxy handled by this object. After the constructor installs it, every service
 * call passes through invoke. For set, remove, setInexactRepeating and setRepeating, invoke
 * records the caller frame and arguments and notifies listeners. It then forwards every call to
 * the saved original service.
 */
package com.alibaba.wukong.im;

import android.app.AlarmManager;
import android.content.Context;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

public class AlarmMonitor implements InvocationHandler {
    private CallStatistics callStatistics;

    private List<AlarmListener> listeners = new ArrayList<AlarmListener>();

    private Object originalService;

    private String TAG = "AlarmMonitor";

    public AlarmMonitor(Context context) {
        try {
            // replace AlarmManager's IAlarmManager binder with a proxy that records calls
            Class IAlarmManagerClass = Class.forName("android.app.IAlarmManager");
            // mService is a private AlarmManager field holding its service. If it is missing,
            // construction ends with only a warning and nothing is hooked.
            Field mService = AlarmManager.class.getDeclaredField("mService");
            mService.setAccessible(true);
            AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

            // The real service must be saved before it is overwritten, because invoke forwards
            // every call to it.
            originalService = mService.get(am);

            Object proxyService = Proxy.newProxyInstance(
                    this.getClass().getClassLoader(), new Class[] { IAlarmManagerClass }, this);
            mService.set(am, proxyService);

            // Statistics are created only after the hook succeeds. On any caught failure
            // callStatistics stays null, and invoke logs a warning instead of recording.
            callStatistics = new CallStatistics();
            callStatistics.type = 2;
        } catch (ClassNotFoundException e) {
            Log.w(TAG, "alarm monitor start failed, because IAlarmManager class is not exist");
        } catch (NoSuchFieldException e) {
            Log.w(TAG, "alarm monitor start failed, because mService filed is not exist");
        } catch (IllegalAccessException e) {
            Log.w(TAG,
                    "alarm monitor start failed, because hooking IAlarmManager service is failed");
        }
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // Only these four names are recorded; any other call goes straight to forwarding.
        if ("set".equals(method.getName()) || "remove".equals(method.getName())
                || "setInexactRepeating".equals(method.getName())
                || "setRepeating".equals(method.getName())) {
            Exception exception = new Exception();
            exception.fillInStackTrace();
            StackTraceElement[] stackElements = exception.getStackTrace();
            StackTraceElement realCaller = null;
            String methodName = null;
            // walk from the outermost frame inwards; the last frame before AlarmManager is the caller
            for (int i = stackElements.length - 1; i >= 0; i--) {
                if (null != stackElements[i].getClassName()
                        && stackElements[i].getClassName().startsWith(AlarmManager.class.getName())) {
                    methodName = stackElements[i].getMethodName();
                    break;
                }
                realCaller = stackElements[i];
            }

            if (callStatistics != null) {
                CallStatistics.CallRecord record = new CallStatistics.CallRecord();
                record.timestamp = System.currentTimeMillis();
                record.methodName = methodName;
                if (realCaller != null) {
                    record.caller = realCaller.getClassName() + "." + realCaller.getMethodName();
                }
                // A null argument is stored as the text "null". With no arguments, the record's
                // args is not assigned.
                if (args != null && args.length > 0) {
                    record.args = new String[args.length];
                    for (int i = 0; i < args.length; i++) {
                        if (args[i] != null) {
                            record.args[i] = args[i].toString();
                        } else {
                            record.args[i] = "null";
                        }
                    }
                }
                callStatistics.records.add(record);
            } else {
                Log.w(TAG, "alarm monitor's callstatistics is null");
            }

            for (AlarmListener listener : listeners) {
                listener.onAlarm(2, methodName, realCaller, args);
            }
        }
        try {
            return method.invoke(originalService, args);
        } catch (InvocationTargetException e) {
            // Rethrowing the cause gives the caller the service's own exception instead of the
            // reflection wrapper.
            throw e.getCause();
        }
    }
}
