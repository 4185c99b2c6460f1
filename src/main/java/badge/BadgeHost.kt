package badge

import androidx.core.graphics.Insets
import androidx.fragment.app.Fragment

/** A main tab: its page, title, icon and badge, found by name through the router's services. */
interface BadgeHost {

    fun getFragment(insets: Insets): Fragment

    fun getTitle(): String

    fun getIcon(): Int

    fun getBadge(): Map<String, Int>

    fun setBadge(map: Map<String, Int>)

    fun addOnMainBadgeListener(listener: MainBadgeListener)

    fun removeOnMainBadgeListener(listener: MainBadgeListener)

    fun fragmentRefresh()

    fun onScroll()

    fun onDoubleClick() {
    }

    fun onDestroy()
}
