/*
 * Shows and edits the settings of one conversation, a one-to-one chat or a group, chosen by the
 * autowired pubkey. setupViews starts collectors on the view model's room and conversation flows
 * before it calls load, so each emission rebinds the switches, group rows and burn (disappearing
 * message) controls, and the repo listeners registered against this activity report later changes
 * back into the view model. Each toggle handler compares the new switch state with the
 * ConversationRoomVo or GroupMetadata captured at bind time and calls the view model only when
 * they differ, passing the checked state of the related switches along with the changed one. Group
 * actions open other screens through Router with a groupId extra, and the leave and delete-chat
 * sheets report back under the shared result key "GroupLeaveFragment".
 */
package com.belvivia.moss.home.conversation.profile

import app.contact2.MemberSelectionHelper
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.core.graphics.Insets
import androidx.core.view.isGone
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import orzs.faawt.ckj_20260322175801.R
import com.belvivia.moss.base.manager.GroupManager
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.base.model.ProfileActionType
import com.belvivia.moss.base.model.ProfileUser
import com.belvivia.moss.base.observer.RepoListenerRegistry
import com.belvivia.moss.base.ui.fragment.AlertDialogFragment
import com.belvivia.moss.base.ui.fragment.GroupLeaveFragment
import com.belvivia.moss.base.util.dp
import com.belvivia.moss.base.util.hide
import com.belvivia.moss.base.util.onClick
import com.belvivia.moss.base.util.setVisible
import com.belvivia.moss.base.util.show
import com.belvivia.moss.home.conversation.profile.vm.ConversationProfileVM
import com.belvivia.moss.home.conversation.profile.vm.GroupListener
import com.belvivia.moss.home.conversation.profile.vm.MemberListener
import com.belvivia.moss.home.conversation.profile.vm.MetadataRoomListener
import com.belvivia.moss.home.conversation.profile.vm.RoomEventListener
import com.belvivia.moss.home.model.ConversationRoomVo
import com.belvivia.moss.home.util.ConversationUtils
import com.belvivia.moss.sdk.model.getStr
import com.belvivia.moss.sdk.model.schema.GroupMetadata
import com.belvivia.moss.sdk.nostr.model.BurnTTLConfig
import com.belvivia.moss.sdk.nostr.model.BurnTTLType
import com.belvivia.moss.sdk.nostr.model.ConversationRoomType
import com.belvivia.moss.sdk.nostr.model.GroupMemberRole
import com.belvivia.moss.sdk.util.TimeUtils
import com.belvivia.moss.sdk.util.toJson
import com.belvivia.moss.search.SearchActivity
import com.xiaojinzi.component.anno.AttrValueAutowiredAnno
import com.xiaojinzi.component.impl.Router
import base.BaseActivity2
import databinding.ActivityConversationProfileBinding
import kotlinx.coroutines.launch
import app.repo.ContactRelationshipRepository
import app.repo.ContactRepo
import app.repo.ConversationRoomRepo
import app.repo.ConversationRoomRepo2
import app.repo.GroupKeyRepo
import app.repo.GroupMemberRepo
import app.repo.GroupMetadataRepo

