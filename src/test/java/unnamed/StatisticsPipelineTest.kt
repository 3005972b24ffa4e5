/*
 * Sends tab-click statistics from HomeTabTracker to a local StatisticsServer. Events are stored in
 * the event database and uploaded by EventUploadThread, either on a timer or once thirty are
 * stored. Each row is removed once it is uploaded. Each test instance starts its own server and
 * points the report URL property at it before AppInit and ToolsInit run.
 */
package unnamed

import com.data.plus.statistic.db.database.XNDBEventDatabase
import com.data.plus.statistic.server.StatisticsServer
import com.duo.duo.airs.R
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class StatisticsPipelineTest {

    private val app = RuntimeEnvironment.getApplication()
    private val key = app.getString(R.string.statistics_upload_key)
    /**
     * A var, so the retry test can replace a stopped server with a new one.
     */
    private var server = StatisticsServer.start(key)

    @Before
    fun setUp() {
        System.setProperty("statistics.report.url", server.reportUrl())
        AppInit.init(app)
        ToolsInit.start()
    }

    @After
    fun tearDown() {
        server.stop()
        // Cleared so that later tests do not report to a stopped server.
        System.clearProperty("statistics.report.url")
    }

    /** Waits until the upload thread has handled everything due so far (uploads run on it synchronously). */
    private fun awaitUploadThread() {
        val done = CountDownLatch(1)
        // The handler runs messages in order, so this runnable runs only after everything queued
        // before it; the 20 s timeout fails the test.
        EventUploadThread.uploadHandler.post { done.countDown() }
        assertTrue(done.await(20, TimeUnit.SECONDS))
    }

    /**
     * Counts the stored rows queried under the url keys "1" and "2".
     */
    private fun storedRows() = XNDBEventDatabase.getInstance().xnEventsDao.queryByUrls("1", "2").size

    @Test
    fun tabChangeReachesTheServerOnTheTimer() {
        HomeTabTracker.onTabSelected(1)
        awaitUploadThread()
        // A single event is not uploaded at once; it waits for the timer.
        assertEquals(0, server.events().size)

        // 15 s of main-looper time is past the upload timer.
        ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS)
        awaitUploadThread()

        val event = server.events().single()
        assertEquals("click", event["event_type"].asString)
        assertEquals("tab_click", event["event_code"].asString)
        assertEquals("home_page", event["page_id"].asString)
        assertEquals("45天预报页", event["element_content"].asString)
        assertEquals(app.packageName, event["common"].asJsonObject["app_id"].asString)
        // An uploaded event is deleted from the database.
        assertEquals(0, storedRows())
    }

    @Test
    fun eventsStayWhileTheServerIsDownAndGoUpOnTheRetry() {
        server.stop()
        HomeTabTracker.onTabSelected(0)
        ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS)
        awaitUploadThread()
        // The failed upload keeps the row.
        assertEquals(1, storedRows())

        server = StatisticsServer.start(key)
        System.setProperty("statistics.report.url", server.reportUrl())
        // The new server has a new URL, so the property is set again before the retry runs.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        awaitUploadThread()

        assertEquals("首页TAB", server.events().single()["element_content"].asString)
        assertEquals(0, storedRows())
    }

    @Test
    fun batchEventsGoUpOnceThirtyAreStored() {
        repeat(29) { HomeTabTracker.onTabSelected(it % 5) }
        // All 29 stored and relabelled, and the upload thread past what they queued (a pass drops the
        // same messages still queued), before the 30th comes.
        val stored = System.currentTimeMillis() + 20_000
        while (storedRows() < 29 && System.currentTimeMillis() < stored) awaitUploadThread()
        Thread.sleep(200)
        awaitUploadThread()
        assertEquals(0, server.events().size)
        assertEquals(29, storedRows())

        HomeTabTracker.onTabSelected(4)
        // The 30th row is stored off the caller's thread before its upload is handed to the upload thread.
        val deadline = System.currentTimeMillis() + 20_000
        while (server.events().size < 30 && System.currentTimeMillis() < deadline) awaitUploadThread()

        assertEquals(30, server.events().size)
        assertEquals(0, storedRows())
    }
}
