/*
 * Names the server environments; Product is the only one defined.
 */
package unnamed

object EnvConfig {
    /** The server environment the API client is set up for. */
    enum class EnvType { Product }
}
