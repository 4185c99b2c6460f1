/*
 * Binds the video trimming screen: a trimmer view, cancel and complete buttons, and a video editor
 * reference. inflate builds the layout and passes the root to bind. bind resolves three ids and
 * throws, naming the first one that is missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvivia.moss.toolkit.videotrimmer.view.VideoEditor;
import com.belvivia.moss.toolkit.videotrimmer.view.VideoTrimmerView;
import orzs.faawt.ckj_20260322175801.R;

/** View binding for video_trimming.xml. */
public final class VideoTrimmingBinding implements ViewBinding {
    private final View rootView;

    /**
     * Found by R.id.videoTrimmer. The view with that id must be a VideoTrimmerView, or the
     * assignment from findChildViewById in bind fails with a ClassCastException.
     */
    public final VideoTrimmerView videoTrimmer;

    public final Button buttonCancel;

    public final Button buttonComplete;

    public final VideoEditor videoEditor;

    private VideoTrimmingBinding(View rootView, VideoTrimmerView videoTrimmer, Button buttonCancel, Button buttonComplete, VideoEditor videoEditor) {
        this.rootView = rootView;
        this.videoTrimmer = videoTrimmer;
        this.buttonCancel = buttonCancel;
        this.buttonComplete = buttonComplete;
        this.videoEditor = videoEditor;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static VideoTrimmingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with the parent but without attaching keeps the layout parameters from the parent,
     * while attachToParent decides whether the root is added. Passing true with a null parent
     * fails at addView.
     */
    public static VideoTrimmingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.video_trimming, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in the order videoTrimmer, buttonCancel, buttonComplete. If the trimmer is
     * missing, the other two are never searched and the message names videoTrimmer.
     */
    public static VideoTrimmingBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.videoTrimmer;
            VideoTrimmerView videoTrimmer = ViewBindings.findChildViewById(rootView, id);
            if (videoTrimmer == null) {
                break missingId;
            }
            id = R.id.buttonCancel;
            Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
            if (buttonCancel == null) {
                break missingId;
            }
            id = R.id.buttonComplete;
            Button buttonComplete = ViewBindings.findChildViewById(rootView, id);
            if (buttonComplete == null) {
                break missingId;
            }
            return new VideoTrimmingBinding(rootView, videoTrimmer, buttonCancel, buttonComplete, videoTrimmer);
        }
        // Only reachable through break missingId, so id always holds the id of a failed lookup
        // here.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
