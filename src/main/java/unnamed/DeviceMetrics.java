/*
 * Reads the screen size in pixels and the SIM operator code through the SDK's stored application.
 * The sizes follow the display metrics of the current orientation.
 */
package unnamed;

import android.content.Context;
import android.telephony.TelephonyManager;

public final class DeviceMetrics {
    private DeviceMetrics() {
    }

    public static int getScreenHeight() {
        return XNPlusSdk.getInstance().application.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth() {
        return XNPlusSdk.getInstance().application.getResources().getDisplayMetrics().widthPixels;
    }

    /** The SIM's MCC+MNC, "" without a SIM. */
    public static String getSimOperatorId() {
        TelephonyManager manager = (TelephonyManager) XNPlusSdk.getInstance().application
                .getSystemService(Context.TELEPHONY_SERVICE);
        // No telephony service and no answer from the SIM both end as "".
        String id = manager == null ? null : manager.getSimOperator();
        return id == null ? "" : id;
    }
}
