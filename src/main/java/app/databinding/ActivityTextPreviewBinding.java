/*
 * Gives typed access to the toolbar and text view of activity_text_preview. inflate creates the
 * layout detached and passes its root to bind, which finds both views or throws naming the missing
 * one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvivia.moss.base.widget.BaseToolbar;
import orzs.faawt.ckj_20260322175801.R;

/** View binding for activity_text_preview.xml. */
public final class ActivityTextPreviewBinding implements ViewBinding {
    private final View rootView;

    public final BaseToolbar toolbar;

    public final TextView textPreview;

    private ActivityTextPreviewBinding(View rootView, BaseToolbar toolbar, TextView textPreview) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.textPreview = textPreview;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so no parent applies layout params to the root.
     */
    public static ActivityTextPreviewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityTextPreviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached and added below by hand, so bind always gets this layout's root;
        // with attachToParent true the parent must not be null.
        View root = inflater.inflate(R.layout.activity_text_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The toolbar is checked first, so if both views are missing the exception names the toolbar.
     */
    public static ActivityTextPreviewBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.toolbar;
            BaseToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.textPreview;
            TextView textPreview = ViewBindings.findChildViewById(rootView, id);
            if (textPreview == null) {
                break missingId;
            }
            return new ActivityTextPreviewBinding(rootView, toolbar, textPreview);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
