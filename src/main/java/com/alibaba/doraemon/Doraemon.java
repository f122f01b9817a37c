/*
 * Keeps a registry that maps artifact names to fetchers, filled by init from the application's
 * manifest meta-data and by registerArtifactFetcher. init runs once, keeps the application
 * context, reads meta-data keys of the form name:fetcherClass, and then calls initComponent for
 * each one. initComponent registers a component's dependencies before the component itself.
 * getArtifact looks up a fetcher by name and only works after init. The class also stores a
 * process-wide running mode that DoraemonLog reads.
 */
package com.alibaba.doraemon;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class Doraemon {

    /**
     * Parsed form of one meta-data entry. mIsReg marks a component as registered so it is not set
     * up twice through several dependents.
     */
    static class MetaData {

        public boolean   mIsReg      = false;
        public String    mName;
        public String    mFetcher;
        public String[]  mDependencys;
    }

    public static final int             version       = 1;
    public static final String          build_version = "1.9.3";

    /**
     * Shared registry. Callers reach it through synchronized static methods, and initComponent
     * runs while init holds the class lock.
     */
    private static final Map<String, ArtifactFetcher> sArtifacts    = new HashMap<String, ArtifactFetcher>();

    // 运行模式
    /**
     * debug模式
     */
    public static int          MODE_DEBUG    = 1 << 0;
    /**
     * 灰度模式
     */
    public static int          MODE_GRAY     = 1 << 1;
    /**
     * release模式，默认模式
     */
    public static int          MODE_RELEASE  = 1 << 2;
    /**
     * Changed only to one of the three mode constants through the setters below.
     */
    private static int          sMode         = MODE_RELEASE;

    /**
     * 初始化上下文
     */
    public static Context      sContext;

    /**
     * 根据名称，获取一个artifact的实例，如果无法获取一个实例，将返回null;<br/>
     * 如果没有初始化，将抛出一个RuntimeException;
     *
     * @param name artifact名称
     * @return artifact的实例
     */
    public synchronized static Object getArtifact(String name) {
        // Any lookup before init fails, even for a name that was registered by hand.
        if (null == sContext) {
            throw new RuntimeException("please call Doraemon init method first");
        }
        Object instance = null;
        ArtifactFetcher fetcher = sArtifacts.get(name);
        if (null != fetcher) {
            // An unknown name returns null; otherwise the result is whatever the fetcher produces.
            instance = fetcher.getArtifact();
        }
        return instance;
    }

    /**
     * 获取Context
     *
     * @return 请注意，这里默认返回了Application级别的Context
     */
    public static Context getContext() {
        return sContext;
    }

    @Deprecated
    public synchronized static boolean getDebugMode() {
        // Gray mode counts as not debug here.
        return sMode == MODE_DEBUG;
    }

    /**
     * 获取当前运行模式
     *
     * @return 运行模式
     */
    public synchronized static int getRunningMode() {
        return sMode;
    }

    /**
     * 初始化Doraemon库
     *
     * @param context Application的上下文
     */
    public synchronized static void init(Context context) {
        if (null == context) {
            throw new NullPointerException("use null to init doraemon");
        }
        // Later calls are ignored, even when they pass a different context.
        if (null != sContext) {
            return;
        }

        // The application context is stored, not the caller's context.
        sContext = context.getApplicationContext();
        try {
            PackageManager pm = sContext.getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(sContext.getPackageName(), PackageManager.GET_META_DATA
                                                                                       | PackageManager.GET_SHARED_LIBRARY_FILES);
            // With no meta-data, the context stays set but no fetcher is registered.
            if (null == appInfo.metaData) {
                return;
            }

            Set<String> set = appInfo.metaData.keySet();
            Map<String, MetaData> map = new HashMap<String, MetaData>(30);

            MetaData item = null;
            for (String key : set) {
                // 格式：名称:fetcher类名，值为以";"分隔的依赖名称
                String[] kvs = key.split(":");
                // A key such as "net:com.alibaba.doraemon.x.NetFetcher" gives the name net and
                // that fetcher class. Keys with any other number of colons, an empty name, or a
                // class that does not contain the package text are skipped.
                if (kvs.length != 2 || kvs[0].length() <= 0 || !kvs[1].contains("com.alibaba.doraemon")) {
                    continue;
                }

                // When two keys share a name, the first in the Bundle's iteration order wins.
                item = map.get(kvs[0]);
                if (null != item) {
                    continue;
                }

                MetaData meta = new MetaData();
                meta.mName = kvs[0];
                meta.mFetcher = kvs[1];

                // The value lists dependency names separated by semicolons, for example
                // "log;image". An empty or missing value means no dependencies.
                String deps = appInfo.metaData.getString(key);

                if (!TextUtils.isEmpty(deps)) {
                    meta.mDependencys = deps.split(";");
                }
                map.put(meta.mName, meta);
            }
            // The map's iteration order is arbitrary, so dependency order comes only from the
            // recursion in initComponent.
            for (MetaData meta : map.values()) {
                initComponent(meta, map);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }

    /**
     * Recursively sets up each dependency found in the map, then instantiates the fetcher through
     * its no-argument constructor, calls init with the stored context, and registers it under its
     * name.
     */
    private static void initComponent(MetaData meta, Map<String, MetaData> map) {
        if (meta.mIsReg) {
            return;
        } else {
            try {
                String[] deps = meta.mDependencys;
                if (null != deps && deps.length != 0) {
                    for (String dep : deps) {

                        MetaData parent = map.get(dep);
                        if (null == parent) {
                            // A missing dependency is only printed and this component is skipped,
                            // so the remaining fetchers still register.
                            new RuntimeException("can't found " + meta.mName + "'s dependency: " + dep).printStackTrace();
                            return;
                        }
                        if (parent.mIsReg) {
                            continue;
                        } else {
                            // If a dependency's own setup fails, the loop still goes on and this
                            // component is registered anyway.
                            initComponent(parent, map);
                        }

                    }
                }
                Class<?> clazz = Class.forName(meta.mFetcher);
                // A class that does not implement ArtifactFetcher throws ClassCastException, which
                // is not caught here and leaves init.
                ArtifactFetcher fetcher = (ArtifactFetcher)clazz.newInstance();
                fetcher.init(sContext);
                registerArtifactFetcher(meta.mName, fetcher);
                // Set only after a successful registration; the caught failures below leave the
                // component unregistered.
                meta.mIsReg = true;
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 注册新的artifact fetcher
     *
     * @param name 名字
     * @param fetcher 获取artifact的工具
     */
    public synchronized static void registerArtifactFetcher(String name, ArtifactFetcher fetcher) {
        // A null fetcher is ignored, and a repeated name replaces the earlier fetcher.
        if (null == fetcher) {
            return;
        }
        sArtifacts.put(name, fetcher);
    }

    /**
     * 设置调试模式
     *
     * @param debug true表示打开调试模式
     */
    @Deprecated
    public synchronized static void setDebugMode(boolean debug) {
        // false selects release mode, never gray.
        sMode = debug ? MODE_DEBUG : MODE_RELEASE;
    }

    /**
     * 设置运行模式
     *
     * @param mode 模式值,必须为3种模式其中一种
     * @see Doraemon#MODE_DEBUG
     * @see Doraemon#MODE_GRAY
     * @see Doraemon#MODE_RELEASE
     */
    public synchronized static void setRunningMode(int mode) {
        // Any value other than the three constants is silently ignored.
        if (validateMode(mode)) {
            sMode = mode;
        }
    }

    private static boolean validateMode(int mode) {
        return mode == MODE_DEBUG || mode == MODE_GRAY || mode == MODE_RELEASE;
    }
}
