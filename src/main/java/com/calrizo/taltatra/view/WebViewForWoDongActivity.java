/*
 * Hosts a WebView whose pages reach native code through a JavaScript bridge named "android", plus
 * a popup menu for sharing, collecting or opening the page in a browser. Bridge calls arrive on a
 * WebView thread, return early unless bridgeAllowed (recomputed from the host at every page start)
 * is true, and then run on the UI thread. Recording drives AudioMagician; finished recordings go
 * into recordedVoicePaths, and only those paths are later uploaded one at a time, with the joined
 * media ids sent back through a javascript: URL. Payment runs chooseHeliaoPay, then voicePayOrder,
 * then onSuccess showing the pay dialog, then a PayUtil callback, then confirmPayStatus, and
 * finally heliaoPaySuccess tells the page the outcome.
 */
package com.calrizo.taltatra.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.taltatra.heliao.idl.collection.MyCollection;
import cn.taltatra.heliao.idl.money.pay.ConfirmPayStatusResponse;
import cn.taltatra.heliao.idl.money.pay.PayBizType;
import cn.taltatra.heliao.idl.money.pay.PayMethod;
import cn.taltatra.heliao.idl.voice.VoicePay;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.audio.AudioMagician;
import com.alibaba.doraemon.audio.OnPlayListener;
import com.alibaba.doraemon.audio.OnRecordListener;
import com.calrizo.taltatra.R;
import com.calrizo.taltatra.TaltatraApplication;
import com.calrizo.taltatra.contants.Constants;
import com.calrizo.taltatra.context.pay.PayUtil;
import com.calrizo.taltatra.context.pay.PayWaySelectDialogUtil;
import com.calrizo.taltatra.context.template.ActivityTemplate;
import com.calrizo.taltatra.context.template.BaseActivity;
import com.calrizo.taltatra.dto.WoDongUploadAudioResult;
import com.calrizo.taltatra.http.TaskManager;
import com.calrizo.taltatra.http.okhttp.OkHttpClientManager;
import com.calrizo.taltatra.netease.im.util.ShareWebview;
import com.calrizo.taltatra.utils.MaterialDialogsUtil;
import com.calrizo.taltatra.utils.ToastUtil;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;

import okhttp3.Request;

/**
 * Payment outcomes come in through the two implemented callback interfaces, while grpc replies
 * come in through the onSuccess and onFailure overrides of BaseActivity.
 */
