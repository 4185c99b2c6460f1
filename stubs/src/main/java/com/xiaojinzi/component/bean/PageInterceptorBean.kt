// Stand-in for the KComponent router (not on Maven Central): only the members this app calls.
package com.xiaojinzi.component.bean

/** A named interceptor run before a route; a higher priority runs first. */
data class PageInterceptorBean(
    val priority: Int,
    val interceptor: String,
)
