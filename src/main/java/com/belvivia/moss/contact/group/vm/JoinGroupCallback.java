/*
 * Runs the steps that follow a group join response for a GroupInfoViewModel. The four-argument
 * constructor builds code 2. Code 2 asks GroupManager for the group's member version from a zeroed
 * VersionNumberReq, passing GroupIdCallback code 0 and GroupResultCallback code 1, which when
 * invoked posts a copy that calls joinSuccess. Code 1 posts a code-0 copy through
 * DbDispatch.postSimple, and code 0 runs GroupVmLaunch.joinTask.
 */
package com.belvivia.moss.contact.group.vm;

import androidx.lifecycle.ViewModelKt;

import com.belvivia.moss.base.manager.GroupManager;
import com.belvivia.moss.sdk.model.req.VersionNumberReq;
import com.belvivia.moss.sdk.model.req.account.User;
import com.belvivia.moss.sdk.model.res.JoinGroupRes;
import com.belvivia.moss.sdk.repo.DbDispatch;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import kotlinx.coroutines.BuildersKt;

public final class JoinGroupCallback implements Function0 {
    public final int action;
    public final GroupInfoViewModel viewModel;
    public final String groupId;
    public final User user;
    public final JoinGroupRes response;

    /**
     * The five-argument form takes the code explicitly; code 1 uses it to build its code-0 copy.
     */
    public JoinGroupCallback(GroupInfoViewModel groupInfoViewModel, String str, User user, JoinGroupRes joinGroupRes, int i) {
        this.action = i;
        this.viewModel = groupInfoViewModel;
        this.groupId = str;
        this.user = user;
        this.response = joinGroupRes;
    }

    /**
     * Takes the same fields in a different order and fixes the action at 2, so it always leads to
     * the member-version fetch.
     */
    public JoinGroupCallback(User user, String str, GroupInfoViewModel groupInfoViewModel, JoinGroupRes joinGroupRes) {
        this.action = 2;
        this.user = user;
        this.groupId = str;
        this.viewModel = groupInfoViewModel;
        this.response = joinGroupRes;
    }

    @Override
    public final Object invoke() {
        int i = this.action;
        Unit unit = Unit.INSTANCE;
        String str = this.groupId;
        User user = this.user;
        JoinGroupRes joinGroupRes = this.response;
        GroupInfoViewModel groupInfoViewModel = this.viewModel;
        // Any value other than 0 or 1, not only 2, takes the fetch branch.
        switch (i) {
            case 0:
                GroupVmLaunch.joinTask(str, user, groupInfoViewModel, joinGroupRes);
                return unit;
            case 1:
                DbDispatch.postSimple(new JoinGroupCallback(groupInfoViewModel, str, user, joinGroupRes, 0));
                return unit;
            default:
                GroupManager groupManager = GroupManager.INSTANCE;
                // All three VersionNumberReq values are zero. The join response travels in the
                // GroupResultCallback rather than in the request, so joinSuccess gets the original
                // JoinGroupRes.
                groupManager.fetchGroupMembersVersion(user, str, new VersionNumberReq(0L, 0L, 0L), new GroupIdCallback(groupInfoViewModel, 0), new GroupResultCallback(groupInfoViewModel, joinGroupRes, 1));
                return unit;
        }
    }
}
