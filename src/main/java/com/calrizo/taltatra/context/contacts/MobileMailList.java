/*
 * Shows a screen for browsing phone contacts. onCreate sets the layout, and findView looks up the
 * views, hiding the progress, search and empty areas. The field sourceType decides navigation.
 * When it is 1, a skip menu item is shown, and both skip and Back open the main tab activity with
 * FLAG_ACTIVITY_CLEAR_TOP, then close this screen. Any other value keeps the default Back
 * behavior.
 */
package com.calrizo.taltatra.context.contacts;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.bean.ContactsReturn;
import com.calrizo.taltatra.context.fragment.TabMainFragmentActivity;
import com.calrizo.taltatra.context.template.BaseActivity;
import com.calrizo.taltatra.view.SideBar;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Mobile Mail List Preview
 */
public class MobileMailList extends BaseActivity {
	private LinearLayout bottomLayout;
	private TextView titleText;
	private TextView countText;
	private RelativeLayout inviteLayout;
	private ImageView inviteImage;
	private LinearLayout progressLayout;
	private LinearLayout searchLayout;
	private RelativeLayout emptyLayout;
	private Button inviteButton;
	private ListView contactListView;
	private SideBar sideBar;
	private TextView hintText;
	private MenuItem skipMenuItem;
	/**
	 * Only the value 1 has an effect here: it shows the skip item and redirects Back to the main
	 * tab screen. The default 0 leaves both as normal.
	 */
	private int sourceType;
	private boolean isLoading = false;
	private int selectedIndex = 0;
	private String searchKeyword = " ";
	private int pageIndex = 0;
	List<ContactsReturn.ContactResult> contactResults = new ArrayList<ContactsReturn.ContactResult>();
	private boolean isSyncing=false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setMyContentView(R.layout.mobile_maillist);
	}

	@Override
	protected void findView() {
		super.findView();
		progressLayout = (LinearLayout) findViewById(R.id.contacts_header_progress);
		// The progress, search and empty areas all start hidden, so only the list area is visible
		// at first.
		progressLayout.setVisibility(View.GONE);
		searchLayout = (LinearLayout) findViewById(R.id.contacts_search_layout);
		emptyLayout = (RelativeLayout) findViewById(R.id.contacts_empty);
		inviteButton = (Button) findViewById(R.id.btn_invite);
		contactListView = (ListView) findViewById(R.id.contacts_list);
		sideBar = (SideBar) findViewById(R.id.contacts_sidebar);
		hintText = (TextView) findViewById(R.id.contacts_hint_text);
		searchLayout.setVisibility(View.GONE);
		emptyLayout.setVisibility(View.GONE);
		bottomLayout=(LinearLayout) findViewById(R.id.bottom_layout);
		titleText=(TextView) findViewById(R.id.tv_title);
		countText=(TextView) findViewById(R.id.tv_count);
		inviteLayout=(RelativeLayout) findViewById(R.id.rl_invite);
		inviteImage=(ImageView) findViewById(R.id.ib_invite);
		setTextValue("");
	}
	@Override  
	public boolean onPrepareOptionsMenu(Menu menu) {
		// The item is looked up each time the menu is prepared, so its visibility follows the
		// current sourceType value.
		skipMenuItem = menu.findItem(R.id.contacts_skip);
		skipMenuItem.setVisible(sourceType == 1);
		return super.onPrepareOptionsMenu(menu);  
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.contacts_skip) {
			MobclickAgent.onEvent(MobileMailList.this, "Reg_btn_invite_skip");
			Intent intent = new Intent(MobileMailList.this, TabMainFragmentActivity.class);
			// With CLEAR_TOP, if the main tab activity is already in the task, the activities
			// above it are removed instead of a second copy being stacked. The finish call then
			// closes this screen as well.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startHlActivity(intent);
			finish();
		}
		// The base class is called even after a skip, so it still sees every other item.
		return super.onOptionsItemSelected(item);
	}
	@Override
	public void onBackPressed() {
		// This takes the same route as the skip item, so when sourceType is 1, Back never returns
		// to the previous screen.
		if (sourceType == 1) {
			Intent intent = new Intent(MobileMailList.this, TabMainFragmentActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startHlActivity(intent);
			finish();
		} else {
			super.onBackPressed();
		}
	}
	@Override  
	protected void onDestroy() {
		super.onDestroy();  
	}
	
}
