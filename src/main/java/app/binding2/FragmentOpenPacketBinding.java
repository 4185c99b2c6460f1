/*
 * Binds the fragment_open_packet layout's seven required views: the detail view, the detail text,
 * the sender's remark, avatar and name, a Lottie animation view and a close view. inflate builds
 * the tree and hands it to bind. bind finds each child by ID in order and either returns the
 * filled binding or throws on the first one missing.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import orzs.faawt.ckj_20260322175801.R;

/** View binding for fragment_open_packet.xml. */
public final class FragmentOpenPacketBinding implements ViewBinding {
    private final View rootView;

    public final View detail;

    public final TextView sendRemark;

    public final ImageView sendAvatar;

    public final TextView sendName;

    /**
     * Typed as LottieAnimationView, so the view with this ID must be that class or a subclass.
     * Otherwise the assignment in bind throws ClassCastException.
     */
    public final LottieAnimationView lottie;

    public final TextView detailText;

    public final View close;

    private FragmentOpenPacketBinding(View rootView, View detail, TextView sendRemark, ImageView sendAvatar, TextView sendName, LottieAnimationView lottie, TextView detailText, View close) {
        this.rootView = rootView;
        this.detail = detail;
        this.sendRemark = sendRemark;
        this.sendAvatar = sendAvatar;
        this.sendName = sendName;
        this.lottie = lottie;
        this.detailText = detailText;
        this.close = close;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentOpenPacketBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentOpenPacketBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached. addView attaches it afterwards only when asked, and then the parent
        // must be non-null.
        View root = inflater.inflate(R.layout.fragment_open_packet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentOpenPacketBinding bind(View rootView) {
        int id;
        // All seven lookups share one exit: a null breaks out with id still set to that view's ID.
        // For example, with close missing, six lookups succeed and id ends as R.id.close.
        missingId: {
            id = R.id.detail;
            View detail = ViewBindings.findChildViewById(rootView, id);
            if (detail == null) {
                break missingId;
            }
            id = R.id.sendRemark;
            TextView sendRemark = ViewBindings.findChildViewById(rootView, id);
            if (sendRemark == null) {
                break missingId;
            }
            id = R.id.sendAvatar;
            ImageView sendAvatar = ViewBindings.findChildViewById(rootView, id);
            if (sendAvatar == null) {
                break missingId;
            }
            id = R.id.sendName;
            TextView sendName = ViewBindings.findChildViewById(rootView, id);
            if (sendName == null) {
                break missingId;
            }
            id = R.id.lottie;
            LottieAnimationView lottie = ViewBindings.findChildViewById(rootView, id);
            if (lottie == null) {
                break missingId;
            }
            id = R.id.detailText;
            TextView detailText = ViewBindings.findChildViewById(rootView, id);
            if (detailText == null) {
                break missingId;
            }
            id = R.id.close;
            View close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }
            // Reached only if all seven lookups succeeded, so no field is null.
            return new FragmentOpenPacketBinding(rootView, detail, sendRemark, sendAvatar, sendName, lottie, detailText, close);
        }
        // getResourceName turns the failing ID into its full resource name for the exception
        // message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
