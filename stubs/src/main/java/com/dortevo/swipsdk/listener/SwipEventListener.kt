// Stand-in for the domain SDK's event listener (private SDK, not on Maven Central): only the members its code calls.
package com.dortevo.swipsdk.listener

import com.dortevo.swipsdk.api.model.Domain

/** Receives the domain the SDK picked and the errors it reports. */
interface SwipEventListener {
    fun onDomainUpdated(domain: Domain)
    fun onException(exception: Exception)
}
