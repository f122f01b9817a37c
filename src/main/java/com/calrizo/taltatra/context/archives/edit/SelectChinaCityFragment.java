/*
 * Shows a pickable list of Chinese cities in pinned sections: the current location, an optional
 * "all cities" row, a fixed hot-city group, then one group per first pinyin letter. City rows are
 * read on a background thread from a bundled SQLite database and grouped into cityMap. Message 1
 * on the main handler then rebuilds the list. The location client and any saved city each resolve
 * a city name, look it up in the same database and send message 2, which rewrites the placeholder
 * row under the current-city header. Typing in the search box rebuilds a filtered list after a
 * delay. Tapping a city returns its name and code to the host activity as a result and finishes
 * it, while every database access is serialised by locking on the fragment instance.
 */
package com.calrizo.taltatra.context.archives.edit;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ListFragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.calrizo.taltatra.R;
import com.calrizo.taltatra.TaltatraApplication;
import com.calrizo.taltatra.contants.Constants;
import com.calrizo.taltatra.context.relationship.AdvanceSearchUtil;
import com.calrizo.taltatra.dto.SearchCity;
import com.calrizo.taltatra.utils.PinyinUtil;
import com.calrizo.taltatra.view.ClearableEditText;
import com.calrizo.taltatra.view.PinnedSectionListView;
import com.calrizo.taltatra.view.SelectCitySideBar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.TreeMap;

/**
 * 选择所在城市
 */
public class SelectChinaCityFragment extends ListFragment {

	/**
	 * Set to the host activity in onCreateView and used for adapters, the database copy and the
	 * location client.
	 */
	private Context context;
	private static final String cachePath = Constants.CACHE_PATH.DB_DIR;
	/**
	 * Filled by loadCityList on its background thread; null until that query has run.
	 */
	private SearchCity[] cities;
	/**
	 * Opened lazily by whichever background task locks the fragment first, reused by the others,
	 * and closed and nulled in onDestroy under the same lock.
	 */
	private SQLiteDatabase database;
	/**
	 * A TreeMap, so keys (uppercase first pinyin letters) iterate in alphabetical order, which
	 * fixes the order of the letter sections; the field outlives view recreation.
	 */
	private Map<String, List<SearchCity>> cityMap = new TreeMap<String, List<SearchCity>>();
	private ClearableEditText searchEditText;
	private LinearLayout searchLayout;
	/**
	 * Both are read from fragment arguments in initData; showAll adds the "all" section and raises
	 * the section count by one.
	 */
	private boolean showSearch, showAll;
	private ProgressBar progressBar;
	private View rootView;

	private MyLocationListener locationListener;
	private LocationClient locationClient;
	/**
	 * Last city name from a GPS or network fix, with a trailing "市" removed before the database
	 * lookup.
	 */
	private String locatedCity;

	private FastScrollAdapter adapter;
	private SelectCitySideBar sideBar;
	private boolean isFastScroll;
	/**
	 * Only read back from saved state, so both stay false on a first start; they gate the list
	 * padding and the extra header and footer rows.
	 */
	private boolean addPadding;
	private boolean isShadowVisible = true;
	private boolean hasHeaderAndFooter;
	private TextView sectionTextView;

	/**
	 * handler runs on the main thread: what 1 means city data is ready, what 2 means a
	 * current-city result (or failure) is ready; filterHandler only delays search rebuilds.
	 */
	private Handler handler, filterHandler;
	private Runnable filterRunnable;
	private LocationMode locationMode = LocationMode.Hight_Accuracy;

	/**
	 * Result of the latest name lookup; null when the lookup found nothing, which message 2 shows
	 * as a failure row.
	 */
	private SearchCity currentCity = null;

