package unnamed

import java.io.IOException
import java.io.Reader
import com.google.gson.stream.JsonReader

/** A JSON token reader. */
open class wp(reader: Reader) : JsonReader(reader)

/** Reads one value of type T from JSON, scaled by a multiplier. */
interface ValueReader<T> {
    @Throws(IOException::class)
    fun read(reader: wp, multiplier: Float): T
}

object JsonReadUtils {
    @JvmStatic
    @Throws(IOException::class)
    fun readFloat(reader: wp): Float = reader.nextDouble().toFloat()
}
