/*
 * Shows a modal dialog that explains why a permission is needed and then reports whether the user
 * agreed. showPermissionReasonDialog builds a Material dialog with a custom layout. It fills the
 * title and text from string resources chosen by the reason type and wires the two buttons. The
 * buttons write into a Ref.BooleanRef that is shared with a dismiss listener. That listener hands
 * the final value to the caller's callback, so the callback runs on every dismissal, whether or
 * not a button was tapped.
 */
package app.dialog.permission

import android.app.Activity
import android.view.LayoutInflater
import android.widget.TextView
import androidx.annotation.IntDef
import com.afollestad.materialdialogs.DialogBehavior
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.ModalDialog
import com.belvivia.moss.sdk.model.getStr
import kotlin.jvm.internal.Ref
import orzs.faawt.ckj_20260322175801.R

class PermissionReasonDialog(private val activity: Activity) {
    /**
     * Every dialog built by this class uses the modal behavior.
     */
    private val behavior: DialogBehavior = ModalDialog

    /**
     * Limits type to the six reason codes below when lint checks the code; with source retention,
     * nothing of this annotation is kept at runtime.
     */
    @IntDef(
        PermissionReason.CAMERA,
        PermissionReason.ALBUM,
        PermissionReason.MICROPHONE,
        PermissionReason.STORAGE,
        PermissionReason.POP_NOTIFICATION,
        PermissionReason.QR_PERMISSION,
    )
    @Retention(AnnotationRetention.SOURCE)
    annotation class PermissionReason {
        companion object {
            const val CAMERA = 1
            const val ALBUM = 2
            const val MICROPHONE = 3
            const val STORAGE = 4
            const val POP_NOTIFICATION = 5
            const val QR_PERMISSION = 6
        }
    }

    fun showPermissionReasonDialog(
        @PermissionReason type: Int, callback: (result: Boolean) -> Unit
    ) {
        // Starts as false, so closing the dialog any way other than Done reports false.
        val resultHolder = Ref.BooleanRef()

        val dialog = MaterialDialog(activity, behavior).apply {
            // Asks material-dialogs to leave out the vertical padding it would otherwise add
            // around a custom view.
            config["md.custom_view_no_vertical_padding"] = true
            val contentLayout = view.contentLayout
            // Stops a second custom view from being attached to the same content layout.
            if (contentLayout.customView != null) {
                throw IllegalStateException("Custom view already set.")
            }
            // Inflated with the content layout as parent, which gives it layout params, but not
            // attached; the next two lines record the view and attach it.
            val view = LayoutInflater.from(contentLayout.context).inflate(R.layout.dialog_permission_reason, contentLayout, false)
            contentLayout.customView = view
            contentLayout.addView(view)
            // corner radius of 16dp, converted to pixels for the current density, e.g. 16dp at
            // density 2.0 gives 32px.
            cornerRadius(16f)
            // Keeps the library from dismissing on its own action buttons; this dialog closes only
            // through the custom buttons' listeners or a normal cancel.
            noAutoDismiss()
        }

        // Reads back the custom view attached above so its child views can be looked up.
        val customView = dialog.view.contentLayout.customView
            ?: throw IllegalStateException("You have not setup this dialog as a customView dialog.")

        customView.apply {
            val btnCancel = findViewById<TextView>(R.id.btn_cancel)
            val btnDone = findViewById<TextView>(R.id.btn_done)
            val txtReason = findViewById<TextView>(R.id.txt_reason)
            val tvTitle = findViewById<TextView>(R.id.tv_title)
            // Maps the reason code to a title and description pair; any other code, for example 7,
            // gives empty strings, so the dialog shows only its buttons.
            val (title, content) = when (type) {
                PermissionReason.ALBUM -> getStr(R.string.system_popup_album_title) to getStr(R.string.system_popup_album_desc)
                PermissionReason.CAMERA -> getStr(R.string.system_popup_camera_title) to getStr(R.string.system_popup_camera_desc)
                PermissionReason.MICROPHONE -> getStr(R.string.system_popup_microphone_title) to getStr(R.string.system_popup_microphone_desc)
                PermissionReason.STORAGE -> getStr(R.string.system_popup_storage_title) to getStr(R.string.system_popup_storage_desc)
                PermissionReason.POP_NOTIFICATION -> getStr(R.string.system_popup_notification_title_android) to getStr(R.string.system_popup_notification_desc_android)
                PermissionReason.QR_PERMISSION -> getStr(R.string.se_read_write_permission_title) to getStr(R.string.se_read_write_permission_content)
                else -> "" to ""
            }
            txtReason.text = content
            tvTitle.text = title
            btnCancel.setOnClickListener(PermissionDialogClickListener(resultHolder, dialog, 0))
            btnDone.setOnClickListener(PermissionDialogClickListener(resultHolder, dialog, 1))
            // Both buttons and this listener share one holder, so the callback receives true only
            // when Done was tapped before the dialog closed.
            dialog.setOnDismissListener(DismissCallbackListener(callback, resultHolder))
        }
        // The dialog is shown last, so its text and listeners are in place before the user can
        // interact with it.
        dialog.show()
    }
}
