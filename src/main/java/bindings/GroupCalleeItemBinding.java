package bindings;

import android.view.View;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.torvavel.view.VideoView;
import orzs.faawt.ckj_20260322175801.R;

/** View binding for layout_callee_view.xml. */
public final class GroupCalleeItemBinding implements ViewBinding {
    private final View rootView;

    public final VideoView video;

    private GroupCalleeItemBinding(View rootView, VideoView video) {
        this.rootView = rootView;
        this.video = video;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static GroupCalleeItemBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.video;
            VideoView video = ViewBindings.findChildViewById(rootView, id);
            if (video == null) {
                break missingId;
            }
            return new GroupCalleeItemBinding(rootView, video);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
