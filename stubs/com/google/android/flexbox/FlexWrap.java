/*
 * Stand-in for Google's FlexboxLayout (com.google.android:flexbox; the registry serves only the androidx
 * release, which this android.support app cannot take): the FlexWrap values.
 */
package com.google.android.flexbox;

public @interface FlexWrap {
    int NOWRAP = 0;
    int WRAP = 1;
    int WRAP_REVERSE = 2;
}
