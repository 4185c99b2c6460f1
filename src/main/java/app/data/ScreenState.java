/*
 * Immutable holder for a screen's header Bounds, raw item list, footer Wrapper and title; each
 * argument is stored as passed, so a list shared with the caller can still change under it.
 */
package app.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ScreenState {

	public ScreenState(Bounds header, List items, Wrapper footer, String title) {
		this.header = header;
		this.items = items;
		this.footer = footer;
		this.title = title;
	}

	public static final int NONE = 0;

	public final Bounds header;
	public final List items;
	public final Wrapper footer;
	public final String title;

	/**
	 * Starts with a null header and footer and a fresh empty list; because items is final, callers
	 * fill this one list rather than replacing it.
	 */
	public static final class Builder {
		public Builder() {
			header = null;
			items = new ArrayList<>();
			footer = null;
			title = "";
		}

		public Bounds header;
		public final ArrayList items;
		public Wrapper footer;
		public String title;
	}

	static {
		Builder b= new Builder();
		List items = Collections.unmodifiableList(b.items);
	}
}
