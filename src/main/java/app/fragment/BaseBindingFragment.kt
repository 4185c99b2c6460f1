package app.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import base.BaseFragment

/**
 * Page fragment with a view model: once the view exists, creates the view model with
 * [createViewModel], then calls [setupViews] and [loadData].
 */
abstract class BaseBindingFragment<VM : Any, VB : ViewBinding> : BaseFragment<VB>() {

    private var _viewModel: VM? = null

    val viewModel: VM
        @JvmName("viewModel") get() = _viewModel ?: createViewModel().also { _viewModel = it }

    val mViewModel: VM
        get() = viewModel

    fun getViewModel(): VM = viewModel

    abstract fun createViewModel(): VM

    open fun setupViews() {}

    open fun loadData() {}

    open fun getViewModelFactory(): ViewModelProvider.Factory = defaultViewModelProviderFactory

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel
        setupViews()
        loadData()
    }
}
