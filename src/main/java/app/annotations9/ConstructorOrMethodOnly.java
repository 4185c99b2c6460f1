/*
 * Marker for constructors and methods only, with default class-file retention and no Javadoc
 * listing.
 */
package app.annotations9;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target({ElementType.CONSTRUCTOR, ElementType.METHOD})
public @interface ConstructorOrMethodOnly {
}
