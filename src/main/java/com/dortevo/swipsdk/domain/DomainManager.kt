/*
 * Keeps the currently active API domain, taken from a list of candidate domains. The active domain
 * is held in an atomic reference, saved in shared preferences under "current_available_domain",
 * and passed to the update listener. `findAndUpdateNextActiveDomain` health-checks candidates
 * through `domainHealthCheck`. If none passes, it fetches the domain list again or schedules a
 * fetch, depending on how long ago the last fetch happened. Background work is started in a new
 * `CoroutineScope` built on the injected context. Reports of unreachable domains are limited to
 * one every five minutes. `verifyCachedDomainHealthCheck` brings back the saved domain if it still
 * passes a probe.
 */
package com.dortevo.swipsdk.domain

import android.content.SharedPreferences
import app.domain.domainFailureLambda
import app.domain.DomainProbeApi
import app.domain.domainProbeJob
import app.domain.DomainProvider
import app.domain.DomainUpdateListener
import app.domain.fetchDomainsAndActivateJob
import app.domain.reportUnreachableDomainsLambda
import app.domain.scheduleFetchDomainsLambda
import app.network2.AppLogger
import app.network2.SharedPreferencesManager
import app.auth.AuthenticationHandler
import com.dortevo.swipsdk.api.model.Domain
import com.dortevo.swipsdk.api.model.SwipDomain
import com.dortevo.swipsdk.auth.AuthManager
import com.dortevo.swipsdk.util.exception.NoAvailableDomainException
import com.dortevo.swipsdk.util.exception.errorHandle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.domain.probe.DomainProbeRepository
import app.domain.probe.DomainRepository
import java.util.Collections
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext

