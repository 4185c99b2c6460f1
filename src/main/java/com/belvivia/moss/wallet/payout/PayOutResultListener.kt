/*
 * Handles fragment results by action: 0 forwards them to PayOutActivity.onChainResult, while any
 * other action finishes the activity when the positive flag is true; a missing flag reads as
 * false.
 */
package com.belvivia.moss.wallet.payout

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener

class PayOutResultListener(val activity: PayOutActivity, val action: Int) :
    FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        when(action) {
            0->{
                PayOutActivity.onChainResult(activity, requestKey, result)
            }
            else->{
                // Close the page once the error dialog is confirmed
                if (result.getBoolean("alert_dialog_is_positive_key")) activity.finish()
            }
        }
    }
}
