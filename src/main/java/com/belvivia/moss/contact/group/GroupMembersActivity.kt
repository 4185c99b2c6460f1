/*
 * Shows the member list of the group named by groupId, with a search entry. loadData sets up the
 * toolbar and then continues only when groupId is non-null. It builds a MemberSelectionHelper in
 * group mode over the recycler and registers a MemberChangeListener on GroupMemberRepo, so
 * repository changes reach the view model. It then asks the view model to load the members.
 * Tapping search opens SearchActivity scoped to this group.
 */
package com.belvivia.moss.contact.group

import android.content.Intent
import androidx.core.graphics.Insets
import androidx.lifecycle.lifecycleScope
import base.BaseActivity2
import com.belvivia.moss.base.observer.RepoListenerRegistry
import com.belvivia.moss.base.util.dp
import com.belvivia.moss.contact.group.vm.GroupMemberVM
import com.belvivia.moss.contact.group.vm.MemberChangeListener
import com.belvivia.moss.search.SearchActivity
import com.xiaojinzi.component.anno.AttrValueAutowiredAnno
import com.xiaojinzi.component.anno.RouterAnno
import databinding.GroupMembersBinding
import kotlinx.coroutines.launch
import app.contact2.MemberSelectionHelper
import orzs.faawt.ckj_20260322175801.R
import app.repo.GroupMemberRepo
import app.viewmodel.viewModelForN
import java.util.UUID

@RouterAnno(path = "/members")
class GroupMembersActivity : BaseActivity2<GroupMemberVM, GroupMembersBinding>() {
    @AttrValueAutowiredAnno
    var groupId: String? = null

    override fun createBinding() = GroupMembersBinding.inflate(layoutInflater)
    override fun applyWindowInsets(systemInsets: Insets): Insets {
        // The list gets 16dp top padding and the system bottom inset as bottom padding, and the
        // returned insets keep left, top and right but set bottom to 0. For example, with a 48px
        // bottom inset the recycler pads 48px and the returned bottom is 0.
        binding.recycler.setPadding(0, 16.dp, 0, systemInsets.bottom)
        return Insets.of(systemInsets.left, systemInsets.top, systemInsets.right, 0)
    }

    override fun loadData() {
        binding.toolbar.setTitleResAndAction(R.string.group_member_list_title, true) {
            finish()
        }
        // Without a groupId the screen stops after the toolbar: there is no list helper, search
        // action, repo listener or member load.
        val groupId = groupId ?: return
        MemberSelectionHelper(this, groupId, binding.recycler).apply {
            // isGroupMode is set before the launch, so loadMembersData receives a helper already
            // in group mode; this@apply refers to the helper, not the activity.
            isGroupMode = true
            lifecycleScope.launch {
                loadMembersData(this@apply)
            }
        }

        binding.search.setHint(R.string.contacts_search_bar_desc)
        binding.search.setOnClickListener {
            openMemberSearch(this)
        }

        RepoListenerRegistry.registerRepoListener(
            this,
            GroupMemberRepo,
            MemberChangeListener(groupId, viewModel)
        )

        viewModel.loadMembers(groupId)
    }

    override fun createViewModel(): GroupMemberVM {
        return viewModelForN(
            GroupMemberVM::class,
            GroupMembersViewModelStoreProvider(GroupMembersActivityProvider(this))
        ).value
    }

    companion object {
        const val ZERO_CONSTANT = 0

        /** Click entry used by GroupActivityClickListener. */
        @JvmStatic
        fun handleClick(activity: GroupMembersActivity) = openMemberSearch(activity)

        @JvmStatic
        private fun openMemberSearch(activity: GroupMembersActivity) {
            Intent(activity, SearchActivity::class.java).apply {
                // Each search gets a fresh random trace id, and roomId carries the group id
                // alongside the "group_member" type.
                putExtra("traceId", UUID.randomUUID().toString())
                putExtra("type", "group_member")
                putExtra("inConversation", true)
                putExtra("roomId", activity.groupId)
            }.also {
                activity.startActivity(it)
            }
        }

    }


}