class ConversationProfileActivity :
    BaseActivity2<ConversationProfileVM, ActivityConversationProfileBinding>() {

    /**
     * Filled by the component router's attribute autowiring from the launch; it is the contact
     * pubkey in one-to-one mode and the group id in group mode, and most handlers below do nothing
     * useful when it is null.
     */
    @AttrValueAutowiredAnno
    var pubkey: String? = null

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun createBinding() = ActivityConversationProfileBinding.inflate(layoutInflater)

    /**
     * The lambda is invoked at once, so the provider is keyed to this activity and the same view
     * model instance is returned across configuration changes.
     */
    override fun createViewModel(): ConversationProfileVM {
        val ownerProducer = { this }
        return androidx.lifecycle.ViewModelProvider(ownerProducer())[ConversationProfileVM::class.java]
    }

    /**
     * The top and bottom inset heights become the heights of the head and bottom placeholder
     * views, and the value handed back keeps only left and right, with top and bottom set to zero.
     */
    override fun applyWindowInsets(insets: Insets): Insets {
        binding.conversationProfileBottomPlaceholder.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            height = insets.bottom
        }
        binding.conversationProfileHead.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            height = insets.top
        }
        return Insets.of(insets.left, 0, insets.right, 0)
    }

    override fun setupViews() {
        // A null pubkey becomes an empty string here, while the rest of the class keeps passing
        // the nullable value.
        val memberSelectionHelper =
            MemberSelectionHelper(this, pubkey ?: "", binding.conversationProfileMembersRecycler)
        // Both collectors start before viewModel.load below, so the first values produced by the
        // load are collected.
        loadData(memberSelectionHelper)
        updateConfig(memberSelectionHelper)
        // The group member grid and title follow the view model's member state, which is not
        // replayed: the collector starts before load.
        lifecycleScope.launch { conversationLoadDataCoroutine(this@ConversationProfileActivity, memberSelectionHelper) }
        // With a null pubkey, load is skipped and none of the four repo listeners are registered,
        // so the screen is driven only by whatever the view model's flows already hold.
        resolvePubkey()?.let { targetPubkey ->
            viewModel.load(targetPubkey)
            RepoListenerRegistry.registerRepoListener(this, ConversationRoomRepo2,
                RoomEventListener(targetPubkey, viewModel, this)
            )
            RepoListenerRegistry.registerRepoListener(this, ConversationRoomRepo, MetadataRoomListener(targetPubkey, viewModel))
            RepoListenerRegistry.registerRepoListener(this, GroupMetadataRepo.instance, GroupListener(targetPubkey, viewModel))
            RepoListenerRegistry.registerRepoListener(this, GroupMemberRepo, MemberListener(targetPubkey, viewModel, this))
        }
        binding.conversationProfileToolbar.setTitleResAndAction(R.string.chat_details_title, false) { finish() }

        binding.conversationProfileSearchHistory.configure(R.string.chat_details_history)
        binding.conversationProfileSearchHistory.setOnClickListener { openSearchHistory() }

        binding.conversationProfileClearHistory.configure(R.string.chat_details_clear_history)
        binding.conversationProfileClearHistory.setOnClickListener { showDeleteSheet() }

        binding.conversationProfileMoreMember.setOnClickListener { openGroupMembers() }

        // The report row is hidden when the conversation target is the signed-in user's own
        // pubkey; it is still configured below, so only its visibility differs.
        if (UserManager.getCurrentUser()?.pubkey == pubkey) {
            binding.conversationProfileReport.hide()
        }
        binding.conversationProfileReport.configure(R.string.chat_details_report_spam_menu)
        binding.conversationProfileReport.setOnClickListener {
            showReportSheet(memberSelectionHelper)
        }
    }

    /**
     * Every emission of room rebinds the whole screen through bindConversationData, including
     * replacing the switch and click listeners.
     */
    private fun loadData(memberSelectionHelper: MemberSelectionHelper) {
        lifecycleScope.launch {
            viewModel.room.collect { vo ->
                bindConversationData(vo, memberSelectionHelper)
            }
        }
    }

    /**
     * isGroupMode is read at each emission rather than captured once, so it reflects whatever
     * bindConversationData has set by then.
     */
    private fun updateConfig(memberSelectionHelper: MemberSelectionHelper) {
        lifecycleScope.launch {
            viewModel.conversation.collect { roomVo ->
                updateBurnSettings(roomVo, memberSelectionHelper.isGroupMode)
            }
        }
    }

    /**
     * Burn settings are rebuilt from roomVo each time; a disbanded group hides the switch, the TTL
     * row and the divider and returns before any listener is wired. Otherwise a null barTTL counts
     * as 0, which means off, and a null barType falls back to BurnTTLType.DEFAULT.
     */
    fun updateBurnSettings(roomVo: ConversationRoomVo, isGroup: Boolean) {
        if (isGroup) {
            val metadata = roomVo.groupMetadataVo
            if (metadata != null && metadata.isDisbanded) {
                binding.conversationProfileBurn.hide()
                binding.conversationProfileBurnTtl.hide()
                binding.conversationProfileBurnDivider.hide()
                return
            }
        }
        val burnSecs = roomVo.dto.barTTL ?: 0L
        val isBurnOn = burnSecs > 0L
        val burnType = roomVo.dto.barType ?: BurnTTLType.DEFAULT.value

        // The callback compares against isBurnOn captured at bind time, so a check that matches
        // the bound state does nothing.
        binding.conversationProfileBurn.setSwitchItem(
            R.string.chat_disappear_msg_generic_name,
            isBurnOn
        ) { check ->
            if (isBurnOn != check) {
                if (isGroup) {
                    // 群聊模式下，普通成员无权修改
                    if (isNormalMember(isGroup)) {
                        showNoPermissionDialog()
                        binding.conversationProfileBurn.setSwitchCheck(isBurnOn)
                        return@setSwitchItem
                    }
                } else {
                    // In one-to-one mode the relationship between the contact and the current user
                    // is looked up; because check differs from isBurnOn here, !check restores the
                    // bound state before the error dialog.
                    val relationship =
                        ContactRelationshipRepository.findRelationship(
                            pubkey,
                            UserManager.getCurrentUser()?.pubkey
                        )
                    if (relationship?.blocked == true || relationship?.deleted == true) {
                        binding.conversationProfileBurn.setSwitchCheck(!check)
                        AlertDialogFragment.newInstance(
                            null,
                            R.string.chat_disappear_msg_relationship_error_popup_content,
                            null,
                            R.string.crypto_wallet_general_i_got_it_btn,
                        ).show(supportFragmentManager, "AlertDialogFragment")
                        return@setSwitchItem
                    }
                }

                // 如果是打开，则跳转到配置页面
                if (check) {
                    // Turning the switch on saves nothing directly: the setting screen opens with
                    // the current TTL when it is positive, otherwise 300; for example barTTL 0 or
                    // null gives 300 and barTTL 3600 gives 3600.
                    val barRealTTL =
                        roomVo.dto.barTTL?.takeIf { it > 0 } ?: 300L
                    startActivity(
                        BurnTTLSettingActivity.IntentBuilder.createIntent(
                            this,
                            pubkey,
                            isGroup,
                            burnType,
                            barRealTTL
                        )
                    )

                    // The switch goes back to off at once, so it reads on again only when a later
                    // call to this method binds a positive barTTL.
                    binding.conversationProfileBurn.setSwitchCheck(false)
                } else {
                    // 关闭的时候直接关闭
                    binding.conversationProfileBurnTtl.hide()
                    binding.conversationProfileBurnDivider.hide()
                    // Turning off sends BurnTTLConfig with the DEFAULT type and a TTL of 0 in the
                    // view model's scope; both callbacks hide the loading indicator.
                    showLoading(true)
                    pubkey?.let { targetPubkey ->
                        ConversationUtils.sendBurnConfig(
                            targetPubkey,
                            BurnTTLConfig(BurnTTLType.DEFAULT.value, 0L),
                            isGroup,
                            viewModel.viewModelScope,
                            {
                                showLoading(false)
                            },
                            {
                                showLoading(false)
                            })
                    }
                }
            }
        }

        binding.conversationProfileBurnTtl.setVisible(isBurnOn)
        binding.conversationProfileBurnDivider.setVisible(isBurnOn)

        // Unlike the switch path, a stored 0 stays 0 here and only null becomes 300; the TTL row
        // is hidden when the value is not positive, so its label matters only for a positive TTL.
        val barRealTTL = roomVo.dto.barTTL ?: 300L
        // parseTTL returns a triple, and only its third part is used, as the row's label.
        val (_, _, label) = TimeUtils.parseTTL(barRealTTL)
        binding.conversationProfileBurnTtl.setTitleContentIcon(
            0,
            getStr(R.string.chat_disappear_msg_time_disappear_settings),
            label
        )

        // Only a normal member of a group is blocked here; isNormalMember returns false in
        // one-to-one mode, so a contact can always open the TTL screen.
        binding.conversationProfileBurnTtl.onClick {
            if (isNormalMember(isGroup)) {
                showNoPermissionDialog()
                return@onClick
            }
            startActivity(
                BurnTTLSettingActivity.IntentBuilder.createIntent(
                    this,
                    pubkey,
                    isGroup,
                    burnType,
                    barRealTTL
                )
            )
        }

    }

    /**
     * Shared by the burn switch and the TTL row for group members whose role is NORMAL.
     */
    fun showNoPermissionDialog() {
        AlertDialogFragment.newInstance(
            0,
            R.string.chat_disappear_msg_group_toggle_no_permission_popup_content,
            0,
            R.string.universal_i_got_it_button,
        ).show(supportFragmentManager, "AlertDialogFragment")
    }

    /**
     * Relies on bindConversationData hiding the notice text when the notice is null or empty: a
     * normal member with no notice shown gets the rejection sheet, and everyone else, including a
     * normal member when a notice exists, goes to the notice route.
     */
    fun openGroupNotice(role: GroupMemberRole) {
        if (binding.conversationProfileGroupNotice.isGone && role == GroupMemberRole.NORMAL) {
            val fragment = NoticeRejectEditFragment()
            fragment.show(supportFragmentManager, "NoticeRejectEditFragment")
        } else {
            Router.with(this).host("contact")
                .path("/notice")
                .putString("groupId", pubkey)
                .forward()
        }
    }

    /**
     * Only admins and owners reach the name editor; a NORMAL role shows RemoveAlertFragment and
     * stops.
     */
    fun onGroupNameClick(role: GroupMemberRole) {
        if (role == GroupMemberRole.NORMAL) {
            val fragment = RemoveAlertFragment()
            fragment.show(supportFragmentManager, "RemoveAlertFragment")
            return
        }
        Router.with(this).host("contact")
            .path("/info")
            .putString("groupId", pubkey)
            .putString("action", "update_name")
            .forward()
    }

    fun openGroupManage() {
        Router.with(this).host("contact")
            .path("/manage")
            .putString("groupId", pubkey)
            .forward()
    }

    private fun openGroupMembers() {
        Router.with(this).host("contact")
            .path("/members")
            .putString("groupId", pubkey)
            .forward()
    }

    fun openRemarkEditor() {
        Router.with(this).host("contact")
            .path("/info")
            .putString("groupId", pubkey)
            .putString("action", "update_remark")
            .forward()
    }

    fun openGroupQrCode() {
        Router.with(this).host("contact")
            .path("/qrcode")
            .putString("groupId", pubkey)
            .forward()
    }

    /**
     * Both sheets report under the same result key, and registering a listener for a key replaces
     * the previous one, so only the handler of the sheet opened last runs.
     */
    fun showLeaveGroupSheet() {
        supportFragmentManager.setFragmentResultListener("GroupLeaveFragment", this) { requestKey, bundle ->
            onLeaveResult(requestKey, bundle)
        }
        // The group name comes from the metadata repo and may be null; an unknown pubkey is looked
        // up as an empty string.
        GroupLeaveFragment.newInstance(1, GroupMetadataRepo.getGroupMetadata(pubkey ?: "")?.name).show(supportFragmentManager, "GroupLeaveFragment")
    }

    fun showDeleteChatSheet() {
        supportFragmentManager.setFragmentResultListener("GroupLeaveFragment", this) { requestKey, bundle ->
            onClearChatResult(requestKey, bundle)
        }
        GroupLeaveFragment.newInstance(3, GroupMetadataRepo.getGroupMetadata(pubkey ?: "")?.name).show(supportFragmentManager, "GroupLeaveFragment")
    }

    fun bindConversationData(roomVo: ConversationRoomVo, memberSelectionHelper: MemberSelectionHelper) {
        // The old listeners, holding the previous roomVo, are removed before the checked states
        // are set, and new ones are bound below; the handlers compare against roomVo and ignore a
        // state that already matches.
        binding.conversationProfileTop.setOnCheckedChangeListener(null)
        binding.conversationProfileMute.setOnCheckedChangeListener(null)
        binding.conversationProfileTop.isChecked = roomVo.dto.isSticky
        binding.conversationProfileMute.isChecked = roomVo.dto.isMute
        val metadata = roomVo.groupMetadataVo?.group
        // The presence of group metadata in the room decides group mode; isGroupMode is set true
        // here and this class never sets it back to false.
        if (metadata != null) {
            memberSelectionHelper.isGroupMode = true
            // The current user's role is read from GroupMemberRepo and falls back to NORMAL when
            // pubkey is null.
            val currentRole = pubkey?.let {
                GroupMemberRole.Companion.valueOf(
                    GroupMemberRepo.getGroupMember(
                        it,
                        UserManager.getCurrentUser()?.pubkey
                    )?.role
                )
            } ?: GroupMemberRole.NORMAL

            binding.conversationProfileGroupName.configure(R.string.group_edit_info_group_name, metadata.name ?: "")
            binding.conversationProfileGroupSaveContact.isChecked = metadata.saveToContacts
            binding.conversationProfileGroupScreenName.isChecked = metadata.onScreenNames
            // These handlers compare against the metadata captured at this bind, not against later
            // emissions.
            binding.conversationProfileGroupSaveContact.setOnCheckedChangeListener { _, isChecked ->
                onSaveContactChanged(metadata, isChecked)
            }
            binding.conversationProfileGroupScreenName.setOnCheckedChangeListener { _, isChecked ->
                onOnScreenNamesChanged(metadata, isChecked)
            }
            binding.conversationProfileGroupQrCode.configure(R.string.group_detail_QR_code)
            binding.conversationProfileGroupManager.configure(R.string.group_detail_manage_group)
            // The leave button is shown only to a member whose role is not OWNER, judged from the
            // member record carried in roomVo.
            setGroupViewsVisible(true, roomVo.groupMetadataVo?.memberDto?.role == GroupMemberRole.OWNER.value)
            binding.conversationProfileGroupRemark.configure(R.string.group_detail_remark, metadata.remark ?: "")
            // The alias is a var because the alias result callback below updates it, so returning
            // the same name twice does not rename the grid entry again.
            var alias = roomVo.groupMetadataVo?.memberDto?.name
            binding.conversationProfileGroupAlias.configure(R.string.group_detail_alias_in_group, alias ?: "")

            // Only NORMAL hides the manager row and its divider; ADMIN and OWNER show the row, and
            // the divider's visibility is left unchanged for them.
            when (currentRole) {
                GroupMemberRole.NORMAL -> {
                    binding.conversationProfileGroupManagerDivider.hide()
                    binding.conversationProfileGroupManager.hide()
                }

                GroupMemberRole.ADMIN -> {
                    binding.conversationProfileGroupManager.show()
                }

                GroupMemberRole.OWNER -> {
                    binding.conversationProfileGroupManager.show()
                }
            }
            binding.conversationProfileGroupManager.setOnClickListener { openGroupManage() }
            binding.conversationProfileGroupName.setOnClickListener { onGroupNameClick(currentRole) }
            binding.conversationProfileGroupRemark.setOnClickListener { openRemarkEditor() }
            binding.conversationProfileGroupAlias.setOnClickListener {
                // Opens the alias editor for a result under a random request code; a missing or
                // blank alias in the result is ignored.
                Router.with(this).host("contact")
                    .path("/info")
                    .putString("groupId", pubkey)
                    .putString("action", "update_alias")
                    .requestCodeRandom()
                    .forwardForResult { result ->
                        val newAlias = result.data
                            ?.getStringExtra("alias")
                            ?.takeIf { it.isNotBlank() }
                            ?: return@forwardForResult
                        if (newAlias != alias) {
                            alias = newAlias
                            // The member grid entry of the current user is renamed in place with
                            // the new alias.
                            memberSelectionHelper.setUserName(
                                UserManager.getCurrentUser()?.pubkey,
                                newAlias
                            )
                        }
                    }
            }
            binding.conversationProfileGroupQrCode.setOnClickListener { openGroupQrCode() }
            binding.groupChatLeave.setOnClickListener { showLeaveGroupSheet() }
            binding.conversationProfileMute.setOnCheckedChangeListener { _, isChecked ->
                onGroupMuteChanged(roomVo, isChecked)
            }
            binding.conversationProfileTop.setOnCheckedChangeListener { _, isChecked ->
                onGroupStickyChanged(roomVo, isChecked)
            }

            // The notice view is shown only for non-empty content; null content and an empty
            // string both show the not-set text on the arrow and hide the notice view.
            val notice = metadata.groupNotice()

            val noticeContent = notice?.content
            if (noticeContent != null) {
                if (noticeContent.isNotEmpty()) {
                    binding.conversationProfileGroupNotice.show()
                    binding.conversationProfileGroupNotice.text = noticeContent
                    binding.conversationProfileGroupNoticeArrow.text = ""
                } else {
                    binding.conversationProfileGroupNoticeArrow.setText(R.string.group_detail_not_set)
                    binding.conversationProfileGroupNotice.hide()
                }
            } else {
                binding.conversationProfileGroupNoticeArrow.setText(R.string.group_detail_not_set)
                binding.conversationProfileGroupNotice.hide()
            }
            binding.conversationProfileGroupNoticeLayout.setOnClickListener {
                openGroupNotice(currentRole)
            }

            // A disbanded group hides the group layout, moves the remark row down 8dp, and turns
            // the leave button into a delete-chat button, replacing its click handler; this forces
            // the button visible even for the owner.
            if (roomVo.groupMetadataVo?.isDisbanded == true) {
                binding.conversationProfileGroupLayout.hide()
                binding.conversationProfileGroupRemark.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    topMargin = 8.dp
                }
                binding.groupChatLeave.show()
                // leave显示为clear聊天
                binding.groupChatLeave.setText(R.string.group_detail_delete_chat)
                binding.groupChatLeave.setOnClickListener { showDeleteChatSheet() }
            }
            // Burn settings are rebuilt here on each room emission as well as from the
            // conversation flow in updateConfig.
            updateBurnSettings(roomVo, true)
            return
        }

        // One-to-one mode: the member grid holds two entries, the contact from the room's name and
        // avatar and an ADMIN_ADD action entry, and every group row is hidden.
        binding.conversationProfileMembersRecycler.show()
        setGroupViewsVisible(false, false)
        val userList = arrayListOf(
            ProfileUser(
                pubkey, roomVo.dto.userName, roomVo.dto.userAvatar, ProfileActionType.USER
            ),
            ProfileUser(null, null, null, ProfileActionType.ADMIN_ADD)
        )
        memberSelectionHelper.submitUsers(userList)
        binding.conversationProfileMute.setOnCheckedChangeListener { _, isChecked ->
            onPrivateMuteChanged(roomVo, isChecked)
        }
        binding.conversationProfileTop.setOnCheckedChangeListener { _, isChecked ->
            onPrivateStickyChanged(roomVo, isChecked)
        }
        updateBurnSettings(roomVo, false)
    }

    /**
     * Sends the mute with the PRIVATE_GROUP type, then calls registerListener with all four switch
     * states, the new mute value among them; loading is shown here and is not hidden in this
     * method.
     */
    fun onGroupMuteChanged(roomVo: ConversationRoomVo, isChecked: Boolean) {
        val targetPubkey = pubkey
        if (targetPubkey != null && roomVo.dto.isMute != isChecked) {
            showLoading(true)
            viewModel.mute(targetPubkey, ConversationRoomType.PRIVATE_GROUP.value, isChecked)
            viewModel.registerListener(
                pubkey,
                isChecked,
                binding.conversationProfileTop.isChecked,
                binding.conversationProfileGroupSaveContact.isChecked,
                binding.conversationProfileGroupScreenName.isChecked,
            )
        }
    }

    /**
     * No loading indicator in one-to-one mode; the mute is sent with the PRIVATE type and then
     * saved together with the current sticky state.
     */
    fun onPrivateMuteChanged(roomVo: ConversationRoomVo, isChecked: Boolean) {
        val targetPubkey = pubkey
        if (targetPubkey != null && roomVo.dto.isMute != isChecked) {
            viewModel.mute(targetPubkey, ConversationRoomType.PRIVATE.value, isChecked)
            viewModel.updatePrivateSetting(
                targetPubkey,
                isChecked,
                binding.conversationProfileTop.isChecked,
            )
        }
    }

    /**
     * Saves the new sticky state together with the current mute switch state.
     */
    fun onPrivateStickyChanged(roomVo: ConversationRoomVo, isChecked: Boolean) {
        val targetPubkey = pubkey
        if (targetPubkey != null && roomVo.dto.isSticky != isChecked) {
            viewModel.updatePrivateSetting(
                targetPubkey,
                binding.conversationProfileMute.isChecked,
                isChecked,
            )
        }
    }

    /**
     * Unlike the mute handler, no null check on pubkey and no viewModel.mute call; only
     * registerListener runs, with the new sticky value in its third argument.
     */
    fun onGroupStickyChanged(roomVo: ConversationRoomVo, isChecked: Boolean) {
        if (roomVo.dto.isSticky != isChecked) {
            showLoading(true)
            viewModel.registerListener(
                pubkey,
                binding.conversationProfileMute.isChecked,
                isChecked,
                binding.conversationProfileGroupSaveContact.isChecked,
                binding.conversationProfileGroupScreenName.isChecked,
            )
        }
    }

    /**
     * The new on-screen-names value goes in the fifth argument, and the other three are read from
     * the switches as they stand.
     */
    fun onOnScreenNamesChanged(metadata: GroupMetadata, isChecked: Boolean) {
        if (metadata.onScreenNames != isChecked) {
            showLoading(true)
            viewModel.registerListener(
                pubkey,
                binding.conversationProfileMute.isChecked,
                binding.conversationProfileTop.isChecked,
                binding.conversationProfileGroupSaveContact.isChecked,
                isChecked,
            )
        }
    }

    /**
     * The new save-to-contacts value goes in the fourth argument, and the other three are read
     * from the switches as they stand.
     */
    fun onSaveContactChanged(metadata: GroupMetadata, isChecked: Boolean) {
        if (metadata.saveToContacts != isChecked) {
            showLoading(true)
            viewModel.registerListener(
                pubkey,
                binding.conversationProfileMute.isChecked,
                binding.conversationProfileTop.isChecked,
                isChecked,
                binding.conversationProfileGroupScreenName.isChecked,
            )
        }
    }

    /**
     * Acts only when the sheet's bundle carries isClearChat true: shows loading, calls
     * viewModel.search with the pubkey, and goes back to the app root.
     */
    fun onClearChatResult(
        requestKey: String,
        bundle: Bundle
    ) {
        if (bundle.getBoolean("isClearChat")) {
            showLoading(true)
            viewModel.search(pubkey)
            // FLAG_ACTIVITY_CLEAR_TOP means that if the root screen is already in the task, the
            // activities above it, this one included, are removed.
            Router.with(this).addIntentFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .host("app")
                .path("/")
                .forward()
        }
    }

    fun onLeaveResult(
        requestKey: String,
        bundle: Bundle
    ) {
        // Loading is shown only once a leave request is actually sent.
        if (bundle.getBoolean("isLeave")) {
            // Nothing happens without a pubkey or a signed-in user; otherwise the first callback
            // hides loading and the second runs onGroupLeft with the same result bundle.
            resolvePubkey()?.let {
                val currentUser = UserManager.getCurrentUser()
                if (currentUser != null) {
                    showLoading(true)
                    GroupManager.openGroupProfile(
                        viewModel.viewModelScope,
                        currentUser,
                        it,
                        { showLoading(false) },
                        { onGroupLeft(bundle) },
                    )
                }

            }
        }
    }

    // 退出群聊后按需清空聊天记录，并回到首页
    private fun onGroupLeft(bundle: Bundle) {
        // The isClearChat flag comes from the same bundle that carried isLeave.
        if (bundle.getBoolean("isClearChat")) {
            viewModel.search(pubkey)
        }
        Router.with(this).addIntentFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .host("app")
            .path("/")
            .forward()
    }

    /**
     * The single source of the target id for load, listener registration and leaving.
     */
    private fun resolvePubkey(): String? = pubkey

    /**
     * The report type is chosen from isGroupMode at click time, so it reflects the most recent
     * bind: "group" once group metadata has been seen, otherwise "contact".
     */
    private fun showReportSheet(memberSelectionHelper: MemberSelectionHelper) {
        val targetId = pubkey
        val targetType = if (memberSelectionHelper.isGroupMode) "group" else "contact"

        val fragment = ReportBottomSheetFragment().apply {
            arguments = Bundle().apply {
                putString("pubkey", targetId)
                putString("type", targetType)
            }
        }
        fragment.show(supportFragmentManager, "ReportBottomSheetFragment")
    }

    /**
     * Toggles every group-only row together; the leave button needs both group mode and a role
     * other than owner.
     */
    fun setGroupViewsVisible(isGroup: Boolean, isOwner: Boolean) {
        binding.conversationProfileGroupLayout.setVisible(isGroup)
        binding.conversationProfileGroupScreenLayout.setVisible(isGroup)
        binding.conversationProfileGroupAlias.setVisible(isGroup)
        binding.groupChatLeave.setVisible(!isOwner && isGroup)
        binding.conversationProfileGroupSaveContactContainer.setVisible(isGroup)
        binding.conversationProfileGroupRemark.setVisible(isGroup)
    }

    /**
     * Returns true only in group mode when a member record for the current user exists and its
     * role is NORMAL; a missing record, an ADMIN or OWNER role, or one-to-one mode all give false.
     */
    fun isNormalMember(isGroup: Boolean): Boolean {
        if (isGroup) {
            return GroupMemberRepo.queryMemberByIdAndPubkey(
                pubkey,
                UserManager.getCurrentUser()?.pubkey
            )?.let { member ->
                member.role == GroupMemberRole.NORMAL.value
            } ?: false
        }

        return false
    }

    /**
     * With a null pubkey the delete sheet does not open.
     */
    private fun showDeleteSheet() {
        val targetId = pubkey ?: return
        val fragment = ConversationDeleteSheetFragment().apply {
            arguments = Bundle().apply {
                putString("pubkey", targetId)
            }
        }
        fragment.show(supportFragmentManager, "ConversationDeleteSheetFragment")
    }

    private fun openSearchHistory() {
        startActivity(
            SearchActivity.Navigator2.createConversationIntent(
                this,
                true,
                "",
                pubkey
            )
        )
    }

    /**
     * Builds a text dump of the target: in group mode, the metadata, group keys and member list as
     * JSON; otherwise the contact item. A missing key list, member list or contact is written as
     * the text null.
     */
    override fun getDebugInfo(): String {
        return buildString {
            val metadata = GroupMetadataRepo.getGroupMetadata(pubkey ?: "")
            if (metadata != null) {
                append("metadata:\n")
                append(metadata.toJson())
                append("\ngenkeys:\n")
                append(GroupKeyRepo.queryGroupKeysById(pubkey)?.toJson())
                append("\nmembers:\n")
                append(GroupMemberRepo.queryMembersByGroupId(pubkey)?.toJson())
                append('\n')
            } else {
                val contact = ContactRepo.queryContactItem(pubkey ?: "")
                append("contact:\n")
                append(contact?.toJson())
                append('\n')
            }
        }
    }

}
