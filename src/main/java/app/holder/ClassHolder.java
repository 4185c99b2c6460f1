/*
 * Groups two source-only annotations, dropped after compilation, with one final and one non-final
 * empty static nested class.
 */
package app.holder;


import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class ClassHolder {

    @Retention(RetentionPolicy.SOURCE)
    public @interface SourceKeep {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface SourceKeepAlt {
    }

    public final static class FinalHolder {
    }

    public static class PlainHolder {
    }
}
