package com.calrizo.taltatra.context.fragment;

/**
 * The old "me" tab (PersonalFragment has its place now); its callers still read the status that a
 * member not yet real-named starts real-name authentication with (RealNameAuthActivity's
 * realNameStatus -1).
 */
public final class MyFragment {
    public static final int REAL_NAME_AUTH_TYPE = -1;
    public static final int REAL_NAME_AUTH_REQUEST_CODE = REAL_NAME_AUTH_TYPE;

    private MyFragment() {
    }
}
