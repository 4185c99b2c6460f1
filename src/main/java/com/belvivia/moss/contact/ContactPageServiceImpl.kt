/*
 * Provides the contacts tab to a badge-host lookup under the name "contact". It builds the tab's
 * ContactListFragment, supplies the tab's title and icon, and keeps the badge map together with
 * its listeners. setBadge stores the map and pushes it to each registered listener. getFragment
 * remembers the latest fragment so that fragmentRefresh and onDestroy can reach it.
 */
package com.belvivia.moss.contact

import android.content.Intent
import androidx.core.graphics.Insets
import androidx.fragment.app.Fragment
import com.belvivia.moss.sdk.model.getStr
import com.xiaojinzi.component.anno.ServiceAnno
import badge.BadgeHost
import badge.MainBadgeListener
import orzs.faawt.ckj_20260322175801.R

@ServiceAnno(value = [BadgeHost::class], name = ["contact"])
class ContactPageServiceImpl : BadgeHost {

    private var fragment: ContactListFragment? = null
    private var newFriendMap = mapOf<String, Int>()
    private val listeners = mutableListOf<MainBadgeListener>()

    /**
     * The fragment is destroyed before its reference is dropped. Clearing the listeners means
     * later setBadge calls notify no one.
     */
    override fun onDestroy() {
        fragment?.onDestroy()
        fragment = null
        listeners.clear()
    }

    override fun onScroll() {
    }

    override fun fragmentRefresh() {
        fragment?.loadList()
    }

    override fun setBadge(map: Map<String, Int>) {
        // The map is stored before the listeners run, so a listener that calls getBadge during its
        // callback sees the new map.
        newFriendMap = map
        for (lst in listeners) {
            lst.onBadgeChanged(newFriendMap)
        }
    }

    override fun getBadge(): Map<String, Int> {
        return newFriendMap
    }

    override fun addOnMainBadgeListener(listener: MainBadgeListener) {
        listeners.add(listener)
    }

    override fun removeOnMainBadgeListener(listener: MainBadgeListener) {
        listeners.remove(listener)
    }

    /**
     * Each call creates a new fragment and replaces the stored one. Earlier fragments are then no
     * longer refreshed or destroyed through this object. Example: insets of (0, 48, 0, 96) become
     * intArrayOf(0, 48, 0, 96).
     */
    override fun getFragment(insets: Insets): Fragment {
        val fg = ContactListFragment.newInstance(
            insets = intArrayOf(insets.left, insets.top, insets.right, insets.bottom)
        )
        fragment = fg
        return fg
    }

    override fun getTitle(): String {
        return R.string.contacts_tab_name.getStr()
    }

    override fun getIcon(): Int {
        return R.drawable.ic_tab_contact
    }

    fun onIntent(intent: Intent) {
    }
}
