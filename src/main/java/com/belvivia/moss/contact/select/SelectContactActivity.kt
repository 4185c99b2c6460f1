/*
 * Lets the user pick contacts or conversations, then acts on the picks as selectAction directs.
 * setupViews builds a ContactListFragment from the routed extras. It wires the fragment to a
 * horizontal strip of current picks and to listener objects that share Ref holders, and it
 * collects loading, dismiss and view-model flows to drive the confirm button and finishing. The
 * selectedContacts and selectedConversations lists are the shared state that onSelectDone reads
 * when Done is tapped. Done then opens a share sheet, returns a result, calls GroupManager or
 * starts another screen, with checkMemberLimit gating the member-adding branches.
 */
package com.belvivia.moss.contact.select

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import androidx.core.graphics.Insets
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import orzs.faawt.ckj_20260322175801.R
import base.BaseActivity2
import binding.ActivitySelectContactBinding
import com.drake.brv.utils.dividerSpace
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.belvivia.moss.base.manager.GroupManager
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.base.ui.fragment.AlertDialogFragment
import com.belvivia.moss.base.util.ActivityIntents
import com.belvivia.moss.base.util.DisplayUnits
import com.belvivia.moss.base.util.setOnClick
import com.belvivia.moss.base.util.setVisible
import com.belvivia.moss.contact.ContactListFragment
import com.belvivia.moss.contact.ContactSelectionCallback
import com.belvivia.moss.contact.group.GroupInfoActivity
import com.belvivia.moss.contact.select.vm.SelectContactVM
import com.belvivia.moss.sdk.model.dto.SelectContactItem
import com.belvivia.moss.sdk.model.dto.SelectConversationRoomItem
import com.belvivia.moss.sdk.model.getStr
import com.belvivia.moss.sdk.model.res.OfficeAccountArticleShareInfo
import com.belvivia.moss.sdk.model.res.OfficeAccountShareInfo
import com.belvivia.moss.sdk.model.vo.SelectConversationRoom
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.sdk.util.toJson
import com.xiaojinzi.component.anno.AttrValueAutowiredAnno
import com.xiaojinzi.component.anno.RouterAnno
import com.xiaojinzi.component.impl.Router
import com.xiaojinzi.component.impl.service.service
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import app.repo.GroupMemberRepo
import service.ForwardMessageService as ConversationShareService
import service.SelectContactService
import softinput.SoftInputHelper
import softinput.SoftInputObserver
import com.belvivia.moss.base.manager.ActivityStack
import app.viewmodel.viewModelForN
import com.belvivia.moss.sdk.util.RemoteConfigUtils
import java.util.ArrayList

/**
 * Reached through the router at path /select; each field marked AttrValueAutowiredAnno takes its
 * value from the launch extras under its own name.
 */
