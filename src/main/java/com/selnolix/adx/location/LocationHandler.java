package com.selnolix.adx.location;

import android.text.TextUtils;

import com.selnolix.adx.opensdk.GsonUtils;
import com.selnolix.adx.utils.LogUtil;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * Listener proxy for LocationClient. Every listener method call is handled here, whatever its
 * name.
 */
public class LocationHandler implements InvocationHandler {
    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        try {
            // args[0] is read as text of the form "key=value#key=value". If args is null or empty,
            // the exception below clears the stored location.
            String ainfo = args[0].toString();
            JSONObject jsonObject = new JSONObject();
            String[] vals = ainfo.split("#");
            for (int i = 0; i < vals.length; i++) {
                // Only the first two parts of each pair are used, so "a=b=c" gives a -> b. A pair
                // with no '=' or with an empty value is skipped. A repeated key keeps its last
                // value.
                String[] pair = vals[i].split("=");
                if (null != pair && pair.length > 1) {
                    jsonObject.put(pair[0], pair[1]);
                }
            }
            // Gson maps keys onto LocationInfo fields by name and turns numeric strings into
            // numbers. For example, "latitude=30.5#longitude=120.1#errorCode=0" fills those three
            // fields.
            LocationInfo location = GsonUtils.gson.fromJson(jsonObject.toString(), LocationInfo.class);
            // A non-empty locationDetail clears the stored location. Only a record with an empty
            // or absent locationDetail is kept.
            if (!TextUtils.isEmpty(location.getLocationDetail())) {
                LocationImpl.setLocation(null);
            } else {
                LocationImpl.setLocation(location);
                LogUtil.d(" doing LocationHandler invoke...");
            }

        } catch (Exception e) {
            LocationImpl.setLocation(null);
            e.printStackTrace();
        }
        // The listener call always returns null, whatever happened above.
        return null;
    }
}
