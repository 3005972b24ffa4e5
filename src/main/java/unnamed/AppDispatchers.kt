/*
 * Holds shared dispatchers and a default scope, each created once when the object is first used.
 */
package unnamed

object AppDispatchers {
    @JvmStatic
    val defaultDispatcher: Dispatcher = createDefault()
    val mainDispatcher: Dispatcher = MainDispatchers
    @JvmStatic
    val ioDispatcher: Dispatcher = DispatcherHolder.instance.createIoDispatcher()

    @JvmStatic
    fun getDefaultScope(): CoroutineScope = CommonScopes.main
}
