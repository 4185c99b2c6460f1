// Stand-in for the domain SDK's auth contract (private SDK, not on Maven Central): only the members its code calls.
package app.auth

interface AuthenticationHandler {
    /** Authenticates again; the new token or the failure. */
    suspend fun refreshAuth(): Result<String>
}
