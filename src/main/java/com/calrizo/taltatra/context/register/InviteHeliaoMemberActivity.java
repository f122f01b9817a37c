/*
 * Shows a horizontal gallery of members passed in through the intent and lets the user invite
 * them, either one row at a time or all selected members at once. initData wraps each member in a
 * bean that starts selected and clickable, and puts every bean in pendingBeans, which sets the
 * count on the one-key button. initListener uses the adapter built in initData, so it must run
 * after it. Row taps either toggle selection or send a single invite, while the button sends every
 * pending id in one request. inviteMembers runs the request off the main thread and then updates
 * rows, pendingBeans and the button.
 */
package com.calrizo.taltatra.context.register;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.taltatra.heliao.idl.register.RegisterStep;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calrizo.taltatra.R;
import com.calrizo.taltatra.TaltatraApplication;
import com.calrizo.taltatra.adapter.InviteHeliaoMemberAdapter;
import com.calrizo.taltatra.bean.PersonInfoBean;
import com.calrizo.taltatra.contants.Constants;
import com.calrizo.taltatra.context.fragment.TabMainFragmentActivity;
import com.calrizo.taltatra.context.template.BaseActivity;
import com.calrizo.taltatra.dto.MessageBoardOperation;
import com.calrizo.taltatra.http.HttpUtil;
import com.calrizo.taltatra.utils.ToastUtil;
import com.calrizo.taltatra.view.GalleryView.GalleryRecyclerView;
import com.calrizo.taltatra.view.TextView;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InviteHeliaoMemberActivity extends BaseActivity {

    @BindView(R.id.heliao_member_gallery)
    GalleryRecyclerView mHeliaoMemberGallery;
    @BindView(R.id.one_key_invite_tv)
    TextView mOneKeyInviteTv;
    private InviteHeliaoMemberAdapter inviteAdapter;
    /**
     * Every member shown, in gallery order; adapter positions index into this list.
     */
    private ArrayList<PersonInfoBean> personBeans;
    /**
     * Member ids for the latest request; rebuilt on each invite, so it is not kept between
     * requests.
     */
    private String[] selectedMemberSids;
    /**
     * Members still selected and not yet invited; its size is the count shown on the one-key
     * button.
     */
    private List<PersonInfoBean> pendingBeans = new ArrayList<>();
    /**
     * Counts successful single-row invites only; when it reaches personBeans.size() the screen
     * moves on.
     */
    private int invitedCount = 0;

    @OnClick({R.id.close_img, R.id.one_key_invite_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close_img: {
                // The main tab activity is started before finish(), so closing always lands on it
                // instead of returning to the previous screen.
                openSystemMsgActivity();
                MobclickAgent.onEvent(this, "Reg_btn_recommended_shut");
                finish();
                break;
            }
            case R.id.one_key_invite_tv: {
                // The bulk invite sends only members still pending, so rows that were deselected
                // or already invited are left out.
                int inviteMembers = pendingBeans.size();
                if (inviteMembers <= 0) {
                    return;
                }
                // With two pending members, for example, this array holds their two ids in
                // pendingBeans order.
                selectedMemberSids = new String[inviteMembers];
                for (int i = 0; i < inviteMembers; ++i) {
                    selectedMemberSids[i] = pendingBeans.get(i).getPersonInfo().getMemberSid();
                }
                MobclickAgent.onEvent(this, "Reg_btn_recommended_invitation");
                // Position -1 and a null bean mark a bulk request, so onNext skips the per-row
                // updates and moves straight to the main screen.
                inviteMembers(selectedMemberSids, -1, null);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // The back key is swallowed; the screen is left through the close button.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return true;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    private void openSystemMsgActivity() {
        Intent intent = new Intent();
        intent.setClass(InviteHeliaoMemberActivity.this, TabMainFragmentActivity.class);
        // This extra tells TabMainFragmentActivity to go on to the system message screen.
        intent.putExtra("toSystemMsgActivity", true);
        startActivity(intent);
    }

    private void showProgressDialog(String msg) {
        // Not cancelable, so the user cannot dismiss it while a request is running; onComplete or
        // onError closes it.
        materialDialogsUtil.getLoadingBuilder(msg).cancelable(false).build();
        materialDialogsUtil.show();
    }

    /**
     * Sends one invite request for the given ids. A real position and bean mean a single-row
     * invite, while -1 and null mean the bulk button.
     */
    private void inviteMembers(final String[] selectMembers, final int position, final PersonInfoBean bean) {
        showProgressDialog("请求正在处理...");
        Observable.just(selectMembers).map(new Function<String[], MessageBoardOperation>() {
            @Override
            public MessageBoardOperation apply(String[] selectMembers) throws Exception {
                Map<String, Object> paramMap = new HashMap<>();
                paramMap.put("sid", TaltatraApplication.getInstance().getUserInfo().getSid());
                paramMap.put("adSId", TaltatraApplication.getInstance().getUserInfo().getAdSId());
                // The whole id array goes under one key, so a single request covers any number of
                // members.
                paramMap.put("toMemberSId", selectMembers);
                MessageBoardOperation messageBoardOperation = null;
                try {
                    // A failed request is logged and passed on, so onError shows a message and
                    // lets the row be tapped again.
                    messageBoardOperation = HttpUtil.request(Constants.Http.INVITE_MEMBERS_URL,
                            paramMap, MessageBoardOperation.class, null);
                } catch (Exception e) {
                    e.printStackTrace();
                    throw e;
                }
                return messageBoardOperation;
            }
        }).compose(this.<MessageBoardOperation>bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()).subscribe(new Observer<MessageBoardOperation>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(MessageBoardOperation messageBoardOperation) {
                // A null result is ignored here.
                if (messageBoardOperation == null) {
                    return;
                }
                // State 1 counts as success; any other state shows the server's error text, and
                // the row stays disabled.
                if (messageBoardOperation.getState() == 1) {
                    if (bean != null) {
                        inviteAdapter.notifyItemChanged(position, bean);
                        invitedCount += 1;
                        // A single invite may go to a row the user had deselected, so the pending
                        // list and button are only updated when the bean was still pending.
                        if (pendingBeans.contains(bean)) {
                            pendingBeans.remove(bean);
                            mOneKeyInviteTv.setText(getString(R.string.invite_one_key, pendingBeans.size()));
                            if (pendingBeans.size() == 0) {
                                // Disabled once nothing is pending, so an empty bulk request
                                // cannot be sent.
                                mOneKeyInviteTv.setEnabled(false);
                            }
                        }
                        // For example, with three members each invited singly, the third success
                        // makes invitedCount 3 and the screen moves on.
                        if (invitedCount != personBeans.size()) {
                            return;
                        }
                    }
                    openSystemMsgActivity();
                } else {
                    ToastUtil.showToast(InviteHeliaoMemberActivity.this, messageBoardOperation.getErrorInfo());
                }
            }

            @Override
            public void onError(Throwable e) {
                materialDialogsUtil.dismiss();
                ToastUtil.showToast(InviteHeliaoMemberActivity.this, "邀请失败，请重试");
                if (bean != null) {
                    // The row becomes tappable again and gets back its selected state only if it
                    // is still pending, which matches what the button counts.
                    bean.setEnbaleClick(true);
                    bean.setInviteMemberSelect(pendingBeans.contains(bean));
                    inviteAdapter.notifyItemChanged(position, bean);
                }
            }

            @Override
            public void onComplete() {
                materialDialogsUtil.dismiss();
            }
        });
    }

    /**
     * Flips membership in pendingBeans and not in the bean's own flag, so the button stays in step
     * with the list.
     */
    private void toggleInviteSelection(final PersonInfoBean bean) {
        if (pendingBeans.contains(bean)) {
            pendingBeans.remove(bean);
        } else {
            pendingBeans.add(bean);
        }
        if (pendingBeans.size() == 0) {
            mOneKeyInviteTv.setEnabled(false);
            // An empty selection shows the plain label without a count.
            mOneKeyInviteTv.setText("一键邀请");
        } else {
            mOneKeyInviteTv.setEnabled(true);
            mOneKeyInviteTv.setText(getString(R.string.invite_one_key, pendingBeans.size()));
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // The intent must carry this serialized list; the loop reads its size, so a missing extra
        // would fail here.
        ArrayList<RegisterStep.PersonInfo> members = (ArrayList<RegisterStep.PersonInfo>) getIntent().getSerializableExtra("PersonInfo");
        personBeans = new ArrayList<PersonInfoBean>();
        // Cleared first so that a repeated initData does not count members twice.
        pendingBeans.clear();
        int size = members.size();
        for (int i = 0; i < size; i++) {
            PersonInfoBean infoBean = new PersonInfoBean();
            infoBean.setEnbaleClick(true);
            // Every member starts selected and clickable, so the button first offers to invite all
            // of them.
            infoBean.setInviteMemberSelect(true);
            infoBean.setPersonInfo(members.get(i));
            personBeans.add(infoBean);
        }
        pendingBeans.addAll(personBeans);
        mOneKeyInviteTv.setText(getString(R.string.invite_one_key, pendingBeans.size()));
        mHeliaoMemberGallery.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        inviteAdapter = new InviteHeliaoMemberAdapter(R.layout.invite_heliao_member_item, personBeans, this);
        mHeliaoMemberGallery.setAdapter(inviteAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        inviteAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Adapter positions map directly to personBeans because the adapter was built on
                // that same list.
                final PersonInfoBean infoBean = InviteHeliaoMemberActivity.this.personBeans.get(position);
                switch (view.getId()) {
                    case R.id.add_invite_tv: {
                        // The row is deselected and locked while its request runs. It stays in
                        // pendingBeans until success, so onError can restore it.
                        infoBean.setInviteMemberSelect(false);
                        infoBean.setEnbaleClick(false);
                        infoBean.setInviteMemberSelect(false);
                        selectedMemberSids = new String[]{infoBean.getPersonInfo().getMemberSid()};
                        inviteMembers(selectedMemberSids, position, infoBean);
                        MobclickAgent.onEvent(InviteHeliaoMemberActivity.this, "Reg_btn_recommended_add");
                        break;
                    }
                    case R.id.avatar_container_rl: {
                        RelativeLayout containerRl = (RelativeLayout) view;
                        ImageView imageView = (ImageView) containerRl.getChildAt(0);
                        // The new state comes from the avatar image's current selected flag, and
                        // the first child of the container is taken to be that image.
                        infoBean.setInviteMemberSelect(!imageView.isSelected());
                        inviteAdapter.notifyItemChanged(position, infoBean);
                        // The pending list is toggled after the row is redrawn, so the button
                        // count and the row change together.
                        toggleInviteSelection(infoBean);
                        break;
                    }
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only sets the layout here; data and listeners are set up in initData and initListener.
        setMyContentView(R.layout.activity_invite_heliao_member);
    }
}
