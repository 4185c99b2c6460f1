/*
 * Hands a string to a join-result callback in two steps. Kind 0 posts a copy of itself with kind 1
 * through DbDispatch.postSimple, and kind 1, like any other kind, calls the callback with the
 * input.
 */
package com.belvivia.moss.base.manager;

import com.belvivia.moss.contact.group.vm.JoinResultCallback;
import com.belvivia.moss.sdk.repo.DbDispatch;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ViewModelInputTask implements Function0 {
    public final int kind;
    public final JoinResultCallback viewModel;
    public final String input;


    public ViewModelInputTask(JoinResultCallback viewModel, String input, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.input = input;
    }

    @Override
    public final Object invoke() {
        Unit kotlinUnit = Unit.INSTANCE;

        switch (this.kind) {
            case 0:
                // case 0
                JoinResultCallback vm = this.viewModel;
                String str = this.input;
                // The posted task keeps the same callback and input, so the callback runs only
                // when that task runs.
                DbDispatch.postSimple(new ViewModelInputTask(vm, str, 1));
                break;
            default:
                //case 1
                this.viewModel.invoke(this.input);
                break;
        }

        return kotlinUnit;
    }
}
