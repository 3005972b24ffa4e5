package unnamed

import android.app.Application

/** Stand-in for the extra outside SDK the app starts before consent: no such service here. */
object ExtraSdk {
    fun init(app: Application, debug: Boolean) {
    }
}
