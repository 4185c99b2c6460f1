/*
 * Runs one of several account-screen actions, chosen by the kind number given at construction,
 * against a target activity. Kinds 0 to 4 work on AccountActivity: 0 handles a contact-picker
 * result, 1 opens the contact picker, 2 starts QR scanning, 3 asks to confirm a delete, and 4
 * resets the form. Any other kind shows a MoreActionSheet on a BeneficiaryAccountActivity.
 */
package com.belvivia.moss.wallet.settings.account

import android.content.Intent
import android.view.View
import androidx.fragment.app.setFragmentResultListener
import orzs.faawt.ckj_20260322175801.R
import com.belvivia.moss.base.ui.fragment.AlertDialogFragment
import com.belvivia.moss.base.util.DisplayUnits
import com.belvivia.moss.base.util.ViewUtils
import com.belvivia.moss.sdk.nostr.data.utils.EncodingUtils
import com.belvivia.moss.toolkit.qr.QRScanActivity
import com.xiaojinzi.component.impl.Router
import walletmore.MoreActionSheet

class AccountActivityLambda : (Any?) -> Unit {
    /**
     * Its type must fit kind: AccountActivity for 0 to 4 and BeneficiaryAccountActivity otherwise.
     * A mismatch throws ClassCastException when invoke runs.
     */
    private val target: Any?
    private val kind: Int

    constructor(target: Any?, kind: Int): super() {
        this.target = target
        this.kind = kind
    }

    /**
     * Only kind 0 reads p1, and there it must be an Intent; every other kind ignores it.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val activity = target as AccountActivity
                val data = p1 as Intent
                // Only the first selected hex key is used. A missing extra or an empty array
                // leaves the input unchanged.
                data.getStringArrayExtra("selectedPubkeys")?.getOrNull(0)
                    ?.let { hex ->
                        val npub = EncodingUtils.hexToNpub(hex)
                        activity.binding.accountTypeAddInput.setText(npub)
                    }
            }

            1 -> {
                val activity = target as AccountActivity
                // The result of this route goes to a new kind-0 instance bound to the same
                // activity, so kind 1 is always followed by kind 0.
                Router.with(activity)
                    .host("contact")
                    .path("/select")
                    .putInt("type", 1)
                    .requestCodeRandom()
                    .putString("selectAction", "wallet_account")
                    .forwardForTargetIntent(AccountActivityLambda(target, 0))
            }

            // The scan goes through the activity's resultLauncher, so its result is handled by
            // that launcher's callback and not by this object.
            2 -> with(target as AccountActivity) { resultLauncher.launch(
                QRScanActivity.createIntent(
                    this,
                    true,
                    true
                )
            ) }

            3 -> {

                (target as AccountActivity).run {
                    val dialog =
                        AlertDialogFragment.newInstance(R.string.crypto_wallet_recipients_detail_delete_popup_title,
                            R.string.crypto_wallet_recipients_detail_delete_popup_content,
                            R.string.universal_cancel_button,
                            R.string.universal_delete,
                            R.color.error_7)
                            .apply {
                                // showNow commits at once, so the dialog is attached before its
                                // result listener is registered below.
                                showNow(
                                    this@run.supportFragmentManager,
                                    "AlertDialogFragment",
                                )
                            }

                    // Uses the same request key that AccountDialogResultListener answers; a delete
                    // happens only on the dialog's positive button.
                    dialog.setFragmentResultListener(
                        "alert_dialog_request_key",
                        AccountDialogResultListener(this)
                    )
                }

            }
            // Returns the screen to entry mode and clears the account, so updateSaveButtonState,
            // called last, sees no selection.
            4 -> {
                val activity = target as AccountActivity
                ViewUtils.hide(activity.binding.accountDetail)
                ViewUtils.show(activity.binding.addAccountContact)
                ViewUtils.show(activity.binding.addAccountScan)
                ViewUtils.show(activity.binding.accountTypeAddInput)
                activity.binding.accountTypeAddInput.setText("")
                activity.account = null
                activity.updateSaveButtonState()
            }
            else -> {
                val activity = target as BeneficiaryAccountActivity
                MoreActionSheet(activity.resultLauncher)
                    .show(activity.supportFragmentManager, "MoreActionSheet")
            }
        }
    }
}
