/*
 * Describes one media item by URL, size, duration and cover; url and cover are reassignable.
 */
package com.belvivia.moss.sdk.nostr.model

open class MomentsMediaContent(
    open var url:String,
    open val width:Int,
    open val height:Int,
    val duration:Long,
    var cover:String
)
