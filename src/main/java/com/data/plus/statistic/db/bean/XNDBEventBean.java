/*
 * One row of the events table as plain fields, filled by the dao's queries and by insert.
 */
package com.data.plus.statistic.db.bean;

/** One stored event: its JSON and its address (a virtual address, or "1" realtime / "2" batch). */
public final class XNDBEventBean {
    /**
     * 0 until insert stores the new row id, or -1 when the insert failed.
     */
    private long id;
    private String event;
    private String url;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
