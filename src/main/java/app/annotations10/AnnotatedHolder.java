package app.annotations10;

import annotations3.Keep2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Keep2
public class AnnotatedHolder {

    /**
     * SOURCE retention: the compiler discards this marker, so reflection never sees it.
     */
    @Retention(RetentionPolicy.SOURCE)
    @Keep2
    public @interface SourceOnlyMarker {
    }
}
