/*
 * Runs after a batch of group members has been handled. It refreshes the member search index for
 * each recorded entry and fires the caller's callback. When a refresh was requested, it also
 * starts a background genkey upgrade for only the groups in which the user is owner or admin. The
 * upgrade is launched fire-and-forget on a new IO scope, so invoke returns before it finishes.
 */
package com.belvivia.moss.base.manager;

import com.belvivia.moss.sdk.model.req.account.User;
import com.belvivia.moss.sdk.model.schema.GroupMember;
import com.belvivia.moss.sdk.nostr.model.GroupMemberRole;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineStart;

import app.repo.GroupMemberRepo;

public final class AdminFilterTask implements Function0 {
    /**
     * Keys go to refreshSearchIndex as strings and values as longs; a value that is not a Number
     * fails with a ClassCastException.
     */
    public final LinkedHashMap $rumorIds;
    public final Function0 $callback;
    public final boolean $needRefresh;
    public final User $user;
    public final LinkedHashSet ids;

    public AdminFilterTask(LinkedHashMap linkedHashMap, Function0 callback2, boolean needRefresh, User user, LinkedHashSet linkedHashSet) {
        this.$rumorIds = linkedHashMap;
        this.$callback = callback2;
        this.$needRefresh = needRefresh;
        this.$user = user;
        this.ids = linkedHashSet;
    }

    @Override
    public final Object invoke() {
        GroupManager groupManager = GroupManager.INSTANCE;
        for (Map.Entry entry : (Set<Map.Entry>) this.$rumorIds.entrySet()) {
            String key = (String) entry.getKey();
            GroupMemberRepo.INSTANCE.refreshSearchIndex(((Number) entry.getValue()).longValue(), key);
        }
        // The callback runs before the role filter, whether or not needRefresh is set.
        this.$callback.invoke();
        boolean needRefresh = this.$needRefresh;
        LinkedHashSet linkedHashSet = this.ids;
        User user = this.$user;
        if (needRefresh) {
            // keep only the groups in which the user is owner or admin
            ArrayList arrayList = new ArrayList();
            for (String str : (Set<String>) linkedHashSet) {
                GroupMember queryMemberByIdAndPubkey = GroupMemberRepo.INSTANCE.queryMemberByIdAndPubkey(str, user.getPubkey());
                // Groups with no member row for the user's pubkey are skipped, as are members with
                // any other role.
                if ((queryMemberByIdAndPubkey != null && queryMemberByIdAndPubkey.getRole() == GroupMemberRole.OWNER.getValue()) || (queryMemberByIdAndPubkey != null && queryMemberByIdAndPubkey.getRole() == GroupMemberRole.ADMIN.getValue())) {
                    arrayList.add(str);
                }
            }
            // The launch happens even when no group qualifies, in which case it passes an empty
            // list.
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (scope, continuation) -> groupManager.upgradeGroupGenkey(user, arrayList, 0, continuation));
        }
        return Unit.INSTANCE;
    }
}
