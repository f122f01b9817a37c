/*
 * Builds a table's description from an entity class. createFromClass reads the DBTable annotation
 * for the name, and collectColumns gathers DBColumn fields across the TableEntry class hierarchy,
 * sorted by their sort value. Schema code relies on that column order, and getColumnNames lazily
 * caches the names in the same order.
 */
package com.alibaba.bee;

import android.util.Log;

import com.alibaba.bee.impl.table.DBTable;
import com.alibaba.bee.impl.table.TableEntry;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 表实体类, 封装了表名信息和表字段信息
 */
public class TableInfo<T extends TableEntry> {
    private Class<T> entityClass;
    private String tableName;
    private ColumnInfo[] columns;
    private String[] cachedColumnNames;

    public TableInfo(Class<T> clazz, String tableName, ColumnInfo[] columns) {
        this.entityClass = clazz;
        this.tableName = tableName;
        this.columns = columns;
    }

    /**
     * 通过数据表实体类class 获取 数据表实体对象
     */
    public static <T extends TableEntry> TableInfo<T> createFromClass(Class<T> clazz) {
        DBTable table = clazz.getAnnotation(DBTable.class);
        if (table == null) {
            Log.w("TableInfo", clazz.getName() + " has no Annotation DBTable");
            return null;
        }
        String tableName = table.name();
        // A missing or empty annotation name falls back to the lowercased simple class name, e.g.
        // UserEntry becomes "userentry".
        if (tableName == null || tableName.length() == 0) {
            tableName = clazz.getSimpleName().toLowerCase();
        }

        ColumnInfo[] columns = collectColumns(clazz);
        if (columns == null) {
            return null;
        }
        return new TableInfo<T>(clazz, tableName, columns);
    }

    /**
     * 从数据表实体类的class类 获取 所有字段的列表
     */
    public static ColumnInfo[] collectColumns(Class<? extends TableEntry> clazz) {
        Set<String> names = new HashSet<String>();
        List<ColumnInfo> columns = new ArrayList<ColumnInfo>();
        // The walk goes from the class up to Object. Superclasses not assignable to TableEntry are
        // skipped, but the walk continues past them.
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            if (!TableEntry.class.isAssignableFrom(c)) {
                continue;
            }
            for (Field f : c.getDeclaredFields()) {
                String fieldName = f.getName();
                // Fields are matched only by name, and the subclass is visited first, so its field
                // wins over a same-named superclass field.
                if (names.contains(fieldName)) {// table的column会不包含已进行覆盖的父类的column
                    continue;
                }
                final ColumnInfo ci = ColumnInfo.fromField(f);
                if (ci != null) {
                    columns.add(ci);
                    names.add(fieldName);
                }
            }
        }
        if (columns.isEmpty()) {
            Log.e("TableInfo", "No fields have a DBColumn annotation in " + clazz.getName());
            return null;
        }
        ColumnInfo[] result = new ColumnInfo[columns.size()];
        columns.toArray(result);
        // Sorts ascending by sortOrder. Arrays.sort on objects is stable, so equal sort values
        // keep their collection order, with subclass fields first.
        Arrays.sort(result, new Comparator<ColumnInfo>() {
            @Override
            public int compare(ColumnInfo o1, ColumnInfo o2) {
                return o1.sortOrder - o2.sortOrder;
            }
        });
        return result;
    }

    public String getTableName() {
        return tableName;
    }

    public ColumnInfo[] getColumns() {
        return columns;
    }

    /**
     * Synchronized so the lazy cache is built once, and every caller receives the same array
     * instance.
     */
    public synchronized String[] getColumnNames() {
        if (columns == null) {
            return null;
        }
        if (cachedColumnNames == null) {
            final int count = columns.length;
            final String[] columnNames = new String[count];
            for (int i = 0; i < count; i++) {
                columnNames[i] = columns[i].name;
            }
            cachedColumnNames = columnNames;

        }
        return cachedColumnNames;
    }
}
