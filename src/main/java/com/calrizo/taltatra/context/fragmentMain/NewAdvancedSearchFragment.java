/*
 * Runs the tab that lists hot search keywords and recommended people, and links to the advanced
 * search and subscription screens. The first time the tab becomes visible, initData registers a
 * refresh receiver and starts getRecommendmembersTask. That task's onPreExecute clears the keyword
 * group and the recommendedUsers list, which is shared with the grid adapter. Its onPostExecute
 * then rebuilds both from one server response. The application flag isFrist_two gates that first
 * load, and it is set back to true on failure so the next visit retries.
 */
package com.calrizo.taltatra.context.fragmentMain;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.calrizo.taltatra.R;
import com.calrizo.taltatra.TaltatraApplication;
import com.calrizo.taltatra.adapter.SearchRecommendGlAdapter;
import com.calrizo.taltatra.bean.SearchRecommendedBean;
import com.calrizo.taltatra.bean.SearchRecommendedList;
import com.calrizo.taltatra.context.archives.MyHomeArchivesActivity;
import com.calrizo.taltatra.context.relationship.AdvancedSearchActivity;
import com.calrizo.taltatra.context.relationship.GetHotKeywordListTask;
import com.calrizo.taltatra.context.relationship.SearchResultActivity;
import com.calrizo.taltatra.context.relationship.bookfriend.BookFriendListActivity;
import com.calrizo.taltatra.dto.HotKeywordOperation;
import com.calrizo.taltatra.dto.UserInfo;
import com.calrizo.taltatra.utils.FadeUtil;
import com.calrizo.taltatra.http.HttpUtil;
import com.calrizo.taltatra.utils.NetworkUtil;
import com.calrizo.taltatra.utils.ToastUtil;
import com.calrizo.taltatra.widget.FlowLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * 高级搜索fragment
 * 
 */
public class NewAdvancedSearchFragment extends SherlockFragment {
	/**
	 * Registered in initData and unregistered in onDestroy; kept non-null only while registered.
	 */
	private NoticeReceiver noticeReceiver;
	private Context context;
	private GridView recognizeGridView;
	private SearchRecommendGlAdapter recommendGridlistAdapter;
	private FlowLayout hotSearchGroup;
	private RelativeLayout searchRl;
	private RelativeLayout rootrl;
	private ProgressBar loadingProBar;
	private ProgressBar loadingProBar2;
	private RelativeLayout hotsearchRl;
	private TextView hotsearchTv;
	private List<SearchRecommendedBean> recommendedUsers;
	/**
	 * Session identifiers read from UserInfo in initData; NoticeReceiver reuses them for every
	 * reload.
	 */
	private String sid = "";
	private String adSid = "";
	private FadeUtil fadeUitl;
	private ScrollView editscrview;
	private LinearLayout searchLl;

