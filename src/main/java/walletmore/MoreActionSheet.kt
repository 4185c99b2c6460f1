package walletmore

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import com.belvivia.moss.base.util.DisplayUnits
import com.belvivia.moss.sdk.nostr.data.ItemBindingDispatcher
import com.belvivia.moss.wallet.model.MoreItem
import com.belvivia.moss.wallet.settings.account.BeneficiaryAccountActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Sheet for adding a beneficiary account: by a user's public key or by an on-chain address. A
 * chosen kind opens the account editor through [launcher]. A sheet the system restores after its
 * screen is recreated has no launcher and opens the editor through its host recipients screen's.
 */
class MoreActionSheet(
    private val launcher: ActivityResultLauncher<Intent>? = null,
) : BottomSheetDialogFragment() {

    val hostContext: Context
        get() = requireContext()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val list = LinearLayout(context)
        list.orientation = LinearLayout.VERTICAL
        val padding = DisplayUnits.dpToPx(16)
        for (item in listOf(MoreItem.ACCOUNT_NOSTR_PUBKEY, MoreItem.ACCOUNT_ADDRESS)) {
            val row = TextView(context)
            row.setText(item.title)
            row.setCompoundDrawablesRelativeWithIntrinsicBounds(item.icon, 0, 0, 0)
            row.compoundDrawablePadding = padding
            row.gravity = Gravity.CENTER_VERTICAL
            row.setPadding(padding, padding, padding, padding)
            row.setOnClickListener { ItemBindingDispatcher(10, this, launcher ?: (requireActivity() as BeneficiaryAccountActivity).resultLauncher).invoke(item) }
            list.addView(row, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        return list
    }
}
