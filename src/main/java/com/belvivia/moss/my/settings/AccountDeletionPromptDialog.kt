/*
 * Confirmation dialog that asks before an account is cleared from the account list. createBinding
 * inflates the layout by hand and looks up five required child views one after another, stopping
 * at the first one that is absent. onViewCreated then writes the prompt text with the user's
 * display name and wires both buttons to SwitchAccountClickListener instances that hold this
 * dialog. user is read in onViewCreated, so it has to be set before the view is created.
 */
package com.belvivia.moss.my.settings

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.belvivia.moss.sdk.model.req.account.User
import databinding.FragmentAccountDeletionPromptBinding
import dialog.BaseDialogFragment
import orzs.faawt.ckj_20260322175801.R

class AccountDeletionPromptDialog : BaseDialogFragment<FragmentAccountDeletionPromptBinding>() {

    @JvmField
    var user: User? = null
    /**
     * Also a plain field, and listener below reads and writes this same field.
     */
    @JvmField
    var adapter: AccountSwitchListener? = null

    /** The same listener, under the name the account list uses. */
    var listener: AccountSwitchListener?
        get() = adapter
        set(value) {
            adapter = value
        }

    interface DeletionPromptListener {
    }

    companion object {
    }

    /**
     * Builds the binding by hand. The layout is inflated with no parent, so the root's XML layout
     * params are not resolved against a container.
     */
    override fun createBinding(): FragmentAccountDeletionPromptBinding {
        val view = layoutInflater.inflate(R.layout.fragment_account_deletion_prompt, null, false)
        // id of the first view that could not be found, reported in the exception below
        var missingId = R.id.dialog_alert_cancel
        // Each lookup runs only after the previous one succeeded, and missingId is moved forward
        // just before each lookup, so on failure it names the first absent view. For example, a
        // missing confirm view leaves missingId at dialog_alert_confirm, and the content and
        // divider lookups never run.
        val dialogAlertCancel = ViewBindings.findChildViewById<TextView>(view, R.id.dialog_alert_cancel)
        if (dialogAlertCancel != null) {
            missingId = R.id.dialog_alert_confirm
            val dialogAlertConfirm = ViewBindings.findChildViewById<TextView>(view, R.id.dialog_alert_confirm)
            if (dialogAlertConfirm != null) {
                missingId = R.id.dialog_alert_content
                val dialogAlertContent = ViewBindings.findChildViewById<TextView>(view, R.id.dialog_alert_content)
                if (dialogAlertContent != null) {
                    missingId = R.id.dialog_bottom_divider
                    val dialogBottomDivider = ViewBindings.findChildViewById<View>(view, R.id.dialog_bottom_divider)
                    if (dialogBottomDivider != null) {
                        missingId = R.id.dialog_horizontal_divider
                        val dialogHorizontalDivider =
                            ViewBindings.findChildViewById<View>(view, R.id.dialog_horizontal_divider)
                        if (dialogHorizontalDivider != null) {
                            // The root is cast to ConstraintLayout, so a layout with any other
                            // root type fails here with ClassCastException instead of the
                            // NullPointerException below.
                            return FragmentAccountDeletionPromptBinding(
                                view as ConstraintLayout,
                                dialogAlertCancel,
                                dialogAlertConfirm,
                                dialogAlertContent,
                                dialogBottomDivider,
                                dialogHorizontalDivider
                            )
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its full package:type/entry name for the
        // message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The description string and the user's showName are joined by a newline. With no user
        // set, the second line reads null.
        binding.dialogAlertContent.text =
            "${getString(R.string.multi_account_edit_accounts_clear_popup_desc)}\n${user?.showName}"
        // Both buttons use the same listener type and differ only by the code: 1 for cancel, 0 for
        // confirm.
        binding.dialogAlertCancel.setOnClickListener(SwitchAccountClickListener(this, 1))
        binding.dialogAlertConfirm.setOnClickListener(SwitchAccountClickListener(this, 0))
    }
}
