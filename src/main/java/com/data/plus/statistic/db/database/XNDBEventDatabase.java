/*
 * A process-wide SQLite helper with its own dao. open builds the instance, and every later caller
 * reaches the table through getInstance().getXNEventsDao().
 */
package com.data.plus.statistic.db.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.data.plus.statistic.db.dao.XNDBEventDao;

/** The statistics SDK's local event store: table events (id, event, url). */
public final class XNDBEventDatabase extends SQLiteOpenHelper {
    private static XNDBEventDatabase instance;

    /**
     * Built with this helper, so the dao's queries run against this database.
     */
    private final XNDBEventDao dao = new XNDBEventDao(this);

    private XNDBEventDatabase(Context context) {
        super(context, "xn_plus_events.db", null, 1);
    }

    public static synchronized void open(Context context) {
        // Each call replaces the instance, and its dao along with it.
        instance = new XNDBEventDatabase(context);
    }

    /** null until XNPlusSdk.init has opened it. */
    public static synchronized XNDBEventDatabase getInstance() {
        return instance;
    }

    public XNDBEventDao getXNEventsDao() {
        return dao;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs once, when the database file is first created at version 1.
        db.execSQL("CREATE TABLE events (id INTEGER PRIMARY KEY AUTOINCREMENT, event TEXT, url TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
