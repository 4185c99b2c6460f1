/*
 * Provides a Kotlin callback that tells the SelectContactVM it holds that admins were added, by
 * calling onAdminsAdded() on each invoke. It then returns Unit, so it fits any Function0 slot.
 */
package com.belvivia.moss.contact.select.vm;

import androidx.lifecycle.ViewModelKt;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class LaunchViewModelAction implements Function0 {
    public final SelectContactVM viewModel;

    public LaunchViewModelAction(SelectContactVM selectContactViewModel) {
        this.viewModel = selectContactViewModel;
    }

    @Override
    public final Object invoke() {
        SelectContactVM viewModel = this.viewModel;
        viewModel.onAdminsAdded();
        return Unit.INSTANCE;
    }
}
