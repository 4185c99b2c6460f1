/*
 * Handles fragment results for two group screens, with kind deciding which one. Kind 0 takes the
 * paths picked in the photo bottom sheet and uploads the first through the info activity's view
 * model. Any other kind reads the isLeave flag and asks GroupManager to disband the group. The
 * host is cast to the activity that matches kind, so the listener must be registered with that
 * pairing or the cast throws.
 */
package com.belvivia.moss.contact.group

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import base.BaseActivity2
import com.belvivia.moss.base.manager.ActionDispatcher
import com.belvivia.moss.base.manager.GroupManager
import com.belvivia.moss.contact.group.vm.GroupMetadataViewModel
import kotlinx.coroutines.launch
import java.io.File

class GroupFragmentResultListener(
    val host: BaseActivity2<*, *>,
    val kind: Int,
) : FragmentResultListener {

    // kind 0: photo picked for the group avatar; otherwise: disband confirmation
    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        when (kind) {
            0 -> {
                val activity = host as GroupInfoActivity
                if (requestKey == "selectPhotoBottomSheetFragment") {
                    val filePaths = bundle.getStringArrayList("filePaths")
                    if (filePaths != null) {
                        // The upload runs in the activity's lifecycleScope, so it is cancelled if
                        // the activity is destroyed; only the first picked path is used.
                        activity.lifecycleScope.launch {
                            activity.viewModel.uploadFile(File(filePaths[0]))
                        }
                    }
                }
            }
            else -> {
                val activity = host as GroupManageActivity
                if (bundle.getBoolean("isLeave")) {
                    // The disband call runs in viewModelScope, so it outlives the activity's
                    // lifecycle scope.
                    val viewModel = activity.viewModel as GroupMetadataViewModel
                    val groupId = activity.groupId
                    val onSuccess = ActionDispatcher(22)
                    // Kind 3 of GroupManageLambda hides the activity's loading indicator when
                    // invoked.
                    val onResult = GroupManageLambda(activity, 3)
                    // Without a group id the disband call is skipped and no callback runs.
                    if (groupId != null) {
                        GroupManager.disbandGroup(viewModel.viewModelScope, groupId, onSuccess, onResult)
                    }
                }
            }
        }
    }
}
