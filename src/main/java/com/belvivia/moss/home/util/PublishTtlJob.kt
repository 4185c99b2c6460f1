/*
 * Sends a direct-chat burn TTL setting to the server, keyed by a SHA-256 digest of the two
 * pubkeys, and drops any API error through PublishTtlErrorHandler.
 */
package com.belvivia.moss.home.util

import api.BurnConfigApi
import com.belvivia.moss.base.util.catchApiHttpException as catchErrors
import com.belvivia.moss.sdk.model.req.BurnChatType
import com.belvivia.moss.sdk.model.req.BurnConfigReq
import com.belvivia.moss.sdk.nostr.data.utils.Sha256Utils
import com.belvivia.moss.sdk.nostr.model.BurnTTLConfig

/**
 * 提交TTL配置请求
 */
class PublishTtlJob(
    private val pubkey: String,
    private val peerPubkey: String,
    private val config: BurnTTLConfig
) {

    suspend fun run() {
        val req = BurnConfigReq(
            BurnChatType.DIRECT.value,
            Sha256Utils.digestPubkeys(pubkey, peerPubkey),
            config.ttl
        )
        // collect starts the request flow and suspends run until the flow ends, while
        // NoOpFlowCollector throws away every emitted response.
        BurnConfigApi.setBurnConfig(req)
            .catchErrors(PublishTtlErrorHandler())
            .collect(NoOpFlowCollector)
    }
}
