/*
 * Lets the user report a member or a RenMaiQuan item: it loads the reported item, shows it as a
 * header above a two-column grid of report reasons, and submits the chosen reason with optional
 * free text. loadData reads the arguments packed by newInstance and, by type, fetches either the
 * RenMaiQuan view (type 1) or member details. A reply with state 1 builds the matching header,
 * fills the list and shows the content page, while an error shows a toast and the error page.
 * Submitting requires a checked reason; on success the host activity swaps in
 * InformSucceedFragment.
 */
package com.calrizo.taltatra.context.room;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.adapter.HeaderAndFooterWrapper;
import com.calrizo.taltatra.adapter.InformListAdapter;
import com.calrizo.taltatra.bean.InformBean;
import com.calrizo.taltatra.bean.InformMemberBean;
import com.calrizo.taltatra.bean.InformViewBean;
import com.calrizo.taltatra.context.template.BaseLoadingFragment;
import com.calrizo.taltatra.http.retrofit.RxHelper;
import com.calrizo.taltatra.http.retrofit.RxSubscribe;
import com.calrizo.taltatra.http.retrofit.modle.InformModle;
import com.calrizo.taltatra.utils.ToastUtil;
import com.calrizo.taltatra.view.LoadingPager;
import com.calrizo.taltatra.viewholder.InformMemberHeaderView;
import com.calrizo.taltatra.viewholder.InformRenMaiQuanHeaderView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class InformFragment extends BaseLoadingFragment {

    @BindView(R.id.et_submit_message)
    EditText etSubmitMessage;
    @BindView(R.id.bt_submit)
    Button btSubmit;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    private InformListAdapter adapter;
    /**
     * userId and type are kept from loadData because the submit request sends them again.
     */
    private String userId;
    private int type;
    /**
     * Filled from resources in setupList; the grid rows are built from it.
     */
    private String[] reportOptions;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_inform;
    }

    /**
     * Turns each reason string into an InformBean in the same order, so adapter item i holds
     * reportOptions[i]; an empty array yields an empty list.
     */
    private ArrayList<InformBean> buildInformBeans(String[] reportOptions) {
        ArrayList<InformBean> informBeans = new ArrayList<>(reportOptions.length);
        for (int i = 0; i < reportOptions.length; i++) {
            InformBean informBean = new InformBean();
            informBean.setText(reportOptions[i]);
            informBeans.add(informBean);
        }
        return informBeans;
    }


    @Override
    protected void loadData() {
        // Relies on the arguments set by newInstance; an absent type reads as 0, which takes the
        // member branch.
        Bundle arguments = getArguments();
        userId = arguments.getString("userId");
        String msgId = arguments.getString("msgId");
        String msgObjectId = arguments.getString("msgObjectId");
        type = arguments.getInt("type");
        if (type == 1) {
            loadRenMaiQuanInform(userId, msgId, msgObjectId, type);
        } else {
            loadMemberInform(userId, msgId, msgObjectId, type);
        }
    }

    private void setupList(View header) {
        rvList.setLayoutManager(new GridLayoutManager(getContext(), 2));
        reportOptions = getResources().getStringArray(R.array.reportOptions);
        adapter = new InformListAdapter(buildInformBeans(reportOptions));
        // The wrapper puts the header in front of the reason rows, and it is the adapter given to
        // the RecyclerView.
        HeaderAndFooterWrapper wrapper = new HeaderAndFooterWrapper<>(adapter);
        // On a change in the inner adapter, the wrapper is refreshed, since the RecyclerView
        // displays the wrapper.
        adapter.setOnItemChangeListener(new InformListAdapter.OnItemChangeListener() {
            @Override
            public void onItemChange(int position) {
                wrapper.notifyDataSetChanged();
            }
        });
        wrapper.addHeaderView(header);
        rvList.setAdapter(wrapper);
    }

    /**
     * Used as a filter, so only replies with state 1 reach showMemberInform.
     */
    private static boolean isMemberStateValid(InformMemberBean result) throws Exception {
        return result.getState() == 1;
    }

    private void showMemberInform(InformMemberBean result) throws Exception {
        InformMemberHeaderView memberHeaderView = new InformMemberHeaderView();
        // The view is made before binding: bindData fills the views that createView binds.
        View header = memberHeaderView.getView();
        memberHeaderView.bindData(result);
        setupList(header);
        // The content page appears only after the header and list are in place.
        showContentPage();
    }

    private void onMemberError(Throwable throwable) throws Exception {
        ToastUtil.showToast(getContext(), "请求失败");
        // After the toast, the error page is shown (a tap loads again).
        loadingPager.showPagerView(LoadingPager.STATE_ERROR);
    }

    private static boolean isViewStateValid(InformViewBean result) throws Exception {
        return result.getState() == 1;
    }

    private void showRenMaiQuanInform(InformViewBean result) throws Exception {
        InformRenMaiQuanHeaderView memberHeaderView = new InformRenMaiQuanHeaderView();
        // The view is made before binding: bindData fills the views that createView binds.
        View header = memberHeaderView.getView();
        memberHeaderView.bindData(result);
        setupList(header);
        showContentPage();
    }

    private void onRenMaiQuanError(Throwable throwable) throws Exception {
        ToastUtil.showToast(getContext(), "请求失败");
        loadingPager.showPagerView(LoadingPager.STATE_ERROR);
    }

    /**
     * Packs the four values that loadData reads back; type 1 selects the RenMaiQuan view, and any
     * other value selects the member view.
     */
    public static InformFragment newInstance(String userId, String msgId, String msgObjectId, int type) {
        Bundle args = new Bundle();
        args.putString("userId", userId);
        args.putString("msgId", msgId);
        args.putString("msgObjectId", msgObjectId);
        args.putInt("type", type);

        InformFragment fragment = new InformFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressWarnings("unchecked")
    private void loadMemberInform(String userId, String msgId, String msgObjectId, int type) {
        // The fetch runs on the io scheduler and delivers on the main thread, where the header and
        // list are built; bindToLifecycle ties the subscription to the fragment's lifecycle.
        InformModle.fetchInformMembers(userId, type, msgId, msgObjectId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(InformFragment::isMemberStateValid)
                .compose(bindToLifecycle())
                .subscribe(this::showMemberInform, this::onMemberError);
    }

    @SuppressWarnings("unchecked")
    private void loadRenMaiQuanInform(String userId, String msgId, String msgObjectId, int type) {
        // Same pipeline as loadMemberInform, but it fetches the RenMaiQuan view and builds its own
        // header from it.
        InformModle.fetchInformView(userId, type, msgId, msgObjectId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(InformFragment::isViewStateValid)
                .compose(bindToLifecycle())
                .subscribe(this::showRenMaiQuanInform, this::onRenMaiQuanError);
    }


    @OnClick(R.id.bt_submit)
    public void onViewClicked() {
        // With no reason ticked, getCheckedItem gives null and the submit stops at a toast saying
        // a report option is required.
        InformBean itemChecked = adapter.getCheckedItem();
        if (itemChecked == null) {
            ToastUtil.showToast(getContext(), "举报选项不能为空");
            return;
        }
        // Sends the reason text and the trimmed free text with the userId and type stored by
        // loadData; blank free text goes out as an empty string.
        InformModle.submitInform(userId, type, itemChecked.getText(), etSubmitMessage.getText().toString().trim())
                .compose(RxHelper.<String>unwrapResult())
                .compose(bindToLifecycle())
                .subscribe(new RxSubscribe<String>() {
                    @Override
                    public void showError(String errMsg) {
                        ToastUtil.showToast(InformFragment.this.getContext(), "举报失败");
                    }

                    @Override
                    public void onResult(String model) {
                        etSubmitMessage.setFocusable(false);
                        // The host must be WebViewActivityForReport; any other host makes this
                        // cast throw ClassCastException.
                        WebViewActivityForReport baseActivity= (WebViewActivityForReport)getBaseActivity();
                        baseActivity.replaceFragment(InformSucceedFragment.newInstance());
                    }

                    // Completion adds nothing; outcomes are handled in onResult and showError.
                    @Override
                    public void onComplete() {
                    }
                });
    }
}
