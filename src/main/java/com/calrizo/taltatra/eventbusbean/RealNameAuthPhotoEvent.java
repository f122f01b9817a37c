/*
 * Field-free type; an instance carries nothing beyond its class.
 */
package com.calrizo.taltatra.eventbusbean;

/**
 * 刷新上传身份认证图片event
 *
 */

public class RealNameAuthPhotoEvent {

    public RealNameAuthPhotoEvent() {
    }
}
