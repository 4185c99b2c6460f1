/*
 * Binds the eight views of the incoming_call layout: two lists, three ImageViews, two TextViews
 * and one plain View. inflate makes the tree unattached, adds it to the parent when asked, then
 * passes the layout's root to bind. bind looks the ids up in field order and stops at the first
 * miss. A returned binding therefore has all eight fields set, while a miss throws
 * NullPointerException with that id's resource name.
 */
package app.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for incoming_call.xml. */
public final class IncomingCallBinding implements ViewBinding {
    private final View rootView;

    /**
     * One of two RecyclerView fields, each bound to its own id; both ids must be present.
     */
    public final RecyclerView rvMembers;

    public final RecyclerView incomingCallAvatarRecycler;

    /**
     * Plain View, unlike the accept field that follows, which must be an ImageView.
     */
    public final View incomingCallReject;

    public final ImageView incomingCallAccept;

    public final ImageView ivBackground;

    public final TextView callInfoText;

    public final TextView nameText;

    public final ImageView avatarImage;

    /**
     * Private, so it is reached only from bind after all eight lookups succeed.
     */
    private IncomingCallBinding(View rootView, RecyclerView rvMembers, RecyclerView incomingCallAvatarRecycler, View incomingCallReject, ImageView incomingCallAccept, ImageView ivBackground, TextView callInfoText, TextView nameText, ImageView avatarImage) {
        this.rootView = rootView;
        this.rvMembers = rvMembers;
        this.incomingCallAvatarRecycler = incomingCallAvatarRecycler;
        this.incomingCallReject = incomingCallReject;
        this.incomingCallAccept = incomingCallAccept;
        this.ivBackground = ivBackground;
        this.callInfoText = callInfoText;
        this.nameText = nameText;
        this.avatarImage = avatarImage;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static IncomingCallBinding inflate(LayoutInflater inflater) {
        // Passes a null parent, so layout_ attributes on the layout's root are dropped.
        return inflate(inflater, null, false);
    }

    public static IncomingCallBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach is false so the returned view is the layout root rather than the parent.
        View root = inflater.inflate(R.layout.incoming_call, parent, false);
        // When true, parent must be non-null, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static IncomingCallBinding bind(View rootView) {
        // Holds the id of the current lookup so the throw after the block can name it.
        int id;
        missingId: {
            id = R.id.rvMembers;
            RecyclerView rvMembers = ViewBindings.findChildViewById(rootView, id);
            if (rvMembers == null) {
                break missingId;
            }
            id = R.id.incomingCallAvatarRecycler;
            RecyclerView incomingCallAvatarRecycler = ViewBindings.findChildViewById(rootView, id);
            if (incomingCallAvatarRecycler == null) {
                break missingId;
            }
            id = R.id.incomingCallReject;
            View incomingCallReject = ViewBindings.findChildViewById(rootView, id);
            if (incomingCallReject == null) {
                break missingId;
            }
            id = R.id.incomingCallAccept;
            ImageView incomingCallAccept = ViewBindings.findChildViewById(rootView, id);
            if (incomingCallAccept == null) {
                break missingId;
            }
            id = R.id.ivBackground;
            ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
            if (ivBackground == null) {
                break missingId;
            }
            id = R.id.callInfoText;
            TextView callInfoText = ViewBindings.findChildViewById(rootView, id);
            if (callInfoText == null) {
                break missingId;
            }
            id = R.id.nameText;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }
            id = R.id.avatarImage;
            ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }
            return new IncomingCallBinding(rootView, rvMembers, incomingCallAvatarRecycler, incomingCallReject, incomingCallAccept, ivBackground, callInfoText, nameText, avatarImage);
        }
        // If only avatarImage is missing, all seven earlier lookups succeed first, and the message
        // ends in :id/avatarImage.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
