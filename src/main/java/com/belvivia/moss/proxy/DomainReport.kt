package com.belvivia.moss.proxy

import android.os.Build
import com.belvivia.moss.sdk.util.L
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** Reports a request to [domain] that failed ([message]: the user's key, [path]: the request path). */
fun reportDomainIssue(domain: String, message: String, path: String) {
    L.i("Domain issue: $domain$path $message")
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        ReportManager.reportEnvInfo(message, domain, path)
    }
}

/** Scope the domain reports are sent from. */
object ReportSender {
    val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
}
