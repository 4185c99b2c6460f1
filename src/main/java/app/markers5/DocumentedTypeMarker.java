/*
 * Documented marker for types and packages kept in class files, with a nested Coverage enum of
 * NATIVE_ONLY and FULL.
 */
package app.markers5;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE, ElementType.PACKAGE})
public @interface DocumentedTypeMarker {

	enum Coverage {
		NATIVE_ONLY,
		FULL
	}
}
