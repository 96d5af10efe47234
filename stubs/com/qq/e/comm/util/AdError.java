package com.qq.e.comm.util;

/**
 * Stand-in for the GDT ad SDK's error (com.qq.e): a code and a message.
 */
public class AdError {
    /** Reported when an ad is loaded before GDTAdSdk.init. */
    public static final int NOT_INITIALIZED = 2001;
    /** Reported when showAD is called with no ad loaded. */
    public static final int NOT_LOADED = 2002;
    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
