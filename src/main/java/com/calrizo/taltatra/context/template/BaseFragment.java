/*
 * Gives the app's fragments a shared lifecycle: each Android callback pushes a matching
 * FragmentEvent into lifecycleSubject, and the RxLifecycle methods expose it so streams can end
 * with the view or the fragment. onCreateView builds or reuses a single contentView. onViewCreated
 * then runs initData, initListener and a delayed lazy load, and setUserVisibleHint can trigger the
 * same load later. Task ids from startTask are tracked so onDestroy can unregister them, and
 * onResume/onPause report the page to analytics under the class's simple name.
 */
package com.calrizo.taltatra.context.template;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.TaltatraApplication;
import com.calrizo.taltatra.dto.UserInfo;
import com.calrizo.taltatra.http.Callback;
import com.calrizo.taltatra.http.TaskManager;
import com.calrizo.taltatra.http.grpc.GrpcController;
import com.calrizo.taltatra.utils.MaterialDialogsUtil;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;
import com.umeng.analytics.MobclickAgent;

import java.util.HashSet;
import java.util.Set;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Base for fragments that report their lifecycle to RxLifecycle through a BehaviorSubject and
 * register themselves with TaskManager as the callback for each task id they start.
 */
public abstract class BaseFragment extends Fragment implements Callback, LifecycleProvider<FragmentEvent> {
    public GrpcController grpcController;
    private int requestId;
    /**
     * Being a set, starting the same id twice keeps one entry; ids are not removed on success or
     * failure, only in onDestroy.
     */
    private final Set<Integer> requestIds = new HashSet<>();
    protected View contentView;
    protected UserInfo currentUser;
    protected Unbinder unbinder;
    // layout inflated in onCreateView, set by subclasses
    protected int layoutResId;
    protected MaterialDialogsUtil dialogsUtil;
    protected LinearLayout statusLayout;
    /**
     * A BehaviorSubject keeps the latest event, so a late subscriber to lifecycle() first receives
     * the current state, then later events.
     */
    private final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();
    /**
     * Set as soon as the fragment is visible and has a view, even when firstLoad is already false;
     * once true, onViewCreated stops posting the delayed load.
     */
    private boolean dataLoaded;//数据是否加载完毕
    /**
     * Only setUserVisibleHint updates this, so a fragment that never gets that call stays false
     * and performLazyLoad never runs.
     */
    private boolean userVisible;//用户是否可见
    private boolean firstLoad = true;

    // Runs performLazyLoad once visible with a view; repeats while it returns true
    private void lazyLoadData() {
        // setUserVisibleHint can arrive before onCreateView sets contentView; then nothing happens
        // here, and the post from onViewCreated retries 200 ms after the view exists.
        if (userVisible && contentView != null) {
            dataLoaded = true;
            if (firstLoad) {
                // The default performLazyLoad returns false, so without an override this runs at
                // most once per instance.
                firstLoad = performLazyLoad();
            }
        }
    }

    @Override
    @CheckResult
    @NonNull
    public final Observable<FragmentEvent> lifecycle() {
        return lifecycleSubject.hide();
    }

