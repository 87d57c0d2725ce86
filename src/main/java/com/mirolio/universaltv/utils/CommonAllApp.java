/*
 * Mutable record of an app's name, package name and an int logo value, filled by the constructor
 * in that order and read or replaced through getters and setters.
 */
package com.mirolio.universaltv.utils;

public class CommonAllApp {
     String AppName;
     String PackageName;
     int Logo;
    public CommonAllApp(String app_name,  String package_name, int logo ) {

       this.AppName=app_name;
        this.PackageName=package_name;
        this.Logo=logo;
    }

    public String getAppName() {
        return AppName;
    }

    public void setAppName(String appName) {
        AppName = appName;
    }

    public String getPackageName() {
        return PackageName;
    }

    public void setPackageName(String packageName) {
        PackageName = packageName;
    }

    public int getLogo() {
        return Logo;
    }

    public void setLogo(int logo) {
        Logo = logo;
    }
}
