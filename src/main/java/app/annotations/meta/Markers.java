/*
 * Final holder class nesting two member-less annotations with identical targets (parameters,
 * methods, constructors) and class-file retention, so the two differ only by name.
 */
package app.annotations.meta;

import java.lang.annotation.ElementType;
import java.lang.annotation.RetentionPolicy;

public final class Markers {

    @java.lang.annotation.Target({ElementType.PARAMETER, ElementType.METHOD, ElementType.CONSTRUCTOR})
    @java.lang.annotation.Retention(RetentionPolicy.CLASS)
    public @interface ParameterMarker {

    }

    @java.lang.annotation.Target({ElementType.PARAMETER, ElementType.METHOD, ElementType.CONSTRUCTOR})
    @java.lang.annotation.Retention(RetentionPolicy.CLASS)
    public @interface MethodParameterMarker {

    }
}
