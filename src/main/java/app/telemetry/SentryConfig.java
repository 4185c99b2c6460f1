/*
 * A static initializer builds one r6_2 from setter calls, creates three l4_2 instances that share
 * it, and passes all three to the r4_2 stored in hub. It runs once, on first class initialization,
 * and it is the only place the final static fields are assigned.
 */
package app.telemetry;

import com.google.firebase.messaging.l_2;

import io.sentry.UncaughtExceptionHandlerIntegration;
import io.sentry.r6_2;

public abstract class SentryConfig {
    public static final r6_2 options;
    public static final l4_2 transport;
    public static final r4_2 hub;


    static {
        options = new r6_2(false);

        options.setDsn("https://public_key_placeholder@o0.ingest.us.sentry.io/0");
        options.setRelease("com.example.sdk@1.4.3(10403)");
        options.setDebug(true);
        options.setEnableUncaughtExceptionHandler(false);
        options.setEnableAutoSessionTracking(false);
        options.setSampleRate(0.0);
        options.setTracesSampleRate(0.0);
        options.setSendDefaultPii(true);
        options.getLogs().a = true;
        options.setBeforeSend(new l_2(11));

        // transport1 and transport2 stay local; only the third instance is published through the
        // transport field, and the integration is added to options before i.l receives hub and
        // options.
        l4_2 transport1 = new l4_2(options);
        l4_2 transport2 = new l4_2(options);
        transport = new l4_2(options);

        UncaughtExceptionHandlerIntegration i = new UncaughtExceptionHandlerIntegration();

        transport1.t = new j5_2(options);

        hub = new r4_2(transport1, transport2, transport);

        options.addIntegration(i);
        i.l(hub, options);
    }
}
