/*
 * Delivers a task's loaded anonymous posts, flagged as load-more or not.
 */
package com.calrizo.taltatra.context.room.db;

import com.calrizo.taltatra.bean.AnonymousBean;

import java.util.ArrayList;

public interface AnonymousDBCallback {
    void onResult(int taskId, ArrayList<AnonymousBean> list, boolean isLoadMore);
}
