package com.belvivia.moss.base.ui.fragment

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import orzs.faawt.ckj_20260322175801.R
import kotlin.coroutines.resume

/**
 * Alert with an optional title, a message and one or two buttons. On dismissal it posts a result
 * under [REQUEST_KEY] whose [IS_POSITIVE_KEY] tells whether the positive button closed it.
 * A title or button given as null or 0 is left out.
 */
class AlertDialogFragment : DialogFragment() {

    @JvmField
    var positiveClicked = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val builder = AlertDialog.Builder(requireContext())
        args.getInt(KEY_TITLE).takeIf { it != 0 }?.let { builder.setTitle(it) }
        val message = args.getString(KEY_MESSAGE_TEXT)
            ?: args.getInt(KEY_MESSAGE).takeIf { it != 0 }?.let { getString(it) }
        builder.setMessage(message)
        args.getInt(KEY_NEGATIVE).takeIf { it != 0 }?.let { builder.setNegativeButton(it, null) }
        builder.setPositiveButton(args.getInt(KEY_POSITIVE).takeIf { it != 0 } ?: android.R.string.ok, null)
        isCancelable = args.getBoolean(KEY_CANCELABLE, true)
        val dialog = builder.create()
        dialog.setOnShowListener {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.apply {
                setOnClickListener(DialogDismissClickListener(this@AlertDialogFragment, 1))
                args.getInt(KEY_POSITIVE_COLOR).takeIf { it != 0 }?.let {
                    setTextColor(ContextCompat.getColor(context, it))
                }
            }
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                ?.setOnClickListener(DialogDismissClickListener(this, 0))
        }
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (isAdded) {
            parentFragmentManager.setFragmentResult(REQUEST_KEY, Bundle().apply { putBoolean(IS_POSITIVE_KEY, positiveClicked) })
        }
    }

    companion object AlertDialogFactory {
        const val REQUEST_KEY = "alert_dialog_request_key"
        const val IS_POSITIVE_KEY = "alert_dialog_is_positive_key"

        private const val KEY_TITLE = "title"
        private const val KEY_MESSAGE = "message"
        private const val KEY_MESSAGE_TEXT = "message_text"
        private const val KEY_NEGATIVE = "negative"
        private const val KEY_POSITIVE = "positive"
        private const val KEY_POSITIVE_COLOR = "positive_color"
        private const val KEY_CANCELABLE = "cancelable"

        /**
         * All texts are string resources; [positiveColor] is a colour resource for the positive
         * button.
         */
        fun newInstance(
            title: Int? = null,
            message: Int? = null,
            negativeText: Int? = null,
            positiveText: Int? = null,
            positiveColor: Int? = null,
            cancelable: Boolean = true,
        ): AlertDialogFragment = AlertDialogFragment().apply {
            arguments = Bundle().apply {
                putInt(KEY_TITLE, title ?: 0)
                putInt(KEY_MESSAGE, message ?: 0)
                putInt(KEY_NEGATIVE, negativeText ?: 0)
                putInt(KEY_POSITIVE, positiveText ?: 0)
                putInt(KEY_POSITIVE_COLOR, positiveColor ?: 0)
                putBoolean(KEY_CANCELABLE, cancelable)
            }
        }

        /**
         * Same as [newInstance] with the message given as text.
         */
        fun newTextInstance(
            title: Int? = null,
            message: String? = null,
            negativeText: Int? = null,
            positiveText: Int? = null,
        ): AlertDialogFragment = AlertDialogFragment().apply {
            arguments = Bundle().apply {
                putInt(KEY_TITLE, title ?: 0)
                putString(KEY_MESSAGE_TEXT, message)
                putInt(KEY_NEGATIVE, negativeText ?: 0)
                putInt(KEY_POSITIVE, positiveText ?: 0)
            }
        }

        /** Shows the wallet service agreement alert in [activity]; returns once it is closed, true for the positive button. */
        suspend fun showAlertDialogSuspend(activity: FragmentActivity): Boolean = withContext(Dispatchers.Main) {
            suspendCancellableCoroutine { continuation ->
                activity.supportFragmentManager.setFragmentResultListener(REQUEST_KEY, activity) { _, result ->
                    if (continuation.isActive) continuation.resume(result.getBoolean(IS_POSITIVE_KEY))
                }
                newInstance(message = R.string.wallet_service_agreement_alert).show(activity.supportFragmentManager, REQUEST_KEY)
            }
        }
    }
}
