/*
 * Fetches one action button from a Material dialog's view, picked by the WhichButton index, for
 * callers that need the button widget itself.
 */
package app.dialog.buttons

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.internal.button.DialogActionButton

object DialogButtonUtils {

  @JvmStatic
  fun getActionButton(
    dialog: MaterialDialog,
    which: WhichButton
  ): DialogActionButton {
    // Throws IllegalStateException when the buttons layout is absent, instead of returning null.
    return dialog.view.buttonsLayout
      ?.actionButtons
      ?.get(which.index)
      ?: throw IllegalStateException("The dialog does not have an attached buttons layout.")
  }
}
