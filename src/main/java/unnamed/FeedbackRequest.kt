package unnamed

/** The body of an app feedback submission (POST /weatapi/refa/feedback/save). */
class FeedbackRequest(val content: String, val contact: String? = null)
