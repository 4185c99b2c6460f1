/*
 * Inflates the my_fragment layout and keeps typed references to ten views: the profile area,
 * avatar, username, bio, public key text and its copy view, the QR code view, and three item rows
 * for settings, service and feedback. Both inflate overloads end in bind. bind looks up each id in
 * the order the fields are declared. It throws a NullPointerException naming the first id that
 * cannot be found, so a finished binding has every view present.
 */
package mybinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvivia.moss.base.widget.CommonItemView;
import com.belvivia.moss.base.widget.CopyView;
import orzs.faawt.ckj_20260322175801.R;

/** View binding for my_fragment.xml. */
public final class MyFragmentBinding implements ViewBinding {
    private final View rootView;

    /**
     * Like every field here, this is set once in the constructor and is non-null, because bind
     * creates a binding only after all ten lookups succeed.
     */
    public final View myProfile;

    public final ImageView myAvatar;

    public final TextView myUsername;

    public final TextView myBio;

    public final TextView myPubkeyText;

    public final CopyView myPubkeyCopy;

    public final View myQrCode;

    public final CommonItemView mySettings;

    public final CommonItemView myService;

    public final CommonItemView myFeedback;

    private MyFragmentBinding(View rootView, View myProfile, ImageView myAvatar, TextView myUsername, TextView myBio, TextView myPubkeyText, CopyView myPubkeyCopy, View myQrCode, CommonItemView mySettings, CommonItemView myService, CommonItemView myFeedback) {
        this.rootView = rootView;
        this.myProfile = myProfile;
        this.myAvatar = myAvatar;
        this.myUsername = myUsername;
        this.myBio = myBio;
        this.myPubkeyText = myPubkeyText;
        this.myPubkeyCopy = myPubkeyCopy;
        this.myQrCode = myQrCode;
        this.mySettings = mySettings;
        this.myService = myService;
        this.myFeedback = myFeedback;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static MyFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is always inflated with attachToRoot false, and parent only provides layout
     * params. The root is added to parent by hand only when attachToParent is true, so callers
     * passing true must supply a non-null parent.
     */
    public static MyFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.my_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MyFragmentBinding bind(View rootView) {
        int id;
        // id is overwritten before each of the ten lookups, so a break leaves it set to the first
        // view that is absent. For example, if the first five views are found but myPubkeyCopy is
        // not, the message ends with myPubkeyCopy's resource name. The remaining four ids are
        // never checked.
        missingId: {
            id = R.id.myProfile;
            View myProfile = ViewBindings.findChildViewById(rootView, id);
            if (myProfile == null) {
                break missingId;
            }
            id = R.id.myAvatar;
            ImageView myAvatar = ViewBindings.findChildViewById(rootView, id);
            if (myAvatar == null) {
                break missingId;
            }
            id = R.id.myUsername;
            TextView myUsername = ViewBindings.findChildViewById(rootView, id);
            if (myUsername == null) {
                break missingId;
            }
            id = R.id.myBio;
            TextView myBio = ViewBindings.findChildViewById(rootView, id);
            if (myBio == null) {
                break missingId;
            }
            id = R.id.myPubkeyText;
            TextView myPubkeyText = ViewBindings.findChildViewById(rootView, id);
            if (myPubkeyText == null) {
                break missingId;
            }
            id = R.id.myPubkeyCopy;
            CopyView myPubkeyCopy = ViewBindings.findChildViewById(rootView, id);
            if (myPubkeyCopy == null) {
                break missingId;
            }
            id = R.id.myQrCode;
            View myQrCode = ViewBindings.findChildViewById(rootView, id);
            if (myQrCode == null) {
                break missingId;
            }
            id = R.id.mySettings;
            CommonItemView mySettings = ViewBindings.findChildViewById(rootView, id);
            if (mySettings == null) {
                break missingId;
            }
            id = R.id.myService;
            CommonItemView myService = ViewBindings.findChildViewById(rootView, id);
            if (myService == null) {
                break missingId;
            }
            id = R.id.myFeedback;
            CommonItemView myFeedback = ViewBindings.findChildViewById(rootView, id);
            if (myFeedback == null) {
                break missingId;
            }
            // This line runs only when all ten lookups returned views, so every field of the
            // binding refers to an existing view.
            return new MyFragmentBinding(rootView, myProfile, myAvatar, myUsername, myBio, myPubkeyText, myPubkeyCopy, myQrCode, mySettings, myService, myFeedback);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
