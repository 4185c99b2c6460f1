/*
 * Passes a RemoveGroupAdminsAction and a group id to one of three GroupVmLaunch steps chosen by
 * the action code: 0 for roleChanged, 1 for adminsLoaded, anything else for adminDeleted. It
 * returns Unit and holds no other state.
 */
package com.belvivia.moss.contact.group.vm;

import androidx.lifecycle.ViewModelKt;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import kotlinx.coroutines.BuildersKt;

public final class GroupSyncCallback implements Function0 {
    public final int action;
    public final RemoveGroupAdminsAction viewModel;
    public final String groupId;

    public GroupSyncCallback(RemoveGroupAdminsAction removeGroupAdminsAction, String str, int i) {
        this.action = i;
        this.viewModel = removeGroupAdminsAction;
        this.groupId = str;
    }

    @Override
    public final Object invoke() {
        int i = this.action;
        Unit unit = Unit.INSTANCE;
        String str = this.groupId;
        RemoveGroupAdminsAction removeGroupAdminsAction = this.viewModel;
        // Every branch calls GroupVmLaunch directly on the invoking thread; nothing here goes
        // through DbDispatch.
        switch (i) {
            case 0:
                GroupVmLaunch.roleChanged(removeGroupAdminsAction, str);
                return unit;
            case 1:
                GroupVmLaunch.adminsLoaded(removeGroupAdminsAction, str);
                return unit;
            default:
                GroupVmLaunch.adminDeleted(removeGroupAdminsAction, str);
                return unit;
        }
    }
}
