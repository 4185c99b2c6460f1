/*
 * Marker allowed only on package declarations, placed in package-info.java, and kept in class
 * files only.
 */
package app.annotations9;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.PACKAGE)
@Retention(RetentionPolicy.CLASS)
public @interface PackageMarker {
}
