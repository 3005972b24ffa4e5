/*
 * Holds the common part of each statistics upload and is only written. Callers fill it through the
 * setters, and Gson reads the private fields by reflection. Each field name is therefore its JSON
 * key, so screen_height is sent as "screen_height", and renaming a field changes what the server
 * receives. Extra keys live in a map that is serialised as one nested object.
 */
package com.data.plus.statistic.bean;

import java.util.HashMap;

/** The "common" object of an upload, serialised by Gson; putExtraString values go under "extra". */
public final class XNCommonParams {
    /**
     * Ints default to 0 and, unlike the strings, are always written even when never set.
     */
    private int screen_height;
    private int screen_width;
    /**
     * Strings that are never set stay null, and Gson leaves null fields out by default.
     */
    private String upload_time;
    private String os_system;
    private String os_version;
    private String phone_model;
    private String market_name;
    private String sim_operator_name;
    private String sim_operator_id;
    private String imei;
    private String imei_original;
    private String android_id;
    private String product_name;
    private String app_id;
    private String uuid;
    private String old_uuid;
    private String oaid;
    private String local_device_id;
    private String sm_device_id;
    private String cdid;
    private String serial_number;
    private String manufacturer;
    /**
     * Final and created here, so putExtraString never finds it null. The map's keys become the
     * keys of the nested extra object.
     */
    private final HashMap<String, String> extra = new HashMap<>();

    public void setScreen_height(int screen_height) {
        this.screen_height = screen_height;
    }

    public void setScreen_width(int screen_width) {
        this.screen_width = screen_width;
    }

    public void setUpload_time(String upload_time) {
        this.upload_time = upload_time;
    }

    public void setOs_system(String os_system) {
        this.os_system = os_system;
    }

    public void setOs_version(String os_version) {
        this.os_version = os_version;
    }

    public void setPhone_model(String phone_model) {
        this.phone_model = phone_model;
    }

    public void setMarket_name(String market_name) {
        this.market_name = market_name;
    }

    public void setSim_operator_name(String sim_operator_name) {
        this.sim_operator_name = sim_operator_name;
    }

    public void setSim_operator_id(String sim_operator_id) {
        this.sim_operator_id = sim_operator_id;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setImei_original(String imei_original) {
        this.imei_original = imei_original;
    }

    public void setAndroid_id(String android_id) {
        this.android_id = android_id;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setOld_uuid(String old_uuid) {
        this.old_uuid = old_uuid;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public void setLocal_device_id(String local_device_id) {
        this.local_device_id = local_device_id;
    }

    public void setSm_device_id(String sm_device_id) {
        this.sm_device_id = sm_device_id;
    }

    public void setCdid(String cdid) {
        this.cdid = cdid;
    }

    public void setSerial_number(String serial_number) {
        this.serial_number = serial_number;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    /**
     * Putting a key again replaces its value.
     */
    public void putExtraString(String key, String value) {
        extra.put(key, value);
    }
}
