/*
 * Holds four public strings. The no-argument constructor leaves all of them null; the other
 * constructor also sets lockPackageName equal to packageName.
 */
package com.zenvatro.base.vmobile.model;

/**
 * The app's identity sent with device registration: version, app code and package name. The lock
 * screens live in this same package, so lockPackageName starts as packageName.
 */
public class AppConfig {
    public String version;
    public String code;
    public String packageName;
    public String lockPackageName;

    public AppConfig() {
    }

    public AppConfig(String version, String code, String packageName) {
        this.version = version;
        this.code = code;
        this.packageName = packageName;
        this.lockPackageName = packageName;
    }
}
