/*
 * Two-step callback carrying a view model and a GroupCreateRes. Code 1, or any nonzero code, posts
 * a code-0 copy through DbDispatch.postSimple. Code 0 calls GroupVmLaunch.uploadJoinKeySuccess
 * with the same pair, so the success step runs inside the posted copy and not in the caller's
 * invoke.
 */
package com.belvivia.moss.contact.group.vm;

import androidx.lifecycle.ViewModelKt;

import com.belvivia.moss.sdk.model.res.GroupCreateRes;
import com.belvivia.moss.sdk.repo.DbDispatch;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import kotlinx.coroutines.BuildersKt;

public final class GroupCreateResultCallback implements Function0 {
    public final int action;
    public final GroupInfoViewModel viewModel;
    public final GroupCreateRes response;

    public GroupCreateResultCallback(GroupInfoViewModel groupInfoViewModel, GroupCreateRes groupCreateRes, int i) {
        this.action = i;
        this.viewModel = groupInfoViewModel;
        this.response = groupCreateRes;
    }

    @Override
    public final Object invoke() {
        int i = this.action;
        Unit unit = Unit.INSTANCE;
        GroupCreateRes groupCreateRes = this.response;
        GroupInfoViewModel groupInfoViewModel = this.viewModel;
        switch (i) {
            case 0:
                GroupVmLaunch.uploadJoinKeySuccess(groupInfoViewModel, groupCreateRes);
                return unit;
            default:
                // The copy is built with code 0, which stops the chain after one post.
                DbDispatch.postSimple(new GroupCreateResultCallback(groupInfoViewModel, groupCreateRes, 0));
                return unit;
        }
    }
}
