package unnamed

/**
 * Callbacks for a failed location: check the network, search for a city, or retry.
 */
interface RetryListener {
    fun onClickCheckNetwork()
    fun onClickSearchCity()
    fun onClickRetry()
}
