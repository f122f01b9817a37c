/*
 * An empty final class with no members, so it holds no data and cannot be subclassed.
 */
package com.calrizo.taltatra.bean;

public final class EmptyBeanMarkerB {
}
