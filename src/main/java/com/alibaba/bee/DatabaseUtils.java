/*
 * Builds SQL text from an entity class's cached TableInfo: CREATE TABLE, ALTER TABLE ADD COLUMN,
 * CREATE INDEX and INSERT or REPLACE statements, plus a regex that pulls a table name out of raw
 * SQL. Every builder walks getColumns() in the same order, so column lists line up across
 * statements.
 */
package com.alibaba.bee;

import android.text.TextUtils;

import com.alibaba.bee.impl.table.TableEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 由数据表实体类生成sql语句
 */
public class DatabaseUtils {

    /**
     * Indexed by conflictAlgorithm, matching Android's SQLiteDatabase CONFLICT_ constants: 1 adds
     * OR ROLLBACK up to 5 for OR REPLACE; an index outside 0 to 5 throws
     * ArrayIndexOutOfBoundsException.
     */
    private static final String[] CONFLICT_VALUES = new String[]{"", " OR ROLLBACK ", " OR ABORT ", " OR FAIL ", " OR IGNORE ", " OR REPLACE "};

    /**
     * Captures the first word after INTO, FROM, TABLE or UPDATE, skipping IF [NOT] EXISTS and one
     * opening quote or bracket; "CREATE TABLE IF NOT EXISTS [msg] (...)" gives msg.
     */
    private static final Pattern TABLE_NAME = Pattern.compile(
            "\\b(?:INTO|FROM|TABLE|UPDATE)\\s+(?:IF\\s+(?:NOT\\s+)?EXISTS\\s+)?[\"'`\\[]?(\\w+)", Pattern.CASE_INSENSITIVE);

    public static String defaultIfBlank(String value, String defaultValue) {
        return TextUtils.isEmpty(value) || value.trim().length() == 0 ? defaultValue : value;
    }

    public static TableInfo<?> getTableInfo(Class<? extends TableEntry> clazz) {
        return TableInfoCache.getInstance().getTableInfo(clazz);
    }

    /**
     * 所有字段名, 按sort排序(含_id)
     */
    public static String[] getColumnNames(Class<? extends TableEntry> clazz) {
        TableInfo<?> tableInfo = getTableInfo(clazz);
        return tableInfo == null ? null : tableInfo.getColumnNames();
    }

    /**
     * 从sql语句中取出表名
     */
    public static String getTableName(String sql) {
        if (sql == null) {
            return null;
        }
        Matcher m = TABLE_NAME.matcher(sql);
        // Only the first keyword match counts, so "INSERT INTO a SELECT * FROM b" gives a; no
        // match gives null.
        return m.find() ? m.group(1) : null;
    }

    private static String columnDefinition(ColumnInfo ci, boolean alter) {
        StringBuilder sb = new StringBuilder(ci.name).append(' ').append(ci.typeHandler.getColumnType().name());
        if (ci.primaryKey) {
            // A key column gets nothing else; SQLite allows AUTOINCREMENT only on an INTEGER
            // PRIMARY KEY, so the key field's handler must report INTEGER.
            return sb.append(" PRIMARY KEY AUTOINCREMENT").toString();
        }
        // For CREATE a non-nullable column is always NOT NULL; for ALTER only when a default is
        // present, otherwise it is added as nullable.
        if (!ci.nullable && (ci.defaultValue != null || !alter)) {
            sb.append(" NOT NULL");
        }
        if (ci.defaultValue != null) {
            sb.append(" DEFAULT ");
            if (ci.typeHandler.getColumnType() == ColumnType.TEXT) {
                // TEXT defaults are quoted with inner quotes doubled, so it's becomes 'it''s';
                // other types append the default as written, e.g. DEFAULT 0.
                sb.append('\'').append(ci.defaultValue.replace("'", "''")).append('\'');
            } else {
                sb.append(ci.defaultValue);
            }
        }
        return sb.toString();
    }

    public static String getCreateTableStatement(Class<? extends TableEntry> clazz, String tablename) {
        StringBuilder sb = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(tablename).append(" (");
        ColumnInfo[] columns = getTableInfo(clazz).getColumns();
        for (int i = 0; i < columns.length; i++) {
            if (i > 0) {
                sb.append(", ");
            }
            sb.append(columnDefinition(columns[i], false));
        }
        return sb.append(')').toString();
    }

