/*
 * Shows one group screen whose layout and data depend on `action`. The values "create",
 * "update_name", "update_remark" and "update_alias" each get their own branch, and any other
 * value, null included, gets the join-preview branch. setupViews registers the activity in
 * ActivityStack, hooks a view-model observer that can close the screen and starts loadInfoData. It
 * then sets up the views for the chosen action and sends every confirm tap to
 * viewModel.handleConfirmClick. onDestroy undoes the ActivityStack registration, and
 * applyWindowInsets places the toolbar and confirm button against the system bars by hand.
 */
package com.belvivia.moss.contact.group

import android.view.ViewGroup
import androidx.core.graphics.Insets
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import orzs.faawt.ckj_20260322175801.R
import base.BaseActivity2
import binding.ActivityCreateGroupBinding
import com.drake.spannable.span.HighlightSpan
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.base.util.applyInputFilters
import com.belvivia.moss.base.util.loadGroupAvatar
import com.belvivia.moss.base.util.dp
import com.belvivia.moss.base.util.hide
import com.belvivia.moss.base.util.setOnClick
import com.belvivia.moss.base.util.show
import com.belvivia.moss.contact.group.vm.GroupInfoViewModel
import com.belvivia.moss.sdk.model.getStr
import com.xiaojinzi.component.anno.AttrValueAutowiredAnno
import com.xiaojinzi.component.anno.RouterAnno
import app.repo.GroupMemberRepo
import kotlinx.coroutines.launch
import movement.LinkMovementHelper
import app.ids.appendSpannable
import app.ids.setSpanAll
import com.belvivia.moss.base.manager.ActivityStack
import app.viewmodel.viewModelForN

/**
 * 群信息详情
 */
@RouterAnno(path = "/info", interceptorNames = ["group_info_interceptor"])
open class GroupInfoActivity : BaseActivity2<GroupInfoViewModel, ActivityCreateGroupBinding>() {

    /**  创建、更新、加群 */
    @AttrValueAutowiredAnno
    open var action: String? = null

    @AttrValueAutowiredAnno
    open var version: String? = null

    /**  加入请求等 */
    @AttrValueAutowiredAnno
    open var name: String? = null

    @AttrValueAutowiredAnno
    open var picture: String? = null

    /**
     * Stays 0 unless the bundle carries it, because the injector cannot assign null to this
     * non-null Long.
     */
    @AttrValueAutowiredAnno
    open var createdAt: Long = 0

    @AttrValueAutowiredAnno
    open var sig: String? = null

    @AttrValueAutowiredAnno
    open var sharedPubkey: String? = null

    @AttrValueAutowiredAnno
    open var groupId: String? = null

    /**
     * Starts as an empty array, not null, so readers can iterate it without a null check even when
     * no pubkeys were passed.
     */
    @AttrValueAutowiredAnno
    open var pubkeys : Array<String> = emptyArray()

    companion object {
        const val DEFAULT_INDEX = 0

        // Turns the join preview into an error card with a warning icon, the reason text and a
        // negative-styled OK button. It also replaces the join branch's finishAfterTransition
        // listener with a plain finish.
        fun showJoinFailure(activity: GroupInfoActivity, reason: String) {
            activity.binding.createGroupAvatar.hide()
            activity.binding.createGroupName.hide()
            activity.binding.groupInfoGroupName.hide()
            activity.binding.groupJoinAvatar.loadGroupAvatar(R.drawable.ic_group_join_warning)
            activity.binding.groupJoinName.text = reason
            activity.binding.groupJoinOk.setTextColor(activity.getColor(R.color.brand_7))
            activity.binding.groupJoinOk.setBackgroundResource(R.drawable.bg_negative_btn)
            activity.binding.groupJoinOk.setText(R.string.universal_ok_button)
            activity.binding.groupJoinOk.setOnClickListener {
                activity.finish()
            }
        }

    }

    override fun createBinding(): ActivityCreateGroupBinding = ActivityCreateGroupBinding.inflate(layoutInflater)

