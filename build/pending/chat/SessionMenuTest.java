package com.calrizo.taltatra.netease.im.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.context.portal.LoginActivityTest;
import com.netease.nimlib.LocalNim;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import stubserver.Accounts;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The chat tab's menu: a new circle is made and its chat opens; offline it is refused. */
@RunWith(RobolectricTestRunner.class)
public class SessionMenuTest {

    private static void pickFromMenu(Activity tabs, int position) {
        tabs.findViewById(R.id.add_img).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ListView) menu.getContentView().findViewById(R.id.lv_show_popup)).performItemClick(null, position, position);
    }

    @Test
    public void theMenuMakesANewCircleAndOpensItsChat() throws Exception {
        StubServer.start();
        String suffix = String.valueOf(System.nanoTime() % 100000000L);
        Accounts.register("133" + suffix, "secret_a", "爱丽丝");
        ChatTest.login("133" + suffix, "secret_a");
        Activity tabs = (Activity) ChatTest.sessionList().getContext();
        ConnectivityManager connectivity = tabs.getSystemService(ConnectivityManager.class);
        NetworkInfo online = connectivity.getActiveNetworkInfo();

        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED));
        pickFromMenu(tabs, 0);
        assertEquals("网络异常", ShadowToast.getTextOfLatestToast());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        pickFromMenu(tabs, 0);
        Intent[] chat = new Intent[1];
        LoginActivityTest.awaitResponse(() -> assertTrue((chat[0] = shadowOf(tabs).getNextStartedActivity()) != null));
        assertEquals(ChatActivity.class.getName(), chat[0].getComponent().getClassName());
        assertEquals(SessionTypeEnum.Team.getValue(), chat[0].getIntExtra("sessionType", 0));
        assertEquals("爱丽丝", LocalNim.get().queryTeamBlock(chat[0].getStringExtra("sessionId")).getName());
    }
}
