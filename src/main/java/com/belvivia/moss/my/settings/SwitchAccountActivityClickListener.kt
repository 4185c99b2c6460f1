/*
 * Action 0 finishes the account switch activity; any other action value toggles its adapter's edit
 * mode.
 */
package com.belvivia.moss.my.settings

import android.view.View

class SwitchAccountActivityClickListener(
    private val activity: SwitchAccountActivity,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        with(activity) {
            when (action) {
                0 -> finish()
                else -> toggleEditMode(adapter)
            }
        }
    }
}
