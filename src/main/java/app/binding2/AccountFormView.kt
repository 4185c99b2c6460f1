package app.binding2

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** Views of one account row: avatar, delete button, name and public key. */
class AccountFormView(
    private val root: ConstraintLayout,
    val avatar: ImageView,
    val delete: ImageView,
    val name: TextView,
    val pubkey: TextView,
) : ViewBinding {
    override fun getRoot(): View = root
}
