/* Stand-in for the Geetest GT3 captcha SDK (not served here): the SDK's button, which only holds the utils. */
package com.geetest.sdk.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.geetest.sdk.GT3GeetestUtils;

public class GT3GeetestButton extends LinearLayout {
    private GT3GeetestUtils geetestUtils;

    public GT3GeetestButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGeetestUtils(GT3GeetestUtils geetestUtils) {
        this.geetestUtils = geetestUtils;
    }
}
