/*
 * Builds, once at class initialization, a table indexed by SwipEnvironment ordinal that gives DEV
 * 1, STAGING 2, PREPROD 3 and PROD 4; slots for any other constant stay 0.
 */
package app.network2;

import com.dortevo.swipsdk.util.enums.SwipEnvironment;

public abstract class SwipEnvironmentMap {
    public static final int[] $SwitchMap$com$swip$swipsdk$util$enums$SwipEnvironment;

    static {
        int[] mapping = new int[SwipEnvironment.values().length];
        // Each assignment is wrapped so that a constant absent at run time skips its slot instead
        // of failing initialization.
        try {
            mapping[SwipEnvironment.DEV.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[SwipEnvironment.STAGING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[SwipEnvironment.PREPROD.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[SwipEnvironment.PROD.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$swip$swipsdk$util$enums$SwipEnvironment = mapping;
    }
}
