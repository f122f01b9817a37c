/*
 * Shows a paged list of help requests under a banner header, loaded through SeekHelpGrpcController
 * with replies delivered through TaskManager callbacks. findView builds the adapter and adds the
 * header, then initData starts a refresh. Each refresh requests the banner and page 1, and
 * reaching the list end requests the next page. onSuccess tells replies apart by task id: list
 * replies replace or append data and set the load-more state, and a banner reply is wrapped in a
 * NewNoticeList and drawn into the header. Taps open a request's detail, a member's profile or the
 * banner's target.
 */
package com.calrizo.taltatra.context.seekhelp;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import cn.taltatra.heliao.idl.assist.Assist;
import cn.taltatra.heliao.idl.assist.v2.V2Assist;
import cn.taltatra.heliao.idl.renmaiquan.RenmaiquanBannerOuterClass;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calrizo.taltatra.R;
import com.calrizo.taltatra.adapter.SeekHelpAdapter;
import com.calrizo.taltatra.context.archives.MyHomeArchivesActivity;
import com.calrizo.taltatra.context.room.ViewPhotoActivity;
import com.calrizo.taltatra.dto.MessageBoards;
import com.calrizo.taltatra.http.TaskManager;
import com.calrizo.taltatra.http.grpc.SeekHelpGrpcController;
import com.calrizo.taltatra.utils.ToastUtil;
import com.calrizo.taltatra.utils.WXLaunchMiniProgramUtil;
import com.calrizo.taltatra.utils.image.TaltaTraImageLoader;
import com.calrizo.taltatra.view.WebViewActWithTitle;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;

import java.util.ArrayList;

public class SeekHelpMainFragment extends CommonListFragment {

    /**
     * These two ids are static, so every instance of this fragment shares them. The banner id
     * below is drawn per instance.
     */
    private static final int refreshTaskId = TaskManager.nextRequestId();
    private static final int loadMoreTaskId = TaskManager.nextRequestId();
    private int bannerTaskId = TaskManager.nextRequestId();
    SeekHelpAdapter adapter;
    /**
     * Last page number merged into the adapter. A load-more asks for currentPage + 1.
     */
    private int currentPage;

    private SeekHelpGrpcController grpcController = new SeekHelpGrpcController();
    /**
     * Private and never assigned in this class, so requestBanner always sends the int default of
     * 0.
     */
    private int bannerSourceId;
    private View topBannerView;
    /**
     * Holds the latest banner reply. The click handler reads this field at tap time, so a later
     * banner reply changes what an existing listener opens.
     */
    MessageBoards.NewNoticeList topBannerNotice;

    @Override
    protected void findView(View view) {
        super.findView(view);
        initAdapter();
        // The header is inflated against rvList with attachToRoot false, so it gets the list's
        // layout params, and the adapter then adds it as a header.
        setupList(null, adapter);
        //设置头部轮播条
        topBannerView = LayoutInflater.from(getContext()).inflate(R.layout.seek_help_top_banner_layout, rvList, false);
        adapter.addHeaderView(topBannerView);
    }

    private void initAdapter() {
        adapter = new SeekHelpAdapter();
        adapter.setEnableLoadMore(true);
    }

    @Override
    protected void initData() {
        super.initData();
        autoRefresh();
    }

    @Override
    public void onLoadMoreRequested() {
        super.onLoadMoreRequested();
        // The next page is requested under loadMoreTaskId, after the base class has handled the
        // event.
        loadNextPage();
    }

