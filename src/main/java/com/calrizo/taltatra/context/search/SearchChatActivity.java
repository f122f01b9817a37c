/*
 * Searches for a typed keyword and lists the matches in sections, with contacts first and then
 * chat messages. A submitted keyword goes to performSearch, which resets the shared searchResults
 * list and starts a chain. The contact callback appends its section and then starts the session
 * search, and that callback appends its section and refreshes the list or shows a no-result
 * message. searchSeq tags each chain so that callbacks from an older search are dropped. Tapping a
 * row opens a profile, a group chat, a message list or a view-more screen, depending on the row's
 * item type and type.
 */
package com.calrizo.taltatra.context.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.calrizo.taltatra.R;
import com.calrizo.taltatra.adapter.SearchChatRecyclerAdapter;
import com.calrizo.taltatra.bean.ChatLog;
import com.calrizo.taltatra.bean.HlContacts;
import com.calrizo.taltatra.bean.SearchLocalChatBean;
import com.calrizo.taltatra.context.archives.MyContactArchivesActivity;
import com.calrizo.taltatra.context.archives.MyHomeArchivesActivity;
import com.calrizo.taltatra.context.template.BaseActivity;
import com.calrizo.taltatra.netease.im.ui.ChatActivity;
import com.calrizo.taltatra.utils.DeviceUitl;
import com.calrizo.taltatra.view.SearchClearableEditText;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.ArrayList;
import java.util.List;

/**
 * title:聊天搜索结果
 */
public class SearchChatActivity extends BaseActivity {

    @BindView(R.id.keyword_edt)
    SearchClearableEditText keywordEdt;
    @BindView(R.id.search_chat_result_rv)
    RecyclerView searchChatResultRv;
    @BindView(R.id.no_result_rl)
    RelativeLayout noResultRl;
    @BindView(R.id.no_result_tv)
    TextView noResultTv;

