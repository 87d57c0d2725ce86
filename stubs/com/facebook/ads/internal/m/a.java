// Stand-in for the Facebook Audience Network SDK: not the real library. An ad's data: its report
// URLs per event. Test hook: a.urls, empty unless a test puts a list in it.
package com.facebook.ads.internal.m;

import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class a {
    /** Set only by tests. */
    public static final Map<e, List<String>> urls = new EnumMap<>(e.class);

    public List<String> a(e event) {
        return urls.getOrDefault(event, Collections.<String>emptyList());
    }
}
