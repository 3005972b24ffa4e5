/*
 * preInit calls JPushHelper.setAuth with false and then setChannel. setup fills RouteRegistry so
 * that getService finds HostRouterService and resolve finds TabRoutes. setup must therefore run
 * before either lookup.
 */
package unnamed

import android.app.Application

/** Push set-up: before consent, and after it what notification and push clicks need. */
object PushRouter {

    /** The push SDK learns the channel and collects nothing until JPushUtils.init. appKey null: the manifest's. */
    fun preInit(app: Application, channel: String, appKey: String?) {
        JPushHelper.setAuth(app, false)
        JPushHelper.setChannel(app, channel)
    }

    /** Registers the service the resident notification's clicks go through and the route of a push's tab links. */
    fun setup(app: Application) {
        RouteRegistry.registerService(RouterService::class.java, HostRouterService)
        RouteRegistry.register(TabRoutes.PATH, TabRoutes::class.java)
    }
}
