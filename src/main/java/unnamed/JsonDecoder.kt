/*
 * Throws if the text is not valid JSON or its top level is not an object.
 */
package unnamed

import com.google.gson.JsonObject
import com.google.gson.JsonParser

/** Reads the config payload, which the server sends as JSON text. */
object JsonDecoder {
    fun decode(payload: String): JsonObject = JsonParser.parseString(payload).asJsonObject
}