    @CheckResult
    @NonNull
    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        // RxLifecycleAndroid pairs the event current at subscription with its closing event; for
        // example, a stream subscribed after CREATE_VIEW ends at DESTROY_VIEW.
        return RxLifecycleAndroid.bindFragment(lifecycleSubject);
    }

    @Override
    @CheckResult
    @NonNull
    public final <T> LifecycleTransformer<T> bindUntilEvent(@NonNull FragmentEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    /**
     * Returns false without registering if a callback for taskId already exists. Every started
     * id is kept in requestIds, so onDestroy clears all of them.
     */
    protected boolean startTask(int taskId) {
        // The check takes only the id, so an id still registered, such as one started earlier
        // whose result has not arrived, makes this return false.
        if (TaskManager.getInstance().hasCallback(taskId)) {
            return false;
        } else {
            TaskManager.getInstance().addCallback(this, taskId);
            requestId = taskId;
            requestIds.add(taskId);
        }
        if (grpcController == null) {
            grpcController = new GrpcController();
        }
        return true;
    }

    public void hideStatusLayout() {
        if (statusLayout != null && statusLayout.getVisibility() == View.VISIBLE) {
            statusLayout.setVisibility(View.GONE);
        }
    }

    public void dismissDialog() {
        if (dialogsUtil != null) {
            dialogsUtil.dismiss();
        }
    }

    protected abstract void initOnCreate();

    protected void configureMenu(Menu menu) {

    }

    protected boolean performLazyLoad() {
        return false;
    }

    protected void handleMenuItem(MenuItem item) {

    }

    protected void initViews() {

    }

    protected final void bindViews(View view) {
        findView(view);
    }

    public void showStatusLayout() {
        if (statusLayout != null) {
            statusLayout.setVisibility(View.VISIBLE);
        }
    }

    protected void showDefaultDialog() {
        showDialogMessage(R.string.handling_please_wait);
    }

    protected void showDialogMessage(@StringRes int resId) {
        showDialogMessageCancelable(resId, false);
    }

    protected void showDialogMessageCancelable(@StringRes int resId, boolean cancelable) {
        // initData creates dialogsUtil only when a user is logged in, so this covers the cases
        // where it does not exist yet.
        if (dialogsUtil == null) {
            dialogsUtil = new MaterialDialogsUtil(getContext());
        }
        // Cancelable is applied to the loading builder before show(); through showDialogMessage it
        // is false, so the user cannot dismiss the dialog.
        dialogsUtil.getLoadingBuilder(resId).cancelable(cancelable);
        dialogsUtil.show();
    }

    public void startActivityWithTransition(Intent intent) {
        this.startActivity(intent);
        if (getActivity() != null) {
            getActivity().overridePendingTransition(R.anim.salide_left_in, R.anim.fade_out);
        }
    }

    protected void releaseViews() {

    }

    protected void findView(View view) {
        // findViewById returns null when the layout has no status_lay, which the show and hide
        // methods tolerate; a view that is found is hidden right away.
        statusLayout = (LinearLayout) view.findViewById(R.id.status_lay);
        hideStatusLayout();
    }

    protected void initData() {
        if (getActivity() == null) {
            return;
        }
        currentUser = TaltatraApplication.getInstance().getUserInfo();
        if (currentUser == null) {
            return;
        }
        // Runs on every onViewCreated and replaces any earlier helper with one tied to the current
        // activity.
        dialogsUtil = new MaterialDialogsUtil(getActivity());
    }

    protected void initListener() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        lifecycleSubject.onNext(FragmentEvent.ATTACH);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE);
        initOnCreate();
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // menu_main is inflated for every subclass; configureMenu, called from
        // onPrepareOptionsMenu, is where a subclass adjusts it.
        inflater.inflate(R.menu.menu_main, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // After onDestroyView the same view is reused, so it must leave its old parent first;
        // adding a view that still has a parent throws.
        if (contentView != null) {
            ViewGroup viewGroup = (ViewGroup) contentView.getParent();
            if (viewGroup != null) viewGroup.removeView(contentView);
        } else {
            contentView = inflater.inflate(layoutResId, container, false);
            unbinder = ButterKnife.bind(this, contentView);
            bindViews(contentView);
        }
        // initViews runs on both paths, so it must tolerate being called on a view that is already
        // set up.
        initViews();
        setHasOptionsMenu(true);
        return contentView;
    }

    @Override
    public void onDestroy() {
        // Every task id from startTask is unregistered.
        for (int id : requestIds) {
            // Ids already removed by onSuccess or onFailure are still in requestIds, hence the
            // hasCallback check.
            if (TaskManager.getInstance().hasCallback(id)) {
                TaskManager.getInstance().removeCallbacks(id);
            }
        }
        requestIds.clear();
        // Teardown events are emitted before super so bound streams end before the framework tears
        // down; setup events come after super.
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
        super.onDestroy();
        // Unbinding waits until onDestroy, not onDestroyView, because contentView and its bindings
        // are kept for reuse.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }


    @Override
    public void onDestroyView() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        super.onDestroyView();
        releaseViews();
    }


    @Override
    public void onDetach() {
        lifecycleSubject.onNext(FragmentEvent.DETACH);
        super.onDetach();
    }


    @Override
    public void onFailure(int taskId, String resultMsg) {
        // A subclass that overrides onSuccess or onFailure without calling super leaves the id
        // registered, and startTask refuses that id until onDestroy.
        TaskManager.getInstance().removeCallbacks(taskId);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        handleMenuItem(item);
        return true;
    }


    @Override
    public void onPause() {
        lifecycleSubject.onNext(FragmentEvent.PAUSE);
        super.onPause();
        // Ends the page under the same simple class name onResume started it with, so analytics
        // can pair the two.
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }


    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        configureMenu(menu);
        super.onPrepareOptionsMenu(menu);
    }


    @Override
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(FragmentEvent.RESUME);
        System.out.println("所在fragment：" + getClass().getSimpleName());
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }


    @Override
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(FragmentEvent.START);
    }

    @Override
    public void onStop() {
        lifecycleSubject.onNext(FragmentEvent.STOP);
        super.onStop();
    }

    @Override
    public void onSuccess(int taskId, Object result) {
        TaskManager.getInstance().removeCallbacks(taskId);
    }


    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
        initData();
        initListener();
        // Posted only while nothing has loaded, so after a first load a re-created view relies on
        // setUserVisibleHint instead.
        if (!dataLoaded) {
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    lazyLoadData();
                }
            }, 200);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = getUserVisibleHint();
        if (userVisible) {
            lazyLoadData();
        }
    }
}
