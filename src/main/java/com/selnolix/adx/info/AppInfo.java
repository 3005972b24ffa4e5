/*
 * Holds an app's display name, package name and version name as three public string fields that
 * start as empty strings. The getters of a no-arg instance therefore return "" rather than null
 * unless null is stored. The setters return this so calls can be chained.
 */
package com.selnolix.adx.info;

/**
 * 应用信息
 */
public class AppInfo {
    public String appname = "";
    public String packagename = "";
    public String versionName = "";

    public AppInfo() {
    }

    /**
     * Stores the arguments as given, so passing null replaces the empty-string default with null.
     */
    public AppInfo(String appname, String packagename, String versionName) {
        this.appname = appname;
        this.packagename = packagename;
        this.versionName = versionName;
    }

    public String getAppname() {
        return appname;
    }

    public String getPackagename() {
        return packagename;
    }

    public String getVersionName() {
        return versionName;
    }

    public AppInfo setAppname(String appname) {
        this.appname = appname;
        return this;
    }

    public AppInfo setPackagename(String packagename) {
        this.packagename = packagename;
        return this;
    }

    public AppInfo setVersionName(String versionName) {
        this.versionName = versionName;
        return this;
    }

    @Override
    public String toString() {
        return "AppInfo{" +
                ", appname='" + appname + '\'' +
                ", packagename='" + packagename + '\'' +
                ", versionName='" + versionName + '\'' +
                '}';
    }
}
