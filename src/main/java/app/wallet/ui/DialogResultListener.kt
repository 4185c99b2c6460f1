/*
 * Handles an alert dialog's answer according to choice, casting target and argument to what that
 * choice expects. Choice 0 opens security settings, and choice 1 returns the given pubkey as the
 * activity's result and goes back; both act only when "alert_dialog_is_positive_key" is true. Any
 * other choice passes the request key and bundle on to PayInActivity.onChainResult.
 */
package app.wallet.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentResultListener
import com.drake.brv.BindingAdapter
import com.belvivia.moss.wallet.payin.PayInActivity
import com.belvivia.moss.wallet.settings.security.SecurityActivity
import kotlin.jvm.internal.Ref
import app.search.result.SearchResultAdapter

class DialogResultListener(val choice: Int, val target: Any, val argument: Any): FragmentResultListener {
    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        when(choice) {
            0 -> {
                val activity = target as FragmentActivity
                val holder = argument as BindingAdapter.BindingViewHolder
                if (bundle.getBoolean("alert_dialog_is_positive_key"))
                    activity.startActivity(SecurityActivity.IntentFactory.newIntent(holder.context))
            }
            1 -> {
                val activity = (target as SearchResultAdapter).activity
                val pubkey = argument as String
                if (bundle.getBoolean("alert_dialog_is_positive_key")) {
                    // The single pubkey is wrapped in a one-element array under "selectedPubkeys".
                    activity.setResult(Activity.RESULT_OK, Intent().putExtra("selectedPubkeys", arrayOf(pubkey)))
                    activity.onBackPressed()
                }
            }
            else -> PayInActivity.onChainResult(target as Ref.ObjectRef<*>, argument as PayInActivity, requestKey, bundle)
        }
    }
}
