/*
 * Shows the full result list for one category of a search, picked by the searchType extra. Type 3
 * searches chat history with SearchHelp.searchAllSessions, while types 1 and 2 both call
 * SearchHelp.searchInBackground. initData sets the hint and header title for the type and starts
 * the first search. searchByType clears the results shared with the adapter and dispatches to the
 * matching search. Each search snapshots the searchSeq counter, and its callback appends results
 * only if no newer search has begun. A click routes by the bean's type to a contact profile, a
 * team chat, a single chat, or a per-session search.
 */
package com.calrizo.taltatra.context.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.calrizo.taltatra.R;
import com.calrizo.taltatra.TaltatraApplication;
import com.calrizo.taltatra.adapter.SearchChatRecyclerAdapter;
import com.calrizo.taltatra.bean.ChatLog;
import com.calrizo.taltatra.bean.HlContacts;
import com.calrizo.taltatra.bean.SearchLocalChatBean;
import com.calrizo.taltatra.context.archives.MyContactArchivesActivity;
import com.calrizo.taltatra.context.archives.MyHomeArchivesActivity;
import com.calrizo.taltatra.context.template.BaseActivity;
import com.calrizo.taltatra.netease.im.ui.ChatActivity;
import com.calrizo.taltatra.utils.DeviceUitl;
import com.calrizo.taltatra.utils.LayoutUtil;
import com.calrizo.taltatra.view.SearchClearableEditText;
import com.calrizo.taltatra.view.TextView;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.ArrayList;
import java.util.List;

public class SearchChatMoreActivity extends BaseActivity {

    @BindView(R.id.keyword_tv)
    TextView keywordTv;
    @BindView(R.id.keyword_edt)
    SearchClearableEditText keywordEdt;
    @BindView(R.id.search_chat_result_rv)
    RecyclerView searchChatResultRv;
    @BindView(R.id.no_result_tv)
    TextView noResultTv;
    @BindView(R.id.no_result_rl)
    RelativeLayout noResultRl;

    /**
     * Backing list shared with the adapter. The loaded callbacks fill it, and it is cleared on
     * each new search or when the edit text is emptied.
     */
    private List<SearchLocalChatBean> results;
    private SearchChatRecyclerAdapter adapter;
    private String keyword;
    /**
     * Category chosen by the caller: 1, 2 or 3. Any other value, including the default 0, sets no
     * hint or title and starts no search.
     */
    private int searchType;
    /**
     * Generation counter bumped by every searchByType call. Callbacks compare it with the value
     * they captured when their request began.
     */
    private int searchSeq;

