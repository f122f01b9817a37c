/*
 * Shows the photo taken for verification and submits it with the name and ID. initData reads the
 * arguments, compresses the photo into a cache file sized to three fifths of the screen and
 * decodes it. It shrinks the result again when it is still too tall and fits the ImageView to the
 * bitmap; the submit button stays disabled until this has run. The submit click sends NameAuthTask
 * with the photo path and turns each result state into a toast plus a com.taltatra.nameauthstatus
 * broadcast before popping this fragment. onDestroyView frees the bitmap and cancels the request.
 */
package com.calrizo.taltatra.context.auth;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.TaltatraApplication;
import com.calrizo.taltatra.bean.NameAuthRes;
import com.calrizo.taltatra.bean.ProfessionAuthStatusChangeEvent;
import com.calrizo.taltatra.context.template.BaseFragment;
import com.calrizo.taltatra.utils.FragmentUtils;
import com.calrizo.taltatra.utils.ToastUtil;
import com.calrizo.taltatra.view.Button;
import com.calrizo.taltatra.zxing.card.FileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

public class RealNameAuthPhotoResultFragment extends BaseFragment implements FragmentUtils.OnBackClickListener {

    @BindView(R.id.photo_img)
    ImageView photoImg;
    @BindView(R.id.submitBtn)
    Button submitBtn;

    /**
     * Owned here and recycled in onDestroyView; it may be a scaled copy of the decoded image.
     */
    private Bitmap photoBitmap;
    private String path;
    private NameAuthTask nameAuthTask;
    private String name, personalId;

