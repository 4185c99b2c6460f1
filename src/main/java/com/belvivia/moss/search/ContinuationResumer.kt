/*
 * Adapts a nullable result-list callback into resuming the wrapped continuation with that list,
 * null included.
 */
package com.belvivia.moss.search

import com.belvivia.moss.sdk.model.dto.SearchConversionResultDto
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class ContinuationResumer(private val continuation:CancellableContinuation<List<SearchConversionResultDto>?>):(List<SearchConversionResultDto>?)->Unit{
    override fun invoke(p1: List<SearchConversionResultDto>?) {
        // A CancellableContinuation may be resumed only once, so this callback must fire once per
        // suspension.
        continuation.resume(p1)
    }
}
