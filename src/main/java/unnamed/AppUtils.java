package unnamed;

public final class AppUtils {
    private AppUtils() {
    }

    public static String getAppVersion() {
        return AppInfo.AppInfo2.appInfo.versionName;
    }
}
