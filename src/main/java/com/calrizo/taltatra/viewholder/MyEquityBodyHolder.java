/*
 * Fills the twelve-row member-equity body. createView inflates the layout and binds the rows,
 * labels and click handler with ButterKnife. bindData then walks the rows in order, sets each
 * label from textArray and writes values chosen by the account type and real-name flag. A value is
 * a used/total count, a plain string, a go-enable hint, or an arrow icon placed in child 2 of the
 * row. bindData first makes every row unclickable, so only rows that setEnableHint turns clickable
 * reach onClick, which picks the upgrade description by row.
 */
package com.calrizo.taltatra.viewholder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.TaltatraApplication;
import com.calrizo.taltatra.bean.MyEquitInfo;
import com.calrizo.taltatra.context.upgrade.MemberUpgradeActivity;
import com.calrizo.taltatra.utils.CheckUpgradeUtil;
import com.calrizo.taltatra.utils.DensityUtil;

import java.util.List;

public class MyEquityBodyHolder extends MyEquityBaseHolder {

    /**
     * The order here must match R.array.equity_text_array, because row i shows textArray[i].
     */
    @BindViews({R.id.rlItem1, R.id.rlItem2, R.id.rlItem3, R.id.rlItem4, R.id.rlItem5,
            R.id.rlItem6, R.id.rlItem7, R.id.rlItem8, R.id.rlItem9, R.id.rlItem10, R.id.rlItem11, R.id.rlItem12})
    List<View> views;
    /**
     * Labels read by row position in bindData; there must be at least twelve entries, or the
     * lookup throws ArrayIndexOutOfBoundsException.
     */
    @BindArray(R.array.equity_text_array)
    String[] textArray;

    /**
     * Direct handles to the same rows held in views, used where bindData writes a value into a
     * fixed row regardless of the loop index.
     */
    @BindView(R.id.rlItem1)
    RelativeLayout rlItem1;
    @BindView(R.id.rlItem2)
    RelativeLayout rlItem2;
    @BindView(R.id.rlItem3)
    RelativeLayout rlItem3;
    @BindView(R.id.rlItem4)
    RelativeLayout rlItem4;
    @BindView(R.id.rlItem5)
    RelativeLayout rlItem5;
    @BindView(R.id.rlItem6)
    RelativeLayout rlItem6;
    @BindView(R.id.rlItem7)
    RelativeLayout rlItem7;
    @BindView(R.id.rlItem8)
    RelativeLayout rlItem8;
    @BindView(R.id.rlItem9)
    RelativeLayout rlItem9;
    @BindView(R.id.rlItem10)
    RelativeLayout rlItem10;
    @BindView(R.id.rlItem11)
    RelativeLayout rlItem11;
    @BindView(R.id.rlItem12)
    RelativeLayout rlItem12;

    public MyEquityBodyHolder(Context context) {
        super(context);
    }

    /**
     * 提示用户去升级
     *
     * @param descResourceId 升级描述
     */
    private void showUpgradeDialog(int descResourceId) {
        // Only the description changes between rows; icon, title, button text and target activity
        // stay fixed.
        CheckUpgradeUtil.showUpgradeDialog(
                context,
                R.mipmap.app_logo,
                R.string.sendCopy,
                descResourceId,
                R.string.openMember,
                MemberUpgradeActivity.class,
                8,
                null);
    }

    /**
     * 显示“去开启”提示并设为可点击
     */
    private void setEnableHint(RelativeLayout layout) {
        // Child 2 must be a TextView; its text and arrow replace any value that setLayoutText put
        // there.
        TextView textView = (TextView) layout.getChildAt(2);
        textView.setText("去开启");

        Drawable drawable = context.getResources().getDrawable(R.mipmap.arrow_right);
        // setCompoundDrawables draws using the drawable's bounds, so they are set first to 7 by 12
        // dp; without them the arrow would have no size.
        drawable.setBounds(0, 0, DensityUtil.dip2px(context, 7), DensityUtil.dip2px(context, 12));
        textView.setCompoundDrawables(null, null, drawable, null);
        textView.setCompoundDrawablePadding(DensityUtil.dip2px(context, 5));
        // Making the row clickable is what lets the ButterKnife onClick fire for it.
        layout.setClickable(true);
    }

