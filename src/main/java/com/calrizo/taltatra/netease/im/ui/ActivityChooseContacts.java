/*
 * Activity for picking contacts for a mass message, either one by one from an indexed list or
 * through the assistant's saved tag groups. findView sets up the views and requests up to four tag
 * groups for the header. initData installs a sorter that puts the often-used section first, loads
 * often-used contacts, and on their completion a worker thread groups IM-valid members by initial
 * and posts message 1 to uiHandler, which fills the main section adapter. Both row adapters, the
 * gallery adapter and select-all share selectedMembers, and updateSelectionState redraws the
 * confirm button and gallery after each change. Typing in the search box switches, after a delay,
 * between the main list and a separate search list.
 */
package com.calrizo.taltatra.netease.im.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.TaltatraApplication;
import com.calrizo.taltatra.adapter.ReceiverGridAdapter;
import com.calrizo.taltatra.adapter.SeparatedListAdapter;
import com.calrizo.taltatra.bean.HlContactTaltatraMember;
import com.calrizo.taltatra.bean.HlContacts;
import com.calrizo.taltatra.bean.MassAssistantTags;
import com.calrizo.taltatra.bean.TagGroupBean;
import com.calrizo.taltatra.cache.CacheManager;
import com.calrizo.taltatra.contants.Constants;
import com.calrizo.taltatra.context.hlinterface.HlContactInterface;
import com.calrizo.taltatra.context.relationship.AdvancedSearchActivity;
import com.calrizo.taltatra.context.template.ActivityTemplate;
import com.calrizo.taltatra.context.template.BaseActivity;
import com.calrizo.taltatra.http.okhttp.OkHttpClientManager;
import com.calrizo.taltatra.utils.DeviceUitl;
import com.calrizo.taltatra.utils.HlContactsUtils;
import com.calrizo.taltatra.utils.ToastUtil;
import com.calrizo.taltatra.view.SideBar;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import okhttp3.Request;

public class ActivityChooseContacts extends BaseActivity {

	/**
	 * Main indexed list; headerView is added to it in initData, so its adapter positions are
	 * shifted by one compared with sectionAdapter.
	 */
	private ListView contactListView;
	private SeparatedListAdapter sectionAdapter;
	private Button confirmButton;
	private SideBar sideBar;
	private EditText searchEditText;
	private TextView sideBarHintView;
	private Drawable clearDrawable;
	// disabled imids
	private HashSet<String> disabledImIds = new HashSet<String>();

	/**
	 * Horizontal strip of the chosen members, backed by receiverGridAdapter over selectedMembers;
	 * tapping an item removes that member.
	 */
	private Gallery selectedGallery;
	private RelativeLayout loadingLayout;
	private RelativeLayout contactsLayout;
	/**
	 * Every member returned by the contacts utility, filled on the worker thread; stays null until
	 * loading finishes, which keeps select-all inactive until then.
	 */
	private List<HlContactTaltatraMember> allMembers;
	/**
	 * The one selection list, shared by reference with receiverGridAdapter; members are unique by
	 * sid, and setMemberSelected and select-all are the only places that change it.
	 */
	private List<HlContactTaltatraMember> selectedMembers;
	public final int firstIndex = 0;
	/**
	 * Added to a row position to form its checkbox id, and subtracted again in ContactsAdapter to
	 * recover that position, e.g. 3 becomes 10003 and back.
	 */
	public final int idOffset = 10000;
	private ReceiverGridAdapter receiverGridAdapter;
	private boolean allSelected;
	private MenuItem selectAllItem;
	private Handler uiHandler;

	/**
	 * Section title to members; the initializer here is replaced by initContactSorter before any
	 * entry is added.
	 */
	private Map<String, List<HlContactTaltatraMember>> contactsByInitial = new TreeMap<String, List<HlContactTaltatraMember>>();
	/**
	 * Keyed by the sid as a string; main-list row clicks add and remove entries, and
	 * refreshSectionAdapter clears it on each rebuild.
	 */
	private Map<String, HlContactTaltatraMember> selectedMembersMap = new HashMap<String, HlContactTaltatraMember>();

	/**
	 * Counts how often searchAdapter was attached, so searchRunnable sets it on searchListView
	 * only the first time.
	 */
	private int searchAdapterAttached = 0;

	/**
	 * Number of contacts shown by the last main-list rebuild, excluding the often-used section;
	 * used as the denominator of the confirm label.
	 */
	private int totalMemberCount = 0;

	/**
	 * Upper bound checked by the confirm button; selecting more is allowed, but confirming is
	 * refused.
	 */
	private int maxSelectCount = 500;
	private List<HlContacts> oftenUsedContacts;

	@BindView(R.id.default_layout_ll)
	LinearLayout noneContactsLl;
	@BindView(R.id.import_contact_btn)
	Button importContactBtn;
	@BindView(R.id.import_contact_tv)
	TextView importContactTv;

	private View headerView;
	private RelativeLayout assistantLayout;
	private TextView scanAllTagsText;
	private LinearLayout firstTagLayout;
	private TextView firstTagName;
	private TextView firstTagMembers;
	private LinearLayout secondTagLayout;
	private TextView secondTagName;
	private TextView secondTagMembers;
	private LinearLayout thirdTagLayout;
	private TextView thirdTagName;
	private TextView thirdTagMembers;

	/**
	 * Must run before loadOftenUsedContacts, because it swaps in a new map and the often-used
	 * entry has to go into the map that is later read.
	 */
	private void initContactSorter() {
		// The often-used key sorts ahead of every other key and plain string order applies to the
		// rest, so keys often-used, "B", "A" come out as often-used, "A", "B".
		contactsByInitial = new TreeMap<String, List<HlContactTaltatraMember>>(new Comparator<String>() {
			@Override
			public int compare(String o1, String o2) {
				if (o1.equals("常用联系人") && !o2.equals("常用联系人")) {
					return -1;
				} else if (o2.equals("常用联系人") && !o1.equals("常用联系人")) {
					return 1;
				} else if (o2.equals("常用联系人") && o1.equals("常用联系人")) {
					return 0;
				} else {
					return o1.compareTo(o2);
				}
			}
		});
	}

