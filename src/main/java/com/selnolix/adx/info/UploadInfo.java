/*
 * Extends BaseInfo with one data field of the nested type DataBean, which holds two boolean flags
 * and two string lists, bl and wl.
 */
package com.selnolix.adx.info;

import java.util.List;

/**
 * 应用扫描上传结果
 */
public class UploadInfo extends BaseInfo {
    /**
     * report_new : false
     * full_scan : false
     */

    private DataBean data;

    /**
     * Requires data to be set. data.toString() is called directly, so a null data throws
     * NullPointerException.
     */
    @Override
    public String toString() {
        return "UploadInfo{" +
                "data=" + data.toString() +
                '}';
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The booleans default to false and the lists to null when unset. Getters return the stored
     * lists themselves, so changes made to them show through this bean.
     */
    public static class DataBean {
        private boolean full_scan;
        private boolean report_new;
        // 云控黑名单
        private List<String> bl;
        // 云控白名单
        private List<String> wl;

        public List<String> getBl() {
            return bl;
        }

        public List<String> getWl() {
            return wl;
        }

        public boolean isFull_scan() {
            return full_scan;
        }

        public boolean isReport_new() {
            return report_new;
        }

        public void setBl(List<String> bl) {
            this.bl = bl;
        }

        public void setFull_scan(boolean full_scan) {
            this.full_scan = full_scan;
        }

        public void setReport_new(boolean report_new) {
            this.report_new = report_new;
        }

        public void setWl(List<String> wl) {
            this.wl = wl;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "full_scan=" + full_scan +
                    ", report_new=" + report_new +
                    ", bl=" + bl +
                    ", wl=" + wl +
                    '}';
        }
    }

}
