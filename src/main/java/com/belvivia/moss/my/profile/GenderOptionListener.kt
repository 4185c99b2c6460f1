/*
 * Handles clicks in the gender dialog according to the id given at construction: 0 toggles male, 1
 * toggles female, and any other id confirms and dismisses.
 */
package com.belvivia.moss.my.profile

import android.view.View

/** 性别弹窗中男/女选项及确认按钮的点击处理 */
class GenderOptionListener(
    private val frag: GenderDialogFragment,
    private val id: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        with(frag) {
            when (this@GenderOptionListener.id) {
                // Clicking the option that is already selected passes null, which clears the
                // selection.
                0 -> selectGender(if (gender == "male") null else "male")
                1 -> selectGender(if (gender == "female") null else "female")
                else -> {
                    confirmed = true
                    dismiss()
                }
            }
        }
    }
}