	/**
	 * 尝试恢复保存的“当前所在城市”
	 */
	private void restoreCurrentCity(final Context context) {
		SearchCity city = TaltatraApplication.getInstance().getCurrentCity();
		if (city != null) {
			final String cityName = city.getName();
			final int id = city.getId();
			if (cityName != null && !TextUtils.isEmpty(cityName)) {
				// For example, a saved city with a non-negative id is shown at once, while one
				// with id -1 is looked up by name first.
				if (id < 0) {//cityId无效，则从数据库加载，若有，则显示，若无，则定位
					new Thread(new Runnable() {
						@Override
						public void run() {
							try {
								// Same lock as loadCityList and the location listener, so only one
								// thread copies and opens the database and onDestroy cannot close
								// it mid-query.
								synchronized (SelectChinaCityFragment.this) {
									AdvanceSearchUtil.copyDatabase(context, "city.db");
									if (database == null) {
										database = SQLiteDatabase.openOrCreateDatabase(cachePath + "city.db", null);
									}
									currentCity = AdvanceSearchUtil.getCityByName(database, "mycity", cityName);
								}
								if (currentCity != null) {
									handler.sendEmptyMessage(2);//更新“当前所在城市”
								} else {
									// The name is not in the database, so fall back to locating
									// the device.
									locationClient.start();
								}
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					}).start();
				} else {
					// A valid id needs no database access; the saved city is posted straight to
					// the placeholder row.
					currentCity = city;
					handler.sendEmptyMessage(2);//更新“当前所在城市”
				}
			} else {
				// No usable saved name, so the current city can only come from a location fix.
				locationClient.start();
			}
		} else {
			locationClient.start();
		}
	}

	/**
	 * 默认热门城市
	 */
	private Map<String, List<SearchCity>> buildHotCityMap() {
		// Fixed id and name pairs in display order, built fresh on each call; the single map key
		// becomes the header text of the hot section.
		List<SearchCity> list = new ArrayList<SearchCity>();
		list.add(new SearchCity(1099, "北京"));
		list.add(new SearchCity(2611, "上海"));
		list.add(new SearchCity(3257, "天津"));
		list.add(new SearchCity(3263, "重庆"));
		list.add(new SearchCity(2615, "广州"));
		list.add(new SearchCity(3079, "成都"));
		list.add(new SearchCity(3479, "杭州"));
		list.add(new SearchCity(2619, "深圳"));
		list.add(new SearchCity(2974, "西安"));
		list.add(new SearchCity(1909, "武汉"));
		list.add(new SearchCity(2178, "南京"));
		list.add(new SearchCity(1114, "厦门"));
		list.add(new SearchCity(2251, "苏州"));
		Map<String, List<SearchCity>> hotCityMap = new TreeMap<String, List<SearchCity>>();
		hotCityMap.put("热门城市", list);
		return hotCityMap;
	}

	/**
	 * 加载城市列表项数据
	 */
	private void loadCityList(final Context context, final Handler handler) {
		// The query and the grouping run off the main thread; the list is only built when message
		// 1 arrives on the handler.
		new Thread(new Runnable() {
			public void run() {
				try {
					synchronized (SelectChinaCityFragment.this) {
						AdvanceSearchUtil.copyDatabase(context, "city.db");
						if (database == null) {
							database = SQLiteDatabase.openOrCreateDatabase(cachePath + "city.db", null);
						}
						// Reads every row of the mycity table into an array under the lock; an
						// IOException leaves cities unchanged and skips to grouping.
						cities = AdvanceSearchUtil.getAllCities(database, "mycity");
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
				// Grouping runs outside the lock because it only touches cities and cityMap, not
				// the database.
				try {
					if (cities != null && cities.length > 0) {
						for (int i = 0; i < cities.length; i++) {
							String pinyin = PinyinUtil.toPinyin(cities[i].getName());
							if (pinyin != null && pinyin.length() > 0) {
								// The key is the uppercased first pinyin letter, so a name whose
								// pinyin starts with "s" lands in group "S".
								String firstLetter = pinyin.substring(0, 1);
								firstLetter = firstLetter.toUpperCase();
								List<SearchCity> list = cityMap.get(firstLetter);
								if (list == null) {
									list = new ArrayList<SearchCity>();
								}
								// "其他" is skipped, but the key is still stored, so a letter can
								// map to an empty list and still get a section header.
								if(!"其他".equals(cities[i].getName())){//exclude "其他"
									list.add(cities[i]);
								}
								cityMap.put(firstLetter, list);
							}
						}
					}
				} catch (Exception e) {
					System.out.println(e);
				}
				// Sent in every case, so the progress bar is hidden even when loading failed.
				handler.sendEmptyMessage(1);
			}
		}).start();
	}

	/**
	 * 配置定位SDK参数
	 */
	private void configureLocationClient() {
		// Requests a fix every 1000 ms with address details, so getCity is available; the listener
		// stops the client once it has handled a result.
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(locationMode);
		option.setCoorType("gcj02");// 设置坐标类型
		option.setScanSpan(1000);// 设置发起定位请求的间隔时间为每隔1000ms请求一次定位
		option.setIsNeedAddress(true);// 返回的定位结果包含地址信息
		option.setOpenGps(true);// 打开GPS
		option.setLocationNotify(true);// 设置是否当GPS有效时按照1S/1次频率输出GPS结果
		locationClient.setLocOption(option);
	}

	@SuppressLint("NewApi")
	private void setupAdapter() {
		// A new adapter on every reset; the side bar, message 2 and the search runnable all use
		// this field, not whatever adapter is displayed.
		adapter = new FastScrollAdapter(context, R.layout.personmeritor_new_list_item1, R.id.item_title);
		// An empty filter builds the full sectioned list.
		populateAdapter(adapter, "");
		setListAdapter(adapter);// 添加适配器
	}

	private void resetListView() {
		// The adapter is cleared before header and footer views are added, since a ListView on
		// older platform versions only accepts headers before an adapter is set.
		setListAdapter(null);// 先置空适配器

		// Only true when restored from saved state; the rows added here are placeholder text
		// views.
		if (hasHeaderAndFooter) {
			ListView listView = getListView();

			LayoutInflater inflater = LayoutInflater.from(context);

			TextView header = (TextView) inflater.inflate(android.R.layout.simple_list_item_1, listView, false);
			header.setText("First header");
			listView.addHeaderView(header);

			TextView header2 = (TextView) inflater.inflate(android.R.layout.simple_list_item_1, listView, false);
			header2.setText("Second header");
			listView.addHeaderView(header2);

			TextView footer = (TextView) inflater.inflate(android.R.layout.simple_list_item_1, listView, false);
			footer.setText("Single footer");
			listView.addFooterView(footer);
		}

		setupAdapter();// 重新初始化并配置适配器
	}

	private void applyListPadding() {
		float screenDensity = getResources().getDisplayMetrics().density;
		// 16 dp converted to pixels, e.g. density 2.0 gives 32 px on every side, or none when
		// addPadding is false.
		int padding = addPadding ? (int) (16 * screenDensity) : 0;
		getListView().setPadding(padding, padding, padding, padding);
	}

	/**
	 * 填充城市列表，filter为空时显示全部分组，否则按名称或拼音前缀过滤
	 */
	@SuppressLint("DefaultLocale")
	private void populateAdapter(SimpleAdapter adapter, String filter) {
		// Both branches start from an empty adapter and no sections.
		adapter.clear();
		adapter.allocateSections(0);
		if (TextUtils.isEmpty(filter)) {
			sideBar.setVisibility(View.VISIBLE);
			// Reinstates this adapter, because a search swaps in a separate filter adapter.
			setListAdapter(this.adapter);
			// 当前，全部，热门及分类
			int sectionsNumber;
			// One section each for current, all (optional) and hot, plus one per letter; e.g. 20
			// letters with showAll gives 23.
			if (showAll) {
				sectionsNumber = 3 + cityMap.size();
			} else {
				sectionsNumber = 2 + cityMap.size();
			}

			adapter.allocateSections(sectionsNumber);

			int itemIndex = 0;// index of all items
			int index = 0;
			Item item;

			// Headers carry code -10 and their own list position; getPositionForSection reads that
			// position to jump to the section.
			item = new Item(Item.SECTION, "当前所在城市", -10);
			item.sectionIndex = index;
			item.sectionPosition = itemIndex;
			adapter.setSectionItem(item, index);
			adapter.add(item);
			// Placeholder at position 1; message 2 finds it as the current-city header position
			// plus one and rewrites its name and code.
			item = new Item(Item.ITEM, "正在定位当前所在城市...", -100);
			item.sectionIndex = index;
			item.sectionPosition = itemIndex + 1;
			adapter.add(item);
			itemIndex = itemIndex + 2;

			if (showAll) {
				index++;
				item = new Item(Item.SECTION, "全部", -10);
				item.sectionIndex = index;
				item.sectionPosition = itemIndex;
				adapter.setSectionItem(item, index);
				adapter.add(item);
				// Code -2 has no case of its own in onListItemClick, so choosing it returns "-2"
				// as the city code.
				item = new Item(Item.ITEM, "全部城市", -2);
				item.sectionIndex = index;
				item.sectionPosition = itemIndex + 1;
				adapter.add(item);
				itemIndex = itemIndex + 2;
			}

			index++;
			Iterator<Entry<String, List<SearchCity>>> iterator = cityMap.entrySet().iterator();// 分类
			// The hot section comes before the letter sections; without showAll its header sits at
			// position 2 and its 13 cities at 3 to 15.
			Set<Entry<String, List<SearchCity>>> set = buildHotCityMap().entrySet();// 热门
			int subItemIndex;
			for (Entry<String, List<SearchCity>> entry : set) {
				item = new Item(Item.SECTION, entry.getKey() + "", -10);
				item.sectionIndex = index;
				item.sectionPosition = itemIndex;
				adapter.setSectionItem(item, index);
				adapter.add(item);
				itemIndex++;

				List<SearchCity> list = entry.getValue();
				subItemIndex = 0;// index by section
				while (subItemIndex < list.size()) {
					item = new Item(Item.ITEM, list.get(subItemIndex).getName(), list.get(subItemIndex).getId());
					item.sectionIndex = index;
					item.sectionPosition = itemIndex;
					adapter.add(item);
					subItemIndex++;
					itemIndex++;
				}
				index++;
			}
			while (iterator.hasNext()) {
				Entry<String, List<SearchCity>> entry = iterator.next();
				item = new Item(Item.SECTION, entry.getKey() + "", -10);
				item.sectionIndex = index;
				item.sectionPosition = itemIndex;
				adapter.setSectionItem(item, index);
				adapter.add(item);
				itemIndex++;

				List<SearchCity> list = entry.getValue();
				subItemIndex = 0;// index by section
				while (subItemIndex < list.size()) {
					item = new Item(Item.ITEM, list.get(subItemIndex).getName(), list.get(subItemIndex).getId());
					item.sectionIndex = index;
					item.sectionPosition = itemIndex;
					adapter.add(item);
					subItemIndex++;
					itemIndex++;
				}
				index++;
			}
			
			//尝试显示用户设置的currentCity
			restoreCurrentCity(context);
		} else {
			// Filtered results get no current, all or hot sections and no side bar.
			sideBar.setVisibility(View.GONE);
			List<SearchCity> list = null;
			// search from the local matched results
			Map<String, List<SearchCity>> map = new TreeMap<String, List<SearchCity>>();
			for (Entry<String, List<SearchCity>> entry : cityMap.entrySet()) {
				list = entry.getValue();
				List<SearchCity> matchedCities = new ArrayList<SearchCity>();
				if (list != null && !list.isEmpty()) {
					for (int i = 0; i < list.size(); i++) {
						SearchCity city = list.get(i);
						if (city.getName() != null) {
							// The filter is uppercased for both the name check and the pinyin
							// check, so typing "sh" compares against "SH".
							if (city.getName().toUpperCase().startsWith(filter.toUpperCase())
									|| PinyinUtil.toPinyin(city.getName()).startsWith(filter.toUpperCase())) {
								matchedCities.add(city);
								// The same list object is put again on each match; a letter only
								// appears when at least one city in it matched.
								map.put(entry.getKey(), matchedCities);
							}
						}
					}
				}
			}

			// A separate adapter keeps this.adapter and its sections intact for when the filter is
			// cleared.
			FastScrollAdapter filterAdapter = new FastScrollAdapter(context, R.layout.personmeritor_new_list_item1, R.id.item_title);
			setListAdapter(filterAdapter);// 重新设置新的适配器
			filterAdapter.allocateSections(map.size());

			int itemIndex = 0;// index of all items
			int index = 0;
			Item item;
			for (Entry<String, List<SearchCity>> entry : map.entrySet()) {
				item = new Item(Item.SECTION, entry.getKey() + "", -10);
				item.sectionIndex = index;
				item.sectionPosition = itemIndex;
				filterAdapter.setSectionItem(item, index);
				filterAdapter.add(item);
				itemIndex++;
				List<SearchCity> subList = entry.getValue();
				int subItemIndex = 0;// index by section
				while (subItemIndex < subList.size()) {
					item = new Item(Item.ITEM, subList.get(subItemIndex).getName(), subList.get(subItemIndex).getId());
					item.sectionIndex = index;
					item.sectionPosition = itemIndex;
					filterAdapter.add(item);
					subItemIndex++;
					itemIndex++;
				}
				index++;
			}
		}
	}

	private void findView(View root) {
		searchLayout = (LinearLayout) root.findViewById(R.id.search_linearlayout);
		sideBar = (SelectCitySideBar) root.findViewById(R.id.sidrbar);
		sectionTextView = (TextView) root.findViewById(R.id.section);
		progressBar = (ProgressBar) root.findViewById(R.id.progress);
		searchEditText = (ClearableEditText) root.findViewById(R.id.edt_search);
		searchEditText.setSearch(true);

		sideBar.setTextView(sectionTextView);
	}

	private void initData() {
		// Arguments must be set when the fragment is created; both flags default to false.
		showSearch = getArguments().getBoolean("isShowSearch", false);
		showAll = getArguments().getBoolean("isShowAll", false);
		if (showSearch) {
			searchLayout.setVisibility(View.VISIBLE);
		} else {
			searchLayout.setVisibility(View.GONE);
		}
		// Created on the main thread from onCreateView, so its callbacks may touch views.
		handler = new Handler(new Handler.Callback() {
			public boolean handleMessage(Message msg) {
				// Messages that arrive after the fragment has left its activity are dropped.
				if (getActivity() != null && isAdded()) {
					switch (msg.what) {
					case 1:
						sideBar.setVisibility(View.VISIBLE);
						progressBar.setVisibility(View.GONE);
						resetListView();// 重新初始化适配器
						applyListPadding();// 补充间距
						break;
					case 2:// 更新“当前所在城市”的item
						if (currentCity != null) {
							// Looks up the current-city header in this.adapter; the row to update
							// is the one right after it.
							int firstSectionIndex = adapter.findSectionIndex("当前所在城市");
							// Stored in the application so restoreCurrentCity can show it directly
							// next time.
							TaltatraApplication.getInstance().setCurrentCity(currentCity);
							if (-1 != firstSectionIndex) {
								int firstPosition = adapter.getPositionForSection(firstSectionIndex);
								Item currentCityItem = adapter.getItem(firstPosition + 1);
								currentCityItem.setName(currentCity.getName());
								currentCityItem.setCode(currentCity.getId());
							}
						} else {
							int firstSectionIndex = adapter.findSectionIndex("当前所在城市");
							if (-1 != firstSectionIndex) {
								int firstPosition = adapter.getPositionForSection(firstSectionIndex);
								Item currentCityItem = adapter.getItem(firstPosition + 1);
								// Code -110 makes a tap on this row start locating again.
								currentCityItem.setCode(-110);
								currentCityItem.setName(getString(R.string.city_location_fail));
							}
						}
						adapter.notifyDataSetChanged();
						break;

					default:
						break;
					}
				}
				return false;
			}
		});
		filterHandler = new Handler();
		// The runnable reads the search text when it runs, not when it was posted, so a run after
		// the last edit filters by the final text.
		filterRunnable = new Runnable() {
			@Override
			public void run() {
				if (adapter != null) {
					populateAdapter(adapter, searchEditText.getText().toString());
				}
			}
		};
		// More than one key means the data survived an earlier view creation, so the list is
		// rebuilt without a new query; otherwise the map is emptied and reloaded.
		if (cityMap != null && cityMap.size() > 1) {
			handler.sendEmptyMessage(1);
		} else {
			if (cityMap != null)
				cityMap.clear();
			loadCityList(context, handler);
		}
		// 定位
		locationClient = new LocationClient(context.getApplicationContext());
		locationListener = new MyLocationListener();
		locationClient.registerLocationListener(locationListener);
		configureLocationClient();
	}

	private void initListener() {
		sideBar.setOnTouchingLetterChangedListener(new SelectCitySideBar.OnTouchingLetterChangedListener() {

			@Override
			public void onTouchingLetterChanged(String s) {
				// 该字母首次出现的位置
				int sectionIndex = adapter.findSectionIndex("" + s.charAt(0));
				if (-1 != sectionIndex) {
					int position = adapter.getPositionForSection(sectionIndex);
					// Scrolls so the section header is the first visible row.
					getListView().setSelection(position);
				}
			}
		});
		searchEditText.addTextChangedListener(textWatcher);
		// Returning true consumes every editor action, so the keyboard's action key does nothing
		// further.
		searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				return true;
			}
		});
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// The inflated root is kept across view recreation, so it must be detached from any old
		// parent, since a view can only have one parent.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.select_china_city_layout, null);
		}
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		if (savedInstanceState != null) {
			isFastScroll = savedInstanceState.getBoolean("isFastScroll");
			addPadding = savedInstanceState.getBoolean("addPadding");
			isShadowVisible = savedInstanceState.getBoolean("isShadowVisible");
			hasHeaderAndFooter = savedInstanceState.getBoolean("hasHeaderAndFooter");
		}
		context = getActivity();
		// findView must run first because initData and initListener use the views it looks up.
		findView(rootView);
		initData();
		initListener();
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The lock waits for any running query before closing; a later task reopens the database
		// because the field is null again.
		synchronized (this) {
			if (database != null) {
				database.close();// 关闭数据库
				database = null;
			}
		}
		if (locationClient!= null) {
			locationClient.stop();
		}
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		// The item comes from the adapter actually shown, which may be the filter adapter, so
		// positions match what was tapped.
		Item rec = (Item) getListView().getAdapter().getItem(position);
		if (rec != null) {
			switch (rec.code) {
			// Headers (-10) and the locating row (-100) ignore taps.
			case -10:
			case -100:
				break;
			case -110://定位失败，点击触发定位
				// The row is switched back to the locating text before the client starts, so
				// repeated taps fall into the -100 case.
				rec.setCode(-100);
				rec.setName(getString(R.string.city_locating));
				adapter.notifyDataSetChanged();
				locationClient.start();
				break;
			default:
				// Any other code is a city: its name and its code as a string go back to the
				// caller, and the activity closes.
				Intent data = new Intent();
				data.putExtra("yourcity", rec.name);
				data.putExtra("yourcitycode", rec.code + "");
				getActivity().setResult(Activity.RESULT_OK, data);
				getActivity().finish();
				break;
			}
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean("isFastScroll", isFastScroll);
		outState.putBoolean("addPadding", addPadding);
		outState.putBoolean("isShadowVisible", isShadowVisible);
		outState.putBoolean("hasHeaderAndFooter", hasHeaderAndFooter);
	}

	/**
	 * One list row; itemType is also its view type, and negative codes mark special rows rather
	 * than cities.
	 */
	static class Item {

		public String name;

		public final int itemType;

		public static final int SECTION = 1;

		public static final int ITEM = 0;

		/**
		 * Holds the row's own position in the flat list; only header rows are read through it.
		 */
		public int sectionPosition;

		public int sectionIndex;

		public int code;

		public void setCode(int code) {
			this.code = code;
		}

		public void setName(String name) {
			this.name = name;
		}

		public Item(int itemType, String text, int number) {
			this.itemType = itemType;
			this.name = text;
			this.code = number;
		}

		@Override
		public String toString() {
			return name;
		}
	}

	/**
	 * Adds a section array indexed by section number, which backs both the side bar jumps and the
	 * platform SectionIndexer calls.
	 */
	class FastScrollAdapter extends SimpleAdapter implements SectionIndexer {

		private Item[] sections;

		FastScrollAdapter(final Context context, final int resource, final int textViewResourceId) {
			super(context, resource, textViewResourceId);
		}

		@Override
		protected void setSectionItem(final Item item, final int index) {
			// allocateSections must have been called with a large enough count first.
			sections[index] = item;
		}

		@Override
		protected void allocateSections(final int sectionsNumber) {
			sections = new Item[sectionsNumber];
		}

		/**
		 * Linear search over header names; returns -1 when there are no sections or no header
		 * matches.
		 */
		public int findSectionIndex(String filter) {
			if (sections != null && sections.length > 0) {
				if ("热".equals(filter)) {
					filter = "热门城市";
				}
				if ("当".equals(filter)) {
					filter = "当前所在城市";
				}
				for (int i = 0; i < sections.length; i++) {
					if (sections[i].name.equals(filter)) {
						return i;
					}
				}
				return -1;
			}
			return -1;
		}

		@Override
		public Item[] getSections() {
			return sections;
		}

		@Override
		public int getPositionForSection(final int section) {
			// An index past the end is clamped to the last section, e.g. 5 sections and section 7
			// gives section 4.
			return sections[section >= sections.length ? sections.length - 1 : section].sectionPosition;
		}

		@Override
		public int getSectionForPosition(final int position) {
			// Positions past the end use the last row's section.
			return getItem(position >= getCount() ? getCount() - 1 : position).sectionIndex;
		}
	}

	/**
	 * Plain adapter whose section hooks do nothing, so populateAdapter can call them on any
	 * adapter.
	 */
	class SimpleAdapter extends ArrayAdapter<Item> implements PinnedSectionListView.PinnedSectionListAdapter {

		SimpleAdapter(final Context context, final int resource, final int textViewResourceId) {
			super(context, resource, textViewResourceId);
		}

		protected void setSectionItem(final Item item, final int index) {
			;
		}

		protected void allocateSections(final int sectionsNumber) {
			;
		}

		@Override
		public int getViewTypeCount() {
			// Two view types, matching ITEM 0 and SECTION 1; each itemType must stay below this
			// count.
			return 2;
		}

		@Override
		public int getItemViewType(final int position) {
			return getItem(position).itemType;
		}

		@SuppressWarnings("deprecation")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// The superclass inflates or reuses the row layout and fills item_title from
			// Item.toString, which is the name.
			View view = super.getView(position, convertView, parent);
			RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.item_framelayout);
			TextView tv = (TextView) view.findViewById(R.id.item_title);
			View divider = view.findViewById(R.id.view_divider);
			tv.setTag(position + "");
			Item item = getItem(position);
			Item nextItem = position < getCount() - 1 ? getItem(position + 1) : null;
			if (item != null) {
				int padding = (int) parent.getResources().getDimension(R.dimen.height_12);
				if (item.itemType == Item.SECTION) {
					tv.setTextColor(parent.getResources().getColor(R.color.text_mid_dark));
					view.setBackgroundColor(parent.getResources().getColor(R.color.bg_grey7));
					tv.setTextSize(13);
					relativeLayout.setPadding(padding, padding, padding, padding);
				} else {
					tv.setTextColor(parent.getResources().getColor(R.color.text_black));
					view.setBackgroundResource(R.drawable.highlight_grey_bg);
					// City rows get double padding on three sides, so they are taller than
					// headers.
					relativeLayout.setPadding(padding, 2 * padding, 2 * padding, 2 * padding);
				}
				// The divider only shows between two consecutive rows of the same type, so it is
				// hidden before a header and after the last row.
				divider.setVisibility(nextItem == null || item.itemType != nextItem.itemType ? View.GONE : View.VISIBLE);
			}
			return view;
		}

