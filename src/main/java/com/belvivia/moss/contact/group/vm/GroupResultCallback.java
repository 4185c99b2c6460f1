/*
 * Callback carrying a group view model and a result object whose real types depend on the action
 * code. Code 0 casts them to GroupInfoViewModel and JoinGroupRes for joinSuccess. Code 1 posts a
 * code-0 copy through DbDispatch.postSimple. Other codes cast them to GroupJoinRequestVM and
 * GroupCreateRes for joinRequestSuccess.
 */
package com.belvivia.moss.contact.group.vm;

import androidx.lifecycle.ViewModelKt;

import com.belvivia.moss.sdk.model.res.GroupCreateRes;
import com.belvivia.moss.sdk.model.res.JoinGroupRes;
import com.belvivia.moss.sdk.repo.DbDispatch;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import kotlinx.coroutines.BuildersKt;

public final class GroupResultCallback implements Function0 {
    public final int action;
    public final GroupBaseViewModel viewModel;
    /**
     * Held as Object: the caller must supply the type its code expects, or invoke throws
     * ClassCastException.
     */
    public final Object result;

    public GroupResultCallback(GroupBaseViewModel groupBaseViewModel, Object obj, int i) {
        this.action = i;
        this.viewModel = groupBaseViewModel;
        this.result = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.action;
        Unit unit = Unit.INSTANCE;
        GroupBaseViewModel groupBaseViewModel = this.viewModel;
        Object obj = this.result;
        switch (i) {
            case 0:
                GroupVmLaunch.joinSuccess((GroupInfoViewModel) groupBaseViewModel, (JoinGroupRes) obj);
                return unit;
            case 1:
                // The repost keeps the same view model and result, so a code-1 callback needs the
                // code-0 types too.
                DbDispatch.postSimple(new GroupResultCallback(groupBaseViewModel, obj, 0));
                return unit;
            default:
                GroupVmLaunch.joinRequestSuccess((GroupJoinRequestVM) groupBaseViewModel, (GroupCreateRes) obj);
                return unit;
        }
    }
}
