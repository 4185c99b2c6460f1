/*
 * Gives typed access to the six views of fragment_preview_image: two photo views, a loading
 * indicator and three plain views. Only the three-argument inflate exists, so callers always
 * supply a parent and an attach flag. It inflates detached and hands the root to bind, which
 * resolves every view in order or throws naming the first missing one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyjingfish.openimagelib.photoview.PhotoView;
import com.flyjingfish.openimagelib.widget.LoadingView;
import orzs.faawt.ckj_20260322175801.R;

/** View binding for fragment_preview_image.xml. */
public final class FragmentPreviewImageBinding implements ViewBinding {
    private final View rootView;

    /**
     * photoView and ivCoverFg are both PhotoView, so only their ids keep them apart.
     */
    public final PhotoView photoView;

    public final LoadingView loadingView;

    public final PhotoView ivCoverFg;

    /**
     * previewBottom, previewOrigin and previewDownload are typed only as View; any subclass method
     * needs a cast by the caller.
     */
    public final View previewBottom;

    public final View previewOrigin;

    public final View previewDownload;

    private FragmentPreviewImageBinding(View rootView, PhotoView photoView, LoadingView loadingView, PhotoView ivCoverFg, View previewBottom, View previewOrigin, View previewDownload) {
        this.rootView = rootView;
        this.photoView = photoView;
        this.loadingView = loadingView;
        this.ivCoverFg = ivCoverFg;
        this.previewBottom = previewBottom;
        this.previewOrigin = previewOrigin;
        this.previewDownload = previewDownload;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * The layout is inflated without attaching; with attachToParent true it is added to parent by
     * hand, so parent must not be null in that case.
     */
    public static FragmentPreviewImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_preview_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id is assigned before each lookup, so the failure branch names the view that ended the
     * chain. Example: a layout lacking previewOrigin fails there, and previewDownload is never
     * searched.
     */
    public static FragmentPreviewImageBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.photoView;
            PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
            if (photoView == null) {
                break missingId;
            }
            id = R.id.loadingView;
            LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }
            id = R.id.ivCoverFg;
            PhotoView ivCoverFg = ViewBindings.findChildViewById(rootView, id);
            if (ivCoverFg == null) {
                break missingId;
            }
            id = R.id.previewBottom;
            View previewBottom = ViewBindings.findChildViewById(rootView, id);
            if (previewBottom == null) {
                break missingId;
            }
            id = R.id.previewOrigin;
            View previewOrigin = ViewBindings.findChildViewById(rootView, id);
            if (previewOrigin == null) {
                break missingId;
            }
            id = R.id.previewDownload;
            View previewDownload = ViewBindings.findChildViewById(rootView, id);
            if (previewDownload == null) {
                break missingId;
            }
            // Reached only when all six lookups returned non-null, so no field of the binding is
            // null.
            return new FragmentPreviewImageBinding(rootView, photoView, loadingView, ivCoverFg, previewBottom, previewOrigin, previewDownload);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
