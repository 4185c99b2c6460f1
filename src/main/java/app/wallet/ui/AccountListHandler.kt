/*
 * Configures a BRV BindingAdapter for a list of WalletAccount rows and decides what tapping a row
 * does. It is passed as the setup lambda, registers one row layout for WalletAccount models, and
 * listens for clicks on the row's beneficiary_account_item view. In selectOnly mode the tapped
 * model goes back to the calling screen as an activity result; otherwise the account is opened in
 * AccountActivity through the launcher.
 */
package app.wallet.ui

import android.content.Intent
import android.os.Parcelable
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.RecyclerView
import orzs.faawt.ckj_20260322175801.R
import com.drake.brv.BindingAdapter
import com.belvivia.moss.base.util.ActivityIntents
import com.belvivia.moss.toolkit.qr.RecyclerBindDispatcher
import com.belvivia.moss.wallet.model.WalletAccount
import com.belvivia.moss.wallet.settings.account.AccountActivity
import com.belvivia.moss.wallet.settings.account.SelectAccountActivity

class AccountListHandler(val selectOnly: Boolean, val launcher: ActivityResultLauncher<Intent>?) :
    (BindingAdapter, RecyclerView) -> Unit {
    override fun invoke(accountListAdapter: BindingAdapter, view: RecyclerView) {
        accountListAdapter.addType<WalletAccount>(R.layout.recycler_item_beneficiary_account)

        accountListAdapter.g = RecyclerBindDispatcher(11)
        accountListAdapter.onClick(R.id.beneficiary_account_item) {
            when {
                selectOnly -> {
                    val activity = context
                    // Outside SelectAccountActivity, a tap in selectOnly mode does nothing.
                    if (activity is SelectAccountActivity) {
                        val result = Intent().apply {
                            putExtra("account_result_data", getModel<Parcelable>())
                        }
                        activity.setResult(6710886, result)
                        activity.finish()
                    }
                }

                else -> {
                    val wallet = getModel<WalletAccount>()
                    // With no launcher a tap does nothing; launching through it delivers
                    // AccountActivity's result to whoever registered the launcher.
                    if (launcher != null) {
                        val builder = ActivityIntents.Builder()
                        builder.setTargetClass(context, AccountActivity::class.java)
                        val intent = builder.intent
                        intent.putExtra("args_type", 3)
                        intent.putExtra("args_account", wallet)
                        launcher.launch(intent)
                    }
                }
            }
        }
    }

}
