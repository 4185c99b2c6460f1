/*
 * Takes a member list and hands it, together with the stored scope, user and two callbacks, to
 * GroupManager.upgradeUnupgradedGroups. Kind 0 and every other kind do exactly the same thing. It
 * returns Unit, and the argument must be a List or the cast fails.
 */
package com.belvivia.moss.base.manager;

import com.belvivia.moss.sdk.model.req.account.User;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function0;

public final class GroupMembersAction implements Function1 {
    public final int kind;
    public final Function0 action;
    public final CoroutineScope scope;
    public final User user;

    /**
     * The arguments come as scope, user, result callback, action, kind.
     */
    public GroupMembersAction(CoroutineScope scope, User user, Function1 function1, Function0 callback2, int i) {
        this.kind = i;
        this.scope = scope;
        this.user = user;
        this.onResult = function1;
        this.action = callback2;
    }

    /**
     * Declared after the constructor but assigned there, like the other final fields.
     */
    public final Function1 onResult;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Function0 action;
        switch (this.kind) {
            case 0:
                action = this.action;
                List members = (List) obj;
                GroupManager.INSTANCE.upgradeUnupgradedGroups(this.scope, this.user, members, this.onResult, action);
                break;
            default:
                action = this.action;
                List members2 = (List) obj;
                GroupManager.INSTANCE.upgradeUnupgradedGroups(this.scope, this.user, members2, this.onResult, action);
                break;
        }
        return Unit.INSTANCE;
    }
}
