package app.holder;

import annotations3.Keep2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class ClassHolder {

    /**
     * Source retention: discarded at compile time, so absent from class files.
     */
    @Keep2
    @Retention(RetentionPolicy.SOURCE)
    public @interface SourceKeep {
    }

    @Keep2
    @Retention(RetentionPolicy.SOURCE)
    public @interface SourceKeepAlt {
    }

    public final static class FinalHolder {
    }

    public static class PlainHolder {
    }
}
