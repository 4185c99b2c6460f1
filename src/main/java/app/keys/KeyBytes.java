package app.keys;

public class KeyBytes {
	public byte[] key;

	@Override
	public final boolean equals(Object obj) {
		// Matches any KeyBytes whose converted key text is equal, ignoring case.
		if (obj instanceof KeyBytes) {
			return com.goterl.lazysodium.b_2.c(((KeyBytes)obj).key).equalsIgnoreCase(com.goterl.lazysodium.b_2.c(key));
		}
		return false;
	}
}
