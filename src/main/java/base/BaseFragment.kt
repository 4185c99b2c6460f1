/*
 * Keeps a subclass's binding for typed access and one loading dialog shared by showLoading and
 * hideLoading. onCreateView stores whatever createBinding returns and hands back its root.
 * onDestroyView dismisses the dialog and forgets it, so the next showLoading builds a fresh one.
 */
package base

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * Base page fragment: its view is the binding made by [createBinding], dropped again with the view.
 */
abstract class BaseFragment<VB : ViewBinding> : Fragment() {

    private var _binding: ViewBinding? = null

    @Suppress("UNCHECKED_CAST")
    val binding: VB
        /**
         * The cast is unchecked, so a createBinding result of another type surfaces as a
         * ClassCastException only where a caller uses it as the concrete type.
         */
        @JvmName("binding") get() = _binding as VB

    val mBinding: VB
        get() = binding

    fun getBinding(): VB = binding

    private var loadingDialog: Dialog? = null

    abstract fun createBinding(): ViewBinding

    fun requireBinding(): VB = binding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val vb = createBinding()
        _binding = vb
        return vb.root
    }

    override fun onDestroyView() {
        hideLoading()
        loadingDialog = null
        super.onDestroyView()
    }

    fun showLoading(show: Boolean = true) {
        if (!show) {
            hideLoading()
            return
        }
        // Returns without effect when the fragment has no context, so no dialog is made while
        // detached.
        val context = context ?: return
        // The dialog is made once and reused; the isShowing check keeps repeated calls from
        // showing it twice.
        val dialog = loadingDialog ?: createLoadingDialog(context).also { loadingDialog = it }
        if (!dialog.isShowing) dialog.show()
    }

    fun hideLoading() {
        loadingDialog?.takeIf { it.isShowing }?.dismiss()
    }
}
