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
 * Starts the latest member fetch in the caller's scope; failures go through a kind 2
 * LoginFlowAction that captures the user, the failure callback and the member list.
 */
public final class GroupMemberLoader implements Function0 {
    public final CoroutineScope $scope;
    public final User $user;
    public final Function1 $failure;
    public final String $groupId;
    public final List members;
    public final Function1 $then;

    public GroupMemberLoader(CoroutineScope scope, User user, String str, Function1 function1, Function1 function12, List list) {
        this.$scope = scope;
        this.$user = user;
        this.$groupId = str;
        this.$then = function1;
        this.$failure = function12;
        this.members = list;
    }

    @Override
    public final Object invoke() {
        GroupManager groupManager = GroupManager.INSTANCE;
        User user = this.$user;
        Function1 failure = this.$failure;
        List list = this.members;
        LoginFlowAction loginFlowAction = new LoginFlowAction(user, failure, list, 2);
        BuildersKt.launch(this.$scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> {
            FetchGroupMemberLatestKt.fetchGroupMemberLatest(this.$scope, user, this.$groupId, loginFlowAction, this.$then);
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }
}
