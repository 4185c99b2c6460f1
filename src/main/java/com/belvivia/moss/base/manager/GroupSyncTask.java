/*
 * Starts the genkey upgrade for a user's groups with a retry count. Kind 0 launches
 * upgradeGenkeyCoroutine on a new IO scope and returns at once. Any other kind posts a new kind 0
 * copy through DbDispatch.postSimple, so the launch waits until that dispatcher runs the task.
 */
package com.belvivia.moss.base.manager;

import com.belvivia.moss.sdk.model.req.account.User;
import com.belvivia.moss.sdk.repo.DbDispatch;

import java.util.ArrayList;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineStart;

public final class GroupSyncTask implements Function0 {
    // 0: launch the upgrade on an IO scope, otherwise: post kind 0 to the db dispatcher
    public final int kind;
    public final ArrayList $groupIds;
    public final int $retryCount;
    public final User $user;

    /**
     * The retry count comes before the kind; both are ints, so swapping them still compiles.
     */
    public GroupSyncTask(User user, ArrayList arrayList, int i, int i2) {
        this.kind = i2;
        this.$user = user;
        this.$groupIds = arrayList;
        this.$retryCount = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                GroupManager groupManager = GroupManager.INSTANCE;
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, continuation) -> UpgradeGenkeyCoroutineKt.upgradeGenkeyCoroutine(this.$user, this.$groupIds, this.$retryCount, continuation));
                return Unit.INSTANCE;
            default:
                GroupManager groupManager2 = GroupManager.INSTANCE;
                // The copy keeps the user, group ids and retry count and changes only the kind.
                DbDispatch.postSimple(new GroupSyncTask(this.$user, this.$groupIds, this.$retryCount, 0));
                return Unit.INSTANCE;
        }
    }
}
