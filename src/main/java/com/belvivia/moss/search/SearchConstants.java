/*
 * Holds three empty nested marker classes that have no fields or methods.
 */
package com.belvivia.moss.search;

public final class SearchConstants {

    public static final class SearchItemA {
    }

    public static final class SearchItemB {
    }

    public static final class SearchItemC {
    }
}
