// Stand-in for the Facebook Audience Network SDK: not the real library. Any ad adapter.
package com.facebook.ads.internal.adapters;

public interface AdAdapter {
}
