package unnamed

/**
 * Sends elements into a channel.
 */
public interface Sender<in E> {
    /**
     * Tries to send [element] without suspending and returns the outcome.
     */
    public fun trySend(element: E): Any

    /**
     * Sends [element], suspending if needed.
     */
    public suspend fun send(element: E)

}
