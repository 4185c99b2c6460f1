/*
 * Reacts to the alert dialog's fragment result on the transaction detail screen. It reads the
 * positive-button flag from the result bundle and acts only when that flag is true; what it does
 * depends on the from code it was built with.
 */
package com.belvivia.moss.wallet.transaction

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import com.belvivia.moss.wallet.settings.security.SecurityActivity

class DialogResultListener(activity: TransactionDetailActivity, from: Int) : FragmentResultListener {

    private val activity: TransactionDetailActivity
    private val from: Int

    init {
        this.activity = activity
        this.from = from
    }

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        // Bundle.getBoolean returns false when the key is absent, so a result without this flag
        // does nothing.
        val isAlert = result.getBoolean("alert_dialog_is_positive_key")
        when (from) {
            // Code 0 opens the security screen on top of this activity and leaves this activity
            // open; every other code finishes the activity.
            0 -> if (isAlert) {
                activity.startActivity(SecurityActivity.IntentFactory.newIntent(activity))
            }

            1 -> if (isAlert) {
                activity.finish()
            }

            2, 3 -> if (isAlert) {
                activity.finish()
            }

            else -> if (isAlert) {
                activity.finish()
            }
        }
    }
}