public class WebViewForWoDongActivity extends BaseActivity implements
        PayUtil.PayCallBack, PayWaySelectDialogUtil.SelectPayWayUtilCallBack {
    private WebView webView;
    /**
     * Current page address. It is set from the intent, updated by intercepted navigations and by
     * onPageFinished, and read by share, collect and open-in-browser.
     */
    String url = "";
    String userString = "";
    /**
     * Holds "share" when the intent's "type" extra says so. shouldOverrideUrlLoading appends
     * "false" on any navigation to a different address, so after that the equals("share") checks
     * take the other branch.
     */
    String isShare = "";
    String sharePic = "";
    String shareTitle = "";
    String shareContent = "";
    private String newUrl;
    /**
     * Suffix appended to the start address in onCreate. Sharing strips it again from the end of
     * url.
     */
    String loginString = "";
    private ShareWebview shareWebview;
    private ListView listView;
    /**
     * Menu entries are matched by reference, because PupBean does not override equals, so these
     * exact instances must be the ones added to and removed from list.
     */
    private PupBean shareBean, openWithBrowserBean, collectBean;
    private List<PupBean> list;
    private PupAdapter pupAdapter;
    private PopupWindow pop;
    private View popView;
    private RelativeLayout rootRl;
    private ProgressBar loadingPb;
    /**
     * Request ids tie grpc replies back to the call that made them; onFailure compares against the
     * payment ids.
     */
    private int ID_TASK_ADDCOLLECT = TaskManager.nextRequestId();
    private boolean noNeedShare = false;
    /**
     * Addresses containing any of these three fragments always get the share entry and lose the
     * open-in-browser entry, and hosts ending in them pass isTrustedUrl.
     */
    private final static String FORBID_BROWSER_URL = "hecaifu.com";
    private final static String FORBID_BROWSER_URL_ZANFUWU = "zanfuwu.com";
    private final static String FORBID_BROWSER_URL_WODONG = "wodongm.taltatra.cn";
    private PayUtil payUtil;
    private PayWaySelectDialogUtil payWaySelectDialogUtil;
    private VoicePay.VoicePayOrderResponse voicePayOrderResponse;

    /**
     * Starts as a fixed default, then is replaced by the order's default method and by
     * onPayWayTypeChanged; onPayBtClick only logs it.
     */
    private PayMethod luckyPayWayType = PayMethod.WEIXIN;
    /**
     * Pending file chooser callbacks: the single-Uri form for older WebView paths and the array
     * form for onShowFileChooser. Each is cleared once answered.
     */
    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    private final static int FILE_CHOOSER_RESULT_CODE = 1;
    /**
     * Copied from the order response in onSuccess; confirmPayStatus and onPayPasswordInputed need
     * both to be set first.
     */
    private PayBizType payBizType;
    private String payBizSid;
    private String payPassword;
    private int ID_TASK_PAYORDER = TaskManager.nextRequestId();
    private int ID_TASK_LUCKY_PAY = TaskManager.nextRequestId();
    /**
     * App id given by the page in startRecord and sent as "appId" with every upload.
     */
    private String wdAppid;
    private AudioMagician mAudioMagician;
    /**
     * 上传音频到我动
     */
    private String[] uploadVoiceIds;
    /**
     * Paths still waiting for upload. The head is the file in flight and is removed only after the
     * server accepts it.
     */
    private Queue<String> uploadVoiceIdQueue;
    /**
     * Media ids collected so far, joined by commas, handed to the page when the queue drains.
     */
    private StringBuffer uploadMediaId;
    /**
     * 本页录制完成的录音文件地址
     */
    private final Set<String> recordedVoicePaths = Collections.synchronizedSet(new HashSet<String>());
    /**
     * 当前正在播放的
     */
    private String isPlayingVoicePath;
    /**
     * 我动订单id，发起支付时使用
     */
    private String wdOrderId;
    /**
     * 入口网页的域名
     */
    private String trustedHost;
    /**
     * 当前网页是否可以调用本地接口
     */
    private volatile boolean bridgeAllowed = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // template.init must run first because it installs the layout that the findViewById calls
        // below depend on.
        super.onCreate(savedInstanceState);
        ActivityTemplate template = new ActivityTemplate();
        template.init(this, R.layout.activity_webview);
        payUtil = new PayUtil(this, this);
        payWaySelectDialogUtil = new PayWaySelectDialogUtil(this, materialDialogsUtil, this);
        rootRl = (RelativeLayout) findViewById(R.id.root_rl);
        webView = (WebView) this.findViewById(R.id.webViewAc);
        loadingPb = (ProgressBar) this.findViewById(R.id.loading_pb);
        WebSettings webSettings = webView.getSettings();
        // JavaScript must be on for pages to call the "android" bridge registered below.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        userString = webView.getSettings().getUserAgentString();
        // Appends " TaltatraApp/" plus the app version to the default user agent so pages can
        // detect the app, for example "... TaltatraApp/3.2.0".
        webSettings.setUserAgentString(userString + " TaltatraApp/" + TaltatraApplication.getInstance().getVersionName());
        webView.setDownloadListener(new MyWebViewDownLoadListener());
        // 开启数据库存储
        webSettings.setDatabaseEnabled(true);
        // Every bridge method checks bridgeAllowed before acting, so the page host decides whether
        // a call has any effect.
        webView.addJavascriptInterface(new JsInteration(), "android");
        // The geolocation database path is set only when the private "database" directory path is
        // non-empty.
        String cacheDirPath = getApplicationContext().getDir("database",
                Context.MODE_PRIVATE).getPath();
        if (!TextUtils.isEmpty(cacheDirPath)) {
            webSettings.setGeolocationDatabasePath(cacheDirPath);
        }
        webSettings.setGeolocationEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

        // The launching intent must carry an extras bundle; each getString below yields null when
        // its key is missing.
        url = getIntent().getExtras().getString("url");
        // 兼容没有http的链接打不开
        if (!TextUtils.isEmpty(url) && !url.contains("http")) {
            url = "http://" + url;
        }
        loginString = getIntent().getExtras().getString("login");
        isShare = getIntent().getExtras().getString("type");
        sharePic = getIntent().getExtras().getString("picture");
        // The "title" extra fills shareContent, the share description, and not shareTitle.
        shareContent = getIntent().getExtras().getString("title");
        // The toolbar title depends on the intent's type; onReceivedTitle and onPageFinished
        // replace it later with the page title.
        if (isShare != null && "share".equals(isShare)) {
            setTextValue("行业头条");
        } else {
            setTextValue("和聊");
        }
        WebChromeClient webChromeClient = new WebChromeClient() {

            @Override
            public void onGeolocationPermissionsHidePrompt() {
                super.onGeolocationPermissionsHidePrompt();
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin,
                                                           final GeolocationPermissions.Callback callback) {
                // Asks the user each time; the third argument false means the WebView does not
                // remember the answer for this origin.
                materialDialogsUtil.getBuilder("地理位置授权",
                                "允许" + origin + "访问你当前的地理位置信息？", R.string.lable_ensure, R.string.cancel
                        ).callback(new MaterialDialog.ButtonCallback() {

                            @Override
                            public void onNegative(MaterialDialog dialog) {
                                callback.invoke(origin, false, false);
                            }

                            @Override
                            public void onPositive(MaterialDialog dialog) {
                                callback.invoke(origin, true, false);
                            }

                        })
                        .cancelable(true);
                materialDialogsUtil.show();
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message,
                                     JsResult result) {
                // Page alerts are dismissed without being shown, and returning true tells the
                // WebView the alert was handled.
                if (result != null)
                    result.cancel();
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar is hidden at 100 and re-shown on the first progress value of the next
                // load.
                if (newProgress == 100) {
                    loadingPb.setVisibility(View.GONE);
                } else {
                    if (loadingPb.getVisibility() == View.GONE)
                        loadingPb.setVisibility(View.VISIBLE);
                    loadingPb.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedIcon(WebView view, Bitmap icon) {
                super.onReceivedIcon(view, icon);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The toolbar always shows the page title. shareContent takes the page title
                // unless the activity is in share mode with a preset description, which then wins.
                // For example, preset "News" with page title "Home" keeps "News".
                super.onReceivedTitle(view, title);
                Logger.d("onReceivedTitle");
                setTextValue(title);
                if (isShare != null && "share".equals(isShare)
                        && shareContent != null && !"".equals(shareContent)) {
                    title = shareContent;
                }
                shareContent = title;
            }

            // Lollipop-and-later entry point; the callback is answered in onActivityResultAboveL.
            // Although the params are ignored, only the image gallery is offered.
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                mUploadCallbackAboveL = filePathCallback;
                Intent intent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(Intent.createChooser(intent, "请选择文件"),
                        FILE_CHOOSER_RESULT_CODE);
                return true;
            }

            // These three methods are not overrides; older WebView versions find them by name and
            // pass a single-Uri callback, which onActivityResult answers.
            public void openFileChooser(ValueCallback uploadMsg) {
                mUploadMessage = uploadMsg;
                Intent intent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(Intent.createChooser(intent, "请选择图片"),
                        FILE_CHOOSER_RESULT_CODE);
            }

            public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
                mUploadMessage = uploadMsg;
                Intent intent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(Intent.createChooser(intent, "请选择文件"),
                        FILE_CHOOSER_RESULT_CODE);
            }

            public void openFileChooser(ValueCallback uploadMsg, String acceptType, String capture) {
                mUploadMessage = uploadMsg;
                Intent intent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(Intent.createChooser(intent, "请选择图片"),
                        FILE_CHOOSER_RESULT_CODE);
            }
        };
        // A null login would otherwise append the text "null" to the address.
        if (loginString == null) {
            loginString = "";
        }
        url += loginString;
        // The host is taken after the login suffix is appended and before the first load, so
        // onPageStarted for the first page already has it to compare against.
        trustedHost = Uri.parse(url).getHost();
        Logger.d("正在打开网址：" + url);
        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClient() {


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Addresses with the "heliaoapp" prefix skip all menu and url updates and are left
                // to the WebView.
                if (!url.startsWith("heliaoapp")) {// 和聊链接不做处理
                    if (!url.equals(WebViewForWoDongActivity.this.url)) {
                        isShare += "false";
                    }
                    Logger.d("正在进入子网页：" + url);
                    // A page on one of the three hosts gets the share entry at the top and loses
                    // the browser entry; any other page gains the browser entry at the end.
                    if (url.contains(FORBID_BROWSER_URL) || url.contains(FORBID_BROWSER_URL_ZANFUWU) || url.contains(FORBID_BROWSER_URL_WODONG)) {
                        if (!list.contains(shareBean)) {
                            list.add(0, shareBean);
                        }
                    }
                    if (url.contains(FORBID_BROWSER_URL) || url.contains(FORBID_BROWSER_URL_ZANFUWU) || url.contains(FORBID_BROWSER_URL_WODONG)) {
                        if (list.contains(openWithBrowserBean)) {
                            list.remove(openWithBrowserBean);
                        }
                    } else {
                        if (!list.contains(openWithBrowserBean)) {
                            list.add(openWithBrowserBean);
                        }
                    }
                    // The popup list reads list directly, so it must be told after each change.
                    pupAdapter.notifyDataSetChanged();
                    // Image addresses do not replace url, so share and collect still use the page.
                    // onPageFinished overwrites url anyway once a load ends.
                    if (!url.endsWith(".jpg") && !url.endsWith(".png")) {
                        WebViewForWoDongActivity.this.url = url;
                    }
                    // Any address containing "download" is handed to an external app. Returning
                    // true keeps the WebView from loading it.
                    if (url.contains("download")) {
                        final Uri uri = Uri.parse(url);
                        final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                        return true;
                    }
                    return false;
                } else {
                    return false;
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Logger.d("onPageFinished");
                setTextValue(view.getTitle());
                // The final address after redirects becomes url.
                WebViewForWoDongActivity.this.url = url;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Recomputed for every page that starts, so bridge calls from a page on another
                // host return early until a matching page starts again.
                bridgeAllowed = isTrustedUrl(url);
                Logger.d("onPageStarted");
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // A page with a certificate error is not loaded.
                handler.cancel();
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

        });
        webView.setWebChromeClient(webChromeClient);
        // Defaults to true, so the share entry is shown unless the caller passes false.
        boolean shareable = getIntent().getBooleanExtra("shareable", true);
        pupAdapter = new PupAdapter();
        list = new ArrayList<>();
        shareBean = new PupBean("分享", R.drawable.selector_icon_share);
        openWithBrowserBean = new PupBean("在浏览器中打开", R.drawable.selector_icon_browser);
        collectBean = new PupBean("收藏", R.drawable.selector_icon_collect);

        // Initial menu: share when shareable or the start address contains a listed fragment,
        // collect always, and open-in-browser only when no fragment is present.
        if (shareable || url.contains(FORBID_BROWSER_URL) || url.contains(FORBID_BROWSER_URL_ZANFUWU) || url.contains(FORBID_BROWSER_URL_WODONG)) {
            list.add(shareBean);
        }
        list.add(collectBean);
        if (url.contains(FORBID_BROWSER_URL) || url.contains(FORBID_BROWSER_URL_ZANFUWU) || url.contains(FORBID_BROWSER_URL_WODONG)) {
        } else {
            list.add(openWithBrowserBean);
        }
        // Doraemon must be initialised before the audio artifact is looked up.
        Doraemon.init(this);//初始化
        mAudioMagician = (AudioMagician) Doraemon.getArtifact("AUDIO");
        // Built with the values at creation time, including a still-null newUrl. shareWeb later
        // passes the current values to share().
        shareWebview = new ShareWebview(this, webView, sharePic, shareTitle, shareContent, newUrl, noNeedShare);
    }

    /**
     * Opens the current url externally. A failure such as no app able to handle it is only
     * printed.
     */
    private void openWebWithBrowser() {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called from the popup's share entry. It refreshes shareTitle and newUrl, then shares through
     * the shareWebview field.
     */
    private void shareWeb() {
        MobclickAgent.onEvent(WebViewForWoDongActivity.this, "webview_share");
        if (isShare != null && "share".equals(isShare)) {
            shareTitle = "和聊 - 行业头条";
            // Once set, noNeedShare stays true for the rest of the activity.
            noNeedShare = true;
        } else {
            shareTitle = "来自人脉圈的分享";
        }
        if (url.endsWith(loginString)) {
            newUrl = url.substring(0, url.length() - loginString.length());
        } else {
            newUrl = url;
        }
        // Hides the keyboard using the popup's window token, which exists only after the popup has
        // been created.
        if (popView != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(popView.getWindowToken(), 0);
        }
        if (shareWebview != null) {
            shareWebview.share(sharePic, shareTitle, shareContent, newUrl, noNeedShare, false);
        }
    }

    @Deprecated
    @Override
    protected Dialog onCreateDialog(int id) {

        // Every dialog id gets the same loading dialog, which cannot be cancelled.
        return new MaterialDialogsUtil(this).getLoadingBuilder(
                R.string.waiting)
                .cancelable(false)
                .build();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_web, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_about:
                // The popup is built on first use and kept for later taps; a second tap while it
                // is showing closes it.
                if (pop == null) {
                    createPopupwindow();
                }
                if (pop.isShowing()) {
                    pop.dismiss();
                    return true;
                } else {
                    Rect rect = new Rect();
                    getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                    int xOffset, yOffset;
                    xOffset = 20;
                    // Places the popup 20 px from the right edge, just below the status bar and
                    // action bar.
                    yOffset = rect.top + getSupportActionBar().getHeight();
                    pop.showAtLocation(popView, Gravity.TOP | Gravity.RIGHT, xOffset, yOffset);
                }
                break;
            // Uses local values and a new ShareWebview, so the shareTitle it sets is the only
            // state left changed. noNeedShare, newUrl and the shareWebview field stay untouched.
            case R.id.action_share:
                MobclickAgent.onEvent(WebViewForWoDongActivity.this, "webview_share");
                boolean shareNoNeed;
                if (isShare != null && "share".equals(isShare)) {
                    shareTitle = "和聊 - 行业头条";
                    shareNoNeed = true;
                } else {
                    shareTitle = "来自人脉圈的分享";
                    shareNoNeed = false;
                }
                String shareUrl;
                if (url.endsWith(loginString)) {
                    shareUrl = url.substring(0, url.length() - loginString.length());
                } else {
                    shareUrl = url;
                }
                InputMethodManager imm = (InputMethodManager) getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(webView.getWindowToken(), 0);

                new ShareWebview(WebViewForWoDongActivity.this, webView, sharePic, shareTitle, shareContent, shareUrl, shareNoNeed);
                break;
            default:
        }
        // Both handled items still fall through to the superclass result.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Assumes menu_web contains action_about; findItem returns null otherwise.
        MenuItem actionAbout = menu.findItem(R.id.action_about);
        actionAbout.setTitle("更多");
        actionAbout.setVisible(true);
        return super.onPrepareOptionsMenu(menu);
    }

    private PopupWindow createPopupwindow() {
        popView = LayoutInflater.from(this).inflate(R.layout.popup_window_layout, null);
        // The layout's root must have a background, whose alpha is set to 230 out of 255.
        Drawable drawable = popView.getBackground();
        drawable.setAlpha(230);
        listView = (ListView) popView.findViewById(R.id.list);
        // Focusable popup; together with a non-null background and outside touch, a tap outside it
        // closes it.
        pop = new PopupWindow(popView, LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, true);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOutsideTouchable(true);
        // Shares pupAdapter with shouldOverrideUrlLoading, so entries added or removed there show
        // up here.
        listView.setAdapter(pupAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent,
                                    View view, int position, long id) {
                // The action is chosen by a substring of the entry title, so renaming an entry
                // changes which action it runs.
                if (list.get(position) != null) {
                    if (list.get(position).getTitle().contains("分享")) {
                        shareWeb();
                    } else if (list.get(position).getTitle().contains("浏览器")) {
                        openWebWithBrowser();
                    } else if (list.get(position).getTitle().contains("收藏")) {
                        addCollect(url);
                    }
                }
                if (pop != null)
                    pop.dismiss();
            }
        });

        return pop;
    }

    /**
     * Menu entry holding a title and a drawable resource id. It has no equals override, so
     * comparisons are by reference.
     */
    class PupBean {
        public String title;
        public int icon;

        public PupBean(String title, int icon) {
            this.title = title;
            this.icon = icon;
        }

        public int getIcon() {
            return icon;
        }

        public String getTitle() {
            return title;
        }

        public void setIcon(int icon) {
            this.icon = icon;
        }

        public void setTitle(String title) {
            this.title = title;
        }

    }

    /**
     * Reads list live on every call. getView inflates a new row each time instead of reusing
     * convertView.
     */
    private class PupAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            convertView = LayoutInflater.from(WebViewForWoDongActivity.this).inflate(
                    R.layout.pop_item, parent, false);
            TextView title = (TextView) convertView
                    .findViewById(R.id.pop_title);
            PupBean bean = list.get(position);
            title.setText(bean.getTitle());
            ImageView icon = (ImageView) convertView
                    .findViewById(R.id.pop_icon);
            icon.setImageResource(bean.getIcon());
            return convertView;
        }

    }


    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Detaches the WebView from its parent before destroying it.
            rootRl.removeView(webView);
            webView.destroy();
        }
        super.onDestroy();
    }

    private void addCollect(String url) {
        // Sends the current address as a collection of type TOUTIAO, with an empty string and 0
        // for the remaining arguments. Nothing happens if checkGrpcBeforeInvoke refuses.
        if (checkGrpcBeforeInvoke(ID_TASK_ADDCOLLECT))
            grpcController.addCollect(ID_TASK_ADDCOLLECT, MyCollection.CollectResquest.CollectionType.TOUTIAO, url, "", 0);
    }

    /**
     * 发起支付,获取订单
     */
    private void voicePayOrder(String wdOrderId) {
        // The order reply arrives in onSuccess as a VoicePayOrderResponse; a failure arrives in
        // onFailure with ID_TASK_PAYORDER.
        if (checkGrpcBeforeInvoke(ID_TASK_PAYORDER)) {
            showMaterialLoadingDialog(R.string.waiting, true);
            grpcController.voicePayOrder(ID_TASK_PAYORDER, wdOrderId);
        }
    }

    /**
     * 来自用户的支付请求
     */
    @Override
    public void onPayBtClick(int payWayType) {
        // Clicks are ignored until an order has arrived; the fee, biz type and sid all come from
        // that order.
        if (voicePayOrderResponse == null) {
            return;
        }
        Logger.d("payluckyType-->" + luckyPayWayType);
        payUtil.pay(payWayType, voicePayOrderResponse.getFee(), voicePayOrderResponse.getBizType().getNumber(), voicePayOrderResponse.getBizSid(), "余额充值");
    }

    @Override
    public void onPayPasswordInputed(String psw) {
        // Balance payment reuses the order's biz type and sid, so it can only follow a successful
        // order reply.
        payWaySelectDialogUtil.payByBalance(payBizType.getNumber(), payBizSid, "余额充值", voicePayOrderResponse.getFee(), psw);
    }

    @Override
    public void onPayPasswordRetry() {
        // Requests the same order again, which reopens the pay dialog in onSuccess.
        voicePayOrder(wdOrderId);
    }

    /**
     * 支付回调，来自{@link PayUtil}
     */
    @Override
    public void onPaySuccess(int payWayType) {
        // Success, balance success and exceptions all ask the server for the order status, and
        // that reply decides what the page is told. onPayFail and onPayCancel send nothing.
        confirmPayStatus();
    }

    @Override
    public void onPayBalanceSuccess() {
        confirmPayStatus();
    }

    @Override
    public void onPayException(int errorCode) {
        confirmPayStatus();
    }

    /**
     * 确定支付订单状态
     */
    private void confirmPayStatus() {
        // Needs payBizSid and payBizType from an order reply; without the sid it stops with a
        // toast.
        if (TextUtils.isEmpty(payBizSid) || !(payBizType.getNumber() >= 0)) {
            ToastUtil.showToast(this, R.string.parameter_error);
            return;
        }
        if (TextUtils.isEmpty(payPassword)) {
            payPassword = "";
        }
        if (checkGrpcBeforeInvoke(ID_TASK_LUCKY_PAY)) {
            showMaterialLoadingDialog();
            // The reply reaches onSuccess as a ConfirmPayStatusResponse, or onFailure with
            // ID_TASK_LUCKY_PAY.
            grpcController.confirmPayStatus(ID_TASK_LUCKY_PAY, payBizSid, payBizType);
        }
    }


    @Override
    public void onPayFail(int payWayType) {

    }

    @Override
    public void onPayCancel(int payWayType) {

    }

    /**
     * Any file download the page starts is handed to an external app via ACTION_VIEW; the logged
     * details are not used otherwise.
     */
    private class MyWebViewDownLoadListener implements
            DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent,
                                    String contentDisposition, String mimetype, long contentLength) {
            Logger.d("url=" + url);
            Logger.d("userAgent=" + userAgent);
            Logger.d("contentDisposition=" + contentDisposition);
            Logger.d("mimetype=" + mimetype);
            Logger.d("contentLength=" + contentLength);

            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            // Other results are ignored when no chooser is waiting.
            if (null == mUploadMessage && null == mUploadCallbackAboveL) return;
            // Example: a picked image returns its content Uri, while cancelling or an empty intent
            // yields null.
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            // The array callback takes priority over the single-Uri one when both are set.
            if (mUploadCallbackAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, intent);
            } else if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
            }

        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        // The callback is answered even with null on cancel and then cleared, so the next chooser
        // request can store a fresh one.
        if (requestCode != FILE_CHOOSER_RESULT_CODE || mUploadCallbackAboveL == null) {
            return;
        }
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                // Multiple picks fill results from the clip data, but a non-null data string then
                // replaces them with a single Uri.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        mUploadCallbackAboveL.onReceiveValue(results);
        mUploadCallbackAboveL = null;
    }


    private OnRecordListener recordListener = new OnRecordListener() {
        @Override
        public void onRecordStart(String sample) {

        }

        @Override
        public void notifySampleResult(long ms, List<Integer> samplevalues) {
            // Integer division truncates: 299999 ms gives 299 and keeps recording, while 300000 ms
            // gives 300 and stops it.
            long time = ms / 1000;
            Logger.d("采样==》" + time);
            if (time >= 300) {
                mAudioMagician.stopRecord();
            }
        }

        @Override
        public void onRecordErrorListener(int state, String sample) {
            Toast.makeText(WebViewForWoDongActivity.this, "录音出错", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onRecordCompleted(String sample, List<Integer> samplevalues, long ms) {
            // Recordings under one second are not kept; the page gets appError with code 2,
            // meaning the clip was too short.
            if (ms < 1000) {
                appError(2);
                return;
            }

            if (!TextUtils.isEmpty(sample)) {
                // Only paths recorded here are stored, and initUploadVoiceIdQueueAndUpload uploads
                // only paths found in this set.
                recordedVoicePaths.add(sample);
            }
            long time = ms / 1000;
            // A recording stopped by the 300 s limit is reported through voiceRecordEnd; a shorter
            // one through uploadVoiceInfo. Both pass the file path.
            if (time >= 300) {
                voiceRecordEnd(sample);
            } else {
                uploadVoiceInfo(sample);
            }
        }
    };

    private class AudioOnplayListener implements OnPlayListener {

        @Override
        public void onRequestStart(String sample) {

        }

        @Override
        public void onRequestFinsh(String sample, int jobId) {

        }

        @Override
        public void onPlayStateListener(String sample, int playState) {
            // Any state other than 1 reports the current path, not the sample argument, to the
            // page as ended.
            if (playState != 1 && !TextUtils.isEmpty(isPlayingVoicePath)) {
                voicePlayEnd(isPlayingVoicePath);
            }

        }

        @Override
        public void onPlayErrorListener(String sample, int state, String msg) {

        }

        @Override
        public void onProgressListener(String sample, int played, int duration) {

        }
    }

    /**
     * 把录音文件地址传给网页
     */
    private void uploadVoiceInfo(String voiceId) {
        Logger.d("uploadVoiceInfo voiceId++" + voiceId);
        // Each of these helpers runs a page function by loading a javascript: URL with the value
        // between double quotes, so the page always receives a string. For example,
        // heliaoPaySuccess(true) loads javascript:heliaoPaySuccess("true").
        String url = "javascript:uploadVoiceInfo(\"" + voiceId + "\")";
        webView.loadUrl(url);
    }

    /**
     * 语音停止播放
     */
    private void voicePlayEnd(String voiceId) {
        Logger.d("voicePlayEnd voiceId++" + voiceId);
        String url = "javascript:voicePlayEnd(\"" + voiceId + "\")";
        webView.loadUrl(url);
    }

    /**
     * 语音停止录音
     */
    private void voiceRecordEnd(String voiceId) {
        Logger.d("voiceRecordEnd voiceId++" + voiceId);
        String url = "javascript:voiceRecordEnd(\"" + voiceId + "\")";
        webView.loadUrl(url);
    }

    /**
     * 通知网页和聊支付结果
     *
     * @param flag 是否支付成功
     */
    private void heliaoPaySuccess(boolean flag) {
        Logger.d("heliaoPaySuccess flag++" + flag);
        String url = "javascript:heliaoPaySuccess(\"" + flag + "\")";
        webView.loadUrl(url);
    }

    /**
     * 错误
     *
     * @param code 错误代码
     *             2：录音太短，应该删除重录。
     */
    private void appError(int code) {
        Logger.d("appError code++" + code);
        String url = "javascript:appError(\"" + code + "\")";
        webView.loadUrl(url);
    }

    /**
     * 上传mediaId
     */
    private void uploadMediaId(String mediaId) {
        Logger.d("uploadMediaId mediaId++" + mediaId);
        String url = "javascript:uploadMediaId(\"" + mediaId + "\")";
        webView.loadUrl(url);
    }


    private boolean isTrustedUrl(String pageUrl) {
        // Empty addresses and addresses without a host return false.
        if (TextUtils.isEmpty(pageUrl)) return false;
        String host = Uri.parse(pageUrl).getHost();
        // The host must equal the start host or the host of Constants.Http.BASE, ignoring case, or
        // end with one of the three fragments. For example, "m.wodongm.taltatra.cn" passes by
        // suffix.
        return host != null && (host.equalsIgnoreCase(trustedHost) || host.equalsIgnoreCase(Uri.parse(Constants.Http.BASE).getHost())
                || host.endsWith(FORBID_BROWSER_URL) || host.endsWith(FORBID_BROWSER_URL_ZANFUWU) || host.endsWith(FORBID_BROWSER_URL_WODONG));
    }

    /**
     * Methods are called on a WebView background thread, hence the volatile flag and the
     * runOnUiThread hops. The methods that only log share their names with the page functions the
     * activity calls.
     */
    public class JsInteration {
        /**
         * 开始录音
         *
         * @param appId 上传录音时使用的appid
         */
        @JavascriptInterface
        public void startRecord(String appId) {
            Logger.d("startRecord appid++" + appId);
            if (!bridgeAllowed) return;
            // Stored before recording starts so the later upload can send it.
            wdAppid = appId;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mAudioMagician.record(recordListener);
                }

            });
        }

        @JavascriptInterface
        public void stopRecord() {
            Logger.d("stopRecord++");
            if (!bridgeAllowed) return;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mAudioMagician.stopRecord();
                }

            });
        }

        @JavascriptInterface
        public void playVoice(final String voiceId) {
            Logger.d("playVoice voiceId++" + voiceId);
            if (!bridgeAllowed) return;
            // Set on the bridge thread before playback is posted; pauseVoice and stopVoice act on
            // this path, and AudioOnplayListener reports it.
            isPlayingVoicePath = voiceId;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mAudioMagician.play(voiceId, new AudioOnplayListener());
                }

            });
        }

        @JavascriptInterface
        public void pauseVoice() {
            Logger.d("pauseVoice++");
            if (!bridgeAllowed) return;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!TextUtils.isEmpty(isPlayingVoicePath)) {
                        mAudioMagician.pause(isPlayingVoicePath);
                    }
                }

            });
        }


        @JavascriptInterface
        public void stopVoice() {

            Logger.d("stopVoice++" + isPlayingVoicePath);
            if (!bridgeAllowed) return;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!TextUtils.isEmpty(isPlayingVoicePath)) {
                        mAudioMagician.stop(isPlayingVoicePath);
                    }
                }

            });
        }

        /**
         * 上传语音文件
         *
         * @param filesPath 语音地址1,语音地址2,语音地址3
         */
        @JavascriptInterface
        public void uploadVoice(String filesPath) {
            Logger.d("uploadVoice voiceId++" + filesPath);
            if (!bridgeAllowed) return;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Splits on commas, for example "a,b" into two paths. Paths not recorded in
                    // this activity are dropped when the queue is built.
                    uploadVoiceIds = filesPath.split(",");
                    initUploadVoiceIdQueueAndUpload();
                }

            });
        }


        @JavascriptInterface
        public void uploadVoiceInfo(String voiceId) {
            Logger.d("uploadVoiceInfo voiceId++" + voiceId);
        }

        @JavascriptInterface
        public void voicePlayEnd(String voiceId) {
            Logger.d("voicePlayEnd voiceId++" + voiceId);
        }

        @JavascriptInterface
        public void voiceRecordEnd(String voiceId) {
            Logger.d("voiceRecordEnd voiceId++" + voiceId);
        }

        @JavascriptInterface
        public void chooseHeliaoPay(final String orderId) {
            Logger.d("chooseHeliaoPay orderId++" + orderId);
            if (!bridgeAllowed) return;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Kept so onPayPasswordRetry can request the same order again.
                    wdOrderId = orderId;
                    voicePayOrder(wdOrderId);
                }

            });

        }

        @JavascriptInterface
        public void uploadMediaId(String code) {
            Logger.d("uploadMediaId mediaId++" + code);
        }

        @JavascriptInterface
        public void appError(int code) {
            Logger.d("appError code++" + code);
        }

        @JavascriptInterface
        public void heliaoPaySuccess(boolean flag) {
            Logger.d("heliaoPaySuccess flag++" + flag);
        }

    }

    /**
     * 装备上传录音语音队列并且上传
     */
    private void initUploadVoiceIdQueueAndUpload() {
        // After filtering, an empty queue sends the page an empty media id string straight away.
        if (uploadVoiceIds == null || uploadVoiceIds.length == 0) return;
        uploadVoiceIdQueue = new LinkedList<>();
        for (int i = 0; i < uploadVoiceIds.length; i++) {
            if (recordedVoicePaths.contains(uploadVoiceIds[i])) {
                uploadVoiceIdQueue.offer(uploadVoiceIds[i]);
            }
        }
        uploadMediaId = new StringBuffer();
        // The dialog is hidden on error, on a rejected upload, or after the last file.
        showMaterialLoadingDialog(R.string.uploading, true);
        uploadWoDongAudioToRemote();
    }

    /**
     * 逐个上传录音文件，全部完成后把mediaId传给网页
     */
    private void uploadWoDongAudioToRemote() {
        if (uploadVoiceIdQueue != null && !uploadVoiceIdQueue.isEmpty()) {
            // peek leaves the head in place; it is polled only after a successful upload. An empty
            // path or a missing file ends the chain here.
            String uploadVoiceId = uploadVoiceIdQueue.peek();
            if (TextUtils.isEmpty(uploadVoiceId)) return;
            File voiceFile = new File(uploadVoiceId);
            if (!voiceFile.exists()) return;
            Map<String, Object> params = new HashMap<>();
            // Each upload sends the user's adSId and sid from the application plus the page's app
            // id.
            params.put("adSId", TaltatraApplication.getInstance().getUserInfo().getAdSId());
            params.put("sid", TaltatraApplication.getInstance().getUserInfo().getSid());
            params.put("appId", wdAppid);
            OkHttpClientManager.ResultCallback resultCallback = new OkHttpClientManager.ResultCallback() {
                @Override
                public void onError(Request request, Exception e) {
                    hideMaterialLoadingDialog();
                }

                @Override
                public void onResponse(Object response) {
                    if (response != null) {
                        WoDongUploadAudioResult wdUploadAudioResult = (WoDongUploadAudioResult) response;
                        // State 1 is taken as accepted; any other state stops the chain without
                        // telling the page.
                        if (wdUploadAudioResult.getState() == 1) {
                            uploadVoiceIdQueue.poll();//用完队首删除
                            if (uploadMediaId != null) {
                                // A comma follows each id while more files remain. For example,
                                // two files give "m1," and then "m1,m2".
                                uploadMediaId.append(!uploadVoiceIdQueue.isEmpty() ? wdUploadAudioResult.getMediaId() + "," : wdUploadAudioResult.getMediaId());
                            }
                            // Starts the next upload from this callback, so files go up strictly
                            // one at a time.
                            uploadWoDongAudioToRemote();//递归
                        } else {
                            hideMaterialLoadingDialog();
                        }
                    }
                }
            };
            // The file is sent in the "record" form field, and the reply is parsed into
            // WoDongUploadAudioResult.
            OkHttpClientManager.uploadFile(Constants.Http.WODONG_UPLOAD_AUDIO, "record", voiceFile, params, WoDongUploadAudioResult.class, resultCallback, "wodongAudio");
        } else {
            if (uploadMediaId != null) {
                uploadMediaId(uploadMediaId.toString());
            }
            hideMaterialLoadingDialog();
        }
    }

    @Override
    public void onSuccess(int taskId, Object object) {
        super.onSuccess(taskId, object);
        // The loading dialog is closed before dispatch for every task.
        hideMaterialLoadingDialog();
        if (object != null) {
            // Replies are told apart by type rather than task id. An order reply fills the payment
            // state and opens the method dialog; a status reply closes it and reports success.
            if (object instanceof VoicePay.VoicePayOrderResponse) {//发起支付且成功时
                voicePayOrderResponse = (VoicePay.VoicePayOrderResponse) object;
                luckyPayWayType = voicePayOrderResponse.getDefaultPayMethod();
                payBizType = voicePayOrderResponse.getBizType();
                payBizSid = voicePayOrderResponse.getBizSid();
                payWaySelectDialogUtil.showPayWayDialog("和聊支付", voicePayOrderResponse.getFee(), voicePayOrderResponse.getBalance(), voicePayOrderResponse.getHasPayPassword(), voicePayOrderResponse.getPayMethodList(), luckyPayWayType);
            } else if (object instanceof ConfirmPayStatusResponse) {//确认订单支付状态且成功
                payWaySelectDialogUtil.dismissDialog();
                heliaoPaySuccess(true);
            }
        } else {
            // A null reply from any task, collect included, tells the page the payment failed.
            heliaoPaySuccess(false);
        }
    }

    @Override
    public void onFailure(int taskId, String reason) {
        super.onFailure(taskId, reason);
        hideMaterialLoadingDialog();
        // Only the two payment tasks notify the page. A failed collect is handled by the
        // superclass alone.
        if (taskId == ID_TASK_PAYORDER || taskId == ID_TASK_LUCKY_PAY) {
            heliaoPaySuccess(false);
        }
    }

    @Override
    public void onPayWayTypeChanged(PayMethod payWayType) {
        this.luckyPayWayType = payWayType;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the page history first and leaves the activity only when no history
        // is left.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) { // 表示按返回键
            webView.goBack(); // 后退
            return true; // 已处理
        }
        return super.onKeyDown(keyCode, event);
    }


}
