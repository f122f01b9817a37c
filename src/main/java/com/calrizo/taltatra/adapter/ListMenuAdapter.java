/*
 * Backs a popup list with menu items: setMenu inflates a menu resource into a MenuBuilder and
 * keeps all its items, setMenuItems narrows the shown list to chosen ids, and the BaseAdapter
 * methods read only the shown list. setMenu must run before setMenuItems, because the filter only
 * searches the items setMenu stored.
 */
package com.calrizo.taltatra.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.view.menu.MenuBuilder;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calrizo.taltatra.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a popup menu: the items of a menu resource, of which setMenuItems picks the ones shown
 * (in their menu order). A row's item id is its menu item's id.
 */
public class ListMenuAdapter extends BaseAdapter {
    private final Context context;
    private final List<MenuItem> allItems = new ArrayList<>();
    private final List<MenuItem> shownItems = new ArrayList<>();

    public ListMenuAdapter(Context context) {
        this.context = context;
    }

    /**
     * MenuBuilder is a support-library class marked for library use, hence the lint suppression;
     * it gives MenuInflater a Menu to fill without an activity.
     */
    @SuppressLint("RestrictedApi")
    public void setMenu(int menuRes) {
        MenuBuilder menu = new MenuBuilder(context);
        new MenuInflater(context).inflate(menuRes, menu);
        allItems.clear();
        for (int i = 0; i < menu.size(); i++)
            allItems.add(menu.getItem(i));
        // Every item is shown until setMenuItems narrows the list.
        shownItems.clear();
        shownItems.addAll(allItems);
        notifyDataSetChanged();
    }

    public void setMenuItems(int... ids) {
        shownItems.clear();
        // The outer loop over allItems keeps menu order whatever order the ids come in, so ids (3,
        // 1) still show item 1 before item 3. An id not in the menu is ignored, an id passed twice
        // adds its item twice, and no ids leave the list empty.
        for (MenuItem item : allItems) {
            for (int id : ids) {
                if (item.getItemId() == id)
                    shownItems.add(item);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return shownItems.size();
    }

    @Override
    public MenuItem getItem(int position) {
        return shownItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // An AdapterView item-click listener therefore gets the menu item id as its id argument.
        return shownItems.get(position).getItemId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView
                : (TextView) View.inflate(context, R.layout.item_list_menu, null);
        view.setText(shownItems.get(position).getTitle());
        return view;
    }
}
