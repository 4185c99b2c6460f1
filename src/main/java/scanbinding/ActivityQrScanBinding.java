/*
 * Binds the nine required views of the QR scan layout to typed fields: two container layouts, the
 * camera preview, two graphic overlays, a button and three image views. inflate builds the layout
 * without attaching it, adds it to parent only when asked, and passes the root to bind. bind finds
 * each child by id in field order and throws an exception naming the first one absent. All fields
 * are final, so a binding is fixed to the view tree it was built from.
 */
package scanbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvivia.moss.toolkit.qr.barcodescanner.GraphicOverlay;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for activity_qr_scan.xml. */
public final class ActivityQrScanBinding implements ViewBinding {
    private final View rootView;

    public final FrameLayout permissionLayout;

    public final FrameLayout scanLayout;

    public final PreviewView previewView;

    public final GraphicOverlay previewOverlay;

    public final GraphicOverlay graphicOverlay;

    public final Button openSettings;

    public final ImageView back;

    public final ImageView myQrCode;

    public final ImageView album;

    /**
     * Private: instances come only from bind, which checks that every view argument is non-null
     * first.
     */
    private ActivityQrScanBinding(View rootView, FrameLayout permissionLayout, FrameLayout scanLayout,
            PreviewView previewView, GraphicOverlay previewOverlay, GraphicOverlay graphicOverlay,
            Button openSettings, ImageView back, ImageView myQrCode, ImageView album) {
        this.rootView = rootView;
        this.permissionLayout = permissionLayout;
        this.scanLayout = scanLayout;
        this.previewView = previewView;
        this.previewOverlay = previewOverlay;
        this.graphicOverlay = graphicOverlay;
        this.openSettings = openSettings;
        this.back = back;
        this.myQrCode = myQrCode;
        this.album = album;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is never
     * attached.
     */
    public static ActivityQrScanBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityQrScanBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, and addView below handles attachment instead; with
        // attachToParent true and a null parent, addView throws.
        View root = inflater.inflate(R.layout.activity_qr_scan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityQrScanBinding bind(View rootView) {
        int id;
        // Lookups run in field order and id is reassigned before each one. If a layout has the
        // other eight views but not album, the block breaks with id equal to R.id.album.
        missingId: {
            id = R.id.permissionLayout;
            FrameLayout permissionLayout = ViewBindings.findChildViewById(rootView, id);
            if (permissionLayout == null) {
                break missingId;
            }
            id = R.id.scanLayout;
            FrameLayout scanLayout = ViewBindings.findChildViewById(rootView, id);
            if (scanLayout == null) {
                break missingId;
            }
            id = R.id.previewView;
            PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
            if (previewView == null) {
                break missingId;
            }
            id = R.id.previewOverlay;
            GraphicOverlay previewOverlay = ViewBindings.findChildViewById(rootView, id);
            if (previewOverlay == null) {
                break missingId;
            }
            id = R.id.graphicOverlay;
            GraphicOverlay graphicOverlay = ViewBindings.findChildViewById(rootView, id);
            if (graphicOverlay == null) {
                break missingId;
            }
            id = R.id.openSettings;
            Button openSettings = ViewBindings.findChildViewById(rootView, id);
            if (openSettings == null) {
                break missingId;
            }
            id = R.id.back;
            ImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }
            id = R.id.myQrCode;
            ImageView myQrCode = ViewBindings.findChildViewById(rootView, id);
            if (myQrCode == null) {
                break missingId;
            }
            id = R.id.album;
            ImageView album = ViewBindings.findChildViewById(rootView, id);
            if (album == null) {
                break missingId;
            }
            // Reached only when all nine lookups returned a view.
            return new ActivityQrScanBinding(rootView, permissionLayout, scanLayout, previewView, previewOverlay,
                    graphicOverlay, openSettings, back, myQrCode, album);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
