/*
 * Wraps a subclass's layout in a LoadingPager that switches among loading, empty, error and
 * content states. The content state shows the inflated subclass layout, and the pager's load hook
 * calls loadData. The pager becomes contentView, so BaseFragment's view reuse and lazy loading
 * apply to it, and showPageByData picks a state from whatever the subclass fetched. It also keeps
 * the hosting BaseActivity from onAttach and a cached progress dialog.
 */
package com.calrizo.taltatra.context.template;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.calrizo.taltatra.R;
import com.calrizo.taltatra.TaltatraApplication;
import com.calrizo.taltatra.utils.MaterialDialogsUtil;
import com.calrizo.taltatra.utils.ToastUtil;
import com.calrizo.taltatra.view.LoadingPager;

import java.util.List;

public abstract class BaseLoadingFragment extends BaseFragment {
    /**
     * Evaluated at construction, before the fragment is attached, when getActivity() returns null;
     * so this holds TaltatraApplication.appContext, and the pager is built with it.
     */
    protected Context hostContext = getActivity() == null ? TaltatraApplication.appContext : getActivity();
    private View loadingContent;
    private BaseActivity baseActivity;
    protected LoadingPager loadingPager;
    protected int loadingLayoutId;
    protected int errorLayoutId;
    protected int emptyLayoutId;
    private MaterialDialog progressDialog;

    protected abstract int getLayoutResId();

    protected abstract void loadData();

    protected void onPreCreatePager() {

    }

    public void setTitleText(String title) {
        getBaseActivity().setTextValue(title);
    }

    /**
     * 空页面展示
     */
    public void showEmptyPage() {
        loadingPager.showPagerView(LoadingPager.STATE_EMPTY);
    }

    protected void showLoadingPage() {
        loadingPager.showPagerView(LoadingPager.STATE_LOADING);
    }

    public void showProgressDialog() {
        if (progressDialog == null) {
            // Built once from dialogsUtil, which onCreate sets, and reused on later calls.
            progressDialog = dialogsUtil.getLoadingDialog();
        }
        progressDialog.show();
    }

    public void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * 根据数据展示页面
     */
    protected void showPageByData(Object data) {
        // For example, null shows loading, an empty List shows empty, and a List of three items
        // shows content.
        if (data == null) {
            loadingPager.showPagerView(LoadingPager.STATE_LOADING);
        } else {
            try {
                int size = ((List) data).size();
                if (size == 0) {
                    loadingPager.showPagerView(LoadingPager.STATE_EMPTY);
                } else {
                    loadingPager.showPagerView(LoadingPager.STATE_SUCCESS);
                }
            } catch (Exception e) {
                // Reached when data is not a List and the cast fails: an empty String shows the
                // empty page, and any other object, such as an Integer, shows content.
                e.printStackTrace();
                if (!"".equals(data)) {
                    loadingPager.showPagerView(LoadingPager.STATE_SUCCESS);
                } else {
                    loadingPager.showPagerView(LoadingPager.STATE_EMPTY);
                }
            }
        }
    }

    protected BaseActivity getBaseActivity() {
        return baseActivity;
    }

    public void showContentPage() {
        loadingPager.showPagerView(LoadingPager.STATE_SUCCESS);
    }

    public void showToast(String content) {
        ToastUtil.showToast(getContext(), content);
    }

    public void startActivityAnimated(Intent intent) {
        this.startActivity(intent);
        getActivity().overridePendingTransition(R.anim.salide_left_in, R.anim.fade_out);
    }

    @Override
    protected void initOnCreate() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a BaseActivity or this cast throws; until onAttach, getBaseActivity
        // returns null.
        baseActivity = (BaseActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dialogsUtil = new MaterialDialogsUtil(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Follows the same reuse rule as BaseFragment.onCreateView but inflates getLayoutResId()
        // rather than layoutResId.
        if (contentView != null) {
            ViewGroup viewGroup = (ViewGroup) contentView.getParent();
            if (viewGroup != null) viewGroup.removeView(contentView);
        } else {
            if (loadingPager == null) {
                loadingContent = inflater.inflate(getLayoutResId(), container, false);
                unbinder = ButterKnife.bind(this, loadingContent);

                // Defaults are set before onPreCreatePager, so a subclass can replace any of the
                // three ids there before the pager reads them.
                loadingLayoutId = R.layout.base_loading_layout;
                errorLayoutId = R.layout.base_error_layout;
                emptyLayoutId = R.layout.base_empty_layout;

                onPreCreatePager();

                loadingPager = new LoadingPager(hostContext, loadingLayoutId, emptyLayoutId, errorLayoutId) {
                    @Override
                    protected View createSuccessView() {
                        return loadingContent;
                    }

                    @Override
                    protected void load() {
                        loadData();
                    }
                };
            }
            // The pager, not the subclass layout, is returned as the fragment's view, while
            // bindViews searches the subclass layout for status_lay.
            contentView = loadingPager;
            // A clickable root consumes touches, so they do not fall through to views behind the
            // fragment.
            contentView.setClickable(true);
            bindViews(loadingContent);
        }
        setHasOptionsMenu(true);
        if (loadingPager != null) {
            // Runs on every view creation, including when an existing pager is reused.
            loadingPager.show();
        }
        return contentView;
    }
}
