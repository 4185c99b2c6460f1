/*
 * Nests a marker annotation whose SOURCE retention keeps it out of class files.
 */
package app.annotations10;


import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class AnnotatedHolder {

    @Retention(RetentionPolicy.SOURCE)
    public @interface SourceOnlyMarker {
    }
}
