/*
 * Lets the user send a friend request to the pubkey passed in by the router. Setup observes that
 * contact, fills the labels and a default message that names the current user, and starts
 * ApplyFriendLoadLauncher. On submit it builds a RelationShip stamped with server time. The stored
 * relationship between the target and the current user then picks the path: no record or a deleted
 * one goes to applyFriend, and a live one goes to updateFriend plus a saved MOSS contact.
 */
package com.belvivia.moss.contact.add

import androidx.lifecycle.lifecycleScope
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.base.util.setOnClick
import com.belvivia.moss.contact.add.vm.ApplyFriendVM
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.schema.Contact
import com.belvivia.moss.sdk.nostr.model.FriendType
import com.belvivia.moss.sdk.nostr.model.RelationShip
import com.belvivia.moss.sdk.nostr.model.RelationShipState
import com.xiaojinzi.component.anno.AttrValueAutowiredAnno
import com.xiaojinzi.component.anno.RouterAnno
import databinding.ActivityApplyFriendBinding
import kotlinx.coroutines.launch
import orzs.faawt.ckj_20260322175801.R
import app.repo.ContactRelationshipRepository
import app.repo.ContactRepo
import base.BaseActivity2
import app.viewmodel.viewModelForN

@RouterAnno(path = "/apply")
class ApplyFriendActivity : BaseActivity2<ApplyFriendVM, ActivityApplyFriendBinding>() {
    override fun createViewModel(): ApplyFriendVM {
        val ownerProducer = { this }
        // The store lambda returns this activity's own viewModelStore, so the view model is scoped
        // to the activity.
        return viewModelForN(this, ApplyFriendVM::class) { ownerProducer().viewModelStore }.value
    }

    override fun createBinding(): ActivityApplyFriendBinding = ActivityApplyFriendBinding.inflate(layoutInflater)

    /**
     * ApplyFriendActivity_Inject fills this from the launch extras. While it is null, no contact
     * is observed and submit does nothing.
     */
    @AttrValueAutowiredAnno
    var pubkey: String? = null

    override fun setupViews() {
        pubkey?.let { getViewModel().observeContact(this, it) }

        getBinding().toolbar.setTitleResAndAction(R.string.send_request_title, true) {
            finish()
        }

        getBinding().title.setText(R.string.send_request_input_title)
        getBinding().aliasTitle.setText(R.string.alias_title)
        getBinding().submit.setText(R.string.send_request_send_button)
        getBinding().message.setText("${getString(R.string.send_request_input_desc)} ${UserManager.getCurrentUser()?.showName}")

        lifecycleScope.launch { ApplyFriendLoadLauncher(this@ApplyFriendActivity).launch() }

        getBinding().submit.setOnClick {
            pubkey?.let {
                // Loading is shown before the empty-pubkey and no-user checks below, and either
                // early return clears it again.
                setLoading(true)
                var message = getBinding().message.text.toString()

                // An empty message falls back to the default greeting string.
                if (message.isEmpty()) {
                    message = getString(R.string.chat_single_content_default_greetings)
                }

                // The relationship starts in APPLY state and carries the chosen message.
                val relationship = RelationShip(
                    RelationShipState.APPLY.value,
                    message,
                    MossSdk.getServerTime()
                )
                val alias = getBinding().alias.text.toString()
                val vm = getViewModel()
                // An empty pubkey string stops the submit before anything is sent.
                if (it.isEmpty()) {
                    setLoading(false)
                    return@setOnClick
                }
                vm.results[1] = false
                val fromUser = UserManager.getCurrentUser()?.pubkey ?: run {
                    setLoading(false)
                    return@setOnClick
                }
                // The result decides between a fresh application and an update of the existing
                // record.
                val info = ContactRelationshipRepository.findRelationship( it, fromUser)
                if (info == null) {
                    vm.applyFriend(it, relationship, alias)
                } else if (info.deleted) { // 已经被删除
                    vm.applyFriend(it, relationship, alias)
                } else { // 正常发通知加好友
                    // For a live record, the stored text, state (empty when null), deletion fields
                    // and block fields overwrite the new ones, so stateTime is the only value
                    // taken fresh from this submit.
                    relationship.apply {
                        deleted = false
                        deletedTime = info.deletedTime
                        text = info.text
                        state = info.state ?: ""
                        stateTime = MossSdk.getServerTime()
                        blocked = info.blocked
                        blockedTime = info.blockedTime
                    }
                    vm.updateFriend(it, relationship, alias)
                    // A Contact of the MOSS type is saved only on this update path.
                    val contact = Contact().apply {
                        pubkey = it
                        type = FriendType.MOSS.value
                    }
                    ContactRepo.saveContact(contact)
                }
            }
        }
    }
}
