/*
 * Two in-memory maps filled at start and read on demand. Routes are keyed by deep-link path and
 * instantiated by reflection on each resolve; services are keyed by their interface class.
 */
package unnamed

import android.content.Context
import android.net.Uri

/**
 * 路由表: deep-link paths mapped to their route classes, and the services other modules look up
 * by type (the resident notification asks for [RouterService]).
 */
object RouteRegistry {

    private val routes = HashMap<String, Class<*>>()
    private val services = HashMap<Class<*>, Any>()

    /**
     * The class needs a (Context, Uri) constructor: resolve builds one per link.
     */
    fun register(path: String, routerClass: Class<*>) {
        // A second registration for the same path replaces the first.
        routes[path] = routerClass
    }

    fun <T : Any> registerService(type: Class<T>, service: T) {
        services[type] = service
    }

    /**
     * Class.cast returns null for a missing entry, so an unregistered type yields null rather than
     * throwing.
     */
    fun <T> getService(type: Class<T>): T? = type.cast(services[type])

    /**
     * A link whose path nothing registered resolves to null.
     */
    fun resolve(context: Context, link: Uri?): Route? {
        // Only the path is matched, so links that differ only in scheme, host or query resolve to
        // the same class. A null link or an unknown path gives null.
        val routerClass = routes[link?.path ?: return null] ?: return null
        // A class without a public (Context, Uri) constructor throws NoSuchMethodException here.
        // One that does not implement Route throws ClassCastException.
        return routerClass.getConstructor(Context::class.java, Uri::class.java)
            .newInstance(context, link) as Route
    }
}

/**
 * One registered deep-link target; [RouteRegistry.resolve] builds it for a link.
 */
interface Route {
    fun execute()
}
