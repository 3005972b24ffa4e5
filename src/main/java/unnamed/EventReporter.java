/*
 * Queues statistics events in the event database and asks the upload thread to send them. restart
 * must run before onReport or sendAll do anything. All three methods are synchronized, so the
 * thread cannot be swapped while an event is stored or a send is requested.
 */
package unnamed;

import com.data.plus.statistic.bean.XNEventBean;
import com.data.plus.statistic.db.bean.XNDBEventBean;
import com.data.plus.statistic.db.database.XNDBEventDatabase;

/**
 * Stores each event under its virtual address (realtime or batch), has EventUploadThread relabel it
 * to "1" (realtime) or "2" (batch) and, once SdkStarter has started, sends: realtime events at once,
 * batch events when 30 are stored or on SdkStarter's 15 s timer.
 */
public final class EventReporter {
    public static final String REALTIME_ADDRESS = "https://realtime-events.example/realtime-events";
    public static final String BATCH_ADDRESS = "https://batch-events.example/batch-events";
    public static final String REALTIME = "1";
    public static final String BATCH = "2";

    private static final EventReporter INSTANCE = new EventReporter();

    private EventUploadThread uploadThread;

    public static EventReporter getInstance() {
        return INSTANCE;
    }

    /** A new upload thread for a newly initialised SDK. */
    synchronized void restart() {
        // The old thread is quit before it is replaced, so only one upload thread runs after a
        // restart.
        if (uploadThread != null) {
            uploadThread.quit();
        }
        EventUploadThread.uploadHandler = null;
        uploadThread = new EventUploadThread("XNSendMessageThread");
    }

    /** Events of type real_time go as realtime whatever the flag says. */
    public synchronized void onReport(boolean realtime, String json, XNEventBean bean) {
        XNDBEventDatabase database = XNDBEventDatabase.getInstance();
        // Without a database or an upload thread, the event is logged and dropped, not kept for
        // later.
        if (database == null || uploadThread == null) {
            Logger.error("示例SDK 未初始化，事件未保存：" + json);
            return;
        }
        boolean now = realtime || "real_time".equals(bean.getEvent_type());
        String address = now ? REALTIME_ADDRESS : BATCH_ADDRESS;
        XNDBEventBean row = new XNDBEventBean();
        row.setEvent(json);
        row.setUrl(address);
        // The row is stored before any send is scheduled, so the send can find it.
        database.getXNEventsDao().insert(row);
        uploadThread.scheduleSend(address, 3, 0);
        // Before the starter has started, events are only stored, and they leave on a later send.
        if (SdkStarter.getInstance().isStarted()) {
            XNPlusSdk.getInstance().getSessionInfo().networkConnected = SdkUtils.isNetworkReady();
            uploadThread.scheduleSend(now ? REALTIME : BATCH, now ? 1 : 0, 0);
            // Each reported event restarts the periodic timer at PERIOD_SECONDS.
            SdkStarter.getInstance().updateTimer(SdkStarter.PERIOD_SECONDS);
        }
    }

    /** Sends every stored event, realtime and batch. */
    synchronized void sendAll() {
        if (uploadThread != null) {
            XNPlusSdk.getInstance().getSessionInfo().networkConnected = SdkUtils.isNetworkReady();
            uploadThread.scheduleSend(BATCH, 4, 0);
        }
    }
}
