/*
 * Shows a team conversation as a scrolling message list with a toolbar and feedback and QA
 * buttons. createBinding inflates the layout and checks every required child, then setupViews
 * builds the adapter and starts coroutines for loading, live updates and locating a message.
 * Success states reach handleSuccess, which merges each batch into the adapter according to its
 * mode: 1 for the first load or a refresh, 10 for newly arrived messages, 2 for older history.
 * Every mode removes messages already on screen through excludeDuplicateMessages. locateMessage
 * scrolls to a message that is already listed and otherwise stores its ID and asks TeamVM to load
 * and locate it.
 */
package com.belvivia.moss.home.conversation

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import base.BaseConversationFragment
import app.ui.binding.TeamConversationBinding
import com.drake.brv.PageRefreshLayout
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.home.adapter.ConversationMessageAdapter
import com.belvivia.moss.home.conversation.vm.TeamVM
import com.belvivia.moss.home.model.DateConversationMessage
import com.belvivia.moss.home.model.IConversationMessage
import com.belvivia.moss.home.model.TeamConversationMessage
import com.belvivia.moss.home.model.TempConversationMessage
import com.belvivia.moss.sdk.model.UiState
import com.xiaojinzi.component.anno.AttrValueAutowiredAnno
import kotlinx.coroutines.launch
import orzs.faawt.ckj_20260322175801.R
import app.viewmodel.viewModelForI

