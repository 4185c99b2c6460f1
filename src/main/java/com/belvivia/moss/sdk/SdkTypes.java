/*
 * Holds one empty nested class that has no fields or methods.
 */
package com.belvivia.moss.sdk;

public final class SdkTypes {

    public static final class SdkMarker {}
}
