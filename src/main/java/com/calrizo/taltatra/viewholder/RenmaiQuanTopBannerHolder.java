/*
 * Binds a top-of-feed banner row from one of two sources: an item of type 299 carrying a banner
 * message, shown without delete controls, or an item of type 21 whose content info supplies the
 * picture, shown with delete controls. Any other type returns before any view or listener is
 * touched. bind copies the chosen source's fields into holder fields, which the layout listener
 * and the click listener read later. A tap on the image dispatches on type to a photo viewer, a
 * web page or a mini program launch. The delete button broadcasts the removal and calls
 * removeItem, which asks the server to delete and, on success, deletes the local row.
 */
package com.calrizo.taltatra.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.taltatra.heliao.idl.renmaiquan.RenmaiquanBannerOuterClass;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.context.room.ViewPhotoActivity;
import com.calrizo.taltatra.context.room.db.RenMaiQuanManager;
import com.calrizo.taltatra.dto.MessageBoards;
import com.calrizo.taltatra.http.Callback;
import com.calrizo.taltatra.http.TaskManager;
import com.calrizo.taltatra.http.grpc.GrpcController;
import com.calrizo.taltatra.utils.WXLaunchMiniProgramUtil;
import com.calrizo.taltatra.utils.image.TaltaTraImageLoader;
import com.calrizo.taltatra.view.WebViewActWithTitle;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class RenmaiQuanTopBannerHolder extends RenmaiQuanViewHolder {
    /**
     * Drawn once per holder, so every removal from this holder registers its callback and sends
     * its request under the same id.
     */
    private int taskId = TaskManager.nextRequestId();
    /**
     * Selects the image click action: 1 opens the photo viewer, 2 a web page, 3 a mini program;
     * any other value makes a tap do nothing.
     */
    private int type;
    private String imgUrl;
    private int imageWidth;
    private int imageHeight;
    private String url;
    private String appId;
    private String userName;
    private String path;
    private int version;

    private ImageView bannerImage;
    private ImageView deleteButton;
    private View deleteLayout;

    /**
     * Created lazily together with renMaiQuanManager on the first removal, so the null check on
     * this field covers both.
     */
    private GrpcController grpcController;
    private RenMaiQuanManager renMaiQuanManager;

    public RenmaiQuanTopBannerHolder(Context context, View itemView, RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        super(context, itemView, recyclerView, adapter);
        bannerImage = (ImageView) itemView.findViewById(R.id.csy_banner_image);
        deleteButton = (ImageView) itemView.findViewById(R.id.btn_remove);
        deleteLayout = itemView.findViewById(R.id.delete_rl);
    }

    /**
     * Registers the result callback under taskId before sending the delete request, so the handler
     * exists before any reply. On success the local row with this object id is deleted from the
     * "renmaiquan" table. On failure nothing happens, so the local row stays.
     */
    private void removeItem(final String objectId) {
        if (grpcController == null) {
            grpcController = new GrpcController();
            renMaiQuanManager = new RenMaiQuanManager(context);
        }
        TaskManager.getInstance().addCallback(new Callback() {
            @Override
            public void onSuccess(int taskId, Object obj) {
                // Runs the database delete on the io scheduler rather than the thread that
                // delivered the callback; the returned count is observed on the main thread and
                // not used.
                Observable.just(objectId).map(new Function<String, Integer>() {
                    @Override
                    public Integer apply(String objectId) throws Exception {
                        return renMaiQuanManager.deleteItem("renmaiquan", objectId);
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Integer>() {
                            @Override
                            public void accept(
                                    Integer value) throws Exception {

                            }
                        });
            }

            @Override
            public void onFailure(int taskId, String msg) {

            }
        }, taskId);
        grpcController.deleteRenmaiquan(taskId, objectId);
    }

    @Override
    public void bind(RecyclerHolder holder, Object model, int position) {
        super.bind(holder, model, position);
        // Type 299 takes every display and click value from the banner message and hides both
        // delete controls.
        if (item.getType() == 299) {
            deleteLayout.setVisibility(View.GONE);
            deleteButton.setVisibility(View.GONE);
            RenmaiquanBannerOuterClass.RenmaiquanBanner renmaiquanBanner = item.getRenmaiquanBanner();
            type = renmaiquanBanner.getType();
            // The URL is taken as given, even when empty, so a recycled holder does not show the
            // previous item's image.
            imgUrl = renmaiquanBanner.getImgUrl();
            imageWidth = renmaiquanBanner.getW();
            imageHeight = renmaiquanBanner.getH();
            url = renmaiquanBanner.getUrl();
            appId = renmaiquanBanner.getAppId();
            userName = renmaiquanBanner.getUserName();
            path = renmaiquanBanner.getPath();
            version = renmaiquanBanner.getVersion();
        } else {
            // Only type 21 continues; for any other type the views and listeners keep whatever an
            // earlier bind set.
            if (item.getType() != 21) {
                return;
            }
            deleteLayout.setVisibility(View.VISIBLE);
            deleteButton.setVisibility(View.VISIBLE);
            MessageBoards.PicList[] picList = contentInfo.getPicList();
            // Cleared first so that a null picture list leaves no image URL from an earlier bind;
            // when a list exists only its first picture is used.
            imgUrl = null;
            if (picList != null) {
                imgUrl = picList[0].getBmiddlePicUrl();
                imageWidth = picList[0].getBmiddlePicWidth();
                imageHeight = picList[0].getBmiddlePicHeight();
            }
            url = contentInfo.getUrl();
            type = contentInfo.getAdType();
            appId = contentInfo.getApp_id();
            userName = contentInfo.getXcx_id();
            path = contentInfo.getXcx_path();
            version = contentInfo.getEdition();
        }
        // Sizing waits for a layout pass because the view's width is 0 until it has been measured.
        bannerImage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int w = bannerImage.getWidth();
                // Height follows the source aspect ratio at the measured width, multiplying before
                // the integer division: a 750x300 image in a 1080 px wide view gives 300*1080/750
                // = 432. A zero or negative source width gives height 0.
                int h = imageWidth > 0 ? imageHeight * w / imageWidth : 0;
                bannerImage.setLayoutParams(new RelativeLayout.LayoutParams(w, h));
                TaltaTraImageLoader.displayImage(imgUrl, bannerImage);
                // The listener removes itself after the first pass, so sizing and loading happen
                // once per bind and not on every later layout.
                bannerImage.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
        bannerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (type) {
                    case 1://点击查看大图
                        // The viewer gets a one-element array holding this image, with start index
                        // 0.
                        CharSequence[] urls = new CharSequence[1];
                        urls[0] = imgUrl;
                        // The transition call after starting the viewer casts context to Activity,
                        // so the holder must be built with an Activity context.
                        Intent intent = new Intent(context, ViewPhotoActivity.class);
                        intent.putExtra("ID", 0);
                        intent.putExtra("middlePics", urls);
                        context.startActivity(intent);
                        ((Activity) context).overridePendingTransition(R.anim.zoom_enter, 0);
                        break;
                    case 2://浏览网页
                        context.startActivity(new Intent(context, WebViewActWithTitle.class).putExtra("url", url).putExtra("shareable", false));
                        break;
                    case 3://打开小程序
                        // Version is remapped 1→2, 2→1, 3→0; any other value passes through
                        // unchanged, e.g. version 5 launches with 5.
                        int launchVersion = version;
                        switch (version) {
                            case 1:
                                launchVersion = 2;
                                break;
                            case 2:
                                launchVersion = 1;
                                break;
                            case 3:
                                launchVersion = 0;
                                break;
                        }
                        WXLaunchMiniProgramUtil.launch(context, appId, userName, path, launchVersion);
                        break;
                }

            }
        });
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Broadcasts the position and object id under this action, then starts the server
                // and local deletion; position is the value passed to the bind that attached this
                // listener.
                Intent intent = new Intent("rmq_action_rmq_delete_item");
                intent.putExtra("position", position);
                intent.putExtra("objectId", item.getContentInfo().getObjectId());
                context.sendBroadcast(intent);
                removeItem(item.getContentInfo().getObjectId());
            }
        });
    }
}
