package app.contact

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.belvivia.moss.base.util.DisplayUnits
import com.belvivia.moss.contact.ContactPairCallback
import com.belvivia.moss.contact.ContactSelectionCallback
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.setup

/**
 * Sets up the contact list adapter on [recycler] (built on first use) and holds what its binders
 * read: the host activity, the share scene, the pair selector and the title paddings.
 */
class ContactShareListConfig(
    val mode: Int,
    val action: String?,
    val activity: FragmentActivity,
    val recycler: RecyclerView,
    val sourceKey: String?,
    val callback: ContactSelectionCallback?,
    val selector: ContactPairCallback?,
    val fromSearch: Boolean = false,
    val launcher: ActivityResultLauncher<Intent>? = null,
) {
    /** Form used by list screens that need no action, selection callback or launcher. */
    constructor(
        mode: Int,
        activity: FragmentActivity,
        recycler: RecyclerView,
        sourceKey: String?,
        selector: ContactPairCallback?,
        flags: Int,
    ) : this(mode, null, activity, recycler, sourceKey, null, selector)

    var shareScene: String? = null

    val horizontalPadding: Int = DisplayUnits.dpToPx(16)

    val verticalPadding: Int = DisplayUnits.dpToPx(8)

    val adapterLazy: Lazy<BindingAdapter> = lazy {
        recycler.setup(ContactListBinder(this, mode, action, sourceKey, launcher))
    }

    val adapter: BindingAdapter
        get() = adapterLazy.value
}
