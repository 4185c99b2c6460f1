// Stand-in for Sentry for Android (crash reporting; sentry-android-core not reachable here): only the members this app calls.
package io.sentry.android.core;

import io.sentry.SentryOptions;

/** Sentry options plus the Android-only switches this app sets. */
public class SentryAndroidOptions extends SentryOptions {
    private boolean enableUserInteractionTracing;
    private boolean attachScreenshot;
    private boolean attachViewHierarchy;
    private boolean tombstoneEnabled;
    private boolean attachAnrThreadDump;

    public boolean isEnableUserInteractionTracing() {
        return enableUserInteractionTracing;
    }

    public void setEnableUserInteractionTracing(boolean value) {
        enableUserInteractionTracing = value;
    }

    public boolean isAttachScreenshot() {
        return attachScreenshot;
    }

    public void setAttachScreenshot(boolean value) {
        attachScreenshot = value;
    }

    public boolean isAttachViewHierarchy() {
        return attachViewHierarchy;
    }

    public void setAttachViewHierarchy(boolean value) {
        attachViewHierarchy = value;
    }

    public boolean isTombstoneEnabled() {
        return tombstoneEnabled;
    }

    public void setTombstoneEnabled(boolean value) {
        tombstoneEnabled = value;
    }

    public boolean isAttachAnrThreadDump() {
        return attachAnrThreadDump;
    }

    public void setAttachAnrThreadDump(boolean value) {
        attachAnrThreadDump = value;
    }
}
