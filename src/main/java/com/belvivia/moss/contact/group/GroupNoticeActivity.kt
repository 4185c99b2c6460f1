/*
 * Shows a group's notice either read-only or as an editor, depending on the current user's role in
 * the group member list and on `action`. `setupViews` reads the notice, its author, the members
 * and the room's last-read time from the repositories, and queues a metadata task. It then picks
 * one of two views. Non-managers, and managers looking at existing content outside edit mode, get
 * `showNotice`; everyone else gets the editor. Confirming an edit opens `GroupNoticeAlertFragment`
 * and waits for its "result" fragment result before calling `GroupManager.updateGroupNotice`.
 * `setupViews` can run again with `action` set to `editMode`, both from the Edit menu and from
 * `switchToEdit`.
 */
package com.belvivia.moss.contact.group

import android.view.inputmethod.InputMethodManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.Insets
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewModelScope
import binding.NoticeBinding
import com.belvivia.moss.base.manager.GroupManager
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.base.util.ActivityUtils
import com.belvivia.moss.base.util.DisplayUnits
import com.belvivia.moss.base.util.loadAvatar
import com.belvivia.moss.base.util.setVisible
import com.belvivia.moss.contact.group.vm.GroupNoticeVM
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.schema.UserMetadata
import com.belvivia.moss.sdk.nostr.model.GroupMemberRole
import com.belvivia.moss.sdk.nostr.model.GroupNotice
import com.belvivia.moss.sdk.util.TimeUtils
import com.xiaojinzi.component.anno.AttrValueAutowiredAnno
import com.xiaojinzi.component.anno.RouterAnno
import app.repo.ConversationRoomRepo2
import app.repo.DatabaseExecutor
import app.repo.GroupMemberRepo
import app.repo.GroupMetadataRepo
import app.repo.GroupMetadataTask
import app.repo.UserMetadataRepo
import orzs.faawt.ckj_20260322175801.R
import base.BaseActivity2
import app.viewmodel.viewModelForN
import kotlin.math.max

@RouterAnno(path = "/notice")
class GroupNoticeActivity : BaseActivity2<GroupNoticeVM, NoticeBinding>() {

    companion object {
        const val DEFAULT_INDEX = 0

        /** Shows the notice editor. */
        fun switchToEdit(activity: GroupNoticeActivity) {
            // Setting `action` first makes the rerun of `setupViews` skip the manager's read-only
            // branch, but a non-manager still gets the read-only view.
            activity.action = activity.editMode
            activity.setupViews()
        }
    }

    @AttrValueAutowiredAnno
    var groupId: String? = null

    @AttrValueAutowiredAnno
    var action: String? = null

    override fun setupViews() {
        // With no group id, `setupViews` returns before configuring anything, so the layout stays
        // as inflated.
        val groupId = groupId ?: return
        val notice = GroupMetadataRepo.getGroupMetadata(groupId)?.groupNotice()
        val author = notice?.author?.let { UserMetadataRepo.findByPubkey(it) }
        val members = GroupMemberRepo.queryMemberListSafely(groupId)
        // If no conversation room is found, the current time is used as the last-read time.
        val lastReadAt =
            ConversationRoomRepo2.findRoomSafely(groupId)?.lastReadedAt ?: MossSdk.currentTime()
        // `execute` only queues the task and returns, so the notice shown below is whatever the
        // repository held at this moment.
        DatabaseExecutor.executor.execute(GroupMetadataTask(GroupMetadataRepo, groupId, lastReadAt, 3))
        // A missing member entry (null role) is not treated as a manager, so a user not found in
        // the list gets the read-only view.
        val isManager = members?.find {
            it.pubkey == UserManager.getCurrentUser()?.pubkey
        }?.role.let { it != null && it != GroupMemberRole.NORMAL.value }
        // The `Triple` holds (isManager, notice, author); `showNotice` uses `first` to decide
        // whether the edit hint is visible.
        val result = Triple(isManager, notice, author)

        if (!isManager) {
            showNotice(result)
            return
        }

        // A manager opens the editor directly when the notice is missing or empty, or when
        // `action` is already `editMode`.
        if (action != editMode && notice != null && !notice.content.isNullOrEmpty()) {
            binding.noticeToolbar.setMenuText(getString(R.string.universal_edit_button)) {
                // Tapping Edit re-enters `setupViews`, which rereads every repository before
                // building the editor.
                action = editMode
                setupViews()
            }
            showNotice(result)
            return
        }

        // The insets listener below changes this same params object each time insets arrive.
        val params = binding.groupNoticeInput.layoutParams as ConstraintLayout.LayoutParams
        val bottomMargin = DisplayUnits.dpToPx(40)
        val toolbarHeight = ActivityUtils.getFragmentActionBarHeight(this@GroupNoticeActivity)
        ViewCompat.setOnApplyWindowInsetsListener(window.decorView) { v, insets ->
            val imeBottomInsets = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
            // Example: with a 120 px base margin and a 150 px toolbar, a 900 px keyboard gives a
            // 750 px margin, while a 200 px keyboard gives max(120, 50) = 120 px.
            params.bottomMargin = if (imeBottomInsets <= 0) {
                bottomMargin
            } else {
                max(bottomMargin, imeBottomInsets - toolbarHeight)
            }
            // The insets are returned unconsumed, so other handlers still receive them.
            insets
        }
        binding.groupNoticeInput.setText(notice?.content)
        // This places the cursor after the existing text, or at 0 when there is no notice.
        binding.groupNoticeInput.setSelection(notice?.content?.length ?: 0)
        binding.noticeEditToolbar.apply {
            setConfirmEnable(true)
            // The first lambda closes the screen from the back action; the trailing lambda is the
            // confirm action.
            setTitleResWithDivider(R.string.group_detail_group_notice, {
                finish()
            })
            {
                // The text is captured when confirm is tapped, so edits made while the dialog is
                // open are not posted.
                val content = this@GroupNoticeActivity.binding.groupNoticeInput.text.toString()
                // Publish the notice only after the user confirms in the alert dialog
                supportFragmentManager.setFragmentResultListener(
                    "result",
                    this@GroupNoticeActivity
                ) { _, bundle ->
                    if (bundle.getBoolean("isDone")) {
                        // Only a confirmed dialog gets here; cancel sends `isDone` false and
                        // nothing else happens.
                        setLoading(true)
                        // `groupId` is read again because this lambda runs later, after the dialog
                        // answers.
                        val currentGroupId = groupId
                        if (currentGroupId != null) {
                            // The first callback only clears loading and leaves the editor open;
                            // the second callback also finishes the activity.
                            GroupManager.updateGroupNotice(
                                viewModel.viewModelScope,
                                currentGroupId,
                                content,
                                {
                                    setLoading(false)
                                },
                                {
                                    setLoading(false)
                                    finish()
                                }
                            )
                        }
                    }
                }
                val dialog = GroupNoticeAlertFragment()
                // Empty input makes the dialog show its clear-notice texts instead of the post
                // texts.
                dialog.arguments = bundleOf("isEmpty" to content.isEmpty())
                dialog.show(supportFragmentManager, null)
            }
        }
        // The runnable waits 200 ms, then focuses the input and forces the soft keyboard open.
        binding.groupNoticeInput.postDelayed({
            binding.groupNoticeInput.requestFocus()
            val inputMethodManager =
                getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.showSoftInput(binding.groupNoticeInput, InputMethodManager.SHOW_FORCED)
        }, 200)

        // Called last so the editor toolbar and the enabled input replace the read-only widgets.
        setEdit(true)
    }

