/*
 * Holds quota and task progress in public fields, most of them grouped into small static nested
 * classes that each pair a used count with a total. Every nested class implements Serializable, so
 * the whole object can serialize together with its parts. There are no accessors: callers read and
 * write fields directly, and each nested object is null until it is assigned.
 */
package com.calrizo.taltatra.bean;

import java.io.Serializable;

public class MyEquitInfo implements Serializable{
    public FastInvitedStatus fastInvitedStatus;//快速邀请建立人脉状态
    /**
     * The nested classes are static, so they are created without an outer MyEquitInfo, unlike
     * InviteManagementBean.Invitees.
     */
    public static class FastInvitedStatus implements Serializable{
        /**
         * Nothing checks that a used count stays at or below its total, so total minus used can
         * come out negative. For example, a total of 5 and a used count of 7 gives -2.
         */
        public int fastInvitedAllCount;//总数
        public int usedFastInvitedCount;//已用
    }
    public FriendAmountStatus friendAmountStatus;//人脉数量状态
    /**
     * Carries two used/total pairs: secretary counts, which repeat the fields of
     * FriendSecretaryStatus, and friend counts.
     */
    public static class FriendAmountStatus implements Serializable{
        public int friendSecretaryAllCount;//人脉秘书总数
        public int usedFriendSecretaryCount;//已用
        public int usedFriendCount;//已用人脉数
        public int friendAllCount;//总数
    }
    public FriendSecretaryStatus friendSecretaryStatus;//人脉秘书
    public static class FriendSecretaryStatus implements Serializable{
        public int friendSecretaryAllCount;//总数
        public int usedFriendSecretaryCount;//已用
    }
    public DailyInvitedStatus dailyInvitedStatus;//每天邀请建立人脉状态
    public static class DailyInvitedStatus implements Serializable{
        public int usedDailyInvitedCount;//已用邀请人脉数
        public int dailyInvitedAllCount;//总数
    }
    public int renmaiSearchAllCount;//人脉搜索总数

    public TaskFriendStatus taskFriendStatus;//人脉任务
    public static class TaskFriendStatus implements Serializable{
        public int taskUsedFriendCount;//任务已加人脉数
        public int taskAllFriendCount;//任务目标人脉数
    }
    public TaskFastInvitedStatus taskFastInvitedStatus;//邀请好友任务
    public static class TaskFastInvitedStatus implements Serializable{
        public int taskUsedFastInvitedCount;//任务已快速建立人脉任务数
        public int taskFastInvitedAllCount;//任务目标快速建立人脉任务数
    }
    public TaskDailyAddFriendStauts taskDailyAddFriendStauts;// 每日加人任务
    public static class TaskDailyAddFriendStauts implements Serializable{
        public int taskUsedDailyAddFriendCount;//任务已加人数
        public int taskDailyFriendAllCount;//任务目标加人数
    }
    public TaskLookUnfriendStatus taskLookUnfriendStatus;// 查看未加人名片任务
    public static class TaskLookUnfriendStatus implements Serializable{
        public int taskUsedLookUnfriendCount;//任务已查看名片数
        public int taskLookUnfriendAllCount;//任务目标查看名片数
    }
    public int taskLookVisitorCount;// 查看访客任务 目标数
    public int taskRenMaiSearchCount;//王牌搜索任务目标数
    public boolean isRealName;//能否加人
    /**
     * remainVipDay is the only long among these counts; the rest are int.
     */
    public long remainVipDay;//剩余vip天数
    public int accoutType;//用户类型 VIP 普通
}
