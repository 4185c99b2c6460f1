package com.belvivia.moss.proxy

import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.util.L
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CompletionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request

/** Version of the env config last applied from an env node; 0 until the first node answers. */
var envVersion = 0L

/** Set while a domain poll runs, so only one runs at a time. */
val checking = AtomicBoolean(false)

/** The running domain poll, if any. */
var currentJob: Job? = null

private val failedDomains: MutableSet<String> = ConcurrentHashMap.newKeySet()

private val domainScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

/** Forgets the domains marked as failed; called when a new env config is saved. */
fun clearDomains() {
    failedDomains.clear()
}

/** Marks [host] as failed and, with the proxy on, polls the base domains for a reachable one. */
fun onDomainFailed(host: String) {
    failedDomains.add(host)
    if (!MossSdk.isProxyEnabled()) return
    val version = loadEnvConfig()?.version ?: return
    if (!checking.compareAndSet(false, true)) return
    val job = domainScope.launch {
        pollDomains(version)
    }
    currentJob?.cancel()
    currentJob = job
    job.invokeOnCompletion(DomainManager2().domainCallback)
}

/** Ends a domain poll: clears the running flag and the job. */
class DomainManager2 {
    val domainCallback: CompletionHandler = { error ->
        error?.let { L.d("Domain polling ended: ${it.message}") }
        currentJob = null
        checking.set(false)
    }
}

/** Checks the env config's base domains through their /health endpoint. */
object DomainChecker {

    sealed class DomainResult {
        data class Success(val domain: String) : DomainResult()
        object Retry : DomainResult()
        object Exhausted : DomainResult()
        object NoDomain : DomainResult()
    }

    private const val MAX_ROUNDS = 10

    private var rounds = 0

    private val client by lazy {
        OkHttpClient.Builder()
            .connectTimeout(5L, TimeUnit.SECONDS)
            .callTimeout(10L, TimeUnit.SECONDS)
            .build()
    }

    /** The first healthy domain, preferring those not marked failed; Retry while rounds remain. */
    fun getCurrentDomain(): DomainResult {
        val domains = loadEnvConfig()?.baseDomains
        if (domains.isNullOrEmpty()) return DomainResult.NoDomain
        val ordered = domains.filter { it !in failedDomains } + domains.filter { it in failedDomains }
        for (domain in ordered) {
            if (isHealthy(domain)) {
                rounds = 0
                failedDomains.remove(domain)
                return DomainResult.Success(domain)
            }
            failedDomains.add(domain)
        }
        rounds++
        if (rounds >= MAX_ROUNDS) {
            rounds = 0
            return DomainResult.Exhausted
        }
        return DomainResult.Retry
    }

    private fun isHealthy(domain: String): Boolean {
        val base = if (domain.contains("://")) domain else "https://$domain"
        val request = Request.Builder().url(base.trimEnd('/') + "/health").build()
        return try {
            client.newCall(request).execute().use { it.isSuccessful }
        } catch (e: Exception) {
            L.d("Domain health failed: $domain ${e.message}")
            false
        }
    }
}
