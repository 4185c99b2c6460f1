/*
 * Groups four empty nested classes with no fields or methods of their own.
 */
package com.belvivia.moss.moments;

public final class MomentsTypes {

    public static final class MomentsTypeOne{
    }
    public static final class MomentsTypeTwo{
    }
    public static final class MomentsTypeThree{
    }
    public static final class MomentsTypeFour{
    }
}
