/*
 * Starts a download for a file the ad page asks for and hands it to the shared DownloadWorker. The
 * tracking info and listener given at construction go with it, and a short toast tells the user.
 */
package com.selnolix.adx.web;

import android.content.Context;
import android.webkit.URLUtil;
import android.widget.Toast;

import com.selnolix.adx.core.ad.listener.AdDownloadListener;
import com.selnolix.adx.download.DownloadInfo;
import com.selnolix.adx.download.DownloadWorker;
import com.selnolix.adx.info.ExtraTrackEventInfo;

/**
 * A download started in the ad web page goes to the SDK's DownloadWorker with the page's download
 * and install tracking lists.
 */
public class MWebDownloadListener implements android.webkit.DownloadListener {

    private final Context context;
    private final ExtraTrackEventInfo trackInfo;
    private final AdDownloadListener listener;

    public MWebDownloadListener(Context context, ExtraTrackEventInfo trackInfo, AdDownloadListener listener) {
        this.context = context;
        this.trackInfo = trackInfo;
        this.listener = listener;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // A url the worker already knows is ignored, so repeated taps on the same link start only
        // one download.
        if (DownloadWorker.getInstance().findDownloadInfo(url) != null) {
            return;
        }
        // The file name is guessed from the url, the Content-Disposition header and the MIME type.
        String name = URLUtil.guessFileName(url, contentDisposition, mimetype);
        DownloadInfo info = new DownloadInfo(url, DownloadWorker.getDownloadDirectory(), name, trackInfo, listener);
        DownloadWorker.getInstance().download(url, info);
        Toast.makeText(context.getApplicationContext(), "开始下载", Toast.LENGTH_SHORT).show();
    }
}
