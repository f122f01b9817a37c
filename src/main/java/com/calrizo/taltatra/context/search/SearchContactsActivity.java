/*
 * Shows a list built from server-supplied topic keywords and the user's search history, and starts
 * either a keyword search or a privilege-checked advanced search from the text box. Setup creates
 * the adapter over memberCards and asks the gRPC controller for keywords. onSuccess turns the
 * response into typed MemberCardBean rows and refreshes the adapter. Child clicks in the list send
 * a delete-one or clear-all history request behind a blocking progress dialog, which onSuccess or
 * onFailure dismisses before the list reloads. A RecordMemberHistoryEvent on the main thread also
 * triggers a reload, so the EventBus registration in initData has to be matched by the unregister
 * in onDestroy.
 */
package com.calrizo.taltatra.context.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.taltatra.heliao.idl.search.MemberSearch;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.TaltatraApplication;
import com.calrizo.taltatra.adapter.MemberCardAdapter;
import com.calrizo.taltatra.bean.MemberCardBean;
import com.calrizo.taltatra.context.relationship.AdvancedSearchActivity;
import com.calrizo.taltatra.context.template.BaseActivity;
import com.calrizo.taltatra.context.upgrade.MemberUpgradeActivity;
import com.calrizo.taltatra.dto.UserInfo;
import com.calrizo.taltatra.eventbusbean.RecordMemberHistoryEvent;
import com.calrizo.taltatra.http.TaskManager;
import com.calrizo.taltatra.http.retrofit.HttpModle;
import com.calrizo.taltatra.http.retrofit.RetrofitService;
import com.calrizo.taltatra.http.retrofit.RxSubscribe;
import com.calrizo.taltatra.utils.CheckUpgradeUtil;
import com.calrizo.taltatra.utils.MaterialDialogsUtil;
import com.calrizo.taltatra.utils.NetworkUtil;
import com.calrizo.taltatra.utils.ToastUtil;
import com.calrizo.taltatra.view.TextView;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 联系人搜索页
 *
 */
@Deprecated
public class SearchContactsActivity extends BaseActivity {

    @BindView(R.id.title_member_card_tv)
    TextView mTitleMemberCardTv;
    @BindView(R.id.search_tv)
    TextView searchTv;
    @BindView(R.id.tv_search_precise_search)
    TextView mTvSearchPreciseSearch;
    @BindView(R.id.key_edit)
    EditText mKeyEdit;
    @BindView(R.id.member_card_list_rl)
    RecyclerView mMemberCardListRl;
    /**
     * Passed to the adapter by reference, so every change to this list must be followed by an
     * adapter notify call.
     */
    private List<MemberCardBean> memberCards=new ArrayList<>();
    /**
     * Holds only the type 3 history rows from the latest keyword response.
     */
    private List<MemberCardBean> historyCards=new ArrayList<>();
    private MemberCardAdapter memberCardAdapter;
    private LinearLayoutManager layoutManager;

    //关键词&历史搜索
    private int keyWordRequestId = TaskManager.nextRequestId();
    //删除单个历史
    private int deleteRequestId = TaskManager.nextRequestId();
    //清除历史记录
    private int clearHistoryRequestId = TaskManager.nextRequestId();

