/*
 * Completion callback for group work. Every kind first runs the wrapped callback, then passes a
 * message containing the group id to L.i. Kinds 0 and 1 behave the same and report a member fetch
 * success. Any other kind reports a passive genkey upgrade by an admin or owner.
 */
package com.belvivia.moss.base.manager;

import com.belvivia.moss.sdk.util.L;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class GroupFetchLogger implements Function0 {
    public final int kind;
    public final String $groupId;
    public final Function0 $then;

    /**
     * The arguments come as callback, group id, kind, which differs from the field order.
     */
    public GroupFetchLogger(Function0 callback2, String str, int i) {
        this.kind = i;
        this.$then = callback2;
        this.$groupId = str;
    }

    @Override
    public final Object invoke() {
        Unit result;
        switch (this.kind) {
            case 0:
                GroupManager groupManager = GroupManager.INSTANCE;
                this.$then.invoke();
                L.i("group " + this.$groupId + " member fetch success");
                result = Unit.INSTANCE;
                break;
            case 1:
                GroupManager groupManager2 = GroupManager.INSTANCE;
                this.$then.invoke();
                L.i("group " + this.$groupId + " member fetch success");
                result = Unit.INSTANCE;
                break;
            default:
                this.$then.invoke();
                L.i("管理员或者群主被动升级 genkey 成功 " + this.$groupId);
                result = Unit.INSTANCE;
                break;
        }
        return result;
    }
}
