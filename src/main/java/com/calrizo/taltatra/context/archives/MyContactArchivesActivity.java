/*
 * Shows the name and mobile number of one contact passed as the serializable extra "contact",
 * reading them from the card member when its type is 2 and from the contact member otherwise.
 */
package com.calrizo.taltatra.context.archives;

import android.os.Bundle;
import android.widget.TextView;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.bean.HlContacts;
import com.calrizo.taltatra.context.template.BaseActivity;

/**
 * 通讯录联系人的档案（extra "contact"：类型 2 名片、3 手机通讯录的 HlContacts）：姓名和手机号。
 */
public class MyContactArchivesActivity extends BaseActivity<Object> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_my_contact_archives, R.string.my_contact_archives_title);
    }

    @Override
    protected void initData() {
        HlContacts contact = (HlContacts) getIntent().getSerializableExtra("contact");
        if (contact == null) {
            return;
        }
        String name = null;
        String mobile = null;
        // Type 2 reads the card member; any other type, or type 2 with no card member, falls
        // through to the contact member. When neither holds data both fields get null text, which
        // a TextView shows as empty.
        if (contact.getType() == 2 && contact.getHlContactCardMember() != null) {
            name = contact.getHlContactCardMember().getName();
            mobile = contact.getHlContactCardMember().getMobile();
        } else if (contact.getHlContactContactMember() != null) {
            name = contact.getHlContactContactMember().getName();
            mobile = contact.getHlContactContactMember().getMobile();
        }
        ((TextView) findViewById(R.id.contact_archives_name_tv)).setText(name);
        ((TextView) findViewById(R.id.contact_archives_mobile_tv)).setText(mobile);
    }
}
