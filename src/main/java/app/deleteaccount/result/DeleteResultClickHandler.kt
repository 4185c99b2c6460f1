/*
 * Handles a click on the account deletion result screen by picking the next screen from the
 * activity's resultType. A nonzero value opens the delete-account screen again. Zero finishes
 * every activity on the stack except the top one, routes to the app root with CLEAR_TOP, and
 * finishes the result screen from the router callback.
 */
package app.deleteaccount.result

import android.content.Intent
import android.view.View
import com.belvivia.moss.base.manager.ActivityStack
import com.belvivia.moss.wallet.settings.account.delete.DeleteWalletAccountActivity
import com.belvivia.moss.wallet.settings.account.delete.result.DeleteWalletAccountResultActivity
import com.xiaojinzi.component.impl.Router
import com.xiaojinzi.component.impl.RouterResult

class DeleteResultClickHandler(private val activity: DeleteWalletAccountResultActivity) : Function1<View, Unit> {
    override fun invoke(it: View) {
        // Any result type other than 0, including none, reopens the delete screen
        if (activity.resultType != 0) {
            activity.startActivity(DeleteWalletAccountActivity.createIntent(activity))
            // Finishing right after starting the intent swaps the result screen for the delete
            // screen instead of stacking the two.
            activity.finish()
        } else {
            ActivityStack.finishAllButTop()
            Router.with(activity)
                .host("app").path("/")
                .putInt("source", 1)
                .addIntentFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .forward(object : Function1<RouterResult, Unit> {
                    override fun invoke(result: RouterResult) {
                        activity.finish()
                    }
                })
        }
    }
}
