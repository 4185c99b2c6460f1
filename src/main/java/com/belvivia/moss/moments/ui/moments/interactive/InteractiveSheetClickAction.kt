/*
 * Click handler for the interactive bottom sheet, chosen by kind. Kind 0 opens
 * MomentsInteractiveActivity with the isAll extra set to true and then dismisses; any other kind
 * only dismisses.
 */
package com.belvivia.moss.moments.ui.moments.interactive

import android.view.View
import com.belvivia.moss.base.util.ActivityIntents

class InteractiveSheetClickAction(private val sheet: InteractiveBottomSheet, private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            0 -> {
                val activity = sheet.activity ?: return
                sheet.startActivity(ActivityIntents.Builder().apply { setTargetClass(activity, MomentsInteractiveActivity::class.java) }
                    .intent.putExtra("isAll", true))
                sheet.dismiss()
            }
            else -> {
                sheet.dismiss()
            }
        }
    }
}
