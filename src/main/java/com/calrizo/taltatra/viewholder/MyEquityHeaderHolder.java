package com.calrizo.taltatra.viewholder;

import com.calrizo.taltatra.bean.MyEquitInfo;

/**
 * Declares no members of its own. All behavior comes from BaseHolder with MyEquitInfo.
 */
public class MyEquityHeaderHolder extends BaseHolder<MyEquitInfo> {
}
