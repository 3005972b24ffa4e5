/*
 * Forwards to SdkStarter's shared instance, whose start does the actual work.
 */
package unnamed

/** The tools started once the user has agreed: the statistics uploads. */
object ToolsInit {
    fun start() = SdkStarter.getInstance().start()
}
