package com.calrizo.taltatra.money;

import static com.calrizo.taltatra.money.MoneyTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.context.archives.edit.EditWorksItem;
import com.calrizo.taltatra.context.more.HeliaoTaskActivity;
import com.calrizo.taltatra.context.more.TaskRewardsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import stubserver.Accounts;
import stubserver.GrpcServices;
import stubserver.MoneyEndpoints;

@RunWith(RobolectricTestRunner.class)
public class TaskCenterTest {

    /**
     * A member with a picture and a job has done the first task: its row offers the reward, the claim
     * gives 10 coins once and the row then reads claimed and opens its task page (both parts ticked);
     * the reward dialog's confirm opens the next task not done. Without a network a row click only tells so.
     */
    @Test
    public void claimsATaskRewardOnceAndOpensTasks() throws Exception {
        Accounts.User user = loginWithPictureAndJob("13900000091");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HeliaoTaskActivity.start(host);
        HeliaoTaskActivity tasks = Robolectric.buildActivity(HeliaoTaskActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        TextView image = tasks.findViewById(R.id.tv_get_award_of_visualize);
        await(() -> "领取奖励".equals(image.getText().toString()));
        assertEquals(View.GONE, tasks.findViewById(R.id.tv_get_award_of_information).getVisibility());

        tasks.findViewById(R.id.rv_promote_visualize).performClick();
        await(() -> GrpcServices.coins(user) == 10 && "已领取".equals(image.getText().toString()));
        assertEquals(Collections.singleton(1), MoneyEndpoints.tasksRewarded.get(user.id));
        DialogFragment dialog = (DialogFragment) tasks.getFragmentManager().findFragmentByTag("RewardDialogFragment");
        assertEquals(tasks.getString(R.string.task_reward_image_title), ((TextView) dialog.getDialog().findViewById(R.id.tv_red_tip)).getText().toString());
        dialog.getDialog().findViewById(R.id.btn_confirm).performClick();
        Intent next = shadowOf(tasks).getNextStartedActivity();
        assertEquals(TaskRewardsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("index", -1));

        // once the list is read again, the claimed row asks no more reward: it opens its task page
        await(() -> {
            tasks.findViewById(R.id.rv_promote_visualize).performClick();
            return shadowOf(tasks).peekNextStartedActivity() != null;
        });
        Intent own = shadowOf(tasks).getNextStartedActivity();
        assertEquals(0, own.getIntExtra("index", -1));
        assertEquals(10, GrpcServices.coins(user));
        // its page ticks both parts done
        TaskRewardsActivity page = Robolectric.buildActivity(TaskRewardsActivity.class, own).setup().windowFocusChanged(true).get();
        await(() -> page.findViewById(R.id.irt_uploadICon_finished_image) != null
                && page.findViewById(R.id.irt_uploadICon_finished_image).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, page.findViewById(R.id.irt_addWork_icon_finished_image).getVisibility());

        ConnectivityManager connectivity = (ConnectivityManager) tasks.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        tasks.findViewById(R.id.rv_complete_information).performClick();
        assertEquals("网络未连接，请检查网络设置", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(tasks).getNextStartedActivity() == null);
    }

    /** The reward dialog, shown again after the screen is rebuilt (the phone turned), still leads its confirm to the next task. */
    @Test
    public void rewardDialogConfirmsAfterTheScreenIsRebuilt() throws Exception {
        loginWithPictureAndJob("13900000094");
        ActivityController<HeliaoTaskActivity> controller = Robolectric.buildActivity(HeliaoTaskActivity.class).setup();
        controller.get().showRewardDialog("奖励", "说明");
        controller.recreate();
        HeliaoTaskActivity tasks = controller.get();
        await(() -> "领取奖励".equals(((TextView) tasks.findViewById(R.id.tv_get_award_of_visualize)).getText().toString()));
        DialogFragment dialog = (DialogFragment) tasks.getFragmentManager().findFragmentByTag("RewardDialogFragment");
        dialog.getDialog().findViewById(R.id.btn_confirm).performClick();
        await(() -> shadowOf(tasks).peekNextStartedActivity() != null); // also lets the click debounce end
        Intent next = shadowOf(tasks).getNextStartedActivity();
        assertEquals(TaskRewardsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("index", -1));
    }

    /** A task's page (as the task list opens it) leads to the editor of what is missing; without a network it only tells so. */
    @Test
    public void taskPageOpensTheEditor() throws Exception {
        MoneyTestSupport.login("13900000093");
        TaskRewardsActivity page = Robolectric.buildActivity(TaskRewardsActivity.class,
                new Intent(RuntimeEnvironment.application, TaskRewardsActivity.class).putExtra("index", 0)).setup().windowFocusChanged(true).get();
        await(() -> page.findViewById(R.id.irm_task_addWork_btn) != null && page.findViewById(R.id.irm_task_addWork_btn).isShown());
        page.findViewById(R.id.irm_task_addWork_btn).performClick();
        Intent editor = shadowOf(page).getNextStartedActivity();
        assertEquals(EditWorksItem.class.getName(), editor.getComponent().getClassName());

        ConnectivityManager connectivity = (ConnectivityManager) page.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        page.findViewById(R.id.irm_task_addWork_btn).performClick();
        assertEquals("网络未连接，请检查网络设置", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(page).getNextStartedActivity() == null);
    }

    /** A member with a picture and a job: the first task is done. */
    private static Accounts.User loginWithPictureAndJob(String phone) throws Exception {
        Accounts.User user = MoneyTestSupport.login(phone);
        user.userface = "face.jpg";
        user.title = "经理";
        user.company = "和聊";
        return user;
    }
}
