// Stand-in for the KComponent router (not on Maven Central): only the members this app calls.
package com.xiaojinzi.component.impl

/** Runs before a page opens; throwing stops the navigation, proceed continues it. */
interface RouterInterceptor {

    suspend fun intercept(chain: Chain): RouterResult

    interface Chain {
        fun request(): RouterRequest
        suspend fun proceed(request: RouterRequest): RouterResult
    }
}
