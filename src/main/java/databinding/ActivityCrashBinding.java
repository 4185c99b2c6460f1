/*
 * Binds the root of the activity_crash layout to its two required children, an ImageView and a
 * RecyclerView. inflate builds the view tree and hands the root to bind, which looks up each child
 * by id and either returns the binding or throws, naming the first id it could not find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for activity_crash.xml. */
public final class ActivityCrashBinding implements ViewBinding {
    private final View rootView;

    public final ImageView imageClose;

    public final RecyclerView recyclerView;

    private ActivityCrashBinding(View rootView, ImageView imageClose, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.imageClose = imageClose;
        this.recyclerView = recyclerView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityCrashBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityCrashBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so its layout params apply to the root. Attaching is done by
        // addView below, so parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_crash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityCrashBinding bind(View rootView) {
        int id;
        // id is set before each lookup, so a break leaves it holding the missing id. If imageClose
        // is found but recyclerView is not, the message names R.id.recyclerView.
        missingId: {
            id = R.id.imageClose;
            ImageView imageClose = ViewBindings.findChildViewById(rootView, id);
            if (imageClose == null) {
                break missingId;
            }
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            return new ActivityCrashBinding(rootView, imageClose, recyclerView);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
