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
        @JvmName("viewModel") get() = _viewModel ?: createViewModel().also { _viewModel = it }

    val mViewModel: VM
        get() = viewModel

    fun getViewModel(): VM = viewModel

    init {
        instanceCount++
    }

    abstract fun createViewModel(): VM

    open fun setupViews() {}

    open fun loadData() {}

    /**
     * Text describing this screen's data, for debugging.
     */
    open fun getDebugInfo(): String = ""

    open fun getViewModelFactory(): ViewModelProvider.Factory = defaultViewModelProviderFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel
        setupViews()
        loadData()
    }
}
