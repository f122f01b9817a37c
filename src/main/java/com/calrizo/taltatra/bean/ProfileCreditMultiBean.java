/*
 * A single row for a multi-type list: the constructor fixes an item type, and getItemType returns
 * it so a MultiItemEntity-based adapter can choose a layout per row. A row normally carries either
 * auth-job data or punishment data, matching AUTH_JOB_DATA or PUNISHMENT_DATA. The list setters
 * return this, so a row can be built in one chain, for example new
 * ProfileCreditMultiBean(PUNISHMENT_DATA).setPunishment(list).
 */
package com.calrizo.taltatra.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.calrizo.taltatra.bean.ProfileCreditBean.AuthJobDataBean;
import com.calrizo.taltatra.bean.ProfileCreditBean.PunishmentBean;

import java.util.List;

public class ProfileCreditMultiBean implements MultiItemEntity {
    public static final int AUTH_JOB_DATA = 1;
    public static final int PUNISHMENT_DATA = 2;
    private List<AuthJobDataBean> authJobData;
    private List<PunishmentBean> punishment;
    private int type;

    public ProfileCreditMultiBean(int type) {
        this.type = type;
    }

    public List<AuthJobDataBean> getAuthJobData() {
        return this.authJobData;
    }

    @Override
    public int getItemType() {
        // Reads the same field as getType, so calling setType later also changes the layout this
        // row maps to.
        return this.type;
    }

    public List<PunishmentBean> getPunishment() {
        return this.punishment;
    }

    public int getType() {
        return this.type;
    }

    public ProfileCreditMultiBean setAuthJobData(List<AuthJobDataBean> authJobData) {
        this.authJobData = authJobData;
        return this;
    }

    public ProfileCreditMultiBean setPunishment(List<PunishmentBean> punishment) {
        this.punishment = punishment;
        return this;
    }

    public void setType(int type) {
        this.type = type;
    }
}
