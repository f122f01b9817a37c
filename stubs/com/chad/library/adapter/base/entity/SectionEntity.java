/*
 * Stand-in for BaseRecyclerViewAdapterHelper (BRVAH, not served by the registry): a row of a list with
 * section headers; a header row carries its header text, an item row its item.
 */
package com.chad.library.adapter.base.entity;

public abstract class SectionEntity<T> {
    public boolean isHeader;
    public T t;
    public String header;

    public SectionEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
    }

    public SectionEntity(T t) {
        this.isHeader = false;
        this.t = t;
    }
}
