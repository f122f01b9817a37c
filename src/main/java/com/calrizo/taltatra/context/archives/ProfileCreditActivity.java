/*
 * Shows a member's credit total, a real-name header and a list of rows from the auth job data, all
 * from one request made in initData for the "sid" extra. The response is unwrapped by RxHelper and
 * bound to the activity lifecycle before subscribing, and onResult fills the views once data
 * arrives.
 */
package com.calrizo.taltatra.context.archives;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.adapter.ProfileCreditAdapter;
import com.calrizo.taltatra.bean.ProfileCreditBean;
import com.calrizo.taltatra.context.template.BaseActivity;
import com.calrizo.taltatra.http.retrofit.RxHelper;
import com.calrizo.taltatra.http.retrofit.RxSubscribe;
import com.calrizo.taltatra.http.retrofit.modle.ProfileModle;
import com.calrizo.taltatra.utils.ToastUtil;
import com.calrizo.taltatra.viewholder.ProfileCreditHeaderViewHolder;

import java.util.ArrayList;

/**
 * 和聊信用: a member's credit score, his real-name check (header) and the reviews of his
 * profession proofs (rows), for the member "sid".
 */
public class ProfileCreditActivity extends BaseActivity {

    private TextView creditTotalText;
    private RecyclerView recyclerView;
    private ProfileCreditAdapter adapter;
    private ProfileCreditHeaderViewHolder headerHolder;

    /**
     * Convenience launcher: callers pass the member sid, which initData reads back under the same
     * "sid" key.
     */
    public static void start(Activity activity, String sid) {
        Intent intent = new Intent(activity, ProfileCreditActivity.class);
        intent.putExtra("sid", sid);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_profile_credit, R.string.profile_credit_title);
    }

    @Override
    protected void findView() {
        super.findView();
        creditTotalText = (TextView) findViewById(R.id.tv_credit_total);
        recyclerView = (RecyclerView) findViewById(R.id.rv_credit);
    }

    @Override
    protected void initData() {
        super.initData();
        // The adapter starts empty so the list can be attached before the request returns;
        // setNewData later replaces its contents.
        adapter = new ProfileCreditAdapter(new ArrayList<ProfileCreditBean.AuthJobDataBean>());
        headerHolder = new ProfileCreditHeaderViewHolder();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        ProfileModle.fetchProfileCredit(getIntent().getStringExtra("sid"))
                .compose(RxHelper.<ProfileCreditBean>unwrapResult())
                .compose(this.<ProfileCreditBean>bindToLifecycle())
                .subscribe(new RxSubscribe<ProfileCreditBean>() {
                    @Override
                    public void onResult(ProfileCreditBean credit) {
                        if (credit == null) {
                            return;
                        }
                        creditTotalText.setText(String.valueOf(credit.getCreditTotal()));
                        // The header is added only for a verified real name; with no real-name
                        // data, or an unverified one, the list starts straight with the rows.
                        if (credit.getRealNameData() != null && credit.getRealNameData().isIsRealName()) {
                            adapter.addHeaderView(headerHolder.createView());
                            headerHolder.bindRealName(credit.getRealNameData());
                        }
                        // A null job list keeps the empty list from initData instead of handing
                        // null to the adapter.
                        if (credit.getAuthJobData() != null) {
                            adapter.setNewData(credit.getAuthJobData());
                        }
                    }

                    @Override
                    public void showError(String message) {
                        // An error only shows its message as a toast; the credit total keeps its
                        // layout text and the list stays empty.
                        ToastUtil.showTextToast(ProfileCreditActivity.this, message);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
