/*
 * Lists the user's anonymity notifications in a vertical RecyclerView and opens the matching
 * moment when a row is tapped. onCreate sets the layout, findView fills the empty-state picture
 * and text, and initData creates the shared messageList with its adapter and sends one gRPC
 * request. initListener uses the adapter that initData creates. The reply arrives through
 * onSuccess or onFailure, which do their own work only when the request id matches the one this
 * screen took at construction, so replies to other requests are ignored.
 */
package com.calrizo.taltatra.context.room;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.taltatra.heliao.idl.anonymity.AnonymityMoment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calrizo.taltatra.R;
import com.calrizo.taltatra.TaltatraApplication;
import com.calrizo.taltatra.adapter.AnonymousMessageAdapter;
import com.calrizo.taltatra.context.template.BaseActivity;
import com.calrizo.taltatra.http.TaskManager;
import com.calrizo.taltatra.utils.ToastUtil;
import com.calrizo.taltatra.view.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the current user's anonymity notifications from a single request. The empty layout appears
 * when the response is null or no messages are listed.
 */
public class AnonymousMessageListActivity extends BaseActivity {

    /**
     * Taken once per instance from TaskManager so the callbacks can tell this screen's reply apart
     * from any other reply sharing onSuccess and onFailure.
     */
    private int requestId = TaskManager.nextRequestId();

    @BindView(R.id.anonymous_message_rv)
    RecyclerView anonymousMessageRv;
    @BindView(R.id.empty_iv)
    ImageView emptyIv;
    @BindView(R.id.empty_tv)
    TextView emptyTv;
    @BindView(R.id.empty_ll)
    LinearLayout emptyLl;

    /**
     * Backing list of the adapter: rows are appended here and announced with notifyDataSetChanged,
     * so this must stay the same instance that was passed to the adapter.
     */
    private List<AnonymityMoment.MyMessageRpcVo> messageList;
    private AnonymousMessageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setMyContentView(R.layout.activity_anonymous_message_list);    }

    @Override
    protected void findView() {
        super.findView();
        emptyIv.setImageResource(R.drawable.anonymousmessage_empty_pictures_icon);
        emptyTv.setText(R.string.no_anonymous_message);
    }

    @Override
    protected void initData() {
        super.initData();
        setTextValue(R.string.anonymity);
        messageList = new ArrayList<>();
        adapter = new AnonymousMessageAdapter(R.layout.item_anonymous_message,messageList);
        anonymousMessageRv.setLayoutManager(new LinearLayoutManager(this));
        anonymousMessageRv.setAdapter(adapter);
        loadMessages();
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The adapter is created in initData, so that must have run before this call or
        // setOnItemClickListener throws NullPointerException.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AnonymityMoment.MyMessageRpcVo messageRpcVo= (AnonymityMoment.MyMessageRpcVo) adapter.getItem(position);
                // A null item ends the click without any action.
                if (null==messageRpcVo)return;
                // A notification can outlive its moment; when the flag says the moment is gone, a
                // short toast reports it as deleted and no detail screen opens.
                if (!messageRpcVo.getMomentExist()){
                    ToastUtil.showShortToast(TaltatraApplication.getInstance(), "该条动态已被删除");
                    return;
                }
                // The detail screen receives the moment's object id under the "dynamicId" extra.
                Intent intent=new Intent(AnonymousMessageListActivity.this,AnonymityDetailShowActivity.class);
                intent.putExtra("dynamicId", messageRpcVo.getMomentObjectId());
                startHlActivity(intent);
            }
        });
    }

    private void loadMessages() {
        showLoadingDialog();
        // The call goes out only when checkGrpcBeforeInvoke returns true for this id.
        if (checkGrpcBeforeInvoke(requestId)) {
            grpcController.getAnonymityNotify(requestId);
        }
    }

    @Override
    public void onSuccess(int requestId, Object response) {
        super.onSuccess(requestId, response);
        // A reply arriving after finish() has been called is dropped, so no views of a closing
        // screen are touched.
        if (isFinishing()) {
            return;
        }
        if (requestId == this.requestId) {
            hideLoadingDialog();
            AnonymityMoment.NotifyResponse notifyResponse = (AnonymityMoment.NotifyResponse) response;
            // A non-null response hides the empty layout unless no messages are listed.
            if (null != notifyResponse) {
                // Rows are appended rather than replaced, so a second successful reply would add
                // its messages after the first.
                messageList.addAll(notifyResponse.getMyMessageRpcVoList());
                adapter.notifyDataSetChanged();
                emptyLl.setVisibility(messageList.isEmpty() ? View.VISIBLE : View.GONE);
            } else {
                emptyLl.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onFailure(int requestId, String reason) {
        super.onFailure(requestId, reason);
        // A failure for this request closes the dialog and shows the given reason as a toast; the
        // empty layout keeps its current visibility.
        if (requestId == this.requestId) {
            hideLoadingDialog();
            ToastUtil.showToast(this, reason);
        }
    }
}
