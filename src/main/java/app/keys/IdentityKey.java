/*
 * Equality is reference identity, the same result Object.equals gives, and hashCode stays
 * Object's.
 */
package app.keys;

public class IdentityKey {

	@Override
	public final boolean equals(Object obj) {
		if (obj instanceof IdentityKey) {
			return this == obj;
		}
		return false;
	}
}
