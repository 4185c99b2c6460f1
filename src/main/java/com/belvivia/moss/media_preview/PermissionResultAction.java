/*
 * Kotlin one-argument callback for a Boolean result, with its behaviour chosen by kind. A true
 * value opens the app settings screen for the host. For any kind other than 0, the host then goes
 * back whatever the value was.
 */
package com.belvivia.moss.media_preview;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentActivity;

import com.belvivia.moss.base.util.ActivityUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PermissionResultAction implements Function1 {
    public final int kind;
    public final FragmentActivity host;

    public PermissionResultAction(FragmentActivity host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 0: {
                // The argument must be a Boolean; null or any other type makes this unboxing cast
                // throw.
                if ((boolean) value)
                    ActivityUtils.INSTANCE.openAppSettings(host);
                return Unit.INSTANCE;
            }
            default: {
                ComponentActivity activity = host;
                if ((boolean) value) ActivityUtils.INSTANCE.openAppSettings(activity);
                // This runs after the settings launch, so the host goes back even when the user
                // has just been sent to the settings screen.
                activity.onBackPressed();

                return Unit.INSTANCE;
            }
        }
    }
}
