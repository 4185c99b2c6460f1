/*
 * Holds a single compile-time constant, a base page size of 20.
 */
package com.belvivia.moss.sdk.model.req

object BaseRep {
    const val BASE_PAGE_SIZE = 20
}
