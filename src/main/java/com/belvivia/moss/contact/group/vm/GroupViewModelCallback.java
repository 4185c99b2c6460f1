package com.belvivia.moss.contact.group.vm;

import androidx.lifecycle.v2_2;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import kotlinx.coroutines.k_2;

/**
 * Code 0 loads group info, code 1 emits a network error, and any other code emits a join-request
 * network error.
 */
public final class GroupViewModelCallback implements Function0 {
    public final int action;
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
                // GroupJoinRequestViewModel, or the cast fails.
                k_2.c(v2_2.a((GroupInfoViewModel) groupBaseViewModel), null, new LoadGroupInfoCoroutine((GroupInfoViewModel) groupBaseViewModel, null), 3);
                return unit;
            case 1:
                k_2.c(v2_2.a((GroupInfoViewModel) groupBaseViewModel), null, new NetworkErrorEmitter((GroupInfoViewModel) groupBaseViewModel, null), 3);
                return unit;
            default:
                k_2.c(v2_2.a((GroupJoinRequestViewModel) groupBaseViewModel), null, new JoinRequestNetworkErrorEmitter((GroupJoinRequestViewModel) groupBaseViewModel, null), 3);
                return unit;
        }
    }
}
