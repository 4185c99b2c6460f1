/*
 * Binds the avatar preview layout, whose only required child view is its toolbar. Both inflate
 * overloads end in bind. bind returns a binding when previewToolbar is found and otherwise throws
 * a NullPointerException naming that id.
 */
package previewdatabinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvivia.moss.base.widget.BaseToolbar;
import orzs.faawt.ckj_20260322175801.R;

/** View binding for activity_avatar_image_preview.xml. */
public final class ActivityAvatarImagePreviewBinding implements ViewBinding {
    private final View rootView;

    public final BaseToolbar previewToolbar;

    /**
     * Only bind creates instances, after checking previewToolbar for null.
     */
    private ActivityAvatarImagePreviewBinding(View rootView, BaseToolbar previewToolbar) {
        this.rootView = rootView;
        this.previewToolbar = previewToolbar;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityAvatarImagePreviewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityAvatarImagePreviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the return value as the layout root. Attaching,
        // when asked, is a separate addView on parent, which must then be non-null.
        View root = inflater.inflate(R.layout.activity_avatar_image_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityAvatarImagePreviewBinding bind(View rootView) {
        int id;
        // With a single lookup, id is always R.id.previewToolbar when the block is left by break.
        missingId: {
            id = R.id.previewToolbar;
            BaseToolbar previewToolbar = ViewBindings.findChildViewById(rootView, id);
            if (previewToolbar == null) {
                break missingId;
            }
            return new ActivityAvatarImagePreviewBinding(rootView, previewToolbar);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
