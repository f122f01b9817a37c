/*
 * A page of visitor records: a state code, a total, a has-more flag, a finished-task flag, a last
 * visit time and an array of Visitor entries. Accessors read and write fields directly, so the
 * stored array is shared with callers. Each Visitor holds identity and display strings, an account
 * type and a time.
 */
package com.calrizo.taltatra.bean;

public class VisitorListBean {
    private boolean hasMore;
    private boolean isFinishTask;
    /**
     * Held as an int, whereas Visitor.time is a long, so copying a visitor time into this field
     * needs an explicit narrowing cast that can overflow.
     */
    private int lastVisitTime;
    private int state;
    /**
     * Set independently of visitors, so it can exceed the length of the current array, for example
     * a total of 40 with 20 visitors.
     */
    private int total;
    private Visitor[] visitors;

    public int getLastVisitTime() {
        return this.lastVisitTime;
    }

    public int getState() {
        return this.state;
    }

    public int getTotal() {
        return this.total;
    }

    public Visitor[] getVisitors() {
        return this.visitors;
    }

    /**
     * With setFinishTask, the JavaBeans property name is finishTask, not isFinishTask.
     */
    public boolean isFinishTask() {
        return this.isFinishTask;
    }

    public boolean isHasMore() {
        return this.hasMore;
    }

    public void setFinishTask(boolean isFinishTask) {
        this.isFinishTask = isFinishTask;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setLastVisitTime(int lastVisitTime) {
        this.lastVisitTime = lastVisitTime;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setVisitors(Visitor[] visitors) {
        this.visitors = visitors;
    }

    /**
     * A non-static inner class, so constructing a Visitor needs an enclosing VisitorListBean
     * instance, for example list.new Visitor().
     */
    public class Visitor {
        private int accountType;
        private String company;
        private String name;
        private String sid;
        /**
         * A long, unlike lastVisitTime on the enclosing bean, which is an int.
         */
        private long time;
        private String title;
        private String userface;

        public Visitor() {
        }

        public int getAccountType() {
            return this.accountType;
        }

        public String getCompany() {
            return this.company;
        }

        public String getName() {
            return this.name;
        }

        public String getSid() {
            return this.sid;
        }

        public long getTime() {
            return this.time;
        }

        public String getTitle() {
            return this.title;
        }

        public String getUserface() {
            return this.userface;
        }

        public void setAccountType(int accountType) {
            this.accountType = accountType;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUserface(String userface) {
            this.userface = userface;
        }
    }
}