class TeamConversationFragment :
    BaseConversationFragment<TeamVM, TeamConversationBinding>() {

    @AttrValueAutowiredAnno
    var msgId: String? = null

    var refreshEnabled: Boolean = false
    var adapter: ConversationMessageAdapter? = null

    /**
     * Views are looked up in a fixed order, and missingId is updated before each lookup, so the
     * first failed lookup leaves missingId set to that view's ID; for example, a missing fl_qa
     * ends the block with missingId equal to R.id.fl_qa.
     */
    override fun createBinding(): TeamConversationBinding {
        val view = layoutInflater.inflate(R.layout.fragment_team_conversation, null, false)
        var missingId = R.id.conversation_date
        // The labelled run lets each "?: return@findViews" leave only this block, so control falls
        // through to the throw below instead of returning from the function.
        run findViews@{
            val conversationDate =
                ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@findViews
            missingId = R.id.conversation_refresh
            val conversationRefresh =
                ViewBindings.findChildViewById<PageRefreshLayout>(view, missingId) ?: return@findViews
            missingId = R.id.fl_feedback
            val flFeedback =
                ViewBindings.findChildViewById<FrameLayout>(view, missingId) ?: return@findViews
            missingId = R.id.fl_qa
            val flQa = ViewBindings.findChildViewById<FrameLayout>(view, missingId) ?: return@findViews
            missingId = R.id.ll_team_bottom
            // This view and the ones at the other unassigned lookups are only checked for presence
            // and are not passed to the binding.
            ViewBindings.findChildViewById<LinearLayoutCompat>(view, missingId) ?: return@findViews
            missingId = R.id.rv_team
            val rvTeam = ViewBindings.findChildViewById<RecyclerView>(view, missingId) ?: return@findViews
            missingId = R.id.team_bottom
            val teamBottom = ViewBindings.findChildViewById<View>(view, missingId) ?: return@findViews
            missingId = R.id.team_bottom_divider
            val teamBottomDivider =
                ViewBindings.findChildViewById<View>(view, missingId) ?: return@findViews
            missingId = R.id.team_toolbar
            ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@findViews
            missingId = R.id.toolbar_back
            val toolbarBack =
                ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@findViews
            missingId = R.id.toolbar_divider
            val toolbarDivider =
                ViewBindings.findChildViewById<View>(view, missingId) ?: return@findViews
            missingId = R.id.toolbar_profile
            val toolbarProfile =
                ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@findViews
            missingId = R.id.toolbar_title
            val toolbarTitle =
                ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@findViews
            missingId = R.id.tv_team_feedback
            ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: return@findViews
            missingId = R.id.tv_team_qa
            ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: return@findViews
            // The cast requires the layout's root element to be a ConstraintLayout.
            return TeamConversationBinding(
                view as ConstraintLayout,
                conversationDate,
                conversationRefresh,
                flFeedback,
                flQa,
                rvTeam,
                teamBottom,
                teamBottomDivider,
                toolbarBack,
                toolbarDivider,
                toolbarProfile,
                toolbarTitle
            )
        }
        // 找不到的控件 id 即为最后一次赋值的 missingId
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun setupViews() {
        androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(binding.root, ConversationCallbacks(this, 3))
        binding.rvTeam.addOnScrollListener(DateHeaderScrollListener(this))
        // The adapter is created only while an activity is attached, so every later use goes
        // through adapter?. and does nothing when it is null.
        if (activity != null) {
            val appCompatActivity = requireActivity() as AppCompatActivity
            // direction uses the user's textSize when it is set, otherwise the body-large
            // dimension converted from pixels to sp; for example, 24 px at a scaledDensity of 1.5
            // gives 16.
            val direction: Float =
                UserManager.getCurrentUser()?.textSize
                    ?: (resources.getDimension(R.dimen.font_body_large) / resources.displayMetrics.scaledDensity)
            adapter = ConversationMessageAdapter(
                appCompatActivity,
                null,
                direction,
                binding.rvTeam
            )
        }
        // Every list result and error goes through TeamStateCollector.
        lifecycleScope.launch { loadTeamData() }
        lifecycleScope.launch { teamConversationFlow() }
        lifecycleScope.launch {
            // A successful locate result is passed on as a position, and scrollToPosition ignores
            // a null one.
            viewModel.initialLocateFromUser.collect { message ->
                message.onSuccess { position ->
                    scrollToPosition(position)
                }
            }
        }
        // One callback class handles both gestures, and its second argument selects the action: 0
        // for refresh, 1 for load more.
        binding.conversationRefresh.onRefresh(ConversationRefreshCallback(this, 0))
        binding.conversationRefresh.onLoadMore(ConversationRefreshCallback(this, 1))
        refreshEnabled = false
        binding.conversationRefresh.A(refreshEnabled)
        viewModel.bindFragment(this)
        // The index passed to the shared listener selects the action: 0 for back, 1 for profile, 2
        // for feedback, 3 for QA.
        binding.toolbarBack.setOnClickListener(TeamConversationClickListener(this, 0))
        binding.toolbarProfile.setOnClickListener(TeamConversationClickListener(this, 1))
        binding.flFeedback.setOnClickListener(TeamConversationClickListener(this, 2))
        binding.flQa.setOnClickListener(TeamConversationClickListener(this, 3))
    }

    /**
     * The success data must be a Pair whose first value is the merge mode and whose second value
     * is the list of items.
     */
    fun onMessagesLoaded(success: UiState.Success<*>) = handleSuccess(success)

    @JvmName("msgIdOrEmpty")
    fun getMsgId(): String = msgId.orEmpty()

    fun locateMessage(msgId: String) = locateMessage(this, msgId)

    /**
     * Passing this fragment's own viewModelStore ties the TeamVM to this fragment's lifetime
     * rather than the activity's.
     */
    override fun createViewModel(): TeamVM {
        val ownerProducer = { this }
        return viewModelForI(this, TeamVM::class) { ownerProducer().viewModelStore }.value
    }

    /**
     * An offset of 0 places the target item at the top edge of the list.
     */
    fun scrollToPosition(position: Int?) {
        position ?: return
        val manager = binding.rvTeam.layoutManager as LinearLayoutManager
        manager.scrollToPositionWithOffset(position, 0)
    }


    private fun handleSuccess(success: UiState.Success<*>) {

      val result = success.data as Pair<Int, List<Any?>>
        val vMType = result.first
        val messages = result.second
        val size = messages.size
        // The current models are read from the adapter's inner adapter and are empty when neither
        // adapter exists, so on the first load nothing counts as a duplicate.
        val current = adapter?.adapter?.models ?: emptyList()
        val start = vMType
        when (start) {
            // When latestCreatedAt is known, only team messages newer than it and date separators
            // are inserted; otherwise the deduplicated batch replaces the whole list. For example,
            // with lastTime 1000, a message created at 900 is dropped and one with a null
            // createdAt is treated as 0 and dropped.
            1 -> {
                var success = false
                val lastTime = viewModel.latestCreatedAt ?: 0L

                if (lastTime > 0) {
                    // 只保留比最新消息更新的消息和日期分隔
                    val messagesToSet = messages.filter { message ->
                        when (message) {
                            is TeamConversationMessage -> (message.conversation.createdAt ?: 0L) > lastTime
                            is DateConversationMessage -> true
                            else -> false
                        }
                    }

                    if (messagesToSet.isEmpty()) {
                        binding.conversationRefresh.t()
                        binding.conversationRefresh.l1 = false
                        binding.conversationRefresh.K = false
                    } else if (excludeDuplicateMessages(current, messagesToSet).isEmpty()) {
                        binding.conversationRefresh.t()
                        binding.conversationRefresh.l1 = false
                        binding.conversationRefresh.K = false
                    } else {
                        adapter?.insertMessages(messagesToSet)
                        success = true
                    }
                } else if (size > 0) {
                    val finalMessages = excludeDuplicateMessages(current, messages)

                    if (finalMessages.isNotEmpty()) {
                        adapter?.replaceData(finalMessages)
                        success = true
                    } else {
                        binding.conversationRefresh.t()
                        binding.conversationRefresh.l1 = false
                        binding.conversationRefresh.K = false
                    }
                }

                val newCount = adapter?.itemCount ?: 0


                // The list jumps to the bottom only when this pass inserted or replaced data, so
                // an empty or fully duplicate batch leaves the scroll position unchanged.
                if (success) {
                    if (newCount > 0) {
                        (binding.rvTeam.layoutManager as LinearLayoutManager).scrollToPosition(newCount - 1)
                    }
                }

            }

            // Newly arrived messages are appended after deduplication and the list scrolls to the
            // last item; this mode never calls into the refresh layout.
            10 -> {
                if (size > 0) {
                    val newMessages = excludeDuplicateMessages(current, messages)

                    if (newMessages.isNotEmpty()) {
                        adapter?.insertMessages(newMessages)
                        val newItemCount = adapter?.itemCount ?: 0
                        if (newItemCount > 0) {
                            binding.rvTeam.apply {
                                (layoutManager as LinearLayoutManager).scrollToPosition(newItemCount - 1)
                            }
                        }
                    }
                }
            }

            2 -> {
                val hasMessage = (adapter?.itemCount ?: 0) > 0
                // History is older than everything shown, so no newer-than filter applies.
                val lastTime = 0L

                if (lastTime > 0) {
                    val newMessages = messages.filter { item ->
                        when (item) {
                            is TeamConversationMessage -> (item.conversation.createdAt ?: 0L) > lastTime
                            is DateConversationMessage -> true
                            else -> false
                        }
                    }

                    if (newMessages.isEmpty()) {
                        binding.conversationRefresh.t()
                        binding.conversationRefresh.l1 = false
                        binding.conversationRefresh.K = false
                        return
                    }

                    adapter?.addMessages(newMessages)
                    binding.conversationRefresh.t()
                    val toScroll = newMessages.size + if (hasMessage) 0 else -1
                    scrollToPosition(toScroll)
                    return
                }

                // After history is added, the list scrolls to messages.size. For example, 20 items
                // loaded over a non-empty list give index 20, which is the earlier first item if
                // history goes in front. Over an empty list the same batch gives index 19, the
                // last loaded item.
                if (size > 0) {
                    adapter?.addMessages(messages)
                    binding.conversationRefresh.t()
                    val toScroll = messages.size + if (hasMessage) 0 else -1
                    scrollToPosition(toScroll)
                } else {
                    binding.conversationRefresh.t()
                    binding.conversationRefresh.l1 = false
                    binding.conversationRefresh.K = false
                }
            }
        }
    }


    companion object {
        /**
         * Only TeamConversationMessage IDs in the current list are compared. In the new list, date
         * separators are always dropped, team messages with an ID already shown are dropped, and
         * any other type is kept. For example, current IDs {a, b} and new items [date, a, c] give
         * [c].
         */
        fun excludeDuplicateMessages(
            current: List<Any?>,
            newList: List<Any?>
        ): List<Any?> {
            val currentIds = current.filterIsInstance<TeamConversationMessage>()
                .map { it.conversation.id }.toSet()

            val newMessages = newList.filter {
                when (it) {
                    is DateConversationMessage -> false
                    is TeamConversationMessage -> !currentIds.contains(it.conversation.id)
                    else -> true
                }
            }
            return newMessages
        }


        /**
         * Temporary messages are skipped, so a message still being sent cannot be located by ID.
         * When the adapter or its models are null, index stays 0 and the list scrolls to the top.
         */
        fun locateMessage(fragment: TeamConversationFragment, msgId: String) {
            val current = fragment.adapter?.adapter?.models
            var index: Int = 0
            if (current != null) {
                index = current.indexOfFirst {
                    it is IConversationMessage && it !is TempConversationMessage && it.conversation.id == msgId
                }
            }
            // 列表中没有该消息时交给 ViewModel 去加载定位
            if (index == -1) {
                // The requested ID is stored on the fragment before the view model is asked to
                // load and locate it.
                fragment.msgId = msgId
                fragment.viewModel.requestLocate(msgId)
            } else {
                fragment.scrollToPosition(index)
            }

        }
    }


}
