/*
 * Polls for a reachable domain and, when the saved environment config accepts it, makes it the
 * active base domain. A Success result may switch the domain and then ends the loop. A Retry
 * result waits and asks again while the scope is still active. Exhausted or NoDomain ends polling
 * at once. Any exception is logged and not thrown.
 */
package com.belvivia.moss.proxy

import android.content.Context
import android.net.Uri
import androidx.core.content.edit
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.util.L
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

suspend fun CoroutineScope.pollDomains(expectedVersion: Long) {
    try {
        if (!isActive) return
        var result = DomainChecker.getCurrentDomain()
        loop@ while (true) {
            when (val outcome = result) {
                is DomainChecker.DomainResult.Success -> {
                    val domain = outcome.domain
                    // The switch happens only if the stored config has domains, matches
                    // expectedVersion and lists this domain, so a domain from an older or
                    // different config is ignored.
                    loadEnvConfig()?.takeIf {
                        it.baseDomains.isNotEmpty() && it.version == expectedVersion && it.baseDomains.contains(domain)
                    }?.let { env ->
                        if (Uri.parse(MossSdk.getBaseUrl()).host != domain) {
                            L.i("startPollingDomain change domain : $domain")
                            val list: List<String> = env.baseDomains
                            // Move the reachable domain to the front of the list
                            val newList = list.takeIf { it.contains(domain) }?.let { list ->
                                list.filter { it != domain }.toMutableList().apply {
                                    // For example, [a, b, c] with domain c becomes [c, a, b].
                                    add(0, domain)
                                }
                            } ?: list
                            env.baseDomains = newList.toMutableList()
                            // The chosen domain is written to preferences under DOMAIN_KEY before
                            // the environment is reloaded with the reordered list.
                            MossSdk.getAppContext()
                                .getSharedPreferences("env_pref", Context.MODE_PRIVATE)
                                .edit { putString(DOMAIN_KEY, domain) }
                            MossSdk.reloadEnv(env)
                        }
                    }
                    break@loop
                }

                is DomainChecker.DomainResult.Retry -> {
                    // Together the two delays leave 6.5 seconds between checks.
                    delay(500L)
                    delay(6000L)
                    // Stops without another check if the scope was cancelled during the wait.
                    if (!isActive) break@loop
                    result = DomainChecker.getCurrentDomain()
                }

                DomainChecker.DomainResult.Exhausted, DomainChecker.DomainResult.NoDomain -> {
                    break@loop
                }
            }
        }
    } catch (e: Exception) {
        L.e(e)
    }
}
