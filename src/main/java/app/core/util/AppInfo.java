/*
 * Plain mutable statics that stay null until something assigns them.
 */
package app.core.util;

/**
 * The app identity copied from AppConfig at start.
 */
public class AppInfo {
    public static String code;
    public static String version;
    public static String packageName;
}
