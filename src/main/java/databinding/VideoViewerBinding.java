/*
 * Binds the video viewer screen: back and complete buttons, a Media3 PlayerView and a trim icon.
 * inflate and bind form one path: the layout is built, then four ids are resolved in field order.
 * The binding exists only when every one of them is found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for video_viewer.xml. */
public final class VideoViewerBinding implements ViewBinding {
    private final View rootView;

    public final Button buttonBack;

    /**
     * Nothing here attaches a player to this view.
     */
    public final PlayerView videoViewer;

    public final ImageView imageTrim;

    public final Button buttonComplete;

    private VideoViewerBinding(View rootView, Button buttonBack, PlayerView videoViewer, ImageView imageTrim, Button buttonComplete) {
        this.rootView = rootView;
        this.buttonBack = buttonBack;
        this.videoViewer = videoViewer;
        this.imageTrim = imageTrim;
        this.buttonComplete = buttonComplete;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static VideoViewerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, the root is added to parent after inflation, so parent must then
     * be non-null. With false, the parent only supplies layout parameters.
     */
    public static VideoViewerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.video_viewer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static VideoViewerBinding bind(View rootView) {
        // Declared outside the block so the error path after it can read the last id tried.
        int id;
        missingId: {
            id = R.id.buttonBack;
            Button buttonBack = ViewBindings.findChildViewById(rootView, id);
            if (buttonBack == null) {
                break missingId;
            }
            id = R.id.videoViewer;
            PlayerView videoViewer = ViewBindings.findChildViewById(rootView, id);
            if (videoViewer == null) {
                break missingId;
            }
            id = R.id.imageTrim;
            ImageView imageTrim = ViewBindings.findChildViewById(rootView, id);
            if (imageTrim == null) {
                break missingId;
            }
            id = R.id.buttonComplete;
            Button buttonComplete = ViewBindings.findChildViewById(rootView, id);
            if (buttonComplete == null) {
                break missingId;
            }
            return new VideoViewerBinding(rootView, buttonBack, videoViewer, imageTrim, buttonComplete);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        // For example, a layout lacking imageTrim breaks out after the third lookup and the
        // message ends with imageTrim's resource name; buttonComplete is then never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
