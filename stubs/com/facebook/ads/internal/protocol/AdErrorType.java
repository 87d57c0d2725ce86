// Stand-in for the Facebook Audience Network SDK: not the real library.
package com.facebook.ads.internal.protocol;

public enum AdErrorType {
    NO_FILL(1001),
    CLEAR_TEXT_SUPPORT_NOT_ALLOWED(2000);

    private final int errorCode;

    AdErrorType(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
