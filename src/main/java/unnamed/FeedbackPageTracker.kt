/*
 * Logs entering and leaving the feedback page through AnalyticsLogger.
 */
package unnamed

object FeedbackPageTracker {

    fun enterFeedbackPage() {
        AnalyticsLogger.enterPage("feedback_page", "")
    }

    fun leaveFeedbackPage() {
        AnalyticsLogger.leavePage("feedback_page")
    }
}
