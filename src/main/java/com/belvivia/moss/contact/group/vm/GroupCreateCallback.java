/*
 * Two-step callback used after a group is created. Code 1 posts a copy of itself with code 0
 * through DbDispatch.postSimple. Code 0 then calls GroupVmLaunch.uploadJoinKey with the same view
 * model, user, group name and GroupCreateRes. The upload thus happens inside the posted copy
 * rather than in the caller's invoke.
 */
package com.belvivia.moss.contact.group.vm;

import androidx.lifecycle.ViewModelKt;

import com.belvivia.moss.sdk.model.req.account.User;
import com.belvivia.moss.sdk.model.res.GroupCreateRes;
import com.belvivia.moss.sdk.repo.DbDispatch;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import kotlinx.coroutines.BuildersKt;

public final class GroupCreateCallback implements Function0 {
    public final int action;
    public final GroupInfoViewModel viewModel;
    public final User user;
    public final String groupName;
    public final GroupCreateRes response;

    /**
     * The action code comes last here, after the view model, user, group name and response, which
     * every branch passes on unchanged.
     */
    public GroupCreateCallback(GroupInfoViewModel groupInfoViewModel, User user, String str, GroupCreateRes groupCreateRes, int i) {
        this.action = i;
        this.viewModel = groupInfoViewModel;
        this.user = user;
        this.groupName = str;
        this.response = groupCreateRes;
    }

    @Override
    public final Object invoke() {
        int i = this.action;
        Unit unit = Unit.INSTANCE;
        User user = this.user;
        String str = this.groupName;
        GroupInfoViewModel groupInfoViewModel = this.viewModel;
        GroupCreateRes groupCreateRes = this.response;
        // Any code other than 0 reposts, but the posted copy always carries 0, so it runs
        // uploadJoinKey once and does not post again.
        switch (i) {
            case 0:
                GroupVmLaunch.uploadJoinKey(groupInfoViewModel, user, str, groupCreateRes);
                return unit;
            default:
                DbDispatch.postSimple(new GroupCreateCallback(groupInfoViewModel, user, str, groupCreateRes, 0));
                return unit;
        }
    }
}
