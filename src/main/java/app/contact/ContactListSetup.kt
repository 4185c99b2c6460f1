package app.contact

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.wallet.ui.ContactWalletClickHandler
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup

/**
 * The new-friend request list: a vertical list set up by [ContactWalletClickHandler] (choice 3),
 * whose request rows open the other side's profile.
 */
class ContactListSetup(activity: FragmentActivity, recyclerView: RecyclerView) {
    val adapter: BindingAdapter = recyclerView.linear().setup(ContactWalletClickHandler(activity, 3))
}
