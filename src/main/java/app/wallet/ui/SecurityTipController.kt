/*
 * Keeps the security tip list shown in a linear RecyclerView. The adapter is set up once in init
 * with WalletClickHandler. Each later add or append edits tipItems and then reassigns that list as
 * the adapter's models.
 */
package app.wallet.ui

import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.belvivia.moss.sdk.model.res.WalletConfig
import com.belvivia.moss.sdk.util.RemoteConfigUtils
import com.belvivia.moss.toolkit.qr.RecyclerBindDispatcher
import com.belvivia.moss.wallet.model.WalletHomeSecurityTip

class SecurityTipController(
    host: FragmentActivity,
    recyclerView: RecyclerView,
    activityResultLauncher: ActivityResultLauncher<android.content.Intent>?
) : ISecurityTipAction {
    val adapter: BindingAdapter
    override var callback: ((Any?) -> Unit)? = null
    val tipItems = ArrayList<Any?>()
    /**
     * Read once at construction, so this instance keeps the config it saw when it was created.
     */
    val walletConfig: WalletConfig = RemoteConfigUtils.getWalletConfig()

    init {
        recyclerView.linear()
        this.adapter =
            recyclerView.setup(
                WalletClickHandler(this, activityResultLauncher, host)
            )
    }

    fun addSecurityTip(securityTip: WalletHomeSecurityTip) {
        // remove the tips matched by the filter
        val dispatcher = RecyclerBindDispatcher(18)
        // Matching tips are removed before the new tip is inserted, so the new tip can never be
        // dropped by this filter.
        tipItems.removeIf { dispatcher(it) == true }
        // add securityTip to the first position
        tipItems.add(0, securityTip)
        // The same list instance is reassigned each time, so the adapter always gets the whole
        // current list.
        adapter.models = tipItems
    }

    fun appendItems(list: List<Any?>) {
        // No filter runs here, so repeated items are kept. The appended items go after the
        // existing tips.
        tipItems.addAll(list)
        adapter.models = tipItems
    }
}
