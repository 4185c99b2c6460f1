/*
 * Screen for a pending group ownership transfer, reached by route with applyId, groupId and pubkey
 * taken from the intent. setupViews overwrites pubkey with the signed-in user's key and looks up
 * that member to show a name and avatar. It then wires two buttons that call
 * GroupManager.transferOwner with identical arguments except the action, ACCEPT or REJECT. Each
 * call passes one callback taking a result, built on ActivityCallback, and one taking none, built
 * on GroupTransferCallback. The view model comes from viewModelForN with a store supplier that
 * wraps this activity.
 */
package com.belvivia.moss.contact.group

import androidx.lifecycle.lifecycleScope
import binding.ActivityGroupTransferBinding
import com.belvivia.moss.base.manager.GroupManager
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.base.util.loadAvatar
import com.belvivia.moss.base.util.setOnClick
import com.belvivia.moss.base.util.show
import com.belvivia.moss.contact.group.vm.GroupStringVM
import com.belvivia.moss.sdk.model.req.GroupOwnerTransferAction
import com.xiaojinzi.component.anno.AttrValueAutowiredAnno
import com.xiaojinzi.component.anno.RouterAnno
import app.repo.GroupMemberRepo
import base.BaseActivity2
import app.viewmodel.viewModelForN

@RouterAnno(path = "/transfer")
class GroupTransferActivity : BaseActivity2<GroupStringVM, ActivityGroupTransferBinding>() {

    /**
     * Filled from intent extras by GroupTransferActivity_Inject before setupViews reads it.
     */
    @AttrValueAutowiredAnno
    var applyId: Long? = null

    @AttrValueAutowiredAnno
    var groupId: String? = null

    @AttrValueAutowiredAnno
    var pubkey: String? = null

    override fun createBinding(): ActivityGroupTransferBinding {
        return ActivityGroupTransferBinding.inflate(layoutInflater)
    }

    override fun setupViews() {
        // The toolbar action delegates to GroupTransferCallback with type 0.
        binding.groupManageTransferToolbar.setTitleResAndAction(0, false) { GroupTransferCallback(this, 0).invoke() }
        val currentUser = UserManager.getCurrentUser()
        // Replaces any routed pubkey, so the member shown is always the current user; it becomes
        // null when no user is signed in.
        pubkey = currentUser?.pubkey
        // Null unless both groupId and pubkey are set; otherwise GroupMemberRepo is queried for
        // that pair.
        val member = groupId?.let { id -> pubkey?.let { GroupMemberRepo.getMemberDto(id, it) } }
        binding.groupManageTransferUserName.text = member?.getShowName(pubkey)
        binding.groupManageTransferUserAvatar.loadAvatar(pubkey, member?.picture, null, 12f)
        binding.groupManageTransferTitle.setText("TODO 群主转让")
        binding.groupManageTransferTips.setText("TODO ・等对方接受邀请后你将自动放弃群主身份\n・邀请过期或者对方拒绝邀请后你可再次转让群管理权")
        binding.groupManageTransferDeadline.setText("TODO *此邀请有效时间至 2025-12-26 12:00:00")
        binding.groupManageTransferConfirm.setText("TODO撤销邀请")
        binding.groupManageTransferReject.setText("TODO 拒绝")
        binding.groupManageTransferConfirm.show()
        binding.groupManageTransferReject.show()
        binding.groupManageTransferConfirm.setOnClick {
            // currentUser is captured once at setup, so clicks do nothing if no user was signed in
            // then.
            val user = currentUser ?: return@setOnClick
            showLoading(true)
            GroupManager.transferOwner(
                lifecycleScope,
                user,
                groupId,
                applyId,
                GroupOwnerTransferAction.ACCEPT,
                { ActivityCallback(this, 2).invoke(it) },
                { GroupTransferCallback(this, 1).invoke() }
            )
        }
        // Differs from the confirm handler only in sending REJECT.
        binding.groupManageTransferReject.setOnClick {
            val user = currentUser ?: return@setOnClick
            showLoading(true)
            GroupManager.transferOwner(
                lifecycleScope,
                user,
                groupId,
                applyId,
                GroupOwnerTransferAction.REJECT,
                { ActivityCallback(this, 2).invoke(it) },
                { GroupTransferCallback(this, 1).invoke() }
            )
        }
    }

    override fun createViewModel(): GroupStringVM {
        val activityProvider = GroupTransferActivityHolder(this)
        // The store supplier resolves this activity's ViewModelStore, so the view model lives as
        // long as this activity.
        return viewModelForN(this, GroupStringVM::class, GroupTransferViewModelStore(activityProvider)).value
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
