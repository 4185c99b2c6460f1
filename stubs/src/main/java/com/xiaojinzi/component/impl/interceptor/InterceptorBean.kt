// Stand-in for the KComponent router (not on Maven Central): only the members this app calls.
package com.xiaojinzi.component.impl.interceptor

import com.xiaojinzi.component.impl.RouterInterceptor

/** An interceptor run for every route; a higher priority runs first. */
data class InterceptorBean(
    val priority: Int,
    val interceptor: RouterInterceptor,
)
