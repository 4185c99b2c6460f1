// Stand-in for the domain SDK's Sentry access (private SDK, not on Maven Central): only the members its code reads.
package monitoring

import io.sentry.IScope
import io.sentry.IScopes
import io.sentry.ScopesAdapter
import io.sentry.SentryOptions

/** The process' current Sentry scopes, as the SDK's clients and context use them. */
object SentryHelper {
    @JvmStatic
    val hub: IScopes get() = ScopesAdapter.getInstance()

    @JvmStatic
    val options: SentryOptions get() = hub.options

    @JvmStatic
    val scope: IScope get() = hub.scope
}
