/*
 * Routes taps on the download notification. With a "key" extra it looks up that task and installs
 * its APK. Without one, it resumes a paused worker and otherwise cancels the current task.
 */
package com.selnolix.adx.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.selnolix.adx.utils.LogUtil;

/**
 * 下载提示点击事件接收器
 */

public class DownloadNotificationReceiver extends BroadcastReceiver {
    private static final String TAG = "DownloadNotificationReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        try {

            LogUtil.i(TAG, "DownloadNotificationReceiver.");

            if (intent == null)
                return;

            String key = intent.getStringExtra("key");
            if (key != null && !TextUtils.isEmpty(key)) {
                // An unknown key matches no task, so the tap does nothing.
                DownloadInfo downloadInfo = DownloadWorker.getInstance().findDownloadInfo(key);
                if (downloadInfo != null) {
                    DownloadWorker.installApk(downloadInfo);
                }
            } else if (DownloadWorker.getInstance().getStatus() == DownloadWorker.DOWN_PAUSE) {
                //状态1001时恢复下载，否则取消
                DownloadWorker.getInstance().onRestore();
            } else {
                // Reached for any worker status other than DOWN_PAUSE when no key was supplied.
                DownloadWorker.getInstance().cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
