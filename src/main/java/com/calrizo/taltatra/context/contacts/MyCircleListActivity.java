package com.calrizo.taltatra.context.contacts;

import android.os.Bundle;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.context.template.BaseActivity;

/**
 * 群聊: the member's group chats, opened from the contact picker (extra isToShare). No code lists
 * them; the screen shows its title.
 */
public class MyCircleListActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setMyContentView(R.layout.activity_add_contacts_source, R.string.my_circle_list);
	}
}
