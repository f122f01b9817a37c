package com.alibaba.doraemon;

/**
 * Task priority, lowest first: a later constant runs before an earlier one.
 */
public enum Priority {
    LOW, NORMAL, IMMEDIATE
}
