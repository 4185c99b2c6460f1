package com.belvivia.moss.proxy

import android.app.Application
import com.belvivia.moss.sdk.MossSdk
import com.xiaojinzi.component.application.IApplicationLifecycle

/** Application part of the proxy module: domain reports, failover and env refresh. */
class ProxyApp : IApplicationLifecycle {

    override fun onCreate(app: Application) {
        val report = DomainEventHandler(0)
        val failover = DomainEventHandler(1)
        MossSdk.fallbackProxyHandle = { pubkey, host, path ->
            report(pubkey, host, path)
            failover(pubkey, host, path)
        }
        MossSdk.proxyConfig = { baseUrl -> reportDomainIssue2(baseUrl) }
        refreshEnv()
    }

    override fun onDestroy() {
        MossSdk.fallbackProxyHandle = null
        MossSdk.proxyConfig = null
    }
}
