/*
 * Runs a search screen that sends a query to one of two HTTP endpoints, or to a gRPC call for a
 * tag, and shows the results as one list of SearchGlobalBean rows. findView reads the search mode
 * from the intent, and initData then picks the result type and either starts a search, loads
 * recent history, or searches local contacts on a background thread. Each page of results is
 * appended to the shared resultList, and the single adapter renders it with a footer view for
 * loading more. The footer's text and clickability mark the end of the data. Search history is
 * kept in preferences as a comma-joined string of at most three entries, and hot words are fetched
 * once per screen.
 */
package com.calrizo.taltatra.context.search;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.taltatra.heliao.idl.search.MemberSearch;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.flexbox.FlexboxLayout;
import com.google.protobuf.ProtocolStringList;
import com.calrizo.taltatra.R;
import com.calrizo.taltatra.TaltatraApplication;
import com.calrizo.taltatra.adapter.FindConnectionsListitemAdapter;
import com.calrizo.taltatra.bean.CircleList;
import com.calrizo.taltatra.bean.HlContacts;
import com.calrizo.taltatra.bean.MemberCircle;
import com.calrizo.taltatra.bean.MemberList;
import com.calrizo.taltatra.bean.SearchGlobalBean;
import com.calrizo.taltatra.bean.SearchRecommendedBean;
import com.calrizo.taltatra.bean.SearchRenmai;
import com.calrizo.taltatra.contants.Constants;
import com.calrizo.taltatra.context.archives.MyContactArchivesActivity;
import com.calrizo.taltatra.context.archives.MyHomeArchivesActivity;
import com.calrizo.taltatra.context.dynamic.detail.DynamicDetailActivity;
import com.calrizo.taltatra.context.more.AccountLimitUpgradeActivity;
import com.calrizo.taltatra.context.relationship.AdvancedSearchActivity;
import com.calrizo.taltatra.context.template.BaseActivity;
import com.calrizo.taltatra.context.upgrade.MemberUpgradeActivity;
import com.calrizo.taltatra.dto.MessageBoardOperation;
import com.calrizo.taltatra.dto.MessageBoardOperationWithHotTags;
import com.calrizo.taltatra.dto.UserInfo;
import com.calrizo.taltatra.eventbusbean.NotifyListRefreshWithPositionEvent;
import com.calrizo.taltatra.eventbusbean.RefreshTagNameEvent;
import com.calrizo.taltatra.http.HttpUtil;
import com.calrizo.taltatra.http.TaskManager;
import com.calrizo.taltatra.http.okhttp.OkHttpClientManager;
import com.calrizo.taltatra.http.okhttp.OkHttpRequestUtils;
import com.calrizo.taltatra.netease.im.ui.CircleDetailActivity;
import com.calrizo.taltatra.utils.CheckUpgradeUtil;
import com.calrizo.taltatra.utils.DeviceUitl;
import com.calrizo.taltatra.utils.HlContactsUtils;
import com.calrizo.taltatra.utils.MaterialDialogsUtil;
import com.calrizo.taltatra.utils.MemberCardutil;
import com.calrizo.taltatra.utils.SharedPreferencesUtil;
import com.calrizo.taltatra.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchDynamicActivity extends BaseActivity {

    private TextView footerText;
    private View footerView;
    private ListView listView;
    private List<SearchGlobalBean> resultList;
    private FindConnectionsListitemAdapter adapter = null;
    /**
     * Both are filled from the current user in initData on the server-search path and stay empty
     * on the vCard path; every HTTP request sends them.
     */
    String sid = "";
    String adSId = "";
    private EditText searchEdit;
    private TextView rightText;

    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.searchTv)
    TextView searchTv;
    @BindView(R.id.flexbox_layout)
    FlexboxLayout flexboxLayout;
    @BindView(R.id.history_ll)
    LinearLayout historyLl;
    @BindView(R.id.history_delete)
    ImageView historyDelete;
    @BindView(R.id.history_flexbox)
    FlexboxLayout historyFlexbox;
    @BindView(R.id.search_type_tv)
    TextView titileTv;
    @BindView(R.id.search_back_iv)
    ImageView backIv;
    @BindView(R.id.noresult)
    RelativeLayout noresult;
    @BindView(R.id.hot_ll)
    LinearLayout hotTagLl;
    @BindView(R.id.toolbar_rl)
    RelativeLayout toobarRl;

    /**
     * page is the 1-based page for the HTTP search, at 20 rows per page; typing resets it to 1,
     * and a failed load rolls it back.
     */
    private int page = 1;
    private int pageSize = 20;
    /**
     * This is true from initData until the first footer click. While it is true, onPreExecute
     * hides the footer rather than showing its loading state, and the result handlers skip
     * resetting the footer.
     */
    private boolean firstPage = false;
    /**
     * -1 means no tag was given, so searches use the HTTP task; any value of 0 or more routes the
     * first and later pages through grpcController.searchMembersByTag.
     */
    private int tagId = -1;
    /**
     * This single id is used for every gRPC tag search this screen starts.
     */
    private int requestId = TaskManager.nextRequestId();
    /**
     * This is a separate 1-based page counter for the gRPC tag search, so it moves apart from
     * page.
     */
    private int grpcPage=1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_search);
    }

    /**
     * This holds the most recently started task, so doSearch and onDestroy can cancel it; the
     * footer and initData replace it without cancelling the older one.
     */
    private getGlobalSearchMembersTask searchTask;

    /**
     * Id 3 is the same value passed to postTagOperationWithDialog for the advanced-search check;
     * both dialogs are non-cancelable, and unknown ids get no dialog.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case 2:
                return new MaterialDialogsUtil(this)
                        .getLoadingBuilder(R.string.operating).cancelable(false).build();
            case 3:
                return new MaterialDialogsUtil(this)
                        .getLoadingBuilder(R.string.loading).cancelable(false).build();
            default:
                return null;
        }
    }
    /**
     * Unregistering here pairs with the register call in initListener; cancelling stops a pending
     * search from touching views after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (searchTask != null && !searchTask.isCancelled()) {
            searchTask.cancel(true);
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Loads one page of search results: members (type 1), circles (type 0) or dynamics (type 2).
     */
    class getGlobalSearchMembersTask extends AsyncTask<String, Void, SearchRenmai> {
        int type;
        String searchText;

        /**
         * For a first page, the list is switched into result mode and cleared before the request
         * goes out, and the footer is made clickable again in case an earlier search had reached
         * the end.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (page <= 1) {
                resetList(false);
                footerView.setClickable(true);
            }
            if (firstPage) {
                footerView.setVisibility(View.GONE);
            }else {
                setFooterLoading(true);
            }

        }

        /**
         * params holds, in order, sid, adSId, text, page, size and type, all as strings; every
         * caller passes exactly six.
         */
        @Override
        protected SearchRenmai doInBackground(String... params) {
            String url = null;
            Map<String, Object> param = new HashMap<String, Object>();
            param.put("sid", params[0]);
            param.put("adSId", params[1]);
            param.put("text", params[2]);
            param.put("page", params[3]);
            param.put("size", params[4]);
            // The query is kept here and copied to keyword on the UI thread in onPostExecute.
            searchText=params[2];
            type = Integer.parseInt(params[5]);
            // The member endpoint takes no type field, while the global endpoint uses it to pick
            // circles (0) or dynamics (2).
            if (type != 1) {
                param.put("type", params[5]);
            }
            if (type == 1) {
                url = Constants.Http.SEARCH_MEMBER;
            } else {
                url = Constants.Http.SEARCH_GLOBAL;
            }

            // Any network or parse failure is caught and turned into null, which onPostExecute
            // treats as a failed page.
            try {
                return HttpUtil.request(
                        url, param, SearchRenmai.class, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Runs on the UI thread. It appends rows to resultList and does not replace it, so earlier
         * pages stay above the new ones.
         */
        @Override
        protected void onPostExecute(SearchRenmai result) {
            super.onPostExecute(result);
            if (isCancelled()) {
                return;
            }
            if (SearchDynamicActivity.this.isFinishing()) {
                return;
            }
            // keyword changes on every keystroke through the TextWatcher, so this puts it back to
            // the text the results were actually found for before the adapter is created with it.
            keyword=searchText;
            if (!firstPage) {
                setFooterLoading(false);
            }
            if (result != null) {
                // State 1 carries data; -4 is handled only for member searches; every other state
                // adds nothing, but the adapter and the empty-state views are still refreshed
                // below.
                switch (result.getState()) {
                    case 1:
                        if (type == 1) {
                            MemberList[] memberLists = result.getMemberList();
                            if (memberLists != null && memberLists.length > 0) {
                                footerView.setVisibility(View.VISIBLE);
                                // Each row becomes a bean of type 2, which the item click opens as
                                // a member profile; setPosition gets i, the index within this
                                // page, so it restarts at 0 on every page.
                                int length = memberLists.length;
                                for (int i = 0; i < length; i++) {
                                    SearchGlobalBean s = new SearchGlobalBean();
                                    MemberList md = new MemberList();
                                    md.setSid(memberLists[i].getSid());
                                    md.setName(memberLists[i].getName());
                                    md.setUserFace(memberLists[i].getUserFace());
                                    md.setCurTitle(memberLists[i].getCurTitle());
                                    md.setExTitle(memberLists[i].getExTitle());
                                    md.setCurCompany(memberLists[i].getCurCompany());
                                    md.setExCompany(memberLists[i].getExCompany());
                                    md.setAccountType(memberLists[i].getAccountType());
                                    md.setLocation(memberLists[i].getLocation());
                                    md.setCurIndustry(memberLists[i].getCurIndustry());
                                    md.setSchoolName(memberLists[i].getSchoolName());
                                    md.setRealname(memberLists[i].isRealname());

                                    md.setPreferred(memberLists[i].getPreferred());
                                    md.setAim(memberLists[i].getAim());
                                    md.setSpecialties(memberLists[i].getSpecialties());
                                    md.setProfessional(memberLists[i].getProfessional());
                                    md.setPosition(i);
                                    s.setType(2);
                                    md.setIsInvite(memberLists[i].isInvite());
                                    md.setIsConnection(memberLists[i].isConnection());
                                    md.setBeInvitedInfo(memberLists[i].getBeInvitedInfo());
                                    md.setUserInfo(memberLists[i].getUserInfo());
                                    md.setIsReceived(false);
                                    s.setMemberList(md);
                                    resultList.add(s);
                                    // The end flag is checked inside the loop, so it is applied
                                    // once per row with the same effect: the end text is shown and
                                    // the footer stops taking clicks.
                                    if (result.isEnd()) {
                                        footerText.setText("已结到底了");
                                        footerView.setClickable(false);
                                    }
                                }
                            } else {
                                footerText.setText("已结到底了");
                                footerView.setClickable(false);
                            }
                        } else if (type == 0) {
                            CircleList[] circleLists = result.getCircleList();
                            if (circleLists != null && circleLists.length > 0) {
                                // Circle and dynamic results show the footer only when the page is
                                // full, at 20 rows; a shorter page means there is nothing more, so
                                // the footer is hidden.
                                if (circleLists.length == pageSize) {
                                    footerView.setVisibility(View.VISIBLE);
                                } else {
                                    footerView.setVisibility(View.GONE);
                                }
                                int length = circleLists.length;
                                for (int i = 0; i < length; i++) {
                                    SearchGlobalBean s = new SearchGlobalBean();
                                    CircleList cl = new CircleList();
                                    cl.setId(circleLists[i].getId());
                                    cl.setImConversationId(circleLists[i].getImConversationId());
                                    cl.setCreatorMemberId(circleLists[i].getCreatorMemberId());
                                    cl.setName(circleLists[i].getName());
                                    cl.setNote(circleLists[i].getNote());
                                    cl.setJoinType(circleLists[i].getJoinType());
                                    cl.setAvatar(circleLists[i].getAvatar());
                                    cl.setMemberCount(circleLists[i].getMemberCount());
                                    cl.setMemberMaxCount(circleLists[i].getMemberMaxCount());
                                    cl.setMemberCountAboveMax(circleLists[i].isMemberCountAboveMax());
                                    cl.setMemberExists(circleLists[i].isMemberExists());
                                    cl.setRequestExists(circleLists[i].isRequestExists());
                                    cl.setPosition(i);
                                    s.setType(5);
                                    s.setCircleList(cl);
                                    resultList.add(s);
                                }
                            } else {
                                ((TextView) footerView.findViewById(R.id.xlistview_footer_hint_textview)).setText("已结到底了");
                            }
                        } else if (type == 2) {
                            MemberCircle[] memberCircles = result.getMemberCircleList();
                            if (memberCircles != null && memberCircles.length > 0) {
                                if (memberCircles.length == pageSize) {
                                    footerView.setVisibility(View.VISIBLE);
                                } else {
                                    footerView.setVisibility(View.GONE);
                                }
                                int length = memberCircles.length;
                                for (int i = 0; i < length; i++) {
                                    SearchGlobalBean s = new SearchGlobalBean();
                                    MemberCircle mc = new MemberCircle();
                                    mc.setId(memberCircles[i].getId());
                                    mc.setSid(memberCircles[i].getSid());
                                    mc.setName(memberCircles[i].getName());
                                    mc.setCurTitle(memberCircles[i].getCurTitle());
                                    mc.setCurCompany(memberCircles[i].getCurCompany());
                                    mc.setCreatedDate(memberCircles[i].getCreatedDate());
                                    mc.setAccountType(memberCircles[i].getAccountType());
                                    mc.setRealname(memberCircles[i].isRealname());
                                    mc.setUserFace(memberCircles[i].getUserFace());
                                    mc.setContent(memberCircles[i].getContent());
                                    mc.setPosition(i);
                                    s.setType(3);
                                    s.setMemberCircleList(mc);
                                    resultList.add(s);


                                }
                            } else {
                                ((TextView) footerView.findViewById(R.id.xlistview_footer_hint_textview)).setText("已结到底了");
                            }
                        }
                        break;
                    // State -4 offers an upgrade for member searches; choosing upgrade opens
                    // AccountLimitUpgradeActivity and closes this screen. The case then falls into
                    // default, which only breaks.
                    case -4:
                        if (type == 1) {
                            MaterialDialogsUtil materialDialogsUtil=new MaterialDialogsUtil(SearchDynamicActivity.this);
                            materialDialogsUtil.getBuilder(R.string.search_senior_fail, R.string.upgrade, R.string.cancel)
                                    .callback(new MaterialDialog.ButtonCallback() {
                                        @Override
                                        public void onPositive(MaterialDialog dialog) {
                                            Intent intent = new Intent(SearchDynamicActivity.this, AccountLimitUpgradeActivity.class);
                                            intent.putExtra("update", Constants.UPGRADE_TYPES[2]);
                                            startActivity(intent);
                                            finish();
                                            SearchDynamicActivity.this.overridePendingTransition(R.anim.slide_in_right, R.anim.silent_back);
                                        }

                                        @Override
                                        public void onNeutral(MaterialDialog dialog) {
                                        }

                                        @Override
                                        public void onNegative(MaterialDialog dialog) {
                                        }
                                    });
                            materialDialogsUtil.show();
                        }
                    // Any other state reaches here and falls through to the refresh below.
                    default:
                        break;
                }
                // The adapter is created once, on the first successful response, and shares
                // resultList by reference, so later pages only need notifyDataSetChanged.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                } else {
                    adapter = new FindConnectionsListitemAdapter(SearchDynamicActivity.this, resultList, keyword);
                    // The footer is added before setAdapter and is not selectable, so list
                    // positions in the item click map straight onto resultList indexes.
                    listView.addFooterView(footerView, null, false);
                    listView.setAdapter(adapter);
                }
                // An empty list after this response hides the history, hot tags and list and shows
                // the no-result view; otherwise the no-result view is hidden.
                if (resultList.size() > 0) {
                    noresult.setVisibility(View.GONE);
                } else {
                    historyLl.setVisibility(View.GONE);
                    hotTagLl.setVisibility(View.GONE);
                    listView.setVisibility(View.GONE);
                    noresult.setVisibility(View.VISIBLE);
                }
            } else {
                // This undoes the page increment after a failure, with a floor of 1. From page 3,
                // page-- tests 3 > 1, leaves 2 and assigns 2; from page 1, the test fails, so page
                // becomes 1 again.
                page = page-- > 1 ? page : 1;
            }
        }
    }
    /**
     * page is used as it stands. Typing or tapping a chip resets it to 1 through afterTextChanged,
     * but pressing search again on unchanged text keeps the current page.
     */
    private void doSearch() {
        DeviceUitl.hideSoftInput(searchEdit);
        // Each call cancels the previous task and starts a new one on its own cached pool. Only
        // the latest task is kept for cancellation in onDestroy. History is saved even though the
        // search runs asynchronously.
        if (searchTask != null) {
            searchTask.cancel(true);
        }
        searchTask = new getGlobalSearchMembersTask();
        searchTask.executeOnExecutor(Executors.newCachedThreadPool(),
                sid, adSId, searchEdit.getText()
                        .toString().trim(), page + "",
                pageSize + "", type + "");
        saveSearchHistory(searchEdit.getText()
                .toString().trim());
    }

    /**
     * type chooses the endpoint and the parsing in the task: 1 for members, 0 for circles, 2 for
     * dynamics. It stays 0 if the key extra matches none of them.
     */
    private int type;
    /**
     * Set from the "searchType" extra, defaulting to 2. Modes 1 to 3 set only the hint and icon;
     * mode 4 is a fixed keyword or tag search.
     */
    private int searchType;
    /**
     * initData reads searchType, keyword and tagId set here, so this must run before it.
     */
    @Override
    protected void findView() {
        super.findView();
        listView = (ListView) findViewById(R.id.listview);
        footerView = LayoutInflater.from(this).inflate(R.layout.group_xlistview_footer, null);
        footerText = (TextView) footerView.findViewById(R.id.xlistview_footer_hint_textview);
        footerView.setVisibility(View.GONE);
        searchEdit = (EditText) findViewById(R.id.search_edit);
        rightText = (TextView) findViewById(R.id.function_btn);
        rightText.setText("");
        rightText.setVisibility(View.VISIBLE);
        searchType = getIntent().getIntExtra("searchType", 2);
        toobarRl.setVisibility(View.GONE);
        switch (searchType) {
            case 1:
                searchEdit.setHint("搜索动态/商机");
                searchEdit.setCompoundDrawablesWithIntrinsicBounds(R.drawable.dynamicsearch, 0, 0, 0);
                break;
            case 2:
                searchEdit.setHint("搜索人脉");
                searchEdit.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pepolesearch, 0, 0, 0);
                break;
            case 3:
                searchEdit.setHint("搜索群");
                searchEdit.setCompoundDrawablesWithIntrinsicBounds(R.drawable.groupsearch, 0, 0, 0);
                break;
            // Mode 4 shows a fixed query in the toolbar title; the edit box is made unfocusable
            // and the keyboard is kept hidden, so no new text can be typed.
            case 4:
                getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                searchEdit.setFocusable(false);
                searchEdit.setFocusableInTouchMode(false);
                toobarRl.setVisibility(View.VISIBLE);
                keyword = getIntent().getStringExtra("keyWord");
                tagId = getIntent().getIntExtra("tagId", -1);
                titileTv.setText(keyword);
                break;
            default:
                break;
        }

    }

    /**
     * This is the text that result rows are shown and stored against. It is set from the intent in
     * mode 4, on each edit, and from each HTTP result.
     */
    private String keyword = "";

    /**
     * The key extra picks the path: the vCard label searches local contacts; anything else sets up
     * a server search, and the label decides the result type.
     */
    @Override
    protected void initData() {
        super.initData();
        String key = getIntent().getStringExtra("key");
        setTextValue(1, TextUtils.isEmpty(key) ? "查看更多" : key);
        if (getString(R.string.find_connections_person_vcard).equals(key)) {//名片
            // vCard search runs on a plain thread and applies results on the UI thread. Here
            // resultList stays empty and no adapter is created when nothing matched. keyword
            // is still "" unless mode 4 set it.
            resultList = new ArrayList<SearchGlobalBean>();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final List<SearchGlobalBean> found = searchLocalContacts(keyword);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (found != null && found.size() > 0) {
                                resultList = found;
                                adapter = new FindConnectionsListitemAdapter(SearchDynamicActivity.this, resultList, keyword);
                                listView.setAdapter(adapter);
                            }
                        }
                    });
                }
            }).start();

        } else {
            // Marking the first page keeps the footer hidden while the first request loads.
            firstPage = true;
            resultList = new ArrayList<SearchGlobalBean>();
            UserInfo userInfo = TaltatraApplication.getInstance().getUserInfo();
            sid = userInfo.getSid();
            adSId = userInfo.getAdSId();
            // Key labels map onto task types: the dynamic label to 1, the business label to 2, and
            // the circle label to 0.
            if (getString(R.string.find_connections_person_dynimic).equals(key)) {//动态
                type = 1;
            } else if (getString(R.string.find_connections_person_business).equals(key)) {//商机
                type = 2;
            } else if (getString(R.string.find_connections_circle).equals(key)) {//人友圈
                type = 0;
            }
            // Mode 4 searches right away and forces type 1, so the fixed keyword always goes to
            // the member endpoint.
            if (searchType == 4) {
                type = 1;
                // With no tag, the keyword goes through the HTTP task; with a tag, the first gRPC
                // page is requested, but only if checkGrpcBeforeInvoke allows it for this request
                // id.
                if (tagId < 0) {
                    searchTask = new getGlobalSearchMembersTask();
                    searchTask.executeOnExecutor(Executors.newCachedThreadPool(),
                            sid, adSId, keyword, page + "",
                            pageSize + "", type + "");
                }else {
                    if (checkGrpcBeforeInvoke(requestId)){
                        grpcController.searchMembersByTag(requestId,tagId,grpcPage);
                    }
                }

            } else {
                // In modes other than 4 nothing is searched yet; the screen opens on recent
                // history.
                showSearchHistory();
            }

        }
        // This runs on both paths, but loadHotTags fetches words only for search modes 1 to 3.
        loadHotTags();
    }

    /**
     * An empty stored string hides the history row. Otherwise the chips are rebuilt from scratch,
     * so repeated calls do not pile up duplicates.
     */
    private void showSearchHistory() {
        String historyStr = SharedPreferencesUtil.getString("nim_search_history", "", true);
        if (historyStr.isEmpty()) {
            historyLl.setVisibility(View.GONE);
            return;
        }
        // Stored values end with a trailing comma, and split drops trailing empty pieces, so
        // "a,b," gives two entries.
        String[] history = historyStr.split(",");
        // A stored value of only commas splits to an empty array, and the row's visibility is then
        // left as it was.
        if (history.length > 0) {
            historyLl.setVisibility(View.VISIBLE);
            historyFlexbox.removeAllViews();
            for (String his : history) {
                addHistoryFlexItem(his);
            }

        }
    }

    /**
     * The search mode maps onto the hot-word type: mode 1 to 2, mode 2 to 1, and mode 3 to 0.
     */
    private void loadHotTags() {
        switch (searchType) {
            case 1:
                loadHotWords(2);
                break;
            case 2:
                loadHotWords(1);
                break;
            case 3:
                loadHotWords(0);
                break;
            default:
                break;
        }
    }

    /**
     * A null or empty list leaves the hot row as it is; chips are appended without clearing, so
     * this relies on being called once per screen.
     */
    private void addHotTags(String[] list) {
        if (hotTagLl == null)
            return;
        if (list != null && list.length > 0) {
            hotTagLl.setVisibility(View.VISIBLE);
            for (String tag : list) {
                addFlexItem(tag);
            }
        }
    }

    /**
     * Tapping a hot-word or history chip runs a search for that chip's text.
     */
    private class FlexItemClickListener implements View.OnClickListener {

        String keyword;

        public FlexItemClickListener(String keyword) {
            this.keyword = keyword;
        }

        @Override
        public void onClick(View v) {
            // setText fires the TextWatcher, which resets page to 1 and updates keyword before
            // doSearch reads the box.
            searchEdit.setText(keyword);
            searchEdit.setSelection(keyword.length());
            doSearch();
        }
    }

    /**
     * This keeps at most three entries, newest first and without duplicates, joined by commas; a
     * keyword that itself contains a comma reads back as separate entries.
     */
    private void saveSearchHistory(String keyword) {
        String[] history = SharedPreferencesUtil.getString("nim_search_history", "", true).split(",");
        // Arrays.asList is fixed-size, so it is copied into an ArrayList; otherwise the remove and
        // add calls below would throw UnsupportedOperationException.
        List<String> _history = new ArrayList(Arrays.asList(history));
        // The matching entry is removed, and the loop breaks straight away, because removing
        // inside a for-each and then continuing would throw ConcurrentModificationException.
        // Example: with [a,b,c], searching b gives [a,c], and the new entry below makes it
        // [b,a,c].
        if (_history.size() > 0) {
            for (String his : _history) {
                if (his.equals(keyword)) {
                    _history.remove(his);
                    break;
                }
            }
            // With three other entries, the oldest is dropped before the new one is put at the
            // front. Example: with [a,b,c], searching d gives [a,b] and then [d,a,b].
            if (_history.size() > 2) {
                _history.remove(2);
            }
        }

        _history.add(0, keyword.length() > 0 ? keyword : "");

        if (_history.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < _history.size(); i++) {
                sb.append(_history.get(i)).append(",");
            }
            SharedPreferencesUtil.putString("nim_search_history", sb.toString(), true);
        }
    }

    /**
     * Registers this activity with EventBus for the two handlers below and wires up the back,
     * cancel, search, item, footer and history controls.
     */
    @Override
    protected void initListener() {
        super.initListener();
        EventBus.getDefault().register(this);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // This asks the server whether the user may use advanced search, showing loading dialog 3
        // while it waits.
        searchTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //高级搜索
                Map<String, Object> params = new HashMap<String, Object>();
                params.put("sid", sid);
                params.put("adSId", adSId);
                OkHttpRequestUtils.postTagOperationWithDialog(SearchDynamicActivity.this, Constants.Http.CHECK_SENIOR_SEARCH, params, 3);
            }
        });
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Each row's bean type decides where it goes: 0 to a recommended profile, 1 to a contact,
        // 2 to a member, 3 to a dynamic's detail, and 5 to a circle; types 4, 11 and any others do
        // nothing.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                SearchGlobalBean home = resultList.get(position);
                int type = home.getType();
                Intent intent;
                switch (type) {
                    case 0:
                        SearchRecommendedBean searchRecommended = home.getSearchRecommended();
                        intent = new Intent(SearchDynamicActivity.this, MyHomeArchivesActivity.class);
                        intent.putExtra(MyHomeArchivesActivity.PARAM_SID, searchRecommended.getSid());
                        intent.putExtra("from", Constants.FROM_TYPES[6]);
                        startActivity(intent);
                        break;
                    case 1:
                        HlContacts mContacts = home.getContact();

                        intent = new Intent();
                        // Contacts of type 2 or 3 open the contact archive with the whole contact
                        // object; any other type opens the member home page by its member sid.
                        if (mContacts.getType() != 2 && mContacts.getType() != 3) {
                            intent.setClass(SearchDynamicActivity.this,
                                    MyHomeArchivesActivity.class);
                            intent.putExtra(MyHomeArchivesActivity.PARAM_SID,
                                    mContacts.getHlContactTaltatraMember().getSid());
                        } else {
                            intent.setClass(SearchDynamicActivity.this,
                                    MyContactArchivesActivity.class);
                            intent.putExtra("contact", mContacts);
                        }
                        startActivity(intent);
                        break;
                    case 11:
                        return;
                    // The member case returns after its own transition, so the shared transition
                    // at the end of the method does not run a second time for it.
                    case 2:
                        MemberList searchMember = home.getMemberList();
                        Intent detailIntent = new Intent(SearchDynamicActivity.this, MyHomeArchivesActivity.class);
                        detailIntent.putExtra(MyHomeArchivesActivity.PARAM_SID, searchMember.getSid());
                        detailIntent.putExtra("from", Constants.FROM_TYPES[2]);
                        detailIntent.putExtra("addfriend_from", "renmaiSearchResultMore");
                        detailIntent.putExtra("position", position);
                        startActivity(detailIntent);
                        overridePendingTransition(R.anim.slide_in_right, R.anim.silent_back);
                        // The keyword is saved only for text searches (no tag) with a non-empty
                        // keyword.
                        if (tagId < 0) {
                            if (!TextUtils.isEmpty(keyword)) {
                                MemberCardutil.saveSearchKeyword(SearchDynamicActivity.this, keyword);
                            }
                        }
                        return;
                    case 3:
                        MemberCircle memberCircle = home.getMemberCircleList();
                        String circleId = memberCircle.getId();
                        intent = new Intent(SearchDynamicActivity.this, DynamicDetailActivity.class);
                        intent.putExtra("sid", memberCircle.getSid());
                        intent.putExtra("objectId", circleId);
                        intent.putExtra("type", 1);
                        startActivity(intent);
                        break;
                    case 4:
                        return;
                    case 5:
                        CircleList circleList = home.getCircleList();
                        intent = new Intent();
                        intent.putExtra("circleId", circleList.getId() + "");
                        intent.setClass(SearchDynamicActivity.this, CircleDetailActivity.class);
                        startActivity(intent);
                        break;
                    default:
                        return;
                }
                // This is reached only by the cases that break, which are 0, 1, 3 and 5.
                overridePendingTransition(R.anim.slide_in_right, R.anim.silent_back);
            }
        });
        // The footer is clickable only until a response reports the end; each click loads the next
        // page through whichever path the first page used.
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (tagId < 0) {
                    page++;
                    // In mode 4 the edit box cannot be typed in, so the fixed keyword is used;
                    // otherwise the current box text is sent.
                    String text = searchType == 4 ? keyword : searchEdit.getText().toString().trim();
                    // Clearing firstPage makes the task show the loading state in the footer, and
                    // page > 1 stops onPreExecute from clearing what is already loaded.
                    firstPage = false;
                    searchTask = new getGlobalSearchMembersTask();
                    searchTask.executeOnExecutor(Executors.newCachedThreadPool(),
                            sid, adSId, text, page + "",
                            pageSize + "", type + "");
                }else {
                    // grpcPage moves forward only when the check passes, so a refused call does
                    // not skip a page.
                    if (checkGrpcBeforeInvoke(requestId)) {
                        grpcPage++;
                        grpcController.searchMembersByTag(requestId,tagId,grpcPage);
                    }
                }
            }
        });
        // Handles the keyboard's search action. Blank text is consumed without searching, and any
        // other action returns false so the default handling runs.
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(searchEdit.getText().toString().trim())) {
                        return true;
                    }
                    doSearch();
                    return true;
                }
                return false;
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Every edit returns to page 1 and passes the new keyword to the adapter; clearing the
            // box switches back to the history and hot-tag view.
            @Override
            public void afterTextChanged(Editable s) {
                page = 1;
                keyword = s.toString();
                if (adapter != null) {
                    adapter.setKeyword(keyword);
                }
                if (TextUtils.isEmpty(searchEdit.getText().toString())) {
                    resetList(true);
                }
            }
        });
        historyDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferencesUtil.removePreference("nim_search_history", true);
                historyFlexbox.removeAllViews();
                historyLl.setVisibility(View.GONE);
            }
        });
    }

    /**
     * clearAll true restores the idle view: history, hot tags if any chips exist, and the list
     * hidden. false sets up the result view for a new first page. Both clear resultList in place,
     * since the adapter holds that same list.
     */
    private void resetList(boolean clearAll) {
        noresult.setVisibility(View.GONE);
        // The early returns cover calls made before resultList or the adapter exist;
        // notifyDataSetChanged runs only when both do.
        if (clearAll){
            showSearchHistory();
            if (flexboxLayout.getChildCount()>0)
                hotTagLl.setVisibility(View.VISIBLE);
            else
                hotTagLl.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
            if (resultList == null)
                return;
            resultList.clear();
            if (adapter == null)
                return;
        }else {
            hotTagLl.setVisibility(View.GONE);
            historyLl.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            if (resultList == null)
                return;
            resultList.clear();
            if (adapter == null)
                return;
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns null, never an empty list, when nothing matches or the lookup throws. Each match is
     * wrapped as a type 1 bean, which the item click opens as a contact.
     */
    public List<SearchGlobalBean> searchLocalContacts(String word) {
        List<SearchGlobalBean> list = new ArrayList<SearchGlobalBean>();
        try {
            List<HlContacts> contacts = new ArrayList<HlContacts>();
            // Only the first list is read back; the other three are throwaway buckets, and
            // Integer.MAX_VALUE means no cap on the number of matches.
            HlContactsUtils.searchContacts(contacts, new ArrayList<HlContacts>(),
                    new ArrayList<HlContacts>(), new ArrayList<HlContacts>(),
                    word, Integer.MAX_VALUE);
            if (contacts.size() > 0) {
                for (HlContacts hlContacts : contacts) {
                    SearchGlobalBean searchGlobal = new SearchGlobalBean();
                    searchGlobal.setType(1);
                    searchGlobal.setIsTitle(false);
                    searchGlobal.setIsFooter(false);
                    searchGlobal.setContact(hlContacts);
                    list.add(searchGlobal);
                }
            }
            if (list.size() > 0) {
                return list;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Only events of type 2 are handled. The position is checked against resultList before
     * indexing, and the row there is read as a member row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NotifyListRefreshWithPositionEvent event) {
        if (event.getType() == 2) {
            if (resultList == null || resultList.size() <= event.getPosition())
                return;
            // Action 1 marks the member as invited, action 2 marks the invitation as received; any
            // other action changes nothing but still refreshes.
            if (event.getAction() == 1) {
                resultList.get(event.getPosition()).getMemberList().setIsInvite(true);
            } else if (event.getAction() == 2) {
                resultList.get(event.getPosition()).getMemberList().setIsReceived(true);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * State 1 opens advanced search and logs an analytics event; state -5 shows the upgrade dialog
     * for advanced search; any other state is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshTagNameEvent event) {
        MessageBoardOperation messageBoardOperation = (MessageBoardOperation) event.getTag();
        if (messageBoardOperation.getState() == 1) {
            Intent intent = new Intent(this, AdvancedSearchActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.silent_back);
            MobclickAgent.onEvent(this, "search_senior_click");
        } else if (messageBoardOperation.getState() == -5) {
            CheckUpgradeUtil.showUpgradeDialog(this, R.drawable.ico_upgrade_advanced_search, R.string.upgrade_tips_title_senioy_search,
                    R.string.have_upgrade, R.string.upgrade_now, MemberUpgradeActivity.class, 5, null);
        }
    }
    /**
     * The server's error text is shown as a toast after the base handling.
     */
    @Override
    public void onFailure(int requestId, String errorMsg) {
        super.onFailure(requestId, errorMsg);
        ToastUtil.showToast(this, errorMsg);
    }

    /**
     * Handles gRPC tag-search pages. Unlike the HTTP task, nothing here clears resultList, so each
     * page is appended to what is already there.
     */
    @Override
    public void onSuccess(int requestId, Object rltObj) {
        super.onSuccess(requestId, rltObj);
        if (isFinishing()){
            return;
        }
        if (!firstPage) {
            setFooterLoading(false);
        }
        // A null result means the page failed; that is rolled back at the end of the method.
        if (rltObj != null) {
            MemberSearch.SearchResponse searchResponses= (MemberSearch.SearchResponse) rltObj;
            List<MemberSearch.SearchMemberVO> memberLists= searchResponses.getSearchMemberVoList();

            if (memberLists != null && memberLists.size() > 0) {
                listView.setVisibility(View.VISIBLE);
                int length = memberLists.size();
                footerView.setVisibility(View.VISIBLE);
                for (int i = 0; i < length; i++) {
                    MemberSearch.SearchMemberVO memberVO = memberLists.get(i);
                    SearchGlobalBean s = new SearchGlobalBean();
                    MemberList md = new MemberList();
                    md.setSid(memberVO.getSid());
                    md.setName(memberVO.getName());
                    md.setUserFace(memberVO.getUserFace());
                    md.setCurTitle(memberVO.getTitle());
                    md.setCurCompany(memberVO.getCompany());
                    md.setAccountType(memberVO.getAccountType());
                    md.setLocation(memberVO.getLocation());
                    md.setCurIndustry(memberVO.getIndustry());
                    md.setRealname(memberVO.getRealName());
                    // Each protobuf repeated string field is copied into a new ArrayList, so the
                    // bean gets a plain mutable list and not the message's read-only view.
                    ProtocolStringList preferredList= memberVO.getPreferredList();
                    ArrayList<String> _preferredList=new ArrayList<>();
                    _preferredList.addAll(preferredList);
                    md.setPreferred(_preferredList);
                    ProtocolStringList aimList= memberVO.getAimList();
                    ArrayList<String> _aimList=new ArrayList<>();
                    _aimList.addAll(aimList);
                    md.setAim(_aimList);
                    ProtocolStringList specialtiesList= memberVO.getSpecialtiesList();
                    ArrayList<String> _specialtiesList=new ArrayList<>();
                    _specialtiesList.addAll(specialtiesList);
                    md.setSpecialties(_specialtiesList);
                    md.setProfessional(memberVO.getProfessional());
                    md.setPosition(i);
                    s.setType(2);
                    md.setIsInvite(memberVO.getInvite());
                    md.setIsConnection(memberVO.getConnection());
                    // The response carries the invite fields flat, so they are regrouped into the
                    // BeInvitedInfo shape that the HTTP path receives ready-made.
                    MemberList.BeInvitedInfo beInvitedInfo=new MemberList.BeInvitedInfo();
                    beInvitedInfo.setInviteId(memberVO.getBeInviteId());
                    beInvitedInfo.setIsBeInvited(memberVO.getBeInvited());
                    beInvitedInfo.setInviteType(memberVO.getInviteType());
                    md.setBeInvitedInfo(beInvitedInfo);
                    md.setImId(memberVO.getImId());

                    md.setIsReceived(false);
                    s.setMemberList(md);
                    resultList.add(s);
                    // As in the HTTP path, the end flag is applied per row, and it stops further
                    // footer clicks once the server reports no more rows.
                    if (searchResponses.getEnd()) {
                        footerText.setText("已结到底了");
                        footerView.setClickable(false);
                    }

                }
            } else {
                footerText.setText("已结到底了");
                footerView.setClickable(false);
            }
            // The adapter is created on the first page, with the footer added before setAdapter;
            // the extra false argument is the only difference from the HTTP path.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            } else {
                adapter = new FindConnectionsListitemAdapter(SearchDynamicActivity.this, resultList, keyword, false);
                listView.addFooterView(footerView, null, false);
                listView.setAdapter(adapter);
            }
            if (resultList.size() > 0) {
                noresult.setVisibility(View.GONE);
            } else {
                hotTagLl.setVisibility(View.GONE);
                listView.setVisibility(View.GONE);
                noresult.setVisibility(View.VISIBLE);
            }
        } else {
            // This rolls grpcPage back after a failed page with a floor of 1, in the same way as
            // page: from 3 it ends at 2, and from 1 it stays at 1.
            grpcPage = grpcPage-- > 1 ? grpcPage : 1;
        }
    }

    /**
     * type is the hot-word category. Errors are ignored, and only a reply with state 1 adds chips.
     */
    public void loadHotWords(int type) {

        Map<String, Object> params = new HashMap<>();
        params.put("adSId", TaltatraApplication.getInstance().getUserInfo().getAdSId());
        params.put("sid", TaltatraApplication.getInstance().getUserInfo().getSid());
        params.put("type", type);
        OkHttpClientManager.postWithTag(Constants.Http.GET_HOT_WORDS, params, MessageBoardOperationWithHotTags.class, new OkHttpClientManager.ResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(Object response) {
                // The loading dialog is hidden on any response, before its state is checked.
                hideMaterialLoadingDialog();
                if (response != null && response instanceof MessageBoardOperationWithHotTags) {
                    MessageBoardOperationWithHotTags messageBoardOperation = (MessageBoardOperationWithHotTags) response;
                    if (messageBoardOperation.getState() == 1) {
                        addHotTags(messageBoardOperation.getHotWords());
                    }
                }
            }
        }, this);
    }

    /**
     * Inflates one hot-word chip into flexboxLayout; tapping it searches that word.
     */
    private void addFlexItem(String word) {
        View item = LayoutInflater.from(this).inflate(R.layout.layout_nim_flex_action_item, null);
        TextView tv = (TextView) item.findViewById(R.id.flex_tv);
        tv.setText(word);
        tv.setOnClickListener(new FlexItemClickListener(word));
        flexboxLayout.addView(item);
    }

    /**
     * History chips are capped at 15 ems on one line, with the end cut off, so long queries do not
     * stretch the row.
     */
    private void addHistoryFlexItem(String word) {
        View item = LayoutInflater.from(this).inflate(R.layout.layout_nim_flex_action_item, null);
        TextView tv = (TextView) item.findViewById(R.id.flex_tv);
        tv.setMaxEms(15);
        tv.setSingleLine();
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setText(word);
        tv.setOnClickListener(new FlexItemClickListener(word));
        historyFlexbox.addView(item);
    }

    // Switches the list footer between its loading state and its "load more" state.
    private void setFooterLoading(boolean isShow){
        // The footer's views are looked up by id on every call, so this is safe to use before
        // footerText is stored; true shows the loading text and spinner.
        if (isShow){
            ((TextView)footerView.findViewById(R.id.xlistview_footer_hint_textview)).setText("加载中...");
            footerView.findViewById(R.id.xlistview_footer_progressbar).setVisibility(View.VISIBLE);
        }else {
            ((TextView)footerView.findViewById(R.id.xlistview_footer_hint_textview)).setText("查看更多");
            footerView.findViewById(R.id.xlistview_footer_progressbar).setVisibility(View.GONE);
        }
    }
}
