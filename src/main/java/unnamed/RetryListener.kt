package unnamed

/**
 * Callbacks for a retryable load: show or hide progress, and react to a retry tap.
 */
interface RetryListener {
    fun showLoading()
    fun hideLoading()
    fun onClickRetry()
}
