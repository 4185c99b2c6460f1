/*
 * Binds the six child views of a callee tile to a root view inflated elsewhere: video, name label,
 * name background, avatar, loading animation and camera-off cover. bind is the only way to get an
 * instance. It looks each view up by id in field order and throws on the first one not found,
 * naming that id. The object then just carries the root and the found views.
 */
package bindings;

import android.view.View;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.widget.ImageView;
import android.widget.TextView;
import com.airbnb.lottie.LottieAnimationView;
import co.torvavel.view.VideoView;
import orzs.faawt.ckj_20260322175801.R;

/** View binding for layout_callee_view.xml. */
public final class GroupCalleeItemBinding implements ViewBinding {
    private final View rootView;

    public final VideoView video;

    public final TextView name;

    public final View nameBg;

    public final ImageView avatar;

    public final LottieAnimationView loading;

    public final View cameraOffCover;

    private GroupCalleeItemBinding(View rootView, VideoView video, TextView name, View nameBg, ImageView avatar,
            LottieAnimationView loading, View cameraOffCover) {
        this.rootView = rootView;
        this.video = video;
        this.name = name;
        this.nameBg = nameBg;
        this.avatar = avatar;
        this.loading = loading;
        this.cameraOffCover = cameraOffCover;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Lookups run in the order video, name, nameBg, avatar, loading, cameraOffCover. A layout
     * missing both avatar and loading reports only avatar, because the block exits at the first
     * null.
     */
    public static GroupCalleeItemBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.video;
            // findChildViewById searches only the descendants of rootView, not rootView itself.
            // The result is cast to the declared type, so a view with this id but of another class
            // fails with a ClassCastException, not the NullPointerException below.
            VideoView video = ViewBindings.findChildViewById(rootView, id);
            if (video == null) {
                break missingId;
            }
            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }
            id = R.id.nameBg;
            View nameBg = ViewBindings.findChildViewById(rootView, id);
            if (nameBg == null) {
                break missingId;
            }
            id = R.id.avatar;
            ImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }
            id = R.id.loading;
            LottieAnimationView loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }
            id = R.id.cameraOffCover;
            View cameraOffCover = ViewBindings.findChildViewById(rootView, id);
            if (cameraOffCover == null) {
                break missingId;
            }
            return new GroupCalleeItemBinding(rootView, video, name, nameBg, avatar, loading, cameraOffCover);
        }
        // This line is reached only through a break. getResourceName turns the numeric id into its
        // full resource name for the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