		@Override
		public boolean isItemViewTypePinned(int viewType) {
			// Only header rows stick to the top while scrolling.
			return viewType == Item.SECTION;
		}
	}

	private TextWatcher textWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
		}

		@Override
		public void beforeTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
		}

		@Override
		public void afterTextChanged(Editable cs) {
			// Each edit schedules its own run 500 ms later; earlier posts stay queued.
			filterHandler.postDelayed(filterRunnable, 500);
		}
	};

	/**
	 * 定位成功后根据城市名从数据库查找城市，然后通过handler更新“当前所在城市”item
	 */
	public class MyLocationListener implements BDLocationListener {
		@Override
		public void onReceiveLocation(final BDLocation location) {
			// Only GPS and network fixes update locatedCity; other results keep the previous name.
			if (location.getLocType() == BDLocation.TypeGpsLocation || location.getLocType() == BDLocation.TypeNetWorkLocation) {
				locatedCity = location.getCity();
			}
			// No city name: stop locating and let message 2 show the failure row, unless
			// currentCity is already set.
			if (locatedCity == null || TextUtils.isEmpty(locatedCity)) {
				locationClient.stop();
				SelectChinaCityFragment.this.handler.sendEmptyMessage(2);
				return;
			}
			// "上海市" becomes "上海" before the name lookup.
			if ("市".equals(String.valueOf(locatedCity.charAt(locatedCity.length() - 1))))//去掉"市"
				locatedCity = locatedCity.substring(0, locatedCity.length() - 1);
			// A name that was only "市" is now empty and treated as a failure.
			if (locatedCity == null || TextUtils.isEmpty(locatedCity)) {
				locationClient.stop();
				SelectChinaCityFragment.this.handler.sendEmptyMessage(2);
			} else {
				new Thread(new Runnable() {
					@Override
					public void run() {
						try {
							synchronized (SelectChinaCityFragment.this) {
								AdvanceSearchUtil.copyDatabase(context, "city.db");
								if (database == null) {
									database = SQLiteDatabase.openOrCreateDatabase(cachePath + "city.db", null);
								}
								// Null when the name is not in the table, which message 2 turns
								// into the failure row.
								currentCity = AdvanceSearchUtil.getCityByName(database, "mycity", locatedCity);
							}
							SelectChinaCityFragment.this.handler.sendEmptyMessage(2);
							locationClient.stop();
						} catch (IOException e) {
							locationClient.stop();
							e.printStackTrace();
						}
					}
				}).start();
			}
		}
	}

}