    /**
     * 添加箭头图片
     */
    private void addArrowIcon(RelativeLayout layout) {
        // A 20 dp square arrow, right-aligned with a 12 dp right margin and centred vertically.
        ImageView imageView = new ImageView(context);
        imageView.setBackgroundResource(R.mipmap.my_equity_arrow_right);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                DensityUtil.dip2px(context, 20), DensityUtil.dip2px(context, 20));
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.setMargins(0, 0, DensityUtil.dip2px(context, 12), 0);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        imageView.setLayoutParams(params);
        // Replaces child 2 at the same index, dropping the value TextView; setLayoutText and
        // setEnableHint must not be used on this row afterwards, as both cast child 2 to TextView.
        layout.removeViewAt(2);
        layout.addView(imageView, 2);
    }

    @OnClick({R.id.rlItem1, R.id.rlItem2, R.id.rlItem3, R.id.rlItem4, R.id.rlItem5,
            R.id.rlItem6, R.id.rlItem7, R.id.rlItem8, R.id.rlItem9, R.id.rlItem10, R.id.rlItem11, R.id.rlItem12})
    public void onClick(View view) {
        // Rows with no case of their own, rlItem1 to rlItem7, use the general member-equity
        // description.
        int descResourceId = R.string.upgrade_memberEquity;
        switch (view.getId()) {
            case R.id.rlItem8:
                descResourceId = R.string.upgrade_friendNotes;
                break;
            case R.id.rlItem9:
                descResourceId = R.string.upgrade_viewRenmaiDynamic_mink;
                break;
            case R.id.rlItem10:
                descResourceId = R.string.upgrade_syncFriends;
                break;
            case R.id.rlItem11:
                descResourceId = R.string.sendCopy_mink;
                break;
            case R.id.rlItem12:
                descResourceId = R.string.upgrade_invitedChannel;
                break;
        }
        showUpgradeDialog(descResourceId);
    }

    @Override
    public View createView() {
        // Inflated with the application context and no parent. ButterKnife must bind before bind()
        // runs, because bindData() reads views and textArray.
        View view = View.inflate(TaltatraApplication.appContext, R.layout.my_equity_body, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void bindData(MyEquitInfo equitInfo) {
        // Each status object read by the chosen case below must be non-null, since the formats
        // dereference their fields directly.
        int accountType = equitInfo.accoutType;
        boolean isRealName = equitInfo.isRealName;
        // Fetched once before the loop because several cases reuse them.
        String friendListReType = context.getString(R.string.friendListReType);
        String renmaiCenterSearchReTypes = context.getString(R.string.renmaiCenterSearchReType);
        MyEquitInfo.FastInvitedStatus fastInvitedStatus = equitInfo.fastInvitedStatus;
        MyEquitInfo.FriendAmountStatus friendAmountStatus = equitInfo.friendAmountStatus;
        MyEquitInfo.DailyInvitedStatus dailyInvitedStatus = equitInfo.dailyInvitedStatus;
        int renmaiSearchAllCount = equitInfo.renmaiSearchAllCount;
        MyEquitInfo.FriendSecretaryStatus friendSecretaryStatus = equitInfo.friendSecretaryStatus;
        //总共12项目数据

        for (int i = 0; i < views.size(); i++) {
            RelativeLayout view = (RelativeLayout) views.get(i);
            view.setClickable(false);

            //设置item 文字
            TextView textView = (TextView) view.getChildAt(1);
            // views holds twelve distinct rows, so indexOf(view) equals i here.
            textView.setText(textArray[views.indexOf(view)]);

            // Rows from index 2 (rlItem3) onward get the margin adjustment on their first child.
            if (i > 1) {
                adjustFirstChild(view);
            }

            if (i == 0) {
                //头部隐藏
                view.setVisibility(View.GONE);
            }
            // The switch sits inside the loop, so the fixed-row texts for rlItem1 to rlItem7 are
            // written again on every pass with the same values; only the icon and hint steps
            // depend on i.
            switch (accountType) {
                case 1:
                    // Counts render as used/total, e.g. 3 used of 10 gives "3/10".
                    setLayoutText(rlItem2, String.format("%d/%d", fastInvitedStatus.usedFastInvitedCount, fastInvitedStatus.fastInvitedAllCount));
                    setLayoutText(rlItem3, String.format("%d/%d", friendAmountStatus.usedFriendCount, friendAmountStatus.friendAllCount));
                    setLayoutText(rlItem4, String.format("%d/%d", dailyInvitedStatus.usedDailyInvitedCount, dailyInvitedStatus.dailyInvitedAllCount));
                    setLayoutText(rlItem5, renmaiSearchAllCount + "");
                    // Account type 1 shows the go-enable hint in rlItem6 instead of a count, which
                    // also makes that row clickable.
                    setEnableHint(rlItem6);
                    setLayoutText(rlItem7, friendListReType);

                    // i > 6 selects rlItem8 to rlItem12, which get the arrow icon.
                    if (i > 6) {
                        addArrowIcon(view);
                    }
                    break;
                // Types 2 and 3 fill the same values, including the friend-secretary count in
                // rlItem6.
                case 2:
                    setLayoutText(rlItem2, String.format("%d/%d", fastInvitedStatus.usedFastInvitedCount, fastInvitedStatus.fastInvitedAllCount));
                    setLayoutText(rlItem3, String.format("%d/%d", friendAmountStatus.usedFriendCount, friendAmountStatus.friendAllCount));
                    setLayoutText(rlItem4, String.format("%d/%d", dailyInvitedStatus.usedDailyInvitedCount, dailyInvitedStatus.dailyInvitedAllCount));
                    setLayoutText(rlItem5, renmaiSearchAllCount + "");
                    setLayoutText(rlItem6, String.format("%d/%d", friendSecretaryStatus.usedFriendSecretaryCount, friendSecretaryStatus.friendSecretaryAllCount));
                    setLayoutText(rlItem7, friendListReType);

                    if (i > 6) {
                        addArrowIcon(view);
                    }
                    break;
                case 3:
                    setLayoutText(rlItem2, String.format("%d/%d", fastInvitedStatus.usedFastInvitedCount, fastInvitedStatus.fastInvitedAllCount));
                    setLayoutText(rlItem3, String.format("%d/%d", friendAmountStatus.usedFriendCount, friendAmountStatus.friendAllCount));
                    setLayoutText(rlItem4, String.format("%d/%d", dailyInvitedStatus.usedDailyInvitedCount, dailyInvitedStatus.dailyInvitedAllCount));
                    setLayoutText(rlItem5, renmaiSearchAllCount + "");
                    setLayoutText(rlItem6, String.format("%d/%d", friendSecretaryStatus.usedFriendSecretaryCount, friendSecretaryStatus.friendSecretaryAllCount));
                    setLayoutText(rlItem7, friendListReType);

                    if (i > 6) {
                        addArrowIcon(view);
                    }
                    break;
                // Any other account type clears rlItem1's value and shows the
                // renmaiCenterSearchReType text in rlItem2 instead of a fast-invite count.
                default:
                    if (isRealName) {
                        setLayoutText(rlItem1, "");
                        setLayoutText(rlItem2, renmaiCenterSearchReTypes);
                        setLayoutText(rlItem3, String.format("%d/%d", friendAmountStatus.usedFriendCount, friendAmountStatus.friendAllCount));
                        setLayoutText(rlItem4, String.format("%d/%d", dailyInvitedStatus.usedDailyInvitedCount, dailyInvitedStatus.dailyInvitedAllCount));
                        setLayoutText(rlItem5, renmaiSearchAllCount + "");

                        // For real-name users rlItem7 and rlItem8 (i of 6 and 7) get arrows, and
                        // rlItem9 to rlItem12 get the go-enable hint.
                        if (i == 6 || i == 7) {
                            addArrowIcon(view);
                        } else if (i > 7) {
                            setEnableHint(view);
                        }

                    } else {
                        setLayoutText(rlItem1, "");
                        setLayoutText(rlItem2, renmaiCenterSearchReTypes);
                        setLayoutText(rlItem3, String.format("%d/%d", friendAmountStatus.usedFriendCount, friendAmountStatus.friendAllCount));
                        setLayoutText(rlItem4, String.format("%d/%d", dailyInvitedStatus.usedDailyInvitedCount, dailyInvitedStatus.dailyInvitedAllCount));
                        setLayoutText(rlItem5, renmaiSearchAllCount + "");

                        // Without real name, rlItem7 shows the my_equity_realName text and rlItem8
                        // to rlItem12 get the go-enable hint.
                        if (i == 6) {
                            setLayoutText(view, context.getString(R.string.my_equity_realName));
                        } else if (i > 6) {
                            setEnableHint(view);
                        }
                    }
                    // rlItem6 is hidden for these account types whichever branch ran.
                    rlItem6.setVisibility(View.GONE);
                    break;
            }
        }
    }

}
