/*
 * Screen offering several ways to add contacts. onCreate sets the layout, initData shows the title
 * and today's remaining add allowance read from shared preferences, and initListener wires six
 * rows so each one opens its own screen. The rows are search, share, QR scan, phone book, mailbox
 * and nearby.
 */
package com.calrizo.taltatra.context.relationship;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.context.contacts.MailBoxList;
import com.calrizo.taltatra.context.contacts.MobileMailList;
import com.calrizo.taltatra.context.personal.resume.ShareResumeActivity;
import com.calrizo.taltatra.context.template.BaseActivity;
import com.calrizo.taltatra.utils.SharedPreferencesUtil;
import com.calrizo.taltatra.zxing.ui.ActivityScan;

import java.text.MessageFormat;

/**
 * 添加联系人界面
 * 
 */
public class AddContactsActivity extends BaseActivity {

	@Override
	protected void initData() {
		super.initData();
		setTextValue(R.string.add_contacts);
		// The view is found as the app's own TextView subclass but held through the Android
		// TextView type, since only setText is needed.
		TextView tv = (com.calrizo.taltatra.view.TextView) findViewById(R.id.tv_contacts_today_can_add_num);
		// Falls back to 0 when nothing has been stored under this key yet.
		int canAddCount = SharedPreferencesUtil.getInt("contacts_today_can_add", 0, true);
		// MessageFormat puts the count into the resource pattern's placeholder and applies locale
		// number formatting, so 1000 shows as "1,000" in an English locale.
		tv.setText(MessageFormat.format(getString(R.string.today_can_add_num), canAddCount));
	}

	@Override
	protected void initListener() {
		super.initListener();
		// 点击搜索联系人
		findViewById(R.id.rl_advanced_search).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Advanced search is opened with plain startActivity, while the other rows use
				// startHlActivity.
				Intent intent = new Intent(AddContactsActivity.this, AdvancedSearchActivity.class);
				startActivity(intent);
			}
		});
		// 点击通过分享我的人和名片添加联系人
		findViewById(R.id.rl_add_contacts_from_share).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(AddContactsActivity.this, ShareResumeActivity.class);
				startHlActivity(intent);
				// Only the share route sets a custom transition, sliding the new screen in from
				// the right and the current one out to the left.
				overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			}
		});

		findViewById(R.id.rl_add_contacts_scan_qrcode).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(AddContactsActivity.this, ActivityScan.class);
				// The scanner is passed the "state" extra with value 1.
				intent.putExtra("state", 1);
				startHlActivity(intent);
			}
		});
		// 点击通过手机通讯录添加联系人
		findViewById(R.id.rl_add_contacts_from_phone_address_book).setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent intent = new Intent(AddContactsActivity.this, MobileMailList.class);
				startHlActivity(intent);
			}
		});

		// 点击通过邮箱通讯录添加联系人
		findViewById(R.id.rl_add_contacts_from_mailbox_address_book).setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent intent = new Intent(AddContactsActivity.this, MailBoxList.class);
				startHlActivity(intent);
			}
		});

		// 点击LBS添加联系人
		findViewById(R.id.rl_add_contacts_from_nearby).setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent intent = new Intent(AddContactsActivity.this, NearbyActivity.class);
				startHlActivity(intent);
			}
		});

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is set through setMyContentView after the base onCreate has run.
		setMyContentView(R.layout.add_contacts_main);
	}

}
