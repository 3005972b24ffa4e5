/*
 * Returns the shared AppInfo's version name, which is null until something sets it.
 */
package unnamed;

public final class AppUtils {
    private AppUtils() {
    }

    public static String getAppVersion() {
        return AppInfo.AppInfoHolder.appInfo.versionName;
    }
}
