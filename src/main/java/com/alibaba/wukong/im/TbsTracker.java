/*
 * Static facade over the TBS tracking and AppMonitor libraries that reports page enter and leave,
 * clicks, custom events and account changes. A static initializer probes whether AppMonitor can be
 * loaded and sets enabled. The reporting methods other than commitSimpleEvent check that flag
 * first. When it is off, they throw for one specific host package name; for any other package they
 * log a warning and return. Those checks read the package name from sContext, while initTracker
 * takes it from its Application argument. The id stored by setUserId is prefixed to the page
 * arguments in enter and leave.
 */
package com.alibaba.wukong.im;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.StrictMode;
import android.text.TextUtils;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.DoraemonLog;
import com.alibaba.mtl.appmonitor.AppMonitor;
import com.taobao.statistic.CT;
import com.taobao.statistic.TBS;

public class TbsTracker {

	/**
	 * 10 * 60 = 600, passed to AppMonitor as its statistics interval in initTracker.
	 */
	private static int uploadInterval = 10 * 60;

	/**
	 * Set once by the static initializer and false when the analytics classes cannot be loaded.
	 */
	public static boolean enabled;
	private static Context sContext;
	private static String userId;

	static {
		// Touching AppMonitor checks whether the UT module is on the classpath
		try {
			// Java rejects a catch of a checked exception that the try body cannot throw. This
			// unreachable throw makes the ClassNotFoundException handler legal.
			if (false) {
				throw (ClassNotFoundException) null;
			}
			String tag = AppMonitor.TAG;
			enabled = true;
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			enabled = false;
		} catch (NoClassDefFoundError e) {
			e.printStackTrace();
			enabled = false;
		}
	}


    public static void setUserId(String uid){
        userId = uid;
    }

	public static void enterPage(String pageName) {
		enter(pageName, null);
	}

	public static void leavePage(String pageName) {
		leave(pageName, null);
	}

	public static void updateUserAccount(String userId) {
		if (!enabled) {
			if("com.alibaba.android.rimet".equals(sContext.getPackageName())){
				throw new RuntimeException("please add UT module !");
			}else{
				DoraemonLog.w("DoraemonUT", "please add UT module");
				return;
			}
		}
		if (!TextUtils.isEmpty(userId)) {
			TBS.updateUserAccount(userId);
		}
	}

	public static void userRegister(String userId) {
		if (!enabled) {
			if("com.alibaba.android.rimet".equals(sContext.getPackageName())){
				throw new RuntimeException("please add UT module !");
			}else{
				DoraemonLog.w("DoraemonUT", "please add UT module");
				return;
			}
		}
		if (!TextUtils.isEmpty(userId)) {
			TBS.userRegister(userId);
		}
	}

