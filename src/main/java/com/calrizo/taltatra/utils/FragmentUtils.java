package com.calrizo.taltatra.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * Adds, replaces and pops a screen's fragments, each put on the back stack.
 */
public class FragmentUtils {

    /** A fragment that handles the back key itself: true when it did. */
    public interface OnBackClickListener {
        boolean onBackClick();
    }

    public static void addFragment(FragmentManager manager, Fragment fragment, int containerId) {
        manager.beginTransaction().add(containerId, fragment, fragment.getClass().getName())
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
            addFragment(manager, fragment, containerId);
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

    public static void removeFragment(Fragment fragment) {
        if (fragment.getFragmentManager() != null) {
            fragment.getFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }

    public static List<Fragment> getFragments(FragmentManager manager) {
        return manager.getFragments();
    }
}
