/*
 * A single statistics reporter whose init captures the application and fills the shared AppInfo
 * holder with package, version, channel and upload-mode data. It then builds a fresh SessionInfo,
 * opens the event database, stops SdkStarter and restarts EventReporter. Calling init again with
 * the same Application object returns at once, so this setup runs once per application.
 */
package unnamed;

import android.app.Application;
import android.content.pm.PackageInfo;

import com.data.plus.statistic.db.database.XNDBEventDatabase;

/**
 * The statistics SDK: the reporter the trackers call, holding the application and the session.
 * init opens the event database; uploads start with SdkStarter.start.
 */
public final class XNPlusSdk extends StatisticsReporter {

    private static final XNPlusSdk INSTANCE = new XNPlusSdk();

    public Application application;

    private SessionInfo sessionInfo;

    public static XNPlusSdk getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized so two callers can't interleave filling AppInfo and replacing the session; the
     * == check skips only the identical Application object.
     */
    public synchronized void init(Application app) {
        if (application == app) {
            return;
        }
        application = app;
        AppInfo info = AppInfo.AppInfoHolder.appInfo;
        info.packageName = app.getPackageName();
        info.appId = app.getPackageName();
        info.productName = app.getString(com.duo.duo.airs.R.string.app_name);
        // A failed package lookup is only logged: versionName and versionCode keep their previous
        // values and init carries on.
        try {
            PackageInfo packageInfo = app.getPackageManager().getPackageInfo(info.packageName, 0);
            info.versionName = packageInfo.versionName;
            info.versionCode = String.valueOf(packageInfo.getLongVersionCode());
        } catch (Exception e) {
            Logger.error(e.toString());
        }
        info.channelName = AppContextHolder.INSTANCE.getChannel();
        // The market name is always the channel name.
        info.marketName = info.channelName;
        info.plainUpload = app.getResources().getBoolean(com.duo.duo.airs.R.bool.statistics_plain_upload);
        sessionInfo = new SessionInfo();
        sessionInfo.networkConnected = SdkUtils.isNetworkReady();
        sessionInfo.userAgent = System.getProperty("http.agent");
        XNDBEventDatabase.open(app);
        // These run last, after the database is open and the new session exists.
        SdkStarter.getInstance().stop();
        EventReporter.getInstance().restart();
    }

    public SessionInfo getSessionInfo() {
        return sessionInfo;
    }

    /**
     * Returns the same object as getSessionInfo; both are null until init has run.
     */
    public SessionInfo getConfig() {
        return sessionInfo;
    }
}