@RouterAnno(path = "/select")
class SelectContactActivity : BaseActivity2<SelectContactVM, ActivitySelectContactBinding>() {
    companion object {
        /**
         * Value of type when the launch carries none.
         */
        const val DEFAULT_INT = 0
    }
    @AttrValueAutowiredAnno
    var sourcePubkey: String? = null
    @AttrValueAutowiredAnno
    var type: Int = DEFAULT_INT
    @AttrValueAutowiredAnno
    var selectAction: String? = null
    @AttrValueAutowiredAnno
    var groupId: String? = null
    // 预先选中的成员
    @AttrValueAutowiredAnno
    var selectedPubkeys: Array<String> = arrayOf()
    /**
     * Passed to the view model, both contact list fragments and the share sheet.
     */
    @AttrValueAutowiredAnno
    var shareUris:ArrayList<Uri>?=null
    @AttrValueAutowiredAnno
    var shareText:String?=null
    @AttrValueAutowiredAnno
    var shareOfficeArticle: OfficeAccountArticleShareInfo? = null
    @AttrValueAutowiredAnno
    var shareOfficeAccount: OfficeAccountShareInfo? = null
    /**
     * Read by onSelectDone and by the first updateConfirmButton call; null counts as no picks.
     */
    var selectedContacts:ArrayList<SelectContactItem>?=null
    /**
     * Becomes the rooms of a share and is handed to any fragment opened by showContactListFragment
     * as its selectedItems.
     */
    var selectedConversations:ArrayList<SelectConversationRoomItem>? = null
    /**
     * May be null, so each use goes through a safe call.
     */
    private val selectContactService = SelectContactService::class.service()
    /**
     * The remote chat config is read once, on the first checkMemberLimit call.
     */
    private val  chatConfig = lazy { RemoteConfigUtils.getChatConfig() }
        override fun createBinding(): ActivitySelectContactBinding = ActivitySelectContactBinding.inflate(
        layoutInflater
    )
    override fun setupViews() {
        // The URI list is cast to a list of Any? for load; a null shareUris passes as null.
        viewModel.load(shareUris as ArrayList<Any?>?, this)
        //添加到activities
        ActivityStack.activities.add(this)
        var contactListFragment = ContactListFragment.Factory.newInstance(
            type = type,
            sourcePubkey = sourcePubkey,
            groupId = groupId,
            selectAction = selectAction,
            shareText = shareText,
            shareUris = shareUris,
            shareOfficeArticle = shareOfficeArticle,
            shareOfficeAccount = shareOfficeAccount,

        )
        // 预加载已选人员集合
        val selectedIds = selectedPubkeys
        // Hands the preselected keys to the fragment before it is committed below.
        contactListFragment.selectedIds = selectedIds

        // These three holders start empty and are shared by the setup action, the selection
        // listener and the opener, so a reference stored by one is seen by the others.
        val currentAdapter = Ref.ObjectRef<SearchContactFragment?>()
        val selectionHelper = Ref.ObjectRef<ContactListFragment?>()
        val contactListFragmentRef = Ref.ObjectRef<ContactListFragment?>()

        lifecycleScope.launch {
            // Loading shows the spinner; Loaded and Error both hide it.
            ProgressHudModal.loadDataEvent.collect {
                when (it) {
                    ProgressHudModal.LoadDataState.Loading -> showLoading(true)
                    ProgressHudModal.LoadDataState.Loaded, ProgressHudModal.LoadDataState.Error -> showLoading(false)
                }
            }
        }

        lifecycleScope.launch {
            // A true dismiss event closes the screen; false is ignored.
            ProgressHudModal.dismissEvent.collect {
                if (it) {
                    finish()
                }
            }
        }

        // 配置RecyclerView
        val bindingAdapter = binding.selectedContactsRecycler.run {
            // Gives the strip of picks 4dp gaps and lays it out horizontally; the adapter returned
            // by setup goes to the selection listener.
            dividerSpace(DisplayUnits.dpToPx(4))
            linear(RecyclerView.HORIZONTAL)
            setup(ContactListSetupAction(contactListFragment,currentAdapter,
                this@SelectContactActivity,contactListFragmentRef,selectionHelper))
        }
        var selectCallback=SelectContactListener(
            bindingAdapter,contactListFragment,this,currentAdapter,selectionHelper,contactListFragmentRef
        )
        // The same listener object serves as the fragment's adapter callback and is passed to the
        // opener.
        contactListFragment.contactAdapter = selectCallback
        contactListFragment.selectionHelper = ShareTargetOpener(selectionHelper,this,selectCallback,contactListFragmentRef,currentAdapter)
        binding.selectedContactsLayout.apply {
            val parentView: ViewParent? = this@apply.parent
            // pv is null when the bar's parent is not a View.
            val pv: View? = parentView as? View
            lifecycle.addObserver(SoftInputObserver)
            SoftInputHelper.attach(
                window = this@SelectContactActivity.window,
                bottomContainer = this@apply,
                rootView = pv,
                fragmentContainer = null,
                inputView = null
            )
        }

        // 加载联系人列表Fragment
        supportFragmentManager.commit { replace(R.id.select_contact_root, contactListFragment, null) }

        // 初始化按钮点击监听
        updateConfirmButton(selectedContacts?.size)
        // The selected-contacts bar is visible for contact type 3, and for the new owner's pick, which
        // Done confirms.
        val needShow=type == 3 || selectAction == "group_transfer"
        binding.selectedContactsLayout.setVisible(needShow)
        binding.selectDone.setOnClick(SelectContactCallback(this, 2))
        // Registers a dismiss listener on the service; the service is released in onDestroy.
        selectContactService?.addOnDismissListener(BackPressedHandler(this))
        // A member picked for a group transfer opens the transfer; a finished transfer closes this screen.
        lifecycleScope.launch { LoadDataEventCoroutine(this@SelectContactActivity, this) }
        lifecycleScope.launch { FinishEventCoroutine(this@SelectContactActivity, this) }

        // 设置UI状态
        lifecycleScope.launch {
            // Each new UI state resets the button from its selectedCount.
            viewModel.uiState.collect { state ->
                updateConfirmButton(state.selectedCount)
            }
        }
    }

