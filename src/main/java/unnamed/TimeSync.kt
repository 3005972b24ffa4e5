/*
 * Keeps one clock offset. A failed or empty reply clears the flag, so the next call asks again.
 */
package unnamed

/**
 * The server's clock: the offset of the device clock to the weather server's time, fetched once
 * on first use; until it comes the device clock stands for it.
 */
object TimeSync {

    @Volatile
    private var offset = 0L
    private var requested = false

    fun serverTime(): Long {
        if (!requested) {
            requested = true
            val sent = System.currentTimeMillis()
            WeatherRepository().fetchServerTime().observeForever { resp ->
                val server = resp.data()
                if (resp.isSuccess && server != null) {
                    // Taking the midpoint of send and receive treats the server's stamp as made
                    // mid-trip. For example, sent 1000, received 1200 and server 5000 give an
                    // offset of 5000 - 1100 = 3900.
                    offset = server - (sent + System.currentTimeMillis()) / 2
                } else {
                    requested = false
                }
            }
        }
        return System.currentTimeMillis() + offset
    }
}
