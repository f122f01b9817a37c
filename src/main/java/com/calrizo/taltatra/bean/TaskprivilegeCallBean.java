/*
 * Groups three response shapes for privilege checks, each an int state plus a result object
 * holding one hasPrivilege flag; the outer class itself holds no data. Every nested class is a
 * non-static inner class, so building a ResultBean needs an instance of its enclosing response,
 * which in turn needs a TaskprivilegeCallBean instance. hasPrivilege defaults to false, and result
 * stays null until it is set.
 */
package com.calrizo.taltatra.bean;

public class TaskprivilegeCallBean {

    /**
     * Same shape as the other two responses, but a distinct type that is not interchangeable with
     * them.
     */
    public class HasPrivilegeLookUnfriendinfo {
        private ResultBean result;
        private int state;

        public ResultBean getResult() {
            return this.result;
        }

        public int getState() {
            return this.state;
        }

        public void setResult(ResultBean result) {
            this.result = result;
        }

        public void setState(int state) {
            this.state = state;
        }

        /**
         * Each response declares its own ResultBean, so the three ResultBean types differ even
         * though their fields match.
         */
        public class ResultBean {
            private boolean hasPrivilege;

            public ResultBean() {
            }

            public boolean isHasPrivilege() {
                return this.hasPrivilege;
            }

            public void setHasPrivilege(boolean hasPrivilege) {
                this.hasPrivilege = hasPrivilege;
            }
        }
    }

    /**
     * A separate response type with its own nested ResultBean.
     */
    public class HasPrivilegeToUploadCustomerCover {
        private ResultBean result;
        private int state;

        public ResultBean getResult() {
            return this.result;
        }

        public int getState() {
            return this.state;
        }

        public void setResult(ResultBean result) {
            this.result = result;
        }

        public void setState(int state) {
            this.state = state;
        }

        /**
         * Not assignable to the other two ResultBean types despite the identical field.
         */
        public class ResultBean {
            private boolean hasPrivilege;

            public ResultBean() {
            }

            public boolean isHasPrivilege() {
                return this.hasPrivilege;
            }

            public void setHasPrivilege(boolean hasPrivilege) {
                this.hasPrivilege = hasPrivilege;
            }
        }
    }

    /**
     * Third response of the same state-and-result shape.
     */
    public class HasPrivilegeToUseGroupSender {
        private ResultBean result;
        private int state;

        public ResultBean getResult() {
            return this.result;
        }

        public int getState() {
            return this.state;
        }

        public void setResult(ResultBean result) {
            this.result = result;
        }

        public void setState(int state) {
            this.state = state;
        }

        /**
         * Reading isHasPrivilege before a value is set returns false, the boolean default.
         */
        public class ResultBean {
            private boolean hasPrivilege;

            public ResultBean() {
            }

            public boolean isHasPrivilege() {
                return this.hasPrivilege;
            }

            public void setHasPrivilege(boolean hasPrivilege) {
                this.hasPrivilege = hasPrivilege;
            }
        }
    }
}
