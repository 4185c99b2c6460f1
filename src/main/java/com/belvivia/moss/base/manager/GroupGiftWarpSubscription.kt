/*
 * Starts the user's group-related subscriptions from a given time. Every row of the group_key
 * table is read on the database executor. Its ids and pubkeys feed a gift-wrap subscription for
 * four event kinds under GroupOperateManager.loginToken. They also feed a set of extra filters
 * that is sent in one batch to the private relays with GroupOperateManager.salt. Every filter uses
 * the same since value, capped at the server time.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.nostr.data.subscriber.impl.MossSubscriber
import com.belvivia.moss.sdk.nostr.model.Filter
import com.belvivia.moss.sdk.model.schema.DBGroupKey
import com.belvivia.moss.sdk.model.schema.GroupKey
import com.belvivia.moss.sdk.repo.DB
import com.belvivia.moss.sdk.repo.DbDispatch

/**
 * 订阅群组 GiftWarp 消息及相关过滤器
 *
 */
internal suspend fun groupGiftWarpSubscription(
    since: Long,
    user: User,
) {
    // The query result is cast to a nullable list, so a null result leaves both id lists empty and
    // skips the group-only filters below.
    @Suppress("UNCHECKED_CAST")
    val appOneGroupMembers = DbDispatch.awaitOnExecutor {
        DB.db.getAllObjects(DBGroupKey.allBindingFields(), "group_key")
    } as List<GroupKey>?
    val groupIds = mutableListOf<String>()
    val groupMemberPubkeys = mutableListOf<String>()
    // A row with a null id or null pubkey adds only its other field, so the two lists need not
    // line up by index.
    appOneGroupMembers?.forEach {
        it.id?.let { id ->
            groupIds.add(id)
        }
        it.pubkey?.let { pubkey ->
            groupMemberPubkeys.add(pubkey)
        }
    }
    // since 不能晚于服务器时间
    val actualSince = if (since > MossSdk.serverTime)
        // For example, since = 2000 with serverTime = 1500 gives 1500, while since = 1000 stays
        // 1000.
        MossSdk.serverTime else since
    MossSubscriber.subscribeGiftWarp(
        user.pubkey,
        listOf("3042", "3048", "3049", "3050"),
        since = actualSince,
        groupIds = groupIds.toList(),
        genPubKeys = groupMemberPubkeys.toList(),
        subId = GroupOperateManager.loginToken
    )
    // This holds the same non-null pubkeys as groupMemberPubkeys, but it is null when the query
    // returned null.
    val groupMemberPubkeys2 = appOneGroupMembers?.mapNotNull {
        it.pubkey
    }
    val rumors = mutableSetOf<Filter>()
    val rumor = Filter.createDirectCallMsg(mutableListOf(user.pubkey), actualSince, null)
    // The group server history filter and the keep-info filter for kinds 5 and 39306 are added
    // only when at least one group pubkey exists.
    if (!groupMemberPubkeys2.isNullOrEmpty()) {
        val rumorServer = Filter.createHistoryGroupServerMsg(
            groupMemberPubkeys2,
            actualSince,
            null
        )
        rumors.add(rumorServer)

        val rumorKeep = Filter.createKeepInfoFilter(
            null,
            listOf(5, 39306),
            actualSince,
            null,
            null,
            groupMemberPubkeys2
        )
        rumors.add(rumorKeep)
    }
    rumors.add(rumor)
    val profileFilter = Filter.createProfileFilter(listOf(user.pubkey))
    rumors.add(profileFilter)

    // The transfer and state filter always covers the user, followed by every group pubkey.
    val authors = mutableListOf(user.pubkey)
    groupMemberPubkeys2?.let {
        authors.addAll(groupMemberPubkeys2)
    }
    rumors.add(
        Filter.createTransferMsgAndStateMsg(authors, actualSince, null)
    )
    MossSubscriber.batchFilters(
        rumors,
        MossSdk.privateRelays,
        GroupOperateManager.salt
    )
}
