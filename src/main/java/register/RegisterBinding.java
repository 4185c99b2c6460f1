/*
 * Binds the register layout's avatar image view to a typed field; only bind is offered, so the
 * caller must supply an already inflated root view.
 */
package register;

import android.view.View;
import android.widget.ImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for register.xml. */
public final class RegisterBinding implements ViewBinding {
    private final View rootView;

    public final ImageView avatarView;

    private RegisterBinding(View rootView, ImageView avatarView) {
        this.rootView = rootView;
        this.avatarView = avatarView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static RegisterBinding bind(View rootView) {
        int id;
        // On a failed lookup the block is left with id still set, and that id's resource name goes
        // into the thrown NullPointerException, so a root without the avatar view fails when bind
        // is called.
        missingId: {
            id = R.id.avatarView;
            ImageView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }
            return new RegisterBinding(rootView, avatarView);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
