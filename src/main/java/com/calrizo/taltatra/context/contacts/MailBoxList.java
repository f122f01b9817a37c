package com.calrizo.taltatra.context.contacts;

import android.os.Bundle;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.context.template.BaseActivity;

/**
 * 邮箱通讯录: adding contacts from a mailbox's address book. No code loads such a book; the screen
 * shows its title.
 */
public class MailBoxList extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setMyContentView(R.layout.activity_add_contacts_source, R.string.add_contacts_from_mailbox);
	}
}
