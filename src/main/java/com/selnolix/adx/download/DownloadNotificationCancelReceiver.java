/*
 * Handles the broadcast from the download notification's close button. It asks the user in the
 * foreground activity to confirm, and deletes the current task through the DownloadWorker
 * singleton only after the user confirms. When there is no foreground activity, it deletes the
 * task at once.
 */
package com.selnolix.adx.download;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Display;
import android.view.WindowManager;

import com.selnolix.adx.utils.AppUtils;

/**
 * 点击下载悬浮窗关闭按钮，删除下载任务的广播接收器
 */
public class DownloadNotificationCancelReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent is ignored and nothing is deleted.
        if (intent == null)
            return;

        try {
            //优先使用当前Activity显示对话框
            Context currentActivity = AppUtils.getCurrentActivity();
            // An AlertDialog needs an activity window, so it is shown over the current activity;
            // with no activity to ask in, the tap on close deletes the task at once.
            if (currentActivity != null) {
                context = currentActivity;
            } else {
                DownloadWorker.getInstance().delete();
                return;
            }
            // Only the positive button deletes the task; the negative button just closes the
            // dialog and leaves the download running.
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
            dialogBuilder.setTitle("提示");
            dialogBuilder.setMessage("确定删除当前下载任务吗？");
            dialogBuilder.setPositiveButton("确定", (dialogInterface, i) -> {
                DownloadWorker.getInstance().delete();
                dialogInterface.dismiss();
            });
            dialogBuilder.setNegativeButton("取消", (dialogInterface, i) -> dialogInterface.dismiss());
            AlertDialog alertDialog = dialogBuilder.create();
            alertDialog.show();
            //调整dialog背景大小
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();  //为获取屏幕宽、高
            android.view.WindowManager.LayoutParams params = alertDialog.getWindow().getAttributes();  //获取对话框当前的参数值
            params.width = (int) (display.getWidth() * 0.9);    //宽度设置为屏幕的0.9
            alertDialog.getWindow().setAttributes(params);     //设置生效
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
