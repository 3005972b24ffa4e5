/*
 * Both events have empty defaults, so a subclass overrides only what it needs.
 */
package com.component.voice.player

/** Told by [VoicePlayer] when the weather voice starts and when it stops (end, stop or error). */
open class SimpleVoicePlayCallback {
    open fun onStart() {}

    open fun onStop() {}
}
