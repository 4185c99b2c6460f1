package dialogs

import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import dialog.BaseBindingDialogFragment

/**
 * Bottom sheet with a view model: once the view exists, creates the view model with
 * [createViewModel], then calls [setUpListeners] and [loadData].
 */
abstract class BaseVmBindingDialogFragment<VM : Any, VB : ViewBinding> : BaseBindingDialogFragment<VB>() {

    private var _viewModel: VM? = null

    val viewModel: VM
        @JvmName("viewModel") get() = _viewModel ?: createViewModel().also { _viewModel = it }

    val mViewModel: VM
        get() = viewModel

    fun getViewModel(): VM = viewModel

    abstract fun createViewModel(): VM

    open fun setUpListeners() {}

    open fun loadData() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel
        setUpListeners()
        loadData()
    }
}
