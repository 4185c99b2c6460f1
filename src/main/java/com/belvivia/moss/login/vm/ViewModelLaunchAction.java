/*
 * Kotlin callback that, each time it is invoked, starts a new coroutine in the LoginVM's
 * viewModelScope. The coroutine runs a ViewModelLaunchBlock built from the owner, view model and
 * tag. invoke returns as soon as the coroutine is launched and does not wait for it.
 */
package com.belvivia.moss.login.vm;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelKt;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

/**
 * 在 ViewModel 作用域中启动协程
 */
public final class ViewModelLaunchAction implements Function0<Unit> {
    public final LoginVM viewModel;
    public final LifecycleOwner owner;
    public final String tag;

    public ViewModelLaunchAction(LoginVM viewModel, String tag, LifecycleOwner owner) {
        this.viewModel = viewModel;
        this.tag = tag;
        this.owner = owner;
    }

    @Override
    public final Unit invoke() {
        LoginVM viewModel = this.viewModel;
        // The coroutine belongs to the view model's scope, so it is cancelled when the view model
        // is cleared, not when the owner's lifecycle ends.
        kotlinx.coroutines.BuildersKt.launch(
            ViewModelKt.getViewModelScope(viewModel),
            kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
            new ViewModelLaunchBlock(owner, viewModel, tag, null));
        return Unit.INSTANCE;
    }
}
