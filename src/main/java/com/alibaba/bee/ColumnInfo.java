/*
 * Describes one mapped column, built from a field that carries DBColumn. It holds the column name,
 * a type handler chosen by the field's exact Java type, the default value, nullability, the
 * primary-key flag, the sort position and the index memberships. fromField(Field) is the entry
 * point that TableInfo.collectColumns calls for each field. readValue later pulls the field's
 * current value from an entity by reflection.
 */
package com.alibaba.bee;

import com.alibaba.bee.impl.table.DBColumn;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * 表字段类
 */
public class ColumnInfo {
    /**
     * Keys are exact field types, so a boxed type such as Integer, or any other unlisted type,
     * finds no handler and makes fromField throw.
     */
    private static final Map<Class<?>, TypeHandler> TYPE_HANDLERS = new HashMap<Class<?>, TypeHandler>(8);

    static {//数据表支持的字段类型
        TYPE_HANDLERS.put(String.class, new TextTypeHandler());
        TYPE_HANDLERS.put(boolean.class, new BooleanTypeHandler());
        TYPE_HANDLERS.put(short.class, new ShortTypeHandler());
        TYPE_HANDLERS.put(int.class, new IntTypeHandler());
        TYPE_HANDLERS.put(long.class, new LongTypeHandler());
        TYPE_HANDLERS.put(float.class, new RealTypeHandler());
        TYPE_HANDLERS.put(double.class, new DoubleTypeHandler());
        TYPE_HANDLERS.put(byte[].class, new BlobTypeHandler());
    }

    public Field field;
    public String name;
    public TypeHandler typeHandler;
    public String defaultValue;
    public boolean nullable = true;
    public boolean primaryKey;
    public int sortOrder;
    public String[] indexNames;
    public String[] uniqueIndexNames;

    /**
     * 从表字段类获取ColumnInfo
     */
    public static ColumnInfo fromField(Field field) {
        DBColumn column = field.getAnnotation(DBColumn.class);
        if (column != null) {
            return fromField(field, column);
        }
        return null;
    }

    /**
     * 获取表字段类的信息
     */
    public static ColumnInfo fromField(Field f, DBColumn column) {
        ColumnInfo ci = new ColumnInfo();
        ci.field = f;
        ci.name = DatabaseUtils.defaultIfBlank(column.name(), f.getName());

        TypeHandler handler = TYPE_HANDLERS.get(f.getType());
        if (handler == null) {
            throw new IllegalArgumentException("Unsupported field type for " + f.getName());
        }
        ci.typeHandler = handler;

        String defaultValue = column.defaultValue();
        // When the annotation holds this marker value, no default was given and defaultValue stays
        // null.
        if (!"_ali_sqlite_val_".equals(defaultValue)) {
            ci.defaultValue = defaultValue;
        }

        ci.nullable = column.nullable();
        ci.primaryKey = column.id();
        ci.sortOrder = column.sort();
        ci.indexNames = splitIndexNames(column.indexName());
        ci.uniqueIndexNames = splitIndexNames(column.uniqueIndexName());
        return ci;
    }

    /**
     * 将字符串拆分为数组
     */
    private static String[] splitIndexNames(String indexName) {
        if (indexName == null || indexName.length() == 0) {
            return new String[0];
        }
        // Names are not trimmed: "a,b" gives ["a","b"], but "a, b" keeps the space in " b". An
        // empty string gives an empty array.
        if (indexName.contains(",")) {
            return indexName.split(",");
        } else {
            return new String[]{indexName};
        }
    }

    /**
     * 获取目标obj.filed的值
     */
    public Object readValue(Object obj) {
        Object value = null;

        // setAccessible runs on every call so that private fields can be read. Any failure is
        // printed and null is returned, so null can mean either a null field or a failed read.
        try {
            field.setAccessible(true);
            value = field.get(obj);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return value;
    }
}
