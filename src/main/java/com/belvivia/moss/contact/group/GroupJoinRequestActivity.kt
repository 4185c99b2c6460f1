/*
 * Lists the pending join requests for a group, with paging, and lets an admin choose which
 * applicants to accept. setupViews wires the toolbar, the load-more layout and the lists, then
 * requests page 1. The view model's stateFlow feeds the JoinRequestController's adapter and ends
 * each load-more. The done button splits the loaded requests into selected and unselected
 * applicant pubkeys and sends both lists to processRequests.
 */
package com.belvivia.moss.contact.group

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.core.graphics.Insets
import androidx.core.os.bundleOf
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import binding.GroupJoinRequestBinding
import com.drake.brv.BindingAdapter
import com.drake.brv.PageRefreshLayout
import com.drake.brv.utils.dividerSpace
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.belvivia.moss.base.util.DisplayUnits
import com.belvivia.moss.base.util.setOnClick
import com.belvivia.moss.contact.group.vm.GroupJoinRequestVM
import com.belvivia.moss.sdk.model.getStr
import com.belvivia.moss.sdk.model.res.JoinRequestData
import com.xiaojinzi.component.anno.AttrValueAutowiredAnno
import com.xiaojinzi.component.anno.RouterAnno
import app.contact.JoinRequestController
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import orzs.faawt.ckj_20260322175801.R
import base.BaseActivity2
import app.viewmodel.viewModelForN
import com.belvivia.moss.sdk.model.UiState

@RouterAnno(path = "/joinRequest")
class GroupJoinRequestActivity : BaseActivity2<GroupJoinRequestVM, GroupJoinRequestBinding>() {

    /**
     * Filled from the intent extras by GroupJoinRequestActivity_Inject; it is passed to every
     * view-model call.
     */
    @AttrValueAutowiredAnno
    var groupId: String? = null

    lateinit var adapter: BindingAdapter
    /**
     * Starts at 1 and is incremented before each next-page request in loadMore.
     */
    var page = 1

    /** 1 while the first page loads; later pages drive the load-more footer. */
    var mode = 1

    fun obtainGroupId(): String? = groupId

    override fun createBinding(): GroupJoinRequestBinding {
        return GroupJoinRequestBinding.inflate(layoutInflater)
    }

    override fun setupViews() {

        // The controller owns the adapter that holds the JoinRequestData models, and
        // submitSelection later reads the selection from it.
        val selectedAdapter = JoinRequestController(this, binding.rvGroupAdmins)
        binding.groupAdminsToolbar.setTitleToggleBack(getStr(R.string.group_select_member_list_title_join_request), false)
        binding.groupAdminsToolbar.setBackIcon(R.drawable.ic_back_close) {
            finish()
            }
        binding.groupAdminsToolbar.setRightMenu(ContextCompat.getColor(this, R.color.friend_color3))
        binding.groupAdminsToolbar.setMenuText(getStr(R.string.chat_message_menu_select_all)) {
            androidx.compose.runtime.PairDispatchTask(11, this, selectedAdapter).invoke()

        }

        // The is_done flag is what makes submitSelection act; the empty trigger string is not read
        // there.
        binding.selectDone.setOnClick {
            submitSelection(selectedAdapter, this@GroupJoinRequestActivity, "", bundleOf("is_done" to true))
        }


        // Pull-to-refresh is off, so only load-more gestures reach the view model.
        binding.adminsRefresh.setEnableRefresh(false)
        binding.adminsRefresh.setEnableRefresh(false)
        binding.adminsRefresh.onLoadMore {
            loadMore(this@GroupJoinRequestActivity, this)
        }

        val selectedRecycler = binding.selectedContactsRecycler
        selectedRecycler.dividerSpace(DisplayUnits.dpToPx(4))
        selectedRecycler.linear(RecyclerView.HORIZONTAL)
        adapter = selectedRecycler.setup(JoinRequestAdapterSetup(this, selectedAdapter, 0))

        lifecycleScope.launch {
            // Only Success states replace the models, each time with the latest response's list; a
            // null list clears the list.
            viewModel.stateFlow.collectLatest {
                if (it is UiState.Success) selectedAdapter.adapter.models = it.data?.list
            }
        }

        lifecycleScope.launch {
            // Every emission, including non-success states, ends the load-more footer so it cannot
            // stay spinning.
            viewModel.stateFlow.collect {
                binding.adminsRefresh.finishLoadMore()
            }
        }

        viewModel.joinRequests(page, groupId)
    }

    /**
     * Pads the bottom bar by the system bottom inset and grows its height to match. For example,
     * 54dp at density 3 is 162px, so a 48px inset gives 210px. Returning 0 for the bottom inset
     * keeps that inset from being applied a second time.
     */
    override fun applyWindowInsets(
        insets: Insets,
    ): Insets {
        binding.selectedContactsLayout.setPadding(0, 0, 0, insets.bottom)
        // set full height
        binding.selectedContactsLayout.updateLayoutParams {
            height = DisplayUnits.dpToPx(54) + insets.bottom

        }
        return Insets.of(
            insets.left, insets.top, insets.right, 0
        )
    }

    /**
     * Scopes the view model to this activity's ViewModelStore, so it survives configuration
     * changes.
     */
    override fun createViewModel(): GroupJoinRequestVM {
        val ownerProducer = { this }
        return viewModelForN(this, GroupJoinRequestVM::class) { ownerProducer().viewModelStore }.value

    }

    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * Moves to the next page and requests it; for example, page 1 becomes 2, and join requests
         * for page 2 are fetched for the same groupId.
         */
        fun loadMore(activity: GroupJoinRequestActivity, refreshable: PageRefreshLayout) {
            activity.page++
            activity.viewModel.joinRequests(activity.page, activity.groupId)
        }

        /**
         * Does nothing unless is_done is true. Selected models become the accepted list and all
         * other JoinRequestData models become the decline list; null models give two empty lists,
         * and models of other types are ignored.
         */
        fun submitSelection(controller: JoinRequestController, activity: GroupJoinRequestActivity, actionTrigger: String, data: Bundle) {

            val it = controller.adapter
            val isDone = data.getBoolean("is_done")
            if (isDone) {
                val request = it.models?.filterIsInstance<JoinRequestData>()?.filter {
                    it.isSelected
                }?.map {
                    it.applicantPubkey
                } ?: emptyList()
                val decline = it.models?.filterIsInstance<JoinRequestData>()?.filter { !it.isSelected }?.map {
                    it.applicantPubkey
                } ?: emptyList()
                activity.viewModel.processRequests(
                    activity.groupId,
                    request,
                    decline
                )
            }
        }
    }

}
