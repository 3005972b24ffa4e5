/*
 * Reads the big_font_style preference once, when the single instance is built, and then serves
 * that cached value. Later changes to the preference are not seen.
 */
package unnamed

class FontStyleConfig private constructor() {

    private var bigFontStyle: Boolean

    init {
        bigFontStyle = LocalPrefs.getBoolean("big_font_style", false)
    }

    fun isBigFontStyle(): Boolean {
        return bigFontStyle
    }

    companion object {
        private var instance: FontStyleConfig? = null

        val orCreateInstance: FontStyleConfig?
            get() {
                if (instance == null) {
                    instance = FontStyleConfig()
                }
                return instance
            }

        /**
         * Only this getter is synchronized. orCreateInstance does no locking of its own.
         */
        @get:Synchronized
        val synchronizedInstance: FontStyleConfig
            get() {
                return orCreateInstance!!
            }
    }
}
