/*
 * An empty final class with no fields or methods, so it holds no data and cannot be subclassed.
 */
package com.calrizo.taltatra.bean;

public final class EmptyBeanMarkerA {
}
