/*
 * Source-only marker for local variables, with a nested Kind enum naming JAVA_ITERATOR and
 * FAST_ENUMERATION.
 */
package app.markers5;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.LOCAL_VARIABLE)
public @interface LocalIteratorHint {
	enum Kind {
		JAVA_ITERATOR,
		FAST_ENUMERATION
	}
}
