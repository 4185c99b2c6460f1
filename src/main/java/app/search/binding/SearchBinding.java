/*
 * Wraps the search screen's root view with no child references; bind looks nothing up, so any view
 * passed in is accepted and returned by getRoot.
 */
package app.search.binding;

import android.view.View;
import androidx.viewbinding.ViewBinding;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for search.xml. */
public final class SearchBinding implements ViewBinding {
    private final View rootView;

    private SearchBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static SearchBinding bind(View rootView) {
        return new SearchBinding(rootView);
    }
}
