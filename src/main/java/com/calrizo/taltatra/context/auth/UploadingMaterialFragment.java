/*
 * Lets the user pick one image as profession-verification material, then uploads it. An integer
 * type argument, 0 to 4, chooses the page title and tip text. The host ProfessionAuthActivity
 * receives the result from the image picker and hands the chosen paths back through
 * onImagesSelected, which shows a preview and records the path to submit. On submit, the file is
 * uploaded. On success the activity switches to the status fragment and an event tells other
 * listeners that the status changed.
 */
package com.calrizo.taltatra.context.auth;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.bean.ProfessionAuthStatusChangeEvent;
import com.calrizo.taltatra.cache.GlideApp;
import com.calrizo.taltatra.context.template.BaseLoadingFragment;
import com.calrizo.taltatra.http.retrofit.RxHelper;
import com.calrizo.taltatra.http.retrofit.RxSubscribe;
import com.calrizo.taltatra.http.retrofit.modle.AuthModle;
import com.calrizo.taltatra.utils.image.ImageSelectorUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UploadingMaterialFragment extends BaseLoadingFragment implements ProfessionAuthActivity.GetImageListener {
    @BindView(R.id.profession_card_tip)
    TextView professionCardTip;
    @BindView(R.id.guide_example_txt)
    TextView guideExampleTxt;
    @BindView(R.id.upload_image_img)
    ImageView uploadImageImg;
    @BindView(R.id.uploading_material_rl)
    RelativeLayout uploadingMaterialRl;
    @BindView(R.id.upload_again_tip)
    TextView uploadAgainTip;
    @BindView(R.id.submit_btn)
    Button submitBtn;
    /**
     * Read from the arguments in loadData; also passed to AuthGuideActivity so the guide matches
     * the material being asked for.
     */
    private int materialType;
    /**
     * Holds the latest selection and is handed back to the image selector each time it is opened.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * First selected path; null until an image is chosen, and submission is blocked while it is
     * empty.
     */
    private String imagePath;

    /**
     * The type is stored under "type" in the arguments, so it survives the fragment being
     * recreated.
     */
    public static UploadingMaterialFragment newInstance(int materialType) {
        UploadingMaterialFragment fragment = new UploadingMaterialFragment();
        Bundle args = new Bundle();
        args.putInt("type", materialType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_uploading_material;
    }

    @Override
    protected void findView(View view) {

    }

    @Override
    protected void loadData() {
        showContentPage();
        materialType = getArguments().getInt("type");
        // Values outside 0 to 4 leave the title and tip as the layout defines them.
        if (materialType == 0) {
            setTitleText(getString(R.string.title_auth_material_student));
            professionCardTip.setText(R.string.profession_student_tip);
        } else if (materialType == 1) {
            setTitleText(getString(R.string.title_auth_material_teacher));
            professionCardTip.setText(R.string.profession_teacher_tip);
        } else if (materialType == 2) {
            setTitleText(getString(R.string.title_auth_material_faculty));
            professionCardTip.setText(R.string.profession_faculty_tip);
        } else if (materialType == 3) {
            setTitleText(getString(R.string.title_auth_material_student_card));
            professionCardTip.setText(R.string.profession_student_card_tip);
        } else if (materialType == 4) {
            setTitleText(getString(R.string.title_auth_material_employee_card));
            professionCardTip.setText(R.string.profession_employee_card_tip);
        }

    }

    @Override
    protected void initListener() {
        ((ProfessionAuthActivity) getBaseActivity()).setImageListener(this);
    }

    @Override
    public void onImagesSelected(List<String> paths) {
        // The selection replaces the previous one rather than adding to it.
        imagePaths.clear();
        imagePaths.addAll(paths);
        // Expects at least one path; an empty list throws here before any view is updated.
        imagePath = imagePaths.get(0);
        uploadAgainTip.setVisibility(View.VISIBLE);
        // Loads the local file with a centre crop into the upload box, and shows the tip to pick
        // again.
        GlideApp.with(this).load(imagePath).centerCrop().into(uploadImageImg);
    }

    @OnClick({R.id.guide_example_txt, R.id.uploading_material_rl, R.id.submit_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.guide_example_txt:
                AuthGuideActivity.start(getActivity(), materialType);
                break;
            case R.id.uploading_material_rl:
                // The selector is opened from the activity, so its result comes back through
                // onImagesSelected.
                ImageSelectorUtil.openImageSelector(getBaseActivity(), imagePaths, 1);
                break;
            case R.id.submit_btn:
                // Covers both null, before any selection, and an empty path.
                if (TextUtils.isEmpty(imagePath)) {
                    showToast("提交材料不能为空");
                    return;
                }
                showProgressDialog();
                // The file is sent under the part name "authPic"; unwrapResult turns the server's
                // wrapped reply into either onResult or showError.
                AuthModle.uploadAuthFile(new File(imagePath), "authPic").compose(RxHelper.unwrapResult())
                        .subscribe(new RxSubscribe<String>() {
                            @Override
                            public void showError(String msg) {
                                showToast(msg);
                                // Dismissing on failure lets the user correct the selection and
                                // submit again.
                                dismissProgressDialog();
                            }

                            @Override
                            public void onResult(String info) {
                                ((ProfessionAuthActivity) getBaseActivity()).switchFragment(ProfessionAuthStatusFragment.newInstance(66));
                                dismissProgressDialog();
                                // Lets other screens that track verification status refresh after
                                // the upload.
                                EventBus.getDefault().post(new ProfessionAuthStatusChangeEvent());
                                showToast("提交成功");
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
                break;
        }
    }
}
