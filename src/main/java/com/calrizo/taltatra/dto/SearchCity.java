package com.calrizo.taltatra.dto;

import java.io.Serializable;

/**
 * A city (or region) of the city list: its code and name.
 */
public class SearchCity implements Serializable {
    private static final long serialVersionUID = 1L;
    private int id;
    private String name;

    public SearchCity() {
    }

    public SearchCity(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
