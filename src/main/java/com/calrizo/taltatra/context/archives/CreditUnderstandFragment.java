/*
 * Loads a user's credit detail and renders it as an optional radar chart and grade bar plus ten
 * task rows, each marked either completed or as an arrowed entry point. loadData reads the sid
 * from the arguments and fetches the detail. On success it shows the content page and calls
 * showDetail; on error it shows the empty page and a toast. Each row needs its title TextView at
 * child 1 and its status TextView at child 2. Unfinished rows stay clickable, and onClick sends
 * each one to the screen where that task is done. The enterprise row is started for result 3002,
 * and any return with that code reloads the data.
 */
package com.calrizo.taltatra.context.archives;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.bean.CreditUnderstandDetailBean;
import com.calrizo.taltatra.context.auth.AuthActivity;
import com.calrizo.taltatra.context.contacts.MailBoxList;
import com.calrizo.taltatra.context.contacts.MobileMailList;
import com.calrizo.taltatra.context.relationship.AddContactsActivity;
import com.calrizo.taltatra.context.template.BaseLoadingFragment;
import com.calrizo.taltatra.http.retrofit.RxHelper;
import com.calrizo.taltatra.http.retrofit.RxSubscribe;
import com.calrizo.taltatra.http.retrofit.modle.ProfileModle;
import com.calrizo.taltatra.utils.DensityUtil;
import com.calrizo.taltatra.view.CreditGradeBar;
import com.calrizo.taltatra.view.CreditRadarView;
import com.calrizo.taltatra.view.WebViewCompanyAuthActivity;

import java.util.List;

public class CreditUnderstandFragment extends BaseLoadingFragment {

    @BindArray(R.array.credit_detail_item_array)
    String[] textArray;

    @BindView(R.id.radar_view)
    CreditRadarView radarView;

    @BindView(R.id.rl_radar_layout)
    RelativeLayout rlRadarLayout;

    @BindView(R.id.gradeBar)
    CreditGradeBar gradeBar;

    @BindView(R.id.rl_item_1)
    RelativeLayout rlItem1;

    @BindView(R.id.rl_item_2)
    RelativeLayout rlItem2;

    @BindView(R.id.rl_item_3)
    RelativeLayout rlItem3;

    @BindView(R.id.rl_item_4)
    RelativeLayout rlItem4;

    @BindView(R.id.rl_item_5)
    RelativeLayout rlItem5;

    @BindView(R.id.rl_item_6)
    RelativeLayout rlItem6;

    @BindView(R.id.rl_item_7)
    RelativeLayout rlItem7;

    @BindView(R.id.rl_item_8)
    RelativeLayout rlItem8;

    @BindView(R.id.rl_item_9)
    RelativeLayout rlItem9;

    @BindView(R.id.rl_item_10)
    RelativeLayout rlItem10;


    @BindViews({R.id.rl_item_1, R.id.rl_item_2, R.id.rl_item_3, R.id.rl_item_4, R.id.rl_item_5,
            R.id.rl_item_6, R.id.rl_item_7, R.id.rl_item_8, R.id.rl_item_9, R.id.rl_item_10})
    List<View> views;

    private String viewerSid;
    private Drawable arrowDrawable;

