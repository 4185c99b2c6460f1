package base

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding

/**
 * Base screen with a view model: after the binding is set, creates the view model with
 * [createViewModel], then calls [setupViews] and [loadData].
 */
abstract class BaseActivity2<VM : Any, VB : ViewBinding> : BaseActivity<VB>() {

    companion object {
        @JvmField
        var instanceCount = 0
    }

    private var _viewModel: VM? = null

    val viewModel: VM
        get() = _viewModel ?: createViewModel().also { _viewModel = it }

    init {
        instanceCount++
    }

    abstract fun createViewModel(): VM

    open fun setupViews() {}

    open fun loadData() {}

    open fun getViewModelFactory(): ViewModelProvider.Factory = defaultViewModelProviderFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel
        setupViews()
        loadData()
    }
}
