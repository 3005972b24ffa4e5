package unnamed

/** The body of an app feedback submission (POST /weatapi/refa/feedback/save). */
class ConfigRequest(val content: String, val contact: String? = null)

/** The feedback calls' name for [ConfigRequest]. */
typealias FeedbackRequest = ConfigRequest