    //待删除的记录
    private int pendingDeletePosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_search_contacts);
    }

    /**
     * Gives the RecyclerView a vertical linear layout; the adapter is attached later, in
     * setupMemberCardList.
     */
    @Override
    protected void findView() {
        super.findView();
        layoutManager = new LinearLayoutManager(SearchContactsActivity.this);
        mMemberCardListRl.setLayoutManager(layoutManager);

    }

    /**
     * Registers for EventBus before setupMemberCardList sends the first keyword request; onDestroy
     * unregisters.
     */
    @Override
    protected void initData() {
        super.initData();
        EventBus.getDefault().register(this);
        setupMemberCardList();
    }

    /**
     * The keyboard search action and the search text both open a keyword search, while the
     * precise-search text first checks advanced-search rights.
     */
    @Override
    protected void initListener() {
        super.initListener();
        mKeyEdit.setOnEditorActionListener((v, actionId, event) -> onKeyEditorAction(v, actionId, event));
        searchTv.setOnClickListener(v -> onSearchClick(v));
        mTvSearchPreciseSearch.setOnClickListener(v -> onPreciseSearchClick(v));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(0, R.anim.slide_right_out);
    }

    /**
     * Only back_iv has an action: it closes the page with the same slide-out exit animation as the
     * system back key. A click on key_edit reaches the default branch and does nothing.
     */
    @OnClick({R.id.back_iv, R.id.key_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                overridePendingTransition(0, R.anim.slide_right_out);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread whenever a history-recording event is posted, so the history section
     * reloads from the server.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RecordMemberHistoryEvent event) {
        loadSearchHistory();
    }

    /**
     * Responses are routed by comparing requestId with the three ids taken from
     * TaskManager.nextRequestId when the activity was constructed.
     */
    @Override
    public void onSuccess(int requestId, Object result) {
        super.onSuccess(requestId, result);
        if(requestId == keyWordRequestId){ //加载关键词&历史搜索
            MemberSearch.KeyWordResponse keyWordResponse = (MemberSearch.KeyWordResponse)result;
            if(keyWordResponse != null){
                // Both lists are rebuilt from scratch, so a reload after a delete or a clear
                // replaces the whole list.
                memberCards.clear();
                historyCards.clear();

                //分类关键词转换为MemberCardBean
                List<MemberSearch.Topics> topicsList = keyWordResponse.getTopicsList();
                // Each topic adds two rows: a type 1 title row with the topic name, then a type 2
                // row holding the topic's whole tag list. For example, two topics and three
                // history entries give nine rows: title, tags, title, tags, the history title,
                // three type 3 rows at positions 5 to 7, and a type 4 row last.
                if(topicsList != null && topicsList.size() > 0){
                    for (MemberSearch.Topics topics : topicsList) {
                        MemberCardBean mcb = new MemberCardBean();
                        mcb.setTitle(topics.getName());
                        mcb.setType(1);
                        memberCards.add(mcb);
                        List<MemberSearch.Tags> tagsList = topics.getTagList();
                        MemberCardBean mcbKey = new MemberCardBean();
                        mcbKey.setType(2);
                        mcbKey.setTagList(tagsList);
                        memberCards.add(mcbKey);
                    }
                }
                //历史记录转换为MemberCardBean
                List<MemberSearch.HistorySearch> historyList = keyWordResponse.getHistorySearchList();
                // The history title and the type 4 row are added only when there is at least one
                // history entry.
                if(historyList != null && historyList.size() > 0){
                    //输出历史记录标题
                    MemberCardBean mcbHistory = new MemberCardBean();
                    mcbHistory.setTitle("历史搜索");
                    mcbHistory.setType(1);
                    memberCards.add(mcbHistory);

                    //输出历史记录
                    for(MemberSearch.HistorySearch history : historyList){
                        MemberCardBean mcb = new MemberCardBean();
                        mcb.setType(3);
                        mcb.setName(history.getName());
                        // The server id is kept on the row so a later single delete can send it to
                        // deleteSearchHistory.
                        mcb.setId(history.getId());
                        memberCards.add(mcb);

                        historyCards.add(mcb); //保存到记录里，方便删除判断
                    }
                    //输出删除历史记录
                    MemberCardBean mcbDeleteHistory = new MemberCardBean();
                    mcbDeleteHistory.setType(4);
                    memberCards.add(mcbDeleteHistory);
                }

                //刷新列表
                memberCardAdapter.notifyDataSetChanged();
            }
        }else if(requestId == deleteRequestId){ //删除单个历史
            // The dialog exists here because checkNetworkAndShowProgress creates it before either
            // history request is sent.
            materialDialogsUtil.dismiss();

            // -1 means no delete was started. Position 0 is always a type 1 title row in a
            // non-empty list, so it can never be a history entry.
            if(pendingDeletePosition <= 0){
                return;
            }
            //处理删除
            memberCards.remove(pendingDeletePosition);
            historyCards.remove(historyCards.size() - 1);

            //刷新列表
            memberCardAdapter.notifyItemRemoved(pendingDeletePosition);
            // Rebinds every row from the removed position onward, so the rows below it report
            // their new positions on later clicks.
            memberCardAdapter.notifyItemRangeChanged(pendingDeletePosition, memberCardAdapter.getItemCount());

            loadSearchHistory(); //刷新关键词&历史记录
        }else if(requestId == clearHistoryRequestId){ //清除历史记录
            materialDialogsUtil.dismiss();

            loadSearchHistory(); //刷新关键词&历史记录
        }
    }

    /**
     * Any failed request shows the error and closes the dialog if one exists. The null check
     * matters because a failed keyword load can arrive before any dialog has been created.
     */
    @Override
    public void onFailure(int requestId, String error) {
        super.onFailure(requestId, error);
        ToastUtil.showToast(this, error);

        if (materialDialogsUtil != null) {
            materialDialogsUtil.dismiss();
        }
    }

    //加载关键词&历史搜索
    private void loadSearchHistory(){
        //加载关键词&搜索历史
        if (checkGrpcBeforeInvoke(keyWordRequestId)) {
            // When checkGrpcBeforeInvoke returns false, no request is sent and the list keeps its
            // current rows.
            grpcController.loadSearchKeyWords(keyWordRequestId);
        }
    }

    /**
     * 执行搜索
     */
    private void openSearchDynamic(String keyWord) {
        // Passes the trimmed keyword to SearchDynamicActivity together with a searchType extra of
        // 4.
        Intent intent = new Intent(this, SearchDynamicActivity.class);
        intent.putExtra("searchType", 4);
        intent.putExtra("keyWord", keyWord);
        startActivity(intent);
    }

    //处理输入框回车
    private boolean onKeyEditorAction(android.widget.TextView view, int actionId, KeyEvent event){
        // Only the IME search action is consumed, and it returns true even for empty text so the
        // action goes no further; other actions return false and keep their default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String keyWord = mKeyEdit.getText().toString().trim();
            if (TextUtils.isEmpty(keyWord)) {
                return true;
            }

            openSearchDynamic(keyWord);
            return true;
        }

        return false;
    }

    //点击搜索
    private void onSearchClick(View view){
        // Works the same as the keyboard path: blank or whitespace-only input is ignored.
        String keyWord = mKeyEdit.getText().toString().trim();
        if (TextUtils.isEmpty(keyWord)) {
            return;
        }

        openSearchDynamic(keyWord);
    }

    //点击精确搜索
    private void onPreciseSearchClick(View view) {
        // Asks the server whether this user may use advanced search, using session ids from the
        // application's UserInfo. The call runs on the io scheduler and delivers its result on the
        // main thread, and bindUntilEvent(DESTROY) drops the result if the activity is destroyed
        // first.
        UserInfo userInfo = TaltatraApplication.getInstance().getUserInfo();
        RetrofitService.getShowApi().advancedSearchPrivilege(userInfo.getSid(), userInfo.getAdSId()).
                compose(this.bindUntilEvent(ActivityEvent.DESTROY)).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new RxSubscribe<HttpModle<String>>() {
                    @Override
                    public void showError(String msg) {
                        ToastUtil.showToast(SearchContactsActivity.this, msg);
                    }

                    @Override
                    public void onResult(HttpModle<String> result) {
                        // State 1 opens advanced search with the current trimmed text, which may
                        // be empty here, unlike the plain search. State -5 shows an upgrade dialog
                        // leading to MemberUpgradeActivity. Any other state does nothing.
                        if (result.state == 1) {
                            AdvancedSearchActivity.launch(SearchContactsActivity.this.getContext(),
                                    mKeyEdit.getText().toString().trim());
                            overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
                            MobclickAgent.onEvent(SearchContactsActivity.this, "search_senior_click");
                        }else if(result.state == -5) {
                            CheckUpgradeUtil.showUpgradeDialog(SearchContactsActivity.this,
                                    R.mipmap.icon_senior_vip,
                                    R.string.unvip_permission_information,
                                    R.string.button_cancel,
                                    R.string.unvip_open_vip_permission,
                                    MemberUpgradeActivity.class,
                                    5, null);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });


    }

    //设置关键词推荐列表
    private void setupMemberCardList(){
        // The adapter is built over this same memberCards instance, so the clear and add calls in
        // onSuccess change its data directly.
        memberCards.clear();
        historyCards.clear();

        memberCardAdapter = new MemberCardAdapter(this, memberCards);
        mMemberCardListRl.setAdapter(memberCardAdapter);

        memberCardAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                // Clearing all history first checks the network and shows the progress dialog,
                // then sends the clear request.
                case R.id.delete_btn:
                    //处理清除历史
                    if (!checkNetworkAndShowProgress()) {
                        return;
                    }

                    if (checkGrpcBeforeInvoke(clearHistoryRequestId)) {
                        grpcController.clearSearchHistory(clearHistoryRequestId);
                    }

                    break;
                // The clicked position is stored before the request so the success handler knows
                // which row to remove. The server id is read from the type 3 row at that position.
                case R.id.iv_delete_history_item:
                    //处理删除单个历史
                    if (checkGrpcBeforeInvoke(deleteRequestId)) {
                        if (!checkNetworkAndShowProgress()) {
                            return;
                        }

                        pendingDeletePosition = position;
                        grpcController.deleteSearchHistory(deleteRequestId, memberCards.get(position).getId());
                    }
                    break;
            }
        });

        //加载关键词&搜索历史
        loadSearchHistory();
    }

    /**
     * Returns false with a network-error toast when offline. Otherwise it reuses or creates the
     * dialog helper and shows a loading dialog the user cannot dismiss, which stays until
     * onSuccess or onFailure closes it.
     */
    private boolean checkNetworkAndShowProgress() {
        if (!NetworkUtil.isNetworkAvailable(SearchContactsActivity.this)) {
            ToastUtil.showNetworkError(SearchContactsActivity.this);
            return false;
        }

        if (materialDialogsUtil == null) {
            materialDialogsUtil = new MaterialDialogsUtil(SearchContactsActivity.this);
        }
        materialDialogsUtil.getLoadingBuilder("删除中...").cancelable(false).build();
        materialDialogsUtil.show();

        return true;
    }
}
