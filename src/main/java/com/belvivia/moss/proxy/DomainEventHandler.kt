/*
 * Handles domain check events by kind: kind 0 reports a domain issue on the report scope without
 * blocking, and any other kind records the third argument as a handled exception and marks the
 * domain as failed.
 */
package com.belvivia.moss.proxy

import com.belvivia.moss.sdk.util.CrashUtils
import kotlinx.coroutines.launch

class DomainEventHandler(private val kind: Int): (String?, String, String) -> Unit {
    override fun invoke(p1: String?, p2: String, p3: String) {
        when(kind) {
            0 -> {
                // A null message is reported as an empty string.
                val message = p1 ?: ""
                ReportSender.scope.launch {
                    reportDomainIssue(p2, message, p3)
                }
            }
            else -> {
                CrashUtils.recordHandledException(Exception(p3))
                onDomainFailed(p2)
            }
        }

    }
}
