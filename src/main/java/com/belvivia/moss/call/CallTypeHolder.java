/*
 * Groups four empty nested classes that have no fields or methods, so they serve only as distinct
 * types.
 */
package com.belvivia.moss.call;

public final class CallTypeHolder {
    public static final class CallTypeVariantA {}

    public static final class CallTypeVariantB {}

    public static final class CallTypeVariantC {}

    public static final class CallTypeVariantD {}
}
