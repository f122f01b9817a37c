/*
 * Stand-in for BaseRecyclerViewAdapterHelper (BRVAH, not served by the registry): a row that tells
 * which view type it is shown with.
 */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
