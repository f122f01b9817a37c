/*
 * Holds one DynamicEntity passed to the constructor; with no setter, the reference cannot be
 * replaced afterwards.
 */
package com.calrizo.taltatra.eventbusbean;

import com.calrizo.taltatra.entity.DynamicEntity;

public class AddMessageBoardEvent {

    private DynamicEntity dynamicEntity;

    public AddMessageBoardEvent(DynamicEntity dynamicEntity) {
        this.dynamicEntity = dynamicEntity;
    }

    public DynamicEntity getDynamicEntity() {
        return dynamicEntity;
    }

}