    @Override
    protected void initListener() {
        super.initListener();

        //item点击事件监听
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                V2Assist.AssistInfoV2 item = adapter.getItem(position);
                // A null item is ignored, so no detail screen opens for it.
                if (item != null) {
                    SeekHelpDetailActivity.startWithSource(getContext(), item.getId(), true);
                }
            }
        });
        //头像点击事件监听
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                V2Assist.AssistInfoV2 item = adapter.getItem(position);
                if (item != null) {
                    // Only the avatar and the name open the member profile. Any other child click
                    // reported by the adapter does nothing here.
                    if (view.getId() == R.id.iv_avatar || view.getId() == R.id.tv_name) {
                        Intent intent = new Intent(getContext(), MyHomeArchivesActivity.class);
                        intent.putExtra(MyHomeArchivesActivity.KEY_MEMBER_SID, item.getMemberSid());
                        startActivity(intent);
                    }
                }
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters all three task ids, so replies that arrive after destruction no longer reach
        // this fragment.
        TaskManager.getInstance().removeCallbacks(new int[]{refreshTaskId, loadMoreTaskId, bannerTaskId});
    }

    @Override
    public void onFailure(int taskType, String msg) {
        super.onFailure(taskType, msg);
        // The toast shows for every failed task, banner failures included.
        ToastUtil.showToast(getContext(), msg);
        // Only the refresh spinner or the load-more footer is reset. A failed banner request
        // leaves the header as it was.
        if (taskType == refreshTaskId) {
            lyRefresh.setRefreshing(false);
        } else if (taskType == loadMoreTaskId) {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // The banner and the first page are requested together. Their separate task ids let
        // onSuccess tell the replies apart.
        requestBanner();
        loadFirstPage();
    }


    @Override
    public void onSuccess(int taskId, Object result) {
        super.onSuccess(taskId, result);

        //数据返回
        if (taskId == refreshTaskId || taskId == loadMoreTaskId) {
            V2Assist.AssistPaginationV2Response response = (V2Assist.AssistPaginationV2Response) result;
            Assist.PageInfo pageInfo = response.getPageInfo();
            // Example: a reply for pageNo 3 adds one to currentPage rather than setting it to 3,
            // then appends the items. A reply for pageNo 1 sets currentPage to 1, replaces the
            // data and stops the refresh spinner.
            if (pageInfo.getPageNo() > 1) {
                currentPage++;
                adapter.addData(response.getAssistInfoListList());
            } else {
                currentPage = 1;
                // The reply list is copied into an ArrayList, so later addData calls append to a
                // list the adapter owns.
                adapter.setNewData(new ArrayList<>(response.getAssistInfoListList()));
                lyRefresh.setRefreshing(false);
            }
            //设置分页状态
            if (pageInfo.getPageNo() < pageInfo.getTotalPage()) {
                adapter.loadMoreComplete();
            } else {
                adapter.loadMoreEnd();
            }
        }

        //轮播数据返回
        if (taskId == bannerTaskId) {
            RenmaiquanBannerOuterClass.RenmaiquanBannerResponse response = (RenmaiquanBannerOuterClass.RenmaiquanBannerResponse) result;
            RenmaiquanBannerOuterClass.RenmaiquanBanner remaiquanBanner = response.getRemaiquanBanner();
            // When the reply has no banner nothing changes, so any earlier header image stays.
            if (response.hasRemaiquanBanner()) {
                topBannerNotice = new MessageBoards.NewNoticeList();
                topBannerNotice.setType(299);
                topBannerNotice.setRenmaiquanBanner(remaiquanBanner);
                showTopBanner();
            }
        }
    }

    private void fetchPage(int taskId, int pageNo) {
        // While the task id still has a registered callback no request is sent, so repeated
        // triggers don't stack requests for the same task.
        if (!TaskManager.getInstance().hasCallback(taskId)) {
            TaskManager.getInstance().addCallback(this, new int[]{taskId,});
            grpcController.requestAssistList(taskId, pageNo, 0);
        }
    }

    private void loadFirstPage() {
        fetchPage(refreshTaskId, 1);
    }

    private void loadNextPage() {
        fetchPage(loadMoreTaskId, currentPage + 1);
    }

    /**
     * 轮播
     */
    private void requestBanner() {
        // The banner is requested only when the base class's startTask returns true for this id.
        if (startTask(bannerTaskId)) {
            grpcController.requestRenmaiquanBanner(bannerTaskId, bannerSourceId);
        }
    }

    /**
     * 显示轮播图
     */
    private void showTopBanner() {
        ImageView topBannerImageView = (ImageView) topBannerView.findViewById(R.id.top_banner_iv);
        RenmaiquanBannerOuterClass.RenmaiquanBanner renmaiquanBanner = topBannerNotice.getRenmaiquanBanner();
        String imageUrl = "";
        if (!TextUtils.isEmpty(renmaiquanBanner.getImgUrl())) {
            imageUrl = renmaiquanBanner.getImgUrl();
        }
        TaltaTraImageLoader.loadImage(getContext(), imageUrl, topBannerImageView, renmaiquanBanner.getH(), renmaiquanBanner.getW());
        topBannerImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads topBannerNotice again on each tap instead of the banner captured at setup,
                // so the latest banner reply decides the action.
                RenmaiquanBannerOuterClass.RenmaiquanBanner renmaiquanBanner = topBannerNotice.getRenmaiquanBanner();
                // Banner type 1 opens the image full-screen, 2 opens its URL in a web view with
                // sharing turned off, and 3 launches a WeChat mini program. Any other type does
                // nothing.
                switch (renmaiquanBanner.getType()) {
                    case 1:
                        CharSequence[] cur = {renmaiquanBanner.getImgUrl()};
                        Intent intent = new Intent(getContext(), ViewPhotoActivity.class);
                        // ViewPhotoActivity receives a one-element picture array and start index
                        // 0.
                        intent.putExtra("ID", 0);
                        intent.putExtra("middlePics", cur);
                        getContext().startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.zoom_enter, 0);
                        break;
                    case 2:
                        getActivity().startActivity(new Intent(getActivity(), WebViewActWithTitle.class).putExtra("url", renmaiquanBanner.getUrl()).putExtra("shareable", false));
                        break;
                    case 3:
                        int miniProgramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                        // Banner version 1 selects the preview build, 2 selects the test build,
                        // and any other value selects the release build.
                        switch (renmaiquanBanner.getVersion()) {
                            case 1:
                                miniProgramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW;
                                break;
                            case 2:
                                miniProgramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_TEST;
                                break;
                            default:
                                miniProgramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                        }
                        WXLaunchMiniProgramUtil.launch(getContext(), renmaiquanBanner.getAppId(), renmaiquanBanner.getUserName(), renmaiquanBanner.getPath(), miniProgramType);
                        break;
                }
            }
        });

    }

}
