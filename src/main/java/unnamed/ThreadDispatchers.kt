package unnamed

/**
 * Creates an event loop bound to whichever thread calls this function.
 */
internal fun createThreadScheduler(): EventLoop = ThreadBoundScheduler(Thread.currentThread())
