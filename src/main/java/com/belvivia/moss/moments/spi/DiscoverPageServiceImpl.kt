package com.belvivia.moss.moments.spi

import androidx.core.graphics.Insets
import androidx.fragment.app.Fragment
import badge.BadgeHost
import badge.MainBadgeListener
import com.belvivia.moss.moments.ui.moments.DiscoverFragment
import com.belvivia.moss.sdk.MossSdk
import com.xiaojinzi.component.anno.ServiceAnno
import orzs.faawt.ckj_20260322175801.R

/**
 * Registered as the BadgeHost named "discover", which is how the main tabs find the Discover page.
 */
@ServiceAnno(value = [BadgeHost::class], name = ["discover"])
class DiscoverPageServiceImpl : BadgeHost {

    private var fragment: DiscoverFragment? = null
    private var badge = mapOf<String, Int>()
    private val listeners = mutableListOf<MainBadgeListener>()

    override fun onDestroy() {
        fragment = null
        listeners.clear()
    }

    override fun onScroll() {
    }

    override fun fragmentRefresh() {
        fragment?.refreshList()
    }

    /**
     * The moments and official-account red dots arrive in separate maps, so each update is merged
     * into the current badge; a count of 0 takes its dot away.
     */
    override fun setBadge(map: Map<String, Int>) {
        badge = (badge + map).filterValues { it != 0 }
        for (lst in listeners) {
            lst.onBadgeChanged(badge)
        }
    }

    override fun getBadge(): Map<String, Int> {
        return badge
    }

    override fun addOnMainBadgeListener(listener: MainBadgeListener) {
        listeners.add(listener)
    }

    override fun removeOnMainBadgeListener(listener: MainBadgeListener) {
        listeners.remove(listener)
    }

    override fun getFragment(insets: Insets): Fragment {
        val fg = DiscoverFragment.newInstance(
            insets = intArrayOf(insets.left, insets.top, insets.right, insets.bottom)
        )
        fragment = fg
        return fg
    }

    override fun getTitle(): String {
        return MossSdk.app.getString(R.string.discover_tab_name)
    }

    override fun getIcon(): Int {
        return R.drawable.ic_tab_discover
    }
}