    /**
     * Stores the sid under "viewSId", which is the key loadData reads back.
     */
    public static CreditUnderstandFragment newInstance(String viewerSid) {
        Bundle bundle = new Bundle();
        CreditUnderstandFragment fragment = new CreditUnderstandFragment();
        bundle.putString("viewSId", viewerSid);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void showDetail(CreditUnderstandDetailBean bean) {
        // When the flag is false the radar layout and grade bar are hidden, so only the rows show.
        if (bean.isShowCreditDetail()) {
            radarView.setData(bean.getCreditPercents());
            radarView.setScore(bean.getCreditTotal());
            gradeBar.setScore(bean.getCreditTotal());
        } else {
            rlRadarLayout.setVisibility(View.GONE);
            gradeBar.setVisibility(View.GONE);
        }

        // views holds distinct rows in order rl_item_1..rl_item_10, so index equals i, and
        // textArray needs at least ten titles. Every row is first made unclickable;
        // setItemFinished below sets each row's final state.
        for (int i = 0; i < views.size(); i++) {
            RelativeLayout rl = (RelativeLayout) views.get(i);
            rl.setClickable(false);
            int index = views.indexOf(rl);
            String title = textArray[index];
            ((TextView) rl.getChildAt(1)).setText(title);
            // Rows whose title matches entry 4 or entry 7 hide their first child. In the bound
            // order these are rows 5 and 8, plus any other row whose title text is identical.
            if (title.equals(textArray[4]) || title.equals(textArray[7])) {
                rl.getChildAt(0).setVisibility(View.GONE);
            }
        }


        // setCompoundDrawables draws a drawable only within bounds already set on it, so the 7×12
        // dp bounds are applied here before any setItemFinished call uses it.
        arrowDrawable = hostContext.getResources().getDrawable(R.drawable.arrow_right_gray_normal);
        arrowDrawable.setBounds(0, 0, DensityUtil.dip2px(hostContext, 7), DensityUtil.dip2px(hostContext, 12));
        setItemFinished(rlItem1, bean.isUserFaceFinish());
        setItemFinished(rlItem2, bean.isExperienceFinish());
        setItemFinished(rlItem3, bean.isSkillFinish());
        setItemFinished(rlItem4, bean.isSudeeFinish());
        setItemFinished(rlItem5, bean.isRealNameFinish());
        setItemFinished(rlItem6, bean.isEnterpriseFinish());
        setItemFinished(rlItem7, bean.isAuthjobFinish());
        setItemFinished(rlItem8, bean.isMobileFinish());
        setItemFinished(rlItem9, bean.isEmailFinish());
        setItemFinished(rlItem10, bean.isInviteFriendFinish());
    }

    /**
     * A finished row shows the completed label with no arrow and becomes unclickable. An
     * unfinished row shows empty text with the arrow and is clickable. The 5 dp drawable padding
     * is applied in both cases.
     */
    private void setItemFinished(RelativeLayout relativeLayout, boolean isFinished) {
        TextView tvItem = (TextView) relativeLayout.getChildAt(2);
        tvItem.setText(isFinished ? "已完成" : "");
        if (!isFinished) {
            tvItem.setCompoundDrawables(null, null, arrowDrawable, null);
        } else {
            tvItem.setCompoundDrawables(null, null, null, null);
        }
        tvItem.setCompoundDrawablePadding(DensityUtil.dip2px(hostContext, 5));
        relativeLayout.setClickable(!isFinished);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_credit_understand;
    }

    @Override
    protected void loadData() {
        // Read on every load, including reloads from onActivityResult.
        viewerSid = getArguments().getString("viewSId");
        ProfileModle.fetchCreditDetail(viewerSid)
                .compose(RxHelper.unwrapResult())
                .compose(bindToLifecycle())
                .subscribe(new RxSubscribe<CreditUnderstandDetailBean>() {
                    @Override
                    public void showError(String msg) {
                        // The empty page is shown first, then the error message as a toast.
                        showEmptyPage();
                        showToast(msg);
                    }

                    @Override
                    public void onResult(CreditUnderstandDetailBean creditUnderstandDetailBean) {
                        // The content page is shown before filling it, so rows hidden by
                        // showDetail stay hidden.
                        showContentPage();
                        showDetail(creditUnderstandDetailBean);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 3002 is the request code used for the enterprise row. resultCode is not checked, so the
        // data reloads however that screen closes.
        if (requestCode == 3002) {
            loadData();
        }

    }


    @OnClick({R.id.radar_view,
            R.id.rl_item_1,
            R.id.rl_item_2,
            R.id.rl_item_3,
            R.id.rl_item_4,
            R.id.rl_item_5,
            R.id.rl_item_6,
            R.id.rl_item_7,
            R.id.rl_item_8,
            R.id.rl_item_9,
            R.id.rl_item_10,
    })
    public void onClick(View view) {
        // The radar view is always clickable. A row reaches this switch only while setItemFinished
        // has left it clickable, that is, while its task is unfinished.
        switch (view.getId()) {
            case R.id.radar_view:
                // The platform FragmentManager is used because CreditDialogFragment extends
                // android.app.DialogFragment, not the support class.
                CreditDialogFragment.newInstance()
                        .show(getActivity().getFragmentManager(), CreditDialogFragment.class.getSimpleName());
                break;
            case R.id.rl_item_1:
            case R.id.rl_item_2:
            case R.id.rl_item_3:
            case R.id.rl_item_4:
                // Rows 1 to 4 all open archive editing for the current user's sid.
                startActivityAnimated(new Intent(getActivity(), EditMyHomeArchivesActivity.class)
                        .putExtra(EditMyHomeArchivesActivity.EXTRA_SID, currentUser.getSid())
                        .putExtra(EditMyHomeArchivesActivity.EXTRA_EDIT_FLAG, EditMyHomeArchivesActivity.EXTRA_EDIT_FLAG));
                break;
            case R.id.rl_item_5:
            // Rows 5 and 7 both open the same authentication screen.
            case R.id.rl_item_7:
                AuthActivity.start(getActivity());

                break;
            case R.id.rl_item_6:
                Intent intent = new Intent(getActivity(), WebViewCompanyAuthActivity.class);
                intent.putExtra("toAuth", true);
                // Uri.encode keeps the company name from breaking the query. A name such as "A&B"
                // is sent as "A%26B" instead of starting a new parameter.
                intent.putExtra("url", "http://company-portal.example/enterprise/searchList?keyword=" + Uri.encode(currentUser.getCompany()) + "&viewMemberId=" + currentUser.getId());
                // Started for result so that onActivityResult reloads the detail with the new
                // enterprise state.
                startActivityForResult(intent, 3002);
                getActivity().overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
                break;
            case R.id.rl_item_8:
                startActivityAnimated(new Intent(hostContext, MobileMailList.class));

                break;
            case R.id.rl_item_9:
                startActivityAnimated(new Intent(hostContext, MailBoxList.class));

                break;
            case R.id.rl_item_10:
                startActivityAnimated(new Intent(getActivity(), AddContactsActivity.class));
                break;

            default:
        }
    }


}
