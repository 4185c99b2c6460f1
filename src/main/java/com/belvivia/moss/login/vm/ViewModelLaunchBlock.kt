package com.belvivia.moss.login.vm

import androidx.lifecycle.LifecycleOwner
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Continues a key login on the view model's scope once the previous session is logged out. */
class ViewModelLaunchBlock(
    private val owner: LifecycleOwner,
    private val vm: LoginVM,
    private val privateKeyHex: String?,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        vm.loginKeyCoroutine(owner, privateKeyHex)
    }
}
