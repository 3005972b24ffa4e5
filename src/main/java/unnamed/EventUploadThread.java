/*
 * Runs a background handler thread that turns stored analytics events into HTTP uploads.
 * scheduleSend starts the thread, lazily builds the static handler, and posts a message whose what
 * is a type code and whose obj is an address string. For code 3 the handler only relabels stored
 * events by address. For other codes it loads events, adds common device and app parameters plus
 * plugin extras, and posts them as plain or encrypted JSON. It deletes them when the response
 * reports success and otherwise schedules one delayed retry. Because the handler is static, all
 * instances share the first one's queue and looper.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.data.plus.statistic.bean.XNCommonParams;
import com.data.plus.statistic.bean.XNResponse;
import com.data.plus.statistic.db.bean.XNDBEventBean;
import com.data.plus.statistic.db.database.XNDBEventDatabase;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class EventUploadThread extends HandlerThread {

    /**
     * 上报消息的处理器，首次发送消息时创建。
     */
    public static volatile Handler uploadHandler;

    public EventUploadThread(String name) {
        super(name);
    }

    /**
     * 把全局参数中尚不存在的键放入jsonObject。
     * @param globalParams 全局参数
     * @param jsonObject 目标对象，为空时新建
     * @return 合并后的jsonObject
     */
    public static JSONObject mergeExtraParams(HashMap<String, Object> globalParams, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // A null or empty map returns the object untouched, or the fresh empty one made above.
        if (globalParams != null && globalParams.size() > 0) {
            try {
                Set<String> keys = globalParams.keySet();
                for (String key : keys) {
                    if (!TextUtils.isEmpty(key)) {
                        try {
                            // Keys already present win. For example, merging global {a:1, b:2}
                            // into {a:9} yields {a:9, b:2}. Null or empty keys were skipped just
                            // above.
                            if (!jsonObject.has(key)) {
                                jsonObject.put(key, globalParams.get(key));
                            }
                        } catch (JSONException e) {
                            // A failed put skips only this key, and the loop carries on with the
                            // remaining ones.
                            e.printStackTrace();
                        }
                    }
                }
            } catch (Exception e) {
                // The outer catch covers failures during iteration itself, so the partly merged
                // object is still returned.
                Logger.error(e.toString());
            }
        }
        return jsonObject;
    }

    public final void ensureHandler() {
        // 双重检查，保证只创建一个处理器
        if (uploadHandler == null && getLooper() != null) {
            synchronized (EventUploadThread.class) {
                // The second check inside the lock stops two threads that both passed the outer
                // check from each building a handler.
                if (uploadHandler == null) {
                    uploadHandler = new Handler(getLooper()) {
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            if (msg == null || msg.obj == null) {
                                return;
                            }
                            if (uploadHandler != null) {
                                // Pending messages with the same code whose obj is the very same
                                // object (compared by identity) are removed. Repeated posts of one
                                // string instance therefore collapse into this single pass.
                                uploadHandler.removeMessages(msg.what, msg.obj);
                            }
                            int working_msg = msg.what;
                            String virtualUrl = msg.obj.toString();

                            // Code 3 only rewrites the address label of stored events and never
                            // uploads anything.
                            if (working_msg == 3) {
                                // 按地址更新数据库中事件的上报类型
                                if (TextUtils.isEmpty(virtualUrl)) {
                                    return;
                                }
                                // Wrapping the address in % makes the query match any stored url
                                // that contains it.
                                List<XNDBEventBean> events = XNDBEventDatabase.getInstance().getXNEventsDao()
                                        .queryByUrlLike("%" + virtualUrl + "%");
                                if (events == null || events.size() == 0) {
                                    Logger.debug("准备更新数据，但从数据库读取的条数为0，不更新数据" + virtualUrl);
                                    return;
                                }
                                try {
                                    for (XNDBEventBean event : events) {
                                        if (event == null) {
                                            return;
                                        }
                                        Logger.debug("准备更新数据" + virtualUrl);
                                        // An event whose address contains neither substring keeps
                                        // its url but is still part of the list written back
                                        // below.
                                        if (virtualUrl.contains("realtime-events.example/realtime-events")) {
                                            event.setUrl(EventReporter.REALTIME);
                                        } else if (virtualUrl.contains("batch-events.example/batch-events")) {
                                            event.setUrl(EventReporter.BATCH);
                                        }
                                    }
                                    // The whole list is written back in one update call after
                                    // every label has been set in memory.
                                    XNDBEventDatabase.getInstance().getXNEventsDao().update(events);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Logger.debug("准备更新数据Exception" + e.getMessage());
                                }
                                return;
                            }

                            final String reportUrl;
                            if (TextUtils.isEmpty(virtualUrl)) {
                                Logger.error("准备查询数据，但查找虚拟地址virtualUrl为空！");
                                return;
                            }
                            // The HTTP target comes from SdkUtils. virtualUrl only selects rows in
                            // the database.
                            reportUrl = SdkUtils.getReportUrl();
                            if (TextUtils.isEmpty(reportUrl)) {
                                Logger.error("准备发送数据，但上报地址url为空！");
                                return;
                            }

                            SessionInfo sessionInfo = XNPlusSdk.getInstance().getSessionInfo();
                            // A missing session does not block the upload. Only a session that
                            // reports no connection stops it.
                            if (sessionInfo != null && !sessionInfo.networkConnected) {
                                Logger.error("准备发送数据，但没有网络连接");
                                return;
                            }
                            List<XNDBEventBean> events = null;
                            try {
                                // Code 4 ignores virtualUrl in the query and loads both realtime
                                // and batch events. When none are found it also passes 0 to
                                // updateTimer before returning.
                                if (working_msg == 4) {
                                    // 实时和非实时事件一起上报
                                    events = XNDBEventDatabase.getInstance().getXNEventsDao().queryByUrls(EventReporter.REALTIME, EventReporter.BATCH);
                                    if (events == null || events.size() == 0) {
                                        Logger.debug("15s查询数据数据，但从数据库读取的条数为0，不执行上报！15s定时器关闭," + reportUrl);
                                        SdkStarter.getInstance().updateTimer(0);
                                        return;
                                    }
                                } else {
                                    // Every other code loads only events stored under exactly this
                                    // address.
                                    events = XNDBEventDatabase.getInstance().getXNEventsDao().queryByUrl(virtualUrl);
                                }
                            } catch (Exception e) {
                                // A failed query leaves events null, and the check below then
                                // treats it like an empty result.
                                e.printStackTrace();
                            }

                            if (events == null || events.size() == 0) {
                                Logger.debug("准备发送数据，但从数据库读取的条数为0，不执行上报！" + reportUrl);
                                return;
                            }
                            // 非实时事件满30条才上报
                            if (working_msg == 0 && events.size() < 30) {
                                // For example, 29 stored events stop a code 0 pass here and a 30th
                                // lets it through. Codes 1, 2 and 4 send any nonzero count.
                                Logger.debug("准备发送数据，但只有" + events.size() + "条，不满足30条上报条件，不执行上报！" + reportUrl);
                                return;
                            }

                            Logger.debug("准备发送数据，一共" + events.size()
                                    + "条，开始上报！上报的类型="
                                    + (working_msg == 1 ? "上报实时事件"
                                    : working_msg == 0 ? "上报非实时事件"
                                    : working_msg == 4 ? "上报实时和非实时事件" : "")
                                    + "++++"
                                    + reportUrl);
                            // 由各插件填充每个事件的额外参数
                            HashMap<String, Object> extraEventMap = new HashMap<>();
                            // Each registered non-null plugin writes into one map built once per
                            // pass. That same map is later merged into every event's
                            // extra_event_map.
                            ChainedRegistry interceptor = ChainedRegistry.getInstance();
                            if (interceptor.plugins != null) {
                                if (interceptor.plugins.size() > 0) {
                                    for (EventParamsPlugin plugin : interceptor.plugins) {
                                        if (plugin != null) {
                                            plugin.fillParams(extraEventMap);
                                        }
                                    }
                                }
                            }

                            // 通用参数
                            XNCommonParams xnCommonParams = new XNCommonParams();
                            xnCommonParams.setScreen_height(DeviceMetrics.getScreenHeight());
                            xnCommonParams.setScreen_width(DeviceMetrics.getScreenWidth());
                            // The upload time is the moment of this pass, so all events in one
                            // batch share it.
                            xnCommonParams.setUpload_time(TimeUtils.formatTime(System.currentTimeMillis()));
                            xnCommonParams.setOs_system("1");
                            // A null release or model string is replaced by the literal UnKnown
                            // rather than sent as null.
                            xnCommonParams.setOs_version(Build.VERSION.RELEASE == null ? "UnKnown" : Build.VERSION.RELEASE);
                            xnCommonParams.setPhone_model(Build.MODEL == null ? "UnKnown" : Build.MODEL.trim());
                            xnCommonParams.setMarket_name(AppInfo.AppInfoHolder.appInfo.marketName);

                            DeviceInfo simInfo = DeviceInfo.Holder.INSTANCE;
                            // The operator name is cached on the shared DeviceInfo, and only a
                            // null or empty cached value triggers a fresh lookup.
                            if (TextUtils.isEmpty(simInfo.simOperatorName)) {
                                Context context = XNPlusSdk.getInstance().application;
                                String operatorName;
                                // Without an application context or phone permission the name
                                // stays null, so it is looked up again on the next pass.
                                if (context == null || !SdkUtils.hasPhonePermission()) {
                                    operatorName = null;
                                } else {
                                    TelephonyManager telephonyManager =
                                            (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                                    CharSequence carrierIdName;
                                    // On Android P and later a non-empty carrier id name is
                                    // preferred. Otherwise the SIM operator name is used when the
                                    // SIM state is ready, and the fixed text unknow is used when
                                    // it is not.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                                            && !TextUtils.isEmpty(carrierIdName = telephonyManager.getSimCarrierIdName())) {
                                        operatorName = carrierIdName.toString();
                                    } else {
                                        operatorName = null;
                                    }
                                    if (TextUtils.isEmpty(operatorName)) {
                                        if (telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY) {
                                            operatorName = telephonyManager.getSimOperatorName();
                                        } else {
                                            operatorName = "unknow";
                                        }
                                    }
                                }
                                simInfo.simOperatorName = operatorName;
                            }
                            xnCommonParams.setSim_operator_name(simInfo.simOperatorName);

                            xnCommonParams.setSim_operator_id(DeviceMetrics.getSimOperatorId());
                            DeviceInfo imeiInfo = DeviceInfo.Holder.INSTANCE;
                            // The encoded imei is cached. The assignment inside the condition also
                            // stores the raw value in imeiOriginal, and an empty encoding is
                            // normalised to null.
                            if (TextUtils.isEmpty(imeiInfo.imei)
                                    && TextUtils.isEmpty(imeiInfo.imei =
                                    IdEncoder.encode(imeiInfo.imeiOriginal = imeiInfo.getImeiOriginal()))) {
                                imeiInfo.imei = null;
                            }
                            xnCommonParams.setImei(imeiInfo.imei);

                            // imei_original is fetched again through getImeiOriginal rather than
                            // from the field cached just above.
                            xnCommonParams.setImei_original(DeviceInfo.Holder.INSTANCE.getImeiOriginal());
                            xnCommonParams.setAndroid_id(DeviceInfo.Holder.INSTANCE.getAndroidId());
                            xnCommonParams.setProduct_name(AppInfo.AppInfoHolder.appInfo.productName);
                            xnCommonParams.setApp_id(AppInfo.AppInfoHolder.appInfo.appId);
                            xnCommonParams.setUuid(DeviceInfo.Holder.INSTANCE.getUuid());

                            xnCommonParams.setOld_uuid(DeviceInfo.Holder.INSTANCE.getOldUuid());

                            xnCommonParams.setOaid(DeviceInfo.Holder.INSTANCE.oaid);
                            xnCommonParams.setLocal_device_id(DeviceInfo.Holder.INSTANCE.getLocalDeviceId());
                            xnCommonParams.setSm_device_id(DeviceInfo.Holder.INSTANCE.getSmDeviceId());
                            xnCommonParams.setCdid(DeviceInfo.Holder.INSTANCE.cdid);
                            xnCommonParams.setSerial_number(Build.SERIAL);
                            xnCommonParams.setManufacturer(Build.MANUFACTURER);
                            xnCommonParams.putExtraString("brand", Build.BRAND != null ? Build.BRAND.trim() : "UnKnown");
                            xnCommonParams.putExtraString("package_name", AppInfo.AppInfoHolder.appInfo.packageName);
                            // old_uuid_inner is derived from the oaid once and then reused until
                            // it is empty again.
                            if (TextUtils.isEmpty(DeviceInfo.Holder.INSTANCE.oldUuidInner)) {
                                DeviceInfo.Holder.INSTANCE.oldUuidInner = SdkUtils.deriveOldUuid(DeviceInfo.Holder.INSTANCE.oaid);
                            }
                            xnCommonParams.putExtraString("old_uuid_inner", DeviceInfo.Holder.INSTANCE.oldUuidInner);
                            xnCommonParams.putExtraString("app_version_code", AppInfo.AppInfoHolder.appInfo.versionCode);
                            xnCommonParams.putExtraString("ssid", DeviceInfo.Holder.INSTANCE.ssid);
                            xnCommonParams.putExtraString("sm_box_id", DeviceInfo.Holder.INSTANCE.smBoxId);
                            xnCommonParams.putExtraString("channel_name", AppInfo.AppInfoHolder.appInfo.channelName);
                            xnCommonParams.putExtraString("role_id", DeviceInfo.Holder.INSTANCE.roleId);
                            xnCommonParams.putExtraString("role_name", DeviceInfo.Holder.INSTANCE.roleName);
                            xnCommonParams.putExtraString("server_id", DeviceInfo.Holder.INSTANCE.serverId);
                            xnCommonParams.putExtraString("server_name", DeviceInfo.Holder.INSTANCE.serverName);
                            // The common parameters are serialised with Gson and then reparsed
                            // into org.json, so they can sit under the common key next to the
                            // events array.
                            String xnCommonParamsStr = JsonHelper.GSON.toJson(xnCommonParams);
                            JSONObject commonJsonObj = new JSONObject();
                            try {
                                commonJsonObj.put("common", JsonHelper.toJsonObject(xnCommonParamsStr));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            JSONArray eventsJsonArray = new JSONArray();
                            // Null events and events with no stored JSON are left out of the
                            // payload, yet they remain in the list that a successful upload
                            // deletes.
                            for (XNDBEventBean xnEventBean : events) {
                                if (xnEventBean == null) {
                                    continue;
                                }
                                String eventJsonStr = xnEventBean.getEvent();
                                if (TextUtils.isEmpty(eventJsonStr)) {
                                    continue;
                                }
                                JSONObject eventBaseJsonObject = JsonHelper.toJsonObject(eventJsonStr);
                                JSONObject rawEventMapJsonObject = null;
                                try {
                                    // An existing extra_event_map is reused, so values saved with
                                    // the event keep priority over plugin extras during the merge.
                                    // A missing map starts empty.
                                    if (!eventBaseJsonObject.has("extra_event_map")) {
                                        rawEventMapJsonObject = new JSONObject();
                                    } else {
                                        rawEventMapJsonObject = (JSONObject) eventBaseJsonObject.get("extra_event_map");
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                if (rawEventMapJsonObject == null) {
                                    rawEventMapJsonObject = new JSONObject();
                                }
                                try {
                                    eventBaseJsonObject.put("extra_event_map",
                                            mergeExtraParams(extraEventMap, rawEventMapJsonObject));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                try {
                                    // The IP address is looked up once and cached. It stays null,
                                    // and is retried on later events, while no application is
                                    // available.
                                    if (DeviceInfo.Holder.INSTANCE.ip == null) {
                                        Application application = XNPlusSdk.getInstance().application;
                                        if (application != null) {
                                            DeviceInfo.Holder.INSTANCE.ip = SdkUtils.getIpAddress(application);
                                        }
                                    }

                                    eventBaseJsonObject.put("ip", DeviceInfo.Holder.INSTANCE.ip);
                                    // app_version and sdk_version are added only when the stored
                                    // event lacks them, so values captured when the event was
                                    // recorded are kept.
                                    if (!eventBaseJsonObject.has("app_version")) {
                                        Logger.debug("eventBaseJsonObject APP_VERSION=" + "APP_VERSION");
                                        eventBaseJsonObject.put("app_version", AppInfo.AppInfoHolder.appInfo.versionName);
                                    }
                                    if (!eventBaseJsonObject.has("sdk_version")) {
                                        Logger.debug("eventBaseJsonObject APP_VERSION=" + "SDK_VERSION");
                                        eventBaseJsonObject.put("sdk_version", "1.0.1.021");
                                    }
                                    SessionInfo sessionInfo1 = XNPlusSdk.getInstance().getSessionInfo();
                                    // Location, user agent and network type come from the current
                                    // session and overwrite any stored values. An empty network
                                    // type is computed and cached on the session first.
                                    if (sessionInfo1 != null) {
                                        eventBaseJsonObject.put("latitude", sessionInfo1.latitude);
                                        eventBaseJsonObject.put("longitude", sessionInfo1.longitude);
                                        eventBaseJsonObject.put("ua", sessionInfo1.userAgent);
                                        if (TextUtils.isEmpty(sessionInfo1.networkType)) {
                                            sessionInfo1.networkType = SdkUtils.getNetworkType(true);
                                        }
                                        eventBaseJsonObject.put("network_type", sessionInfo1.networkType);
                                    }
                                } catch (JSONException e) {
                                    Logger.debug("eventBaseJsonObject APP_VERSION=" + "333" + e.toString());
                                    e.printStackTrace();
                                }
                                eventsJsonArray.put(eventBaseJsonObject);
                            }
                            try {
                                commonJsonObj.put("events", eventsJsonArray);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            // The payload has the shape {"common": {...}, "events": [...]}, with
                            // one entry per usable stored event.
                            final String sendData = commonJsonObj.toString();
                            Logger.debug("准备发送数据，sendData:" + sendData);
                            XNResponse xnResponse = null;

                            // The plainUpload flag chooses between posting the JSON text as is and
                            // posting the bytes returned by PayloadEncryptor.
                            if (AppInfo.AppInfoHolder.appInfo.plainUpload) {
                                // 明文上报
                                HttpClientProvider okHttpClientWrapper = HttpClientProvider.getInstance();

                                // With no client nothing is sent, xnResponse stays null, and the
                                // failure branch below schedules a retry.
                                if (okHttpClientWrapper.getClient() != null) {
                                    RequestBody requestBody = RequestBody.create(HttpClientProvider.MEDIA_TYPE, sendData);
                                    Request request = new Request.Builder()
                                            .url(reportUrl)
                                            .post(requestBody)
                                            .build();
                                    // try-with-resources closes the response. Any exception,
                                    // including one from reading or parsing the body, leaves
                                    // xnResponse null.
                                    try (Response response = okHttpClientWrapper.getClient().newCall(request).execute()) {
                                        String sendResult = response.body().string();
                                        Logger.info("发送结果是 sendResult = " + sendResult);
                                        xnResponse = JsonHelper.fromJson(sendResult, XNResponse.class);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        Logger.debug("发送结果是 sendResult = " + e.toString());
                                    }
                                }
                            } else {
                                // 加密后上报
                                byte[] sendDataBytes = new byte[0];
                                try {
                                    sendDataBytes = PayloadEncryptor.encrypt(sendData);
                                    if (sendDataBytes != null) {
                                        Logger.debug("准备发送数据，sendData 加密:"
                                                + new String(sendDataBytes, "utf-8"));
                                    }
                                } catch (Exception e) {
                                    Logger.debug("准备发送数据，sendData加密异常:" + e.getMessage());
                                    e.printStackTrace();
                                }

                                HttpClientProvider okHttpClientWrapper = HttpClientProvider.getInstance();
                                if (okHttpClientWrapper.getClient() != null) {
                                    // The body is posted with the same media type as the plain
                                    // branch, but its content is the encrypted bytes.
                                    RequestBody requestBody = RequestBody.create(HttpClientProvider.MEDIA_TYPE, sendDataBytes);
                                    Request request = new Request.Builder()
                                            .url(reportUrl)
                                            .post(requestBody)
                                            .build();
                                    try (Response response = okHttpClientWrapper.getClient().newCall(request).execute()) {
                                        String sendResult = response.body().string();
                                        Logger.info("发送结果是 sendResult = " + sendResult);
                                        xnResponse = JsonHelper.fromJson(sendResult, XNResponse.class);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        Logger.debug("发送结果是 sendResult = " + e.toString());
                                    }
                                }
                            }

                            if ((xnResponse != null && xnResponse.isSuccess())) {//上报成功，删除发送过去的数据
                                try {
                                    // Only the list loaded in this pass is deleted, so events
                                    // stored while the upload ran stay for a later pass.
                                    XNDBEventDatabase.getInstance().getXNEventsDao().delete(events);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {//上报失败，3秒后再上报一次
                                Logger.debug("失败了，3s后重新上报一次");
                                // A failed retry (code 2) schedules nothing more, so each failure
                                // leads to at most one retry, 3 s later, of the same address.
                                if (working_msg != 2) {
                                    // The retry always uses code 2. A retry of a code 4 pass
                                    // therefore queries only events stored under virtualUrl, and a
                                    // retry of code 0 skips the 30-event minimum.
                                    scheduleSend(virtualUrl, 2, 3000);
                                }
                            }

                        }
                    };
                }
            }
        }
    }

    /**
     * Empty addresses are ignored. Otherwise the thread is started before the handler is built,
     * because the handler needs a live looper.
     */
    public final void scheduleSend(String virtualUrl, int type, int delay) {
        if (TextUtils.isEmpty(virtualUrl)) {
            return;
        }
        ensureStarted();
        ensureHandler();
        // The handler can still be null when the thread never came alive, since getLooper then
        // returned null.
        if (uploadHandler == null) {
            return;
        }
        Message msg = Message.obtain();
        msg.what = type;
        msg.obj = virtualUrl;
        // A delay of zero or less posts at once. For example, a delay of 3000 delivers the message
        // three seconds later.
        if (delay <= 0) {
            uploadHandler.sendMessage(msg);
        } else {
            uploadHandler.sendMessageDelayed(msg, delay);
        }
    }

    /**
     * Synchronizing keeps two callers from both calling start. start throws on any thread that was
     * ever started, even one that has finished, and that exception is only logged here.
     */
    public final synchronized void ensureStarted() {
        try {
            if (!this.isAlive()) {
                start();
            }
        } catch (Exception e) {
            Logger.error("XNSendMessageThread启动异常:" + e.toString());
        }
    }
}
