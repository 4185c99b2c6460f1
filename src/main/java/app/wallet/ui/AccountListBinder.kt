/*
 * Gives recyclerView a linear layout manager and a BRV adapter configured by AccountListHandler,
 * exposed as adapter.
 */
package app.wallet.ui

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup

class AccountListBinder(
    launcher: ActivityResultLauncher<Intent>?,
    recyclerView: RecyclerView,
    selectOnly: Boolean
) {
    val adapter =
        recyclerView.linear()
            .setup(AccountListHandler(selectOnly, launcher))

}
