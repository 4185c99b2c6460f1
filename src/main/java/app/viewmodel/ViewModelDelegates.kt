/*
 * Wraps ViewModelLazy in delegates for fragment, dialog and activity base classes. Nothing is
 * created until the Lazy value is first read, and the store and factory lambdas run only at that
 * moment. The forms named viewModelForIOf and viewModelForNOf in Java take the host as an argument
 * and forward to the matching extension.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelStore
import base.BaseActivity2
import app.fragment.BaseBindingFragment
import base.BaseConversationFragment
import dialogs.BaseVmBindingDialogFragment
import kotlin.reflect.KClass

typealias NullInitializer = () -> ViewModelStore

/**
 * thisRef is nullable but is dereferenced with !! inside both lambdas. A null host therefore
 * throws NullPointerException on the first read of the value, not when the delegate is made.
 */
fun <VM : ViewModel> viewModelForE(
    thisRef: BaseBindingFragment<*, *>?,
    viewModelClass: KClass<VM>,
    initializer: NullInitializer? = null
): Lazy<VM> = ViewModelLazy(viewModelClass, initializer ?: { thisRef!!.viewModelStore }, { thisRef!!.defaultViewModelProviderFactory })

/**
 * Each helper keeps the view model in the given store, or else the host's own, and has the host's
 * default factory make it.
 */
fun <VM : ViewModel> BaseConversationFragment<*, *>.viewModelForI(
    viewModelClass: KClass<VM>,
    initializer: NullInitializer? = null
): Lazy<VM> = ViewModelLazy(viewModelClass, initializer ?: { viewModelStore }, { defaultViewModelProviderFactory })

/**
 * JvmName gives Java callers a separate name for this overload, which takes the owner as a
 * parameter.
 */
@JvmName("viewModelForIOf")
fun <VM : ViewModel> viewModelForI(
    owner: BaseConversationFragment<*, *>,
    viewModelClass: KClass<VM>,
    initializer: NullInitializer? = null
): Lazy<VM> = owner.viewModelForI(viewModelClass, initializer)

fun <VM : ViewModel> BaseVmBindingDialogFragment<*, *>.viewModelForG(
    viewModelClass: KClass<VM>,
    initializer: NullInitializer? = null
): Lazy<VM> = ViewModelLazy(viewModelClass, initializer ?: { viewModelStore }, { defaultViewModelProviderFactory })

fun <VM : ViewModel> BaseActivity2<*, *>.viewModelForN(
    viewModelClass: KClass<VM>,
    viewModelStoreProvider: NullInitializer? = null
): Lazy<VM> = ViewModelLazy(viewModelClass, viewModelStoreProvider ?: { viewModelStore }, { defaultViewModelProviderFactory })

/**
 * JvmName gives Java callers a separate name for this overload, which takes the owner as a
 * parameter.
 */
@JvmName("viewModelForNOf")
fun <VM : ViewModel> viewModelForN(
    owner: BaseActivity2<*, *>,
    viewModelClass: KClass<VM>,
    viewModelStoreProvider: NullInitializer? = null
): Lazy<VM> = owner.viewModelForN(viewModelClass, viewModelStoreProvider)