    // 点击完成：按selectAction处理已选成员
    internal fun onSelectDone(view: View) {
        // Only the contacts and group members picked in this screen go into pubkeys. allPubkeys
        // also appends the preselected selectedPubkeys, so a preselected key picked again appears
        // twice.
        val pubkeys = (selectedContacts?.mapNotNull { it.pubkey }.orEmpty() +
            selectedConversations?.mapNotNull { it.pubkey }.orEmpty()).toTypedArray()
        val allPubkeys = pubkeys + selectedPubkeys
        // There is no else branch, so any other action leaves the screen as it is.
        when (selectAction) {
            "in_app_forward", "share_room" -> {
                val shareService = ConversationShareService::class.service()
                val rooms = ArrayList<SelectConversationRoom>()
                selectedConversations?.forEach { item ->
                    rooms.add(SelectConversationRoom(item.id, item.chatType))
                }
                // With no conversations picked, no sheet opens and no result listener is
                // registered.
                if (rooms.isNotEmpty()) {
                    shareService?.getFragment(
                        shareText, shareUris, rooms, selectAction, shareOfficeArticle, shareOfficeAccount
                    )?.show(supportFragmentManager, "ConversationShareService")
                    // Registered after the sheet is shown; any result under shareRequestKey closes
                    // this screen.
                    supportFragmentManager.setFragmentResultListener("shareRequestKey", this) { _, _ ->
                        finish()
                    }
                }
            }

            "group_member_mention", "group_transfer" -> {
                // The caller receives allPubkeys, so preselected members come back with the new
                // picks.
                setResult(RESULT_OK, Intent().putExtra("selectedPubkeys", allPubkeys))
                onBackPressed()
            }

            "group_add_member" -> {
                // The limit is checked on allPubkeys, but only the newly picked pubkeys are sent
                // to addGroupMembers.
                if (!checkMemberLimit(allPubkeys, false)) return
                showLoading(true)
                val vm = viewModel
                val targetGroupId = groupId
                vm.chatId = targetGroupId
                if (targetGroupId != null) {
                    val user = UserManager.getCurrentUser() ?: return
                    GroupManager.addGroupMembers(
                        vm.viewModelScope, user, targetGroupId, pubkeys.toList(),
                        { onActionFailed() }, { onActionDone() }
                    )
                }
            }

            "group_create" -> {
                // true counts one extra seat, for the creator.
                if (!checkMemberLimit(allPubkeys, true)) return
                val builder = ActivityIntents.Builder()
                builder.setTargetClass(this, GroupInfoActivity::class.java)
                val intent = builder.intent
                // The group info screen gets every key, preselected ones included, with action
                // create.
                intent.putExtra("pubkeys", allPubkeys)
                intent.putExtra("action", "create")
                startActivity(intent)
            }

            "change_group_admin" -> viewModel.addMembersToGroup(groupId, pubkeys.map { it }.toTypedArray())

            "group_member_create_call" -> {
                // Opens the outgoing group call with the picked keys; the callback object receives
                // the routing outcome.
                Router.with(this).host("call").path("/group").putString("groupId", groupId)
                    .putBoolean("isOutgoing", true).putStringArray("pubkeys", pubkeys)
                    .forward(SelectContactCallback(this, 0))
            }

            "group_member_add_member" -> {
                if (!checkMemberLimit(allPubkeys, false)) return
                showLoading(true)
                val vm = viewModel
                val targetGroupId = groupId
                vm.chatId = targetGroupId
                if (targetGroupId == null) return
                val user = UserManager.getCurrentUser() ?: return
                GroupManager.addGroupMembersAsMember(
                    vm.viewModelScope, user, targetGroupId, pubkeys.toList(),
                    { onActionFailed() }, { onActionDone() }
                )
            }

            "group_minus_member" -> {
                // Removal waits for the confirmation dialog; nothing is removed unless its result
                // bundle has is_done set to true.
                RemoveConfirmFragment().show(supportFragmentManager, "RemoveAlertFragment")
                supportFragmentManager.setFragmentResultListener("request_remove_alert_key", this) { _, bundle ->
                    if (bundle.getBoolean("is_done")) {
                        showLoading(true)
                        val vm = viewModel
                        val targetGroupId = groupId
                        vm.chatId = targetGroupId
                        if (targetGroupId != null) {
                            val user = UserManager.getCurrentUser()
                            if (user != null) {
                                GroupManager.removeGroupMembers(
                                    vm.viewModelScope, user, targetGroupId, pubkeys.toList(),
                                    { onActionFailed() }, { onActionDone() }
                                )
                            }
                        }
                    }
                }
            }

            "group_member_add_call" -> {
                // Unlike the mention and transfer branches, only the keys picked here are
                // returned, and the screen finishes directly rather than through onBackPressed.
                L.d(pubkeys.toJson())
                val intent = Intent()
                intent.putExtra("selectedPubkeys", pubkeys)
                setResult(RESULT_OK, intent)
                finish()
            }
        }
    }