    /**
     * Header views; despite the names, initData adds this view with addHeaderView.
     */
    TextView footerTitleTv;
    View footerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_search_designated_chat);
    }

    @Override
    protected void findView() {
        super.findView();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        searchChatResultRv.setLayoutManager(layoutManager);
        searchChatResultRv.setItemAnimator(new DefaultItemAnimator());
        footerView = LayoutUtil.inflate(R.layout.item_search_more_chat_footer);
        footerTitleTv = (TextView) footerView.findViewById(R.id.title_tv);
    }

    @Override
    protected void initData() {
        super.initData();
        keyword = getIntent().getStringExtra("keyword");
        searchType = getIntent().getIntExtra("searchType", 0);
        if (searchType == 1) {
            keywordEdt.setHint(R.string.search_hint_d);
            footerTitleTv.setText(R.string.all_contacts);
        } else if (searchType == 2) {
            keywordEdt.setHint(R.string.search_hint_f);
            footerTitleTv.setText(R.string.all_persons);
        } else if (searchType == 3) {
            keywordEdt.setHint(R.string.search_hint_b);
            footerTitleTv.setText(R.string.all_chat_history);
        }
        keywordEdt.setText(keyword);
        // Requires the keyword extra, since getStringExtra returns null when it is absent.
        keywordEdt.setSelection(keyword.length());
        results = new ArrayList<>();
        adapter = new SearchChatRecyclerAdapter(results, this);
        searchChatResultRv.setAdapter(adapter);
        adapter.addHeaderView(footerView);
        searchByType(keyword);
    }

    @Override
    protected boolean initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(R.id.layout_title)
                .statusBarColor(R.color.main_bg)
                .fitsSystemWindows(false)
                .statusBarDarkFont(true)
                .init();
        return true;
    }

    @Override
    protected void initListener() {
        super.initListener();
        keywordEdt.setOnEditorActionListener(new android.widget.TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(android.widget.TextView v, int actionId, KeyEvent event) {
                // Blank input is consumed without searching. Other editor actions return false and
                // keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(keywordEdt.getText().toString().trim())) {
                        return true;
                    }
                    searchByType(keywordEdt.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
        keywordEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the text empties the list and hides both the list and the no-result
                // panel.
                if (TextUtils.isEmpty(keywordEdt.getText().toString())) {
                    results.clear();
                    updateResultView(false);
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SearchLocalChatBean result = results.get(position);
                if (null == result) {
                    return;
                }
                Intent intent;
                // position indexes results directly. Type 1 is a contact: contact types 2 and 3
                // open MyContactArchivesActivity with the contact itself, and any other type opens
                // MyHomeArchivesActivity with the member sid.
                if (result.getType() == 1) {
                    HlContacts contacts = result.getContact();
                    intent = new Intent();
                    if (contacts.getType() == 2 || contacts.getType() == 3) {// 联系人
                        intent.setClass(SearchChatMoreActivity.this, MyContactArchivesActivity.class);
                        intent.putExtra("contact", contacts);
                    } else {
                        intent.setClass(SearchChatMoreActivity.this, MyHomeArchivesActivity.class);
                        intent.putExtra(MyHomeArchivesActivity.EXTRA_SID, contacts.getHlContactTaltatraMember().getSid());
                    }
                } else if (result.getType() == 2) {
                    // Type 2 is a team: this opens the team chat, with sessionType set to
                    // SessionTypeEnum.Team.
                    intent = new Intent(SearchChatMoreActivity.this, ChatActivity.class);
                    Team team = result.getCircleList().getTeam();
                    intent.putExtra("sessionId", team.getId());
                    intent.putExtra("sessionType", SessionTypeEnum.Team.getValue());
                    intent.putExtra("userName", team.getName());
                    intent.putExtra("userFace", team.getIcon());
                } else {
                    ChatLog chatLog = result.getChatLog();
                    // Any other type is a chat log. More than one match in the session opens the
                    // per-session search with the current trimmed text as keyword. A single match
                    // opens the chat and passes that message.
                    if (chatLog.getCount() > 1) {
                        intent = new Intent(SearchChatMoreActivity.this, SearchChatDesignatedActivity.class);
                        intent.putExtra("sessionId", chatLog.getSessionId());
                        intent.putExtra("sessionType", chatLog.getSessionType());
                        intent.putExtra("avatar", chatLog.getAvatar());
                        intent.putExtra("keyword", keywordEdt.getText().toString().trim());
                        intent.putExtra("userName", chatLog.getName());
                    } else {
                        intent = new Intent(SearchChatMoreActivity.this, ChatActivity.class);
                        intent.putExtra("sessionId", chatLog.getSessionId());
                        intent.putExtra("sessionType", chatLog.getSessionType());
                        intent.putExtra("searchMessage", chatLog.getMessage());
                        intent.putExtra("userName", chatLog.getName());
                        intent.putExtra("userFace", chatLog.getAvatar());
                    }
                }
                SearchChatMoreActivity.this.startHlActivity(intent);
            }
        });
    }

    @OnClick(R.id.back_btn)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.back_btn) {
            // Asks the application to finish the SearchChatActivity screen, then goes back from
            // this one.
            TaltatraApplication.getInstance().finishActivity(SearchChatActivity.class);//关闭搜索页面
            onBackPressed();
        }
    }

    private void searchByType(String keyword) {
        DeviceUitl.hideSoftInput(keywordEdt);
        adapter.setKeyword(keyword);
        // Bumping the counter before clearing makes callbacks of older searches stale. If a search
        // for "a" runs with seq 1 and a search for "ab" then starts, seq becomes 2 and the late
        // "a" results are dropped.
        searchSeq++;
        results.clear();
        if (searchType == 3) {
            searchChatLogs(keyword);
        } else if (searchType == 1) {
            searchTeams(keyword);
        } else if (searchType == 2) {
            searchContacts(keyword);
        }
    }

    /**
     * The three loaded callbacks all append and pass true, so a search that returns nothing shows
     * the no-result panel.
     */
    private void onContactsLoaded(List<SearchLocalChatBean> contacts) {
        results.addAll(contacts);
        updateResultView(true);
    }


    private void onChatLogsLoaded(List<SearchLocalChatBean> chatLogs) {
        results.addAll(chatLogs);
        updateResultView(true);
    }

    private void onTeamsLoaded(List<SearchLocalChatBean> teams) {
        results.addAll(teams);
        updateResultView(true);
    }

    private void searchChatLogs(String keyword) {
        // The seq captured here is what the callback compares with searchSeq.
        final int seq = searchSeq;
        SearchHelp.searchAllSessions(keyword, false, chatLogs -> { if (seq == searchSeq) SearchChatMoreActivity.this.onChatLogsLoaded(chatLogs); });
    }

    private void searchTeams(final String key) {
        final int seq = searchSeq;
        // Same staleness guard as searchChatLogs; results land in onTeamsLoaded.
        SearchHelp.searchInBackground(key, false, teams -> { if (seq == searchSeq) SearchChatMoreActivity.this.onTeamsLoaded(teams); });
    }

    private void updateResultView(boolean showResult) {
        adapter.notifyDataSetChanged();
        // Non-empty results hide the panel. An empty list hides the list and shows the panel only
        // when showResult is true.
        if (results.size() > 0) {
            noResultRl.setVisibility(View.GONE);
            searchChatResultRv.setVisibility(View.VISIBLE);
        } else {
            searchChatResultRv.setVisibility(View.GONE);
            noResultRl.setVisibility(showResult ? View.VISIBLE : View.GONE);
            if (showResult) {
                String keyword = keywordEdt.getText().toString().trim();
                int length = keyword.length();
                SpannableString spannableString = new SpannableString("没有找到\"" + keyword + "\"相关结果");
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.deep_blue));
                // Five characters precede the keyword: four of text plus the opening quote. So the
                // span from 5 to 5 + length colours exactly the keyword; for "ab" that is 5 to 7.
                spannableString.setSpan(colorSpan, 5, 5 + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                noResultTv.setText(spannableString);
            }
        }
    }

    /**
     * Unlike the other search methods, this one is public. It shares the same searchSeq guard and
     * delivers its results to onContactsLoaded.
     */
    public void searchContacts(final String key) {
        final int seq = searchSeq;
        SearchHelp.searchInBackground(key, false, contacts -> { if (seq == searchSeq) SearchChatMoreActivity.this.onContactsLoaded(contacts); });
    }
}
