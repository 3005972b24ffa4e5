/*
 * Keeps one event loop per thread, created on that thread's first getEventLoop call;
 * getEventLoopOrNull only reads and never creates.
 */
package unnamed

internal object EventLoopHolder {
    private val eventLoopLocal: ThreadLocal<EventLoop?> = ThreadLocal()

    fun getEventLoopOrNull(): EventLoop? = eventLoopLocal.get()

    fun getEventLoop(): EventLoop =
        eventLoopLocal.get() ?: createThreadScheduler().also { eventLoopLocal.set(it) }

    fun clearEventLoop() {
        eventLoopLocal.set(null)
    }

    fun setEventLoop(eventLoop: EventLoop) {
        eventLoopLocal.set(eventLoop)
    }
}
