/*
 * Wraps one ProfessionAuthResultBean in the field jobAuth, which is null until setJobAuth is
 * called.
 */
package com.calrizo.taltatra.bean;

//职业认证界面_获取认证结果
public class JobAuthBean {
    private ProfessionAuthResultBean jobAuth;

    public ProfessionAuthResultBean getJobAuth() {
        return jobAuth;
    }

    public void setJobAuth(ProfessionAuthResultBean jobAuth) {
        this.jobAuth = jobAuth;
    }
}
