/*
 * Runs APK downloads one at a time on a single background HandlerThread, then hands each finished
 * file to the system installer and watches for the package to appear. download() adds a
 * DownloadInfo to the wait queue and the url-keyed cache and posts one download message. The
 * handler thread then drains the queue: it resumes from a partial temp file with an HTTP range
 * request when one exists, and renames the file to its final APK path on success. cancel(),
 * onRestore() and delete() act on the running transfer through the shared volatile status and the
 * url-to-call map. When a package-added broadcast matches the package set by setPkg, cached tasks
 * for that package get an install-success callback and an open notification.
 */
package com.selnolix.adx.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.selnolix.adx.R;
import com.selnolix.adx.opensdk.AdSdk;
import com.selnolix.adx.utils.ActivityUtil;
import com.selnolix.adx.utils.AppUtils;
import com.selnolix.adx.utils.HttpUtil;
import com.selnolix.adx.utils.LogUtil;
import com.selnolix.adx.utils.NotificationMUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileFilter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.SocketException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * APP包下载的工作者
 *
 */
public class DownloadWorker {
    private static final String TAG = "DownloadWorker";
    public static final int DOWN_PAUSE = 1001;
    public static final int DOWN_RESUME = 1002;
    public static final int DOWN_CACEL = 1003;
    /**
     * Written by caller threads and read by the download thread for every chunk, so a pause set by
     * cancel() takes effect on the next read.
     */
    public volatile int DOWN_STATUS = DOWN_RESUME;//1001代表暂停，1002代表下载，1003代表cancel

    /**
     * Set by the poll loop in handleMessageDownload and cleared by onTaskSuccess or onTaskFailed;
     * cancel() and delete() read it from other threads to find the running task.
     */
    private DownloadInfo currentDownloadInfo;
    // 等待任务执行的队列
    private final Queue<DownloadInfo> taskList;
    // 按url缓存的任务
    private final Map<String, DownloadInfo> taskCache;

    /**
     * Three days in milliseconds: 1000*60*60*24*3 = 259,200,000, which fits in an int before it is
     * widened to long.
     */
    private static final long EXPIRE_TIME = 1000 * 60 * 60 * 24 * 3;
    private static final int MAX_RETRY_TIME = 3;
    private static final int MESSAGE_INIT = 100;
    private static final int MESSAGE_DOWNLOAD_URL = 101;
    private static final int NOTIFICATION_ID = 1;
    /**
     * Each download() takes the next value, so the first task gets notification ID 10 and the next
     * gets 11, apart from the fixed NOTIFICATION_ID of 1.
     */
    private static final AtomicInteger BASE_INCREASED_NOTIFICATION_ID = new AtomicInteger(10);

    /**
     * 16 KiB per read, so the 200-read log interval in the copy loops is at most about 3.2 MB.
     */
    private static final int BUFFER_SIZE = 16 * 1024;

    //进度条的当前进度
    private long progress;
    //进度条总长度
    private long allsize;

    /**
     * Pause时需要得到当前下载的实体，通过url
     */
    private String requestUrl;
    /**
     * The task saved by cancel() so onRestore() can queue it again; delete() clears it.
     */
    private DownloadInfo cacheInfo;

    private static final DownloadWorker instance = new DownloadWorker();
    /**
     * Chosen by buildNotificationTitle and passed to every throttled progress notification.
     */
    private String notificationTitle;
    private HandlerThread handlerThread;
    /**
     * Bound to handlerThread's looper, so init and all transfers run in order on that one thread
     * and never block the thread that called download().
     */
    private Handler handler;
    private Context context;

    /**
     * Static so the static InstallSuccessReceiver can read it; it holds a single value, so only
     * the package from the latest setPkg call is matched.
     */
    private static String adpackage = "";

    /**
     * The most recent call started; cancel() and delete() look calls up by url in downCalls
     * instead.
     */
    private Call newCall;
    private OkHttpClient defaultOkHttpClient;
    //同一个url只对应一个call
    private final Map<String, Call> downCalls;

