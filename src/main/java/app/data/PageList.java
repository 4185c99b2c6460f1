/*
 * Immutable name plus raw entry list; the constructor stores the caller's list reference as
 * passed, so later changes the caller makes to that list show through entries.
 */
package app.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PageList {

	public PageList(String name, List entries) {
		this.name = name;
		this.entries = entries;
	}

	public final String name;
	public final List entries;

	public static final class Builder {
		public Builder() {
			name = "";
			entries = new ArrayList<>();
		}

		public String name;
		public List entries;
	}

	public static final int EMPTY = 0;

	static {
		// Runs once at class initialization: creates a Builder, whose constructor supplies a new
		// empty ArrayList, and wraps that list in a read-only view.
		Builder b= new Builder();
		List items = Collections.unmodifiableList(b.entries);
	}
}
