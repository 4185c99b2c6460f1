/*
 * Binds the root of the activity_group_call layout to eight required children: three images, two
 * text views, a VideoView and two views held only as View. inflate produces the tree, optionally
 * adds it to a parent, and passes the root to bind. bind resolves each child by id in field order
 * and either returns a binding that holds all eight or throws for the first one missing. The
 * fields are public and final, so callers read them directly.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.torvavel.view.VideoView;
import orzs.faawt.ckj_20260322175801.R;

/** View binding for activity_group_call.xml. */
public final class ActivityGroupCallBinding implements ViewBinding {
    private final View rootView;

    public final View groupCallPipEnter;

    public final TextView groupCallPipName;

    /**
     * Its type is the imported VideoView class, not android.widget.VideoView, so the view under
     * this id must be that class or a subclass.
     */
    public final VideoView groupCallPipVideo;

    public final TextView groupCallPipDuration;

    public final View groupCallPip;

    public final ImageView groupCallPipAvatar;

    public final ImageView groupCallPipAudio;

    public final ImageView groupCallPipCamera;

    /**
     * Stores the views exactly as bind found them. bind is its only caller and has already checked
     * each view for null.
     */
    private ActivityGroupCallBinding(View rootView, View groupCallPipEnter, TextView groupCallPipName, VideoView groupCallPipVideo, TextView groupCallPipDuration, View groupCallPip, ImageView groupCallPipAvatar, ImageView groupCallPipAudio, ImageView groupCallPipCamera) {
        this.rootView = rootView;
        this.groupCallPipEnter = groupCallPipEnter;
        this.groupCallPipName = groupCallPipName;
        this.groupCallPipVideo = groupCallPipVideo;
        this.groupCallPipDuration = groupCallPipDuration;
        this.groupCallPip = groupCallPip;
        this.groupCallPipAvatar = groupCallPipAvatar;
        this.groupCallPipAudio = groupCallPipAudio;
        this.groupCallPipCamera = groupCallPipCamera;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityGroupCallBinding inflate(LayoutInflater inflater) {
        // Without a parent, the root's layout params from the XML are dropped, as with any
        // LayoutInflater call given a null root.
        return inflate(inflater, null, false);
    }

    public static ActivityGroupCallBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_group_call, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityGroupCallBinding bind(View rootView) {
        int id;
        missingId: {
            // Lookups search among rootView's descendants, so each id must be on a view below the
            // root. If groupCallPip were missing, the four earlier lookups would succeed and the
            // message would name R.id.groupCallPip.
            id = R.id.groupCallPipEnter;
            View groupCallPipEnter = ViewBindings.findChildViewById(rootView, id);
            if (groupCallPipEnter == null) {
                break missingId;
            }
            id = R.id.groupCallPipName;
            TextView groupCallPipName = ViewBindings.findChildViewById(rootView, id);
            if (groupCallPipName == null) {
                break missingId;
            }
            id = R.id.groupCallPipVideo;
            VideoView groupCallPipVideo = ViewBindings.findChildViewById(rootView, id);
            if (groupCallPipVideo == null) {
                break missingId;
            }
            id = R.id.groupCallPipDuration;
            TextView groupCallPipDuration = ViewBindings.findChildViewById(rootView, id);
            if (groupCallPipDuration == null) {
                break missingId;
            }
            id = R.id.groupCallPip;
            View groupCallPip = ViewBindings.findChildViewById(rootView, id);
            if (groupCallPip == null) {
                break missingId;
            }
            id = R.id.groupCallPipAvatar;
            ImageView groupCallPipAvatar = ViewBindings.findChildViewById(rootView, id);
            if (groupCallPipAvatar == null) {
                break missingId;
            }
            id = R.id.groupCallPipAudio;
            ImageView groupCallPipAudio = ViewBindings.findChildViewById(rootView, id);
            if (groupCallPipAudio == null) {
                break missingId;
            }
            id = R.id.groupCallPipCamera;
            ImageView groupCallPipCamera = ViewBindings.findChildViewById(rootView, id);
            if (groupCallPipCamera == null) {
                break missingId;
            }
            return new ActivityGroupCallBinding(rootView, groupCallPipEnter, groupCallPipName, groupCallPipVideo, groupCallPipDuration, groupCallPip, groupCallPipAvatar, groupCallPipAudio, groupCallPipCamera);
        }
        // This point is reached only through a break, so id here is always a required id whose
        // lookup returned null.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