	/**
	 * Cached across view recreations so the inflated layout and its state survive when the
	 * fragment's view is rebuilt.
	 */
	private View rootView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		setHasOptionsMenu(true);
		// Inflating only once means findView and initListener below rebind to the same widgets on
		// each call.
		if (null == rootView) {
			rootView = inflater.inflate(R.layout.advanced_search_index, null);
		}
		ViewGroup parent = (ViewGroup) rootView.getParent();
		// A cached view may still be attached to the previous container; returning it while it has
		// a parent would make the framework's addView throw.
		if (null != parent) {
			parent.removeView(rootView);
		}
		context = getActivity();
		findView(rootView);
		initListener();
		return rootView;
	}

	protected void findView(View view) {
		rootrl = (RelativeLayout) view.findViewById(R.id.rootRl);
		editscrview = (ScrollView) view.findViewById(R.id.editscrview);
		searchRl = (RelativeLayout) view.findViewById(R.id.searchRl);
		hotSearchGroup = (FlowLayout) view.findViewById(R.id.hot_search_group);
		recognizeGridView = (GridView) view
				.findViewById(R.id.recognize_Gridview);
		loadingProBar = (ProgressBar) view.findViewById(R.id.loading);
		hotsearchTv = (TextView) view.findViewById(R.id.hot_search_tv);
		hotsearchRl = (RelativeLayout) view.findViewById(R.id.hot_search_ll);
		loadingProBar2 = (ProgressBar) view
				.findViewById(R.id.recommend_loading);
		searchLl = (LinearLayout) view.findViewById(R.id.searchLl);
	}

	/**
	 * Called only from setUserVisibleHint, and only while isFrist_two is true, so it normally runs
	 * once per successful load.
	 */
	protected void initData() {
		fadeUitl = new FadeUtil(getActivity(), "加载中...");
		fadeUitl.show(rootrl);
		editscrview.setVisibility(View.GONE);
		// 注册tab未读消息计数广播接收者
		if (noticeReceiver != null) {
			getActivity().unregisterReceiver(noticeReceiver);
		}
		noticeReceiver = new NoticeReceiver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("tab_icon_search_unread_num");
		getActivity().registerReceiver(noticeReceiver, intentFilter);
		// 自动加载推荐的人脉圈
		recommendedUsers = new ArrayList<SearchRecommendedBean>();
		recommendGridlistAdapter = new SearchRecommendGlAdapter(context,
				recommendedUsers);
		recognizeGridView.setAdapter(recommendGridlistAdapter);
		UserInfo userInfo = TaltatraApplication.getInstance().getUserInfo();
		sid = userInfo.getSid();
		adSid = userInfo.getAdSId();
		// A new cached pool per call lets this task run beside other AsyncTasks instead of waiting
		// in the default serial queue.
		new getRecommendmembersTask().executeOnExecutor(
				Executors.newCachedThreadPool(), sid, adSid);
	}

	private void initHotsearchView() {
		new GetHotKeywordListTask(getActivity()) {
			@Override
			public void doPre() {
				if (hotSearchGroup != null) {
					hotSearchGroup.removeAllViews();
				}

			}

			@Override
			public void doPost(HotKeywordOperation result) {
				if (result != null) {
					if (result.getState() == 1) {
						if (result.getHotSearchList() != null
								&& result.getHotSearchList().length > 0) {
							hotsearchTv.setVisibility(View.VISIBLE);
							hotsearchRl.setVisibility(View.VISIBLE);
							loadingProBar.setVisibility(View.GONE);
							for (final String keyword : result
									.getHotSearchList()) {
								// Blank keywords are skipped, so a list of only empty strings
								// shows the header but no buttons.
								if (!TextUtils.isEmpty(keyword)) {
									View hotView = LayoutInflater.from(
											getActivity()).inflate(
											R.layout.regist_canprovide_info_item,
											null);
									final Button item = (Button) hotView
											.findViewById(R.id.item);
									item.setText(keyword);
									// Each button captures its own keyword for the click handler,
									// which opens SearchResultActivity with it as the "keyword"
									// extra.
									final String mKeyWord = keyword;
									item.setOnClickListener(new View.OnClickListener() {

										@Override
										public void onClick(View v) {
											Intent intent = new Intent(
													getActivity(),
													SearchResultActivity.class);
											intent.putExtra("keyword",
													mKeyWord);
											startActivity(intent);
											getActivity()
													.overridePendingTransition(
															R.anim.in_from_right,
															R.anim.out_to_left);

										}
									});
									hotSearchGroup.addView(hotView);
								}
							}
						} else {
							hotsearchTv.setVisibility(View.GONE);
							hotsearchRl.setVisibility(View.GONE);
						}
					}
				} else {
					Toast.makeText(getActivity(), "网络未连接", Toast.LENGTH_SHORT)
							.show();
				}
			}
		}.executeOnExecutor(Executors.newCachedThreadPool(), TaltatraApplication
				.getInstance().getUserInfo().getSid(), TaltatraApplication
				.getInstance().getUserInfo().getAdSId());
	}

	/**
	 * Wires the search bar to AdvancedSearchActivity and grid taps to the tapped person's archive
	 * page.
	 */
	protected void initListener() {
		searchRl.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(),
						AdvancedSearchActivity.class));
				getActivity().overridePendingTransition(R.anim.in_from_right,
						R.anim.out_to_left);
				MobclickAgent.onEvent(getActivity(), "index_search_to_advance");
			}
		});
		recognizeGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				SearchRecommendedBean item = (SearchRecommendedBean) recognizeGridView
						.getAdapter().getItem(position);
				if (null != item) {
					Intent myHomeintent = new Intent(context,
							MyHomeArchivesActivity.class);
					myHomeintent.putExtra(MyHomeArchivesActivity.FLAG_INTENT_DATA,
							item.getSid());
					startActivity(myHomeintent);
					getActivity().overridePendingTransition(R.anim.in_from_right,
							R.anim.out_to_left);
					// State 1 marks a newly recommended person; resetting it to 0 on the bean
					// keeps the marker cleared when the cell is bound again.
					if (item.getState() == 1) {// 新推荐的人，点击后隐藏new标记
						item.setState(0);
						// GridView only holds children for visible cells, so the adapter position
						// is offset by the first visible position; for example, position 7 with
						// first visible 4 gives child 3.
						View convertView = recognizeGridView
								.getChildAt(position - recognizeGridView.getFirstVisiblePosition());
						SearchRecommendGlAdapter.ViewHolder viewHolder;
						// No visible child means only the bean's state changes here.
						if (null != convertView) {
							viewHolder = (SearchRecommendGlAdapter.ViewHolder) convertView.getTag();
							viewHolder.newTagIv = (ImageView) convertView
									.findViewById(R.id.new_tag);
							viewHolder.newTagIv.setVisibility(View.GONE);
						}

					}
				}
			}
		});
	}

	/**
	 * Expects the activity's menu to already contain item_save; it is shown and retitled "人脉订阅"
	 * for this tab.
	 */
	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		MenuItem saveItem = menu.findItem(R.id.item_save);
		saveItem.setVisible(true);
		saveItem.setTitle("人脉订阅");
		super.onPrepareOptionsMenu(menu);
	}

	/**
	 * Returning true for item_save consumes the selection; other items fall through to the
	 * superclass.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = false;
		switch (item.getItemId()) {
			case R.id.item_save:
				startActivity(new Intent(getActivity(),
						BookFriendListActivity.class));
				getActivity().overridePendingTransition(R.anim.in_from_right,
						R.anim.out_to_left);
				MobclickAgent.onEvent(getActivity(), "book_friendship");
				result = true;
				break;
			default:
				result = super.onOptionsItemSelected(item);
				break;
		}
		return result;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	/**
	 * Uses the context captured in onCreateView, since getActivity may no longer be usable here;
	 * nulling the field guards against a second unregister.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (noticeReceiver != null) {
			context.unregisterReceiver(noticeReceiver);
			noticeReceiver = null;
		}
	}

	/**
	 * onPageStart and onPageEnd use the same page name so the analytics pair up.
	 */
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("人脉搜索首页");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("人脉搜索首页");
	}

	/**
	 * Called when this tab's visibility changes in its pager; the first-load check and the unread
	 * reset run only when it becomes visible.
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			// Clearing the flag right after initData stops later visits from reloading, unless a
			// failed task sets it back to true.
			if (TaltatraApplication.getInstance().isFrist_two()) {
				initData();
				TaltatraApplication.getInstance().setFrist_two(false);
				MobclickAgent.onEvent(getActivity(), "tab_search");
			}
			// 通知清空搜索tab的未读消息计数
			Intent intent = new Intent("tab_icon_unread_receiver_action");
			intent.putExtra("tab_flag", 2);
			intent.putExtra("tab_icon_search_unread_num", 0);
			getActivity().sendBroadcast(intent);
		}

	}

	/**
	 * Any "tab_icon_search_unread_num" broadcast reloads keywords and recommendations using the
	 * sid and adSid stored by initData.
	 */
	class NoticeReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("tab_icon_search_unread_num")) {
				new getRecommendmembersTask().executeOnExecutor(
						Executors.newCachedThreadPool(), sid, adSid);
			}
		}

	}

	// 搜索推荐人脉圈任务异步执行
	class getRecommendmembersTask extends
			AsyncTask<String, Void, SearchRecommendedList> {

		/**
		 * Sends sid and adSId to the recommend-member endpoint and returns null on any exception,
		 * which onPostExecute treats as a connection failure.
		 */
		@Override
		protected SearchRecommendedList doInBackground(String... params) {
			Map<String, Object> requestParams = new HashMap<String, Object>();
			requestParams.put("sid", params[0]);
			requestParams.put("adSId", params[1]);
			SearchRecommendedList recommendedUsers = null;
			try {
				recommendedUsers = (SearchRecommendedList) HttpUtil
						.doHttpRequest("member/hotSearchRecommendMemberList.shtml",
								requestParams, SearchRecommendedList.class, null);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return recommendedUsers;
		}

		@Override
		protected void onPostExecute(SearchRecommendedList result) {
			super.onPostExecute(result);
			try {
				// Exceptions from hiding the overlay are ignored so the list updates below still
				// run.
				fadeUitl.hide(rootrl);
			} catch (Exception e) {
			}
			editscrview.setVisibility(View.VISIBLE);
			if (result != null) {
				// Only state 1 updates content; for any other state the progress bars made visible
				// in onPreExecute stay visible.
				switch (result.getState()) {
					case 1:

						if (result.getHotSearchList() != null
								&& result.getHotSearchList().length > 0) {
							hotsearchTv.setVisibility(View.VISIBLE);
							hotsearchRl.setVisibility(View.VISIBLE);
							loadingProBar.setVisibility(View.GONE);
							for (final String keyword : result
									.getHotSearchList()) {
								// The fragment may have been detached by the time the response
								// arrives, so getActivity is checked before inflating.
								if (!TextUtils.isEmpty(keyword) && getActivity() != null) {
									View hotView = LayoutInflater.from(
											getActivity()).inflate(
											R.layout.regist_canprovide_info_item,
											null);
									final Button item = (Button) hotView
											.findViewById(R.id.item);
									item.setText(keyword);
									final String mKeyWord = keyword;
									item.setOnClickListener(new View.OnClickListener() {

										@Override
										public void onClick(View v) {
											Intent intent = new Intent(
													getActivity(),
													SearchResultActivity.class);
											intent.putExtra("keyword",
													mKeyWord);
											startActivity(intent);
											getActivity()
													.overridePendingTransition(
															R.anim.in_from_right,
															R.anim.out_to_left);

										}
									});
									hotSearchGroup.addView(hotView);
								}
							}
						} else {
							hotsearchTv.setVisibility(View.GONE);
							hotsearchRl.setVisibility(View.GONE);
						}
						// 自动加载推荐的人脉圈
						List<SearchRecommendedBean> tempRecommended = result
								.getMemberList();
						if (tempRecommended != null
								&& tempRecommended.size() > 0) {
							loadingProBar2.setVisibility(View.GONE);
							// Each server bean is copied field by field into a new bean appended
							// to the shared list; the copies, not the response objects, become the
							// adapter's items.
							for (int i = 0; i < tempRecommended.size(); i++) {
								SearchRecommendedBean srb = new SearchRecommendedBean();
								srb.setSid(tempRecommended.get(i).getSid());
								srb.setAccountType(tempRecommended.get(i)
										.getAccountType());
								srb.setCompany(tempRecommended.get(i)
										.getCompany());
								srb.setConnectionNum(tempRecommended.get(i)
										.getConnectionNum());
								srb.setIndustry(tempRecommended.get(i)
										.getIndustry());
								srb.setLocation(tempRecommended.get(i)
										.getLocation());
								srb.setName(tempRecommended.get(i).getName());
								srb.setRealname(tempRecommended.get(i)
										.isRealname());
								srb.setTitle(tempRecommended.get(i).getTitle());
								srb.setUserface(tempRecommended.get(i)
										.getUserface());
								srb.setSource(tempRecommended.get(i).getSource());
								srb.setState(tempRecommended.get(i).getState());
								recommendedUsers.add(srb);
							}

						}
						// Notifies the adapter even when no members arrived so it redraws the
						// cleared list.
						recommendGridlistAdapter.notifyDataSetChanged();
						break;
					default:
						break;
				}
			} else {
				// Setting the flag back to true lets the next visit to the tab call initData
				// again.
				ToastUtil.showErrorToast(context, "连接服务器失败！");
				TaltatraApplication.getInstance().setFrist_two(true);
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			loadingProBar.setVisibility(View.VISIBLE);
			loadingProBar2.setVisibility(View.VISIBLE);
			if (hotSearchGroup != null) {
				hotSearchGroup.removeAllViews();
			}
			if (recommendedUsers.size() > 0) {
				recommendedUsers.clear();
			}
			// A return of -1 means no network; this only shows an error, resets the first-load
			// flag and hides the spinners, while doInBackground still runs.
			if (-1 == NetworkUtil.isNetworkAvailable(context)) {
				ToastUtil.showNetworkError(context);
				TaltatraApplication.getInstance().setFrist_two(true);
				loadingProBar.setVisibility(View.GONE);
				loadingProBar2.setVisibility(View.GONE);
			}
		}
	}
}