	private void initHeaderView() {
		// The header starts hidden and becomes visible only when the tag request returns at least
		// one group.
		headerView = View.inflate(this, R.layout.create_group_assistant_header_item, null);
		assistantLayout = (RelativeLayout) headerView.findViewById(R.id.assistant_layout);
		headerView.setVisibility(View.GONE);
		scanAllTagsText = (TextView) headerView.findViewById(R.id.scan_all_tags_textview);
		firstTagLayout = (LinearLayout) headerView.findViewById(R.id.first_tag_layout);
		firstTagName = (TextView) headerView.findViewById(R.id.first_tag_name);
		firstTagMembers = (TextView) headerView.findViewById(R.id.first_tag_members);
		secondTagLayout = (LinearLayout) headerView.findViewById(R.id.second_tag_layout);
		secondTagName = (TextView) headerView.findViewById(R.id.second_tag_name);
		secondTagMembers = (TextView) headerView.findViewById(R.id.second_tag_members);
		thirdTagLayout = (LinearLayout) headerView.findViewById(R.id.third_tag_layout);
		thirdTagName = (TextView) headerView.findViewById(R.id.third_tag_name);
		thirdTagMembers = (TextView) headerView.findViewById(R.id.third_tag_members);
	}

	/**
	 * The callback fills the often-used section first; the grouping thread is started only from
	 * onComplete, so the often-used entry exists before the first rebuild.
	 */
	private void loadOftenUsedContacts() {
		oftenUsedContacts = new ArrayList<HlContacts>();
		HlContactsUtils.getOftenUsedContacts(oftenUsedContacts, new HlContactInterface.GetOftenUsedContacts() {
			@Override
			public void onComplete() {
				if (oftenUsedContacts != null && oftenUsedContacts.size() > 0) {
					int size = oftenUsedContacts.size();
					List<HlContactTaltatraMember> members = new ArrayList<HlContactTaltatraMember>();
					for (int i = 0; i < size; i++) {
						// Each often-used record is turned into the same member type the rest of
						// the list uses, so the section can reuse ContactsAdapter.
						members.add(oftenUsedContacts.get(i).getHlContactTaltatraMember());
					}
					if (members.size() > 0) {
						contactsByInitial.put("常用联系人", members);
					}
				}
				// Runs whether or not any often-used contacts came back, so the list always gets
				// loaded.
				groupContactsByInitial();
			}
		});
	}

	/**
	 * Requests page 1 with up to four tag groups; four is the count that signals more groups
	 * exist, which shows the scan-all link.
	 */
	private void loadAssistantTags() {
		final Map<String, Object> params = new HashMap<String, Object>();
		params.put("sid", TaltatraApplication.getInstance().getUserInfo().getSid());
		params.put("adSId", TaltatraApplication.getInstance().getUserInfo().getAdSId());
		params.put("page", 1);
		params.put("pageCount", 4);
		OkHttpClientManager.post(Constants.Http.GET_MASS_ASSISTANT_TAGS, params, MassAssistantTags.class,
				new OkHttpClientManager.ResultCallback() {

					@Override
					public void onAfter() {
						super.onAfter();
					}

					@Override
					public void onBefore(Request request) {
						super.onBefore(request);
					}

					@Override
					public void onError(Request request, Exception e) {
						// A failed request leaves the assistant header hidden and the contact list
						// usable.
						headerView.setVisibility(View.GONE);
						assistantLayout.setVisibility(View.GONE);
					}

					@Override
					public void onResponse(Object response) {
						// A null or differently typed response changes nothing, so the header
						// keeps whatever visibility it already had.
						if (response != null && response instanceof MassAssistantTags) {
							MassAssistantTags massAssistantTags = (MassAssistantTags) response;
							if (massAssistantTags.getState() == 1) {
								final TagGroupBean[] tagGroups = massAssistantTags.getTagGroupList();
								if (tagGroups != null && tagGroups.length > 0) {
									headerView.setVisibility(View.VISIBLE);
									assistantLayout.setVisibility(View.VISIBLE);
									// Groups are bound in order because each bind hides the slots
									// after it, e.g. with two groups bindFirstTag hides slots two
									// and three, then bindSecondTag shows slot two and hides three
									// again. With four groups only three are bound and the
									// scan-all link leads to the rest; a count above four matches
									// no case and binds nothing.
									switch (tagGroups.length) {
										case 1:
											scanAllTagsText.setVisibility(View.GONE);
											bindFirstTag(tagGroups[0]);
											break;
										case 2:
											scanAllTagsText.setVisibility(View.GONE);
											bindFirstTag(tagGroups[0]);
											bindSecondTag(tagGroups[1]);
											break;
										case 3:
											scanAllTagsText.setVisibility(View.GONE);
											bindFirstTag(tagGroups[0]);
											bindSecondTag(tagGroups[1]);
											bindThirdTag(tagGroups[2]);
											break;
										case 4:
											scanAllTagsText.setVisibility(View.VISIBLE);
											bindFirstTag(tagGroups[0]);
											bindSecondTag(tagGroups[1]);
											bindThirdTag(tagGroups[2]);
											break;
										default:
									}
								}else {
									headerView.setVisibility(View.GONE);
									assistantLayout.setVisibility(View.GONE);
								}
							}else {
								headerView.setVisibility(View.GONE);
								assistantLayout.setVisibility(View.GONE);
							}
						}

					}
				});

	}