    /**
     * 新增字段(ALTER TABLE 不能加无默认值的 NOT NULL 字段, 故此处只带默认值)
     */
    public static String getAddColumnStatement(String tablename, ColumnInfo column) {
        if (column == null || column.primaryKey) {
            // Null for a missing or key column, so callers must skip a null result.
            return null;
        }
        return "ALTER TABLE " + tablename + " ADD COLUMN " + columnDefinition(column, true);
    }

    /**
     * 索引名在db内唯一, 故加上表名前缀; "名称:序号"的字段按序号排在联合索引中
     */
    public static List<String> getCreateIndexStatements(Class<? extends TableEntry> clazz, String tablename) {
        // TreeMaps keep index names sorted, so statements come out in name order, plain indexes
        // before unique ones.
        Map<String, TreeMap<Integer, String>> indexes = new TreeMap<String, TreeMap<Integer, String>>();
        Map<String, TreeMap<Integer, String>> uniqueIndexes = new TreeMap<String, TreeMap<Integer, String>>();
        for (ColumnInfo ci : getTableInfo(clazz).getColumns()) {
            collectIndex(indexes, ci.indexNames, ci.name);
            collectIndex(uniqueIndexes, ci.uniqueIndexNames, ci.name);
        }
        List<String> sqls = new ArrayList<String>();
        addIndexStatements(sqls, indexes, tablename, "");
        addIndexStatements(sqls, uniqueIndexes, tablename, "UNIQUE ");
        return sqls;
    }

    private static void collectIndex(Map<String, TreeMap<Integer, String>> indexes, String[] names, String column) {
        if (names == null) {
            return;
        }
        for (String name : names) {
            // For "ab:1" the index is ab and the column's position is 1; without a suffix the
            // position is the number of columns already in that index.
            String[] parts = name.trim().split(":");
            TreeMap<Integer, String> columns = indexes.get(parts[0]);
            if (columns == null) {
                columns = new TreeMap<Integer, String>();
                indexes.put(parts[0], columns);
            }
            // A non-numeric suffix throws NumberFormatException, and a position already taken
            // replaces the earlier column.
            int order = parts.length > 1 ? Integer.parseInt(parts[1].trim()) : columns.size();
            columns.put(order, column);
        }
    }

    private static void addIndexStatements(List<String> sqls, Map<String, TreeMap<Integer, String>> indexes, String tablename, String unique) {
        for (Map.Entry<String, TreeMap<Integer, String>> index : indexes.entrySet()) {
            // Columns b (ab:0) and a (ab:1) on table t give CREATE INDEX IF NOT EXISTS t_ab ON t
            // (b, a).
            sqls.add("CREATE " + unique + "INDEX IF NOT EXISTS " + tablename + "_" + index.getKey() + " ON " + tablename
                    + " (" + TextUtils.join(", ", index.getValue().values()) + ")");
        }
    }

    /**
     * 插入语句, 不含主键: 参数按 TableEntry.bindArgs 的顺序
     */
    public static String getInsertWithOnConflict(Class<? extends TableEntry> clazz, String tablename, int conflictAlgorithm) {
        return buildInsert("INSERT" + CONFLICT_VALUES[conflictAlgorithm] + "INTO ", clazz, tablename);
    }

    public static String getReplaceStatement(Class<? extends TableEntry> clazz, String tablename) {
        return buildInsert("REPLACE INTO ", clazz, tablename);
    }

    private static String buildInsert(String head, Class<? extends TableEntry> clazz, String tablename) {
        StringBuilder names = new StringBuilder();
        StringBuilder values = new StringBuilder();
        for (ColumnInfo ci : getTableInfo(clazz).getColumns()) {
            if (ci.primaryKey) {
                continue;
            }
            if (values.length() > 0) {
                names.append(", ");
                values.append(", ");
            }
            names.append(ci.name);
            values.append('?');
        }
        // The key column is skipped, so columns _id, name, age give REPLACE INTO t (name, age)
        // VALUES (?, ?).
        return head + tablename + " (" + names + ") VALUES (" + values + ")";
    }
}
