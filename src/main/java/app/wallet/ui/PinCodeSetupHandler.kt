/*
 * Configures a keypad list adapter whose String items act as keys: tapping one appends it to the
 * shared keypad.items list, "delete" drops the last entry, and "Back" closes the activity. After
 * every edit the whole list goes to keypad.activity.submitSelectedPins, so the activity receives
 * the current sequence.
 */
package app.wallet.ui

import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.belvivia.moss.toolkit.qr.RecyclerBindDispatcher
import orzs.faawt.ckj_20260322175801.R

class PinCodeSetupHandler(private val keypad: PinCodeRecyclerSetup, private val kind: Int) :
    (BindingAdapter, RecyclerView) -> Unit {
    override fun invoke(adapter: BindingAdapter, recyclerView: RecyclerView) {
        adapter.apply {
            addType<String>(R.layout.recycler_item_pin_code)
            this.g = RecyclerBindDispatcher(13)
            onFastClick(R.id.item_pin_code) {
                val item = getModel<String>()
                when (item) {
                    "Back" -> {
                        keypad.activity.finish()
                    }

                    "delete" -> {
                        val delete = keypad.items
                        // Pressing delete with nothing entered does nothing and submits nothing.
                        if (delete.isNotEmpty()) {
                            delete.removeLast()
                            keypad.activity.submitSelectedPins(delete)
                        }
                    }

                    else -> {
                        keypad.items.add(item)
                        keypad.activity.submitSelectedPins(keypad.items)
                    }
                }
            }
        }
    }
}
