/*
 * Opens HostActivity under Robolectric and keeps each controller, so a test can drive its
 * lifecycle and closeAll can destroy it.
 */
package unnamed

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.comm.res.R
import com.liulishuo.okdownload.OkDownloadProvider
import com.quavemex.weather.HostActivity
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController

/** The tab tests' start: HostActivity as the launcher opens it, a tab reached as the user reaches it. */
object HostTesting {
    /**
     * Every host started by open; cleared only by closeAll.
     */
    private val hosts = mutableListOf<ActivityController<HostActivity>>()

    /** Starts HostActivity (okdownload's provider first, as Android creates it) and taps [item] on the bottom bar; home is shown first. */
    fun open(item: Int = com.duo.duo.airs.R.id.nav_home): HostActivity {
        // Registers okdownload's provider under the app's authority before the activity exists.
        Robolectric.setupContentProvider(OkDownloadProvider::class.java, "com.duo.duo.airs.com.liulishuo.okdownload")
        val host = Robolectric.buildActivity(HostActivity::class.java).setup().also { hosts += it }.get()
        host.findViewById<View>(item).performClick()
        // Waits until the fragment of the selected page is resumed, not just created.
        waitUntil("the tab $item") { shown(host)?.isResumed == true }
        return host
    }

    /** The controller of a host that [open] started, to take it through pause and resume. */
    fun controller(host: HostActivity) = hosts.first { it.get() === host }

    /** The fragment of the tab shown. */
    fun tab(host: HostActivity): Fragment = shown(host)!!

    /**
     * ViewPager2's fragment adapter tags each page "f" plus its item id, which here equals the
     * position.
     */
    private fun shown(host: HostActivity) = host.supportFragmentManager.findFragmentByTag("f" + host.findViewById<ViewPager2>(R.id.host_view_pager).currentItem)

    /** Destroys the hosts, so that their bus observers leave with them (for each test's @After). */
    fun closeAll() {
        // Each host is paused and stopped before it is destroyed, in lifecycle order.
        hosts.forEach { it.pause().stop().destroy() }
        hosts.clear()
    }
}
