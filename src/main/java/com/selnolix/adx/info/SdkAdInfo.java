/*
 * A plain bean of seven string fields, each with a getter and a void setter, used as an element of
 * the sdk array in BSAdInfo. All fields start null, and since it does not override toString,
 * printing an instance shows its class name and hash code.
 */
package com.selnolix.adx.info;

/**
 * SDK 广告接口返回信息
 */
public class SdkAdInfo {

        /**
         * Every value, including app_id and pid, is kept as text; no field is parsed or checked
         * here.
         */
        private String app_id;
        private String clk;
        private String imp;
        private String pid;
        private String req;
        private String rsp;
        private String sdk;

        public String getApp_id() {
            return app_id;
        }

        public String getClk() {
            return clk;
        }

        public String getImp() {
            return imp;
        }

        public String getPid() {
            return pid;
        }

        public String getReq() {
            return req;
        }

        public String getRsp() {
            return rsp;
        }

        public String getSdk() {
            return sdk;
        }

        public void setApp_id(String app_id) {
            this.app_id = app_id;
        }

        public void setClk(String clk) {
            this.clk = clk;
        }

        public void setImp(String imp) {
            this.imp = imp;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public void setReq(String req) {
            this.req = req;
        }

        public void setRsp(String rsp) {
            this.rsp = rsp;
        }

        public void setSdk(String sdk) {
            this.sdk = sdk;
        }
}
