/*
 * Binds the privacy layout's toolbar and its single item row, using the same inflate-then-bind
 * path as the other bindings. bind looks up the toolbar, then the row, and throws naming the first
 * id that is missing.
 */
package mybinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvivia.moss.base.widget.BaseToolbar;
import com.belvivia.moss.base.widget.CommonItemView;
import orzs.faawt.ckj_20260322175801.R;

/** View binding for privacy.xml. */
public final class PrivacyBinding implements ViewBinding {
    private final View rootView;

    public final BaseToolbar mySettingsPrivacy;

    public final CommonItemView mySettingsBlocks;

    /**
     * Reached only from bind, after both views were found non-null.
     */
    private PrivacyBinding(View rootView, BaseToolbar mySettingsPrivacy, CommonItemView mySettingsBlocks) {
        this.rootView = rootView;
        this.mySettingsPrivacy = mySettingsPrivacy;
        this.mySettingsBlocks = mySettingsBlocks;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static PrivacyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PrivacyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.privacy, parent, false);
        // If attachToParent is true and parent is null, addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PrivacyBinding bind(View rootView) {
        int id;
        // Both lookups must succeed. If mySettingsPrivacy is missing, mySettingsBlocks is never
        // looked up and the error names mySettingsPrivacy.
        missingId: {
            id = R.id.mySettingsPrivacy;
            BaseToolbar mySettingsPrivacy = ViewBindings.findChildViewById(rootView, id);
            if (mySettingsPrivacy == null) {
                break missingId;
            }
            id = R.id.mySettingsBlocks;
            CommonItemView mySettingsBlocks = ViewBindings.findChildViewById(rootView, id);
            if (mySettingsBlocks == null) {
                break missingId;
            }
            return new PrivacyBinding(rootView, mySettingsPrivacy, mySettingsBlocks);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
