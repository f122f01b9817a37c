package com.calrizo.taltatra.context.contacts;

import android.os.Bundle;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.context.fragment.ContactsFragment;
import com.calrizo.taltatra.context.template.BaseActivity;
import com.calrizo.taltatra.utils.FragmentUtils;

/**
 * The member's own contacts on a page of their own (the contacts tab's list). Extra: sid, the
 * member himself.
 */
public class MyContactsFragmentActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_container, R.string.contacts_title);
        if (savedInstanceState == null) {
            FragmentUtils.addFragment(getSupportFragmentManager(), new ContactsFragment(), R.id.container);
        }
    }
}
