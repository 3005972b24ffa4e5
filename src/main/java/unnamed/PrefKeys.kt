/*
 * Plain string constants, plus configSuccess, which returns the same config_success key on every
 * call.
 */
package unnamed

/** Names of the state values the splash records in [StateStore]. */
object PrefKeys {
    const val AD_CLICKED = "ad_clicked"
    const val AD_LOADED = "ad_load_success"
    const val NEVER = "protocol_never"
    const val POLICY = "policy_click"
    const val PROTOCOL = "protocol_shown"
    const val PROTOCOL_LINK = "protocol_link_click"
    const val RESUME_COUNT = "resume_count"

    fun configSuccess() = "config_success"
}
