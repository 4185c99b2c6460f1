package baseurl

/** Router service that can supply the API base URL in place of the SDK's own. */
interface BaseUrlProvider {
    fun getBaseUrl(): String
}
