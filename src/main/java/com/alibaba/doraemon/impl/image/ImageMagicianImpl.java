/*
 * Binds images to views, either as a background or as an ImageView drawable, on the main thread.
 * It first tries a bitmap memory cache, then decodes from cached bytes, and otherwise starts a
 * Request backed by a file cache. Per-view state lives in view tags keyed by the integer constants
 * below: the bound url, the bound MagicianDrawable, the pending Request, the display mode, the
 * original drawable and the parent. All views waiting for one url share one list in
 * mDownloadingPool. ImageRequestReceiver decodes the response once per requested display mode and
 * posts a DownloadResult to mMainHandler, which fills the caches, binds the waiting views and
 * notifies listeners. Activity lifecycle and app background callbacks pause, resume or cancel
 * request groups named after activities and list views, and trim memory.
 */
package com.alibaba.doraemon.impl.image;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.DoraemonLog;
import com.alibaba.doraemon.Priority;
import com.alibaba.doraemon.cache.Cache;
import com.alibaba.doraemon.image.ImageDecoder;
import com.alibaba.doraemon.image.ImageEventListener;
import com.alibaba.doraemon.image.ImageInputStream;
import com.alibaba.doraemon.image.ImageMagician;
import com.alibaba.doraemon.image.ImageMemoryStatus;
import com.alibaba.doraemon.lifecycle.APPStateListener;
import com.alibaba.doraemon.lifecycle.ActivityLifecycleCallbacksCompat;
import com.alibaba.doraemon.lifecycle.LifecycleMonitor;
import com.alibaba.doraemon.performance.DDStringBuilder;
import com.alibaba.doraemon.performance.DDStringBuilderProxy;
import com.alibaba.doraemon.request.Request;
import com.alibaba.doraemon.request.RequestInputStream;
import com.alibaba.doraemon.request.Response;
import com.alibaba.doraemon.request.ResponseReceiver;
import com.alibaba.doraemon.utils.CallbackUtils;
import com.alibaba.doraemon.utils.CommonUtils;
import com.alibaba.doraemon.utils.ScrollListenerHooker;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Registers itself with the lifecycle monitor in the constructor, so it receives activity
 * callbacks and app foreground and background events for as long as the instance exists. Most
 * public entry points check the calling thread through CommonUtils: binding, listener and decoder
 * calls must run on the main thread, while the file-cache fill and read calls must not.
 */
