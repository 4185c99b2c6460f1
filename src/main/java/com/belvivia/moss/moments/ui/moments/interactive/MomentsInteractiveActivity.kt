/*
 * Screen listing moments interactions, either all of them or only the new ones, depending on
 * isAll. Setup clears the unread count and seeds both cursors. It then starts the first fetch.
 * Load-more triggers further fetches, each continuing from the cursor the previous page left
 * behind.
 */
package com.belvivia.moss.moments.ui.moments.interactive

import base.BaseActivity2
import androidx.core.graphics.Insets
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.belvivia.moss.base.eventbus.CoroutineEventBus
import com.belvivia.moss.base.model.eventbus.MomentsUnread
import com.belvivia.moss.sdk.MossSdk
import com.xiaojinzi.component.anno.AttrValueAutowiredAnno
import app.moments.binding.MomentsInteractiveBinding
import kotlinx.coroutines.launch
import orzs.faawt.ckj_20260322175801.R
import app.kv.PreferenceStore
import app.moments.DividerBinder
import moments.repository.MomentsCacheStore
import app.viewmodel.viewModelForN

class MomentsInteractiveActivity :
    BaseActivity2<MomentsInteractiveState, MomentsInteractiveBinding>() {

    /**
     * Filled from the "isAll" intent extra by MomentsInteractiveActivity_Inject, and stays false
     * when the extra is absent.
     */
    @AttrValueAutowiredAnno
    var isAll: Boolean = false

    override fun setupViews() {
        MomentsCacheStore.unread = MomentsUnread(0)
        CoroutineEventBus.postSticky(MomentsCacheStore.unread)
        binding.toolbar.setTitleResAndAction(
            if (isAll) R.string.moments_interactions_list_all_view_title
            else R.string.moments_interactions_list_unread_view_title,
            true
        ) { finish() }
        val divider = DividerBinder(binding.recycler)
        binding.refresh.apply {
            l1 = false
            K = false
            A(true)
            onLoadMore { viewModel.fetchInteractive(isAll) }
        }
        with(viewModel) {
            // Example: serverTime 2000 gives cursorId 5,600,000, and the put below stores
            // 2,000,000 as the read time.
            cursorId = MossSdk.serverTime * 1000 + 3600000
            // Read before the put below, so cursorTime holds the time stored on the previous
            // visit, or 0 on the first. Only the non-isAll flow receives it. Swapping the two
            // lines would make it equal to now.
            cursorTime = PreferenceStore.getNormalKv().store.getLong("moments_interactive_read_time", 0L)
            PreferenceStore.getNormalKv().store.putLong("moments_interactive_read_time", MossSdk.serverTime * 1000)
        }
        lifecycleScope.launch { loadDataRepeat(divider) }
        viewModel.fetchInteractive(isAll)
    }

    override fun createViewModel(): MomentsInteractiveState {
        return viewModelForN(this, MomentsInteractiveState::class) { viewModelStore }.value
    }

    override fun createBinding(): ViewBinding {
        return MomentsInteractiveBinding.inflate(layoutInflater)
    }

    /**
     * The bottom inset becomes recycler padding and is returned as 0. For example, bottom 48 gives
     * padding 48, while left, top and right pass through unchanged.
     */
    override fun applyWindowInsets(windowInsets: Insets): Insets {
        binding.recycler.setPadding(0, 0, 0, windowInsets.bottom)
        return Insets.of(windowInsets.left, windowInsets.top, windowInsets.right, 0)
    }

    companion object {
        const val defaultIndex = 0
    }
}
