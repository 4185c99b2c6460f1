/*
 * Groups five empty nested classes, each with only its default constructor and no fields.
 */
package com.belvivia.moss.my;

public final class MyMarkers {

    public static final class MyMarkerOne{
    }
    public static final class MyMarkerTwo{
    }
    public static final class MyMarkerThree{
    }
    public static final class MyMarkerFour{
    }
    public static final class MyMarkerFive{
    }
}
