package com.calrizo.taltatra.context.template;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.calrizo.taltatra.R;
import com.calrizo.taltatra.TaltatraApplication;
import com.calrizo.taltatra.http.Callback;
import com.calrizo.taltatra.http.TaskManager;
import com.calrizo.taltatra.http.grpc.GrpcController;
import com.calrizo.taltatra.utils.FadeUtil;
import com.calrizo.taltatra.utils.MaterialDialogsUtil;
import com.calrizo.taltatra.utils.NetworkUtil;
import com.calrizo.taltatra.utils.ToastUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/**
 * Base of the app's screens: puts the screen's layout under the app's title bar, then runs
 * findView, initData and initListener; gives the loading dialogs, the gRPC controller and the
 * TaskManager callback registration (results come back through onSuccess/onFailure), and reports
 * its lifecycle to RxLifecycle.
 */
public abstract class BaseActivity<T> extends RxAppCompatActivity implements Callback<T> {
    public MaterialDialogsUtil materialDialogsUtil;
    public GrpcController grpcController;
    /** The loading overlay that a screen puts over one of its layouts. */
    public FadeUtil fadeUitl;
    protected Toolbar toolbar;
    private TextView titleTextView;
    /** The title bar's texts at its right and left, hidden until a screen uses them. */
    public TextView mRightText;
    public TextView leftText;
    private MaterialDialog loadingDialog;
    private final List<Integer> requestIds = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        materialDialogsUtil = new MaterialDialogsUtil(this);
        grpcController = new GrpcController();
        fadeUitl = new FadeUtil(this, "加载中...");
    }

    /** Shows the layout under the title bar, then runs findView, initData and initListener. */
    public void setMyContentView(int layoutResID) {
        super.setContentView(R.layout.activity_base);
        toolbar = (Toolbar) findViewById(R.id.base_toolbar);
        titleTextView = (TextView) findViewById(R.id.base_title_tv);
        mRightText = (TextView) findViewById(R.id.rightText);
        leftText = (TextView) findViewById(R.id.leftText);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        ViewGroup content = (ViewGroup) findViewById(R.id.base_content);
        LayoutInflater.from(this).inflate(layoutResID, content, true);
        ButterKnife.bind(this);
        initImmersionBar();
        findView();
        initData();
        initListener();
    }

    public void setMyContentView(int layoutResID, int titleRes) {
        setMyContentView(layoutResID);
        setTextValue(getString(titleRes));
    }

    /** Sets the title bar's text and shows the bar. */
    public void setTextValue(String title) {
        if (titleTextView != null) {
            titleTextView.setText(title);
            toolbar.setVisibility(View.VISIBLE);
        }
    }

    public void setTextValue(int titleRes) {
        setTextValue(getString(titleRes));
    }

    /** Sets the text of the given view; without such a view, the title. */
    public void setTextValue(int viewId, String value) {
        View view = findViewById(viewId);
        if (view instanceof TextView) {
            ((TextView) view).setText(value);
        } else {
            setTextValue(value);
        }
    }

    /** Styles the status bar; screens override it for their own colours. */
    protected boolean initImmersionBar() {
        ImmersionBar.with(this).statusBarColor(R.color.colorPrimaryDark).fitsSystemWindows(true).init();
        return true;
    }

    protected void findView() {
    }

    protected void initData() {
    }

    protected void initListener() {
    }

    public Context getContext() {
        return this;
    }

    public TaltatraApplication getTaltatraApplication() {
        return (TaltatraApplication) getApplication();
    }

    public void startHlActivity(Intent intent) {
        startActivity(intent);
        overridePendingTransition(R.anim.salide_left_in, R.anim.fade_out);
    }

    public void startHlActivityForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.salide_left_in, R.anim.fade_out);
    }

    /**
     * Before a request: without a logged-in member returns false; with no network shows the
     * network error and returns false; while a request under this id is running returns false;
     * else registers this screen for its result.
     */
    public boolean checkGrpcBeforeInvoke(int requestId) {
        if (getTaltatraApplication().getUserInfo() == null) {
            return false;
        }
        if (!NetworkUtil.isNetworkAvailable(this)) {
            ToastUtil.showNetworkError(this);
            return false;
        }
        if (TaskManager.getInstance().hasCallback(requestId)) {
            return false;
        }
        TaskManager.getInstance().addCallback(this, requestId);
        requestIds.add(requestId);
        if (grpcController == null) {
            grpcController = new GrpcController();
        }
        return true;
    }

    public void showLoadingDialog() {
        showLoadingDialog(getString(R.string.dialog_loading_default));
    }

    public void showLoadingDialog(String message) {
        hideLoadingDialog();
        loadingDialog = new MaterialDialogsUtil(this).getLoadingBuilder(message).build();
        loadingDialog.show();
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showMaterialLoadingDialog() {
        showMaterialLoadingDialog(R.string.dialog_loading_default, false);
    }

    public void showMaterialLoadingDialog(int strRes, boolean cancelable) {
        materialDialogsUtil.getLoadingBuilder(strRes).cancelable(cancelable);
        materialDialogsUtil.show();
    }

    public void hideMaterialLoadingDialog() {
        materialDialogsUtil.dismiss();
    }

    /** Tells why a permission is needed; finishes the screen on OK when finishOnClose. */
    public void showPermissionInfo(String message, final boolean finishOnClose) {
        materialDialogsUtil.getBuilder(getString(R.string.permission_info_title), message, getString(R.string.dialog_ok))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
                        if (finishOnClose) {
                            finish();
                        }
                    }
                });
        materialDialogsUtil.show();
    }

    @Override
    public void onSuccess(int requestId, T entity) {
        TaskManager.getInstance().removeCallbacks(requestId);
    }

    @Override
    public void onFailure(int requestId, String error) {
        TaskManager.getInstance().removeCallbacks(requestId);
    }

    /** Every screen gets menu_main's items, hidden; a screen shows the ones it uses in onPrepareOptionsMenu. */
    @Override
    public boolean onCreateOptionsMenu(android.view.Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        for (int requestId : requestIds) {
            TaskManager.getInstance().removeCallbacks(requestId);
        }
        hideLoadingDialog();
        hideMaterialLoadingDialog();
        super.onDestroy();
    }
}
