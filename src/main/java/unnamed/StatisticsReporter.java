/*
 * Gives an app one place to read device identifiers and send analytics events. The identifier
 * getters read the shared DeviceInfo holder instance and return an empty string if that throws.
 * Most event methods build an XNEventBean from a category and an event code, attach the caller's
 * map, serialize it with SdkUtils.toJson, and pass both the JSON and the bean to
 * EventReporter.getInstance().onReport with false as the first argument. Timed events pair a start
 * call, which starts a TimerUtils key, with an end call that reads the elapsed time for the same
 * key. So the end call must get the identical code.
 */
package unnamed;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.data.plus.statistic.bean.XNEventBean;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Has no fields of its own, and every method is final, so subclasses cannot change how identifiers
 * are read or how events are sent.
 */
public abstract class StatisticsReporter {
    /**
     * 获取cdid
     */
    public final String getCdid() {
        // A failure while reading the shared instance is swallowed and the caller gets an empty
        // string, never an exception. A null field is still returned as null, because only
        // exceptions fall back.
        try {
            return DeviceInfo.DeviceInfoHolder.instance.cdid;
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * 获取androidId
     */
    public final String getAndroidId() {
        // Uses the same fallback as getCdid: an empty string if the holder throws, otherwise
        // whatever the getter returns.
        try {
            return DeviceInfo.DeviceInfoHolder.instance.getAndroidId();
        } catch (Exception e) {
        }
        return "";
    }


    /**
     * 获取uuid
     */
    public final String getUuid() {
        try {
            return DeviceInfo.DeviceInfoHolder.instance.getUuid();
        } catch (Exception e) {
        }
        return "";
    }

    public final String getOldUuidInner() {
        try {
            DeviceInfo deviceInfo = DeviceInfo.DeviceInfoHolder.instance;
            // 首次调用时由oaid得出并缓存
            if (TextUtils.isEmpty(deviceInfo.oldUuidInner)) {
                deviceInfo.oldUuidInner = SdkUtils.deriveOldUuid(deviceInfo.oaid);
            }
            return deviceInfo.oldUuidInner;
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * 获取oaid
     */
    public final String getOaid() {
        try {
            return DeviceInfo.DeviceInfoHolder.instance.oaid;
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * 得到SM设备ID
     *
     * @return SM设备ID
     */
    public final String getSmDeviceId() {
        try {
            return DeviceInfo.DeviceInfoHolder.instance.getSmDeviceId();
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * 得到旧的uuid
     *
     * @return 旧的uuid
     */
    public final String getOldUuid() {
        try {
            return DeviceInfo.DeviceInfoHolder.instance.getOldUuid();
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * 获取XN设备ID
     */
    public final String getXNDeviceId() {
        try {
            return DeviceInfo.DeviceInfoHolder.instance.getXnDeviceId();
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * 获取设备信息
     *
     * @return 设备信息JSON字符串，失败时为空串
     */
    public final String getDeviceJson() {
        // Starts empty and is set only after the whole object is built, so a failure part-way
        // yields an empty string rather than partial JSON.
        String result = "";
        String appName = "";
        // The package lookup has its own try block. If the application is null or the package is
        // not found, appName stays empty, but the JSON is still built.
        try {
            Application application = XNPlusSdk.getInstance().application;
            String packageName = application.getPackageName();
            // Writes the package name into the shared AppInfo holder as a side effect.
            // app_package_name below reads it back from there, so if this step fails, the value
            // stored earlier is reported instead.
            AppInfo.AppInfoHolder.appInfo.packageName = packageName;
            PackageManager packageManager = application.getPackageManager();
            if (packageManager != null) {
                PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
                if (packageInfo != null) {
                    // getApplicationLabel returns a CharSequence. A label that is not a String
                    // makes this cast throw, and the catch leaves app_name empty.
                    appName = (String) packageManager.getApplicationLabel(packageInfo.applicationInfo);
                }
            }
        } catch (Exception e) {
        }
        try {
            // Any exception from here up to toString, including one from an uninitialized holder,
            // drops the whole object and returns the empty string.
            JSONObject json = new JSONObject();
            json.put("app_name", appName);
            json.put("app_package_name", AppInfo.AppInfoHolder.appInfo.packageName);
            json.put("market_name", AppInfo.AppInfoHolder.appInfo.marketName);
            json.put("app_id", AppInfo.AppInfoHolder.appInfo.appId);
            json.put("android_id", DeviceInfo.DeviceInfoHolder.instance.getAndroidId());
            json.put("imei", DeviceInfo.DeviceInfoHolder.instance.getImei());
            json.put("uuid", DeviceInfo.DeviceInfoHolder.instance.getUuid());
            json.put("oaid", DeviceInfo.DeviceInfoHolder.instance.oaid);
            json.put("smDeviceId", DeviceInfo.DeviceInfoHolder.instance.getSmDeviceId());
            json.put("cdid", DeviceInfo.DeviceInfoHolder.instance.cdid);

            json.put("manufacturer", android.os.Build.MANUFACTURER);
            // Model and brand are trimmed. A null build value becomes the literal UnKnown, so the
            // key is still present.
            if (android.os.Build.MODEL != null) {
                json.put("model", android.os.Build.MODEL.trim());
            } else {
                json.put("model", "UnKnown");
            }
            json.put("app_version_name", AppInfo.AppInfoHolder.appInfo.versionName);
            json.put("app_version_code", AppInfo.AppInfoHolder.appInfo.versionCode);
            // Always the constant string 1 for every report built here.
            json.put("os_system", "1");

            // Unlike model and brand, the OS version is not trimmed.
            if (android.os.Build.VERSION.RELEASE != null) {
                json.put("os_version", android.os.Build.VERSION.RELEASE);
            } else {
                json.put("os_version", "UnKnown");
            }

            if (android.os.Build.BRAND != null) {
                json.put("brand", android.os.Build.BRAND.trim());
            } else {
                json.put("brand", "UnKnown");
            }

            result = json.toString();
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * XNPlusSdk授权上报
     *
     * @param config 自定义字段参数
     */
    @Deprecated
    public final void onGrand(HashMap<String, Object> config) {
        // When SdkUtils reports the network is ready, the current network type is copied into the
        // session config before reporting. A null config skips that update, but the event is still
        // sent.
        if (SdkUtils.isNetworkReady()) {
            String stringNetName = SdkUtils.getNetworkType(true);
            Logger.info("读取手机phone授权之后 网络类型是" + stringNetName);
            SessionInfo pageSessionInfo = XNPlusSdk.getInstance().getConfig();
            if (null != pageSessionInfo) {
                pageSessionInfo.networkType = stringNetName;
            }
        }

        // Sent whether or not the network check passed. The map is attached as given, so a null
        // config reaches putExtra_Event_Map unchanged.
        XNEventBean xnEventBean = new XNEventBean("grant", "app_grant");
        xnEventBean.putEvent_name("授权");
        xnEventBean.putExtra_Event_Map(config);
        String json = SdkUtils.toJson(xnEventBean);
        EventReporter.getInstance().onReport(false, json, xnEventBean);

        Logger.info("示例SDK  调用埋点 onGrand方法 成功");
    }

    /**
     * XNEventBean 授权
     *
     * @param permission       授权类型
     * @param permission_grand 授权结果
     */
    public final void onGrand(PermissionType permission, boolean permission_grand) {
        // Passes a fresh empty map so the three-argument overload has a map to put the permission
        // fields into.
        onGrand(permission, permission_grand, new HashMap<String, Object>());
    }

    /**
     * XNEventBean 授权
     *
     * @param permission       授权类型
     * @param permission_grand 授权结果
     * @param config           扩展字段
     */
    public final void onGrand(PermissionType permission, boolean permission_grand, HashMap<String, Object> config) {
        // A null map is replaced before the permission check, so the fields below always have a
        // map to go into.
        if (config == null) {
            config = new HashMap<>();
        }
        // A null permission logs an error and sends nothing.
        if (permission == null) {
            Logger.error("示例SDK onGrand事件上报失败：XNPermissionType为null");
            return;
        }
        // Writes into the caller's own map, overwriting any existing permission, permission_result
        // or permission_description entries. For example, granted true gives permission_result "1"
        // and false gives "0".
        config.put("permission", permission.getName());
        config.put("permission_result", permission_grand ? "1" : "0");
        config.put("permission_description", permission.getDescription());
        // Sends through the deprecated overload, so the event goes out as category grant with code
        // app_grant.
        onGrand(config);
    }

    /**
     * XNOnClick 点击埋点
     *
     * @param click_id click唯一识别id
     * @param config   额外的参数
     */
    public final void onClick(String click_id, HashMap<String, Object> config) {
        // A null or empty id logs an error and sends nothing. Otherwise the id itself becomes the
        // event code under category click.
        if (!TextUtils.isEmpty(click_id)) {
            XNEventBean xnEventBean = new XNEventBean("click", click_id);
            xnEventBean.putExtra_Event_Map(config);
            String json = SdkUtils.toJson(xnEventBean);
            EventReporter.getInstance().onReport(false, json, xnEventBean);
            Logger.info("示例SDK  调用埋点 onClick方法 成功");
        } else {
            Logger.error("示例SDK onClick事件上报失败：eventCode为空");

        }
    }

    /**
     * XNKEvent onCustom 自定义事件
     *
     * @param event_code 自定义唯一标识符
     * @param config     额外参数
     */
    public final void onCustom(String event_code, HashMap<String, Object> config) {
        // Same pattern as onClick, with category custom and the caller's code as the event code.
        if (!TextUtils.isEmpty(event_code)) {
            XNEventBean xnEventBean = new XNEventBean("custom", event_code);
            xnEventBean.putExtra_Event_Map(config);
            String json = SdkUtils.toJson(xnEventBean);
            EventReporter.getInstance().onReport(false, json, xnEventBean);
            Logger.info("示例SDK  调用埋点 onCustom方法 成功  eventCode=" + event_code);
        } else {
            Logger.error("示例SDK onCustom事件上报失败：eventCode为空");
        }
    }

    /**
     * XNKEvent onShow 曝光埋点
     *
     * @param show_event_code 曝光唯一标识
     * @param config          额外参数
     */
    public final void onShow(String show_event_code, HashMap<String, Object> config) {
        // Same pattern, with category show.
        if (!TextUtils.isEmpty(show_event_code)) {
            XNEventBean xnEventBean = new XNEventBean("show", show_event_code);
            xnEventBean.putExtra_Event_Map(config);
            String json = SdkUtils.toJson(xnEventBean);
            EventReporter.getInstance().onReport(false, json, xnEventBean);
            Logger.info("示例SDK  调用埋点 onShow方法 成功");
        } else {
            Logger.error("示例SDK onShow事件上报失败：eventCode为空");
        }
    }

    /**
     * XNKEvent onSlide 滑动埋点
     *
     * @param slide_event_code 滑动唯一标识
     * @param config           额外参数
     */
    public final void onSlide(String slide_event_code, HashMap<String, Object> config) {
        // Same pattern, with category slide.
        if (!TextUtils.isEmpty(slide_event_code)) {
            XNEventBean xnEventBean = new XNEventBean("slide", slide_event_code);
            xnEventBean.putExtra_Event_Map(config);
            String json = SdkUtils.toJson(xnEventBean);
            EventReporter.getInstance().onReport(false, json, xnEventBean);
            Logger.info("示例SDK  调用埋点 onSlide方法 成功");
        } else {
            Logger.error("示例SDK onSlide事件上报失败：eventCode为空");

        }
    }

    /**
     * XNKEvent onMonitor 卡顿监测
     *
     * @param monitor_event_code 监测唯一标识
     */
    public final void onMonitorStart(String monitor_event_code) {
        if (!TextUtils.isEmpty(monitor_event_code)) {
            // The timer key is monitor plus the code; for example, code home gives key
            // monitorhome. onMonitorEnd builds the same key, so start and end must get the same
            // code.
            String key = "monitor" + monitor_event_code;
            TimerUtils.start(key);
            Logger.info("示例SDK  调用埋点 onMonitorStart方法 成功");
        } else {
            Logger.error("示例SDK onMonitorStart事件上报失败：moduleName为空");
        }
    }

    /**
     * XNKEvent onMonitor 卡顿监测
     *
     * @param monitor_event_code 监测唯一标识
     * @param config             额外参数
     */
    public final void onMonitorEnd(String monitor_event_code, HashMap<String, Object> config) {
        if (!TextUtils.isEmpty(monitor_event_code)) {
            // The event code is always monitor_end, and the caller's code goes into the module
            // name instead.
            XNEventBean xnEventBean = new XNEventBean("monitor", "monitor_end");
            xnEventBean.putModule_name(monitor_event_code);
            String key = "monitor" + monitor_event_code;
            // The loading time is the elapsed value for the same prefixed key that onMonitorStart
            // started.
            xnEventBean.putLoading_time(TimerUtils.elapsed(key));
            xnEventBean.putExtra_Event_Map(config);
            String json = SdkUtils.toJson(xnEventBean);
            EventReporter.getInstance().onReport(false, json, xnEventBean);
            Logger.info("示例SDK  调用埋点 onMonitorEnd方法 成功");
        } else {
            Logger.error("示例SDK onMonitorEnd事件上报失败：moduleName为空");
        }
    }

    /**
     * XNKEvent onPage 埋点
     *
     * @param pageId 当前页面唯一Id
     */
    public final void onViewPageStart(String pageId) {
        // The timer starts before the empty check, so it also runs for an id that is then
        // rejected. Unlike monitors, the page id itself is the timer key, with no prefix.
        TimerUtils.start(pageId);
        if (!TextUtils.isEmpty(pageId)) {
            XNEventBean xnEventBean = new XNEventBean("viewpage", "page_start");
            xnEventBean.putPage_id(pageId);
            // Start events always carry an empty extra map and no caller fields.
            xnEventBean.putExtra_Event_Map(new HashMap<String, Object>());
            String json = SdkUtils.toJson(xnEventBean);
            EventReporter.getInstance().onReport(false, json, xnEventBean);
            Logger.info("示例SDK  调用埋点 onViewPageStart方法 成功");
        } else {
            Logger.error("示例SDK onViewPage事件上报失败：pageId为空");
        }


    }

    /**
     * XNKEvent onPage 埋点
     *
     * @param pageId 当前页面唯一Id
     */
    public final void onViewPageEnd(String pageId, String source_page_id, HashMap<String, Object> config) {
        if (!TextUtils.isEmpty(pageId)) {
            XNEventBean xnEventBean = new XNEventBean("viewpage", "page_end");
            xnEventBean.putPage_id(pageId);
            // source_page_id is attached without any check, so it may be null or empty.
            xnEventBean.putSource_page_id(source_page_id);
            // The browse time is the elapsed value for the pageId key started by onViewPageStart,
            // so both calls must get the same id.
            xnEventBean.putBrowse_time(TimerUtils.elapsed(pageId));
            xnEventBean.putExtra_Event_Map(config);
            String json = SdkUtils.toJson(xnEventBean);
            EventReporter.getInstance().onReport(false, json, xnEventBean);
            Logger.info("示例SDK  调用埋点 onViewPageEnd方法 成功");
        } else {
            Logger.error("示例SDK onViewPageEnd事件上报失败：pageId为空");
        }
    }

    /**
     * XNKEvent onAdRequest 广告请求
     */
    public final void onAdRequest(HashMap<String, Object> config) {
        // Each ad event uses category advert and differs only in its event code. None checks the
        // config, which is passed on as given, possibly null.
        XNEventBean xnEventBean = new XNEventBean("advert", "ad_request");
        xnEventBean.putExtra_Event_Map(config);
        String json = SdkUtils.toJson(xnEventBean);
        EventReporter.getInstance().onReport(false, json, xnEventBean);
        Logger.info("示例SDK  调用埋点 onAdRequest方法 成功");
    }

    /**
     * XNKEvent onAdRequestResult 广告请求结果
     */
    public final void onAdRequestResult(HashMap<String, Object> config) {
        // Reports the outcome of a request as event code ad_request_result.
        XNEventBean xnEventBean = new XNEventBean("advert", "ad_request_result");
        xnEventBean.putExtra_Event_Map(config);
        String json = SdkUtils.toJson(xnEventBean);
        EventReporter.getInstance().onReport(false, json, xnEventBean);
        Logger.info("示例SDK  调用埋点 onAdRequestResult方法 成功");
    }

    /**
     * XNKEvent onAdShow 广告展示
     */
    public final void onAdShow(HashMap<String, Object> config) {
        XNEventBean xnEventBean = new XNEventBean("advert", "ad_show");
        xnEventBean.putExtra_Event_Map(config);
        String json = SdkUtils.toJson(xnEventBean);
        EventReporter.getInstance().onReport(false, json, xnEventBean);
        Logger.info("示例SDK  调用埋点 onAdShow方法 成功");
    }

    /**
     * XNKEvent onAdFinish 广告播放完毕
     */
    public final void onAdFinish(HashMap<String, Object> config) {
        XNEventBean xnEventBean = new XNEventBean("advert", "ad_finish");
        xnEventBean.putExtra_Event_Map(config);
        String json = SdkUtils.toJson(xnEventBean);
        EventReporter.getInstance().onReport(false, json, xnEventBean);
        Logger.info("示例SDK  调用埋点 onAdFinish方法 成功");
    }

    /**
     * XNKEvent onAdClick 广告点击
     */
    public final void onAdClick(HashMap<String, Object> config) {
        XNEventBean xnEventBean = new XNEventBean("advert", "ad_click");
        xnEventBean.putExtra_Event_Map(config);
        String json = SdkUtils.toJson(xnEventBean);
        EventReporter.getInstance().onReport(false, json, xnEventBean);
        Logger.info("示例SDK  调用埋点 onAdClick方法 成功");
    }

    /**
     * XNKEvent onAdClose 广告关闭
     */
    public final void onAdClose(HashMap<String, Object> config) {
        XNEventBean xnEventBean = new XNEventBean("advert", "ad_close");
        xnEventBean.putExtra_Event_Map(config);
        String json = SdkUtils.toJson(xnEventBean);
        EventReporter.getInstance().onReport(false, json, xnEventBean);
        Logger.info("示例SDK  调用埋点 onAdClose方法 成功");
    }

    /**
     * XNKEvent onRegister 自定义事件 （注册）
     */
    public final void onRegister(HashMap<String, Object> config) {
        // Unlike the ad events, register and login also set an event name, after the map is
        // attached.
        XNEventBean xnEventBean = new XNEventBean("custom", "register");
        xnEventBean.putExtra_Event_Map(config);
        xnEventBean.putEvent_name("注册");
        String json = SdkUtils.toJson(xnEventBean);
        EventReporter.getInstance().onReport(false, json, xnEventBean);
        Logger.info("示例SDK  调用埋点 onRegister方法 成功");
    }

    /**
     * XNKEvent onLogin 自定义事件 （登录）
     */
    public final void onLogin(HashMap<String, Object> config) {
        // Same as onRegister, with code login and event name 登录.
        XNEventBean xnEventBean = new XNEventBean("custom", "login");
        xnEventBean.putExtra_Event_Map(config);
        xnEventBean.putEvent_name("登录");
        String json = SdkUtils.toJson(xnEventBean);
        EventReporter.getInstance().onReport(false, json, xnEventBean);
        Logger.info("示例SDK  调用埋点 onLogin方法 成功");
    }

    /**
     * XNKEvent onPaySuccess 自定义事件 （支付成功）
     *
     * @param pay_success_amount 支付金额 单位元
     * @param config             其他参数
     */
    @Deprecated
    public final void onPaySuccess(float pay_success_amount, HashMap<String, Object> config) {
        // A null map is replaced so the payment fields below have somewhere to go.
        if (config == null) {
            config = new HashMap<>();
        }
        // Writes into the caller's map, overwriting any existing entries with these three keys.
        // The amount is stored as a boxed Float; for example, 9.9f is stored as Float 9.9.
        config.put("pay_success_amount", pay_success_amount);
        config.put("unit", "元");
        config.put("currency", "RMB");
        // Category custom, code pay_success, with the event name set after the map, as in
        // onRegister.
        XNEventBean xnEventBean = new XNEventBean("custom", "pay_success");
        xnEventBean.putExtra_Event_Map(config);
        xnEventBean.putEvent_name("支付成功");
        String json = SdkUtils.toJson(xnEventBean);
        EventReporter.getInstance().onReport(false, json, xnEventBean);
        Logger.info("示例SDK  调用埋点 onPaySuccess方法 成功");
    }

    /**
     * XNKEvent onRealTime 及时上报
     *
     * @param event_code 及时上报事件唯一识别id
     * @param config     其他参数
     */
    public final void onRealTime(String event_code, HashMap<String, Object> config) {
        if (!TextUtils.isEmpty(event_code)) {
            // Like onPaySuccess, replaces a null map before attaching it, but only once the event
            // code has passed the empty check.
            if (config == null) {
                config = new HashMap<>();
            }
            // Category real_time, with the caller's code as the event code.
            XNEventBean xnEventBean = new XNEventBean("real_time", event_code);
            xnEventBean.putExtra_Event_Map(config);
            String json = SdkUtils.toJson(xnEventBean);
            EventReporter.getInstance().onReport(false, json, xnEventBean);
            Logger.info("示例SDK  调用埋点 onRealTime方法 成功");
        } else {
            Logger.error("示例SDK onRealTime事件上报失败：eventCode为空");
        }
    }


}
