/*
 * Stand-in for ActionBarSherlock (the registry serves it only as an apklib, sources for the old Android
 * build): one options menu item, over the platform's.
 */
package com.actionbarsherlock.view;

public class MenuItem {
    private final android.view.MenuItem item;

    public MenuItem(android.view.MenuItem item) {
        this.item = item;
    }

    public int getItemId() {
        return item.getItemId();
    }

    public MenuItem setVisible(boolean visible) {
        item.setVisible(visible);
        return this;
    }

    public MenuItem setTitle(CharSequence title) {
        item.setTitle(title);
        return this;
    }
}
