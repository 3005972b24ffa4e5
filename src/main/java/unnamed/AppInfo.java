/*
 * A holder of public fields with no checks, so unset strings read as null and plainUpload as
 * false. The nested holder class makes one shared instance, created when the holder is first used.
 */
package unnamed;

/**
 * The application's details that the statistics SDK sends with every upload; XNPlusSdk.init fills
 * the shared instance.
 */
public final class AppInfo {
    public String packageName;
    public String marketName;
    public String appId;
    public String productName;
    public String versionName;
    public String versionCode;
    public String channelName;
    /** true: the upload body goes as plain JSON; false: PayloadEncryptor encrypts it. */
    public boolean plainUpload;

    public static final class AppInfoHolder {
        public static final AppInfo appInfo = new AppInfo();
    }
}
