/*
 * Plain mutable holder for the session's user id, network type and connection flag, position
 * strings and user agent; callers read and write the public fields directly.
 */
package unnamed;

/**
 * The statistics session: the network state the uploads check and the values sent with each event.
 */
public final class SessionInfo {
    public String userId;
    public String networkType;
    public boolean networkConnected;
    public String latitude;
    public String longitude;
    public String userAgent;

    public String getUserId() {
        return userId;
    }
}