@SuppressLint("NewApi")
public class ImageMagicianImpl extends ActivityLifecycleCallbacksCompat implements ImageMagician,
        APPStateListener {

    /**
     * Tag ids for the MagicianDrawable currently bound to the background slot and the drawable
     * slot. bindBackground and bindDrawable set them; unBindedImage, the clearCurr path and
     * onActivityDestroyed recycle and clear them.
     */
    private static final int TAG_DRAWABLE = 427951653;
    private static final int TAG_BACKGROUND = 428216579;

    /**
     * Tag ids for the url bound or pending in each slot. The download handler compares the
     * drawable key with a finished url to decide which slot of a waiting view the result belongs
     * to.
     */
    protected static final int TAG_DRAWABLE_KEY = 425070865;
    protected static final int TAG_BACKGROUND_KEY = 538052376;

    /**
     * Holds either the activity Context or the AbsListView the view was first registered with.
     * setImage uses it to name the request group and to check for fast scrolling.
     */
    protected static final int TAG_PARENT = 425071122;

    /**
     * Flags set on the first setImage call for a slot, so that the view's original drawable is
     * captured once. A separate flag is needed because the captured original may itself be null.
     */
    private static final int TAG_BACKGROUND_CACHED = 537920277;
    private static final int TAG_DRAWABLE_CACHED = 538183191;

    /**
     * The view's original background or drawable. It is restored when a slot is unbound, or while
     * loading when clearCurr is set.
     */
    private static final int TAG_BACKGROUND_PRIMITIVE = 538247940;
    private static final int TAG_DRAWABLE_PRIMITIVE = 538247944;

    /**
     * Request tag, not a view tag: the list of display modes that the receiver must decode for
     * that request.
     */
    private static final int TAG_DISPLAY_MODE = 538182405;
    /**
     * Per-view display mode of the bound or pending image in each slot; a missing tag is read as
     * mode 0.
     */
    private static final int TAG_DISPLAY_MODE_BKG = 538247942;
    private static final int TAG_DISPLAY_MODE_DWB = 538247943;

    /**
     * The Request a slot is waiting on. A non-null value means that slot is still loading.
     */
    private static final int TAG_BACKGROUND_REQ = 428216580;
    private static final int TAG_DRAWABLE_REQ = 427951654;

    /**
     * Message.what codes for mMainHandler. DOWNLOAD_FAILED only needs to differ from
     * DOWNLOAD_SUCCESS.
     */
    protected static final int DOWNLOAD_SUCCESS = 6553;
    protected static final int DOWNLOAD_FAILED = DOWNLOAD_SUCCESS + 1655;

    private static final String TAG = "ImageMagicianImpl";

    /**
     * Bound to the main looper with ImageDownloadListener as its callback. Finished downloads, the
     * cache fills posted from worker threads and the delayed background trim all run through it.
     */
    private Handler mMainHandler;

    /**
     * Holds decoded bitmaps keyed by url and display mode, plus raw image bytes keyed by url. Its
     * state listener forwards allocation and overflow events to the registered
     * ImageEventListeners.
     */
    private ImageMemoryCache mMemoryCache;

    /**
     * Used as the cache client of every Request started here, and by the fill and read calls that
     * bypass the network.
     */
    private ImageCache mImageFileCache;

    private Resources mRes;

    /**
     * A single receiver instance shared by all requests, both view bindings and pre-downloads.
     */
    private ImageRequestReceiver mResponseReceiver;

    // Listener of actions;
    private LinkedList<ImageEventListener> mEventListeners;

    // Key: activity; value: view;
    private Map<String, List<View>> mViewPool;

    // Key: activity; value: listview;
    private Map<String, List<String>> mListPool;

    // key: url; value: view;
    private Map<String, List<View>> mDownloadingPool;

    // key: url; value: Request;
    private Map<String, Request> mPreDownloadingRequests; 

    // List view name, which scroll fast;
    private List<String> mFastScrollListViews = new LinkedList<String>();

    // As we have an app image decoder, we will decode image autoly;
    private ImageDecoder mAppImageDecoder = new DefaultImageDecoder();


    /**
     * Set in onActivityResumed and cleared when that activity is destroyed. A finished download
     * binds a real bitmap only to views whose context is this activity; reportStates treats every
     * other activity as holding stale images.
     */
    private Activity mForegroundActivity;

    /**
     * The memory-state listener is attached before anything can allocate a bitmap. The lifecycle
     * registration comes last, after all pools, caches and the handler exist, because callbacks
     * may arrive at any time after it.
     */
    protected ImageMagicianImpl(Context context) {
        mEventListeners = new LinkedList<ImageEventListener>();
        mViewPool = new HashMap<String, List<View>>();
        mListPool = new HashMap<String, List<String>>();
        mDownloadingPool = new HashMap<String, List<View>>();
        mPreDownloadingRequests = new HashMap<String, Request>();

        mMemoryCache = new ImageMemoryCache(context);
        mMemoryCache.setStateListener(new MemoryStateReporter());

        // Callback-style Handler, so every DownloadResult message is processed by
        // ImageDownloadListener.handleMessage on the main thread.
        mMainHandler = new Handler(Looper.getMainLooper(), new ImageDownloadListener());
        mImageFileCache = new ImageCache();
        mResponseReceiver = new ImageRequestReceiver();

        mRes = context.getResources();

        // Fetched from the Doraemon artifact registry by the key "LIFECYCLE" and cast; a missing
        // or different artifact would fail here at construction.
        LifecycleMonitor lifecycleMonitor = (LifecycleMonitor) Doraemon
                .getArtifact("LIFECYCLE");
        lifecycleMonitor.registerActivityLifecycleCallbacks(this);
        lifecycleMonitor.registerAppStateListener(this);
    }

    /**
     * Builds the per-activity key as class name followed by hashCode; for example
     * com.x.MainActivity with hash 12345 gives "com.x.MainActivity12345". The same string keys
     * mViewPool and mListPool and names the request group, so pausing, resuming and cancelling in
     * the lifecycle callbacks reach the requests started from that activity.
     */
    private String activity2String(Context contxt) {
        DDStringBuilder stringBuilder = DDStringBuilderProxy.getDDStringBuilder();

        stringBuilder.append(contxt.getClass().getName());
        stringBuilder.append(contxt.hashCode());

        return stringBuilder.toString();
    }

    /**
     * Wraps the image in a MagicianDrawable and installs it as the view's background. The previous
     * bound drawable is recycled and the view leaves its previous request. The drawable may be
     * null when the download handler binds a view that is not in the foreground activity.
     */
    private void bindBackground(Drawable drawable, View view, String url, int displayMode) {
        Drawable srcDrawable = view.getBackground();
        // Only a plain, non-Magician drawable is handed on as the placeholder, so
        // MagicianDrawables are not nested inside each other.
        Drawable srcCuted = srcDrawable instanceof MagicianDrawable ? null : srcDrawable;
        // Animated images start as soon as they are bound, before being wrapped.
        if (drawable != null && drawable instanceof Animatable) {
            ((Animatable) drawable).start();
        }
        Drawable curr = MagicianDrawable.obtain(drawable, url, this, srcCuted, view, displayMode);
        // Recycles the old wrapper and detaches the view from any pending request. When this runs
        // from the download handler, the url has already left mDownloadingPool, so the finished
        // request is not cancelled again.
        cancelBinded(view.getTag(TAG_BACKGROUND), view);
        cancelBinded(view.getTag(TAG_BACKGROUND_REQ), view);
        // The drawable is made visible before it is attached, without restarting its animation.
        curr.setVisible(true, false);
        view.setBackground(curr);
        view.setTag(TAG_BACKGROUND_KEY, url);
        view.setTag(TAG_BACKGROUND, curr);
        // Clearing the request tag marks the slot as loaded, which setImage's same-url early
        // return relies on.
        view.setTag(TAG_BACKGROUND_REQ, null);
        view.setTag(TAG_DISPLAY_MODE_BKG, displayMode);
    }

    @SuppressWarnings("deprecation")
    private void bindDrawable(Drawable drawable, View view, String url, int displayMode) {
        Drawable srcDrawable = ((ImageView) view).getDrawable();
        Drawable srcCuted = srcDrawable instanceof MagicianDrawable ? null : srcDrawable;
        if (drawable != null && drawable instanceof Animatable) {
            ((Animatable) drawable).start();
        }
        Drawable curr = MagicianDrawable.obtain(drawable, url, this, srcCuted, view, displayMode);
        cancelBinded(view.getTag(TAG_DRAWABLE), view);
        cancelBinded(view.getTag(TAG_DRAWABLE_REQ), view);
        curr.setVisible(true, false);
        view.setTag(TAG_DRAWABLE_KEY, url);
        view.setTag(TAG_DRAWABLE, curr);
        view.setTag(TAG_DRAWABLE_REQ, null);
        view.setTag(TAG_DISPLAY_MODE_DWB, displayMode);
        ((ImageView) view).setImageDrawable(curr);
    }

    /**
     * Cancel a unfinished binded resources
     * @param cancelable a bound MagicianDrawable to recycle or a Request to cancel
     * @param view the view the resource was bound to
     */
    private void cancelBinded(Object cancelable, View view) {
        // Null is ignored, as is any object that is neither a MagicianDrawable nor a Request.
        if (cancelable != null) {
            if (cancelable instanceof MagicianDrawable) {
                MagicianDrawable preDrawable = (MagicianDrawable) cancelable;
                preDrawable.recycle();
            } else if (cancelable instanceof Request) {
                Request preRequest = (Request) cancelable;
                List<View> views = mDownloadingPool.get(preRequest.getCacheKey());
                if (views == null) {
                    return;
                }

                views.remove(view);

                if (views.size() == 0) {
                    mDownloadingPool.remove(preRequest.getCacheKey());
                    // The request's own huge-download flag is passed as the cancel argument.
                    preRequest.cancel(preRequest.isHugeDownload());
                }
            }
        }
    }

    /**
     * Identifies a list view by its hashCode string. The string keys mFastScrollListViews and
     * mListPool and names the list's request group.
     */
    private String listView2String(AbsListView listView) {
        return String.valueOf(listView.hashCode());
    }

    /**
     * Sends one callback per listener per view. For example, 2 listeners and 3 views give 6
     * onError calls; when views is null, each listener gets one call with a null view. Null
     * listener entries are skipped.
     */
    private void notifyError(int errorCode, String errorDescription, String imageUrl, List<View> views) {
        Iterator<ImageEventListener> iter = mEventListeners.iterator();
        while (iter.hasNext()) {
            ImageEventListener listener = iter.next();
            if (listener != null) {
                if (views != null) {
                    for (View view : views) {
                        listener.onError(errorCode, errorDescription, imageUrl, view);
                    }
                } else {
                    listener.onError(errorCode, errorDescription, imageUrl, null);
                }
            }
        }
    }

    /**
     * Looks up the waiting views by the request's cache key, which is the image url.
     */
    private void notifyRequestProgress(Request request, int progress) {
        String cacheKey = request.getCacheKey();
        List<View> views = mDownloadingPool.get(cacheKey);

        // The views may already have left the downloading pool; report without a view then.
        Iterator<ImageEventListener> iter = mEventListeners.iterator();
        if(views != null){
            while (iter.hasNext()) {
                ImageEventListener listener = iter.next();
                if (listener != null) {
                    for (View view : views) {
                        listener.onDownloadProgressListener(view, progress, cacheKey);
                    }
                }
            }
        }
        else{
            while (iter.hasNext()) {
                ImageEventListener listener = iter.next();
                if (listener != null) {
                    listener.onDownloadProgressListener(null, progress, cacheKey);
                }
            }
        }
    }

    /**
     * Unlike progress reporting, sends nothing when no view is waiting on the url. Otherwise it
     * calls every listener for each view in turn.
     */
    private void notifyRequestState(String imageUrl, int state, int status) {
        List<View> views = mDownloadingPool.get(imageUrl);

        if (views != null) {
            Iterator<ImageEventListener> iter = null;

            for (View view : views) {
                iter = mEventListeners.iterator();
                while (iter.hasNext()) {
                    ImageEventListener listener = iter.next();
                    if (listener != null) {
                        listener.onImageProcessListener(state, view, imageUrl, status);
                    }
                }
            }
        }
    }

    /**
     * Binds the image at url to the view's drawable or background, from memory or by a request.
     * @param view target view
     * @param url image url, null unbinds the current image
     * @param isBackground bind as background instead of ImageView drawable
     * @param parentList list containing the view, or null
     * @param displayMode display mode used to decode the image
     * @param clearCurr restore the primitive image while loading
     * @param localOnly only read the cache
     * @param hugeDownload mark the request as a huge download
     * @param mRequestParams extra request parameters, or null
     */
    private void setImage(View view, String url, boolean isBackground, AbsListView parentList,
            int displayMode, boolean clearCurr, boolean localOnly, boolean hugeDownload,
            Map<String, String> mRequestParams) {
        // A null view only logs and returns; the url is not loaded.
        if (view == null) {
            DoraemonLog.i(TAG, "setImageDrawable has null param: " + url);
            return;
        }
        // Throws off the main thread. The view tags and pool maps changed below are otherwise
        // unsynchronized.
        CommonUtils.throwExceptionNotMainThread();
        // Captures the original drawable only on the first call for this slot, so later binds do
        // not mistake a MagicianDrawable for the original.
        if (isBackground) {
            Object cached = view.getTag(TAG_BACKGROUND_CACHED);
            if (cached == null) {
                view.setTag(TAG_BACKGROUND_CACHED, true);
                view.setTag(TAG_BACKGROUND_PRIMITIVE, view.getBackground());
            }
        } else {
            Object cached = view.getTag(TAG_DRAWABLE_CACHED);
            if (cached == null) {
                view.setTag(TAG_DRAWABLE_CACHED, true);
                view.setTag(TAG_DRAWABLE_PRIMITIVE, ((ImageView) view).getDrawable());
            }
        }

        // A null url unbinds the slot and restores the original, after the capture above has run.
        if (url == null) {
            unBindedImage(view, isBackground);
            return;
        }

        String oldUrl = null;
        Integer dMode = 0;
        Object oldDrawable = null;
        Object oldCancelable = null;

        // Reads what this slot currently holds: bound drawable, pending request, url and mode.
        if (isBackground) {
            oldDrawable = view.getTag(TAG_BACKGROUND);
            oldCancelable = view.getTag(TAG_BACKGROUND_REQ);
            oldUrl = (String) view.getTag(TAG_BACKGROUND_KEY);
            dMode = (Integer) view.getTag(TAG_DISPLAY_MODE_BKG);
            // A missing mode counts as 0, the mode the short setImage overloads pass.
            dMode = dMode == null ? 0 : dMode;
        }
        else {
            oldUrl = (String) view.getTag(TAG_DRAWABLE_KEY);
            oldDrawable = view.getTag(TAG_DRAWABLE);
            oldCancelable = view.getTag(TAG_DRAWABLE_REQ);
            dMode = (Integer) view.getTag(TAG_DISPLAY_MODE_DWB);
            dMode = dMode == null ? 0 : dMode;
        }

        // Same url and mode with either a bound drawable or a pending request means nothing new
        // has to load. If the view's drawable was replaced from outside, the existing wrapper is
        // re-attached and its animation restarted.
        if (url.equals(oldUrl) && displayMode == dMode
                && (oldDrawable instanceof MagicianDrawable || oldCancelable instanceof Request)) {
            if (oldDrawable instanceof MagicianDrawable) {
                if ((isBackground && oldDrawable != view.getBackground())
                        || (!isBackground && oldDrawable != ((ImageView) view).getDrawable())) {
                    if (isBackground) {
                        view.setBackground((MagicianDrawable) oldDrawable);
                    } else {
                        ((ImageView) view).setImageDrawable((MagicianDrawable) oldDrawable);
                    }

                    Drawable current = ((MagicianDrawable) oldDrawable).getCurrent();
                    if (current instanceof Animatable) {
                        ((Animatable) current).start();
                    }
                }
            }
            return;
        }

        // Registers the view with its activity and hooks the parent list before any bind or
        // request, so the lifecycle callbacks can find both.
        setParentStateListener(view, parentList);

        // A bitmap in memory can be reused without a request or a decode.
        BitmapDrawable bitmapDrawable = mMemoryCache.hireBitmap(url, displayMode);
        Object parent;
        if (bitmapDrawable != null) {
            if (isBackground) {
                bindBackground(bitmapDrawable, view, url, displayMode);
            } else {
                bindDrawable(bitmapDrawable, view, url, displayMode);
            }

            return;
        } else {
            // Non-null here because setParentStateListener has just ensured the tag is set.
            parent = view.getTag(TAG_PARENT);
            boolean isFast = parent instanceof AbsListView ? !mFastScrollListViews.contains(
                    listView2String((AbsListView) parent)) : true;
            // Decode from the cached bytes unless the parent list is fast scrolling.
            if (isFast && mMemoryCache.hasBitmapBytes(url)) {
                // Can still return null after hasBitmapBytes, which the null check below covers.
                ImageMemoryCache.ImageBytes imageBytes = mMemoryCache.getBitmapBytes(url);
                ImageDecoder imgDecoder = mAppImageDecoder;
                // setDecoder accepts null, so a missing decoder fails loudly here rather than
                // skipping the decode.
                if (imgDecoder == null) {
                    throw new RuntimeException("image decoder is null");
                }
                if (imageBytes != null) {
                    try {
                        ImageInputStream inputStreamImpl = new ImageInputStreamImpl(
                                imageBytes.mBytes);
                        bitmapDrawable = imgDecoder.decode(inputStreamImpl, url, displayMode);
                        if (bitmapDrawable != null) {
                            // The decoded bitmap is remanded and then hired back only when no
                            // bitmap is cached yet for this url and mode, so the view gets the
                            // cached instance. Otherwise, or if the hire fails, execution falls
                            // through to the request path.
                            if (!mMemoryCache.hasBitmap(url, displayMode)) {
                                mMemoryCache.remandBitmap(url, displayMode, bitmapDrawable);
                                bitmapDrawable = mMemoryCache.hireBitmap(url, displayMode);

                                if (bitmapDrawable != null) {
                                    if (isBackground) {
                                        bindBackground(bitmapDrawable, view, url, displayMode);
                                    } else {
                                        bindDrawable(bitmapDrawable, view, url, displayMode);
                                    }
                                    return;
                                }
                            }
                        }

                    } catch (OutOfMemoryError e) {
                        String desc = "Decode OutOfMemoryError";
                        desc += "\t" + " url: " + url + "\t" + " displayMode: " + displayMode + "\n";
                        desc += " in Activity: " + view.getContext();

                        notifyError(-1, desc, url, mDownloadingPool.get(url));

                        throw e;
                    }
                }
            }
        }

        // add a request;
        List<View> views = mDownloadingPool.get(url);
        Request request = null;

        // No download is in flight for this url. A pending pre-download request is adopted instead
        // of starting a second one, and removing it from that map stops cancelPreDownloadImage
        // from touching it.
        if (views == null) {
            // 当前没有该url下载中，所以下载一个；
            request = mPreDownloadingRequests.remove(url);
            views = new ArrayList<View>();
            mDownloadingPool.put(url, views);
        } else {
            // Otherwise the running request is recovered from the first waiting view's tags: its
            // background request if its key matches the url, else its drawable request.
            request = (Request) views.get(0).getTag(TAG_BACKGROUND_REQ);
            if (request == null || !url.equals(request.getCacheKey())) {
                request = (Request) views.get(0).getTag(TAG_DRAWABLE_REQ);
            }
        }
        // The view list holds each view once, even when setImage is called repeatedly during one
        // download.
        if (!views.contains(view)) {
            views.add(view);
        }

        // Reuse the running request unless it only reads the cache and this call may download.
        if (request == null || (request.isReadCacheOnly() && !localOnly)) {
            // A Request is obtained from the artifact registry and configured with the url as both
            // cache key and request url, the file cache as client and low priority.
            request = (Request) Doraemon.getArtifact("REQUEST");

            List<Integer> displayModes = new ArrayList<Integer>();
            displayModes.add(displayMode);

            request.setCacheKey(url).setTag(TAG_DISPLAY_MODE, displayModes)
                    .setCacheClient(mImageFileCache).setRequestUrl(url).setPriority(Priority.LOW)
                    .setReadCacheOnly(localOnly).setResponseReceiver(mResponseReceiver);

            if (mRequestParams != null) {
                request.setRequestParams(mRequestParams);
            }

            if (hugeDownload) {
                request.markHugeDownload();
            }

            // The group is the activity key when the parent is a Context, else the list's hash
            // string. Pause, resume and cancel in the lifecycle callbacks and the scroll listener
            // act on these groups.
            request.addReqest2Group(parent instanceof Context ? activity2String((Context) parent)
                    : listView2String((AbsListView) parent));

            request.start();
        } else {
            // A reused request is also added to this caller's group.
            request.addReqest2Group(parent instanceof Context ? activity2String((Context) parent)
                    : listView2String((AbsListView) parent));
        }

        // With clearCurr the old image is recycled and the original shown while loading. Without
        // it, the old image stays until the download result replaces it.
        if (isBackground) {
            if (clearCurr) {
                cancelBinded(view.getTag(TAG_BACKGROUND), view);
                view.setTag(TAG_BACKGROUND, null);
                view.setBackground((Drawable) view.getTag(TAG_BACKGROUND_PRIMITIVE));
            }

            // Only a different previous request is left. Leaving the same request would remove
            // this view from the list it has just joined and could cancel the download.
            if (view.getTag(TAG_BACKGROUND_REQ) != request) {
                cancelBinded(view.getTag(TAG_BACKGROUND_REQ), view);
            }
            // These tags mark the slot as pending, which the same-url early return and the
            // download handler both read.
            view.setTag(TAG_BACKGROUND_KEY, url);
            view.setTag(TAG_BACKGROUND_REQ, request);
            view.setTag(TAG_DISPLAY_MODE_BKG, displayMode);
        } else {
            if (clearCurr) {
                cancelBinded(view.getTag(TAG_DRAWABLE), view);
                view.setTag(TAG_DRAWABLE, null);
                if (view instanceof ImageView) {
                    ((ImageView) view).setImageDrawable((Drawable) view
                            .getTag(TAG_DRAWABLE_PRIMITIVE));
                }
            }

            if (view.getTag(TAG_DRAWABLE_REQ) != request) {
                cancelBinded(view.getTag(TAG_DRAWABLE_REQ), view);
            }
            view.setTag(TAG_DRAWABLE_KEY, url);
            view.setTag(TAG_DRAWABLE_REQ, request);
            view.setTag(TAG_DISPLAY_MODE_DWB, displayMode);
        }

        // Adds this call's display mode to the request so the receiver decodes it too. Example:
        // two views ask for one url in modes 0 and 2, the list becomes [0, 2], and the receiver
        // decodes twice.
        @SuppressWarnings("unchecked")
        List<Integer> displayModes = (List<Integer>) request.getTag(TAG_DISPLAY_MODE);
        // A request adopted from preDownloadImage has no mode list yet, because preDownloadImage
        // sets none.
        if (displayModes == null) {
            displayModes = new ArrayList<Integer>();
            request.setTag(TAG_DISPLAY_MODE, displayModes);
        }
        // Locks on the list because the receiver copies it under the same lock on its own thread.
        synchronized (displayModes) {
            if (!displayModes.contains(displayMode)) {
                displayModes.add(displayMode);
            }
        }
    }

    /**
     * The first time a view is seen, the parent is chosen as the list if one is given, else the
     * context. The view is then added to its activity's entry in mViewPool. An existing parent tag
     * wins over a later parentList. reportStates clears the tag when it drops a view, so the view
     * is registered again on its next setImage.
     */
    private void setParentStateListener(View view, AbsListView parentList) {
        Context context = view.getContext();
        Object parent = view.getTag(TAG_PARENT);
        if (parent == null) {
            parent = parentList == null ? context : parentList;
            view.setTag(TAG_PARENT, parent);

            // 记录所有的View
            String act = activity2String(context);
            List<View> views = mViewPool.get(act);
            if (views == null) {
                views = new ArrayList<View>();
                mViewPool.put(act, views);
            }
            views.add(view);
        }

        if (parent instanceof AbsListView) {
            AbsListView listView = (AbsListView) parent;
            // Hooks the scroll listener once per list, then records the list name under the
            // activity so that activity's lifecycle callbacks reach the list's request group.
            if (!ScrollListenerHooker.examHookedbyClass(listView, ListStateListener.class)) {
                ScrollListenerHooker.hookScrollListener(listView, new ListStateListener());
                List<String> listNames;
                String act = activity2String(context);
                listNames = mListPool.get(act);
                if (listNames == null) {
                    listNames = new ArrayList<String>();
                    mListPool.put(act, listNames);
                }

                String listName = listView2String(listView);
                if (!listNames.contains(listName)) {
                    listNames.add(listName);
                }
            }
        }
    }

    /**
     * Clears the slot's tags and shows the original again, then recycles the bound drawable and
     * leaves the pending request, using the values read before clearing. The original-drawable
     * tags remain, so a later bind does not capture again.
     */
    private void unBindedImage(View view, boolean isBackground) {
        Object curr = null;
        Object oldCancelable = null;

        if (isBackground) {
            curr = view.getTag(TAG_BACKGROUND);
            oldCancelable = view.getTag(TAG_BACKGROUND_REQ);

            view.setTag(TAG_BACKGROUND_KEY, null);
            view.setTag(TAG_BACKGROUND, null);
            view.setTag(TAG_BACKGROUND_REQ, null);
            view.setTag(TAG_DISPLAY_MODE_BKG, null);

            view.setBackground((Drawable) view.getTag(TAG_BACKGROUND_PRIMITIVE));
        } else {
            curr = view.getTag(TAG_DRAWABLE);
            oldCancelable = view.getTag(TAG_DRAWABLE_REQ);

            view.setTag(TAG_DRAWABLE, null);
            view.setTag(TAG_DRAWABLE_REQ, null);
            view.setTag(TAG_DRAWABLE_KEY, null);
            view.setTag(TAG_DISPLAY_MODE_DWB, null);

            if (view instanceof ImageView) {
                ((ImageView) view).setImageDrawable((Drawable) view.getTag(TAG_DRAWABLE_PRIMITIVE));
            }
        }
        cancelBinded(curr, view);
        cancelBinded(oldCancelable, view);
    }

    @Override
    public void cancelPreDownloadImage(String imageUrl, boolean stopRequest) {
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }

        CommonUtils.throwExceptionNotMainThread();
        Request request = mPreDownloadingRequests.get(imageUrl);
        if (request != null) {
            request.cancel(stopRequest);
            mPreDownloadingRequests.remove(imageUrl);
        }
    }

    @Override
    public boolean clearDiskCache() {
        Cache<InputStream> imageCache = (Cache<InputStream>) Doraemon.getArtifact("IMAGECACHE");
        return imageCache.clear();
    }

    @Override
    public void clearMemoryCache(float percent) {
        CommonUtils.throwExceptionNotMainThread();
        mMemoryCache.forceGC(percent);
    }

    @Override
    public void clearMemoryCache(long release) {
        CommonUtils.throwExceptionNotMainThread();
        mMemoryCache.forceGC(release);
    }

    @Override
    public ImageMemoryStatus dumpImageMemory() {
        ImageMemoryStatus status = mMemoryCache.dumpMemoryInfo();

        Map<String, ImageMemoryStatus.BitmapStatus> bitmaps = new HashMap<String, ImageMemoryStatus.BitmapStatus>();
        for (ImageMemoryStatus.BitmapStatus bitmap : status.mBitmapStatus) {
            bitmaps.put(bitmap.mUrl + bitmap.mDisplayMode, bitmap);
        }

        ImageMemoryStatus.BitmapStatus bitmap = null;
        // 遍历所有View，找到view使用的bitmap，附加到对应的BitmapStatus上去；
        for (Map.Entry<String, List<View>> entry : mViewPool.entrySet()) {
            List<View> lView = entry.getValue();
            String key = entry.getKey();
            for (View view : lView) {
                String url = (String) view.getTag(TAG_BACKGROUND_KEY);
                Integer tmp = (Integer) view.getTag(TAG_DISPLAY_MODE_BKG);
                // A missing mode tag is read as 0, matching setImage.
                int mode = tmp == null ? 0 : tmp;
                if (url != null) {
                    bitmap = bitmaps.get(url + mode);
                    if (bitmap != null) {
                        if (bitmap.views == null) {
                            bitmap.views = new ArrayList<View>();
                        }
                        bitmap.views.add(view);

                        if (bitmap.keys == null) {
                            bitmap.keys = new ArrayList<String>();
                        }
                        if (!bitmap.keys.contains(key)) {
                            bitmap.keys.add(key);
                        }
                    }
                }

                url = (String) view.getTag(TAG_DRAWABLE_KEY);
                tmp = (Integer) view.getTag(TAG_DISPLAY_MODE_DWB);
                mode = tmp == null ? 0 : tmp;
                if (url != null) {
                    bitmap = bitmaps.get(url + mode);
                    if (bitmap != null) {
                        if (bitmap.views == null) {
                            bitmap.views = new ArrayList<View>();
                        }
                        bitmap.views.add(view);

                        if (bitmap.keys == null) {
                            bitmap.keys = new ArrayList<String>();
                        }
                        if (!bitmap.keys.contains(key)) {
                            bitmap.keys.add(key);
                        }
                    }
                }
            }
        }

        return status;
    }

    @Override
    public void fillImage2Cache(Bitmap bmp, byte[] buffer, String imageUrl) {
        fillImage2Cache(bmp, buffer, imageUrl, 0);
    }

    @Override
    public void fillImage2Cache(final Bitmap bitmap, final byte[] buffer, final String imageUrl,
            final int displayMode) {
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }
        CommonUtils.throwExceptionIfInMainThread();
        final byte[] bitmapBytes = mImageFileCache.fillCache(null, buffer, imageUrl);

        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                // A copy of the caller's bitmap is cached, and only if that url and mode hold no
                // bitmap yet. A null config falls back to ARGB_8888 because copy requires a
                // config.
                if (bitmap != null && !mMemoryCache.hasBitmap(imageUrl, displayMode)) {
                    Bitmap.Config config = bitmap.getConfig();
                    config = config == null ? Bitmap.Config.ARGB_8888 : config;
                    mMemoryCache.remandBitmap(imageUrl, displayMode, new BitmapDrawable(mRes,
                            bitmap.copy(config, false)));
                }

                // Only byte arrays from 1 byte up to just under 100 * 1024 go into the in-memory
                // bytes cache.
                if (bitmapBytes != null && bitmapBytes.length > 0
                        && bitmapBytes.length < 100 * 1024) {
                    mMemoryCache.fillBytes2Cache(imageUrl, bitmapBytes, 0);
                }
            }
        });
    }

    @Override
    public void fillImage2Cache(final String imageUrl, final String localUrl) {
        if (!TextUtils.isEmpty(localUrl)) {
            if (localUrl.startsWith("file") || localUrl.startsWith("/")) {
                CommonUtils.throwExceptionIfInMainThread();
                final byte[] bitmapBytes = mImageFileCache.fillCache(localUrl, null, imageUrl);
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mMemoryCache.cloneBitmap(imageUrl, localUrl);
                        if (bitmapBytes != null && bitmapBytes.length > 0
                                && bitmapBytes.length < 100 * 1024) {
                            mMemoryCache.fillBytes2Cache(imageUrl, bitmapBytes, 0);
                        }
                    }
                });
            }
        }
    }

    /**
     * Get a drawable resouces in image memory cache.
     * 
     * @param url: url
     * @param displayMode: display mode
     */
    protected BitmapDrawable getDrawableInMem(String url, int displayMode) {
        // Protected hook into the memory cache for this url and display mode.
        return mMemoryCache.hireBitmap(url, displayMode);
    }

    /**
     * Looks up the image bytes in memory first, then in the file cache; null if neither has them.
     */
    @Override
    public ImageInputStream getImageCache(String urlPath) {
        // Must run off the main thread because the file-cache read may block. In-memory bytes are
        // wrapped directly; a file-cache hit is wrapped as a stream.
        CommonUtils.throwExceptionIfInMainThread();
        ImageInputStream inputStream = null;
        ImageMemoryCache.ImageBytes imageBytes = mMemoryCache.getBitmapBytes(urlPath);
        if (imageBytes != null) {
            inputStream = new ImageInputStreamImpl(imageBytes.mBytes);
            return inputStream;
        }

        RequestInputStream inputStreamImpl = mImageFileCache.getCache(urlPath);
        if (inputStreamImpl != null) {
            inputStream = new ImageInputStreamImpl(inputStreamImpl);
            return inputStream;
        }

        return inputStream;
    }

    @Override
    public long getImageMaxMemSize() {
        return mMemoryCache.getMaxMemorySize();
    }

    @Override
    public long getImageMemorySize() {
        return mMemoryCache.getMemorySize();
    }

    @Override
    public boolean hasImageCache(String imageUrl) {
        // True when either the bytes cache or the file cache holds the url. Decoded bitmaps alone
        // do not count.
        return mMemoryCache.getBitmapBytes(imageUrl) != null || mImageFileCache.hasCache(imageUrl);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        if (activity == mForegroundActivity) {
            mForegroundActivity = null;
        }
        String act = activity2String(activity);
        List<View> views = mViewPool.get(act);

        // Release the UI and recycle all Magicianable Drawables;
        if (views != null) {
            // Each pooled view has its wrappers recycled, leaves its requests and loses its
            // drawables and every tag, including the original-drawable and capture flags, so a
            // reused view starts fresh.
            for (View view : views) {
                cancelBinded(view.getTag(TAG_BACKGROUND), view);
                cancelBinded(view.getTag(TAG_BACKGROUND_REQ), view);
                view.setBackground(null);

                if (view instanceof ImageView) {
                    cancelBinded(view.getTag(TAG_DRAWABLE), view);
                    cancelBinded(view.getTag(TAG_DRAWABLE_REQ), view);
                    ((ImageView) view).setImageDrawable(null);
                }

                view.setTag(TAG_BACKGROUND, null);
                view.setTag(TAG_BACKGROUND_REQ, null);

                view.setTag(TAG_DRAWABLE, null);
                view.setTag(TAG_DRAWABLE_REQ, null);

                view.setTag(TAG_DRAWABLE_KEY, null);
                view.setTag(TAG_BACKGROUND_KEY, null);

                view.setTag(TAG_DRAWABLE_PRIMITIVE, null);
                view.setTag(TAG_BACKGROUND_PRIMITIVE, null);

                view.setTag(TAG_DISPLAY_MODE_DWB, null);
                view.setTag(TAG_DISPLAY_MODE_BKG, null);

                view.setTag(TAG_BACKGROUND_CACHED, null);
                view.setTag(TAG_DRAWABLE_CACHED, null);

                view.setTag(TAG_PARENT, null);
            }
        }

        // Cancels each list's request group, then the activity's own group.
        List<String> listviews = mListPool.get(act);
        if (listviews != null) {
            Request request = null;
            for (String listName : listviews) {
                request = (Request) Doraemon.getArtifact("REQUEST");
                request.addReqest2Group(listName);
                request.cancelGroupRequest(true);
            }
        }

        Request request = (Request) Doraemon.getArtifact("REQUEST");
        request.addReqest2Group(act);
        request.cancelGroupRequest(true);

        mListPool.remove(act);
        mViewPool.remove(act);
        // Clears the whole fast-scroll list, including entries added for other activities.
        mFastScrollListViews.clear();
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        mForegroundActivity = activity;
        String act = activity2String(activity);

        // Invalidate all views, and make these views on the screen will resume display;
        List<View> views = mViewPool.get(act);
        if (views != null) {
            for (View view : views) {
                // Only hardware-accelerated views are invalidated so they redraw their images.
                if (view.isHardwareAccelerated()) {
                    view.invalidate();
                }
            }
        }

        // Resumes the groups that onActivityStopped paused, list groups first, then the activity's
        // group.
        List<String> listviews = mListPool.get(act);
        if (listviews != null) {
            Request request = null;
            for (String listName : listviews) {
                request = (Request) Doraemon.getArtifact("REQUEST");
                request.addReqest2Group(listName);
                request.resumeGroupRequest();
            }
        }

        Request request = (Request) Doraemon.getArtifact("REQUEST");
        request.addReqest2Group(act);
        request.resumeGroupRequest();
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public final void onActivityStopped(Activity activity) {
        String act = activity2String(activity);
        List<View> views = mViewPool.get(act);

        // Flush resources of all attatched views;
        if (views != null) {
            for (View view : views) {
                Drawable magicianDrawable = view.getBackground();
                if (magicianDrawable != null && magicianDrawable instanceof MagicianDrawable) {
                    ((MagicianDrawable) magicianDrawable).flushImg2Cache();
                }

                if (view instanceof ImageView) {
                    magicianDrawable = ((ImageView) view).getDrawable();
                    if (magicianDrawable != null && magicianDrawable instanceof MagicianDrawable) {
                        ((MagicianDrawable) magicianDrawable).flushImg2Cache();
                    }
                }
            }
        }

        List<String> listviews = mListPool.get(act);
        if (listviews != null) {
            Request request = null;
            for (String listName : listviews) {
                request = (Request) Doraemon.getArtifact("REQUEST");
                request.addReqest2Group(listName);
                request.pauseGroupRequset();
            }
        }

        Request request = (Request) Doraemon.getArtifact("REQUEST");
        request.addReqest2Group(act);
        request.pauseGroupRequset();
    }

    // Clear the bitmap memory cache once the app has been in the background for 10 seconds.
    private Runnable mEnterBackgourndTask = new Runnable() {
        // Runs on mMainHandler, which onEnterBackground schedules it on.
        @Override
        public void run() {
            mMemoryCache.forceGC(0);
        }
    };

    @Override
    public void onEnterBackground() {
        mMainHandler.postDelayed(mEnterBackgourndTask, 10 * 1000);
    }

    @Override
    public void onEnterForeground() {
        mMainHandler.removeCallbacks(mEnterBackgourndTask);
    }

    @Override
    public void preDownloadImage(final String imageUrl, boolean hugeDownload, Map<String, String> mRequestParams) {

        if (TextUtils.isEmpty(imageUrl)) {
            DoraemonLog.e(TAG, "preDownloadImage: url should not be null !");
            return;
        }

        CommonUtils.throwExceptionNotMainThread();
        Request request = mPreDownloadingRequests.get(imageUrl);
        if (request != null) {
            return;
        }
        List<View> views = mDownloadingPool.get(imageUrl);
        if (views != null) {
            return;
        }
        // No display-mode tag is set, so unless setImage adopts the request first, the receiver
        // decodes nothing. On success the handler still fills the bytes cache, with a pixel count
        // of 0.
        request = (Request) Doraemon.getArtifact("REQUEST");
        mPreDownloadingRequests.put(imageUrl, request);
        request.setCacheKey(imageUrl).setCacheClient(mImageFileCache).setRequestUrl(imageUrl)
                .setPriority(Priority.LOW).setResponseReceiver(mResponseReceiver);

        if (hugeDownload) {
            request.markHugeDownload();
        }
        if (mRequestParams != null) {
            request.setRequestParams(mRequestParams);
        }
        request.start();
    }

    @Override
    public void registerEventListener(ImageEventListener imageEventListener) {
        CommonUtils.throwExceptionNotMainThread();
        mEventListeners.add(imageEventListener);
    }

    protected void releaseDrawable(String url, int displayMode, BitmapDrawable drawable) {
        // Puts a drawable back into the memory cache under its url and display mode.
        mMemoryCache.remandBitmap(url, displayMode, drawable);
    }

    /**
     * Runs on the main thread for each DownloadResult. It caches the decoded bitmaps, removes the
     * url from both pools and then binds or resets each waiting view and notifies listeners.
     */
    class ImageDownloadListener implements Handler.Callback {
        @SuppressLint("NewApi")
        @Override
        public boolean handleMessage(Message msg) {

            int keyAt = 0;
            BitmapDrawable value = null;
            DownloadResult r = (DownloadResult) msg.obj;
            // Put the decoded drawables into the memory cache;
            SparseArray<BitmapDrawable> bitmapDrawables = r.mBitmapDrawables;
            // Each decoded mode is remanded unless a bitmap for that url and mode is already
            // cached.
            if (bitmapDrawables != null) {
                int size = bitmapDrawables.size();
                for (int i = 0; i < size; i++) {
                    value = r.mBitmapDrawables.valueAt(i);
                    keyAt = r.mBitmapDrawables.keyAt(i);
                    if (!mMemoryCache.hasBitmap(r.mImageUrl, keyAt)) {
                        mMemoryCache.remandBitmap(r.mImageUrl, keyAt, value);
                    }
                }
            }

            if (msg.what == DOWNLOAD_SUCCESS) {
                Bitmap bmp = null;
                // Fill the bytes cache;
                SparseArray<BitmapDrawable> bmpDrawables = r.mBitmapDrawables;
                // The pixel count comes from the first decoded bitmap, for example 200 x 300 gives
                // 60000; it is 0 when nothing decoded. Bytes are cached only when the body was
                // small enough to be read into memory.
                if (bmpDrawables != null && bmpDrawables.size() != 0) {
                    bmp = r.mBitmapDrawables.valueAt(0).getBitmap();
                }
                int bitmapPixels = bmp == null ? 0 : bmp.getWidth() * bmp.getHeight();
                if (r.mBitmapBytes != null) {
                    mMemoryCache.fillBytes2Cache(r.mImageUrl, r.mBitmapBytes, bitmapPixels);
                }
            }

            // Take the url out of the downloading pools;
            List<View> views = mDownloadingPool.get(r.mImageUrl);
            mDownloadingPool.remove(r.mImageUrl);
            mPreDownloadingRequests.remove(r.mImageUrl);
            Iterator<ImageEventListener> iter = null;
            if (views != null) {
                if (msg.what == DOWNLOAD_SUCCESS) {
                    // Code -3 comes from the receiver when no mode decoded. Listeners get the
                    // error and event 3, and each view's pending tags are cleared in the slot that
                    // matches the url.
                    if (r.mErrorCode == -3) {// decoder error
                        notifyError(-3, r.mErrorDescription, r.mImageUrl, views);
                        for (View view : views) {
                            iter = mEventListeners.iterator();
                            while (iter.hasNext()) {
                                ImageEventListener listener = iter.next();
                                if (listener != null) {
                                    listener.onImageProcessListener(3, view,
                                            r.mImageUrl,
                                            r.mBitmapBytes != null ? r.mBitmapBytes.length : 0L);
                                }
                            }

                            // The drawable slot is chosen when its key equals the url; otherwise
                            // the background slot is assumed.
                            if (r.mImageUrl.equals(view.getTag(TAG_DRAWABLE_KEY))) {
                                view.setTag(TAG_DRAWABLE_KEY, null);
                                view.setTag(TAG_DRAWABLE_REQ, null);
                                view.setTag(TAG_DISPLAY_MODE_DWB, null);
                            } else {
                                view.setTag(TAG_BACKGROUND_KEY, null);
                                view.setTag(TAG_BACKGROUND_REQ, null);
                                view.setTag(TAG_DISPLAY_MODE_BKG, null);
                            }
                        }
                    } else {
                        for (View view : views) {
                            // A view in the foreground activity gets the cached bitmap for its own
                            // mode, and nothing if that mode is not cached. Other views get a
                            // MagicianDrawable wrapping null for the url.
                            if (r.mImageUrl.equals(view.getTag(TAG_DRAWABLE_KEY))) {
                                Integer displayMode = (Integer) view.getTag(TAG_DISPLAY_MODE_DWB);

                                // decide show drawable or not.
                                if (view.getContext() == mForegroundActivity) {
                                    if (mMemoryCache.hasBitmap(r.mImageUrl, displayMode)) {
                                        BitmapDrawable bitmapDrawable = mMemoryCache.hireBitmap(
                                                r.mImageUrl, displayMode);
                                        bindDrawable(bitmapDrawable, view, r.mImageUrl, displayMode);
                                    }
                                } else {
                                    bindDrawable(null, view, r.mImageUrl,
                                            displayMode != null ? displayMode.intValue() : 0);
                                }
                            } else {
                                Integer displayMode = (Integer) view.getTag(TAG_DISPLAY_MODE_BKG);

                                // decide show drawable or not.
                                if (view.getContext() == mForegroundActivity) {
                                    if (mMemoryCache.hasBitmap(r.mImageUrl, displayMode)) {
                                        BitmapDrawable bitmapDrawable = mMemoryCache.hireBitmap(
                                                r.mImageUrl, displayMode);
                                        bindBackground(bitmapDrawable, view, r.mImageUrl,
                                                displayMode);
                                    }
                                } else {
                                    bindBackground(null, view, r.mImageUrl,
                                            displayMode != null ? displayMode.intValue() : 0);
                                }
                            }

                            iter = mEventListeners.iterator();
                            while (iter.hasNext()) {
                                ImageEventListener listener = iter.next();
                                if (listener != null) {
                                    listener.onImageProcessListener(3, view,
                                            r.mImageUrl,
                                            r.mBitmapBytes != null ? r.mBitmapBytes.length : 0L);
                                }
                            }
                        }
                    }
                } else {
                    // On failure each view's pending tags are cleared. The error is reported as -4
                    // when the receiver marked a 401 status, and as -2 otherwise.
                    for (View view : views) {
                        if (r.mImageUrl.equals(view.getTag(TAG_DRAWABLE_KEY))) {
                            view.setTag(TAG_DRAWABLE_KEY, null);
                            view.setTag(TAG_DRAWABLE_REQ, null);
                            view.setTag(TAG_DISPLAY_MODE_DWB, null);
                        } else {
                            view.setTag(TAG_BACKGROUND_KEY, null);
                            view.setTag(TAG_BACKGROUND_REQ, null);
                            view.setTag(TAG_DISPLAY_MODE_BKG, null);
                        }
                    }

                    if (r.mErrorCode != -4) {
                        notifyError(-2, r.mErrorDescription, r.mImageUrl, views);
                    } else {
                        notifyError(-4, r.mErrorDescription, r.mImageUrl, views);
                    }
                }
            } else {
                // No views were waiting, as with a pre-download or after every view left. Success
                // sends event 3 with a null view; failure sends one error per listener with a null
                // view.
                if (msg.what == DOWNLOAD_SUCCESS) {
                    iter = mEventListeners.iterator();
                    while (iter.hasNext()) {
                        ImageEventListener listener = iter.next();
                        if (listener != null) {
                            listener.onImageProcessListener(3, null,
                                    r.mImageUrl,
                                    r.mBitmapBytes != null ? r.mBitmapBytes.length : 0L);
                        }
                    }
                } else if (r.mErrorCode != -4) {
                    notifyError(-2, r.mErrorDescription, r.mImageUrl, views);
                } else {
                    notifyError(-4, r.mErrorDescription, r.mImageUrl, views);
                }
            }

            // This value may be too large, we need to release this data as soon as possible;
            r.mBitmapDrawables = null;

            return false;
        }
    }

    /**
     * Forwards memory-cache events to the listeners as process actions 4 to 7, with a null view.
     */
    class MemoryStateReporter implements ImageMemoryStateListener {

        private void notifyBitmapEvent(int action, String url, long numbers) {
            Iterator<ImageEventListener> iter = mEventListeners.iterator();
            while (iter.hasNext()) {
                ImageEventListener listener = iter.next();
                if (listener != null) {
                    listener.onImageProcessListener(action, null, url, numbers);
                }
            }
        }

        private void notifyMemoryOverflow(long total, long limit, String[] activitys) {
            Iterator<ImageEventListener> iter = mEventListeners.iterator();
            while (iter.hasNext()) {
                ImageEventListener listener = iter.next();
                if (listener != null) {
                    listener.onMemoryOverflow(total, limit, activitys);
                }
            }
        }

        @Override
        public void onAllocateBitmap(String url, long numbers) {
            notifyBitmapEvent(4, url, numbers);
        }

        @Override
        public void onImageBytesFilled(String url, long length) {
            notifyBitmapEvent(6, url, length);
        }

        @Override
        public void onImageBytesReleased(String url, long numbers) {
            notifyBitmapEvent(7, url, numbers);
        }

        @Override
        public void onMemoryOverflow(long current, long limit) {
            String[] activitys = reportStates();
            if (activitys != null && activitys.length > 0) {
                notifyMemoryOverflow(current, limit, activitys);
            }
        }

        @Override
        public void onReleaseBitmap(String url, long numbers) {
            notifyBitmapEvent(5, url, numbers);
        }

    }

    /**
     * Receives request callbacks. Progress and start events are moved to the UI thread, and
     * results are decoded and then handed to mMainHandler as a message.
     */
    class ImageRequestReceiver implements ResponseReceiver {

        @Override
        public void onProgressChange(final Request request, final long totalSize,
                final long readedSize) {
            CallbackUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // Report the download progress in percent;
                    int progress = (int) (readedSize * 100f / totalSize);
                    notifyRequestProgress(request, progress);
                }
            });
        }

        @Override
        public void onRequestFinsh(Request request, Response response) {
            String imageUrl = request.getRequestUrl();

            Message msg = Message.obtain();
            boolean response_success = response.isSuccess();
            DownloadResult r = new DownloadResult();
            byte[] bitmapBytes = null;
            if (response_success) {
                // One decoded drawable per display mode, keyed by the mode.
                SparseArray<BitmapDrawable> bitmapDrawables = new SparseArray<BitmapDrawable>();

                ImageDecoder imgDecoder = mAppImageDecoder;
                if (imgDecoder == null) {
                    throw new RuntimeException("image decoder is null");
                }

                ImageInputStreamImpl imageInputStreamImpl;
                BitmapDrawable bitmapDrawable;
                if (response.getResponseBody() != null) {
                    RequestInputStream responseBody = null;
                    try {
                        responseBody = response.getResponseBody();

                        // 512K以下
                        if (responseBody.length() < LEVEL2_MEMORY_IMAGE_MAX_SIZE) {
                            // fill bitmap bytes;
                            bitmapBytes = responseBody.toBytes();
                        }

                        // Because we will add a display mode in one taget argument, so we have to
                        // decode more than one drawable, but we only fill the first one;
                        @SuppressWarnings("unchecked")
                        List<Integer> displayModes = (List<Integer>) request
                                .getTag(TAG_DISPLAY_MODE);
                        // The mode list is copied under its lock because setImage may add modes on
                        // the main thread while this loop runs.
                        int displayMode = 0;

                        if (displayModes != null) {
                            synchronized (displayModes) {
                                displayModes = new ArrayList<Integer>(displayModes);
                            }
                            for (Integer dm : displayModes) {
                                displayMode = dm;

                                // Small bodies decode from the byte array read above; larger ones
                                // decode from the response stream.
                                if (bitmapBytes != null && bitmapBytes.length > 0) {
                                    imageInputStreamImpl = new ImageInputStreamImpl(bitmapBytes);
                                    bitmapDrawable = imgDecoder.decode(imageInputStreamImpl,
                                            request.getRequestUrl(), displayMode);
                                } else {
                                    imageInputStreamImpl = new ImageInputStreamImpl(responseBody);
                                    bitmapDrawable = imgDecoder.decode(imageInputStreamImpl,
                                            request.getRequestUrl(), displayMode);
                                }

                                if (bitmapDrawable != null && bitmapDrawable.getBitmap() != null) {
                                    bitmapDrawables.put(displayMode, bitmapDrawable);
                                }

                                // The error code becomes -3 once a mode leaves the array empty. It
                                // is reset once any mode has decoded.
                                if (bitmapDrawables.size() == 0) {
                                    // Example with modes [0, 2]: mode 0 fails and sets -3, then
                                    // mode 2 succeeds and resets the code to 0, so the handler
                                    // binds normally.
                                    r.mErrorCode = -3;
                                    r.mErrorDescription = "image decode error";
                                    DoraemonLog.e(TAG, "ImageMagician " + " url "
                                            + request.getRequestUrl() + " decode error !");
                                } else {
                                    r.mErrorCode = 0;
                                }
                            }
                        }
                    } catch (OutOfMemoryError e) {
                        String desc = "Decode OutOfMemoryError";
                        desc += "\t" + " url: " + imageUrl + "\t" + "\n";

                        notifyError(-1, desc, imageUrl, mDownloadingPool.get(imageUrl));

                        throw e;
                    } finally {
                        if (responseBody != null) {
                            try {
                                responseBody.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                r.mBitmapBytes = bitmapBytes;
                r.mBitmapDrawables = bitmapDrawables;

                response_success = true;
            }
            if (response_success) {
                // A successful response without a body is reported as a failure with its own
                // description.
                if (response.getResponseBody() != null) {
                    msg.what = DOWNLOAD_SUCCESS;
                } else {
                    msg.what = DOWNLOAD_FAILED;
                    r.mBitmapDrawables = null;
                    r.mBitmapBytes = null;
                    r.mErrorDescription = "response body is null !";
                }
            } else {
                msg.what = DOWNLOAD_FAILED;
                r.mBitmapDrawables = null;
                r.mBitmapBytes = null;

                int statusCode = response.getStatusCode();

                // A 401 status is marked -4 so the handler reports it apart from other failures,
                // which use -2.
                if (statusCode == 401) {
                    r.mErrorCode = -4;
                }

                r.mErrorDescription = response.getErrorDescription();
            }

            r.mImageUrl = request.getRequestUrl();

            msg.obj = r;
            // Hands the result to the main thread, where ImageDownloadListener handles it.
            mMainHandler.sendMessage(msg);
        }

        @Override
        public void onRequestStarted(final Request request) {
            CallbackUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Notify listeners that the request has started;
                    notifyRequestState(request.getCacheKey(), 2, 0);
                }
            });
        }
    }

    @Override
    public void removeImageCache(String imageUrl) {
        if (TextUtils.isEmpty(imageUrl)) {
            DoraemonLog.e(TAG, "removeImageCache: url should not be null !");
            return;
        }
        CommonUtils.throwExceptionIfInMainThread();
        Cache<InputStream> imageCache = (Cache<InputStream>) Doraemon.getArtifact("IMAGECACHE");
        imageCache.remove(imageUrl);
    }

    /**
     * Walks every activity's views. Views that are gone, invisible or outside the foreground
     * activity leave the pool and lose their parent tag, and their live drawables are flushed.
     * Live drawables under any activity key other than the foreground one add that key's short
     * name. Example: "com.x.DetailActivity4242" yields "DetailActivity4242". Activities left with
     * no views are removed, and the result is null when no names were found.
     */
    protected String[] reportStates() {
        Set<Map.Entry<String, List<View>>> entrySet = mViewPool.entrySet();
        List<String> logs = new ArrayList<String>();
        List<String> leakActs = new ArrayList<String>();
        List<View> waitToRemove = new ArrayList<View>();
        Set<String> leakActsNames = new HashSet<String>();
        for (Map.Entry<String, List<View>> entry : entrySet) {
            List<View> views = entry.getValue();
            boolean markRelease;
            for (View view : views) {
                markRelease = false;
                if (view.getVisibility() == View.GONE || view.getVisibility() == View.INVISIBLE
                        || view.getContext() != mForegroundActivity) {
                    waitToRemove.add(view);
                    view.setTag(TAG_PARENT, null);
                    markRelease = true;
                }

                Object backObj = view.getTag(TAG_DRAWABLE);
                // When no activity is in the foreground this is null, so every key with live
                // drawables is counted.
                String currAct = mForegroundActivity != null ? activity2String(mForegroundActivity)
                        : null;
                if (backObj instanceof MagicianDrawable) {
                    MagicianDrawable magicianDrawable = (MagicianDrawable) backObj;
                    if (!magicianDrawable.isRecycled()) {
                        if (!entry.getKey().equals(currAct)) {
                            String activity = entry.getKey();
                            leakActsNames.add(activity.substring(activity.lastIndexOf('.') + 1));
                        }

                        logs.add("leak drawable, memory size: " + magicianDrawable.getByteCount()
                                + " url: " + magicianDrawable.getBindedUrl() + " view: " + view.hashCode());

                        if (markRelease) {
                            magicianDrawable.flushImg2Cache();
                        }
                    }
                }

                backObj = view.getTag(TAG_BACKGROUND);
                if (backObj instanceof MagicianDrawable) {
                    MagicianDrawable magicianDrawable = (MagicianDrawable) backObj;
                    if (!magicianDrawable.isRecycled()) {
                        if (!entry.getKey().equals(currAct)) {
                            String activity = entry.getKey();
                            leakActsNames.add(activity.substring(activity.lastIndexOf('.') + 1));
                        }

                        logs.add("leak background, memory size: " + magicianDrawable.getByteCount()
                                + " url: " + magicianDrawable.getBindedUrl() + " view: " + view.hashCode());

                        if (markRelease) {
                            magicianDrawable.flushImg2Cache();
                        }
                    }
                }
            }

            // Removes the collected views from this activity's list; an emptied list marks the
            // activity for removal after the loop.
            views.removeAll(waitToRemove);
            if (views.size() == 0) {
                leakActs.add(entry.getKey());
            }

            // Logs are written per activity and then cleared, so each block lists only that
            // activity's drawables.
            if (logs.size() > 0) {
                DoraemonLog.w("image_memory_state", "Activity :" + entry.getKey());
                for (String log : logs) {
                    DoraemonLog.w("image_memory_state", log);
                }
                logs.clear();
            }
        }

        for (String leakStr : leakActs) {
            mViewPool.remove(leakStr);
        }

        int size = leakActsNames.size();
        return size > 0 ? leakActsNames.toArray(new String[size]) : null;

    }

    @Override
    public void setDecoder(ImageDecoder imageDecoder) {
        // Main thread only. Null is accepted here, but both decode paths then throw a
        // RuntimeException.
        CommonUtils.throwExceptionNotMainThread();
        mAppImageDecoder = imageDecoder;
    }

    @Override
    public void setFastScrollEnabled(AbsListView listView, boolean enable) {
        String name = listView2String(listView);
        if (enable) {
            if (!mFastScrollListViews.contains(name)) {
                mFastScrollListViews.add(name);
            }
        } else {
            mFastScrollListViews.remove(name);
        }
    }

    @Override
    public void setImageBackground(View view, String url, AbsListView parentList) {
        // Short form: display mode 0, clearCurr on, network allowed, no huge download and no extra
        // parameters.
        setImage(view, url, true, parentList, 0, true, false, false,
                null);
    }

    @Override
    public void setImageBackground(View view, String url, AbsListView parentList, int displayMode, boolean clearCurr, boolean hugeDownload, Map<String, String> mRequestParams) {
        setImage(view, url, true, parentList, displayMode, clearCurr, false, hugeDownload, mRequestParams);
    }

    @Override
    public void setImageDrawable(ImageView view, String url, AbsListView parentList) {
        setImage(view, url, false, parentList, 0, true, false, false,
                null);
    }

    @Override
    public void setImageDrawable(ImageView view, String url, AbsListView parentList, int displayMode, boolean clearCurr, boolean hugeDownload, Map<String, String> mRequestParams) {
        setImage(view, url, false, parentList, displayMode, clearCurr, false, hugeDownload, mRequestParams);
    }

    @Override
    public void setLocalImageBackground(View view, String url, AbsListView parentList,
            int displayMode, boolean clearCurr) {
        // localOnly is set, so a new request only reads the cache. A later network call for the
        // same url starts a full request.
        setImage(view, url, true, parentList, displayMode, clearCurr, true, false, null);
    }

    @Override
    public void setLocalImageDrawalbe(ImageView view, String url, AbsListView parentList,
            int displayMode, boolean clearCurr) {
        setImage(view, url, false, parentList, displayMode, clearCurr, true, false, null);
    }

    @Override
    public void tmpFillImage2Cache(final String imageUrl, final String localUrl) {
        if (!TextUtils.isEmpty(localUrl)) {
            if (localUrl.startsWith("file") || localUrl.startsWith("/")) {
                CommonUtils.throwExceptionIfInMainThread();
                final byte[] bitmapBytes = mImageFileCache.fillCache(localUrl, null, imageUrl);
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mMemoryCache.tmpCloneBitmap(imageUrl, localUrl);
                        if (bitmapBytes != null && bitmapBytes.length > 0
                                && bitmapBytes.length < 100 * 1024) {
                            mMemoryCache.fillBytes2Cache(imageUrl, bitmapBytes, 0);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void unregisterEventListener(ImageEventListener imageEventListener) {
        CommonUtils.throwExceptionNotMainThread();
        mEventListeners.remove(imageEventListener);
    }

    /**
     * Carries one request's outcome from the receiver to the main handler. mErrorCode stays 0
     * unless the receiver sets -3 or -4.
     */
    class DownloadResult {
        public SparseArray<BitmapDrawable> mBitmapDrawables;

        public byte[] mBitmapBytes;

        public int mErrorCode;

        public String mErrorDescription;

        public String mImageUrl;

    }

    /**
     * One instance is hooked per list view. It pauses the list's request group while scrolling and
     * resumes it 100 ms after the last accepted scroll event.
     */
    class ListStateListener extends ScrollListenerHooker.OnScrollHookListener {
        /**
         * Time of the last accepted scroll event; events within 50 ms of it are ignored.
         */
        private long mTimestamp = 0;
        private String name = null;

        /**
         * Resumes the group of the list recorded in name, which onScroll sets before scheduling
         * this task.
         */
        private Runnable runnable = new Runnable() {

            @Override
            public void run() {

                Request request = (Request) Doraemon
                        .getArtifact("REQUEST");
                request.addReqest2Group(name);
                request.resumeGroupRequest();

            }
        };

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                int totalItemCount) {
            long currentTimeMillis = System.currentTimeMillis();
            long timeStamp = currentTimeMillis - mTimestamp;

            // Example with events every 16 ms: t=0 pauses and schedules a resume at 100; t=16, 32
            // and 48 are ignored; t=64 pauses again and moves the resume to 164. Continuous
            // scrolling therefore keeps postponing the resume.
            if (timeStamp > 50) {
                name = listView2String(view);
                Request request = (Request) Doraemon
                        .getArtifact("REQUEST");
                request.addReqest2Group(name);
                request.pauseGroupRequset();

                mMainHandler.removeCallbacks(runnable);

                mTimestamp = currentTimeMillis;
                mMainHandler.postDelayed(runnable, 100);
            }

            // The hooked chain is still called for every event, throttled or not.
            super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            super.onScrollStateChanged(view, scrollState);
        }
    }

    /**
     * 500 * 1024 = 512000 bytes. Response bodies below this size are read fully into memory for
     * decoding and the bytes cache.
     */
    private static final int LEVEL2_MEMORY_IMAGE_MAX_SIZE = 500 * 1024;
}
