/*
 * Immutable pair of long start and end values, with no check that start <= end.
 */
package app.data;

public final class Interval {

	public Interval(long start, long end) {
		this.start = start;
		this.end = end;
	}
	public final long start,end;

	public static final class Builder {}
}
