/*
 * Shows a five-row progress list for an equity info bean. createView inflates the list layout and
 * binds the rows, the text array and the views list, and bindData then fills them. bindData labels
 * each row from textArray, hides the first row, adjusts rows three to five, hides row four for
 * account types 1 to 3, and writes a used/total count into rows two to five. createView must run
 * before bindData, since the bound fields stay null until then.
 */
package com.calrizo.taltatra.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.TaltatraApplication;
import com.calrizo.taltatra.bean.MyEquitInfo;

import java.util.List;

public class MyEquityFooterHolder extends MyEquityBaseHolder {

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

    @BindViews({R.id.rlItem1, R.id.rlItem2, R.id.rlItem3, R.id.rlItem4, R.id.rlItem5})
    List<View> views;

    @BindArray(R.array.equity_progress_text_array)
    String[] textArray;

    public MyEquityFooterHolder(Context contxt) {
        super(contxt);
    }

    @Override
    public View createView() {
        // Inflated with the application context and no parent; the view is bound right away, so
        // the fields are set before any bindData call.
        View view = View.inflate(TaltatraApplication.appContext, R.layout.equity_progress_list_item, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void bindData(MyEquitInfo bean) {

        MyEquitInfo
        .TaskFastInvitedStatus fastInvitedStatus = bean.taskFastInvitedStatus;
        MyEquitInfo.TaskFriendStatus friendStatus = bean.taskFriendStatus;
        MyEquitInfo.TaskDailyAddFriendStauts dailyAddFriendStauts = bean.taskDailyAddFriendStauts;
        MyEquitInfo.TaskLookUnfriendStatus lookUnfriendStatus = bean.taskLookUnfriendStatus;

        // textArray needs at least five entries and each row's second child must be a TextView, or
        // this loop throws.
        for (int i = 0; i < views.size(); i++) {
            RelativeLayout item = (RelativeLayout)views.get(i);
            if (i == 0) {
                item.setVisibility(View.GONE);
                setLayoutText(item, "权益提升");
            }
            TextView textView = (TextView)item.getChildAt(1);
            // views.indexOf(item) equals i here because the list holds five distinct rows; row 1
            // shows textArray[0] and row 5 shows textArray[4].
            textView.setText(textArray[views.indexOf(item)]);

            // Applies only to rows three, four and five (i = 2, 3, 4).
            if (i > 1) adjustFirstChild(item);
        }

        int accoutType = bean.accoutType;
        // Only types 1, 2 and 3 hide row four. For any other type its visibility is left as it
        // was, and its progress text is still written below.
        switch (accoutType) {
            case 1:
            case 2:
            case 3:
                rlItem4.setVisibility(View.GONE);
                break;
        }

        // Each status object is read without a null check, so the bean must carry all four.
        setProgressText(rlItem2, fastInvitedStatus.taskUsedFastInvitedCount,
                        fastInvitedStatus.taskFastInvitedAllCount);

        setProgressText(rlItem3, friendStatus.taskUsedFriendCount, friendStatus.taskAllFriendCount);

        setProgressText(rlItem4, lookUnfriendStatus.taskUsedLookUnfriendCount,
                        lookUnfriendStatus.taskLookUnfriendAllCount);

        setProgressText(rlItem5, dailyAddFriendStauts.taskUsedDailyAddFriendCount,
                        dailyAddFriendStauts.taskDailyFriendAllCount);
    }

    private void setProgressText(RelativeLayout item, int used, int total) {
        // A total of 0 gives "0"; otherwise the text is used/total, so 3 and 10 give "3/10".
        String text = total == 0 ? "0" : String.format("%d/%d", used, total);
        setLayoutText(item, text);
    }
}
