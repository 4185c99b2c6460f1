/*
 * Immutable pair of long lower and upper values; the constructor does not check that lower is at
 * most upper.
 */
package app.data;

public final class Bounds {
	public Bounds(long lower, long upper) {
		this.lower = lower;
		this.upper = upper;
	}

	final public long lower;
	final public long upper;

	public static final class Builder {
		public long lower;
		public long upper;
	}
	public static final int ZERO = 0;
}