    /**
     * `editMode` is compared with `action` to decide whether `setupViews` builds the editor.
     */
    private val editMode = "edit"

    /** Posts [content] as the group notice and closes the screen once it is saved. */
    fun handleSaveNotice(content: String) {
        // This does the same update as the dialog-confirmed path, but without asking for
        // confirmation.
        val currentGroupId = groupId ?: return
        setLoading(true)
        GroupManager.updateGroupNotice(
            viewModel.viewModelScope,
            currentGroupId,
            content,
            { setLoading(false) },
            {
                setLoading(false)
                finish()
            }
        )
    }

    /**
     * Fills the read-only view: a title toolbar whose action finishes the screen, the notice text,
     * and the author's avatar, name and the notice time.
     */
    private fun showNotice(result: Triple<Boolean, GroupNotice?, UserMetadata?>) {
        binding.noticeToolbar.apply {
            setTitleResAndAction(R.string.group_detail_group_notice, true) {
                finish()
            }
        }
        setEdit(false)
        binding.groupNoticeInput.setText(result.second?.content)
        binding.groupNoticeUserAvatar.loadAvatar(
            result.third?.pubkey,
            result.third?.picture
        )
        binding.groupNoticeUserName.text = result.third?.showName
        // When there is no notice, `0L` is formatted.
        binding.groupNoticeTime.text = TimeUtils.getYYYYMMDDHHmm(result.second?.createdAt ?: 0L)
        // This must come after `setEdit(false)`, which shows the hint; here it is hidden again for
        // managers.
        binding.groupNoticeEditHint.setVisible(!result.first)

    }

    /**
     * The input is enabled only in edit mode, and exactly one of the two toolbars is visible.
     */
    private fun setEdit(show: Boolean) {
        binding.groupNoticeInput.isEnabled = show
        binding.noticeEditToolbar.setVisible(show)
        binding.noticeToolbar.setVisible(!show)
        binding.groupNoticeUserAvatar.setVisible(!show)
        binding.groupNoticeUserName.setVisible(!show)
        binding.groupNoticeTime.setVisible(!show)
        binding.groupNoticeEditHint.setVisible(!show)
        binding.groupNoticeDivider.setVisible(!show)
    }

    /**
     * The bottom inset is dropped to 0, and the input's bottom margin follows the keyboard through
     * the listener in `setupViews` instead.
     */
    override fun applyWindowInsets(insets: Insets): Insets {
        return Insets.of(insets.left, insets.top, insets.right, 0)
    }


    override fun createBinding() = NoticeBinding.inflate(layoutInflater)


    /**
     * The ViewModel is scoped to this activity's own `viewModelStore`.
     */
    override fun createViewModel(): GroupNoticeVM {
        val ownerProducer: () -> ViewModelStoreOwner = { this }
        return viewModelForN(this, GroupNoticeVM::class) { ownerProducer().viewModelStore }.value
    }
}
