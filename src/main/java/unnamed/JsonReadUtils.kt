/*
 * ValueReader reads one scaled value from a Gson JsonReader; readFloat takes the next number as a
 * double and narrows it to float.
 */
package unnamed

import java.io.IOException
import com.google.gson.stream.JsonReader

/** Reads one value of type T from JSON, scaled by a multiplier. */
interface ValueReader<T> {
    @Throws(IOException::class)
    fun read(reader: JsonReader, multiplier: Float): T
}

object JsonReadUtils {
    @JvmStatic
    @Throws(IOException::class)
    fun readFloat(reader: JsonReader): Float = reader.nextDouble().toFloat()
}
