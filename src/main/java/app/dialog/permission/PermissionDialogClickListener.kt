/*
 * Click handler for the permission dialog's buttons: it records the user's choice in the shared
 * holder and then closes the dialog.
 */
package app.dialog.permission

import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import kotlin.jvm.internal.Ref

class PermissionDialogClickListener(
    private val resultHolder: Ref.BooleanRef,
    private val dialog: MaterialDialog,
    private val action: Int // 0=cancel, 1=done
) : View.OnClickListener {
    override fun onClick(v: View) {
        resultHolder.element = (action != 0)
        // The result is stored before dismissing so the dismiss listener reads the value just
        // chosen.
        dialog.dismiss()
    }
}
