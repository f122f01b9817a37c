/*
 * Stand-in for Google's FlexboxLayout (com.google.android:flexbox; the registry serves only the androidx
 * release, which this android.support app cannot take): the AlignContent values.
 */
package com.google.android.flexbox;

public @interface AlignContent {
    int FLEX_START = 0;
    int FLEX_END = 1;
    int CENTER = 2;
    int SPACE_BETWEEN = 3;
    int SPACE_AROUND = 4;
    int STRETCH = 5;
}
