/*
 * Handles GroupInfoActivity button taps, one listener instance per action code. Code 0 goes back.
 * Code 1 opens the photo picker sheet and waits for its result. Any other code submits the group's
 * current details through the activity's GroupInfoViewModel.
 */
package com.belvivia.moss.contact.group;

import android.view.View;

import com.belvivia.moss.contact.group.vm.GroupInfoViewModel;
import com.belvivia.moss.media_preview.SelectPhotoBottomSheet;

public final class GroupInfoClickListener implements View.OnClickListener {
    public final int action;
    public final GroupInfoActivity activity;

    public GroupInfoClickListener(GroupInfoActivity groupInfoActivity, int i) {
        this.action = i;
        this.activity = groupInfoActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        GroupInfoActivity groupInfoActivity = this.activity;
        switch (i) {
            case 0:
                int i2 = GroupInfoActivity.DEFAULT_INDEX;
                groupInfoActivity.onBackPressed();
                return;
            case 1:
                int i3 = GroupInfoActivity.DEFAULT_INDEX;
                // The sheet is shown under tag "SelectPhotoBottomSheetFragment", but the listener
                // below waits on key "selectPhotoBottomSheetFragment"; a picked photo arrives only
                // if the sheet sets its result under that second key.
                SelectPhotoBottomSheet.SelectPhotoBottomSheetFactory.INSTANCE.newInstance("", 0, false, null).show(groupInfoActivity.getSupportFragmentManager(), "SelectPhotoBottomSheetFragment");
                // With the activity as lifecycle owner, the listener fires only while the activity
                // is at least started and is removed on destroy; registering again on the same key
                // replaces the earlier listener.
                groupInfoActivity.getSupportFragmentManager().setFragmentResultListener("selectPhotoBottomSheetFragment", groupInfoActivity, new GroupFragmentResultListener(groupInfoActivity, 0));
                return;
            default:
                int i4 = GroupInfoActivity.DEFAULT_INDEX;
                GroupInfoViewModel groupInfoViewModel = (GroupInfoViewModel) groupInfoActivity.getViewModel();
                String groupId = groupInfoActivity.getGroupId();
                String version = groupInfoActivity.getVersion();
                // createdAt, groupId, version, sharedPubkey and sig are read from the activity at
                // click time.
                groupInfoViewModel.submitGroupInfo(groupInfoActivity.getCreatedAt(), groupId, version, groupInfoActivity.getSharedPubkey(), groupInfoActivity.getSig());
                return;
        }
    }
}
