package unnamed

/** Stand-in for the marketing (attribution) SDK the app starts before consent: no such service here. */
object MarketSdk {
    fun init() {
    }
}
