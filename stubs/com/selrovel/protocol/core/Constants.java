package com.selrovel.protocol.core;

/**
 * Stand-in for the IM transport's constants (its gateway can't be had): the status of a reply.
 */
public class Constants {

    public enum Status {
        OK(200),
        NOT_FOUND(404),
        REQUEST_TIMEOUT(408),
        INTERNAL_SERVER_ERROR(500),
        NETWORK_BROKEN(-2),
        UNKNOWN(-1);

        public final int code;

        Status(int code) {
            this.code = code;
        }

        public static Status fromCode(int code) {
            for (Status status : values()) {
                if (status.code == code) {
                    return status;
                }
            }
            return UNKNOWN;
        }
    }
}
