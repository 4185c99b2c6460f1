/*
 * Binds the send-contact sheet: bind locates six required children (cancel and confirm controls,
 * message input, card label, avatar and name text) under the root and returns a binding only if
 * all of them are present. Otherwise it throws a NullPointerException naming the first missing id.
 * The constructor is private, so bind is the sole factory.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for fragment_send_contact.xml. */
public final class SendCardBinding implements ViewBinding {
    private final View rootView;

    /**
     * Cancel and confirm are held as plain View, so the layout may use any view type for them.
     */
    public final View sendContactCancel;

    public final View sendContactConfirm;

    public final EditText sendContactInput;

    public final TextView cardText;

    public final ImageView avatar;

    public final TextView nameText;

    private SendCardBinding(View rootView, View sendContactCancel, View sendContactConfirm, EditText sendContactInput, TextView cardText, ImageView avatar, TextView nameText) {
        this.rootView = rootView;
        this.sendContactCancel = sendContactCancel;
        this.sendContactConfirm = sendContactConfirm;
        this.sendContactInput = sendContactInput;
        this.cardText = cardText;
        this.avatar = avatar;
        this.nameText = nameText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Each miss breaks out with id set to that view; with cancel present and confirm absent, the
     * error names R.id.sendContactConfirm and the input, card, avatar and name are never looked
     * up.
     */
    public static SendCardBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.sendContactCancel;
            View sendContactCancel = ViewBindings.findChildViewById(rootView, id);
            if (sendContactCancel == null) {
                break missingId;
            }
            id = R.id.sendContactConfirm;
            View sendContactConfirm = ViewBindings.findChildViewById(rootView, id);
            if (sendContactConfirm == null) {
                break missingId;
            }
            id = R.id.sendContactInput;
            EditText sendContactInput = ViewBindings.findChildViewById(rootView, id);
            if (sendContactInput == null) {
                break missingId;
            }
            id = R.id.cardText;
            TextView cardText = ViewBindings.findChildViewById(rootView, id);
            if (cardText == null) {
                break missingId;
            }
            id = R.id.avatar;
            ImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }
            id = R.id.nameText;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }
            return new SendCardBinding(rootView, sendContactCancel, sendContactConfirm, sendContactInput, cardText, avatar, nameText);
        }
        // Only reached through a break, so id is always the id of the failed lookup.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
