/*
 * Declares an interface with no methods, so implementing it requires nothing.
 */
package com.calrizo.taltatra.utils.image;

public interface GestureImageViewListener {
}
