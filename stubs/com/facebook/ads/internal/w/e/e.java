// Stand-in for the Facebook Audience Network SDK: not the real library. Sends report URLs: each as
// an HTTP GET with the params as query parameters, on a background thread.
package com.facebook.ads.internal.w.e;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class e {
    private final Map<String, String> params;

    public e(Context context, Map<String, String> params) {
        this.params = params;
    }

    public void execute(final String... urls) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (String url : urls) {
                    Uri.Builder builder = Uri.parse(url).buildUpon();
                    if (params != null) {
                        for (Map.Entry<String, String> param : params.entrySet()) {
                            builder.appendQueryParameter(param.getKey(), param.getValue());
                        }
                    }
                    try {
                        HttpURLConnection connection = (HttpURLConnection) new URL(builder.build().toString()).openConnection();
                        connection.getResponseCode();
                        connection.disconnect();
                    } catch (IOException ex) {
                        Log.w("e", "report not sent: " + url, ex);
                    }
                }
            }
        }).start();
    }
}
