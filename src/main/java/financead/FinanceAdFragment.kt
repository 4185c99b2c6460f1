/*
 * Builds the crypto-finance ad notice as an AlertDialog from three fragment arguments written by
 * newInstance.
 */
package financead

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.kv.PreferenceStore
import browser.BrowserUtils
import com.belvivia.moss.toolkit.web.WebActivity
import com.belvivia.moss.wallet.model.CryptoFinanceMethod
import orzs.faawt.ckj_20260322175801.R

/**
 * Tells the user that a crypto-finance ad leads to a third-party service. Continuing remembers the
 * choice for that ad (by its discoverId) and opens the ad: in the in-app web page for the web
 * method, otherwise in the browser.
 */
class FinanceAdFragment : DialogFragment() {

    /**
     * The negative button has no listener and simply dismisses. The positive one stores true under
     * discoverId before opening the link.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Throws if the fragment was created without arguments, so instances must come from
        // newInstance.
        val args = requireArguments()
        val discoverId = args.getString(KEY_DISCOVER_ID).orEmpty()
        val url = args.getString(KEY_URL).orEmpty()
        // Kept nullable: null, or any value other than the web method, falls to the browser
        // branch.
        val method = args.getString(KEY_METHOD)
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.wallet_finance_ad_notice_title)
            .setMessage(R.string.wallet_finance_ad_notice_content)
            .setNegativeButton(R.string.wallet_finance_ad_notice_cancel, null)
            .setPositiveButton(R.string.wallet_finance_ad_notice_continue) { _, _ ->
                PreferenceStore.getNormalKv().putBoolean(discoverId, true)
                // requireActivity throws if the fragment is no longer attached when the button is
                // pressed.
                val activity = requireActivity()
                if (method == CryptoFinanceMethod.WEB.value) {
                    activity.startActivity(WebActivity.WebActivityLauncher.createIntent(activity, url))
                } else {
                    BrowserUtils.openUrl(activity, url)
                }
            }
            .create()
    }

    /**
     * Bundle keys shared by newInstance and onCreateDialog; renaming one side alone makes the
     * other read null.
     */
    companion object {
        private const val KEY_DISCOVER_ID = "discoverId"
        private const val KEY_URL = "url"
        private const val KEY_METHOD = "method"

        /**
         * The values travel in the arguments bundle, so they are restored when the system
         * recreates the dialog fragment.
         */
        fun newInstance(discoverId: String, url: String, method: String?): FinanceAdFragment {
            val fragment = FinanceAdFragment()
            fragment.arguments = Bundle().apply {
                putString(KEY_DISCOVER_ID, discoverId)
                putString(KEY_URL, url)
                putString(KEY_METHOD, method)
            }
            return fragment
        }
    }
}
