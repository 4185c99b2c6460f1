/*
 * Inflates the fragment_relay_disconnect layout and keeps typed references to its cancel view and
 * its disconnect button. Both inflate overloads end in bind. bind checks the cancel view first and
 * then the button, and throws a NullPointerException naming the first one it cannot find under the
 * root.
 */
package mybinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for fragment_relay_disconnect.xml. */
public final class FragmentRelayDisconnectBinding implements ViewBinding {
    private final View rootView;

    public final View relaysDisconnectBtnCancel;

    public final Button relaysDisconnectBtn;

    private FragmentRelayDisconnectBinding(View rootView, View relaysDisconnectBtnCancel, Button relaysDisconnectBtn) {
        this.rootView = rootView;
        this.relaysDisconnectBtnCancel = relaysDisconnectBtnCancel;
        this.relaysDisconnectBtn = relaysDisconnectBtn;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentRelayDisconnectBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated unattached, with parent used only for layout params. The root is
     * added to parent by hand when attachToParent is true, so parent must not be null in that
     * case.
     */
    public static FragmentRelayDisconnectBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_relay_disconnect, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentRelayDisconnectBinding bind(View rootView) {
        int id;
        // id keeps the id being looked up, so the error message names the exact view that failed.
        // If the cancel view exists but relaysDisconnectBtn does not, the message ends with
        // relaysDisconnectBtn's resource name.
        missingId: {
            id = R.id.relaysDisconnectBtnCancel;
            View relaysDisconnectBtnCancel = ViewBindings.findChildViewById(rootView, id);
            if (relaysDisconnectBtnCancel == null) {
                break missingId;
            }
            id = R.id.relaysDisconnectBtn;
            Button relaysDisconnectBtn = ViewBindings.findChildViewById(rootView, id);
            if (relaysDisconnectBtn == null) {
                break missingId;
            }
            return new FragmentRelayDisconnectBinding(rootView, relaysDisconnectBtnCancel, relaysDisconnectBtn);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
