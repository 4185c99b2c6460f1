/*
 * Holds the delete-message dialog's LinearLayout root, its cancel and confirm buttons and the
 * content text; it is built through the public constructor from views that were already found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/** View binding for fragment_message_delete_dialog.xml; its owner looks the views up and builds it. */
public final class MessageDeleteDialogBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView btnCancel;

    public final TextView btnConfirm;

    public final TextView deleteMsgContent;

    public MessageDeleteDialogBinding(LinearLayout rootView, TextView btnCancel, TextView btnConfirm, TextView deleteMsgContent) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.deleteMsgContent = deleteMsgContent;
    }

    /**
     * The LinearLayout return type spares callers a cast.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
