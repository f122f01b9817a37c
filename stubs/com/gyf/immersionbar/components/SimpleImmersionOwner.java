/*
 * Stand-in for ImmersionBar's SimpleImmersionOwner (see com.gyf.immersionbar.ImmersionBar).
 */
package com.gyf.immersionbar.components;

public interface SimpleImmersionOwner {
    void initImmersionBar();

    boolean immersionBarEnabled();
}
