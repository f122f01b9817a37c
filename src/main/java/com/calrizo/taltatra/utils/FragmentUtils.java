package com.calrizo.taltatra.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.List;

/**
 * Adds, replaces and pops a screen's fragments; each added page goes on the back stack.
 */
public class FragmentUtils {

    /** A fragment that handles the back key itself: true when it did. */
    public interface OnBackClickListener {
        boolean onBackClick();
    }

    /**
     * Adds the page over the one the container shows, which is hidden until the new one is popped. A
     * page of the same kind that the screen holds already is not added twice.
     */
    public static void addFragment(FragmentManager manager, Fragment fragment, int containerId) {
        manager.executePendingTransactions();
        Fragment same = manager.findFragmentByTag(fragment.getClass().getName());
        if (same != null && same.isAdded()) {
            return;
        }
        FragmentTransaction transaction = manager.beginTransaction();
        Fragment below = manager.findFragmentById(containerId);
        if (below != null) {
            transaction.hide(below);
        }
        transaction.add(containerId, fragment, fragment.getClass().getName())
                .addToBackStack(fragment.getClass().getName()).commitAllowingStateLoss();
    }

    /** Puts the new fragment where the given one is; addToBackStack keeps the old one to go back to. */
    public static void replaceFragment(Fragment current, Fragment fragment, boolean addToBackStack) {
        FragmentManager manager = current.getFragmentManager();
        if (manager == null || current.getView() == null || current.getView().getParent() == null) {
            return;
        }
        int containerId = ((android.view.View) current.getView().getParent()).getId();
        if (addToBackStack) {
            manager.beginTransaction().replace(containerId, fragment, fragment.getClass().getName())
                    .addToBackStack(fragment.getClass().getName()).commitAllowingStateLoss();
        } else {
            manager.popBackStackImmediate();
            manager.beginTransaction().replace(containerId, fragment, fragment.getClass().getName()).commitAllowingStateLoss();
        }
    }

    public static void replaceFragment(FragmentManager manager, int containerId, Fragment fragment) {
        manager.beginTransaction().replace(containerId, fragment, fragment.getClass().getName())
                .addToBackStack(fragment.getClass().getName()).commitAllowingStateLoss();
    }

    public static void popFragment(FragmentManager manager) {
        manager.popBackStack();
    }

    public static void popFragment(Fragment fragment) {
        if (fragment.getFragmentManager() != null) {
            fragment.getFragmentManager().popBackStack();
        }
    }

    /** Removes the page and shows again the one that adding it hid. */
    public static void removeFragment(Fragment fragment) {
        FragmentManager manager = fragment.getFragmentManager();
        if (manager != null) {
            FragmentTransaction transaction = manager.beginTransaction().remove(fragment);
            List<Fragment> fragments = manager.getFragments();
            int index = fragments.indexOf(fragment);
            if (index > 0) {
                transaction.show(fragments.get(index - 1));
            }
            transaction.commitAllowingStateLoss();
        }
    }

    public static List<Fragment> getFragments(FragmentManager manager) {
        return manager.getFragments();
    }
}