    override fun setupViews() {

        // Registered here and removed again in onDestroy, so the shared list only holds activities
        // that have not been destroyed.
        ActivityStack.activities.add(this@GroupInfoActivity)

        // The callback closes this screen, so whatever condition the view model reports for this
        // groupId ends the flow.
        viewModel.observe(this, groupId) {
            finish()
        }

        binding.createGroupToolbar.setTitleAndAction("", { finish() }, false)

        // Only createGroupName gets this watcher. The remark and alias flows edit
        // groupInfoGroupName, which has no watcher attached.
        binding.createGroupName.addTextChangedListener(GroupInfoTextWatcher(this))
        // The trailing "*" marks the group name as required.
        binding.createGroupNameLabel.text = getStr(R.string.group_edit_info_group_name) + "*"
        binding.createGroupAvatar.setOnClickListener {
            viewModel.pickAvatar(this@GroupInfoActivity)
        }

        lifecycleScope.launch {
            loadInfoData()
        }

        applyInputFilters(binding.groupInfoGroupName)
        applyInputFilters(binding.createGroupName)

        // Exactly one branch runs for each action. Each one decides which of the create/rename
        // layout, the info layout and the join card are shown.
        if (action == "create") {
            binding.groupApprovalLayout.show()
            binding.createGroupAvatar.loadGroupAvatar(R.drawable.ic_default_group)
            // Creation starts with confirm disabled. update_remark, by contrast, enables it
            // explicitly.
            binding.groupInfoConfirm.isEnabled = false
            binding.groupInfoConfirm.setText(R.string.group_create_button)
            binding.createGroupTitle.setText(R.string.group_create_title)
            binding.createGroupAvatar.show()
            binding.groupInfoLayout.hide()
            binding.createGroupNameLayout.show()
            binding.groupInfoDesc.hide()
        } else if (action == "update_name") {
            binding.groupApprovalLayout.show()
            binding.groupInfoConfirm.setText(R.string.universal_done_button)
            binding.createGroupAvatar.show()
            binding.groupInfoLayout.hide()
            binding.createGroupNameLayout.show()
            binding.groupInfoDesc.hide()
            binding.createGroupTitle.setText(R.string.group_edit_info_title)
            binding.groupApprovalLayout.hide()

            // findGroupMetaData may return null. In that case approval is unchecked and the name
            // and avatar are loaded with null.
            val metaData = viewModel.findGroupMetaData(groupId)
            binding.groupApproval.isChecked = metaData?.requireReview ?: false
            binding.createGroupName.setText(metaData?.name)
            binding.createGroupAvatar.loadGroupAvatar(metaData?.picture)
        } else if (action == "update_remark") {
            binding.groupInfoConfirm.isEnabled = true
            binding.groupInfoConfirm.setText(R.string.universal_done_button)
            binding.groupInfoLayout.show()
            binding.createGroupNameLayout.hide()
            binding.groupInfoDesc.show()
            binding.createGroupAvatar.hide()
            binding.createGroupTitle.setText(R.string.group_remark_title)
            binding.groupInfoDesc.setText(R.string.group_remark_desc)

            val metaData = viewModel.findGroupMetaData(groupId)
            binding.groupInfoAvatar.loadGroupAvatar(metaData?.picture)
            // The field is prefilled with the user's own remark, not the group name; the group
            // name is shown separately below it.
            binding.groupInfoGroupName.setText(metaData?.remark)
            binding.groupInfoOriginGroupName.show()

            binding.groupInfoOriginGroupName.setText(R.string.group_edit_info_group_name)
            binding.groupInfoOriginGroupName.append(": " + metaData?.name)
            // The movement method is set before the span is appended, so taps on the highlighted
            // text can reach the HighlightSpan callback.
            binding.groupInfoOriginGroupName.movementMethod = LinkMovementHelper.getMovementMethod()
            binding.groupInfoOriginGroupName.append(" ".appendSpannable(getStr(R.string.group_edit_info_group_input)).setSpanAll(
                HighlightSpan(getColor(R.color.friend_color3)) {
                    // A tap copies the original group name into the remark field. It then puts the
                    // cursor at the end so the user can keep typing.
                    binding.groupInfoGroupName.setText(metaData?.name)
                    binding.groupInfoGroupName.setSelection(binding.groupInfoGroupName.length())
                }
            ))

        } else if (action == "update_alias") {
            binding.groupInfoConfirm.setText(R.string.universal_done_button)
            binding.createGroupAvatar
                .show()
            binding.groupInfoLayout.show()
            binding.createGroupNameLayout.hide()
            binding.groupInfoDesc.show()
            binding.createGroupAvatar.hide()

            // The member is looked up only when both groupId and the current user's pubkey exist.
            // If either is missing, member is null and the avatar and name load null.
            val member = groupId?.let { id -> UserManager.getCurrentUser()?.pubkey?.let { GroupMemberRepo.getMemberDto(id, it) } }
            binding.groupInfoAvatar.loadGroupAvatar(member?.picture)
            binding.groupInfoGroupName.setText(member?.name)

            binding.createGroupTitle.setText(R.string.group_alias_in_group_title)
            binding.groupInfoDesc.setText(R.string.group_alias_in_group_desc)
        } else {
            // The join preview shows the routed name both in the editable name field and on the
            // join card.
            binding.createGroupName.setText(name)
            binding.createGroupNameLayout.show()
            binding.createGroupAvatar.show()
            binding.groupInfoConfirm.setText(R.string.group_join_request_check_join_button)
            binding.groupJoinLayout.show()
            binding.groupJoinName.text = name
            binding.groupJoinAvatar.loadGroupAvatar(picture)
            binding.groupJoinOk.setText(R.string.group_join_request_check_join_button)
            binding.groupJoinOk.setTextColor(getColor(R.color.white_1))
            binding.groupJoinOk.setBackgroundResource(R.drawable.bg_positive_btn)
            binding.groupJoinOk.setOnClickListener {
                finishAfterTransition()
            }
            // Both loads run as separate coroutines on the lifecycle scope, so neither waits for
            // the other and both are cancelled with the activity.
            lifecycleScope.launch { loadJoinData() }
            lifecycleScope.launch { loadInfoStateData() }
        }

        // The listener is set after the branch, so every action uses the same handler.
        binding.groupInfoConfirm.run {
            setOnClick { viewModel.handleConfirmClick(this@GroupInfoActivity) }
        }
    }


    override fun createViewModel(): GroupInfoViewModel {
        // The view model is tied to this activity's own ViewModelStore. Reading .value obtains the
        // instance immediately, at this call.
        val ownerProducer = { this }
        return viewModelForN(this, GroupInfoViewModel::class) { ownerProducer().viewModelStore }.value
    }

    override fun onDestroy() {
        super.onDestroy()
        ActivityStack.activities.remove(this)
    }

    override fun shouldApplyInsets(): Boolean {
        return false
    }

    /**
     * Toolbar top margin equals the top inset, and the confirm bottom margin equals the bottom
     * inset plus 32.dp. For example, a 48 px bottom inset and a 64 px value for 32.dp give a 112
     * px margin.
     */
    override fun applyWindowInsets(insets: Insets): Insets {
        binding.createGroupToolbar.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = insets.top
        }
        binding.groupInfoConfirm.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            bottomMargin = insets.bottom + (32.dp)
        }
        return Insets.NONE
    }
}
