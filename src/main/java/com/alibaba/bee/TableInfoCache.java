/*
 * Process-wide cache from entity class to its TableInfo, so annotation reflection runs once per
 * class. getInstance returns the single instance, created when InstanceHolder is first loaded.
 */
package com.alibaba.bee;

import com.alibaba.bee.impl.table.TableEntry;

import java.util.concurrent.ConcurrentHashMap;

/**
 * dbentry类的信息缓存, 用于加快对同一个dbentry类的操作
 */
public class TableInfoCache {
    private ConcurrentHashMap<Class<?>, TableInfo<?>> tableInfoMap = new ConcurrentHashMap<Class<?>, TableInfo<?>>();

    private TableInfoCache() {
    }

    public static TableInfoCache getInstance() {
        return TableInfoCache.InstanceHolder.INSTANCE;
    }

    public TableInfo<?> getTableInfo(Class<? extends TableEntry> clazz) {
        TableInfo<?> tableInfo = tableInfoMap.get(clazz);
        // Two threads arriving together may each build a TableInfo, and the later put is kept. A
        // null result is never cached, so it is rebuilt on each call.
        if (tableInfo == null) {
            tableInfo = TableInfo.createFromClass(clazz);
            if (tableInfo != null) {
                putTableInfo(clazz, tableInfo);
            }
        }
        return tableInfo;
    }

    public void putTableInfo(Class<? extends TableEntry> clazz, TableInfo<? extends TableEntry> tableInfo) {
        tableInfoMap.put(clazz, tableInfo);
    }

    static class InstanceHolder {
        public static TableInfoCache INSTANCE = new TableInfoCache();
    }
}
