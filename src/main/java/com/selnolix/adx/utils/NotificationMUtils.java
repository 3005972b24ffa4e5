/*
 * Builds and posts every download notification on one low-importance channel, keyed by the
 * caller's id so each stage replaces the last in place. The start notification is the progress one
 * at 0/0. The progress notification is ongoing, and its tap and cancel action go to broadcast
 * receivers. The finish notification keeps the same receiver but adds the url, and the installed
 * one opens an activity.
 */
package com.selnolix.adx.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.selnolix.adx.R;
import com.selnolix.adx.download.DownloadInfo;
import com.selnolix.adx.download.DownloadNotificationCancelReceiver;
import com.selnolix.adx.download.DownloadNotificationReceiver;

/**
 * The app-download notifications: start, progress (tap pauses or resumes, "取消" asks to delete),
 * finished (tap installs, through the receiver's "key" extra) and installed (tap opens the app).
 */
public class NotificationMUtils {

    private static final String CHANNEL_ID = "adx_download";

    private static NotificationManager manager(Context context) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel exists only from Android O. It is created on first use and found by
        // getNotificationChannel afterwards.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && nm.getNotificationChannel(CHANNEL_ID) == null) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "下载", NotificationManager.IMPORTANCE_LOW));
        }
        return nm;
    }

    /**
     * setOnlyAlertOnce keeps repeated notify calls with the same id, such as each progress step,
     * from alerting again.
     */
    private static NotificationCompat.Builder builder(Context context, String title, String content) {
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(content)
                .setOnlyAlertOnce(true);
    }

    private static PendingIntent broadcast(Context context, int id, Intent intent) {
        // FLAG_UPDATE_CURRENT lets a later intent with the same id and receiver replace the extras
        // of the earlier PendingIntent, which is how the finish tap gains its key. Android 12 and
        // later require a mutability flag on every PendingIntent.
        return PendingIntent.getBroadcast(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public static void showStartNotification(Context context, int id, String title, String content) {
        showProgressNotification(context, id, title, content, 0, 0, "");
    }

    public static void showProgressNotification(Context context, int id, String title, String content,
                                                int curMB, int maxMB, String status) {
        // The size text replaces the content argument. For example, curMB 12 and maxMB 40 show
        // 12/40MB with the bar at 12 of 40, while maxMB 0 makes the bar indeterminate.
        NotificationCompat.Builder progressBuilder = builder(context, title, content)
                .setSubText(status)
                .setContentText(curMB + "/" + maxMB + "MB")
                .setProgress(maxMB, curMB, maxMB == 0)
                .setOngoing(true)
                .setContentIntent(broadcast(context, id, new Intent(context, DownloadNotificationReceiver.class)))
                .addAction(0, "取消", broadcast(context, -id, new Intent(context, DownloadNotificationCancelReceiver.class)));
        manager(context).notify(id, progressBuilder.build());
    }

    public static void showFinishNotification(Context context, int id, String title, String content, DownloadInfo info) {
        Intent install = new Intent(context, DownloadNotificationReceiver.class).putExtra("key", info.url);
        manager(context).notify(id, builder(context, title, content)
                .setAutoCancel(true)
                .setContentIntent(broadcast(context, id, install))
                .build());
    }

    public static void showOpenNotification(Context context, int id, String title, String content, Intent open) {
        manager(context).notify(id, builder(context, title, content)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, id, open,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .build());
    }

    public static void cancelNotification(Context context, int id) {
        manager(context).cancel(id);
    }
}
