/*
 * Binds two plain views and a cancel button under one root, so callers reach them without
 * searching the tree. inflate delegates to bind, and bind returns only when all three children
 * exist. Every field is therefore non-null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for call_pop.xml. */
public final class CallPopBinding implements ViewBinding {
    private final View rootView;

    /**
     * callVoice and callVideo are typed as View, so widget-specific methods need a cast.
     */
    public final View callVoice;

    public final View callVideo;

    public final Button btnCancel;

    private CallPopBinding(View rootView, View callVoice, View callVideo, Button btnCancel) {
        this.rootView = rootView;
        this.callVoice = callVoice;
        this.callVideo = callVideo;
        this.btnCancel = btnCancel;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static CallPopBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is inflated detached and attached only by the explicit addView. parent must
     * therefore be non-null when attachToParent is true.
     */
    public static CallPopBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.call_pop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Example: with callVoice present and callVideo absent, the second check breaks out and the
     * exception names callVideo. btnCancel is never looked up.
     */
    public static CallPopBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.callVoice;
            View callVoice = ViewBindings.findChildViewById(rootView, id);
            if (callVoice == null) {
                break missingId;
            }
            id = R.id.callVideo;
            View callVideo = ViewBindings.findChildViewById(rootView, id);
            if (callVideo == null) {
                break missingId;
            }
            id = R.id.btnCancel;
            Button btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }
            return new CallPopBinding(rootView, callVoice, callVideo, btnCancel);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
