/*
 * Searches the messages of one chat session, given by the sessionId and sessionType extras, and
 * lists the matches 20 at a time with load-more paging. findView builds the list and a header view
 * for the other party's name and avatar. initData reads the extras, fills that header, attaches
 * the adapter to the shared chatLogs list and runs the first search. searchKeyword resets chatLogs
 * and page, requestSearch asks SearchHelp for one page, and onSearchResult appends that page and
 * tells the adapter whether more may follow.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.calrizo.taltatra.R;
import com.calrizo.taltatra.TaltatraApplication;
import com.calrizo.taltatra.adapter.SearchChatDesignatedRecyclerAdapter;
import com.calrizo.taltatra.bean.ChatLog;
import com.calrizo.taltatra.cache.CacheManager;
import com.calrizo.taltatra.context.template.BaseActivity;
import com.calrizo.taltatra.netease.im.ui.ChatActivity;
import com.calrizo.taltatra.utils.DeviceUitl;
import com.calrizo.taltatra.view.MLoadMoreView;
import com.calrizo.taltatra.view.SearchClearableEditText;
import com.calrizo.taltatra.view.TextView;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class SearchChatDesignatedActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener{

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
     * Keyword of the latest search. onLoadMoreRequested reuses it, so later pages match the first
     * page even if the edit text has changed since.
     */
    private String keyword;
    /**
     * Backing list shared with the adapter. It accumulates every loaded page and is emptied only
     * by a new search or by clearing the edit text.
     */
    private List<ChatLog> chatLogs;
    private SearchChatDesignatedRecyclerAdapter adapter;
    /**
     * Session type as the int value of SessionTypeEnum; requestSearch turns it back into the enum.
     */
    private int sessionType;
    private String sessionId;
    private String userName;
    private String avatar;
    /**
     * One-based page number sent to SearchHelp. searchKeyword sets it to 1 and each load-more
     * request adds 1.
     */
    private int page;

    /**
     * Views of the inflated item that shows the session's name and avatar. Despite the names,
     * initData adds it with addHeaderView.
     */
    TextView footerTitleTv;
    ImageView footerAvatarIv;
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
        footerView = LayoutInflater.from(getContext()).inflate(R.layout.item_search_designated_chat_result, searchChatResultRv, false);
        footerTitleTv = (TextView) footerView.findViewById(R.id.search_designated_title_tv);
        footerAvatarIv = (ImageView) footerView.findViewById(R.id.avatar_iv);
    }

    @Override
    protected void initData() {
        super.initData();
        keyword = getIntent().getStringExtra("keyword");
        userName = getIntent().getStringExtra("userName");
        avatar = getIntent().getStringExtra("avatar");
        sessionId = getIntent().getStringExtra("sessionId");
        sessionType = getIntent().getIntExtra("sessionType", SessionTypeEnum.None.getValue());
        keywordTv.setText(userName);
        keywordEdt.setHint(R.string.search_hint_b);
        // Wraps userName in the header title text. This needs findView to have created
        // footerTitleTv first.
        footerTitleTv.setText(String.format("【%s】的记录", userName));
        keywordEdt.setText(keyword);
        // Puts the cursor after the preset text. getStringExtra returns null when the extra is
        // absent, so the caller must pass keyword.
        keywordEdt.setSelection(keyword.length());
        // Any exception from the image loader is printed and ignored, so a bad avatar cannot stop
        // the rest of setup.
        try {
            ImageLoader.getInstance().displayImage(avatar, footerAvatarIv, CacheManager.avatarOptions);
        } catch (Exception e) {
            e.printStackTrace();
        }
        chatLogs = new ArrayList<>();
        adapter = new SearchChatDesignatedRecyclerAdapter(chatLogs, this);
        searchChatResultRv.setAdapter(adapter);
        adapter.addHeaderView(footerView);
        adapter.setLoadMoreView(new MLoadMoreView());
        // Registering with the RecyclerView lets the adapter call onLoadMoreRequested when the
        // user reaches the end of the list.
        adapter.setOnLoadMoreListener(this, searchChatResultRv);

        searchKeyword(keyword);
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
                // A blank or whitespace-only query is swallowed by returning true, so the search
                // key does nothing. Other actions return false and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(keywordEdt.getText().toString().trim())) {
                        return true;
                    }
                    searchKeyword(keywordEdt.getText().toString().trim());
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
                // Emptying the field clears the results and passes false. That hides both the list
                // and the no-result panel instead of reporting no matches.
                if (TextUtils.isEmpty(keywordEdt.getText().toString())){
                    chatLogs.clear();
                    updateResultView(false);
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position is used directly as an index into chatLogs, the list the adapter
                // displays.
                ChatLog chatLog = chatLogs.get(position);
                if (null == chatLog) {
                    return;
                }
                Intent intent = new Intent(SearchChatDesignatedActivity.this, ChatActivity.class);
                intent.putExtra("sessionId", chatLog.getSessionId());
                intent.putExtra("sessionType", chatLog.getSessionType());
                intent.putExtra("searchMessage", chatLog.getMessage());
                intent.putExtra("userName", chatLog.getName());
                intent.putExtra("userFace", chatLog.getAvatar());
                startHlActivity(intent);
            }
        });
    }

    @OnClick(R.id.back_btn)
    public void onViewClicked(View view) {
        // Asks the application to finish the earlier search screens before going back from this
        // one.
        if (view.getId() == R.id.back_btn) {
            TaltatraApplication.getInstance().finishActivity(SearchChatActivity.class);//关闭搜索页面
            TaltatraApplication.getInstance().finishActivity(SearchChatMoreActivity.class);//关闭搜索页面
            onBackPressed();
        }
    }

    private void searchKeyword(String keyword) {
        DeviceUitl.hideSoftInput(keywordEdt);
        adapter.setKeyword(keyword);
        chatLogs.clear();
        page = 1;
        // further pages are loaded for the keyword of the latest search
        this.keyword = keyword;
        requestSearch(keyword);
    }

    private void onSearchResult(List<ChatLog> result) {
        // Each call appends one page. A page shorter than the requested size of 20 ends paging; a
        // full page only completes the current load, so the adapter may ask for another. For
        // example, 45 matches arrive as 20, 20 and 5, and only the third call reaches loadMoreEnd.
        chatLogs.addAll(result);
        if (result.size() < 20) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
        updateResultView(true);
    }

    private void requestSearch(String key) {
        // Passes page and a page size of 20. The lambda's chatLogs is the page just returned, not
        // the field of the same name.
        SearchHelp.searchSessionLogs(key, SessionTypeEnum.typeOfValue(sessionType), sessionId, page, 20, chatLogs -> SearchChatDesignatedActivity.this.onSearchResult(chatLogs));
    }

    private void updateResultView(boolean showResult) {
        adapter.notifyDataSetChanged();
        // A non-empty list hides the panel. An empty one hides the list and shows the panel only
        // when showResult is true.
        if (chatLogs.size() > 0) {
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
                // Five characters come before the keyword: four characters of text plus the
                // opening quote. So the span from 5 to 5 + length colours exactly the keyword; for
                // "abc" it runs from 5 to 8.
                spannableString.setSpan(colorSpan, 5, 5 + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                noResultTv.setText(spannableString);
            }
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Advances the page before requesting, so after the first page the adapter's load-more
        // asks for page 2, then 3, and so on.
        page++;
        requestSearch(keyword);
    }
}
