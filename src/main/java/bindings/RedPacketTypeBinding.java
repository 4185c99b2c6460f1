/*
 * Gives typed access to the two choice views and the cancel button of the red packet type layout.
 * inflate creates the layout from its resource and passes the root to bind. bind can also wrap a
 * root inflated elsewhere. It checks the random choice, then the normal choice, then the button,
 * and throws a NullPointerException naming the first id it cannot find.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for red_packet_type.xml. */
public final class RedPacketTypeBinding implements ViewBinding {
    private final View rootView;

    public final View redPacketRandom;

    public final View redPacketNormal;

    public final Button btnCancel;

    private RedPacketTypeBinding(View rootView, View redPacketRandom, View redPacketNormal, Button btnCancel) {
        this.rootView = rootView;
        this.redPacketRandom = redPacketRandom;
        this.redPacketNormal = redPacketNormal;
        this.btnCancel = btnCancel;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static RedPacketTypeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RedPacketTypeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that the layout root is returned; attaching, if asked for,
        // happens on the next lines.
        View root = inflater.inflate(R.layout.red_packet_type, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    public static RedPacketTypeBinding bind(View rootView) {
        int id;
        missingId: {
            // redPacketRandom and redPacketNormal are typed as plain View, so any view class with
            // these ids is accepted. Only btnCancel must be a Button.
            id = R.id.redPacketRandom;
            View redPacketRandom = ViewBindings.findChildViewById(rootView, id);
            if (redPacketRandom == null) {
                break missingId;
            }
            id = R.id.redPacketNormal;
            View redPacketNormal = ViewBindings.findChildViewById(rootView, id);
            if (redPacketNormal == null) {
                break missingId;
            }
            id = R.id.btnCancel;
            Button btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }
            return new RedPacketTypeBinding(rootView, redPacketRandom, redPacketNormal, btnCancel);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
