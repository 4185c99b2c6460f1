package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for fragment_send_contact.xml. */
public final class SendCardBinding implements ViewBinding {
    private final View rootView;

    public final View sendContactCancel;

    public final View sendContactConfirm;

    public final EditText sendContactInput;

    private SendCardBinding(View rootView, View sendContactCancel, View sendContactConfirm, EditText sendContactInput) {
        this.rootView = rootView;
        this.sendContactCancel = sendContactCancel;
        this.sendContactConfirm = sendContactConfirm;
        this.sendContactInput = sendContactInput;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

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
            return new SendCardBinding(rootView, sendContactCancel, sendContactConfirm, sendContactInput);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
