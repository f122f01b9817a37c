/*
 * Binds a feed item whose notice carries recommended members into a horizontal list, reusing the
 * view pool passed in. Tapping a member opens their archive page by sid. Tapping a child view
 * inside a member's item asks the server over gRPC for the next recommended member after lastSid,
 * then overwrites that row in place with the reply. lastSid is shared between binds and replies:
 * it starts as the sid of the last listed member and becomes the sid of each successful reply, so
 * repeated requests carry on from the newest result. Each request registers its callback with
 * TaskManager under a fresh id before it is sent.
 */
package com.calrizo.taltatra.viewholder;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.taltatra.heliao.idl.member.MemberRecommend;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calrizo.taltatra.R;
import com.calrizo.taltatra.adapter.ListRecommendMemberAdapter;
import com.calrizo.taltatra.bean.RecommendMemberInfoBean;
import com.calrizo.taltatra.context.archives.MyHomeArchivesActivity;
import com.calrizo.taltatra.dto.MessageBoards;
import com.calrizo.taltatra.http.Callback;
import com.calrizo.taltatra.http.TaskManager;
import com.calrizo.taltatra.http.grpc.GrpcController;
import com.calrizo.taltatra.view.TextView;

import java.util.List;

/** 人脉圈-list格式的推荐动态
 */
public class RenmaiQuanListRecommendMemberHolder extends RenmaiQuanViewHolder {
    private RecyclerView recyclerView;
    private TextView title;
    private LinearLayoutManager mLayoutManager;
    private ListRecommendMemberAdapter adapter;
    private List<RecommendMemberInfoBean> recommendMembers;

    /**
     * Sid sent as the cursor for the next recommendation request, set at bind time and by each
     * successful reply.
     */
    private String lastSid;

    /**
     * Member whose child view was tapped last; fetchRecommendMember copies it before sending the
     * request.
     */
    private RecommendMemberInfoBean selectedMember;

    public RenmaiQuanListRecommendMemberHolder(Context context, RecyclerView.RecycledViewPool viewPool, View itemView, RecyclerView parent, RecyclerView.Adapter adapter) {
        super(context, itemView, parent, adapter);
        recyclerView = itemView.findViewById(R.id.rec_list);
        title = itemView.findViewById(R.id.title);
        // The pool comes from the caller, so nested item views can be shared with other holders
        // that get the same pool.
        recyclerView.setRecycledViewPool(viewPool);
        mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(mLayoutManager);
    }

    @Override
    public void convert(RecyclerHolder holder, Object info, int position) {
        super.convert(holder, info, position);
        if(notice != null) {
            recommendMembers = notice.getRecommendMemberInfoListList();
            title.setText(notice.getRecommendMemberTitle());

            // Expects at least one member: with an empty list the index is -1 and get throws.
            lastSid = recommendMembers.get(recommendMembers.size() - 1).getSid();
            // A new adapter is built on every bind, so listeners and row data always match the
            // current notice.
            adapter = new ListRecommendMemberAdapter(R.layout.listitem_rec_item, recommendMembers);
            recyclerView.setAdapter(adapter);

            // The listener reads the recommendMembers field when the tap happens, so it uses the
            // list from the most recent bind.
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(context, MyHomeArchivesActivity.class);
                    intent.putExtra(MyHomeArchivesActivity.KEY_SID, recommendMembers.get(position).getSid());
                    startIntent(intent);
                }
            });

            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                    // Stored before the fetch because fetchRecommendMember takes the member from
                    // this field, not from its argument.
                    selectedMember = recommendMembers.get(position);
                    fetchRecommendMember(position);
                }
            });
        }
    }

    private void fetchRecommendMember(final int position) {
        GrpcController controller = new GrpcController();
        final int requestId= TaskManager.nextRequestId();
        // Copied into finals so the reply updates the bean and adapter that were current when the
        // request went out, even if the holder is rebound or another item is tapped before it
        // arrives.
        final RecommendMemberInfoBean member = selectedMember;
        final ListRecommendMemberAdapter targetAdapter = adapter;
        Callback callback = new Callback() {
            @Override
            public void onSuccess(int i, Object t) {
                MemberRecommend.NextRecommendMemberResponse response = (MemberRecommend.NextRecommendMemberResponse) t;
                MemberRecommend.RecommendMemberInfo info = response.getRecommendMemberInfo();
                // Updated before the null check, so the next request carries on from this reply
                // even when no row is updated.
                lastSid = info.getSid();

                if(member == null) return;

                member.setUserFaceUrl(info.getUserFaceUrl());
                member.setTitle(info.getTitle());
                member.setSid(info.getSid());
                member.setName(info.getName());
                member.setCompany(info.getCompany());
                // Only the tapped row is redrawn; the bean was changed in place, so the list
                // itself keeps the same size.
                targetAdapter.notifyItemChanged(position);
            }

            @Override
            public void onFailure(int i, String s) {

            }
        };
        // The callback is registered under requestId before the call, so the reply with that id
        // has a handler.
        TaskManager.getInstance().addCallback(callback,requestId);
        controller.getNextRecommendMember(requestId, lastSid);
    }
}
