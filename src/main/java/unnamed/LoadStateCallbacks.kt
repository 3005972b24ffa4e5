/*
 * Three LoadSir Callback states, each supplying only the layout resource that LoadSir inflates
 * when that state is shown over a page.
 */
package unnamed

import com.comm.res.R
import com.kingja.loadsir.callback.Callback

/** The loading state of a LoadSir overlay. */
class LoadingCallback : Callback() {
    override fun onCreateView(): Int = R.layout.load_state_loading
}

/** The error state: no network or no data. */
class ErrorCallback : Callback() {
    override fun onCreateView(): Int = R.layout.load_state_error
}

/** The time-out state. */
class TimeoutCallback : Callback() {
    override fun onCreateView(): Int = R.layout.load_state_timeout
}
