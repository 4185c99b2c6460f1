package base

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewbinding.ViewBinding
import com.belvivia.moss.base.manager.ActivityStack

/**
 * Base screen: inflates the binding from [createBinding], lays it out edge to edge with the
 * system-bar insets from [applyWindowInsets] as padding, shows a loading dialog on request and
 * hides the keyboard when a touch lands outside the focused text field.
 */
abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    private var _binding: ViewBinding? = null

    @Suppress("UNCHECKED_CAST")
    val binding: VB
        @JvmName("binding") get() = _binding as VB

    val mBinding: VB
        get() = binding

    fun getBinding(): VB = binding

    private var loadingDialog: Dialog? = null

    abstract fun createBinding(): ViewBinding

    fun requireBinding(): VB = binding

    /**
     * Returning false leaves the root without inset padding; [applyWindowInsets] is still called.
     */
    open fun shouldApplyInsets(): Boolean = true

    /**
     * Gets the system-bar insets and returns the part to pad the root view with.
     */
    open fun applyWindowInsets(insets: Insets): Insets = insets

    /**
     * Views whose touches keep the keyboard open (for example a send button).
     */
    open fun excludeHideKeyboardViews(): ArrayList<View> = arrayListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityStack.push(this)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val vb = createBinding()
        _binding = vb
        setContentView(vb.root)
        ViewCompat.setOnApplyWindowInsetsListener(vb.root) { view, windowInsets ->
            val bars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            val padding = applyWindowInsets(bars)
            if (shouldApplyInsets()) {
                view.setPadding(padding.left, padding.top, padding.right, padding.bottom)
            }
            windowInsets
        }
    }

    override fun onDestroy() {
        ActivityStack.remove(this)
        loadingDialog?.dismiss()
        loadingDialog = null
        super.onDestroy()
    }

    fun showLoading(show: Boolean) {
        if (!show) {
            hideLoading()
            return
        }
        if (isFinishing || isDestroyed) return
        val dialog = loadingDialog ?: createLoadingDialog(this).also { loadingDialog = it }
        if (!dialog.isShowing) dialog.show()
    }

    fun hideLoading() {
        loadingDialog?.takeIf { it.isShowing }?.dismiss()
    }

    fun setLoading(show: Boolean) = showLoading(show)

    fun dismissLoading() = hideLoading()

    fun startActivity(cls: Class<*>) {
        startActivity(Intent(this, cls))
    }

    inline fun <reified T : Activity> startActivity() {
        startActivity(T::class.java)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val focused = currentFocus
            if (focused is EditText && !isTouchInside(focused, ev) &&
                excludeHideKeyboardViews().none { isTouchInside(it, ev) }
            ) {
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(focused.windowToken, 0)
                focused.clearFocus()
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    private fun isTouchInside(view: View, ev: MotionEvent): Boolean {
        val rect = Rect()
        if (!view.getGlobalVisibleRect(rect)) return false
        return rect.contains(ev.rawX.toInt(), ev.rawY.toInt())
    }
}

/**
 * A plain progress spinner on a transparent window, used by the base screens' showLoading.
 */
internal fun createLoadingDialog(context: Context): Dialog = Dialog(context).apply {
    setContentView(ProgressBar(context))
    window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    setCanceledOnTouchOutside(false)
}
