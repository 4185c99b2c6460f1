/*
 * Lists the user's group chats. setupViews sets up the toolbar and builds the recycler adapter
 * through ContactShareListConfig for the current user's key. It then collects the view model's
 * eventChannel with GroupsListCollector while the activity is at least CREATED. Next it registers
 * a GroupMetadataRepo listener that forwards to the view model, and finally calls loadGroups.
 * Window insets become bottom padding on the list.
 */
package com.belvivia.moss.contact.group

import androidx.core.graphics.Insets
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import orzs.faawt.ckj_20260322175801.R
import binding.ActivityGroupsBinding
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.base.observer.RepoListenerRegistry
import com.belvivia.moss.contact.group.vm.GroupListViewModel
import com.belvivia.moss.contact.group.vm.GroupMetadataCallback
import kotlinx.coroutines.launch
import app.repo.GroupMetadataRepo
import app.contact.ContactShareListConfig
import base.BaseActivity2
import app.viewmodel.viewModelForN

class GroupsActivity : BaseActivity2<GroupListViewModel, ActivityGroupsBinding>() {

    /**
     * Assigned in setupViews; any read before that throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: com.drake.brv.d_2

    override fun createBinding(): ActivityGroupsBinding {
        return ActivityGroupsBinding.inflate(layoutInflater)
    }

    override fun createViewModel(): GroupListViewModel {
        val activityProvider = GroupsActivityProvider(this)
        return viewModelForN(this, GroupListViewModel::class, GroupsViewModelStoreProvider(activityProvider)).value
    }

    override fun setupViews() {
        binding.groupsToolbar.setTitleResAndAction(
            R.string.contacts_group_chats_title,
            true,
            { GroupActivityCallback(this, 2).invoke() }
        )
        // Reading adapterLazy.value forces the lazy adapter to be built here, during setup.
        adapter = ContactShareListConfig(
            4,
            this,
            binding.groupsRecycler,
            UserManager.getCurrentUser()?.pubkey,
            null,
            384
        ).adapterLazy.value

        lifecycleScope.launch {
            // Collection starts whenever the lifecycle reaches CREATED and is cancelled when it
            // falls below that state.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.eventChannel.collect(GroupsListCollector(this@GroupsActivity))
            }
        }

        val groupListViewModel = viewModel
        RepoListenerRegistry.registerRepoListener(
            this,
            GroupMetadataRepo,
            GroupMetadataCallback(groupListViewModel)
        )
        // Runs last, after the collector is launched and the repo listener is registered.
        groupListViewModel.loadGroups()
    }

    override fun applyWindowInsets(insets: Insets): Insets {
        // Example: insets (0, 24, 0, 48) give the list 48 bottom padding, and (0, 24, 0, 0) is
        // returned.
        binding.groupsRecycler.setPadding(0, 0, 0, insets.bottom)
        return Insets.of(insets.left, insets.top, insets.right, 0)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
