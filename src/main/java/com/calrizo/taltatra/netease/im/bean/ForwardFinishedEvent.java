/*
 * Empty marker class with no data, so only its type distinguishes an instance.
 */
package com.calrizo.taltatra.netease.im.bean;

public class ForwardFinishedEvent {
}
