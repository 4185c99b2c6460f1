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

	@Override
	public final int hashCode() {
		// Consistent with equals: folds case of the converted key text per code point.
		String text = com.goterl.lazysodium.b_2.c(key);
		int h = 0;
		for (int i = 0; i < text.length(); ) {
			int cp = text.codePointAt(i);
			h = 31 * h + Character.toLowerCase(Character.toUpperCase(cp));
			i += Character.charCount(cp);
		}
		return h;
	}
}
