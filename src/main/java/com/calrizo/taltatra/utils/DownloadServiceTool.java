/*
 * Keeps the Context it is built with and a String-keyed HashMap. The constructor creates the map
 * empty through initMap, and each further initMap call replaces it with a new empty map.
 */
package com.calrizo.taltatra.utils;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class DownloadServiceTool {

    private Context context;
    private Map<String, Object> objectMap;

    public DownloadServiceTool(Context context) {
        this.context = context;
        initMap();
    }

    public void initMap() {
        objectMap = new HashMap<>();
    }


}
