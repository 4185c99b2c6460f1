/*
 * When invoked, launches a coroutine in the supplied scope that asks fetchGroupMemberLatest for a
 * group's newest members on behalf of a user. invoke returns Unit at once without waiting for the
 * fetch.
 */
package com.belvivia.moss.base.manager;

import com.belvivia.moss.sdk.model.req.account.User;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import kotlin.jvm.functions.Function0;

/**
 * Starts the latest member fetch in the caller's scope; errors go to the error callback, and on
 * completion a kind 2 LoginFlowAction hands the member list to the completion callback.
 */
public final class GroupMemberLoader implements Function0 {
    public final CoroutineScope $scope;
    public final User $user;
    public final Function1 $onComplete;
    public final String $groupId;
    public final List members;
    public final Function1 $onError;

    /**
     * The two Function1 arguments come error handler first, then completion handler; swapping them
     * sends results to the wrong callback.
     */
    public GroupMemberLoader(CoroutineScope scope, User user, String str, Function1 function1, Function1 function12, List list) {
        this.$scope = scope;
        this.$user = user;
        this.$groupId = str;
        this.$onError = function1;
        this.$onComplete = function12;
        this.members = list;
    }

    @Override
    public final Object invoke() {
        GroupManager groupManager = GroupManager.INSTANCE;
        User user = this.$user;
        Function1 onComplete = this.$onComplete;
        List list = this.members;
        // Built once per invoke and handed to the fetch as its success path.
        LoginFlowAction loginFlowAction = new LoginFlowAction(user, onComplete, list, 2);
        BuildersKt.launch(this.$scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> {
            // The stored scope is passed on, not the launched coroutine's own scope.
            FetchGroupMemberLatestKt.fetchGroupMemberLatest(this.$scope, user, this.$groupId, loginFlowAction, this.$onError);
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }
}
