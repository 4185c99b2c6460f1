package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for home_fragment.xml. */
public final class HomeFragmentBinding implements ViewBinding {
    private final View rootView;

    public final TextView textStickyHolder;

    public final View semanticsOwner;

    public final FrameLayout statusLayout;

    private HomeFragmentBinding(View rootView, TextView textStickyHolder, View semanticsOwner, FrameLayout statusLayout) {
        this.rootView = rootView;
        this.textStickyHolder = textStickyHolder;
        this.semanticsOwner = semanticsOwner;
        this.statusLayout = statusLayout;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static HomeFragmentBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.textStickyHolder;
            TextView textStickyHolder = ViewBindings.findChildViewById(rootView, id);
            if (textStickyHolder == null) {
                break missingId;
            }
            id = R.id.semanticsOwner;
            View semanticsOwner = ViewBindings.findChildViewById(rootView, id);
            if (semanticsOwner == null) {
                break missingId;
            }
            id = R.id.statusLayout;
            FrameLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
            if (statusLayout == null) {
                break missingId;
            }
            return new HomeFragmentBinding(rootView, textStickyHolder, semanticsOwner, statusLayout);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
