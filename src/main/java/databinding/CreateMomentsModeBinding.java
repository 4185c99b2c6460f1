/*
 * Binds two plain views and a cancel button beneath one layout root and exposes them as final
 * fields. Callers go through inflate, which creates the tree and defers to bind, or call bind on
 * an existing root. bind validates all three children before the private constructor runs.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for create_moments_mode.xml. */
public final class CreateMomentsModeBinding implements ViewBinding {
    private final View rootView;

    public final View createMomentsModeCamera;

    public final View createMomentsModeAlbum;

    public final Button btnCancel;

    private CreateMomentsModeBinding(View rootView, View createMomentsModeCamera, View createMomentsModeAlbum, Button btnCancel) {
        this.rootView = rootView;
        this.createMomentsModeCamera = createMomentsModeCamera;
        this.createMomentsModeAlbum = createMomentsModeAlbum;
        this.btnCancel = btnCancel;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the inflater does not apply the root's XML layout parameters.
     */
    public static CreateMomentsModeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, because addView is invoked on it
     * directly.
     */
    public static CreateMomentsModeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.create_moments_mode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks createMomentsModeCamera, then createMomentsModeAlbum, then btnCancel. A null at any
     * step skips the return and leads to the exception below.
     */
    public static CreateMomentsModeBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.createMomentsModeCamera;
            View createMomentsModeCamera = ViewBindings.findChildViewById(rootView, id);
            if (createMomentsModeCamera == null) {
                break missingId;
            }
            id = R.id.createMomentsModeAlbum;
            View createMomentsModeAlbum = ViewBindings.findChildViewById(rootView, id);
            if (createMomentsModeAlbum == null) {
                break missingId;
            }
            id = R.id.btnCancel;
            Button btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }
            return new CreateMomentsModeBinding(rootView, createMomentsModeCamera, createMomentsModeAlbum, btnCancel);
        }
        // The id left by the last assignment before the break is the one reported.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
