package softinput

import android.view.View
import android.view.Window
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/** Keeps a bottom bar above the soft keyboard while it is shown. */
object SoftInputHelper {
    private val attached = mutableListOf<View>()

    /**
     * Lifts [bottomContainer] by the keyboard height whenever the keyboard shows in [window]; the
     * insets are read from [rootView] when given, else from the window's decor view.
     */
    fun attach(
        window: Window,
        bottomContainer: View,
        rootView: View?,
        fragmentContainer: View?,
        inputView: View?,
    ) {
        val root = rootView ?: window.decorView
        attached.add(root)
        ViewCompat.setOnApplyWindowInsetsListener(root) { _, insets ->
            val ime = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
            val bars = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            val lift = (ime - bars).coerceAtLeast(0).toFloat()
            bottomContainer.translationY = -lift
            fragmentContainer?.setPadding(0, 0, 0, lift.toInt())
            if (ime > 0) inputView?.requestFocus()
            insets
        }
    }

    /** Stops following the keyboard on every root attached so far. */
    fun detachAll() {
        attached.forEach { ViewCompat.setOnApplyWindowInsetsListener(it, null) }
        attached.clear()
    }
}

/** Detaches [SoftInputHelper] when the observed screen is destroyed. */
object SoftInputObserver : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        SoftInputHelper.detachAll()
    }
}
