/*
 * Field-free type with an empty constructor; instances carry no data.
 */
package com.calrizo.taltatra.eventbusbean;

/**
 * 退出密码修改/设置页Event
 *
 */
public class FinishPayPasswordActivity {

    public FinishPayPasswordActivity() {
    }
}
