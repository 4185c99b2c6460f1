/*
 * Runnable grouping five unrelated no-argument actions that kind selects. 0 calls CallClient.c(),
 * 1 touches a static field, 2 calls ModuleManager.d(), 3 records a thread id, and any other value
 * calls SentryNdk.a().
 */
package app.call;

import android.os.Process;

import co.torvavel.CallClient;

import com.xiaojinzi.component.impl.application.ModuleManager;


public final class MiscTask implements Runnable {
    // Selects what run() does.
    public final int kind;

    public MiscTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                CallClient.c();
                return;
            case 1: {
                // Only reads the field, which loads the class.
                int value = AlarmManagerSchedulerBroadcastReceiver.a;
                return;
            }
            case 2:
                ModuleManager.d();
                return;
            case 3: {
                // Reading the static instance forces f_2 to load before its static b is assigned.
                io.sentry.android.core.internal.util.f_2 instance = io.sentry.android.core.internal.util.f_2.a;
                // Stores the kernel thread id of whichever thread runs this task, so the value
                // depends on the executor used.
                io.sentry.android.core.internal.util.f_2.b = Process.myTid();
                return;
            }
            default:
                SentryNdk.a();
                return;
        }
    }
}
