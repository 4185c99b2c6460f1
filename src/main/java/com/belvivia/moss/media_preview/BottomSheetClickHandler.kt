/*
 * Handles clicks on the delete sheet's buttons: action 0 only dismisses the fragment, and any
 * other action first posts a fragment result and then dismisses.
 */
package com.belvivia.moss.media_preview

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult

class BottomSheetClickHandler(
    private val fragment: MediaDeleteBottomSheetFragment,
    private val action: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        // Any action other than 0 counts as delete, so the 1 that MediaDeleteBottomSheetFragment
        // passes takes the else branch.
        when (action) {
            0 -> {
                // Cancel logic

                fragment.dismiss()
            }

            else -> {
                // Delete logic
                fragment.setFragmentResult(
                    "MediaDeleteBottomSheetFragment",
                    bundleOf("result_delete_key" to true)
                )
                // The result is set before dismissal, so a listener registered under this request
                // key receives true even though the sheet then closes.
                fragment.dismiss()
            }
        }
    }
}
