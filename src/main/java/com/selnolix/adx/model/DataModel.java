package com.selnolix.adx.model;

import com.selnolix.adx.info.AppInfo;
import com.selnolix.adx.location.LocationInfo;

import java.util.List;

/**
 * Groups nearby wifi, cell, location, model and installed-app data into one object.
 */
public class DataModel {
    private List<WifiBean> wifis;
    private List<CellBean> cells;
    private LocationInfo locationinfo;
    private String modle;

    private List<AppInfo> appInfos;

    public DataModel() {
    }

    /**
     * modle and appInfos stay null with this constructor until they are set.
     */
    public DataModel(List<WifiBean> wifis, List<CellBean> cells, LocationInfo locinfo) {
        this.wifis = wifis;
        this.cells = cells;
        this.locationinfo = locinfo;
    }

    public List<AppInfo> getAppInfos() {
        return appInfos;
    }

    public List<CellBean> getCells() {
        return cells;
    }

    public LocationInfo getLocationinfo() {
        return locationinfo;
    }

    public String getModle() {
        return modle;
    }

    public List<WifiBean> getWifis() {
        return wifis;
    }

    /**
     * These setters return this so the calls can be chained.
     */
    public DataModel setAppInfos(List<AppInfo> appInfos) {
        this.appInfos = appInfos;
        return this;
    }

    public DataModel setCells(List<CellBean> cells) {
        this.cells = cells;
        return this;
    }

    public DataModel setLocationinfo(LocationInfo locationinfo) {
        this.locationinfo = locationinfo;
        return this;
    }

    public DataModel setModle(String modle) {
        this.modle = modle;
        return this;
    }

    public DataModel setWifis(List<WifiBean> wifis) {
        this.wifis = wifis;
        return this;
    }
}
