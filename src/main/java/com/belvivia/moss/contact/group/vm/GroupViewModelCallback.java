/*
 * Unit-returning callback that reports a loading outcome to a group view model, choosing the
 * GroupVmLaunch step by action code. Code 0 runs loadGroupInfo, code 1 runs networkError, and
 * anything else runs joinRequestNetworkError.
 */
package com.belvivia.moss.contact.group.vm;

import androidx.lifecycle.ViewModelKt;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import kotlinx.coroutines.BuildersKt;

public final class GroupViewModelCallback implements Function0 {
    public final int action;
    /**
     * Held as the shared GroupBaseViewModel type so one class serves both view models; the
     * concrete type is fixed only when invoke casts it.
     */
    public final GroupBaseViewModel target;

    public GroupViewModelCallback(GroupBaseViewModel groupBaseViewModel, int i) {
        this.action = i;
        this.target = groupBaseViewModel;
    }

    @Override
    public final Object invoke() {
        int i = this.action;
        Unit unit = Unit.INSTANCE;
        GroupBaseViewModel groupBaseViewModel = this.target;
        switch (i) {
            case 0:
                // Codes 0 and 1 require a GroupInfoViewModel; any other code requires a
                // GroupJoinRequestVM, or the cast fails.
                GroupVmLaunch.loadGroupInfo((GroupInfoViewModel) groupBaseViewModel);
                return unit;
            case 1:
                GroupVmLaunch.networkError((GroupInfoViewModel) groupBaseViewModel);
                return unit;
            default:
                GroupVmLaunch.joinRequestNetworkError((GroupJoinRequestVM) groupBaseViewModel);
                return unit;
        }
    }
}
