/*
 * Holds one empty nested class that has no fields or methods.
 */
package com.belvivia.moss.proxy;

public final class ProxyTypes {

    public static final class ProxyMarker {}
}
