/*
 * Serves the Chats tab to its host. getFragment builds a HomeFragment carrying the insets and
 * remembers it so fragmentRefresh can reach its view model. setBadge stores the badge map and
 * pushes it to each registered listener. onDestroy drops both the fragment and the listeners.
 */
package com.belvivia.moss.home

import android.content.Intent
import android.os.Bundle
import androidx.core.graphics.Insets
import androidx.fragment.app.Fragment
import badge.BadgeHost
import badge.MainBadgeListener
import com.belvivia.moss.base.eventbus.CoroutineEventBus
import com.belvivia.moss.home.model.HomeScroll
import com.belvivia.moss.sdk.model.getStr
import com.xiaojinzi.component.anno.ServiceAnno
import orzs.faawt.ckj_20260322175801.R

/**
 * Registered as the BadgeHost named "home": the Chats tab, whose badge is the unread count and whose double tap jumps to the next unread chat.
 */
@ServiceAnno(value = [BadgeHost::class], name = ["home"])
class HomePageServiceImpl : BadgeHost {

    private var fragment: HomeFragment? = null
    private var badges = mapOf<String, Int>()
    private val listeners = mutableListOf<MainBadgeListener>()

    override fun onDestroy() {
        fragment = null
        listeners.clear()
    }

    override fun onScroll() {
    }

    override fun onDoubleClick() {
        CoroutineEventBus.post(HomeScroll())
    }

    override fun fragmentRefresh() {
        // Skipped when no fragment was built or its view is gone, so a refresh never reaches a
        // view model without a view.
        fragment?.takeIf { it.view != null }?.viewModel?.scheduleRefresh()
    }

    override fun setBadge(map: Map<String, Int>) {
        // The new map replaces the old one, and every listener receives that same map, in
        // registration order.
        badges = map
        for (lst in listeners) {
            lst.onBadgeChanged(badges)
        }
    }

    override fun getBadge(): Map<String, Int> {
        return badges
    }

    override fun addOnMainBadgeListener(listener: MainBadgeListener) {
        listeners.add(listener)
    }

    override fun removeOnMainBadgeListener(listener: MainBadgeListener) {
        listeners.remove(listener)
    }

    override fun getFragment(insets: Insets): Fragment {
        val fg = HomeFragment().apply {
            arguments = Bundle().apply {
                // Order matters here: HomeFragment reads index 1 as the top padding.
                putIntArray("insets", intArrayOf(insets.left, insets.top, insets.right, insets.bottom))
            }
        }
        fragment = fg
        return fg
    }

    override fun getTitle(): String {
        return getStr(R.string.chats_tab_name)
    }

    override fun getIcon(): Int {
        return R.drawable.ic_tab_chats
    }

    fun onIntent(intent: Intent) {
    }
}
