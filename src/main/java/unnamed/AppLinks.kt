/*
 * The service creators need ApiClient.init to have run first, and each call makes a new service
 * proxy.
 */
package unnamed

/** The API services on the two hosts, and the web pages (agreement, privacy) the primary host serves. */
object AppLinks {
    fun <T> createPrimaryService(service: Class<T>): T = ApiClient.primary.create(service)

    fun <T> createSecondaryService(service: Class<T>): T = ApiClient.secondary.create(service)

    fun userAgreementUrl(): String = page("user-agreement.html")

    fun privacyPolicyUrl(): String = page("privacy-policy.html")

    fun privacyGuideUrl(): String = page("privacy-guide.html")

    fun privacyTechUrl(): String = page("privacy-tech.html")

    fun privacyValueUrl(): String = page("privacy-value.html")

    /**
     * Plain concatenation: a primary host H gives H/weatapi/h5/privacy-guide.html, and an H ending
     * in a slash gives a doubled slash.
     */
    private fun page(name: String) = ServiceLocator.getHosts().primary + "/weatapi/h5/" + name
}
