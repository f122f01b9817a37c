/*
 * Holds two int status codes and a help URL string, with no checks on any of them.
 */
package com.calrizo.taltatra.bean;

public class AuthInfoBean {

    private int realNameStatus;
    private int jobAuthStatus;
    private String help_url;

    public int getRealNameStatus() {
        return realNameStatus;
    }

    public void setRealNameStatus(int realNameStatus) {
        this.realNameStatus = realNameStatus;
    }

    public int getJobAuthStatus() {
        return jobAuthStatus;
    }

    public void setJobAuthStatus(int jobAuthStatus) {
        this.jobAuthStatus = jobAuthStatus;
    }

    /**
     * The accessors keep the snake_case name, so the bean-style property is help_url, matching the
     * field.
     */
    public String getHelp_url() {
        return help_url;
    }

    public void setHelp_url(String help_url) {
        this.help_url = help_url;
    }
}
