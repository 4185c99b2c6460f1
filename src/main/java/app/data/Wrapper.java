/*
 * Immutable wrapper around a single Interval reference, which the constructor accepts even when
 * null.
 */
package app.data;

public final class Wrapper {

	public Wrapper(Interval range) {
		this.range = range;
	}

	public final Interval range;

	public static final class Builder {}
}
