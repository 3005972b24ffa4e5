/*
 * Wraps JPushHelper so callers can reach push setup, tags, aliases and the registration ID without
 * supplying a context, which is taken from AppContextHolder. init should run before the other
 * calls. getExtrasData extracts a payload string from an Intent and logs it.
 */
package com.component.jiguang

import android.app.Application
import android.content.Intent
import unnamed.AppContextHolder
import unnamed.AppLogger
import unnamed.JPushHelper
import unnamed.StartupTasks

object JPushUtils {

    //=======================      JPush       ======================

    fun init() {
        // Debug mode and auth are set before JPushHelper.init, and push is enabled or disabled
        // only after init, following StartupTasks.isMessageNotifyEnabled().
        JPushHelper.setDebugMode(true)
        JPushHelper.setAuth(AppContextHolder.getApplication(), true)
        JPushHelper.init(AppContextHolder.getApplication())
        JPushHelper.setPushEnabled(AppContextHolder.getApplication(), StartupTasks.isMessageNotifyEnabled())
    }

    fun setDebugMode(debug: Boolean) {
        JPushHelper.setDebugMode(debug)

    }

    //======================== Setting  ==========================
    fun setAuth(enable: Boolean) {
        JPushHelper.setAuth(AppContextHolder.getApplication(), enable)
    }

    fun setTags(tags: Set<String?>?) {
        JPushHelper.setTags(AppContextHolder.context, tags)
    }

    fun addTags(tags: Set<String?>?) {
        JPushHelper.addTags(AppContextHolder.context, tags)
    }

    fun deleteTags(tags: Set<String?>?) {
        JPushHelper.deleteTags(AppContextHolder.context, tags)
    }

    fun setAlias(alias: String?, sequence: Int) {
        JPushHelper.setAlias(AppContextHolder.context, alias, sequence)
    }

    fun deleteAlias(sequence: Int) {
        JPushHelper.deleteAlias(AppContextHolder.context, sequence)
    }

    /**
     * Unlike the other methods, this takes the Application from the caller rather than from
     * AppContextHolder.
     */
    fun getRegistrationID(context: Application?): String? {
        return JPushHelper.getRegistrationID(context)
    }
    fun getExtrasData(intent: Intent?): String {
        // Precedence: the Intent's data string when a data URI is present, otherwise the
        // JMessageExtra string extra, otherwise an empty string; a null intent also yields an
        // empty string.
        var extrasData = ""
        val intentUri = intent?.data
        if (intentUri != null) {
            extrasData = intent.dataString ?: ""
        }

        val bundle = intent?.extras
        if (extrasData.isEmpty() && bundle != null) {
            extrasData = bundle.getString("JMessageExtra") ?: ""
        }

        AppLogger.debug("JIGUANG-JPush",extrasData)
        return extrasData
    }
}
