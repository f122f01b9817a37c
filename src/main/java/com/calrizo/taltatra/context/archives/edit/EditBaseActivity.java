package com.calrizo.taltatra.context.archives.edit;

import android.view.Menu;
import android.view.MenuItem;

import com.calrizo.taltatra.context.template.BaseActivity;
import com.calrizo.taltatra.R;

/**
 * Base of the screens that edit one part of the profile: the save item calls saveProfile, leaving
 * (back or up) calls confirmExit, where a screen asks about unsaved changes.
 */
public abstract class EditBaseActivity extends BaseActivity {

    public void confirmExit() {
    }

    public void saveProfile() {
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        menu.findItem(R.id.item_save).setVisible(true);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.item_save) {
            saveProfile();
            return true;
        }
        if (item.getItemId() == android.R.id.home) {
            confirmExit();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        confirmExit();
    }
}