	/**
	 * Unlike the other reporting methods, this one skips the enabled check and calls TBS directly.
	 */
	public static void commitSimpleEvent(int id, Object key, Object value) {
		TBS.Ext.commitEvent(id, key, value);
	}

	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public static void initTracker(Application application, String channel, int runningMode, String appKey,
								   String appSecret) {
		if (!enabled) {
			if("com.alibaba.android.rimet".equals(application.getPackageName())){
				throw new RuntimeException("please add UT module !");
			}else{
				DoraemonLog.w("DoraemonUT", "please add UT module");
				return;
			}
		}
		// In debug mode, StrictMode's VM policy is first replaced with an empty one while the
		// libraries initialize. The finally block restores leak detection whether or not setup
		// threw.
		try {
			if (Doraemon.MODE_DEBUG == Doraemon.getRunningMode()) {
				StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
			}
			TBS.setEnvironment(application);
			TBS.CrashHandler.disableEffect();
			TBS.CrashHandler.setSubmitToSystemFlag();
			if (runningMode == Doraemon.MODE_DEBUG) {
				// 开启调试模式
				TBS.turnDebug();
				TBS.CrashHandler.turnOff();
			}
			// 设置渠道
			TBS.setChannel(channel);

			TBS.setKey(appKey, "123456");

			TBS.turnOnSecuritySDKSupport();

			// TBS is configured (environment, crash handler, channel, key, security support)
			// before init. AppMonitor is then started with a sampling value of 10000 and the
			// interval above.
			TBS.init();
			AppMonitor.init(application);
			AppMonitor.setSampling(10000);
			AppMonitor.setStatisticsInterval(uploadInterval);
			// Only release mode turns AppMonitor logging off; debug and other modes leave it as
			// the library sets it.
			if (runningMode == Doraemon.MODE_RELEASE) {
				AppMonitor.enableLog(false);
			}
		} catch (Throwable ex) {
			ex.printStackTrace();
		} finally {
			// 只在debug模式时候才能检测内存泄漏
			if (Doraemon.MODE_DEBUG == Doraemon.getRunningMode()) {
				StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
						.detectLeakedSqlLiteObjects()
						.detectLeakedClosableObjects()
						.detectLeakedRegistrationObjects()
						.penaltyLog()
						.build());
			}
		}
	}

	public static void selectItem(String clickName, int index) {
		if (!enabled) {
			if("com.alibaba.android.rimet".equals(sContext.getPackageName())){
				throw new RuntimeException("please add UT module !");
			}else{
				DoraemonLog.w("DoraemonUT", "please add UT module");
				return;
			}
		}
		try {
			TBS.Page.itemSelected(CT.Button, clickName, index);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * Delegates to commitEventWithArgs with no extra args, which repeats the enabled check.
	 */
	public static void commitEvent(String pageName, int eventId, Object key, Object value0, Object value1) {
		if (!enabled) {
			if("com.alibaba.android.rimet".equals(sContext.getPackageName())){
				throw new RuntimeException("please add UT module !");
			}else{
				DoraemonLog.w("DoraemonUT", "please add UT module");
				return;
			}
		}
		commitEventWithArgs(pageName, eventId, key, value0, value1);
	}

	public static void commitEventWithArgs(String pageName, int eventId, Object key, Object value0,
										   Object value1, String... args) {
		if (!enabled) {
			if("com.alibaba.android.rimet".equals(sContext.getPackageName())){
				throw new RuntimeException("please add UT module !");
			}else{
				DoraemonLog.w("DoraemonUT", "please add UT module");
				return;
			}
		}
		TBS.Ext.commitEvent(pageName, eventId, key, value0, value1, args);
	}

	public static void controlClicked(String clickName, String... args) {
		if (!enabled) {
			if("com.alibaba.android.rimet".equals(sContext.getPackageName())){
				throw new RuntimeException("please add UT module !");
			}else{
				DoraemonLog.w("DoraemonUT", "please add UT module");
				return;
			}
		}
		try {
			TBS.Adv.ctrlClicked(CT.Button, clickName, args);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	public static String getUserId() {
		return userId;
	}

	public static void uninit(){
		if (!enabled) {
			if("com.alibaba.android.rimet".equals(sContext.getPackageName())){
				throw new RuntimeException("please add UT module !");
			}else{
				DoraemonLog.w("DoraemonUT", "please add UT module");
				return;
			}
		}
		try {
			TBS.uninit();
		}catch (Throwable e) {
			e.printStackTrace();
		}
	}

	public static void forceUpload() {
		if (!enabled) {
			if("com.alibaba.android.rimet".equals(sContext.getPackageName())){
				throw new RuntimeException("please add UT module !");
			}else{
				DoraemonLog.w("DoraemonUT", "please add UT module");
				return;
			}
		}
		try {
			TBS.Adv.forceUpload();
		}catch (Throwable e) {
			e.printStackTrace();
		}
	}

	public static void enter(String page, String args) {
		if (!enabled) {
			if("com.alibaba.android.rimet".equals(sContext.getPackageName())){
				throw new RuntimeException("please add UT module !");
			}else{
				DoraemonLog.w("DoraemonUT", "please add UT module");
				return;
			}
		}
        try {
            // Without a stored user id, the raw args is sent as the single element, even when
            // null. With userId "u1" and args "a=b", the element becomes "userId=u1,a=b"; with
            // empty args it is just "userId=u1".
            if (TextUtils.isEmpty(userId)) {
                TBS.Adv.enter(page,new String[]{args});
            } else {
                String userIdStr = "userId=" + userId;
                String tmp = userIdStr;
                if (!TextUtils.isEmpty(args)) {
                    tmp =userIdStr+","+args;
                }
                TBS.Adv.enter(page,new String[]{tmp});
            }
        }catch (Throwable e) {
            e.printStackTrace();
        }
	}

	public static void leave(String page, String args) {
		if (!enabled) {
			if("com.alibaba.android.rimet".equals(sContext.getPackageName())){
				throw new RuntimeException("please add UT module !");
			}else{
				DoraemonLog.w("DoraemonUT", "please add UT module");
				return;
			}
		}
        try {
            // Builds the argument exactly as enter does, so entering and leaving a page carry
            // matching parameters.
            if(TextUtils.isEmpty(userId)){
                TBS.Adv.leave(page,new String[]{args});
            }else{
                String userIdStr = "userId="+userId;
                String tmp = userIdStr;
                if(!TextUtils.isEmpty(args)){
                    tmp = userIdStr +","+ args;
                }
                TBS.Adv.leave(page,new String[]{tmp});
            }
        }catch (Throwable e) {
            e.printStackTrace();
        }
	}

	/**
	 * Needed before any checking method other than initTracker runs while tracking is disabled,
	 * because those methods read the package name from this context.
	 */
	public static void setContext(Context context){
		sContext = context;
	}

}
