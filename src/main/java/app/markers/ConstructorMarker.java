package app.markers;

import meta.ConstructorMarkerMeta;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Usable on methods and constructors; the nested variant shares the same targets and meta
 * annotation.
 */
@ConstructorMarkerMeta
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface ConstructorMarker {
    // Package-private nested form with identical targets and retention.
    @ConstructorMarkerMeta
    @Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
    @Retention(RetentionPolicy.RUNTIME)
    @Documented
    @interface NestedConstructorMarker {
    }
}
