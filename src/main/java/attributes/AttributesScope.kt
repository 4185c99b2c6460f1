/*
 * Combines a coroutine scope with an attribute map. Attribute calls are delegated to the given
 * map, and coroutines launched in the scope share one SupervisorJob, so one failing child does not
 * cancel the others. The context holds only that job.
 */
package attributes

import aws.smithy.kotlin.runtime.collections.MutableAttributes
import aws.smithy.kotlin.runtime.collections.mutableAttributes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

internal class AttributesScope(
    private val attributes: MutableAttributes = mutableAttributes()
) : CoroutineScope, MutableAttributes by attributes {
    private val job = SupervisorJob()
    private val attributesView = attributes

    override val coroutineContext: CoroutineContext
        get() = job

    class ScopeKey
    class ScopeValue
}
