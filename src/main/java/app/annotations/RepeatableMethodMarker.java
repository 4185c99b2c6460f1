/*
 * Runtime marker for methods and constructors that may be written several times on one element;
 * the compiler then wraps the copies in the nested container.
 */
package app.annotations;


import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Repeatable(RepeatableMethodMarker.RepeatableMethodMarkers.class)
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface RepeatableMethodMarker {

  /** Container for repeated {@link RepeatableMethodMarker} annotations. */
  @Documented
  @Retention(RetentionPolicy.RUNTIME)
  @Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
  @interface RepeatableMethodMarkers {
    // Holds the repeated markers in source order; the container's matching retention and targets
    // are what the compiler requires of this pairing.
    RepeatableMethodMarker[] value();
  }
}
