/*
 * Maps an action code to what a click does on UserAgreementActivity. Codes 0 to 5 finish the
 * activity, and code 3 first sets RESULT_CANCELED. Any other code pops the support fragment back
 * stack.
 */
package com.belvivia.moss.wallet.settings.auth

import android.app.Activity
import android.view.View

// Click actions of the activity's back button, selected by the action code.
class UserAgreementClickListener(
    val activity: UserAgreementActivity,
    val action: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        when (action) {
            0 -> {
                activity.finish()
            }

            1 -> {
                activity.finish()
            }

            2 -> {
                activity.finish()
            }

            3 -> {
                activity.setResult(Activity.RESULT_CANCELED)
                activity.finish()
            }

            4 -> {
                activity.finish()
            }

            5 -> {
                activity.finish()
            }

            else -> {
                // Code 6 from UserAgreementLifecycleCallbacks lands here, so back pops a fragment
                // instead of closing the activity.
                activity.supportFragmentManager.popBackStack()
            }
        }
    }
}
