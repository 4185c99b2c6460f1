/*
 * Shows a non-cancelable alert whose message holds a clickable privacy link. onViewCreated fills
 * the text and sets the confirm button to dismiss, and onDismiss then posts a result to the parent
 * fragment manager, so every dismissal ends in that notification.
 */
package app.secretkey

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.viewbinding.ViewBinding
import dialog.BaseDialogFragment
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.util.Language
import loginbinding.SecretKeyDialogBinding
import orzs.faawt.ckj_20260322175801.R

class SecretKeyDialogFragment : BaseDialogFragment<SecretKeyDialogBinding>() {

    override fun createBinding(): ViewBinding {
        return SecretKeyDialogBinding.bind(layoutInflater.inflate(R.layout.fragment_secret_key_dialog, null, false))
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val result = Bundle()
        // An empty Bundle is sent, so the listener for this key learns only that the dialog
        // closed.
        parentFragmentManager.setFragmentResult("alert_dialog_request_key", result)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With back press and outside taps blocked, the user closes the dialog through the confirm
        // button.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        val privacyUrl = try {
            MossSdk.getBaseUrl() + "/QA/" + Language.exportLanguage + "/details/3"
        } catch (e: Exception) {
            MossSdk.getBaseUrl() + "/QA/zh-Hans/details/3"
        }
        val content = getString(R.string.sign_in_multi_app_private_key_copy_popup_content_android, privacyUrl)
        val spannedContent = SpannableString(content)
        // The span bounds come from finding the URL inside the formatted text, so the link covers
        // exactly the inserted URL.
        val start = content.indexOf(privacyUrl)
        val end = start + privacyUrl.length
        spannedContent.setSpan(UrlClickableSpan(this@SecretKeyDialogFragment, privacyUrl), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.dialogAlertContent.text = spannedContent
        // LinkMovementMethod routes taps to the span's onClick.
        binding.dialogAlertContent.movementMethod = LinkMovementMethod.getInstance()
        binding.dialogAlertContent.highlightColor = Color.TRANSPARENT
        binding.dialogAlertConfirm.setOnClickListener { dismiss() }
    }

    companion object {

    }
}
