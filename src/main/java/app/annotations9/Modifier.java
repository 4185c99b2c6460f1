/*
 * Java modifier keywords as constants; ordinal() values follow the declaration order below.
 */
package app.annotations9;

public enum Modifier {
	PUBLIC,
	PROTECTED,
	PRIVATE,
	ABSTRACT,
	DEFAULT,
	STATIC,
	FINAL,
	TRANSIENT,
	VOLATILE,
	SYNCHRONIZED,
	NATIVE,
	STRICTFP;
}
