/*
 * Builds the conversation screen's drop-down menu: a focusable PopupWindow wrapping an inflated
 * list whose rows come from ConversationPupAdapter. A click listener maps row positions to
 * actions: create a team, open the add-contacts screen, or open the scanner. The caller owns the
 * returned popup and decides where to show it, and the popup closes itself after any row click.
 */
package com.calrizo.taltatra.netease.im.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.adapter.ConversationPupAdapter;
import com.calrizo.taltatra.context.relationship.AddContactsActivity;
import com.calrizo.taltatra.utils.NetworkUtil;
import com.calrizo.taltatra.utils.StatisticsUtil;
import com.calrizo.taltatra.utils.ToastUtil;
import com.calrizo.taltatra.zxing.ui.ActivityScan;
import com.umeng.analytics.MobclickAgent;

public class MenuPopUtil {
    public static PopupWindow createConversationPopup(final Activity activity) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View popView = inflater.inflate(R.layout.pop_conversaion_window, null);
        // Alpha is on a 0–255 scale, so 230 keeps the inflated background mostly opaque.
        popView.getBackground().setAlpha(230);
        ListView menuListView = (ListView) popView.findViewById(R.id.lv_show_popup);
        // The final true makes the popup focusable, so it receives key events such as Back while
        // shown.
        final PopupWindow popup = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A non-null background together with setOutsideTouchable lets a touch outside the popup
        // dismiss it.
        popup.setBackgroundDrawable(new BitmapDrawable());
        popup.setOutsideTouchable(true);
        menuListView.setAdapter(new ConversationPupAdapter(activity));
        menuListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        int networkState = NetworkUtil.getNetworkType(activity);
                        // A result of -1 from NetworkUtil counts as no connection; only then is
                        // the error toast shown instead of creating a team.
                        if (networkState != -1) {
                            TeamUtil.createTeam(activity);
                        } else {
                            ToastUtil.showErrorToast(activity, "网络异常");
                        }
                        // Both analytics events are recorded whether or not the team was created.
                        MobclickAgent.onEvent(activity, "create_circle");
                        StatisticsUtil.sendCustomEvent(activity.getString(R.string.statistics_new_circle_icon),
                                0,
                                "",
                                null);
                        break;
                    case 1:
                        MobclickAgent.onEvent(activity,"add_new_friend");
                        Intent intent = new Intent(activity, AddContactsActivity.class);
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                        break;
                    case 2:
                        Intent intent2 = new Intent(activity, ActivityScan.class);
                        // ActivityScan reads this state extra; every scan opened from this menu
                        // passes 1.
                        intent2.putExtra("state", 1);
                        activity.startActivity(intent2);
                        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                        break;
                }
                // This runs after every position, including positions with no case, so any click
                // closes the menu.
                popup.dismiss();
            }
        });
        return popup;
    }
}
