/*
 * Paging query for interactive entries; limit defaults to 20 and the other fields default to null.
 */
package com.belvivia.moss.sdk.model.req

import androidx.annotation.Keep

@Keep
data class InteractiveReq(
    val type: String? = null,
    val cursor: String? = null,
    val direction: String? = null,
    val limit: Int = 20,
)
