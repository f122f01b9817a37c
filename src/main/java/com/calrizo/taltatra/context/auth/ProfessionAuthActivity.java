/*
 * Hosts the profession-auth screens in one container. Each step calls switchFragment to stack the
 * next fragment, starting with ChooseWayFragment. It also receives image-picker results and
 * forwards the chosen paths to whichever GetImageListener was registered last.
 */
package com.calrizo.taltatra.context.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.context.template.BaseActivity;
import com.calrizo.taltatra.utils.FragmentUtils;
import com.calrizo.taltatra.utils.image.ImageSelectorUtil;
import com.orhanobut.logger.Logger;

import java.util.List;

public class ProfessionAuthActivity extends BaseActivity {
    /**
     * A single listener slot; each setImageListener call replaces the previous listener.
     */
    public GetImageListener imageListener;

    public static void start(Activity activity, int jobAuthStatus) {
        Intent intent = new Intent(activity, ProfessionAuthActivity.class);
        intent.putExtra("jobAuthStatus", jobAuthStatus);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public void setImageListener(GetImageListener imageListener){
        this.imageListener=imageListener;
    }

    public void switchFragment(Fragment fragment){
        FragmentUtils.addFragment(getSupportFragmentManager(), fragment, R.id.container);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only picker results that carry data are handled. pathList is read from the
        // "select_result" extra, and an empty list is not forwarded.
        if (requestCode == ImageSelectorUtil.REQUEST_IMAGE && data != null) {
            List<String> pathList = data.getStringArrayListExtra("select_result");
            for (String path : pathList) {
                Logger.d("ImagePathList-->" + path);
            }
            if (pathList.size() > 0) {
                if (this.imageListener != null)
                    this.imageListener.onImagesSelected(pathList);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_container);
        // On recreation the fragment manager restores the existing fragments, so the first one is
        // added only on a fresh start to avoid a duplicate.
        if (savedInstanceState == null) {
            switchFragment(ChooseWayFragment.newInstance());
        }
    }

    public interface GetImageListener {
        /**
         * @param imagePathList 图片路径
         */
        void onImagesSelected(List<String> imagePathList);
    }
}
