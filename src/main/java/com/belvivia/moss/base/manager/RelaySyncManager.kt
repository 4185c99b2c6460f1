/*
 * Keeps the relay connection alive in the foreground and in the background. startFetching runs
 * fetchAndSync once on the IO dispatcher and enqueues RelayWorker through WorkManager every 15
 * minutes. Both paths send a keep-alive and, when NostrClient is not alive, restart the current
 * user's group subscription. The foreground path first probes the base URL's /health endpoint and
 * hands that URL to proxyConfig when the probe fails.
 */
package com.belvivia.moss.base.manager

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ListenableWorker.Result
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.nostr.data.NostrClient
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.sdk.util.NetworkUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.concurrent.TimeUnit

object RelaySyncManager {

    /**
     * Holds only the latest one-shot sync; startFetching cancels it before launching another.
     */
    var syncJob: Job? = null

    /**
     * Only a write timeout is set; connect and read timeouts keep OkHttp's defaults.
     */
    val httpClient = OkHttpClient.Builder()
        .writeTimeout(5, TimeUnit.SECONDS)
        .build()


    suspend fun fetchAndSync() {
        // The keep-alive is sent before the alive check, so even a live connection receives one
        // before the early return.
        NostrClient.sendKeep()
        if (NostrClient.isAlive()) return
        Log.d("RelayForegroundService", "fetchData...")
        // This makes a blocking HTTP call; startFetching runs it on Dispatchers.IO.
        checkDomainHealth()

        UserManager.getCurrentUser()?.let {
            GroupOperateManager.startSubscription(it, false)
        }
    }

    fun startFetching() {
        Log.d("RelayForegroundService", "startFetching...")
        syncJob?.cancel()
        syncJob = CoroutineScope(Dispatchers.IO).launch {
            fetchAndSync()
        }
        try {
            schedulePeriodicFetch()
        } catch (e: Exception) {
            L.e(e)
            try {
                WorkManager.initialize(
                    MossSdk.getContext(),
                    androidx.work.Configuration.Builder().build()
                )
                schedulePeriodicFetch()
            } catch (e: Exception) {
                L.e(e)
            }

        }

    }

    fun schedulePeriodicFetch() {
        // 下面是通过 WorkManager 周期性执行的配置
        val periodicWork = PeriodicWorkRequestBuilder<RelayWorker>(15, TimeUnit.MINUTES) // 每隔 15 分钟执行
            .build()

        // KEEP leaves an already enqueued relay-fetch-work untouched, so repeated startFetching
        // calls do not restart the 15-minute period.
        WorkManager.getInstance(MossSdk.getContext())
            .enqueueUniquePeriodicWork("relay-fetch-work", ExistingPeriodicWorkPolicy.KEEP, periodicWork)
    }

    class RelayWorker(appContext: Context, workerParams: WorkerParameters) :
        CoroutineWorker(appContext, workerParams) {
        /**
         * Unlike fetchAndSync, this skips the health check, and it returns success even when no
         * user is signed in.
         */
        override suspend fun doWork(): Result {
            Log.d("RelayWorker", "Running periodic fetch task...")
            if (NostrClient.isAlive()) {
                NostrClient.sendKeep()
            } else {
                UserManager.getCurrentUser()?.let {
                    GroupOperateManager.startSubscription(it, false)
                }
            }

            return Result.success()
        }
    }


    /**
     * Does nothing when offline. A non-2xx response or any exception, such as a write timeout,
     * counts as unhealthy and passes the current base URL to proxyConfig if one is set; use closes
     * the response.
     */
    fun checkDomainHealth() {
        if (NetworkUtils.checkNetworkConnected()) {
            val currentBaseUrl = MossSdk.getBaseUrl()
            try {
                L.d("relay fetchData domain")
                val request = Request.Builder()
                    .url("$currentBaseUrl/health")
                    .build()

                httpClient.newCall(request).execute().use { response ->

                    if (!response.isSuccessful) {
                        L.e("relay fetchData domain: $currentBaseUrl failed: ${response.code}--${response.message}")
                        MossSdk.proxyConfig?.invoke(currentBaseUrl)
                    }
                }
            } catch (e: Exception) {
                L.e("relay fetchData domain: $currentBaseUrl failed: ${e.message}")
                MossSdk.proxyConfig?.invoke(currentBaseUrl)
            }

        }

    }


}
