/*
 * Lists the contacts of one group. initData sets the title, attaches an adapter over the shared
 * contacts list, and fetches the contact distribution through ContactModelImpl, keeping only the
 * part that matches the type extra. initListener makes each row open that contact's home page. It
 * uses the adapter that initData creates, so it must run after initData.
 */
package com.calrizo.taltatra.context.contacts;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.adapter.BaseRecyclerAdapter;
import com.calrizo.taltatra.adapter.MyTagContactAdapter;
import com.calrizo.taltatra.bean.ContactDistrBean;
import com.calrizo.taltatra.bean.MyContactInfoBean;
import com.calrizo.taltatra.context.archives.MyHomeArchivesActivity;
import com.calrizo.taltatra.context.template.BaseActivity;
import com.calrizo.taltatra.http.retrofit.RxHelper;
import com.calrizo.taltatra.http.retrofit.modle.ContactModelImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * The contacts of one group: extras type (1 an industry, 2 a region, else a tag), id and tagTitle
 * (the title shown). A contact opens his home page.
 */
public class MyTagContactActivity extends BaseActivity {
    /**
     * The adapter holds this same list. Rows are added here and then announced with
     * notifyDataSetChanged, so the list object must not be replaced.
     */
    private final List<MyContactInfoBean> contacts = new ArrayList<>();
    private MyTagContactAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_my_tag_contact);
    }

    @Override
    protected void initData() {
        setTextValue(getIntent().getStringExtra("tagTitle"));
        RecyclerView list = (RecyclerView) findViewById(R.id.tag_contact_rv);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyTagContactAdapter(this, list, contacts);
        list.setAdapter(adapter);
        // A missing type defaults to 0, which falls to the tag branch below.
        int type = getIntent().getIntExtra("type", 0);
        // Requests page 1 with up to 100 contacts, and only that page is shown. A missing id is
        // sent as 0. bindToLifecycle drops the result if the screen is gone before the response
        // arrives.
        ContactModelImpl.fetchContactDistr(type, getIntent().getIntExtra("id", 0), 1, 100)
                .compose(RxHelper.unwrapResult())
                .compose(RxHelper.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(bean -> {
                    // One response carries three lists and type picks one. For example, type 2
                    // takes getAddressContacts, while 0 or any value other than 1 and 2 takes
                    // getTagContacts.
                    List<MyContactInfoBean> found = type == 1 ? bean.getIndustryContacts()
                            : type == 2 ? bean.getAddressContacts() : bean.getTagContacts();
                    // A null list leaves the screen empty, and request errors are only printed.
                    if (found != null) {
                        contacts.addAll(found);
                        adapter.notifyDataSetChanged();
                    }
                }, Throwable::printStackTrace);
    }

    @Override
    protected void initListener() {
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object item, int position) {
                Intent intent = new Intent(MyTagContactActivity.this, MyHomeArchivesActivity.class);
                // The sid of the tapped contact tells the home page whose archive to show.
                intent.putExtra(MyHomeArchivesActivity.EXTRA_SID, ((MyContactInfoBean) item).getSid());
                startHlActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, Object item, int position) {
                // Long presses are not consumed.
                return false;
            }
        });
    }
}
