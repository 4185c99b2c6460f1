/*
 * Handles a click on the notification screen in one of two ways picked by mode: 0 calls
 * ActivityUtils.openNotificationSettings, and any other value opens WebActivity on the start URL
 * that Language supplies.
 */
package com.belvivia.moss.my.settings;

import android.content.Context;
import android.view.View;

import com.belvivia.moss.base.util.ActivityUtils;
import com.belvivia.moss.sdk.util.Language;
import com.belvivia.moss.toolkit.web.WebActivity;

public final /* synthetic */ class NotificationClickListener implements View.OnClickListener {
    public final /* synthetic */ int mode;
    public final /* synthetic */ NotificationActivity activity;

    public /* synthetic */ NotificationClickListener(NotificationActivity notificationActivity, int i) {
        this.mode = i;
        this.activity = notificationActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.mode;
        // The activity itself serves as the Context, both for the settings call and for building
        // and starting the web intent.
        Context context = this.activity;
        switch (i) {
            case 0:
                ActivityUtils.INSTANCE.openNotificationSettings(context);
                return;
            default:
                context.startActivity(WebActivity.WebActivityLauncher.INSTANCE.createIntent(context, Language.Companion.getAppStartUrl()));
                return;
        }
    }
}
