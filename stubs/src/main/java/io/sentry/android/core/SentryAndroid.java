// Stand-in for Sentry for Android (crash reporting; sentry-android-core not reachable here): only the members this app calls.
package io.sentry.android.core;

import android.content.Context;

import io.sentry.ILogger;
import io.sentry.Sentry;

/**
 * Starts Sentry with Android options. This build does not send reports: the options are built
 * and handed to the configuration callback, and Sentry is started without a DSN, so captures are
 * dropped.
 */
public final class SentryAndroid {
    private SentryAndroid() {
    }

    public static void init(Context context, ILogger logger, Sentry.OptionsConfiguration<SentryAndroidOptions> configuration) {
        SentryAndroidOptions options = new SentryAndroidOptions();
        options.setLogger(logger);
        configuration.configure(options);
        options.setDsn("");
        Sentry.init(options);
    }
}
