/*
 * Stand-in for Google's FlexboxLayout (com.google.android:flexbox; the registry serves only the androidx
 * release, which this android.support app cannot take): the AlignItems values.
 */
package com.google.android.flexbox;

public @interface AlignItems {
    int FLEX_START = 0;
    int FLEX_END = 1;
    int CENTER = 2;
    int BASELINE = 3;
    int STRETCH = 4;
}
