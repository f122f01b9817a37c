/*
 * Declares no fields or methods, so an instance carries no data beyond its type.
 */
package com.calrizo.taltatra.bean;

public class ProfessionAuthStatusChangeEvent{
}
