package com.calrizo.taltatra.viewholder;

import android.view.View;

import com.calrizo.taltatra.bean.MyEquitInfo;

/**
 * Makes no view of its own (createView gives null). All other behavior comes from BaseHolder with MyEquitInfo.
 */
public class MyEquityHeaderHolder extends BaseHolder<MyEquitInfo> {
    @Override public View createView() {
        return null;
    }
}
