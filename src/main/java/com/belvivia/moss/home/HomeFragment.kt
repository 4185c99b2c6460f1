/*
 * Drives the Chats tab screen. setupViews pads the root by the top inset, creates the
 * StickyHeaderManager and wires the add button and the status bar. loadData then launches
 * view-lifecycle coroutines that copy each successful list state into the manager's adapter, run
 * the title and scroll loaders, and collect the sticky history-sync status. updateTitle and
 * loadData(String) turn subscribe status into the title text and the status bar.
 */
package com.belvivia.moss.home

import android.view.MenuItem
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.fragment.BaseBindingFragment
import app.repo.ConversationRoomRepo2
import app.home.ui.HomeAddPopupWindow
import app.ui.binding.HomeFragmentBinding
import com.belvivia.moss.base.eventbus.CoroutineEventBus
import com.belvivia.moss.base.manager.ActionDispatcher
import com.belvivia.moss.base.manager.GroupOperateManager
import com.belvivia.moss.base.model.eventbus.HomeHistorySyncStatus
import com.belvivia.moss.base.model.eventbus.SubscribeStatus
import com.belvivia.moss.base.util.hide
import com.belvivia.moss.base.util.show
import com.belvivia.moss.home.adapter.StickyHeaderManager
import com.belvivia.moss.home.vm.HomeVM
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.UiState
import kotlinx.coroutines.launch
import orzs.faawt.ckj_20260322175801.R

/**
 * The Chats tab: the conversation list, the relay-connection title, the history-sync status with retry and the "+" menu.
 */
class HomeFragment : BaseBindingFragment<HomeVM, HomeFragmentBinding>() {

    /**
     * Null until setupViews runs. loadData's state collector drops any Success that arrives while
     * it is still null rather than queueing it.
     */
    var stickyHeaderManager: StickyHeaderManager? = null

    val adapter: StickyHeaderManager?
        get() = stickyHeaderManager

    override fun createBinding() = HomeFragmentBinding.bind(layoutInflater.inflate(R.layout.home_fragment, null, false))

    override fun createViewModel() = ViewModelProvider(this)[HomeVM::class.java]

    override fun setupViews() {
        val insets = arguments?.getIntArray("insets")
        // Index 1 is the top inset, since HomePageServiceImpl packs the array as left, top, right,
        // bottom. A top inset of 48 pads the root by 48 px, and missing arguments pad by 0.
        binding.root.setPadding(0, insets?.getOrNull(1) ?: 0, 0, 0)
        stickyHeaderManager = StickyHeaderManager(requireActivity(), binding.homeList)
        binding.homeAdd.setOnClickListener {
            HomeAddPopupWindow(requireActivity()).showAsDropDown(it)
        }
        // setOnClickListener makes the bar clickable. loadData(String) then turns that off while
        // history is syncing and back on after a failure, so the action only fires while the bar
        // is clickable.
        binding.statusLayout.setOnClickListener { ActionDispatcher(29).invoke(it) }
        updateTitle()
    }

    override fun loadData() {
        val vm = viewModel
        vm.bindObservers(this)
        viewLifecycleOwner.lifecycleScope.launch {
            vm.state.collect { state ->
                if (state is UiState.Success) {
                    val manager = stickyHeaderManager ?: return@collect
                    // Each Success replaces the adapter's models wholesale, and a Success with
                    // null data clears the list.
                    manager.adapter.models = state.data ?: emptyList()
                }
            }
        }
        // Each loader runs in its own coroutine, so one that suspends or collects forever does not
        // hold up the others. All of them stop with the view lifecycle.
        viewLifecycleOwner.lifecycleScope.launch { loadDataTitle() }
        viewLifecycleOwner.lifecycleScope.launch { loadDataScroll() }
        viewLifecycleOwner.lifecycleScope.launch {
            CoroutineEventBus.subscribeSticky(HomeHistorySyncStatus::class)
                .collect(HistorySyncStatusCollector(this@HomeFragment))
        }
    }

    /**
     * The chat row's long-press menu (ConversationContextMenuListener): 1 marks the room read (or, when offered as
     * "Unread", unread from its last message), 2 hides the room, 3 removes it from the list.
     */
    override fun onContextItemSelected(item: MenuItem): Boolean {
        // Items without the room-id extra, such as those from other menus, go to the default
        // handler.
        val roomId = item.intent?.getStringExtra("option_menu_room_id") ?: return super.onContextItemSelected(item)
        when (item.itemId) {
            // The branch depends on the item's title equalling the current locale's unread string,
            // so the menu must set its title from that same resource.
            1 -> if (item.title == getString(R.string.chats_item_slides_unread)) viewModel.loadConversation(roomId)
                else ConversationRoomRepo2.setRoomHide(MossSdk.serverTime, roomId, true)
            2 -> viewModel.hideConversation(roomId)
            3 -> viewModel.hideConversation(roomId, true)
            else -> return super.onContextItemSelected(item)
        }
        return true
    }

    /** Shows the relay-connection status in the title; called on the main thread. */
    fun _initTitle(status: SubscribeStatus) {
        app.moments.ActionRunnable(3, status, this).run()
    }

    fun updateTitle() {
        binding.homeTitle.setText(
            when (GroupOperateManager.subscribeStatus) {
                SubscribeStatus.PENDING -> R.string.chats_title_connecting
                SubscribeStatus.FAILED -> R.string.chats_title_disconnected
                else -> R.string.chats_tab_name
            }
        )
    }

    /** Shows the history-sync bar for [status] (a [SubscribeStatus] name): syncing, failed with retry, or hidden. */
    fun loadData(status: String) {
        val b = binding
        when (status) {
            // The status is compared by enum name, so for example "FAILED" shows the retry text
            // and makes the bar tappable.
            SubscribeStatus.PENDING.name -> {
                b.homeStatusText.setText(R.string.chat_main_loading_history_toast)
                b.statusLayout.isClickable = false
                b.statusLayout.show()
            }
            SubscribeStatus.FAILED.name -> {
                b.homeStatusText.setText(R.string.universal_retry_on_load_fail)
                b.statusLayout.isClickable = true
                b.statusLayout.show()
            }
            else -> {
                b.statusLayout.hide()
                viewModel.scheduleRefresh()
            }
        }
    }
}
