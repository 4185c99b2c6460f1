/*
 * Creates a ViewModel of the requested class through ViewModelInstantiator and ignores the
 * creation extras; the cast back to T is unchecked.
 */
package app.viewmodel3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

internal object ViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T {
        return ViewModelInstantiator.createViewModel(modelClass.java) as T
    }
}
