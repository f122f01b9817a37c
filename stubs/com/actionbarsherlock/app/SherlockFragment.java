/*
 * Stand-in for ActionBarSherlock (the registry serves it only as an apklib, sources for the old Android
 * build): a support Fragment whose options menu comes as the Sherlock menu types.
 */
package com.actionbarsherlock.app;

import android.support.v4.app.Fragment;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

public class SherlockFragment extends Fragment {

    @Override
    public final void onPrepareOptionsMenu(android.view.Menu menu) {
        onPrepareOptionsMenu(new Menu(menu));
    }

    public void onPrepareOptionsMenu(Menu menu) {
    }

    @Override
    public final boolean onOptionsItemSelected(android.view.MenuItem item) {
        return onOptionsItemSelected(new MenuItem(item));
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        return false;
    }
}
