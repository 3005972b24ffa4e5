package com.selnolix.adx.location;

import android.content.Context;

import com.selnolix.adx.utils.AdQueryUtil;
import com.selnolix.adx.utils.LogUtil;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import unnamed.LocationClient;
import unnamed.LocationListener;

/**
 * Keeps the latest location in a static field, so every instance and caller sees the same value.
 * Null means no usable location.
 */
public class LocationImpl implements LocationManager {
    public static LocationInfo location;
    public ScheduledThreadPoolExecutor scheduled;
    private Object client;

    public static void setLocation(LocationInfo loc) {
        LogUtil.d("save new location===" + loc);
        location = loc;
    }

    public LocationImpl() {

    }

    @Override
    public void destory() {
        if (scheduled != null) {
            scheduled.shutdownNow();
            scheduled = null;
        }
    }

    @Override
    public void init(Context context) {
        // The executor is only created here. location() calls this first so that scheduled is not
        // null.
        new AdQueryUtil().queryAdPkg(context);
        scheduled = new ScheduledThreadPoolExecutor(2);
    }

    @Override
    public void location(Context context) {
        // A repeated call first stops the executor of the previous one.
        destory();
        init(context);
        // startLocation runs at once and then every 5 minutes until destory is called.
        scheduled.scheduleAtFixedRate(() -> {
            startLocation(context);
        }, 0,5, TimeUnit.MINUTES);
    }

    /**
     * Any failure clears the stored location, including a location class that cannot be found.
     */
    public void startLocation(Context context) {
        try {
            Class option = Class.forName("com.amap.api.location.AMapLocationClientOption");
            Method setOnceLocation = option.getMethod("setOnceLocation", boolean.class);
            Object opt = option.newInstance();
            // setOnceLocation(true) is set before the option is handed to the client, so each
            // scheduled run asks for one fix.
            setOnceLocation.invoke(opt, true);

            // The previous run's client is destroyed, so only the newest one asks for fixes.
            if (client != null) {
                LocationClient.class.getMethod("onDestroy").invoke(client);
            }
            Constructor constructor = LocationClient.class.getConstructor(new Class[]{Context.class});
            client = constructor.newInstance(context);

            // setLocationOption is looked up by the option class, because that is its parameter
            // type.
            Method setLocationOption = LocationClient.class.getMethod("setLocationOption", option);
            setLocationOption.invoke(client, opt);

            //set listener
            InvocationHandler javahandler = new LocationHandler();
            // The listener must be set before startLocation is invoked, or the first result would
            // have no receiver.
            Object objectListener = Proxy.newProxyInstance(LocationImpl.class.getClassLoader(), new Class[]{LocationListener.class}, javahandler);
            Method setLocationListener = LocationClient.class.getMethod("setLocationListener", LocationListener.class);
            setLocationListener.invoke(client, objectListener);

            Method startLocation = LocationClient.class.getMethod("startLocation");
            startLocation.invoke(client);
        } catch (Exception e) {
            LogUtil.d("location 定位异常，无法定位");
            e.printStackTrace();
            setLocation(null);
        }
    }

    public static LocationInfo getLocation() {
        return location;
    }
}
