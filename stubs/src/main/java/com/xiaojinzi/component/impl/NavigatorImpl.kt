// Stand-in for the KComponent router (not on Maven Central): only the members this app calls.
package com.xiaojinzi.component.impl

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import androidx.fragment.app.Fragment
import com.xiaojinzi.component.Component
import com.xiaojinzi.component.bean.ActivityResult
import com.xiaojinzi.component.support.ParameterSupport
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.cancellation.CancellationException
import kotlin.random.Random

/** Builds one navigation (url or host + path, extras, flags, request code) and runs it. */
class NavigatorImpl internal constructor(
    private val context: Context?,
    private val fragment: Fragment?,
) {
    private var url: String? = null
    private var host: String? = null
    private var path: String? = null
    private val bundle = Bundle()
    private val intentFlags = ArrayList<Int>()
    private var requestCode: Int? = null

    fun url(url: String): NavigatorImpl = apply { this.url = url }

    fun host(host: String): NavigatorImpl = apply { this.host = host }

    fun path(path: String): NavigatorImpl = apply { this.path = path }

    /** "host/path" in one string, e.g. "login/register". */
    fun hostAndPath(hostAndPath: String): NavigatorImpl = apply {
        val slash = hostAndPath.indexOf('/')
        if (slash < 0) {
            host = hostAndPath
            path = "/"
        } else {
            host = hostAndPath.substring(0, slash)
            path = hostAndPath.substring(slash)
        }
    }

    fun putString(key: String, value: String?): NavigatorImpl = apply { bundle.putString(key, value) }

    fun putInt(key: String, value: Int): NavigatorImpl = apply { bundle.putInt(key, value) }

    fun putLong(key: String, value: Long): NavigatorImpl = apply { bundle.putLong(key, value) }

    fun putBoolean(key: String, value: Boolean): NavigatorImpl = apply { bundle.putBoolean(key, value) }

    fun putStringArray(key: String, value: Array<String>?): NavigatorImpl = apply { bundle.putStringArray(key, value) }

    fun putParcelable(key: String, value: Parcelable?): NavigatorImpl = apply { bundle.putParcelable(key, value) }

    fun putParcelableArrayList(key: String, value: ArrayList<out Parcelable>?): NavigatorImpl = apply {
        bundle.putParcelableArrayList(key, value)
    }

    fun addIntentFlags(vararg flags: Int): NavigatorImpl = apply { flags.forEach { intentFlags.add(it) } }

    /** Opens the page for a result under a random request code. */
    fun requestCodeRandom(): NavigatorImpl = apply { requestCode = Random.nextInt(1, 0xFFFF) }

    /** The url this navigation goes to, "scheme://host/path" with the default scheme. */
    fun buildURL(): String = buildUri().toString()

    private fun buildUri(): Uri {
        url?.let { return Uri.parse(it) }
        val pagePath = path.orEmpty().let { if (it.startsWith("/")) it else "/$it" }
        return Uri.parse(Component.requiredConfig().defaultScheme + "://" + host.orEmpty() + pagePath)
    }

    private fun buildRequest(): RouterRequest {
        val uri = buildUri()
        val extras = Bundle(bundle)
        if (!uri.isOpaque && uri.queryParameterNames.isNotEmpty()) {
            val query = Bundle()
            uri.queryParameterNames.forEach { query.putStringArrayList(it, ArrayList(uri.getQueryParameters(it))) }
            extras.putBundle(ParameterSupport.KEY_QUERY_BUNDLE, query)
        }
        return RouterRequest(context, fragment, uri, extras, requestCode, ArrayList(intentFlags))
    }

    @JvmOverloads
    fun forward(callback: Callback? = null) {
        buildRequest().forward(callback)
    }

    fun forward(callback: (RouterResult) -> Unit) {
        forward(object : CallbackAdapter() {
            override fun onSuccess(result: RouterResult) {
                callback(result)
            }
        })
    }

    @JvmName("forwardAny")
    fun forward(callback: Function1<RouterResult, Any?>) {
        forward { result: RouterResult -> callback(result); Unit }
    }

    /** Opens the page for a result and passes the result on. */
    fun forwardForResult(callback: (ActivityResult) -> Unit) {
        RouterScope.launch {
            try {
                callback(activityResultAwait())
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Log.w(TAG, "forwardForResult failed", e)
            }
        }
    }

    @JvmName("forwardForResultAny")
    fun forwardForResult(callback: Function1<ActivityResult, Any?>) {
        forwardForResult { result: ActivityResult -> callback(result); Unit }
    }

    /** Opens the page for a result and passes on its data when it returned RESULT_OK. */
    fun forwardForTargetIntent(callback: (Intent) -> Unit) {
        forwardForResult { result ->
            val data = result.data
            if (result.resultCode == Activity.RESULT_OK && data != null) {
                callback(data)
            }
        }
    }

    /** Navigates and suspends until the page is started; throws if the navigation fails. */
    suspend fun await(): RouterResult {
        val request = buildRequest()
        return withContext(Dispatchers.Main.immediate) { RouterCenter.navigate(request, null) }
    }

    /** Opens the page for a result and suspends until it returns its result code. */
    suspend fun resultCodeAwait(): Int = activityResultAwait().resultCode

    private suspend fun activityResultAwait(): ActivityResult {
        if (requestCode == null) requestCodeRandom()
        val request = buildRequest()
        val result = CompletableDeferred<ActivityResult>()
        return withContext(Dispatchers.Main.immediate) {
            RouterCenter.navigate(request, result)
            result.await()
        }
    }

    private companion object {
        const val TAG = "Router"
    }
}

internal val RouterScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

/** Runs a built request on the main thread and reports the outcome to [callback]. */
fun RouterRequest.forward(callback: Callback? = null) {
    val request = this
    RouterScope.launch {
        val result = try {
            RouterCenter.navigate(request, null)
        } catch (e: CancellationException) {
            callback?.onCancel(request)
            throw e
        } catch (e: Throwable) {
            val errorResult = RouterErrorResult(request, e)
            if (callback == null) Log.w("Router", "navigation to ${request.uri} failed", e)
            callback?.onError(errorResult)
            callback?.onEvent(null, errorResult)
            return@launch
        }
        RouterUtil.b(callback, result)
    }
}
