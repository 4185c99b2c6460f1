package photobinding;

import android.view.View;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for select_photo.xml. */
public final class SelectPhotoBinding implements ViewBinding {
    private final View rootView;

    public final View show;

    private SelectPhotoBinding(View rootView, View show) {
        this.rootView = rootView;
        this.show = show;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static SelectPhotoBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.show;
            View show = ViewBindings.findChildViewById(rootView, id);
            if (show == null) {
                break missingId;
            }
            return new SelectPhotoBinding(rootView, show);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