class DomainManager(
  private val coroutineContext: CoroutineContext,
  val domainRepository: DomainRepository
  ,
  val probeRepository: DomainProbeRepository,
  private val domainUpdateListener: DomainUpdateListener,
  val authenticationHandler: AuthenticationHandler,
  private val clientIdentifier: String,
  private val sharedPreferencesManager: SharedPreferencesManager,
) : DomainProbeApi, DomainProvider {
  /**
   * Holds the scheduled fetch job, so a new schedule can cancel the one before it.
   */
  private var fetchDomainJob: Job? = null

  /**
   * The list is synchronized, but lookups that iterate it still need a `synchronized(domainList)`
   * block, as used below.
   */
  val domainList: MutableList<SwipDomain> = Collections.synchronizedList(mutableListOf())
  /**
   * Time in epoch milliseconds; a value of 0 makes the first elapsed-time check pass.
   */
  val reportTimeStamp = AtomicLong(0L)
  val fetchTimeStamp = AtomicLong(0L)

  @JvmField
  val currentActiveDomain = AtomicReference("")

  suspend fun findAndUpdateNextActiveDomain() {
    val nextAvailableDomain = findNextActiveDomain()
    if (nextAvailableDomain != null) {
      updateCurrentDomain(Result.success(nextAvailableDomain.domainUrl))
    } else {
      handleNoAvailableDomain()
    }
  }

  fun handleNoAvailableDomain() {
    // 540_000 ms is 9 minutes. If the last fetch was 10 minutes ago, the list is fetched now and
    // no failure is published. If it was 2 minutes ago, a fetch is scheduled and the failure is
    // published at once.
    if (System.currentTimeMillis() - fetchTimeStamp.get()
      >= 540_000L
    ) {
      fetchDomains()
    } else {
      scheduleFetchDomains()
      updateCurrentDomain(Result.failure(NoAvailableDomainException()))
    }
  }

  private fun scheduleFetchDomains() {
    // Cancelling first keeps at most one scheduled fetch pending.
    fetchDomainJob?.cancel()
    fetchDomainJob = CoroutineScope(coroutineContext).launch {
      scheduleFetchDomainsLambda(this@DomainManager)
    }
  }

  suspend fun scheduleRetry(domainUrl: String, reportByUser: Boolean): Boolean {
    // Waits 10 seconds before probing again.
    delay(TimeUnit.SECONDS.toMillis(10))
    return domainHealthCheck(domainUrl = domainUrl, reportByUser = reportByUser)
  }


  /**
   * On success the domain is stored, saved and sent to the listener. On failure the stored and
   * saved values are cleared and a new `NoAvailableDomainException` goes to the listener, whatever
   * exception the result held.
   */
  private fun updateCurrentDomain(result: Result<String>) {
    if (result.isSuccess) {
      val currentActiveDomain = result.getOrThrow()
      this.currentActiveDomain.set(currentActiveDomain)
      AppLogger.warn("Saving string: current_available_domain = $currentActiveDomain")
      val editor: SharedPreferences.Editor = sharedPreferencesManager.sharedPreferences.edit()
      editor.putString("current_available_domain", currentActiveDomain)
      editor.apply()

      val timeStamp = System.currentTimeMillis()
      AppLogger.debug("[DOMAIN_PROVIDED] => $currentActiveDomain @ $timeStamp by ${AuthManager.userId.get()}")
      domainUpdateListener.onDomainUpdated(
        Domain(domainUrl = currentActiveDomain)
      )
    }

    result.exceptionOrNull()?.let {
      currentActiveDomain.set("")
      AppLogger.warn("Removing string: current_available_domain")
      val editor: SharedPreferences.Editor = sharedPreferencesManager.sharedPreferences.edit()
      editor.remove("current_available_domain")
      editor.apply()
      NoAvailableDomainException().errorHandle(domainUpdateListener)
    }
  }

  override suspend fun domainHealthCheck(
    domainUrl: String,
    reportByUser: Boolean,
    needRetry: Boolean
  ): Boolean =
    withContext(coroutineContext) {
      domainProbeJob(domainUrl, reportByUser, needRetry)
    }


  fun fetchDomains() {
    CoroutineScope(coroutineContext).launch {  fetchDomainsAndActivateJob() }
  }

  override suspend fun findNextActiveDomain(): SwipDomain? {
    // Probe reachable, unreported domains until one passes the health check
    while (true) {
      // Lock the list while searching it so it cannot change during the search.
      val domain = synchronized(domainList) {
        domainList.firstOrNull { it.isReachable && !it.isReported }
      } ?: return null
      // Returns the first candidate that passes the probe. If no reachable, unreported entry is
      // left, the function returns null.
      if (domainHealthCheck(domainUrl = domain.domainUrl)) {
        return domain
      }
    }
  }

  override fun getCurrentActiveDomain(): String = currentActiveDomain.get()

  /**
   * Returns at once; the failure is handled in a background coroutine.
   */
  fun reportProblematicDomain(domainUrl: String) {
    CoroutineScope(coroutineContext).launch {
      domainFailureLambda(this@DomainManager, domainUrl)
    }
  }

  override fun reportProblematicDomainsToBE() {
    val currentTime = System.currentTimeMillis()
    // 300_000 ms is 5 minutes; inside that window the call does nothing.
    if (currentTime - reportTimeStamp.get() >= 300_000L) {
      CoroutineScope(coroutineContext).launch {
        reportUnreachableDomainsLambda(this@DomainManager)
      }
    }
  }

  suspend fun verifyCachedDomainHealthCheck() {
    AppLogger.warn("Getting string: current_available_domain")
    val cachedOne = sharedPreferencesManager.sharedPreferences.getString(
      "current_available_domain",
      ""
    )

    // The default "" and a null result both fail this check, as does a value made only of
    // whitespace.
    if (!cachedOne.isNullOrBlank()) {
      synchronized(domainList) {
        domainList.add(
          SwipDomain(
            domainUrl = cachedOne,
            isReachable = true,
            isReported = false
          )
        )
      }
      // `needRetry = false` probes once. If that probe fails, nothing is published and the current
      // domain stays as it was.
      if (domainHealthCheck(domainUrl = cachedOne, needRetry = false)) {
        val timeStamp = System.currentTimeMillis()
        AppLogger.warn("Verify cached domain => $cachedOne @ $timeStamp by ${AuthManager.userId.get()}")
        updateCurrentDomain(Result.success(cachedOne))
      }
    }
  }
}
