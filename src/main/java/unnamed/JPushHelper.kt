/*
 * Thin wrappers over JPushInterface: each call goes straight to the SDK, with tag sets, alias
 * argument order and a null context adjusted first.
 */
package unnamed

import android.content.Context
import cn.jpush.android.api.JPushInterface

/** The app's calls into the JPush SDK. */
object JPushHelper {

    fun setDebugMode(debug: Boolean) = JPushInterface.setDebugMode(debug)

    fun setAuth(context: Context, enable: Boolean) = JPushInterface.setAuth(context, enable)

    fun setChannel(context: Context, channel: String) = JPushInterface.setChannel(context, channel)

    fun init(context: Context) = JPushInterface.init(context)

    /** Push messages on or off, as the message-notification switch says. */
    fun setPushEnabled(context: Context, enabled: Boolean) =
        if (enabled) JPushInterface.resumePush(context) else JPushInterface.stopPush(context)

    /**
     * Null entries are dropped from tag sets, and a null set is passed on as null.
     */
    fun setTags(context: Context, tags: Set<String?>?) = JPushInterface.setTags(context, tags?.filterNotNull()?.toSet())

    fun addTags(context: Context, tags: Set<String?>?) = JPushInterface.addTags(context, tags?.filterNotNull()?.toSet())

    fun deleteTags(context: Context, tags: Set<String?>?) =
        JPushInterface.deleteTags(context, tags?.filterNotNull()?.toSet())

    /**
     * Reorders the arguments into the SDK's order, sequence first; the sequence is passed through
     * unchanged.
     */
    fun setAlias(context: Context, alias: String?, sequence: Int) = JPushInterface.setAlias(context, sequence, alias)

    fun deleteAlias(context: Context, sequence: Int) = JPushInterface.deleteAlias(context, sequence)

    /**
     * A null context gives null without calling the SDK.
     */
    fun getRegistrationID(context: Context?): String? = context?.let { JPushInterface.getRegistrationID(it) }
}
