/*
 * Pairs a media payload of any type with an integer type code.
 */
package com.belvivia.moss.sdk.nostr.model

open class MomentsMedia<T>(
    open val content:T,
    open val type:Int
)
