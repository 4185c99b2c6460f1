/*
 * Provides a Kotlin callback that asks HomeApp to refresh group messages for the User captured at
 * construction. It returns Unit after the refresh call.
 */
package com.belvivia.moss.home;

import com.belvivia.moss.sdk.model.req.account.User;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class GroupMessageRefreshAction implements Function0<Unit> {
    public final int type;
    public final HomeApp homeApp;
    public final User user;

    public GroupMessageRefreshAction(HomeApp homeApp, User user, int type) {
        this.type = type;
        this.homeApp = homeApp;
        this.user = user;
    }

    @Override
    public final Unit invoke() {
        // All four branches make the same refreshGroupMessage(user) call, so the type never
        // changes the outcome; it is kept only to tell instances apart.
        switch (type) {
            case 0:
                homeApp.refreshGroupMessage(user);
                break;
            case 1:
                homeApp.refreshGroupMessage(user);
                break;
            case 2:
                homeApp.refreshGroupMessage(user);
                break;
            default:
                homeApp.refreshGroupMessage(user);
                break;
        }
        return Unit.INSTANCE;
    }
}
