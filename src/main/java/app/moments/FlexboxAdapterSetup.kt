/*
 * Gives a RecyclerView a FlexboxLayoutManager so its items wrap across rows, then builds its
 * BindingAdapter through setup with LikeListSetup(activity, 0) and keeps the result in adapter.
 */
package app.moments

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

import com.drake.brv.BindingAdapter
import com.drake.brv.utils.setup
import com.google.android.flexbox.FlexboxLayoutManager

class FlexboxAdapterSetup(view: RecyclerView, activity: AppCompatActivity) {
    val adapter: BindingAdapter

    init {
        view.layoutManager = FlexboxLayoutManager(
            activity
        )
        adapter = view.setup(
            LikeListSetup(activity, 0)
        )
    }
}
