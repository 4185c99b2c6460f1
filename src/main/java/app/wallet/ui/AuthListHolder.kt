package app.wallet.ui

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.belvivia.moss.wallet.settings.auth.AuthFragment
import com.belvivia.moss.wallet.settings.security.limit.DispatchingLambda

class AuthListHolder(authFragment: AuthFragment, recyclerView: RecyclerView) {
    val adapter: BindingAdapter
    var imgArr: ImageView? = null

    /** The status icon of the authorization row, set when that row is bound. */
    var iconView: ImageView? = null

    /**
     * The endless spin of the status icon while the authorization is in progress; created on
     * first use, for the icon bound at that time.
     */
    val rotateAnimation: Lazy<ObjectAnimator> = lazy {
        ObjectAnimator.ofFloat(iconView, "rotation", 0f, 360f).apply {
            duration = 1000L
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
        }
    }
    /**
     * Created lazily, so the lambda runs only on first access.
     */
    val limitLazy = lazy(DispatchingLambda(this, 2))

    init {
        // Layout setup happens before setup() so the adapter attaches to a configured
        // RecyclerView.
        recyclerView.linear()
        adapter = recyclerView.setup(
            androidx.compose.runtime.AdapterCallbackDispatcher(12, this, authFragment)
        )
    }
}
