/*
 * Lists the categories of one contact distribution, with type 1 meaning industry and type 2
 * meaning region, for the type and id given in the intent. The list is fetched once from initData
 * and appended into the list the adapter shares. Tapping a row opens MyTagContactActivity for that
 * category.
 */
package com.calrizo.taltatra.context.contacts;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calrizo.taltatra.R;
import com.calrizo.taltatra.adapter.ContactDistributionAdapter;
import com.calrizo.taltatra.bean.ContactDistribution;
import com.calrizo.taltatra.context.template.BaseActivity;
import com.calrizo.taltatra.http.retrofit.RxHelper;
import com.calrizo.taltatra.http.retrofit.modle.ContactModelImpl;

import java.util.ArrayList;
import java.util.List;

public class ContactDistributionActivity extends BaseActivity {

    @BindView(R.id.anim_rv)
    RecyclerView mDistributionRv;

    ContactDistributionAdapter adapter;
    List<ContactDistribution> distributions;

    private int id;
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_contact_distribution);
    }

    @Override
    protected void findView() {
        super.findView();
        mDistributionRv.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
        super.initData();
        // A missing extra defaults to type 1 (industry) with id 0.
        type = getIntent().getIntExtra("type", 1);
        id = getIntent().getIntExtra("id", 0);
        // Any other type leaves the title unset, and loadDistributions then adds nothing.
        if (type == 1) {
            setTextValue(getString(R.string.industry_distribution));
        } else if (type == 2) {
            setTextValue(getString(R.string.location_distribution));
        }
        distributions = new ArrayList<>();
        adapter = new ContactDistributionAdapter(distributions);
        mDistributionRv.setAdapter(adapter);
        mDistributionRv.setItemAnimator(new DefaultItemAnimator());
        loadDistributions();
    }

    /**
     * Has the consumer shape that doOnSubscribe expects; the argument is ignored.
     */
    private void showLoading(Object disposable) throws Exception{
        showLoadingDialog();
    }

    /**
     * Serves as the error consumer; the error is ignored and only the dialog is hidden.
     */
    private void hideLoading(Object disposable) throws Exception {
        hideLoadingDialog();
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ContactDistribution distribution = (ContactDistribution) adapter.getData().get(position);
                Intent intent = new Intent();
                intent.setClass(ContactDistributionActivity.this, MyTagContactActivity.class);
                // For example, a category named Finance with 12 contacts is titled "Finance(12)".
                intent.putExtra("tagTitle", distribution.getName()+"("+distribution.getNum()+")");
                intent.putExtra("type", distribution.getType());
                intent.putExtra("id", distribution.getId());
                startHlActivity(intent);
            }
        });
    }

    public void loadDistributions() {
        ContactModelImpl.fetchContactDistr(type, id, 0, 0)
            .compose(RxHelper.unwrapResult())
            .compose(RxHelper.applySchedulers())
            .compose(bindToLifecycle())
            .doOnSubscribe(this::showLoading)
            .subscribe(
                bean -> {
                    hideLoadingDialog();
                    List<ContactDistribution> response;
                    if (type == 1) {
                        response = bean.getIndustryList();
                        // Results are appended, not replaced, so calling this again would list the
                        // same categories twice.
                        distributions.addAll(response);
                    } else if (type == 2) {
                        response = bean.getAddressList();
                        distributions.addAll(response);
                    }
                    // The adapter is notified only when there is something to show.
                    if (!distributions.isEmpty()) {
                        adapter.notifyDataSetChanged();
                    }
                },
                this::hideLoading
            );
    }


}
