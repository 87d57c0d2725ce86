// Stand-in for the Facebook Audience Network SDK: not the real library. A failed load's reason.
package com.facebook.ads;

public class AdError {
    public static final AdError NO_FILL = new AdError("No fill");

    /**
     * The SDK's AdError also carries an error code; only a message is kept here.
     */
    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