    /**
     * chatAdapter is built over searchResults, and the click handler indexes searchResults by
     * adapter position. The code here therefore only mutates that list in place and never
     * reassigns it.
     */
    private SearchChatRecyclerAdapter chatAdapter;
    private List<SearchLocalChatBean> searchResults;
    /**
     * Bumped by each performSearch. Callbacks compare the value they captured against it. Example:
     * search A captures 1, search B raises it to 2, and A's late contact callback then sees 1 != 2
     * and does nothing.
     */
    private int searchSeq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_search_chat);
    }

    @Override
    protected void findView() {
        super.findView();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        searchChatResultRv.setLayoutManager(layoutManager);
        searchChatResultRv.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Must run before initListener, which registers a click listener on the chatAdapter created
     * here.
     */
    @Override
    protected void initData() {
        super.initData();
        searchResults = new ArrayList<>();
        chatAdapter = new SearchChatRecyclerAdapter(searchResults,this);
        searchChatResultRv.setAdapter(chatAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        keywordEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action triggers a search. A blank or whitespace-only keyword
                // is consumed without searching, and other actions return false so the editor
                // handles them as usual.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (android.text.TextUtils.isEmpty(keywordEdt.getText().toString().trim())) {
                        return true;
                    }
                    performSearch(keywordEdt.getText().toString().trim());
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
                // The text is not trimmed here, so spaces alone keep the old results. Passing
                // false hides both the list and the no-result view.
                String keyword = keywordEdt.getText().toString();
                //输入框为空时清空搜索结果
                if (android.text.TextUtils.isEmpty(keyword)) {
                    searchResults.clear();
                    updateEmptyState(false);
                }
            }
        });
        chatAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SearchLocalChatBean bean = searchResults.get(position);
                String keyword = keywordEdt.getText().toString().trim();
                if (bean == null) {
                    return;
                }
                Intent intent;
                // Title rows match neither branch and fall to the final else, so they open
                // nothing.
                if (bean.getItemType() == SearchLocalChatBean.SEARCH_LOCAL_ITEM_FOOTER) {//查看更多
                    intent = new Intent(SearchChatActivity.this, SearchChatMoreActivity.class);
                    intent.putExtra("searchType", bean.getType());
                    intent.putExtra("keyword", keywordEdt.getText().toString().trim());
                } else if (bean.getItemType() == SearchLocalChatBean.SEARCH_LOCAL_ITEM_CONTENT) {//结果
                    int type = bean.getType();
                    // Type 1 is the value onContactResults assigns. The default branch covers the
                    // chat section (type 3 from onChatResults) and any other value.
                    switch (type) {
                        case 1:
                            HlContacts contact = bean.getContact();
                            intent = new Intent();
                            // Contact types 2 and 3 open the contact archive with the whole
                            // contact object. Any other type opens the member profile by sid,
                            // which requires getHlContactTaltatraMember to return non-null.
                            if (contact.getType() == 2 || contact.getType() == 3) {
                                intent.setClass(SearchChatActivity.this, MyContactArchivesActivity.class);
                                intent.putExtra("contact", contact);
                            } else {
                                intent.setClass(SearchChatActivity.this, MyHomeArchivesActivity.class);
                                intent.putExtra(MyHomeArchivesActivity.EXTRA_SID, contact.getHlContactTaltatraMember().getSid());
                            }
                            break;
                        case 2:
                            Team team = bean.getCircleList().getTeam();
                            intent = new Intent(SearchChatActivity.this, ChatActivity.class);
                            intent.putExtra("sessionId", team.getId());
                            intent.putExtra("sessionType", SessionTypeEnum.Team.getValue());
                            intent.putExtra("userName", team.getName());
                            intent.putExtra("userFace", team.getIcon());
                            break;
                        default:
                            ChatLog chatLog = bean.getChatLog();
                            // A session with more than one matching message opens a per-session
                            // result list for the keyword. A single match opens the chat itself,
                            // passing that message and the keyword.
                            if (chatLog.getCount() > 1) {
                                intent = new Intent(SearchChatActivity.this, SearchChatDesignatedActivity.class);
                                intent.putExtra("sessionId", chatLog.getSessionId());
                                intent.putExtra("sessionType", chatLog.getSessionType());
                                intent.putExtra("userName", chatLog.getName());
                                intent.putExtra("avatar", chatLog.getAvatar());
                                intent.putExtra("keyword", keyword);
                            } else {
                                intent = new Intent(SearchChatActivity.this, ChatActivity.class);
                                intent.putExtra("sessionId", chatLog.getSessionId());
                                intent.putExtra("sessionType", chatLog.getSessionType());
                                intent.putExtra("searchMessage", chatLog.getMessage());
                                intent.putExtra("searchMessage", chatLog.getMessage());
                                intent.putExtra("keyword", keyword);
                                intent.putExtra("userFace", chatLog.getAvatar());
                            }
                            // This branch starts its own activity and returns, skipping the shared
                            // start call at the end.
                            startHlActivity(intent);
                            return;
                    }
                } else {
                    return;
                }
                startHlActivity(intent);
            }
        });
    }

    /**
     * Colors the status bar with the header background and dark icons, and uses title_toolbar as
     * the title bar below it.
     */
    @Override
    protected boolean initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(R.id.title_toolbar)
                .statusBarColor(R.color.heard_backgrond)
                .fitsSystemWindows(false)
                .statusBarDarkFont(true)
                .init();
        return true;
    }

    @OnClick(R.id.top_back_btn)
    public void onViewClicked() {
        onBackPressed();
    }

    /**
     * The order matters. searchSeq is bumped before the list is cleared and the new chain starts,
     * so any callback of the previous search still pending is already stale. The adapter receives
     * the keyword before any new rows arrive.
     */
    private void performSearch(String keyword) {
        DeviceUitl.hideSoftInput(keywordEdt);
        chatAdapter.setKeyword(keyword);
        searchSeq++;
        searchResults.clear();
        searchContacts(keyword);
    }

    /**
     * This ends the chain. It adds the chat section as type 3 and only then refreshes the adapter,
     * passing true so that an empty total shows the no-result text.
     */
    private void onChatResults(String keyword, List results) {
        appendResults(results, 3, getString(R.string.local_chat));
        updateEmptyState(true);
    }

    /**
     * Adds the contacts as type 1 before starting the chat search, which keeps contacts above
     * chats in the list.
     */
    private void onContactResults(String keyword, List results) {
        appendResults(results, 1, getString(R.string.friend_contact));
        searchChats(keyword);
    }

    /**
     * Builds one section: a title row, then the rows, plus a footer only when results has more
     * than three entries. Example: 4 results give a title, the first 3 and a view-more footer (5
     * rows), 2 results give a title and both rows, and null or empty adds nothing. The footer case
     * removes the last element from the caller's own list.
     */
    private void appendResults(List<SearchLocalChatBean> results, int type, String title) {
        List<SearchLocalChatBean> list = new ArrayList<>();
        if (results != null && results.size() > 0) {
            SearchLocalChatBean chatBean = new SearchLocalChatBean();
            chatBean.setItemType(SearchLocalChatBean.SEARCH_LOCAL_ITEM_TITLE);
            chatBean.setType(type);
            chatBean.setTypeName(title);
            list.add(chatBean);
            // more than three results: show three and a "view more" entry
            if(results.size()>3){
                results.remove(results.size()-1);
                list.addAll(results);
                SearchLocalChatBean bean = new SearchLocalChatBean();
                bean.setItemType(SearchLocalChatBean.SEARCH_LOCAL_ITEM_FOOTER);
                bean.setType(type);
                bean.setTypeName("查看更多"+title);
                list.add(bean);
            }else {
                list.addAll(results);
            }
        }
        if (list.size() > 0) {
            searchResults.addAll(list);
        }
    }

    private void searchContacts(final String keyword) {
        final int seq = searchSeq;
        // The keyword and the captured seq are carried into the lambda, and the comparison runs
        // only when the callback fires.
        SearchHelp.searchInBackground(keyword, true, contacts -> { if (seq == searchSeq) onContactResults(keyword, contacts); });
    }

    /**
     * Refreshes the adapter first, then shows the list if any rows exist. Otherwise it hides the
     * list and shows the no-result block only when needNoResult is true.
     */
    private void updateEmptyState(boolean needNoResult) {
        chatAdapter.notifyDataSetChanged();
        if (searchResults.size() > 0) {
            noResultRl.setVisibility(View.GONE);
            searchChatResultRv.setVisibility(View.VISIBLE);
        } else {
            searchChatResultRv.setVisibility(View.GONE);
            noResultRl.setVisibility(needNoResult ? View.VISIBLE : View.GONE);
            if (needNoResult) {
                String keyWord = keywordEdt.getText().toString().trim();
                SpannableString str = new SpannableString("没有找到\"" + keyWord + "\"相关结果");
                // The span starts at 5, the length of the prefix up to and including the opening
                // quote, and ends after the keyword. Example: the keyword abc colors indices 5 to
                // 8, exactly its three characters.
                str.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.public_blue_btn_bg_color)), 5, keyWord.length() + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                noResultTv.setText(str);
            }
        }
    }

    /**
     * Public, unlike searchContacts, but in this file it is only called from onContactResults,
     * after the contact section is in place.
     */
    public void searchChats(final String keyword) {
        final int seq = searchSeq;
        SearchHelp.searchAllSessions(keyword, true, data -> { if (seq == searchSeq) onChatResults(keyword, data); });
    }
}
