/*
 * Holds an int code, a BisonInfo data object and an int _e. Both ints read 0 when never set, and
 * _e has a getter but no setter in this class.
 */
package com.selnolix.adx.info;

public class DataInfo {
    private int code;
    private BisonInfo data;
    private int _e;

    public int getCode() {
        return code;
    }

    public BisonInfo getData() {
        return data;
    }

    public int get_e() {
        return _e;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(BisonInfo data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "DataInfo{" +
                "code=" + code +
                ", data=" + data +
                ", _e=" + _e +
                '}';
    }
}
