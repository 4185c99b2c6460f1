package app.decor

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView

import androidx.emoji2.emojipicker.EmojiView


import com.belvivia.moss.base.util.show
import refreshconstant.RefreshState


import app.binding2.Auth2FVerifyBinding
import app.moments.binding.ActivityCreateMomentsBinding
import app.ui.binding.HomeFragmentBinding
import app.binding.SearchBinding
import app.utils.focusShowInput


/**
 * Runs one of several unrelated deferred actions picked by kind, so a single Runnable type can be
 * posted for each. The target must be of the type its kind casts to, or run throws
 * ClassCastException. Any kind not listed does nothing.
 */
class ActionRunnable(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (target as com.belvivia.moss.base.widget.CopyView).run {
                setImageResource(defaultIcon)
            }
            4 -> {
                val runnable = target as Runnable
                // Priority is raised on the calling thread before the wrapped runnable runs and is
                // not restored afterwards.
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_AUDIO)
                runnable.run()
            }
            10 -> (target as ImageView).sendAccessibilityEvent(128)
            11 -> (target as EmojiView).sendAccessibilityEvent(128)
            17 -> (target as com.drake.brv.PageRefreshLayout).run {
                // Loading is started only from the idle state, so repeated posts do not restart a
                // refresh in progress.
                if (state == RefreshState.None) {
                    y(RefreshState.Loading)
                    c(this)
                }
            }
            19 -> (target as com.belvivia.moss.home.HomeFragment).run {
                val view = (getBinding() as HomeFragmentBinding).textStickyHolder
                // Shown only if not already visible, avoiding a repeated show call.
                if (view.visibility != View.VISIBLE) {
                    (getBinding() as HomeFragmentBinding).textStickyHolder.show()
                }
            }
            20 -> (target as com.belvivia.moss.moments.ui.moments.create.CreateMomentsActivity).run {
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

                (getBinding() as ActivityCreateMomentsBinding).run {
                    // Focus is requested before showSoftInput, since the input method attaches to
                    // the focused view.
                    createMomentsInput.requestFocus()
                    imm.showSoftInput(createMomentsInput, InputMethodManager.SHOW_IMPLICIT)
                }
            }
            21 -> (target as com.belvivia.moss.search.SearchActivity).run {

                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

                (getBinding() as SearchBinding).run {

                    searchInput.requestFocus()

                    imm.showSoftInput(searchInput, InputMethodManager.SHOW_IMPLICIT)
                }
            }
            22 -> (target as com.belvivia.moss.wallet.settings.security.auth2f.verify.Auth2FVerifyActivity).run {
                (getBinding() as Auth2FVerifyBinding).etCode.focusShowInput(window)
            }
            // Posted by the carousel's layout-change listener: lay the carousel out again.
            24 -> (target as androidx.recyclerview.widget.RecyclerView.LayoutManager).requestLayout()
            // The other kinds of the merged library runnable (video frames, smart-refresh
            // callbacks, ...) have no caller in the app and were removed.
            else -> Unit
        }
    }
}
