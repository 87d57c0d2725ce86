// Stand-in for the Facebook Audience Network SDK: not the real library. An error: a() its type,
// b() its message.
package com.facebook.ads.internal.protocol;

public class a {
    private final AdErrorType type;
    private final String message;

    public a(AdErrorType type, String message) {
        this.type = type;
        this.message = message;
    }

    public AdErrorType a() {
        return type;
    }

    public String b() {
        return message;
    }
}
