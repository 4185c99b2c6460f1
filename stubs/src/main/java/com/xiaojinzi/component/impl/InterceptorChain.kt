// Stand-in for the KComponent router (not on Maven Central): only the members this app calls.
package com.xiaojinzi.component.impl

/** Runs the interceptors in order, then the last step that starts the page. */
class InterceptorChain(
    private val interceptors: List<RouterInterceptor>,
    private val index: Int,
    private val request: RouterRequest,
    private val originalRequest: RouterRequest,
    private val lastStep: suspend (RouterRequest) -> Unit,
) : RouterInterceptor.Chain {

    private var proceeded = false

    override fun request(): RouterRequest = request

    override suspend fun proceed(request: RouterRequest): RouterResult {
        check(!proceeded) { a() }
        proceeded = true
        if (index < interceptors.size) {
            val next = InterceptorChain(interceptors, index + 1, request, originalRequest, lastStep)
            return interceptors[index].intercept(next)
        }
        lastStep(request)
        return RouterResult(originalRequest, request)
    }

    companion object {
        @JvmStatic
        fun a(): String = "proceed() may be called only once per interceptor"
    }
}
