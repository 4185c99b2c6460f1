/*
 * Inflates the language screen layout and keeps typed references to its toolbar and its
 * RecyclerView. bind finds the toolbar first and then the list. It throws a NullPointerException
 * naming the first view that is missing, so a binding only exists when both views are present.
 */
package mybinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvivia.moss.base.widget.BaseEditToolbar;
import orzs.faawt.ckj_20260322175801.R;

/** View binding for language.xml. */
public final class LanguageBinding implements ViewBinding {
    private final View rootView;

    public final BaseEditToolbar languageToolbar;

    public final RecyclerView languageRecycler;

    private LanguageBinding(View rootView, BaseEditToolbar languageToolbar, RecyclerView languageRecycler) {
        this.rootView = rootView;
        this.languageToolbar = languageToolbar;
        this.languageRecycler = languageRecycler;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static LanguageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is inflated without attaching it. It is added to parent only when attachToParent is
     * true, which needs a non-null parent.
     */
    public static LanguageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.language, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LanguageBinding bind(View rootView) {
        int id;
        // If languageToolbar is missing, id still holds its id when the block is left, so the
        // message names the toolbar and the RecyclerView is never looked up.
        missingId: {
            id = R.id.languageToolbar;
            BaseEditToolbar languageToolbar = ViewBindings.findChildViewById(rootView, id);
            if (languageToolbar == null) {
                break missingId;
            }
            id = R.id.languageRecycler;
            RecyclerView languageRecycler = ViewBindings.findChildViewById(rootView, id);
            if (languageRecycler == null) {
                break missingId;
            }
            return new LanguageBinding(rootView, languageToolbar, languageRecycler);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
