/*
 * Reads and writes the events table through the helper's database. insert stores the event and the
 * url. The three queries differ only in their WHERE clause and share one reader. update and delete
 * work on ids taken from earlier query results.
 */
package com.data.plus.statistic.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.data.plus.statistic.db.bean.XNDBEventBean;

import java.util.ArrayList;
import java.util.List;

/** Queries of the events table, oldest row first. */
public final class XNDBEventDao {
    private final SQLiteOpenHelper helper;

    public XNDBEventDao(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    public void insert(XNDBEventBean bean) {
        ContentValues values = new ContentValues();
        values.put("event", bean.getEvent());
        values.put("url", bean.getUrl());
        // SQLite's insert returns the new row id, or -1 on error, and that value is written back
        // into the bean.
        bean.setId(helper.getWritableDatabase().insert("events", null, values));
    }

    /** Rows whose address matches the LIKE pattern. */
    public List<XNDBEventBean> queryByUrlLike(String like) {
        // The caller supplies the wildcards; for example, "v%" matches every address that starts
        // with v.
        return query("url LIKE ?", like);
    }

    /** Rows with this address. */
    public List<XNDBEventBean> queryByUrl(String url) {
        return query("url = ?", url);
    }

    /** Rows with either address. */
    public List<XNDBEventBean> queryByUrls(String url1, String url2) {
        return query("url IN (?, ?)", url1, url2);
    }

    public void update(List<XNDBEventBean> beans) {
        SQLiteDatabase db = helper.getWritableDatabase();
        // One transaction per batch: every change is kept, or none is if any step throws. Only the
        // url changes, and an id with no row matches nothing.
        db.beginTransaction();
        try {
            for (XNDBEventBean bean : beans) {
                ContentValues values = new ContentValues();
                values.put("url", bean.getUrl());
                db.update("events", values, "id = ?", new String[]{String.valueOf(bean.getId())});
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void delete(List<XNDBEventBean> beans) {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        try {
            for (XNDBEventBean bean : beans) {
                db.delete("events", "id = ?", new String[]{String.valueOf(bean.getId())});
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    private List<XNDBEventBean> query(String where, String... args) {
        List<XNDBEventBean> beans = new ArrayList<>();
        // try-with-resources closes the cursor even if reading throws. When no rows match, the
        // result is an empty list.
        try (Cursor cursor = helper.getReadableDatabase()
                .query("events", new String[]{"id", "event", "url"}, where, args, null, null, "id")) {
            while (cursor.moveToNext()) {
                XNDBEventBean bean = new XNDBEventBean();
                // Column indexes follow the projection: 0 is id, 1 is event and 2 is url.
                bean.setId(cursor.getLong(0));
                bean.setEvent(cursor.getString(1));
                bean.setUrl(cursor.getString(2));
                beans.add(bean);
            }
        }
        return beans;
    }
}
