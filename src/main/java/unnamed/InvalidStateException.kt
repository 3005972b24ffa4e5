/*
 * IllegalStateException subtype with an optional message.
 */
package unnamed

internal class InvalidStateException(message: String?) : IllegalStateException(message)
