/*
 * Drives the city picker fragment inside a bare FragmentActivity and checks that clicking a row
 * sets the host's result. picker adds the fragment with search turned on, and position finds a
 * row's index by the exact text of its item_title view. Both tests combine them in the same order:
 * wait until the expected rows exist, click one by its index, then read the result code and the
 * yourcity and yourcitycode extras from the host's shadow. The second test also types into the
 * search box and idles the main looper before counting the filtered rows.
 */
package com.calrizo.taltatra.context.archives.edit;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.ListFragment;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.context.portal.LoginActivityTest;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Choosing one's city: a hot city is picked and given back; a failed location says so. */
@RunWith(RobolectricTestRunner.class)
public class SelectChinaCityTest {

    /**
     * Builds each row view fresh with getView and compares its item_title text exactly, returning
     * the first matching index. It returns -1 when no row matches or the adapter is still null.
     * Since -1 is below every real index, checks such as position >= 0 fail until the rows have
     * loaded.
     */
    private static int position(ListView list, String name) {
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            TextView row = (TextView) adapter.getView(i, null, list).findViewById(R.id.item_title);
            if (name.equals(row.getText().toString())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * isShowSearch is set true so the search box exists for the second test. commitNow adds the
     * fragment synchronously, so getListView and getView work as soon as this returns; a plain
     * commit would leave the view uncreated until the looper ran.
     */
    private static ListFragment picker(FragmentActivity host) {
        Bundle args = new Bundle();
        args.putBoolean("isShowSearch", true);
        ListFragment picker = (ListFragment) Fragment.instantiate(host, SelectChinaCityFragment.class.getName(), args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, picker).commitNow();
        return picker;
    }

    @Test
    public void aHotCityIsPickedAndGivenBack() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ListView list = picker(host).getListView();
        // Waits separately for the hot city row and for the location-failure row, so locating is
        // expected to fail here and its message row must be shown.
        LoginActivityTest.awaitResponse(() -> assertTrue(position(list, "杭州") >= 0));
        LoginActivityTest.awaitResponse(() -> assertTrue(position(list, "定位失败，点击重新定位") >= 0));

        int hangzhou = position(list, "杭州");
        // The click passes a fresh row view and uses the index as both position and id; the
        // assertions below then read what the fragment set on its host.
        list.performItemClick(list.getAdapter().getView(hangzhou, null, list), hangzhou, hangzhou);
        assertEquals(Activity.RESULT_OK, shadowOf(host).getResultCode());
        assertEquals("杭州", shadowOf(host).getResultIntent().getStringExtra("yourcity"));
        assertEquals("3479", shadowOf(host).getResultIntent().getStringExtra("yourcitycode"));
        assertTrue(host.isFinishing());
    }

    /** The A-Z list holds the bundled cities (city.db): one is found by its pinyin and given back with its id; an unknown name finds none. */
    @Test
    public void aCityOfTheLetterListIsSearchedAndPicked() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ListFragment picker = picker(host);
        ListView list = picker.getListView();
        // Holds only once the city row comes after the L letter row, which shows the A-Z section
        // has loaded in order.
        LoginActivityTest.awaitResponse(() -> assertTrue(position(list, "洛阳") > position(list, "L")));
        EditText search = picker.getView().findViewById(R.id.edt_search);
        search.setText("火星");
        // Advances the main looper clock by 500 ms, so work posted by the text change, including
        // work delayed up to that long, runs before the count is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // A name that matches no city leaves no rows at all, not even a letter row.
        assertEquals(0, list.getAdapter().getCount());
        search.setText("LUOY");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The pinyin initials find the city at index 1, and the click below relies on that same
        // index.
        assertEquals(1, position(list, "洛阳"));

        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        assertEquals("洛阳", shadowOf(host).getResultIntent().getStringExtra("yourcity"));
        assertEquals("4029", shadowOf(host).getResultIntent().getStringExtra("yourcitycode"));
    }
}
