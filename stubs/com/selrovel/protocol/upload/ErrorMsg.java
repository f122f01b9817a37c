package com.selrovel.protocol.upload;

/**
 * Stand-in for the IM transport's upload errors (its gateway can't be had).
 */
public class ErrorMsg {

    public enum EStatus {
        FILE_NOT_FOUND(-1, "file not found"),
        NETWORK_ERROR(-2, "network error"),
        SERVER_ERROR(-3, "server error");

        private final int code;
        private final String reason;

        EStatus(int code, String reason) {
            this.code = code;
            this.reason = reason;
        }

        public int code() {
            return code;
        }

        public String reason() {
            return reason;
        }
    }
}
