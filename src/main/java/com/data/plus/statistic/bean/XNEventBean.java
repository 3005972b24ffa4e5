/*
 * Builds one analytics event as a JSON object. The constructor fills the common fields: timestamp,
 * event type and code, platform, app and SDK versions, and the user id when a session exists.
 * Callers then add fields through the put overloads and the typed putters, and read the result
 * with toJsonString. putExtra_Event_Map sorts a map's keys with isExtraEvent: known field names go
 * to the root, and every other key goes into a nested "extra_event_map" object. Every write
 * reaches the JSON object through put(String, Object), which skips null keys or values and creates
 * the object on first use.
 */
package com.data.plus.statistic.bean;

import android.text.TextUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppUtils;
import unnamed.Logger;
import unnamed.SessionInfo;
import unnamed.TimeUtils;
import unnamed.XNPlusSdk;

public final class XNEventBean {

    /**
     * Can be null; internal code goes through getJsonObject so that the object exists before any
     * read or write.
     */
    public JSONObject jsonObject=null;

    public XNEventBean(String event_type, String event_code) {
        put("ts", TimeUtils.formatTime(System.currentTimeMillis()));
        put("event_type", event_type);
        put("event_code", event_code);
        put("page_type", "android");
        put("app_version", AppUtils.getAppVersion());
        put("sdk_version", "1.0.1.021");

        // user_id is added only when the SDK has a session, and put also skips a null id.
        SessionInfo sessionInfo=XNPlusSdk.getInstance().getSessionInfo();
        if (sessionInfo!=null){
            put("user_id", sessionInfo.getUserId());
        }
    }






    /**
     * Returns false for the fixed set of top-level field names below and true for every other key;
     * putExtra_Event_Map treats true as "belongs in the nested extra map".
     */
    public boolean isExtraEvent(String key){

        switch (key){

            case "event_name":
            case "url":
            case "module_id":
            case "source_page_id":
            case "page_id":
            case "ad_type":
            case "ad_id":
            case "ad_agency":
            case "ad_tittle":
            case "ad_content_type":
            case "ad_session_id":
            case "ad_rank":
            case "ad_position":
            case "ad_click_type":
            case"ad_request_type":
            case  "loading_time":
            case  "element_position":
            case "browse_time":
            case "ad_name":
            case "element_content":
            case "alive_duration_hour":
            case "element_type":
            case "page_title":
            case "permission":
            case "app_duration":
            case "gold_number":
            case "ad_request_duration":
            case "request_time":
            case "request_result":
            case "permission_result":
                return false;
        }
        return true;
    }


    /**
     * A null or empty map does nothing. Otherwise each entry goes through put, so entries can
     * overwrite common fields such as ts.
     */
    public void put(HashMap<String, Object> map) {

        if (map == null || map.size() <= 0) {
            return;
        }
        for (String key : map.keySet()) {
            put(key, map.get(key));
        }
    }


    /**
     * Example: {"page_id":"home","foo":1,"ts":"x"} puts page_id at the root and foo into the extra
     * map, and drops ts because the root already has it. A null or empty map still writes an empty
     * extra_event_map, and a later call replaces the earlier one.
     */
    public void putExtra_Event_Map(HashMap<String, Object> map) {
        JSONObject extraJson=new JSONObject();
        if (map == null || map.size() <= 0) {

        }else {
            for (String key : map.keySet()) {
                if (!TextUtils.isEmpty(key)){
                    try {
                        //公共参数的字段如果在扩展字段中抽出来存储
                        if (isExtraEvent(key)){
                            boolean hasKey=getJsonObject().has(key);
                            Logger.log("putExtra_Event_Map"+hasKey+"++++key="+key);
                            // A key already present at the root is not copied into the extra map;
                            // its value from this map is discarded.
                            if (!hasKey){
                                extraJson.put(key,map.get(key));
                            }
                        }else{
                            put(key, map.get(key));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Written even when extraJson is empty.
        put("extra_event_map", extraJson);
    }



    /**
     * Failures from JSONObject.put are printed and that field is left out.
     */
    public void put(String key, Object object) {
        if (key == null || object == null) {
            return;
        }
        try {
            getJsonObject().put(key, object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * optString returns an empty string for a missing key, never null.
     */
    public String get(String key) {
        return getJsonObject().optString(key);
    }

      public String getEvent_type() {
        return get("event_type");
    }

    public String getEvent_code() {
        return get("event_code");
    }

    public void putAlive_duration_hour(long alive_duration_hour) {
        put("alive_duration_hour", alive_duration_hour);
    }

    public void putBrowse_time(long browse_time) {
        put("browse_time", browse_time);
    }

    /**
     * Stored under "module_id", one of the keys isExtraEvent keeps at the root.
     */
    public void putModule_name(String module_name) {
        put("module_id", module_name);
    }

    public void putLoading_time(long loading_time) {
        put("loading_time", loading_time);
    }

    public void putSource_page_id(String source_page_id) {
        put("source_page_id", source_page_id);
    }

    public void putPage_id(String page_id) {
        put("page_id", page_id);
    }

    public void putEvent_name(String event_name) {
        put("event_name", event_name);
    }


    public void putApp_duration(long application_duration) {
        put("app_duration", application_duration);
    }


    private JSONObject getJsonObject() {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        return jsonObject;
    }

    /**
     * Serializes the current state, so puts made later show up only in later calls.
     */
    public String toJsonString() {
        return getJsonObject().toString();
    }

}
