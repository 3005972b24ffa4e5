/*
 * Each method ignores its callback and any list or flag, null lists included, and returns at once,
 * so unhandled dialog events routed here have no effect.
 */
package unnamed

import com.comm.regular.listener.DialogCallback

/**
 * What a privacy dialog's callback does for the events its screen does not handle: nothing.
 */
object DialogCallbackDefaults {
    fun handleProtocol(callback: DialogCallback) {}
    fun handlePolicy(callback: DialogCallback) {}
    fun handleStatus(callback: DialogCallback, list: List<*>?) {}
    fun handleNeverAskAgain(callback: DialogCallback, list: List<*>?) {}
    fun handleSuccess(callback: DialogCallback) {}
    fun handleFailure(callback: DialogCallback, list: List<*>?) {}
    fun handleSuspend(callback: DialogCallback, status: Boolean) {}
}
