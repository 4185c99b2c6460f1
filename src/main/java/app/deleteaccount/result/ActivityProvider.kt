/*
 * Wraps one fixed DeleteWalletAccountResultActivity as a no-argument function that returns it
 * typed as BaseActivity2, for code that expects an activity supplier.
 */
package app.deleteaccount.result

import base.BaseActivity2
import com.belvivia.moss.wallet.settings.account.delete.result.DeleteWalletAccountResultActivity

class ActivityProvider(val activity: DeleteWalletAccountResultActivity) : Function0<BaseActivity2<*, *>> {
    override fun invoke(): BaseActivity2<*, *> {
        return activity
    }
}
