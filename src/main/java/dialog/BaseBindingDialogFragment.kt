/*
 * Bottom-sheet base that keeps the binding from createBinding, exposes it under several names, and
 * manages one reusable loading dialog. onCreateView stores the binding before returning its root,
 * so binding is usable from onViewCreated onward. onDestroyView dismisses and drops the loading
 * dialog, so a later view creates a fresh one.
 */
package dialog

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import base.createLoadingDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Bottom sheet whose content is the binding made by [createBinding]; the sheet background is
 * transparent so the layout draws its own rounded panel.
 */
abstract class BaseBindingDialogFragment<VB : ViewBinding> : BottomSheetDialogFragment() {

    private var _binding: ViewBinding? = null

    @Suppress("UNCHECKED_CAST")
    val binding: VB
        /**
         * JvmName keeps the property's Java getter from clashing with the explicit getBinding()
         * function below. The cast is unchecked because createBinding returns a plain ViewBinding.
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

    override fun onStart() {
        super.onStart()
        (view?.parent as? View)?.setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onDestroyView() {
        hideLoading()
        loadingDialog = null
        super.onDestroyView()
    }

    fun showLoading(show: Boolean = true, isCancelable: Boolean = true, onCancel: () -> Unit = {}) {
        if (!show) {
            hideLoading()
            return
        }
        // With no context, as when the fragment is detached, nothing is shown.
        val context = context ?: return
        // The dialog is created on first use and then reused. Each call replaces its cancelable
        // flag and cancel listener, and a dialog that is already visible is not shown again.
        val dialog = loadingDialog ?: createLoadingDialog(context).also { loadingDialog = it }
        dialog.setCancelable(isCancelable)
        dialog.setOnCancelListener { onCancel() }
        if (!dialog.isShowing) dialog.show()
    }

    fun hideLoading() {
        loadingDialog?.takeIf { it.isShowing }?.dismiss()
    }
}