	/**
	 * Locates the views, creates the shared selection list and starts the tag request; initData
	 * relies on the views set here.
	 */
	@Override
	protected void findView() {
		super.findView();
		confirmButton = (Button) findViewById(R.id.contact_confirm_bt);
		sideBar = (SideBar) findViewById(R.id.contacts_sidebar);
		// Stays invisible until refreshSectionAdapter finds at least one section.
		sideBar.setVisibility(View.INVISIBLE);
		searchEditText = (EditText) findViewById(R.id.contact_search_et);
		contactCountText = (TextView) findViewById(R.id.contact_count_tv);
		contactListView = (ListView) findViewById(R.id.contactList);
		sideBarHintView = (TextView) findViewById(R.id.sidebar_hint);
		clearDrawable = getResources().getDrawable(R.drawable.icon_edit_input_del);
		selectedGallery = (Gallery) findViewById(R.id.selected_receiver_gallery);
		// The header must exist before loadAssistantTags, whose callbacks write into its views.
		initHeaderView();
		// Created before receiverGridAdapter so that adapter and this activity hold the same list
		// instance.
		selectedMembers = new ArrayList<HlContactTaltatraMember>();
		loadAssistantTags();
		selectedGallery.setVisibility(View.GONE);
		confirmButton.setVisibility(View.GONE);
		contactCountText.setVisibility(View.VISIBLE);

		receiverGridAdapter = new ReceiverGridAdapter(this, selectedMembers);
		searchListView = (ListView) findViewById(R.id.contactListTemp);
		selectedGallery.setAdapter(receiverGridAdapter);
		selectedGallery.setSelection(selectedGallery.getCount() / 2);
		loadingLayout = (RelativeLayout) findViewById(R.id.loading_layout);
		contactsLayout = (RelativeLayout) findViewById(R.id.contacts_layout);
		contactsLayout.setVisibility(View.GONE);
		// The loading overlay covers the screen until message 1 reaches uiHandler after the worker
		// thread ends.
		fadeUitl.show(loadingLayout);

		// Binds the empty-state views declared with annotations; they are first used in
		// refreshSectionAdapter, which runs after this.
		ButterKnife.bind(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new ActivityTemplate().init(this, R.layout.activity_checkcout_header_bar);
	}

	@Override
	protected void onPause() {

		super.onPause();
	}

	@Override
	protected void onResume() {

		super.onResume();
	}

	@Override
	public void finish() {
		// Both section adapters are emptied only when both exist, which happens once initData has
		// run.
		super.finish();
		if (sectionAdapter != null && searchAdapter!= null) {
			sectionAdapter.clearSections();
			searchAdapter.clearSections();
		}
	}
	
	@Override
	protected void initData() {
		super.initData();
		setTextValue(R.id.header_bar_title, "选择联系人");
		confirmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Does nothing when the selection is empty; the button is also hidden in that
				// state by updateSelectionState.
				if (selectedMembers != null && selectedMembers.size() > 0) {
					// E.g. 501 selected members shows the limit dialog and stays on this screen;
					// 500 passes.
					if (selectedMembers.size() > maxSelectCount) {
						materialDialogsUtil.getBuilder("提醒", "群发人数不能超过500人", "我知道了").build();
						materialDialogsUtil.show();
						return;
					}
					Intent intent = new Intent();
					intent.setClass(ActivityChooseContacts.this,CreateGroupAssistantActivity.class);
					// The list created in findView is an ArrayList, which is what makes this
					// Serializable cast succeed.
					intent.putExtra("contacts", (Serializable) selectedMembers);
					startActivity(intent);
					overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
					closeWithTransition();
				}
			}
		});
		sideBar.setTextView(sideBarHintView);

		// 设置右侧触摸监听
		sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
			@Override
			public void onTouchingLetterChanged(String s) {
				// Looks up the section by the first character of the touched letter; -1 means no
				// section has that title, and the list stays where it is.
				int key = sectionAdapter.getSectionIndex("" + s.charAt(0));
				if (-1 != key) {
					int position = sectionAdapter.getPositionForSection(key);
					// Adds one because the header view occupies position 0 of contactListView,
					// ahead of the first sectionAdapter position.
					contactListView.setSelection(position + 1);
				}
			}
		});

		searchEditText.addTextChangedListener(searchTextWatcher);
		searchEditText.setOnTouchListener(clearTouchListener);
		searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				return true;
			}
		});
		sectionAdapter = new SeparatedListAdapter(this, R.layout.current_map_header_item);
		// The header is added before any adapter is set on the list; the adapter is attached later
		// in message 1.
		contactListView.addHeaderView(headerView);
		// Created on the main thread, so the worker thread's message 1 is handled on the UI
		// thread, where views may be touched.
		uiHandler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				switch (msg.what) {
					// Message 0 rebuilds the main list filtered by the keyword carried in obj.
					case 0:
						String key = (String) msg.obj;
						refreshSectionAdapter(key);
						break;
					// Message 1 follows the background load: hides the overlay, builds all
					// sections and attaches the adapter, and restores the confirm label if members
					// were already selected.
					case 1:
						fadeUitl.hide(loadingLayout);
						contactsLayout.setVisibility(View.VISIBLE);
						refreshSectionAdapter(null);
						contactListView.setAdapter(sectionAdapter);
						String confirmLabel = selectedMembers.size() > 0 ? "确定(" + selectedMembers.size() + "/" + totalMemberCount + ")" : "确定";
						confirmButton.setText(confirmLabel);
						break;
					default:
						break;
				}
				// Returning false lets the handler's own handleMessage run after this callback.
				return false;
			}
		});

		initContactSorter();
		loadOftenUsedContacts();
		// Bounds are set from the icon's own size; clearTouchListener uses the same intrinsic
		// width to find the tap area.
		if (clearDrawable != null) {
			clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
		}
		searchAdapter = new SeparatedListAdapter(this, R.layout.current_map_header_item);
	}

	/**
	 * Runs the contacts query on a new thread and appends each IM-valid member with a non-empty
	 * initial to that initial's list, creating lists as needed; the often-used entry is kept
	 * separate under its own key.
	 */
	private void groupContactsByInitial() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					allMembers = HlContactsUtils.getContactMembers(new ArrayList<HlContactTaltatraMember>());
					if (allMembers != null && !allMembers.isEmpty()) {
						String initial = "";
						for (int i = 0; i < allMembers.size(); i++) {
							if (allMembers.get(i).isImValid()) {
								initial = allMembers.get(i).getInitial();
								if (!TextUtils.isEmpty(initial)) {

									List<HlContactTaltatraMember> tempSingleInitialContacts = contactsByInitial.get(initial);
									if (tempSingleInitialContacts == null) {
										tempSingleInitialContacts = new ArrayList<HlContactTaltatraMember>();
									}
									tempSingleInitialContacts.add(allMembers.get(i));
									contactsByInitial.put(initial, tempSingleInitialContacts);
								}
							}
						}
					}
				} catch (Exception e) {
					// Any failure is only printed; the message below is still sent so the loading
					// overlay goes away and whatever was grouped is shown.
					System.out.println(e);
				}
				uiHandler.sendEmptyMessage(1);
			}
		}).start();
	}

	@Override
	protected void initListener() {
		super.initListener();
		// Removing from the gallery also unchecks the visible row in whichever list is showing:
		// the main list when the search box is blank, the search list otherwise.
		selectedGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				MobclickAgent.onEvent(ActivityChooseContacts.this, "delete_selected_receiver");
				HlContactTaltatraMember bean = (HlContactTaltatraMember) parent.getItemAtPosition(position);
				setMemberSelected(bean, false);
				if (TextUtils.isEmpty(searchEditText.getText().toString().trim())) {
					setMainListItemChecked("" + bean.getSid(), 0);
				} else {
					setSearchListItemChecked("" + bean.getSid(), 0);
				}
			}
		});

		importContactBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				startActivity(new Intent(ActivityChooseContacts.this, AdvancedSearchActivity.class));
			}
		});

		scanAllTagsText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(ActivityChooseContacts.this, ActivityScanAllTags.class);
				startActivity(intent);
			}
		});
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		selectAllItem = menu.findItem(R.id.actionbar_ok_btn_action);
		selectAllItem.setTitle("全选");
		selectAllItem.setVisible(true);
		return super.onPrepareOptionsMenu(menu);
	}

	/**
	 * Matches by sid compared as strings. Adding an already selected sid and removing one that is
	 * absent both leave the list as it was; either way the button and gallery are refreshed.
	 */
	private void setMemberSelected(HlContactTaltatraMember bean, boolean state) {
		boolean isExisted = false;
		int position = -1;
		for (int i = 0; i < selectedMembers.size(); i++) {
			if (String.valueOf(selectedMembers.get(i).getSid()).equals("" + bean.getSid())) {
				position = i;
				isExisted = true;
				break;
			}
		}
		if (state) {
			if (!isExisted) {
				selectedMembers.add(bean);
			}
		} else {
			if (isExisted && position >= 0) {
				selectedMembers.remove(position);
			}
		}
		updateSelectionState();
	}

	private ListView searchListView;
	private SeparatedListAdapter searchAdapter;
	Handler searchHandler = new Handler();
	/**
	 * Runs 500 ms after a text change and reads the box's text at that moment, so a run posted for
	 * an earlier keystroke shows the latest text.
	 */
	Runnable searchRunnable = new Runnable() {
		@Override
		public void run() {
			if (!TextUtils.isEmpty(searchEditText.getText().toString())) {
				contactListView.setVisibility(View.GONE);
				searchListView.setVisibility(View.VISIBLE);
				if (selectAllItem != null) {
					selectAllItem.setVisible(false);
				}
				refreshSearchResults(searchEditText.getText().toString());
				// searchListView keeps the same adapter instance, so later searches only rebuild
				// its sections.
				if (searchAdapterAttached == 0) {
					searchListView.setAdapter(searchAdapter);
					searchAdapterAttached += 1;
				}
			} else {
				contactListView.setVisibility(View.VISIBLE);
				searchListView.setVisibility(View.GONE);
				// Passes the empty text, which lets every contact through and restores the full
				// main list and count.
				refreshSectionAdapter(searchEditText.getText().toString());
				if (selectAllItem != null) {
					selectAllItem.setVisible(true);
				}
			}
		}
	};
	private TextView contactCountText;

	/**
	 * Rebuilds the main sections from contactsByInitial in key order. An empty keyword keeps every
	 * member; otherwise a member stays when its name, upper-cased, starts with the upper-cased
	 * keyword or its pinyin initials start with it, e.g. "zs" matches initials "ZSF". Sections
	 * left empty are not added.
	 */
	private void refreshSectionAdapter(String keyword) {
		sectionAdapter.clearSections();
		selectedMembersMap.clear();
		int count = 0;
		if (contactsByInitial != null && !contactsByInitial.isEmpty()) {
			for (Map.Entry<String, List<HlContactTaltatraMember>> itemSet : contactsByInitial.entrySet()) {
				List<HlContactTaltatraMember> members = itemSet.getValue();
				if (members == null || members.isEmpty()) {
					continue;
				}
				List<HlContactTaltatraMember> matchedMembers = new ArrayList<HlContactTaltatraMember>();
				HlContactTaltatraMember tmpMember = null;
				for (int i = 0; i < members.size(); i++) {
					tmpMember = members.get(i);
					// Members with a null name never match a non-empty keyword, but are kept when
					// the keyword is empty.
					boolean matched = !TextUtils.isEmpty(keyword) && tmpMember.getName() != null && (tmpMember.getName().toUpperCase().startsWith(keyword.toUpperCase()) || tmpMember.getInitialOfFullPinYin().startsWith(keyword.toUpperCase()));
					if (!matched && !TextUtils.isEmpty(keyword)) {
						continue;
					}
					// often-used contacts are not counted
					if (!itemSet.getKey().equals("常用联系人")) {
						count++;
					}
					matchedMembers.add(tmpMember);
				}
				if (!matchedMembers.isEmpty()) {
					// Each section gets a new ContactsAdapter over only its matched members, so
					// row positions are local to that section.
					sectionAdapter.addSection(itemSet.getKey(), new ContactsAdapter(matchedMembers, this));
				}
				sectionAdapter.notifyDataSetChanged();
			}
		}
		// A member that also appears in the often-used section is counted once, from its initial
		// section.
		totalMemberCount = count;
		contactCountText.setText(count > 0 ? count + "个联系人" : "");
		// With no sections at all the side bar, list and header give way to the empty-state layout
		// with its import button.
		if (contactsByInitial != null && !contactsByInitial.isEmpty()) {
			sideBar.setVisibility(View.VISIBLE);
		} else {
			sideBar.setVisibility(View.INVISIBLE);
			contactListView.setVisibility(View.GONE);
			noneContactsLl.setVisibility(View.VISIBLE);
			importContactTv.setText(getString(2131755225));
			importContactBtn.setText(getString(2131755224));
		}
	}

	/**
	 * Same matching as refreshSectionAdapter, but the count here includes members in the
	 * often-used section, so one person can be counted twice, and rows use ContactsAdapterTemp.
	 */
	private void refreshSearchResults(String keyword) {
		searchAdapter.clearSections();
		int count = 0;
		if (contactsByInitial != null && !contactsByInitial.isEmpty()) {
			Set<Map.Entry<String, List<HlContactTaltatraMember>>> entrySet = contactsByInitial.entrySet();
			for (Map.Entry<String, List<HlContactTaltatraMember>> itemSet : entrySet) {
				List<HlContactTaltatraMember> members = itemSet.getValue();
				if (members == null || members.isEmpty()) {
					continue;
				}
				List<HlContactTaltatraMember> matchedMembers = new ArrayList<HlContactTaltatraMember>();
				HlContactTaltatraMember tmpMember = null;
				for (int i = 0; i < members.size(); i++) {
					tmpMember = members.get(i);
					// A null keyword skips this branch, and TextUtils.isEmpty treats null as
					// empty, so the next branch keeps every member.
					if (keyword != null && tmpMember.getName() != null && (tmpMember.getName().toUpperCase().startsWith(keyword.toUpperCase()) || tmpMember.getInitialOfFullPinYin().startsWith(keyword.toUpperCase()))) {
						count++;
						matchedMembers.add(tmpMember);
					} else if (TextUtils.isEmpty(keyword)) {
						count++;
						matchedMembers.add(tmpMember);
					}
				}
				if (!matchedMembers.isEmpty()) {
					ContactsAdapterTemp adapterTemp = new ContactsAdapterTemp(matchedMembers, ActivityChooseContacts.this);
					searchAdapter.addSection(itemSet.getKey(), adapterTemp);
				}
				searchAdapter.notifyDataSetChanged();
			}
		}
		contactCountText.setText(count > 0 ? count + "个联系人" : "");
	}

	private void closeWithTransition() {
		// The exit animation is set after finish so it applies to this activity's closing.
		finish();
		overridePendingTransition(0, 2130771995);
	}

	/**
	 * Row holder for ContactsAdapter, stored as the row's tag; setMainListItemChecked casts tags
	 * on the main list to this type.
	 */
	public static class HolderView {
		public TextView nameText;
		public TextView titleText;
		public ImageView avatarImage;
		public CheckBox checkBox;
		public ImageView accountTypeImage;
		public ImageView realnameImage;
		public View divider;
	}

	/**
	 * Row holder for ContactsAdapterTemp, with no divider; setSearchListItemChecked casts tags on
	 * the search list to this type.
	 */
	public static class HolderViewTemp {
		public TextView nameText;
		public TextView titleText;
		public ImageView avatarImage;
		public CheckBox checkBox;
		public ImageView accountTypeImage;
		public ImageView realnameImage;
	}

	/**
	 * Row adapter for one section of the main list; rows are recycled, so every field of a reused
	 * row is set again from the member and from selectedMembers.
	 */
	class ContactsAdapter extends BaseAdapter {
		private List<HlContactTaltatraMember> members;
		private LayoutInflater inflater;

		public ContactsAdapter(List<HlContactTaltatraMember> members, Context context) {
			this.members = members;
			inflater = LayoutInflater.from(context);
			imageLoader = ImageLoader.getInstance();
		}

		private ImageLoader imageLoader;

		public int getCount() {
			return members.size();
		}

		public Object getItem(int position) {
			return members.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			HolderView holderView = null;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.contact_item, null);
				final HolderView holder = new HolderView();
				holder.nameText = (TextView) convertView.findViewById(R.id.contact_name_tv);
				holder.titleText = (TextView) convertView.findViewById(R.id.contact_job_tv);
				holder.avatarImage = (ImageView) convertView.findViewById(R.id.contact_avatar_iv);
				holder.checkBox = (CheckBox) convertView.findViewById(R.id.contact_checkbox);
				holder.accountTypeImage = (ImageView) convertView.findViewById(R.id.account_type_iv);
				holder.realnameImage = (ImageView) convertView.findViewById(R.id.realname_iv);
				holder.divider = convertView.findViewById(R.id.contact_divider);
				convertView.setTag(holder);
				holderView = holder;
			} else {
				holderView = (HolderView) convertView.getTag();
			}
			// The last row of a section has no divider, so sections do not end with a line before
			// the next header.
			if (position == members.size() - 1) {
				holderView.divider.setVisibility(View.GONE);
			} else {
				holderView.divider.setVisibility(View.VISIBLE);
			}

			holderView.checkBox.setId(idOffset + position);

			holderView.nameText.setText(members.get(position).getName());
			// Cleared first because a recycled row may still show the previous member's title.
			holderView.titleText.setText("");
			if (!TextUtils.isEmpty(members.get(position).getTitle())) {
				holderView.titleText.setText(members.get(position).getTitle());
			}
			if (!TextUtils.isEmpty(members.get(position).getCompany())) {
				if (!TextUtils.isEmpty(holderView.titleText.getText().toString())) {
					// Title and company are joined with a slash, e.g. title "Engineer" and company
					// " Sales " give "Engineer / Sales"; a company alone is shown trimmed.
					holderView.titleText.setText(holderView.titleText.getText().toString() + " / " + members.get(position).getCompany().trim());
				} else {
					holderView.titleText.setText(members.get(position).getCompany().trim());
				}
			}
			if (TextUtils.isEmpty(members.get(position).getTitle()) && TextUtils.isEmpty(members.get(position).getCompany())) {
				holderView.titleText.setVisibility(View.GONE);
			} else {
				holderView.titleText.setVisibility(View.VISIBLE);
			}
			final HolderView holderCopy = holderView;
			int itemId = holderView.checkBox.getId();
			// Recovers the position from the checkbox id set above, e.g. 10003 minus 10000 gives
			// 3, so it equals position.
			final int curPosition = itemId - idOffset;
			int actualPosition = firstIndex + position;
			convertView.setId(actualPosition);
			boolean isSelected = false;
			// The checked state is recomputed from selectedMembers on every bind, so a recycled
			// row never keeps another member's tick.
			for (HlContactTaltatraMember selectedContactsBean : selectedMembers) {
				if (String.valueOf(selectedContactsBean.getSid()).equals("" + members.get(curPosition).getSid())) {
					isSelected = true;
					break;
				}
			}
			if (isSelected) {
				holderView.checkBox.setChecked(true);
			} else {
				holderView.checkBox.setChecked(false);
			}
			int accountType = members.get(position).getAccountType();
			boolean isRealName = members.get(position).isRealname();
			// Types 1, 2 and 3 each get their own badge; 0 hides the badge.
			if (accountType != 0) {
				switch (accountType) {
					case 1:
						holderView.accountTypeImage.setVisibility(View.VISIBLE);
						holderView.accountTypeImage.setImageResource(R.drawable.nuser_iv);
						break;
					case 2:
						holderView.accountTypeImage.setVisibility(View.VISIBLE);
						holderView.accountTypeImage.setImageResource(R.drawable.guser_iv);
						break;
					case 3:
						holderView.accountTypeImage.setVisibility(View.VISIBLE);
						holderView.accountTypeImage.setImageResource(R.drawable.vuser_iv);
						break;
				}
			} else {
				holderView.accountTypeImage.setVisibility(View.GONE);
			}
			// The real-name badge shows only for members with no positive account type, so it
			// never sits beside an account badge.
			if (isRealName && accountType <= 0) {
				holderView.realnameImage.setVisibility(View.VISIBLE);
				holderView.realnameImage.setImageResource(R.drawable.rrz_iv);
			} else {
				holderView.realnameImage.setVisibility(View.GONE);
			}
			if (disabledImIds.contains(String.valueOf(members.get(position).getImId()))) {
				// disabled contact
				holderView.checkBox.setVisibility(View.GONE);
			} else {
				holderView.checkBox.setVisibility(View.VISIBLE);
			}
			imageLoader.displayImage(members.get(position).getUserface(), holderView.avatarImage, CacheManager.imageOptions);
			// The checkbox ignores touches so that the row's click handler is the only way to
			// toggle it.
			holderView.checkBox.setClickable(false);
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					if (disabledImIds.contains(String.valueOf(members.get(position).getImId()))) {
						// do nothing
					} else {
						CompoundButton chk = holderCopy.checkBox;
						int id = members.get(position).getImId();
						// A member without a positive IM id cannot be selected; the box is forced
						// off and a toast explains why.
						if (id > 0) {
							v.getId();
							boolean isSelected = chk.isChecked();
							if (!isSelected) {
								// The box is flipped by hand, since setMemberSelected only changes
								// the list and the gallery, not this row.
								chk.setChecked(!isSelected);
								selectedMembersMap.put("" + members.get(position).getSid(), members.get(position));
								setMemberSelected(members.get(position), !isSelected);
							} else {
								chk.setChecked(!isSelected);
								selectedMembersMap.remove("" + members.get(position).getSid());
								setMemberSelected(members.get(position), !isSelected);
							}
						} else {
							chk.setChecked(false);
							ToastUtil.showToast(ActivityChooseContacts.this, "该用户未开通IM");
						}
						// Clearing the search text fires the watcher, which 500 ms later returns
						// to the full main list.
						if (!TextUtils.isEmpty(searchEditText.getText().toString())) {
							searchEditText.setText("");
						}
					}
				}
			});
			return convertView;
		}
	}

	/**
	 * Row adapter for the search list; it inflates a new row on every call and never reuses
	 * convertView, so no stale state needs clearing.
	 */
	class ContactsAdapterTemp extends BaseAdapter {
		private Context context;
		private List<HlContactTaltatraMember> members;
		private LayoutInflater inflater;

		public ContactsAdapterTemp(List<HlContactTaltatraMember> members, Context context) {
			this.members = members;
			this.context = context;
			inflater = LayoutInflater.from(context);
			imageLoader = ImageLoader.getInstance();
		}

		private ImageLoader imageLoader;

		public int getCount() {
			return members.size();
		}

		public Object getItem(int position) {
			return members.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			convertView = inflater.inflate(R.layout.contact_item, null);
			final HolderViewTemp holder = new HolderViewTemp();
			holder.nameText = (TextView) convertView.findViewById(R.id.contact_name_tv);
			holder.titleText = (TextView) convertView.findViewById(R.id.contact_job_tv);
			holder.avatarImage = (ImageView) convertView.findViewById(R.id.contact_avatar_iv);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.contact_checkbox);
			holder.accountTypeImage = (ImageView) convertView.findViewById(R.id.account_type_iv);
			holder.realnameImage = (ImageView) convertView.findViewById(R.id.realname_iv);
			convertView.setTag(holder);
			holder.checkBox.setId(idOffset + position);
			holder.nameText.setText(members.get(position).getName());
			if (!TextUtils.isEmpty(members.get(position).getTitle())) {
				holder.titleText.setText(members.get(position).getTitle());
			}
			if (!TextUtils.isEmpty(members.get(position).getCompany())) {
				if (!TextUtils.isEmpty(holder.titleText.getText().toString())) {
					holder.titleText.setText(holder.titleText.getText().toString() + " / " + members.get(position).getCompany().trim());
				} else {
					holder.titleText.setText(members.get(position).getCompany().trim());
				}
			}
			if (TextUtils.isEmpty(members.get(position).getTitle()) && TextUtils.isEmpty(members.get(position).getCompany())) {
				holder.titleText.setVisibility(View.GONE);
			} else {
				holder.titleText.setVisibility(View.VISIBLE);
			}

			holder.checkBox.getId();
			int actualPosition = firstIndex + position;
			convertView.setId(actualPosition);
			boolean isSelected = false;
			for (HlContactTaltatraMember selectedContactsBean : selectedMembers) {
				if (String.valueOf(selectedContactsBean.getSid()).equals("" + members.get(position).getSid())) {
					isSelected = true;
					break;
				}
			}
			if (isSelected) {
				holder.checkBox.setChecked(true);
			} else {
				holder.checkBox.setChecked(false);
			}
			int accountType = members.get(position).getAccountType();
			boolean isRealName = members.get(position).isRealname();
			if (accountType != 0) {
				switch (accountType) {
					case 1:
						holder.accountTypeImage.setVisibility(View.VISIBLE);
						holder.accountTypeImage.setImageResource(R.drawable.nuser_iv);
						break;
					case 2:
						holder.accountTypeImage.setVisibility(View.VISIBLE);
						holder.accountTypeImage.setImageResource(R.drawable.guser_iv);
						break;
					case 3:
						holder.accountTypeImage.setVisibility(View.VISIBLE);
						holder.accountTypeImage.setImageResource(R.drawable.vuser_iv);
						break;
				}
			} else {
				holder.accountTypeImage.setVisibility(View.GONE);
			}
			if (isRealName && accountType <= 0) {
				holder.realnameImage.setVisibility(View.VISIBLE);
				holder.realnameImage.setImageResource(R.drawable.rrz_iv);
			} else {
				holder.realnameImage.setVisibility(View.GONE);
			}
			if (disabledImIds.contains(String.valueOf(members.get(position).getImId()))) {
				// disabled contact
				holder.checkBox.setVisibility(View.GONE);
			} else {
				holder.checkBox.setVisibility(View.VISIBLE);
			}
			imageLoader.displayImage(members.get(position).getUserface(), holder.avatarImage, CacheManager.imageOptions);
			holder.checkBox.setClickable(false);
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					if (disabledImIds.contains(String.valueOf(members.get(position).getImId()))) {
						// do nothing
					} else {
						int id = members.get(position).getImId();
						if (id > 0) {
							v.getId();
							CompoundButton chk = holder.checkBox;
							boolean isSelected = chk.isChecked();
							// Flips the box by hand, as in ContactsAdapter, because
							// setMemberSelected does not touch this row.
							chk.setChecked(!isSelected);
							setMemberSelected(members.get(position), !isSelected);
						} else {
							ToastUtil.showToast(context, "该用户未开通IM");
						}
						// After a pick from the results the search is cleared and the keyboard
						// hidden, so the debounced run switches back to the main list.
						if (!TextUtils.isEmpty(searchEditText.getText().toString())) {
							searchEditText.setText("");
							DeviceUitl.hideSoftInput(searchEditText);
						}
					}
				}
			});
			return convertView;
		}
	}

	private TextWatcher searchTextWatcher = new TextWatcher() {
		/**
		 * edittext改变事件前触发事件
		 */
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(final CharSequence s, int start, int before, int count) {

		}

		@Override
		public void afterTextChanged(final Editable s) {
			// The remove icon on the right appears only while there is text; clearTouchListener
			// finds taps on it by position.
			if (!TextUtils.isEmpty(s.toString())) {
				searchEditText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.search_iv), null, getResources().getDrawable(R.drawable.remove_ico), null);
			} else {
				searchEditText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.search_iv), null, null, null);
			}
			//使用Handler延迟搜索
			searchHandler.postDelayed(searchRunnable, 500);
		}
	};
	/**
	 * Treats a finger lift in the right-hand icon area as a tap on clear. E.g. width 600, right
	 * padding 20 and icon width 40 give a hit for x above 540. With an empty box the touch passes
	 * through.
	 */
	private View.OnTouchListener clearTouchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_UP) {
				if ((int) event.getX() > (v.getWidth() - v.getPaddingRight() - clearDrawable.getIntrinsicWidth())) {
					if (!TextUtils.isEmpty(searchEditText.getText().toString())) {
						searchEditText.setText("");
						int inType = searchEditText.getInputType(); // backup the input type
						searchEditText.setInputType(InputType.TYPE_NULL); // disable soft input
						searchEditText.onTouchEvent(event); // let the EditText handle the touch
						searchEditText.setInputType(inType); // restore input type
						return true; // consume touch event
					}
				}
			}
			return false;
		}
	};

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.actionbar_ok_btn_action:
				// Does nothing until allMembers is loaded and the menu item exists. Select-all
				// copies the IM-valid members of allMembers that have an imId, replacing any
				// earlier selection.
				if (allMembers != null && selectAllItem != null) {
					if (allSelected) {
						allSelected = false;
						selectedMembers.clear();
						selectAllItem.setTitle("全选");
					} else {
						selectedMembers.clear();
						for (HlContactTaltatraMember member : allMembers) {
							if (member.isImValid() && member.getImId() > 0) {
								selectedMembers.add(member);
							}
						}
						allSelected = true;
						selectAllItem.setTitle("全不选");
					}
					// Only the main list is redrawn; its rows re-read selectedMembers in getView,
					// while the search list is hidden while the item is available.
					sectionAdapter.notifyDataSetChanged();
					updateSelectionState();
				}
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Sets the label to count over totalMemberCount, e.g. 3 of 120 gives "确定(3/120)". Shows the
	 * gallery and button while anything is selected, otherwise the contact count; an empty
	 * selection also resets select-all so the next tap selects everything.
	 */
	private void updateSelectionState() {
		String currentSelectionState = selectedMembers.size() > 0 ? "确定(" + selectedMembers.size() + "/" + totalMemberCount + ")" : "确定";
		confirmButton.setText(currentSelectionState);
		receiverGridAdapter.notifyDataSetChanged();
		// Recentres the gallery after its contents change.
		selectedGallery.setSelection(selectedGallery.getCount() / 2);
		if (selectedMembers.size() > 0) {
			selectedGallery.setVisibility(View.VISIBLE);
			confirmButton.setVisibility(View.VISIBLE);
			contactCountText.setVisibility(View.GONE);
		} else {
			selectedGallery.setVisibility(View.GONE);
			confirmButton.setVisibility(View.GONE);
			contactCountText.setVisibility(View.VISIBLE);
			allSelected = false;
			if (selectAllItem != null) {
				selectAllItem.setTitle("全选");
			}
		}
	}

	/**
	 * Shows slot one and hides slots two and three; the next bind in order turns on the slot it
	 * needs.
	 */
	private void bindFirstTag(final TagGroupBean tagGroup) {
		firstTagLayout.setVisibility(View.VISIBLE);
		secondTagLayout.setVisibility(View.GONE);
		thirdTagLayout.setVisibility(View.GONE);
		firstTagName.setText(tagGroup.getTagName());
		firstTagMembers.setText(tagGroup.getMemberNames());
		firstTagLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				openTagGroup(tagGroup);
			}
		});
	}

	private void bindSecondTag(final TagGroupBean tagGroup) {
		secondTagLayout.setVisibility(View.VISIBLE);
		thirdTagLayout.setVisibility(View.GONE);
		secondTagName.setText(tagGroup.getTagName());
		secondTagMembers.setText(tagGroup.getMemberNames());
		secondTagLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				openTagGroup(tagGroup);
			}
		});
	}

	private void bindThirdTag(final TagGroupBean tagGroup) {
		thirdTagLayout.setVisibility(View.VISIBLE);
		thirdTagName.setText(tagGroup.getTagName());
		thirdTagMembers.setText(tagGroup.getMemberNames());
		thirdTagLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				openTagGroup(tagGroup);
			}
		});
	}

	/**
	 * Opens the group assistant with a tag group's member count, names and IM ids, marked with
	 * fromType 1, instead of the contacts list that the confirm button sends.
	 */
	private void openTagGroup(TagGroupBean tagGroup) {
		Intent intent = new Intent(ActivityChooseContacts.this, CreateGroupAssistantActivity.class);
		intent.putExtra("fromType", 1);
		intent.putExtra("memberCount", tagGroup.getMemberCount());
		intent.putExtra("memberNames", tagGroup.getMemberNames());
		intent.putExtra("members", tagGroup.getImMemberIds());
		startActivity(intent);
	}

	/**
	 * Finds the row for a sid and sets its box when that row is on screen: behavior 1 checks, 0
	 * unchecks, other values change nothing. Rows scrolled off screen are not touched; they show
	 * the right state when bound again.
	 */
	public void setMainListItemChecked(String actualId, int behavior) {
		ListAdapter adapter = contactListView.getAdapter();
		int actualPosition = -1;
		for (int i = 0; i < adapter.getCount(); i++) {
			Object item = adapter.getItem(i);
			// The instanceof test skips the header view and section titles, which are not members.
			if ((item instanceof HlContactTaltatraMember) && actualId.equals("" + ((HlContactTaltatraMember) item).getSid())) {
				actualPosition = i;
				break;
			}
		}
		int firstVisiblePosition = contactListView.getFirstVisiblePosition();
		if (actualPosition >= 0) {
			// Turns the adapter position into a child index among the visible rows, e.g. position
			// 12 with 9 as the first visible gives child 3; a negative result means the row is
			// above the screen.
			firstVisiblePosition = actualPosition - firstVisiblePosition;
			if (firstVisiblePosition >= 0) {
				View item = contactListView.getChildAt(firstVisiblePosition);
				if (item != null) {
					Object obj = item.getTag();
					if (obj != null) {
						HolderView holderView = (HolderView) obj;
						if (behavior == 1) {
							holderView.checkBox.setChecked(true);
						} else if (behavior == 0) {
							holderView.checkBox.setChecked(false);
						}
					}
				}
			}
		}
	}

	/**
	 * Same lookup as setMainListItemChecked, run on the search list, whose row tags are
	 * HolderViewTemp.
	 */
	public void setSearchListItemChecked(String actualId, int behavior) {
		ListAdapter adapter = searchListView.getAdapter();
		int actualPosition = -1;
		for (int i = 0; i < adapter.getCount(); i++) {
			Object item = adapter.getItem(i);
			if ((item instanceof HlContactTaltatraMember) && actualId.equals("" + ((HlContactTaltatraMember) item).getSid())) {
				actualPosition = i;
				break;
			}
		}
		int firstVisiblePosition = searchListView.getFirstVisiblePosition();
		if (actualPosition >= 0) {
			firstVisiblePosition = actualPosition - firstVisiblePosition;
			if (firstVisiblePosition >= 0) {
				View item = searchListView.getChildAt(firstVisiblePosition);
				if (item != null) {
					Object obj = item.getTag();
					if (obj != null) {
						HolderViewTemp holderView = (HolderViewTemp) obj;
						if (behavior == 1) {
							holderView.checkBox.setChecked(true);
						} else if (behavior == 0) {
							holderView.checkBox.setChecked(false);
						}
					}
				}
			}
		}
	}

}
