/*
 * Passes the shared holder's value to the callback when the dialog closes; the value stays false
 * unless a click set it to true.
 */
package app.dialog.permission

import android.content.DialogInterface
import kotlin.jvm.internal.Ref

class DismissCallbackListener(
    private val callback: (result: Boolean) -> Unit,
    private val resultHolder: Ref.BooleanRef
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        callback(resultHolder.element)
    }
}