    public static RealNameAuthPhotoResultFragment newInstance(String name, String personalId, String path) {
        Bundle b = new Bundle();
        b.putString("name", name);
        b.putString("id", personalId);
        b.putString("path", path);
        RealNameAuthPhotoResultFragment fragment = new RealNameAuthPhotoResultFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    protected void initOnCreate() {
        layoutResId = R.layout.fragment_real_name_auth_photo_result;
    }

    @Override
    public boolean onBackClick() {
        FragmentUtils.popFragment(this);
        return true;
    }

    @Override
    protected void findView(View view) {
        super.findView(view);
        // Kept disabled until initData finishes, so a tap cannot submit before the photo is
        // prepared.
        submitBtn.setEnabled(false);
    }

    @Override
    protected void initData() {
        super.initData();
        name = getArguments().getString("name");
        personalId = getArguments().getString("id");
        path = getArguments().getString("path");
        // Without a path there is nothing to show, so the fragment leaves at once and the button
        // stays disabled.
        if (TextUtils.isEmpty(path)) {
            FragmentUtils.popFragment(this);
            return;
        }
        File realPhotoImg = new File(path);
        // Every call reuses the same cache file name for the compressed copy.
        File vCardTemp = new File(FileUtil.getCacheDir(getActivity()), "tempVCard.jpeg");
        try {
            DisplayMetrics d = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(d);
            // 对图片进行缩放、裁剪
            int vCardWidth = d.widthPixels * 3 / 5;
            // For a 1080 x 1920 screen this gives 648 x 1152, from integer math 3240 / 5 and 5760
            // / 5.
            int vCardHeight = d.heightPixels * 3 / 5;
            // If compression reports failure the fragment pops and submit stays disabled.
            if (!FileUtil.compressImage(realPhotoImg, vCardTemp, vCardWidth, vCardHeight)) {
                FragmentUtils.popFragment(this);
                return;
            }
            FileInputStream vCardIn = new FileInputStream(vCardTemp.getAbsolutePath());
            Drawable vcardImg;
            try {
                vcardImg = Drawable.createFromStream(vCardIn, "src");
            } finally {
                // Closing in finally releases the stream even if decoding throws.
                vCardIn.close();
            }
            BitmapDrawable bd = (BitmapDrawable) vcardImg;
            photoBitmap = bd.getBitmap();
            //过高时缩放
            if (photoBitmap.getHeight() < vCardHeight) {
                //无需缩放
            } else {
                // Reached when the decoded height is at least vCardHeight; both sides are
                // multiplied by 0.6, so 1200 tall becomes 720 against a limit of 1152.
                Matrix matrix = new Matrix();
                matrix.postScale(0.6f, 0.6f); // 长和宽放大缩小的比例
                int width = photoBitmap.getWidth();
                int height = photoBitmap.getHeight();
                photoBitmap = Bitmap.createBitmap(photoBitmap, 0, 0, width, height, matrix, true);
            }
            //设置宽高
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) photoImg.getLayoutParams();
            // The ImageView takes the bitmap's pixel size; the cast requires its parent to be a
            // LinearLayout.
            params.width = photoBitmap.getWidth();
            params.height = photoBitmap.getHeight();
            photoImg.setLayoutParams(params);
            //设置图片
            photoImg.setImageBitmap(photoBitmap);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Caught exceptions are printed and fall through to here, so submit is enabled even when
        // the photo could not be shown; only the early returns leave it disabled.
        submitBtn.setEnabled(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view is cleared so it no longer refers to the recycled bitmap; the pending request
        // is then cancelled with interruption.
        if (photoBitmap != null && !photoBitmap.isRecycled()) {
            photoBitmap.recycle();
            photoBitmap = null;
            photoImg.setImageBitmap(null);
        }
        if (nameAuthTask != null && !nameAuthTask.isCancelled()) {
            nameAuthTask.cancel(true);
        }
    }

    @OnClick(R.id.submitBtn)
    public void onViewClicked() {
        dialogsUtil.getLoadingBuilder("提交中");
        dialogsUtil.show();
        //提交认证信息
        nameAuthTask = new NameAuthTask(getActivity(), new NameAuthTask.NameAuthTaskListener() {
            @Override
            public void onResult(NameAuthRes res) {
                if (getActivity() == null || !isAdded()) {
                    return;
                }
                if (res != null) {
                    // State 1 broadcasts 0 and shows the pending status (89) through
                    // RealNameAuthActivity, -3 broadcasts 1 and closes the activity, and every
                    // other state shows its toast and broadcasts -1. A null reply only shows the
                    // network toast and keeps this page with submit enabled.
                    switch (res.state) {
                        case 1:
                            broadcastStatusAndExit(0);
                            EventBus.getDefault().post(new ProfessionAuthStatusChangeEvent());
                            //拍照认证正在审核
                            RealNameAuthActivity activity = (RealNameAuthActivity) getActivity();
                            activity.showStatus(89);
                            break;
                        case -3:
                            ToastUtil.showToast(getActivity(), "该会员已经通过实名认证");
                            broadcastStatusAndExit(1);
                            getActivity().finish();
                            break;
                        case -4:
                            ToastUtil.showToast(getActivity(), "没有免费认证特权");
                            broadcastStatusAndExit(-1);
                            break;
                        case -5:
                            ToastUtil.showToast(getActivity(), "身份证号码格式错误");
                            broadcastStatusAndExit(-1);
                            break;
                        case -6:
                            ToastUtil.showToast(getActivity(), "该身份证已经认证");
                            broadcastStatusAndExit(-1);
                            break;
                        default:
                            ToastUtil.showToast(getActivity(), "认证失败");
                            broadcastStatusAndExit(-1);
                            break;
                    }
                } else {
                    ToastUtil.showToast(getActivity(), "认证失败，请检查网络稍后再试");
                }
                dialogsUtil.dismiss();
            }
        });
        // Type "1" plus the photo path, where the non-photo submission sends "2" and no path.
        nameAuthTask.executeOnExecutor(Executors.newCachedThreadPool(), TaltatraApplication.getInstance().getUserInfo().getSid(), TaltatraApplication.getInstance().getUserInfo().getAdSId(), "1", name, personalId, path);
    }

    /**
     * Every call leaves this screen; callers needing more, such as the status page or finishing
     * the activity, do it after this returns.
     */
    private void broadcastStatusAndExit(int status){
        Intent statusIntent = new Intent("com.taltatra.nameauthstatus");
        statusIntent.putExtra("realNameStatus", status);
        getActivity().sendBroadcast(statusIntent);
        FragmentUtils.popFragment(this);
    }
}
