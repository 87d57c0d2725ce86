/*
 * Stores a first-launch marker string in the private USER PREFS preferences file.
 */
package com.mirolio.universaltv.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPrefs {

    public static final String USER_PREFS = "USER PREFS";

    public SharedPreferences appSharedPref;
    public SharedPreferences.Editor prefEditor;
    public String isFirstTimeLoading = "isFirstTimeLoading";

    public AppPrefs(Context context) {
        this.appSharedPref = context.getSharedPreferences(USER_PREFS,
                Context.MODE_PRIVATE);
        // One editor is kept for the object's life, and each setter saves with commit, which
        // writes synchronously.
        this.prefEditor = appSharedPref.edit();
    }

    public String getIsFirstTimeLoading() {
        // Returns an empty string until a value has been saved.
        return appSharedPref.getString(isFirstTimeLoading, "");
    }
    public void setIsFirstTimeLoading(String text) {
        prefEditor.putString(isFirstTimeLoading, text).commit();
    }

}
