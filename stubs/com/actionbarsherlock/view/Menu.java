/*
 * Stand-in for ActionBarSherlock (the registry serves it only as an apklib, sources for the old Android
 * build): the options menu, over the platform's.
 */
package com.actionbarsherlock.view;

public class Menu {
    private final android.view.Menu menu;

    public Menu(android.view.Menu menu) {
        this.menu = menu;
    }

    public MenuItem findItem(int id) {
        android.view.MenuItem item = menu.findItem(id);
        return item == null ? null : new MenuItem(item);
    }
}
