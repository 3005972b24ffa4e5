/*
 * Opens or creates weather.db at version 1. Both callbacks are empty, so this helper creates no
 * tables and changes nothing on an upgrade.
 */
package com.quavemex.common.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * The app's local database file, opened at start once the user has agreed to the privacy terms.
 */
class OldDBHelper(context: Context) : SQLiteOpenHelper(context, "weather.db", null, 1) {
    override fun onCreate(db: SQLiteDatabase) {}
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
}
