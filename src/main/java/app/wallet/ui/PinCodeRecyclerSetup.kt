/*
 * Makes the RecyclerView a three-column grid set up by PinCodeSetupHandler kind 0, which receives
 * this object; items is initialized before that setup runs.
 */
package app.wallet.ui

import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.grid
import com.drake.brv.utils.setup
import com.belvivia.moss.wallet.settings.security.pin.PinCodeActivity

class PinCodeRecyclerSetup(r: RecyclerView, @JvmField val activity: PinCodeActivity) {
    @JvmField
    val items = ArrayList<String>()

    @JvmField
    val adapter = r.grid(3).setup(PinCodeSetupHandler(this, 0))
}
