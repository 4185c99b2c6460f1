/*
 * Wraps an already inflated secret-key dialog root with its content TextView and its confirm view,
 * which is kept as a plain View. The caller inflates the layout and calls bind. bind looks up
 * content, then confirm, and throws a NullPointerException naming the first one absent.
 */
package loginbinding;

import android.view.View;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for fragment_secret_key_dialog.xml. */
public final class SecretKeyDialogBinding implements ViewBinding {
    private final View rootView;

    public final TextView dialogAlertContent;

    public final View dialogAlertConfirm;

    private SecretKeyDialogBinding(View rootView, TextView dialogAlertContent, View dialogAlertConfirm) {
        this.rootView = rootView;
        this.dialogAlertContent = dialogAlertContent;
        this.dialogAlertConfirm = dialogAlertConfirm;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Any view type with a matching id is accepted for the confirm view. The content id, however,
     * must resolve to a TextView, or the assignment throws ClassCastException.
     */
    public static SecretKeyDialogBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.dialogAlertContent;
            TextView dialogAlertContent = ViewBindings.findChildViewById(rootView, id);
            if (dialogAlertContent == null) {
                break missingId;
            }
            id = R.id.dialogAlertConfirm;
            View dialogAlertConfirm = ViewBindings.findChildViewById(rootView, id);
            if (dialogAlertConfirm == null) {
                break missingId;
            }
            return new SecretKeyDialogBinding(rootView, dialogAlertContent, dialogAlertConfirm);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
