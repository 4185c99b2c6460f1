/*
 * Binds one language list row. bind casts the inflated view to a FrameLayout, requires a name
 * TextView and a selection ImageView beneath it, and returns a holder exposing both. The name is
 * looked up before the selection mark, and whichever is first absent raises a NullPointerException
 * carrying that ID's resource name.
 */
package app.binding3;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import orzs.faawt.ckj_20260322175801.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LanguageItemBinding implements ViewBinding {
    public final FrameLayout rootLayout;

    public final FrameLayout container;

    public final TextView languageName;

    public final ImageView languageSelected;

    public LanguageItemBinding(
            FrameLayout rootLayout,
            FrameLayout container,
            TextView languageName,
            ImageView languageSelected) {
        this.rootLayout = rootLayout;
        this.container = container;
        this.languageName = languageName;
        this.languageSelected = languageSelected;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

    public static LanguageItemBinding bind(View view) {
        FrameLayout root = (FrameLayout) view;

        // A view found under this ID but not of class TextView fails the cast with
        // ClassCastException rather than reaching the null check.
        TextView languageName = (TextView) ViewBindings.findChildViewById(view, R.id.language_name);
        if (languageName == null) {
            return throwMissing(view, R.id.language_name);
        }

        ImageView languageSelected = (ImageView) ViewBindings.findChildViewById(view, R.id.language_selected);
        if (languageSelected == null) {
            return throwMissing(view, R.id.language_selected);
        }

        // root fills both rootLayout and container, so the two fields always hold the same
        // FrameLayout.
        return new LanguageItemBinding(
                root,
                root,
                languageName,
                languageSelected);
    }

    /**
     * Declared to return the binding type so bind can write return throwMissing(...); it always
     * throws instead of returning.
     */
    private static LanguageItemBinding throwMissing(View view, int id) {
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