    /**
     * Builds the singleton: reads AdSdk's context once, creates the shared OkHttp client and
     * concurrent maps, and starts the handler thread.
     */
    private DownloadWorker() {
        this.notificationTitle = null;
        this.context = AdSdk.getContext();
        this.downCalls = new ConcurrentHashMap<String, Call>();
        this.taskList = new LinkedBlockingQueue<DownloadInfo>();
        this.taskCache = new ConcurrentHashMap<String, DownloadInfo>();
        this.defaultOkHttpClient = new OkHttpClient.Builder().build();
        this.handlerThread = new HandlerThread(TAG);
        this.handlerThread.start();
        this.handler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                switch (msg.what) {
                    case MESSAGE_INIT:
                        LogUtil.i(TAG, "Init start.");
                        // Holds the queue lock so download() on another thread cannot offer a task
                        // between the pending-message check below and the clear.
                        synchronized (taskList) {
                            DownloadWorker.prepareSdkDownloadDirectory();
                            try {
                                // ACTION_PACKAGE_ADDED broadcasts carry a package: data URI, so
                                // the filter needs the "package" scheme to match them.
                                IntentFilter intentFilter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
                                intentFilter.addDataScheme("package");
                                context.registerReceiver(new InstallSuccessReceiver(),
                                        intentFilter);
                            } catch (Exception e) {
                                LogUtil.w(TAG, "Failed registerReceiver InstallSuccessReceiver");
                                e.printStackTrace();
                            }
                            // A download queued before this first message keeps its task.
                            if (!hasMessages(MESSAGE_DOWNLOAD_URL)) {
                                taskList.clear();
                                currentDownloadInfo = null;
                            }
                        }
                        LogUtil.i(TAG, "Init ok. " + taskList.size());
                        break;
                    case MESSAGE_DOWNLOAD_URL:
                        LogUtil.i(TAG, "Start work.");
                        handleMessageDownload();
                        break;
                }
                super.handleMessage(msg);
            }
        };
        // Sent before any other message can exist, so init always runs before the first download
        // on this thread.
        this.handler.sendEmptyMessage(MESSAGE_INIT);
    }

    public static DownloadWorker getInstance() {
        return instance;
    }

    /**
     * Skips the network: the task is cached so a later install broadcast can find it, and its
     * start and downloaded callbacks fire before the installer is launched.
     */
    public void directInstall(String requestUrl, DownloadInfo downloadInfo) {
        taskCache.put(requestUrl, downloadInfo);
        downloadInfo.onDownloadStart();
        downloadInfo.onDownloaded();
        installApk(downloadInfo);
    }

    /**
     * Every new task gets a fresh notification ID and sets the status back to resume, so a paused
     * or cancelled status does not carry over to it.
     */
    public void download(String requestUrl, DownloadInfo downloadInfo) {
        synchronized (taskList) {
            downloadInfo.notificationId = BASE_INCREASED_NOTIFICATION_ID.getAndIncrement();
            DOWN_STATUS = DOWN_RESUME;
            taskList.offer(downloadInfo);
            taskCache.put(requestUrl, downloadInfo);
            buildNotificationTitle(false);
            LogUtil.i(TAG, "New download. size: " + taskList.size() + "\r\n" + downloadInfo);
            // Removing any pending message before sending keeps at most one download message
            // queued. One is enough because handleMessageDownload drains the whole queue,
            // including tasks added while it runs.
            this.handler.removeMessages(MESSAGE_DOWNLOAD_URL);
            this.handler.sendEmptyMessage(MESSAGE_DOWNLOAD_URL);
        }
    }

    /**
     * Like download(), but it keeps the task's existing notification ID and leaves DOWN_STATUS
     * alone, so a resumed task updates its old notification; onRestore sets the status itself.
     */
    public void downloadResume(String requestUrl, DownloadInfo downloadInfo) {
        synchronized (taskList) {
            taskList.offer(downloadInfo);
            taskCache.put(requestUrl, downloadInfo);
            buildNotificationTitle(false);
            LogUtil.i(TAG, "New download. size: " + taskList.size() + "\r\n" + downloadInfo);
            this.handler.removeMessages(MESSAGE_DOWNLOAD_URL);
            this.handler.sendEmptyMessage(MESSAGE_DOWNLOAD_URL);
        }
    }

    /**
     * Once cleared, findDownloadInfo returns null and install broadcasts no longer reach the
     * earlier tasks.
     */
    public void clearDownLoadInfo() {
        taskCache.clear();
    }

    public DownloadInfo findDownloadInfo(String requestUrl) {
        return taskCache.get(requestUrl);
    }

    public void putDownLoadInfo(String requestUrl, DownloadInfo downloadInfo) {
        taskCache.put(requestUrl, downloadInfo);
    }

    public static File getDownloadDirectory() {
        // App-specific external Downloads directory with a "bison_sdk" subfolder; both temp and
        // final files are expected here.
        return new File(AdSdk.getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "bison_sdk");
    }

    /**
     * Runs on the handler thread during init and removes every file whose last-modified time is
     * more than EXPIRE_TIME in the past.
     */
    public static void prepareSdkDownloadDirectory() {
        File downloadDirectory = getDownloadDirectory();
        if (!downloadDirectory.exists()) {
            downloadDirectory.mkdirs();
        }
        final long time= System.currentTimeMillis();
        // 清除过期文件
        File[] files = downloadDirectory.listFiles(new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                // A file modified at time T is deleted once T + 259,200,000 < now, that is after
                // three days; a finished APK that is queued again gets its time refreshed in
                // handleMessageDownload.
                return pathname.lastModified()+EXPIRE_TIME < time;
            }
        });
        // listFiles returns null when the directory cannot be listed, in which case nothing is
        // deleted.
        if(null!=files)
            for(File f:files)
                f.delete();
    }

    public int getStatus() {
        return DOWN_STATUS;
    }

    public void setPkg(String pkg) {
        adpackage = pkg;
    }

    /* 暂停下载 */
    public void cancel() {
        // Acts as a pause. It keeps the running task in cacheInfo, shows a paused notification
        // built from the last values the copy loop saved, fires the paused callback and cancels
        // the HTTP call. Any exception is swallowed.
        try {
            if (currentDownloadInfo == null) return;
            LogUtil.w(TAG, "下载暂停");
            cacheInfo = currentDownloadInfo;
            // Sizes are shown in whole megabytes, so 5,242,880 bytes shows as 5.
            NotificationMUtils.showProgressNotification(context,
                    currentDownloadInfo.notificationId,
                    currentDownloadInfo.getDisplayName(),
                    "",
                    (int) progress / 1024 / 1024,
                    (int) allsize / 1024 / 1024,
                    "下载暂停");
            if (currentDownloadInfo != null) {
                currentDownloadInfo.onDownloadPaused(allsize, progress, cacheInfo.getDisplayName());
            }
            // Cancelling the call makes the blocking read on the download thread end in an
            // exception. The temp file stays in place, so the next attempt can ask for the rest
            // with a range header.
            Call call = downCalls.get(requestUrl);
            if (call != null)
                call.cancel();
            DOWN_STATUS = DOWN_PAUSE;
            downCalls.remove(requestUrl);
        } catch (Exception e) {

        }
    }

    /* 继续下载 */
    public void onRestore() {
        // Does nothing unless cancel() saved a task; otherwise it queues that task again in the
        // resume state.
        if (cacheInfo == null) return;
        LogUtil.w(TAG, "下载恢复");
        Toast.makeText(context.getApplicationContext(), "继续下载", Toast.LENGTH_SHORT).show();
        /**重置为下载状态*/
        DOWN_STATUS = DOWN_RESUME;
        // The temp file left by the pause makes handleMessageDownload send a range header, so the
        // transfer continues from the saved length.
        downloadResume(cacheInfo.url, cacheInfo);
    }

    /* 取消下载 */
    public void delete() {
        try {
            LogUtil.w(TAG, "下载delete");
            // Uses the running task's notification, or the paused task's when nothing is running;
            // ID 0 is passed when neither exists.
            int notificationId = 0;
            if (currentDownloadInfo != null) {
                notificationId = currentDownloadInfo.notificationId;
            } else if (cacheInfo != null) {
                notificationId = cacheInfo.notificationId;
            }
            NotificationMUtils.cancelNotification(context, notificationId);
            // Removing the url from the cache stops install broadcasts from matching this task;
            // the CANCEL status then lets the next transfer show its start notification again.
            taskCache.remove(requestUrl);
            DOWN_STATUS = DOWN_CACEL;
            Call call = downCalls.get(requestUrl);
            if (call != null)
                call.cancel();
            downCalls.remove(requestUrl);
            // Clearing requestUrl and cacheInfo makes a later onRestore() return without queuing
            // anything.
            requestUrl = "";
            cacheInfo = null;
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs only on the handler thread. It takes tasks until the queue is empty, and every outcome
     * (already present, failure, rename, success) moves on to the next task rather than returning.
     */
    private void handleMessageDownload() {
        while ((currentDownloadInfo = poll()) != null) {
            File tempFile = new File(currentDownloadInfo.cacheFile);
            File destination = new File(currentDownloadInfo.downloadFile);
            LogUtil.d("下载地址：" + destination.getAbsolutePath());
            // The final APK already exists, so it is installed without downloading; touching its
            // modified time keeps prepareSdkDownloadDirectory from expiring it for another three
            // days.
            if (destination.exists()) {
                destination.setLastModified(System.currentTimeMillis());
                currentDownloadInfo.onDownloadStart();
                currentDownloadInfo.onDownloaded();
                onTaskSuccess();
                continue;
            }
            // The task has just left the queue, so the title says whether more tasks still wait.
            buildNotificationTitle(true);
            Headers.Builder headersBuilder = new Headers.Builder();
            headersBuilder.add("User-Agent", HttpUtil.getUserAgent(context));
            Request.Builder requestBuilder = new Request.Builder();
            // A url with no "http" anywhere in it gets the plain-http prefix; one that already
            // starts with https is kept as is.
            if (!currentDownloadInfo.url.contains("http")) {
                currentDownloadInfo.url = "http://" + currentDownloadInfo.url;//缺少协议时补全
            }
            // headers() replaces the whole header set, so it must come before the range header is
            // added below. The Request built here is discarded; only the builder's state is used.
            requestBuilder.headers(headersBuilder.build())
                    .url(currentDownloadInfo.url)
                    .get()
                    .build();

            currentDownloadInfo.onDownloadStart();
            long range = 0;
            // A temp file of 1,048,576 bytes produces "bytes=1048576-", asking the server only for
            // the rest.
            if (tempFile.exists()) {
                range = tempFile.length();
                LogUtil.i(TAG, "Start download: " + currentDownloadInfo.url + "; tempFile: " + tempFile.getName() + "; range: " + range);
                requestBuilder.addHeader("range", "bytes=" + range + "-");
            } else {
                LogUtil.i(TAG, "Start download: " + currentDownloadInfo.url + "; tempFile: " + tempFile.getName());
                try {
                    // If the empty temp file cannot be created, the task is dropped through
                    // onTaskFailed and the loop goes on to the next one.
                    if (!tempFile.createNewFile()) {//创建新文件
                        LogUtil.w(TAG,
                                "Failed in download(Failed in create file). url: " + currentDownloadInfo
                                        .url + "; file: "
                                        + tempFile.getAbsolutePath());
                        onTaskFailed();
                        continue;
                    }
                } catch (IOException e) {
                    LogUtil.w(TAG,
                            "Failed in download(Exception in create file). url: " + currentDownloadInfo
                                    .url + "; file: "
                                    + tempFile.getAbsolutePath());
                    e.printStackTrace();
                    onTaskFailed();
                    continue;
                }
            }

            Request request = requestBuilder.get()
                    .build();
            FileChannel channelOut = null;
            RandomAccessFile randomAccessFile = null;
            Response response = null;
            // A SocketException, such as the one raised when cancel() closes the call, is caught
            // without calling onTaskFailed. The loop then polls the next task, and the paused task
            // waits in cacheInfo.
            try {
                // The start notification is skipped while paused, so a transfer that begins during
                // a pause does not replace the paused notice.
                if (DOWN_STATUS == DOWN_RESUME || DOWN_STATUS == DOWN_CACEL) {
                    buildNotificationTitle(false);
                    NotificationMUtils.showStartNotification(context,
                            currentDownloadInfo.notificationId,
                            currentDownloadInfo.getDisplayName(),
                            "");
                }
                newCall = defaultOkHttpClient.newCall(request);
                // Registering the call under its url lets cancel() and delete() find it from
                // another thread while execute() blocks here.
                requestUrl = currentDownloadInfo.url;
                downCalls.put(requestUrl, newCall);
                response = newCall.execute();
                int responseCode = response.code();

                // The server ignored the range, so the file is overwritten from offset 0 and the
                // count restarts at 0.
                if (responseCode == 200) {//不支持断点下载时,从头重新下载
                    randomAccessFile = new RandomAccessFile(tempFile, "rw");
                    channelOut = randomAccessFile.getChannel();
                    channelOut.position(0);
                    range = 0;
                    // contentLength is -1 when the length is unknown, which shows as 0 MB since
                    // -1/1024/1024 is 0 in integer division.
                    long allLength = response.body().contentLength();
                    byte[] buffer = new byte[BUFFER_SIZE];
                    int bytesRead = 0;
                    InputStream is = response.body().byteStream();
                    int readCount = 0;
                    long lastUpdateTime = 0;
                    while ((bytesRead = is.read(buffer)) != -1) {
                        //暂停时只读不写
                        if (DOWN_STATUS == DOWN_PAUSE) continue;
                        channelOut.write(ByteBuffer.wrap(buffer, 0, bytesRead));
                        range += bytesRead;
                        readCount++;

                        if (readCount >= 200) {
                            LogUtil.d(TAG, "Download: " + range / 1024 + "KBs");
                            readCount = 0;
                        }
                        long curTime = System.currentTimeMillis();
                        // lastUpdateTime starts at 0, so the first chunk reports at once; after
                        // that, notifications and onDownloadActive run at most once a second.
                        if (lastUpdateTime + 1000 <= curTime) {
                            lastUpdateTime = curTime;
                            // progress and allsize are saved only here, so cancel() reports values
                            // up to one second old.
                            progress = range;
                            allsize = allLength;
                            NotificationMUtils.showProgressNotification(context,
                                    currentDownloadInfo.notificationId,
                                    currentDownloadInfo.getDisplayName(),
                                    "",
                                    (int) (range / 1024 / 1024),
                                    (int) (allLength / 1024 / 1024),
                                    notificationTitle);
                            currentDownloadInfo.onDownloadActive(allLength, range, tempFile.getName(), currentDownloadInfo.getDisplayName());
                        }
                    }
                } else if (responseCode == 206) {//支持断点下载，以追加写的形式
                    randomAccessFile = new RandomAccessFile(tempFile, "rw");
                    channelOut = randomAccessFile.getChannel();
                    // Writing starts at the current end of the temp file, which is the offset the
                    // range header asked for.
                    range = tempFile.length();
                    channelOut.position(range);
                    //上次下载的进度
                    long tempProgress = range;
                    // tempProgress keeps the length before this session, so the periodic log shows
                    // only the kilobytes fetched now.
                    long lastUpdateTime = 0;
                    //下载总长度
                    long allLength = getSizeFromRange(response.header("content-range"));
                    byte[] buffer = new byte[BUFFER_SIZE];
                    int bytesRead = 0;
                    InputStream is = response.body().byteStream();
                    int readCount = 0;
                    while ((bytesRead = is.read(buffer)) != -1) {
                        if (DOWN_STATUS == DOWN_PAUSE) continue;
                        channelOut.write(ByteBuffer.wrap(buffer, 0, bytesRead));
                        range += bytesRead;
                        readCount++;
                        if (readCount >= 200) {
                            readCount = 0;
                            LogUtil.d(TAG, "Download: " + (range - tempProgress) / 1024 + "KBs");
                        }

                        long curTime = System.currentTimeMillis();
                        if (lastUpdateTime + 1000 <= curTime) {
                            lastUpdateTime = curTime;
                            progress = range;
                            allsize = allLength;
                            NotificationMUtils.showProgressNotification(context,
                                    currentDownloadInfo.notificationId,
                                    currentDownloadInfo.getDisplayName(),
                                    "",
                                    (int) (range / 1024 / 1024),
                                    (int) (allLength / 1024 / 1024),
                                    notificationTitle);
                            currentDownloadInfo.onDownloadActive(allLength,
                                    progress,
                                    tempFile.getName(),
                                    currentDownloadInfo.getDisplayName());
                        }
                    }
                } else {
                    // Any code other than 200 or 206 drops the task and keeps the temp file as it
                    // was.
                    LogUtil.w(TAG,
                            "Failed in download(Response code). url: " + currentDownloadInfo
                                    .url + "; code: " + responseCode);
                    onTaskFailed();
                    continue;
                }
                // Closed before the rename so the file has no open handles when it is moved.
                closeQuietly(channelOut);
                closeQuietly(randomAccessFile);
                NotificationMUtils.cancelNotification(context, NOTIFICATION_ID);
                if(destination.exists()) {
                    destination.delete();
                }
                // Deleting any old destination first means renameTo only has to move the temp file
                // into an empty slot.
                if (tempFile.renameTo(destination)) {
                    LogUtil.i(TAG,
                            "Download OK. " + currentDownloadInfo.url + " to "
                                    + currentDownloadInfo.downloadFile);
                    currentDownloadInfo.onDownloaded();
                    onTaskSuccess();
                    continue;
                } else {
                    LogUtil.w(TAG,
                            "Failed in download(Rename). url: " + currentDownloadInfo.url);
                    // The temp file stays in place after a failed rename.
                    onTaskFailed();
                }
            } catch (SocketException e) {
                // 连接被关闭（如暂停）时不算失败，继续下一个任务
            } catch (Exception e) {
                // Any other error, including a failed body read or write, drops the task and the
                // loop continues with the next one.
                LogUtil.w(TAG,
                        "Failed in download(Exception). url: " + currentDownloadInfo
                                .url);
                e.printStackTrace();
                onTaskFailed();
            } finally {
                // closeQuietly ignores null, so this covers every path, including the early
                // continue for a bad response code, where nothing was opened.
                closeQuietly(channelOut);
                closeQuietly(randomAccessFile);
                closeQuietly(response);
                NotificationMUtils.cancelNotification(context, NOTIFICATION_ID);
            }
        }
        LogUtil.i(TAG, "Queue is empty.");
    }

    /**
     * Picks one of four titles: whether other tasks still wait in the queue, and whether the call
     * comes right after a task left it (true) or after one was added (false).
     */
    private void buildNotificationTitle(boolean remove) {
        if(currentDownloadInfo==null)return;
        if (taskList.isEmpty()) {
            if (remove)
                notificationTitle = context.getString(R.string.notification_title_wait);
            else
                notificationTitle = context.getString(R.string.notification_title);
        } else {
            if (remove)
                notificationTitle = context.getString(R.string.notification_title_more_wait);
            else
                notificationTitle = context.getString(R.string.notification_title_more);
        }
    }

    /**
     * Synchronised with download() and init, so a poll never interleaves with an offer, a title
     * update or the init clear.
     */
    private DownloadInfo poll() {
        synchronized (taskList) {
            return taskList.poll();
        }
    }

    private long getSizeFromRange(String value) {
        if (value == null) return -1;
        value = value.substring(value.lastIndexOf('/') + 1);
        value = value.trim();
        long ret;
        try {
            ret = Long.parseLong(value);
        } catch (NumberFormatException ex) {
            ret = -1;
        }
        return ret;
    }

    /**
     * Only clears the running task; the temp file and cache entry stay, so queuing the same url
     * again resumes with a range request.
     */
    private void onTaskFailed() {
        LogUtil.i(TAG,"currentDownloadInfo==null");
        currentDownloadInfo = null;
    }

    /**
     * The finish notification reuses the task's ID and so replaces its progress notification. The
     * app is brought to the front if it is in the background, and then the installer is started;
     * any exception is swallowed.
     */
    private void onTaskSuccess() {
        try{
            NotificationMUtils.showFinishNotification(context,
                    currentDownloadInfo.notificationId,
                    currentDownloadInfo.displayName,
                    "下载已完成,点击安装",
                    currentDownloadInfo);
            if (!AppUtils.isRunningForeground(context)) {
                AppUtils.moveToFront(context);
            }
            installApk(currentDownloadInfo);
            currentDownloadInfo = null;
        }catch (Exception e) {

        }

    }


    /**
     * Static and independent of the queue. It returns when AdSdk has no context, and when the app
     * is in the background it starts the installer through ActivityUtil instead of the context.
     */
    public static void installApk(DownloadInfo task) {
        Context context = AdSdk.getContext();
        if(context==null)return;
        File saveFile = new File(task.downloadFile);
        LogUtil.i(TAG, "Install apk " + saveFile.getAbsolutePath());
        Intent intent = AppUtils.buildInstallApkIntent(context, saveFile);
        if (!AppUtils.isRunningForeground(context)) {
            ActivityUtil.startActivity(intent);
        } else {
            context.startActivity(intent);
        }
        task.onInstallStart();
    }

    /**
     * Registered during init; it only passes an added package on when it equals the package last
     * given to setPkg.
     */
    public static class InstallSuccessReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) return;
            String action = intent.getAction();
            LogUtil.i(TAG, "InstallSuccessReceiver." + action);
            if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {

                // For ACTION_PACKAGE_ADDED the data URI's scheme-specific part is the package
                // name.
                String pkgName = intent.getData().getSchemeSpecificPart();
                try{
                    if(!TextUtils.isEmpty(adpackage)&&adpackage.equals(pkgName))
                        DownloadWorker.getInstance().reportInstallSuccess(pkgName);
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Runs on its own thread because the cache lookup may parse APK files to learn their package
     * names.
     */
    private void reportInstallSuccess(final String packageName) {
        new Thread("Download.InstallSuccess") {
            @Override
            public void run() {
                List<DownloadInfo> infos = findDownloadInfoByPackageName(packageName);
                for (DownloadInfo info : infos) {
                    info.onInstallSuccess(info.getDisplayName());

                    Intent intent = null;
                    // The open intent is built only the first time a task sees its package
                    // installed. On a later broadcast the intent stays null and the task's
                    // notification is cancelled instead.
                    if (!info.hasNotifiedOpen) {
                        info.hasNotifiedOpen = true;
                        if (!TextUtils.isEmpty(info.deeplinkUrl)) {
                            try {
                                intent = Intent.parseUri(info.deeplinkUrl, 0);
                                // The browsable category and the cleared component and selector
                                // restrict the deeplink to activities that accept links from a
                                // browser.
                                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                                intent.setComponent(null);
                                intent.setSelector(null);
                                // An unresolvable deeplink is dropped so the launcher intent below
                                // is tried.
                                if (intent.resolveActivity(AdSdk.getContext()
                                        .getPackageManager())
                                        != null) {
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                } else {
                                    intent = null;
                                }
                            } catch (Throwable e) {
                                intent = null;
                                e.printStackTrace();
                            }
                        }

                        if (intent == null) {
                            try {
                                intent = AdSdk.getContext()
                                        .getPackageManager()
                                        .getLaunchIntentForPackage(packageName);
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    if (intent != null) {
                        try {
                            NotificationMUtils
                                    .showOpenNotification(context,
                                            info.notificationId,
                                            info.displayName,
                                            "安装已完成，点击打开",
                                            intent);
                            // The notification now offers to open the app, so the cancel below is
                            // skipped for this task.
                            continue;
                        } catch (Throwable t) {
                            t.printStackTrace();
                        }
                    }

                    NotificationMUtils.cancelNotification(context, info.notificationId);
                }
            }
        }.start();
    }

    /**
     * Scans every cached task. A missing package name is filled in from the downloaded APK and
     * written back, so each file is parsed at most once while the result stays non-empty.
     */
    public List<DownloadInfo> findDownloadInfoByPackageName(String packageName) {
        List<DownloadInfo> list = new ArrayList<DownloadInfo>();
        Iterator<DownloadInfo> iterator = taskCache.values().iterator();
        while (iterator.hasNext()) {
            DownloadInfo d = iterator.next();
            String infoPackageName = d.packageName;
            if (TextUtils.isEmpty(infoPackageName)) {
                // Returns null if the file is missing or unparsable, so such tasks never match and
                // are parsed again on the next scan.
                infoPackageName = getPackageNameFromFile(context, d.downloadFile);
                d.packageName = infoPackageName;
            }

            if (TextUtils.equals(packageName, infoPackageName)) {
                list.add(d);
            }
        }
        return list;
    }

    /**
     * Returns null when the directory does not exist. listFiles can also return null when the
     * directory cannot be read.
     */
    public static File[] getLocalApkFiles() {
        File directory = getDownloadDirectory();
        if (directory.exists()) {
            return directory.listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String filename) {
                    return filename.endsWith(".apk");
                }
            });
        } else {
            return null;
        }
    }

    /**
     * Reads the package name from the APK archive itself; a null path or an archive the package
     * manager cannot parse gives null.
     */
    public static String getPackageNameFromFile(Context context, String apkPath) {
        if (apkPath == null) return null;
        PackageInfo info = context.getPackageManager()
                .getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);

        if (info != null) {
            ApplicationInfo appInfo = info.applicationInfo;
            return appInfo.packageName;
        }
        return null;
    }

    /**
     * Closes the given {@code Closeable}. Suppresses any IOException.
     *
     * @param closeable the Closeable object to be closed, or null, in
     *                  which case this method does nothing
     */
    private static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException ioe) {
            // ignore
        }
    }
}
