/*
 * Shows the contacts recommended for adding today as a single list with no paging. initData builds
 * the list and adapter and starts one fetch. A successful reply refills the contacts list in place
 * and marks the footer as having no more data. initListener dereferences adapter, so it has to run
 * after initData has created it. Tapping a row opens that contact's resume preview.
 */
package com.calrizo.taltatra.context.contacts;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.adapter.BaseRecyclerAdapter;
import com.calrizo.taltatra.adapter.MyTodayAddedContactAdapter;
import com.calrizo.taltatra.bean.ContactRecommendSearchBean;
import com.calrizo.taltatra.bean.MemberList;
import com.calrizo.taltatra.context.personal.resume.PreviewResumeActivity;
import com.calrizo.taltatra.context.template.BaseActivity;
import com.calrizo.taltatra.http.retrofit.RxHelper;
import com.calrizo.taltatra.http.retrofit.modle.ContactModelImpl;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class ContactTodayCanAddedActivity extends BaseActivity {

    @BindView(R.id.contact_rv)
    RecyclerView mContactRv;
    private MyTodayAddedContactAdapter adapter;
    /**
     * The list object handed to the adapter; it is only refilled in place, never reassigned.
     */
    private List<MemberList> contacts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_contact_today_can_added);
    }

    @Override
    protected void findView() {
        super.findView();
        mContactRv.setLayoutManager(new LinearLayoutManager(this));
        mContactRv.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    protected void initData() {
        super.initData();
        setTextValue(R.string.can_added_today);
        contacts = new ArrayList<>();
        adapter = new MyTodayAddedContactAdapter(mContactRv, this, contacts);
        mContactRv.setAdapter(adapter);
        loadRecommendContacts();
    }

    /**
     * Fetches once. The reply passes through RxHelper.unwrapResult and then bindToLifecycle before
     * reaching the success or error consumer below.
     */
    private void loadRecommendContacts() {
        ContactModelImpl.fetchRecommendSearch().compose(RxHelper.<ContactRecommendSearchBean>unwrapResult()).compose(this.<ContactRecommendSearchBean>bindToLifecycle()).subscribe(new Consumer<ContactRecommendSearchBean>() {
            @Override
            public void accept(@NonNull ContactRecommendSearchBean contactRecommendSearchBean) throws Exception {
                List<MemberList> recommendContacts = contactRecommendSearchBean.getRecommendContacts();
                // A null or empty recommendation list leaves the rows already shown and the footer
                // untouched.
                if (recommendContacts != null && recommendContacts.size() > 0) {
                    // Clearing before addAll replaces the rows rather than appending, so a reply
                    // of 3 members yields exactly 3 contacts whatever was shown before.
                    contacts.clear();
                    contacts.addAll(recommendContacts);
                    adapter.notifyDataSetChanged();
                    // footer: no more data
                    setFooterState(10003);
                }
            }
        }, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Failures go to ignoreError, whose body is empty, so an error leaves the list and
                // footer as they were.
                ignoreError(o);
            }
        });
    }

    private static void ignoreError(Object o) throws Exception {
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public boolean onItemLongClick(View itemView, Object bean, int position) {
                return false;
            }

            @Override
            public void onItemClick(View itemView, Object bean, int position) {
                // The bean is cast unchecked to MemberList; a null bean stops here before any
                // member is read.
                MemberList memberList = (MemberList) bean;
                if (memberList == null) return;
                // The resume preview is keyed by the member's sid, with name and face passed
                // along.
                PreviewResumeActivity.Companion.startWithSid(ContactTodayCanAddedActivity.this, memberList.getSid(), memberList.getName(), memberList.getUserFace());
            }
        });
    }

    /**
     * Sets the adapter's footer type and redraws only the row at the adapter's last position
     * instead of the whole list. It does nothing until initData has created the adapter.
     */
    private void setFooterState(int state) {
        if (adapter != null) {
            adapter.setFooterType(state);
            adapter.notifyItemChanged(adapter.getItemCount() - 1);
        }
    }
}
