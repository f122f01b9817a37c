/*
 * Runtime field annotation describing one table column: its name, default, nullability, an id
 * flag, a sort order, and the plain and unique indexes it belongs to.
 */
package com.alibaba.bee.impl.table;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标记数据表字段. indexName / uniqueIndexName: 以","分隔的索引名, "名称:序号"给出字段在联合索引中的位置
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface DBColumn {

    String name() default "";

    /** "_ali_sqlite_val_" 表示没有默认值 */
    String defaultValue() default "_ali_sqlite_val_";

    boolean nullable() default true;

    boolean id() default false;

    int sort() default 0;

    String indexName() default "";

    String uniqueIndexName() default "";
}
