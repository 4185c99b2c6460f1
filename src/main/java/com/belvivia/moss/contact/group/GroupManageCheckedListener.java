/*
 * Reacts to a switch on the group management screen by sending its new checked state to
 * GroupManager.createGroup, running in the GroupMetadataViewModel's scope. Loading is shown first.
 * GroupManageLambda code 4 is the error path when no user is signed in and is also passed to
 * createGroup. GroupManageCallback code 2 hides the loading.
 */
package com.belvivia.moss.contact.group;

import android.widget.CompoundButton;

import androidx.lifecycle.ViewModelKt;

import com.belvivia.moss.base.manager.GroupManager;
import com.belvivia.moss.base.manager.UserManager;
import com.belvivia.moss.contact.group.vm.GroupMetadataViewModel;
import com.belvivia.moss.sdk.model.ApiError;
import com.belvivia.moss.sdk.model.req.account.User;


import kotlinx.coroutines.CoroutineScope;

public final class GroupManageCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final GroupManageActivity activity;

    public GroupManageCheckedListener(GroupManageActivity groupManageActivity) {
        this.activity = groupManageActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        GroupManageActivity groupManageActivity = this.activity;
        groupManageActivity.setLoading(true);
        GroupMetadataViewModel groupMetadataViewModel = (GroupMetadataViewModel) groupManageActivity.getViewModel();
        String groupId = groupManageActivity.getGroupId();
        GroupManageLambda groupManageLambda = new GroupManageLambda(groupManageActivity, 4);
        GroupManageCallback groupManageCallback = new GroupManageCallback(groupManageActivity, 2);
        // getClass() throws NullPointerException for a null view model, so a missing view model
        // fails here before any work is done.
        groupMetadataViewModel.getClass();
        if (groupId == null) {
            return;
        }
        GroupManager groupManager = GroupManager.INSTANCE;
        CoroutineScope scope = ViewModelKt.getViewModelScope(groupMetadataViewModel);
        User user = UserManager.INSTANCE.getCurrentUser();
        // With no current user no request is made, and the lambda gets an ApiError.NetworkError
        // directly.
        if (user == null) {
            groupManageLambda.invoke(new ApiError.NetworkError());
        } else {
            Boolean isChecked = Boolean.valueOf(z);

            // Only the checked flag carries data: an empty member list and four nulls are passed
            // before the boxed Boolean, then the two callbacks.
            groupManager.createGroup(scope, groupId, user, kotlin.collections.CollectionsKt.emptyList(), null, null, null, null, isChecked, groupManageLambda, groupManageCallback);
        }
    }
}
