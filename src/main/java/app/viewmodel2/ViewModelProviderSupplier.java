/*
 * Defers fetching a view model factory from an activity: invoke returns the owner's own factory
 * when selector is 0 and its default provider factory for any other value.
 */
package app.viewmodel2;

import base.BaseActivity2;
import kotlin.jvm.functions.Function0;

/**
 * Supplies a value taken from the owner; the selector picks which one.
 */
public final class ViewModelProviderSupplier implements Function0 {

    public final int selector;
    public final BaseActivity2 owner;

    public ViewModelProviderSupplier(BaseActivity2 owner, int selector) {
        this.selector = selector;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        int selector = this.selector;
        BaseActivity2 owner = this.owner;
        // The selector is fixed at construction, so each instance always calls the same owner
        // method; 1 and -1 both take the default branch.
        switch (selector) {
            case 0:
                int i = BaseActivity2.instanceCount;
                return owner.getViewModelFactory();
            default:
                return owner.getDefaultViewModelProviderFactory();
        }
    }
}
