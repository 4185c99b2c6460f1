/*
 * Gives typed access to the seven views of the select photo layout: an image view plus plain views
 * for the camera, album, save and cancel rows and two dividers. Both inflate methods create the
 * root and pass it to bind. bind looks up each id in a fixed order and returns a binding only when
 * all seven exist, otherwise throwing with the first missing id's name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for select_photo.xml. */
public final class SelectPhotoBinding implements ViewBinding {
    private final View rootView;

    public final ImageView qrCodeScan;

    public final View photoCamera;

    public final View photoAlbum;

    public final View saveDivider;

    public final View cameraDivider;

    public final View photoSave;

    public final View photoCancel;

    /**
     * Private so instances exist only after bind has checked all seven views for null.
     */
    private SelectPhotoBinding(View rootView, ImageView qrCodeScan, View photoCamera, View photoAlbum, View saveDivider, View cameraDivider, View photoSave, View photoCancel) {
        this.rootView = rootView;
        this.qrCodeScan = qrCodeScan;
        this.photoCamera = photoCamera;
        this.photoAlbum = photoAlbum;
        this.saveDivider = saveDivider;
        this.cameraDivider = cameraDivider;
        this.photoSave = photoSave;
        this.photoCancel = photoCancel;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so the root comes back unattached for the caller to place.
     */
    public static SelectPhotoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SelectPhotoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates detached and then adds the root by hand. Either way bind gets the inflated
        // root, and a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.select_photo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any root that has all seven ids below it, whether it came from inflate or
     * elsewhere.
     */
    public static SelectPhotoBinding bind(View rootView) {
        int id;
        missingId: {
            // Each lookup records its id first, so a break carries the missing view's id to the
            // throw below.
            id = R.id.qrCodeScan;
            ImageView qrCodeScan = ViewBindings.findChildViewById(rootView, id);
            if (qrCodeScan == null) {
                break missingId;
            }
            id = R.id.photoCamera;
            View photoCamera = ViewBindings.findChildViewById(rootView, id);
            if (photoCamera == null) {
                break missingId;
            }
            id = R.id.photoAlbum;
            View photoAlbum = ViewBindings.findChildViewById(rootView, id);
            if (photoAlbum == null) {
                break missingId;
            }
            id = R.id.saveDivider;
            View saveDivider = ViewBindings.findChildViewById(rootView, id);
            if (saveDivider == null) {
                break missingId;
            }
            id = R.id.cameraDivider;
            View cameraDivider = ViewBindings.findChildViewById(rootView, id);
            if (cameraDivider == null) {
                break missingId;
            }
            id = R.id.photoSave;
            View photoSave = ViewBindings.findChildViewById(rootView, id);
            if (photoSave == null) {
                break missingId;
            }
            id = R.id.photoCancel;
            View photoCancel = ViewBindings.findChildViewById(rootView, id);
            if (photoCancel == null) {
                break missingId;
            }
            // Reached only after seven successful lookups, so every field of the result is
            // non-null.
            return new SelectPhotoBinding(rootView, qrCodeScan, photoCamera, photoAlbum, saveDivider, cameraDivider, photoSave, photoCancel);
        }
        // Reports just the first miss in check order. For example, a layout missing both
        // saveDivider and photoCancel throws for saveDivider.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
