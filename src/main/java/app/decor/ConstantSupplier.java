/*
 * Returns a fixed result for each kind when called with no arguments. Kind 0 yields Unit, kinds 1
 * and 2 yield null, kind 3 returns a shared default, and kind 4 throws. Kind 18 builds a new
 * object, and every other kind returns a log or error message about credentials, tokens, checksums
 * or requests. Kinds above 28 and negative kinds reach the default message.
 */
package app.decor;

import aws.sdk.kotlin.runtime.auth.credentials.u_2;


import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class ConstantSupplier implements Function0 {

    public final int kind;

    /**
     * The kind is set once and selects the branch on every invoke; it is not range-checked, so any
     * int is accepted.
     */
    public ConstantSupplier(final int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                return null;
            case 2:
                return null;
            case 3:
                return Defaults.Holder.DEFAULT;
            case 4:
                // This kind never returns a value; every call raises IllegalStateException.
                throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
            case 5:
                return "retrieving container credentials";
            case 6:
                return "failed to obtain credentials from container metadata service";
            case 7:
                // The message is built on each call from three static fields joined by slashes, so
                // the text reflects their values at that moment; fields holding A, B and C give a
                // message ending "A/B/C".
                return "Attempting to load credentials from env vars " + u_2.a + '/' + u_2.b + '/' + u_2.c;
            case 8:
                return "Received 404 from IMDS when loading profile information. Hint: This instance may not have an IAM role associated.";
            case 9:
                return "Attempting credential expiration extension due to a credential service availability issue. A refresh of these credentials will be attempted again in 15 minutes.";
            case 10:
                return "token refresh failed";
            case 11:
                return "Attempting to load token from file using legacy format";
            case 12:
                return "retrieving assumed credentials";
            case 13:
                return "sts refused to grant assumed role credentials";
            case 14:
                return "retrieving assumed credentials via web identity";
            case 15:
                return "sts refused to grant assumed role credentials from web identity";
            case 16:
                // Built the same way as kind 7, but from the three fields of s2_2.
                return "Attempting to load credentials from system properties " + s2_2.a + '/' + s2_2.b + '/' + s2_2.c;
            case 17:
                return "refreshing IMDS token";
            case 18:
                // Unlike the fixed branches, this creates a new d_2 instance on every call, so two
                // calls never return the same object.
                return new aws.sdk.kotlin.runtime.config.imds.d_2(new aws.sdk.kotlin.runtime.config.imds.d_2.a_2());
            case 19:
                return "refreshing credentials cache";
            case 20:
                return "cancelling in-flight call";
            case 21:
                return "Monitoring coroutine has been cancelled. Ending polling loop.";
            case 22:
                return "Attempting to reset soTimeout...";
            case 23:
                return "soTimeout reset.";
            case 24:
                return "request cancelled";
            case 25:
                return "Checksum was supplied via header: skipping checksum calculation";
            case 26:
                return "Checksum wasn't provided, selected, or isn't required: skipping checksum calculation";
            case 27:
                return "MD5 checksum was supplied via header, MD5 is not a supported algorithm, ignoring header";
            case 28:
                return "request failed with non-retryable error";
            // Reached for kind 29 and above and for every negative kind.
            default:
                return "operation started";
        }
    }
}
