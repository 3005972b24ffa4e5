/*
 * Registers DeepLinkRouter as the handler for the weather warning route path.
 */
package unnamed

/**
 * 预警路由注册器
 * 用于注册预警相关的路由到 RouteRegistry
 */
object WarnRouteRegistrar {
    
    /**
     * 注册预警路由
     */
    fun registerWarnRoute() {
        RouteRegistry.register(
            path = "/weather/warn",
            routerClass = DeepLinkRouter::class.java
        )
    }
}
