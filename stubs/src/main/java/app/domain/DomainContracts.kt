// Stand-in for the domain SDK's domain contracts (private SDK, not on Maven Central): only the members its code calls.
package app.domain

import com.dortevo.swipsdk.api.model.SwipDomain
import com.dortevo.swipsdk.listener.SwipEventListener

/** Told about every domain change and every error of the domain flow. */
interface DomainUpdateListener : SwipEventListener

interface DomainProvider {
    suspend fun findNextActiveDomain(): SwipDomain?
    fun reportProblematicDomainsToBE()
}
