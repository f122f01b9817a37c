/*
 * Describes one row of a multi-type list adapter. The adapter asks getItemType for the row's
 * layout, and the other fields carry whatever that row kind shows. The class is not Serializable,
 * unlike most beans beside it.
 */
package com.calrizo.taltatra.bean;

import cn.taltatra.heliao.idl.search.MemberSearch;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * One row of the member search page (SearchContactsActivity): type 1 a title, 2 a topic's tags,
 * 3 a past search (name, id), 4 the clear-history button.
 */
public class MemberCardBean implements MultiItemEntity {
    /**
     * One field serves both getType and getItemType, so setType also changes the layout the
     * adapter binds the row with.
     */
    private int type;
    private String title;
    private String name;
    /**
     * An int id, while the other search beans carry string sids. It is 0 until set.
     */
    private int id;
    /**
     * Stored and returned as the same list reference, so changes to the returned list change this
     * row. It is null until set.
     */
    private List<MemberSearch.Tags> tagList;

    @Override
    public int getItemType() {
        return type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public List<MemberSearch.Tags> getTagList() {
        return tagList;
    }

    public void setTagList(List<MemberSearch.Tags> tagList) {
        this.tagList = tagList;
    }
}
