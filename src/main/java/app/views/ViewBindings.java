/*
 * Searches the children of a view for the given id and returns the first match, or null.
 */
package app.views;

import android.view.View;
import android.view.ViewGroup;

public class ViewBindings {
	public static View findDescendantView(View root, int id) {
		if (root instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) root;
			final int number = group.getChildCount();
			for (int i=0; i<number; ++i) {
				final View child = group.getChildAt(i);
				// findViewById checks the child itself and then its subtree, so root itself is
				// never matched; a root that is not a ViewGroup always gives null.
				View view = child.findViewById(id);
				if (view != null) {
					return view;
				}
			}
		}
		return null;
	}
}