    /**
     * Stacks a second list over the root with the given action, carrying the current conversation
     * picks and the shared callbacks. It is added to the back stack, so Back returns to the list
     * underneath. Office article and account shares are not passed to it.
     */
    fun showContactListFragment(
        contactAdapter: ContactSelectionCallback?,
        selectionHelper: ShareTargetOpener?,
        action: String?
    ): ContactListFragment {
        val fragment = ContactListFragment.Factory.newInstance(
            type = type,
            sourcePubkey = sourcePubkey,
            groupId = groupId,
            selectAction = action,
            shareText = shareText,
            shareUris = shareUris,
        )
        fragment.selectedItems = selectedConversations
        fragment.contactAdapter = contactAdapter
        fragment.selectionHelper = selectionHelper
        supportFragmentManager.commit {
            add(R.id.select_contact_root, fragment)
            addToBackStack(null)
        }
        return fragment
    }

    override fun createViewModel(): SelectContactVM = viewModelForN(this, SelectContactVM::class) { viewModelStore }.value

    /**
     * The bar absorbs the bottom inset as padding and grows by the same amount; for example, a
     * 48px inset at 2x density gives 108 + 48 = 156px. A bottom of 0 is returned, so the inset is
     * consumed here.
     */
    override fun applyWindowInsets(insets: Insets): Insets {
binding.selectedContactsLayout.setPadding(
            0,
            0,
            0,
            insets.bottom
        )
        binding.selectedContactsLayout.updateLayoutParams<ViewGroup.LayoutParams> {
            height = DisplayUnits.dpToPx(54) + insets.bottom
        }
        return Insets.of(insets.left, insets.top, insets.right, 0)
    }

    /** A finished group request closes the picker. */
    private fun onActionDone() {
        // Wrapped in runOnUiThread so the GroupManager callback can call it from any thread.
        runOnUiThread {
            hideLoading()
            finish()
        }
    }

    /** A failed group request hides the loading state and shows the failure toast. */
    private fun onActionFailed() {
        runOnUiThread { hideLoading() }
        SelectContactCallback(this, -1).invoke(null)
    }

    /**
     * Counts the picks and sets both the enabled state and the label; for example, a count of 3
     * gives the next-button string followed by "(3)", and a count of 0 gives the bare string.
     */
    internal fun updateConfirmButton(integer: Int?) {
        val count = integer ?: 0
        binding.selectDone.apply {
            isEnabled = when (selectAction) {
                "share_room", "in_app_forward" -> {
                    count > 0
                }

                "group_create" -> {
                    // 仅预选了一个非自己的成员时也可点击
                    if (selectedPubkeys.size == 1 && selectedPubkeys[0] != UserManager.getCurrentUser()?.pubkey) {
                        true
                    } else {
                        count > 0
                    }
                }

                else -> count > 0
            }
        }
        binding.selectDone.text = getString(R.string.sign_up_next_button) + if (count > 0) "($count)" else ""
    }

    /**
     * Returns false and shows an alert when the candidates exceed maxGroupMemberCount. For a
     * create, the count includes the creator; for example, 500 keys plus 1 against a limit of 500
     * is over, and the alert shows 0 remaining.
     */
    internal fun checkMemberLimit(users: Array<String>, isCreatePop: Boolean): Boolean {
        val candidates = users.size + if (isCreatePop) 1 else 0
        val chatLimit = chatConfig.value.maxGroupMemberCount
        val isOverLimit: Boolean = candidates > chatLimit
        if (isOverLimit) {
            var remaining = 0
            // Inside the over-limit case this difference is always negative, so the first branch
            // runs.
            var left = chatLimit - candidates
            if (left < 0) {
                if (!isCreatePop) {
                    // For an add, remaining is recomputed from the stored member count; for
                    // example, with limit 500 and 480 members it shows 20, while a group at or
                    // above the limit shows 0.
                    val alreadyAdded = groupId?.let { GroupMemberRepo.countMembers(it) } ?: 0
                    left = chatLimit - alreadyAdded
                    if (left >= 0) {
                        remaining = left
                    }
                }
            } else {
                remaining = left
            }
            AlertDialogFragment.newTextInstance(
                0,
                getStr(
                    R.string.group_join_request_check_member_limit_remaining_popup_content,
                    chatLimit.toString(),
                    remaining.toString()
                ),
                0,
                R.string.universal_i_got_it_button,
            ).show(this@SelectContactActivity.supportFragmentManager, "AlertDialogFragment")
        }
        // true means the caller may proceed.
        return !isOverLimit
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the service that the dismiss listener was registered on in setupViews.
        selectContactService?.onDestroy()
        ActivityStack.activities.remove(this)
    }
}
