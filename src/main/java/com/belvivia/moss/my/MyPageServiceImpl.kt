/*
 * Registers the "my" tab as a BadgeHost service under the name "my". It supplies the tab title,
 * the icon and a new MyFragment. Every badge, scroll, destroy, intent and refresh hook is empty,
 * and getBadge returns a new empty map on each call.
 */
package com.belvivia.moss.my

import android.content.Intent
import android.os.Bundle
import androidx.core.graphics.Insets
import androidx.fragment.app.Fragment
import orzs.faawt.ckj_20260322175801.R
import com.belvivia.moss.sdk.model.getStr
import com.xiaojinzi.component.anno.ServiceAnno
import badge.BadgeHost
import badge.MainBadgeListener
import java.util.HashMap

@ServiceAnno(name = ["my"], value = [BadgeHost::class])
class MyPageServiceImpl : BadgeHost {

    override fun onScroll() {
    }

    override fun onDestroy() {
    }

    override fun setBadge(map: Map<String, Int>) {
    }

    override fun getBadge(): MutableMap<String, Int> {
        return HashMap<String, Int>()
    }

    override fun addOnMainBadgeListener(listener: MainBadgeListener) {
    }

    override fun removeOnMainBadgeListener(listener: MainBadgeListener) {
    }

    fun onIntent(intent: Intent) {
    }

    override fun getFragment(insets: Insets): Fragment {
        // Packed in left, top, right, bottom order; MyFragment reads index 1 as the top inset.
        val insetValues = intArrayOf(insets.left, insets.top, insets.right, insets.bottom)
        // Each call builds a new fragment, and the insets travel as arguments so they stay with
        // the fragment if the system recreates it.
        return MyFragment().apply {
            arguments = Bundle().apply {
                putIntArray("insets", insetValues)
            }
        }
    }

    override fun getTitle(): String {
        return getStr(R.string.me_tab_name)
    }

    override fun getIcon(): Int {
        return R.drawable.ic_tab_my
    }

    override fun fragmentRefresh() {
    }
}
