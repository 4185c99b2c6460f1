/*
 * Builds the group management screen for the group whose id arrives in groupId, and routes each
 * management action elsewhere. loadData fills the toolbar, texts and list items, starts the member
 * and metadata loads in lifecycleScope, then wires each click to a static helper in the companion.
 * Join requests and the owner-transfer picker open through the Router, while the admin list opens
 * with an explicit Intent. Owner transfer takes two steps: openTransferSelect opens a picker for a
 * result, and onTransferSelected turns the first chosen key into a transferGroupOwnerCoroutine
 * call, with a loading indicator shown while it runs.
 */
package com.belvivia.moss.contact.group

import android.content.Intent
import android.util.TypedValue
import android.view.View
import androidx.lifecycle.lifecycleScope
import base.BaseActivity2
import com.belvivia.moss.base.manager.GroupManager
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.base.manager.transferGroupOwnerCoroutine
import com.belvivia.moss.base.util.setOnClick
import com.belvivia.moss.contact.group.admins.GroupAdminsActivity
import com.belvivia.moss.contact.group.vm.GroupMetadataViewModel
import com.belvivia.moss.sdk.model.getStr
import com.xiaojinzi.component.anno.AttrValueAutowiredAnno
import com.xiaojinzi.component.anno.RouterAnno
import com.xiaojinzi.component.impl.Router
import databinding.GroupManageBinding
import kotlinx.coroutines.launch
import orzs.faawt.ckj_20260322175801.R
import app.viewmodel.viewModelForN

@RouterAnno(path = "/manage")
class GroupManageActivity : BaseActivity2<GroupMetadataViewModel, GroupManageBinding>() {
    /**
     * Filled from the launching intent's "groupId" extra by GroupManageActivity_Inject; it may
     * stay null, and none of the helpers below check it before passing it on.
     */
    @AttrValueAutowiredAnno
    var groupId: String? = null

    override fun createBinding() = GroupManageBinding.inflate(layoutInflater)

    override fun loadData() {
        binding.toolbar.setTitleResAndAction(R.string.group_manage_group_title, true) {
            finish()
        }

        binding.allowShareTitle.setText(R.string.group_manage_group_allow_sharing)
        binding.allowShareDesc.setText(R.string.group_manage_sharing_desc)
        binding.joinRequest.setTitleContentIcon(0, R.string.group_select_join_request_title.getStr(), "")

        binding.disband.setText(R.string.group_manage_disband)

        // lifecycleScope runs on Main.immediate, so each launched block runs up to its first
        // suspension before loadData moves on to viewModel.loadData; both blocks are cancelled
        // when the activity is destroyed.
        lifecycleScope.launch { viewModel.loadMembers(groupId) }
        lifecycleScope.launch { loadMetadataData() }

        with(binding.transfer) {
            setTitleContentIcon(0, "TODO 群主管理权转让", "")
            setContent("TODO 待对方确认")

            // style the item's text through its own binding, using the item view's resources
            with(binding) {
                title.setTextColor(resources.getColor(R.color.friend_color3))
                title.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimension(R.dimen.font_body_small)
                )
            }
        }
        binding.manager.setTitleContentIcon(0, R.string.group_manage_admin_menu.getStr(), "")


        // Each handler passes the activity to a companion function, which reads groupId when the
        // click happens, not when the handler is wired.
        binding.transfer.setOnClick { v -> GroupManageActivity.openTransferSelect(this, v) }
        binding.manager.setOnClick { v -> GroupManageActivity.openGroupAdmins(this, v) }
        binding.joinRequest.setOnClickListener { v -> GroupManageActivity.openJoinRequests(this) }

        viewModel.loadData(groupId)
    }

    override fun createViewModel(): GroupMetadataViewModel {
        return viewModelForN(
            GroupMetadataViewModel::class,
            GroupManageViewModelStoreProvider(GroupManageHost(this))
        ).value

    }

    companion object {
        const val ZERO_CONSTANT = 0

        /** Click entry used by GroupActivityClickListener. */
        @JvmStatic
        fun handleClick(activity: GroupManageActivity) = openJoinRequests(activity)

        @JvmStatic
        private fun openJoinRequests(activity: GroupManageActivity) {
            Router.with(activity).host("contact").path("/joinRequest")
                .putString("groupId", activity.groupId)
                .forward()
        }

        @JvmStatic
        fun openTransferSelect(activity: GroupManageActivity, view: View) {
            // forwardForTargetIntent hands the picker's result Intent, matched by a random request
            // code, to onTransferSelected.
            Router.with(activity).host("contact").path("/select")
                .putInt("type", 1)
                .putString("selectAction", "group_transfer")
                .putString("groupId", activity.groupId)
                .requestCodeRandom().forwardForTargetIntent { intent ->
                    onTransferSelected(activity, intent)
                }
        }

        @JvmStatic
        fun onTransferSelected(activity: GroupManageActivity, data: Intent?) {
            // Returns quietly, before any loading is shown, when there is no result, no
            // "selectedPubkeys" array, an empty array or no current user.
            val pubkeys = data?.getStringArrayExtra("selectedPubkeys") ?: return
            if (pubkeys.isEmpty()) return
            val user = UserManager.getCurrentUser() ?: return
            // Only pubkeys[0] is used, so a selection of ["k1", "k2"] transfers ownership to "k1";
            // both lambdas passed below hide the loading indicator shown here.
            activity.showLoading(true)
            activity.lifecycleScope.launch {
                transferGroupOwnerCoroutine(
                    activity.groupId,
                    pubkeys[0],
                    user,
                    { activity.showLoading(false) },
                    { activity.showLoading(false) }
                )
            }
        }

        @JvmStatic
        fun openGroupAdmins(activity: GroupManageActivity, view: View) {
            // Unlike the other actions, this starts GroupAdminsActivity directly and passes
            // groupId as a plain "groupId" extra.
            Intent(activity, GroupAdminsActivity::class.java).apply {
                putExtra("groupId", activity.groupId)
            }.also {
                activity.startActivity(it)
            }
        }

    }

}
