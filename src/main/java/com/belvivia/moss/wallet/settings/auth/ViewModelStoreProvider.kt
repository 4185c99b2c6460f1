/*
 * Gives the ViewModelStore of the fragment returned by the wrapped FragmentProvider, looked up on
 * each call.
 */
package com.belvivia.moss.wallet.settings.auth

import androidx.lifecycle.ViewModelStore
import kotlin.jvm.functions.Function0

class ViewModelStoreProvider(
    private val fragmentProvider: FragmentProvider,
) : Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore = fragmentProvider.invoke().viewModelStore
}
