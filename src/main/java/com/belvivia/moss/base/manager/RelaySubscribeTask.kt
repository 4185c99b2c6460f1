package com.belvivia.moss.base.manager

import app.repo.ContactRelationshipRepository
import app.repo.GroupKeyRepo
import com.belvivia.moss.base.model.eventbus.SubscribeStatus
import com.belvivia.moss.base.observer.NostrListenerHub
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.nostr.data.subscriber.impl.MossSubscriber
import com.belvivia.moss.sdk.nostr.model.Filter
import com.belvivia.moss.sdk.util.L

/**
 * Opens the account's live subscriptions from [since] on (direct messages under sessionId, group
 * gift wraps under loginToken, the shared filters under salt, the own room settings under the
 * pubkey), registers their listeners, then fetches the history up to [since] and starts the team
 * message polling (LoginHistoryListener).
 */
internal suspend fun relaySubscribeTask(since: Long, user: User, isNewLogin: Boolean) {
    GroupOperateManager.subscribeStatus = SubscribeStatus.PENDING
    // Fixed keys, so a later run replaces these listeners instead of adding more; each listener
    // checks the current subscription ids itself.
    NostrListenerHub.addListener("${user.pubkey}:dm", DirectMessageObserver(user))
    NostrListenerHub.addListener("${user.pubkey}:group", PendingSendObserver(user))
    NostrListenerHub.addListener("${user.pubkey}:shared", CallTransferEventListener(user))
    NostrListenerHub.addListener("${user.pubkey}:user", UserEventListener(user))
    NostrListenerHub.addListener("${user.pubkey}:profile", UserSubscriptionObserver(user))
    NostrListenerHub.addListener("${user.pubkey}:extra", UserMetadataExtraListener(user, user.pubkey, user.pubkey))
    // the friendships naming the account or written by it, under a subscription of their own
    val friendsSubId = java.util.UUID.randomUUID().toString()
    NostrListenerHub.addListener("${user.pubkey}:friends", RoomMessageObserver(user, friendsSubId, friendsSubId))
    ContactRelationshipRepository.source.subscribe(tag, ContactRelationshipHandler(user))
    GroupKeyRepo.dataSource.subscribe(tag, GroupKeyListener(user))

    try {
        MossSubscriber.batchFilters(
            setOf(
                Filter.createDirectMessageFilter(true, user.pubkey, since, null, null),
                Filter.createDirectMessageFilter(false, user.pubkey, since, null, null),
            ),
            MossSdk.app.defaultRelays,
            GroupOperateManager.sessionId
        )
        groupGiftWarpSubscription(since, user)
        MossSubscriber.subscribeMetaDataExtraInfo(user.pubkey, user.pubkey, since, null, null)
        MossSubscriber.subscribeMossFriends(friendsSubId, user.pubkey, since, null, null)
    } catch (e: Exception) {
        // A failed run must not leave the status PENDING, or startSubscription would refuse every
        // later attempt.
        L.e(e)
        GroupOperateManager.subscribeStatus = SubscribeStatus.FAILED
        return
    }

    GroupOperateManager.subscribeStatus = SubscribeStatus.SUCCESS
    LoginHistoryListener(user, since, isNewLogin).onOpen(MossSdk.app.defaultRelays.firstOrNull().orEmpty(), "")
}
