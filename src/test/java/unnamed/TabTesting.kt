/*
 * Test helpers that tie Robolectric's fake media player and main looper to real time. One tells
 * the shadow player how long the audio at a URL lasts, and the other waits for a condition while
 * main-thread work runs.
 */
package unnamed

import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.TimeUnit
import org.junit.Assert.fail
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/**
 * The device's decoder for the tests: the audio at [url] is fetched, and when the server holds it
 * the player gets its length (8 kHz 8-bit mono WAV: one byte a sample after the 44-byte header).
 */
fun decodeServedAudio(url: String) {
    val connection = URL(url).openConnection() as HttpURLConnection
    // Nothing is registered for audio the server does not hold.
    if (connection.responseCode != 200) return
    val bytes = connection.inputStream.use { it.readBytes() }
    // At eight bytes a millisecond, a file of 80 044 bytes gives (80 044 − 44) / 8 = 10 000 ms.
    // The 0 is the preparation delay.
    ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo((bytes.size - 44) / 8, 0))
}

/** Runs the main looper, its clock going on with the wall clock, until [condition] holds. */
fun waitUntil(what: String, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 20_000
    while (!condition()) {
        if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
        Thread.sleep(20)
    }
}
